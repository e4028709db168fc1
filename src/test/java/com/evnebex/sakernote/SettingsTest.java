/*
 * Drives the settings, theme, help, about, account, notification shortcut and share screens end to
 * end under Robolectric. Each screen change is followed by popping the started Intent from the
 * shadow application and launching that Intent in a new controller, after the previous one is torn
 * down. Results are checked through the "initConfig" preferences, the notes saved through
 * NoteManager, the shadow notification, clipboard and toast records, and the views of the next
 * screen. Robolectric gives each test a fresh application, so the tests do not depend on one
 * another.
 */
package com.evnebex.sakernote;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evnebex.sakernote.database.NoteManager;
import com.evnebex.sakernote.gui.AtyLock;
import com.evnebex.sakernote.gui.AtyNoteMain;
import com.evnebex.sakernote.gui.AtyQuickNote;
import com.evnebex.sakernote.gui.AtyShareReceive;
import com.evnebex.sakernote.gui.view.MarkDownView;
import com.evnebex.sakernote.model.NoteDetail;
import com.evnebex.sakernote.set_aty.AtyAbout;
import com.evnebex.sakernote.set_aty.AtyAccount;
import com.evnebex.sakernote.set_aty.AtySettingBasic;
import com.evnebex.sakernote.set_aty.AtyTheme;
import com.evnebex.sakernote.set_aty.AtyTrain;
import com.evnebex.sakernote.util.AtyNotify;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call removes and returns the oldest recorded start, or null when none is left. Calls
     * must therefore line up one to one with the starts a test triggers.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The same preference file the screens read and write; the keys checked below include
     * right_drawer, input_habit, ifSwipe, notify_color, theme and style_type.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("initConfig", Context.MODE_PRIVATE);
    }

    /** The last note saved (NoteManager.getMaxNoteId gives the highest id). */
    private NoteDetail lastNote() {
        NoteManager manager = new NoteManager(app);
        return manager.getNote(manager.getMaxNoteId());
    }

    private static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        // setup runs create, start, postCreate, resume and visible; idling then runs whatever
        // those steps posted.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return c;
    }

    /** Opens the drawer with the menu key (as the app does) and clicks a drawer header button. */
    private Intent clickDrawerHeader(ActivityController<AtyNoteMain> main, int id) {
        main.get().onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        idle();
        main.get().findViewById(id).performClick();
        idle();
        // Every header button must finish the main screen as it starts the next one; the Intent
        // returned is that start.
        assertTrue(main.get().isFinishing());
        return next();
    }

    /** The notification shortcut (id 200) as the status bar would show it. */
    private View notificationBar() {
        // getNotification gives null when id 200 was never posted, which makes the next line
        // throw.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(200);
        assertEquals(R.layout.notify_main, n.contentView.getLayoutId());
        // Inflating the RemoteViews into real views lets tests click its buttons and read its
        // background colour.
        return n.contentView.apply(app, new FrameLayout(app));
    }

    private static View settingItem(Activity settings, String title) {
        ViewGroup items = settings.findViewById(R.id.settingItems);
        for (int i = 0; i < items.getChildCount(); i++) {
            View v = items.getChildAt(i);
            // Each row must be a ViewGroup whose first child is a TextView holding the title; the
            // first row whose title matches exactly is returned.
            if (title.equals(((TextView) ((ViewGroup) v).getChildAt(0)).getText().toString())) {
                return v;
            }
        }
        // No row matched: the assertion message is the missing title.
        throw new AssertionError(title);
    }

    private ActivityController<AtySettingBasic> openSettings() {
        ActivityController<AtyNoteMain> main = start(AtyNoteMain.class, null);
        // Reaches settings the way a user does, through the drawer header, and destroys the main
        // screen before settings start.
        Intent intent = clickDrawerHeader(main, R.id.drawerHeaderSetting);
        assertEquals(AtySettingBasic.class.getName(), intent.getComponent().getClassName());
        main.pause().stop().destroy();
        return start(AtySettingBasic.class, intent);
    }

    @Test
    public void settingsCheckboxesTakeEffectInMainScreen() {
        ActivityController<AtySettingBasic> settings = openSettings();
        settingItem(settings.get(), "抽屉在右侧").performClick();
        settingItem(settings.get(), "新建笔记时先输入正文").performClick();
        settingItem(settings.get(), "列表滑动操作").performClick();
        // Each getInt default is the opposite of the expected value, so an assert fails when a key
        // was never written; 8388613 is the value of Gravity.END.
        assertEquals(8388613, prefs().getInt("right_drawer", 0));
        assertEquals(0, prefs().getInt("input_habit", 1));
        assertEquals(0, prefs().getInt("ifSwipe", 1));
        settings.get().onBackPressed();
        // Back from settings starts the main screen again, and that screen is launched with this
        // Intent so it reads the new preferences.
        Intent back = next();
        assertEquals(AtyNoteMain.class.getName(), back.getComponent().getClassName());
        settings.pause().stop().destroy();

        ActivityController<AtyNoteMain> main = start(AtyNoteMain.class, back);
        // right_drawer: the list comes from frag_note_list_right, whose drawer sits at the end.
        View drawer = main.get().findViewById(R.id.drawer_container);
        assertEquals(Gravity.END, ((DrawerLayout.LayoutParams) drawer.getLayoutParams()).gravity);
        // input_habit 0: a new note focuses its title.
        main.get().findViewById(R.id.bt).performClick();
        idle();
        assertTrue(((EditText) main.get().findViewById(R.id.et1)).hasFocus());
        main.pause().stop().destroy();
    }

    @Test
    public void settingsTextItemsOpenTheirScreens() {
        ActivityController<AtySettingBasic> settings = openSettings();
        settingItem(settings.get(), "创建手势密码").performClick();
        Intent lock = next();
        assertEquals(AtyLock.class.getName(), lock.getComponent().getClassName());
        // The create item sends type 1 and the change item sends type 2.
        assertEquals(1, lock.getIntExtra("type", 0));
        settingItem(settings.get(), "修改手势密码").performClick();
        assertEquals(2, next().getIntExtra("type", 0));
        settingItem(settings.get(), "主题").performClick();
        assertEquals(AtyTheme.class.getName(), next().getComponent().getClassName());
        settingItem(settings.get(), "探索与帮助").performClick();
        // The help item carries its text to AtyTrain as the trainContent extra.
        assertNotNull(next().getStringExtra("trainContent"));

        settingItem(settings.get(), "通知栏底色").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks list position 1. notify_color defaults to 2 here so a missing write is caught, and
        // the notification must have been posted again with a white background.
        dialog.getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals(1, prefs().getInt("notify_color", 2));
        View bar = notificationBar();
        // notifyItem's background must be a ColorDrawable for this cast.
        assertEquals(Color.WHITE, ((ColorDrawable) bar.findViewById(R.id.notifyItem).getBackground()).getColor());
        settings.pause().stop().destroy();
    }

    @Test
    public void themeButtonRestartsAndEveryScreenStartsWithIt() {
        ActivityController<AtySettingBasic> settings = openSettings();
        settingItem(settings.get(), "主题").performClick();
        Intent themeIntent = next();
        settings.pause().stop().destroy();
        ActivityController<AtyTheme> theme = start(AtyTheme.class, themeIntent);
        theme.get().findViewById(R.id.imgbt_color_mix_red).performClick();
        // The stored theme is the style resource id itself, not an index.
        assertEquals(R.style.theme_mix_red, prefs().getInt("theme", 0));
        assertEquals(1, prefs().getInt("style_type", 0));
        assertTrue(theme.get().isFinishing());
        // The theme screen finishes itself and starts a new AtyTheme.
        assertEquals(AtyTheme.class.getName(), next().getComponent().getClassName());
        theme.pause().stop().destroy();

        TypedValue expected = new TypedValue();
        // Resolves colorPrimaryDark from theme_mix_red directly. This gives the status bar colour
        // that a newly started screen must show if it applied the saved theme.
        new ContextThemeWrapper(app, R.style.theme_mix_red).getTheme()
                .resolveAttribute(R.attr.colorPrimaryDark, expected, true);
        ActivityController<AtyNoteMain> main = start(AtyNoteMain.class, null);
        assertEquals(expected.data, main.get().getWindow().getStatusBarColor());
        main.pause().stop().destroy();
    }

    @Test
    public void helpShowsMarkdownAndMenuWritesFeedbackMail() {
        ActivityController<AtySettingBasic> settings = openSettings();
        settingItem(settings.get(), "探索与帮助").performClick();
        Intent help = next();
        settings.pause().stop().destroy();

        ActivityController<AtyTrain> train = start(AtyTrain.class, help);
        MarkDownView view = train.get().findViewById(R.id.mdView);
        assertEquals("file:///android_asset/markdown.html", shadowOf(view).getLastLoadedUrl());
        // No JS runs here: finish the page load by hand and see the text handed to the page.
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
        // The Markdown text is passed as a JavaScript string argument, so only its quoted opening
        // is checked.
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().startsWith("showMarkdown(\"# 舒心录使用帮助"));

        // clickMenuItem runs the activity's options item handler for train_help as a tap would.
        shadowOf(train.get()).clickMenuItem(R.id.train_help);
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        train.pause().stop().destroy();
    }

    @Test
    public void aboutAndAccountOpenFromDrawerAndBringTheListBack() {
        ActivityController<AtyNoteMain> main = start(AtyNoteMain.class, null);
        // The feed header leads to AtyAbout, whose share and link buttons must start a chooser and
        // a view Intent.
        Intent about = clickDrawerHeader(main, R.id.drawerHeaderFeed);
        main.pause().stop().destroy();
        ActivityController<AtyAbout> aboutAty = start(AtyAbout.class, about);
        aboutAty.get().findViewById(R.id.aboutShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        aboutAty.get().findViewById(R.id.aboutLink).performClick();
        assertEquals(Intent.ACTION_VIEW, next().getAction());
        aboutAty.get().onBackPressed();
        // Back from both AtyAbout and AtyAccount starts the main screen again.
        assertEquals(AtyNoteMain.class.getName(), next().getComponent().getClassName());
        aboutAty.pause().stop().destroy();

        main = start(AtyNoteMain.class, null);
        Intent account = clickDrawerHeader(main, R.id.drawerHeader);
        main.pause().stop().destroy();
        ActivityController<AtyAccount> accountAty = start(AtyAccount.class, account);
        // A fresh install shows the account as "未登录".
        assertEquals("未登录", ((TextView) accountAty.get().findViewById(R.id.accountName)).getText().toString());
        accountAty.get().onBackPressed();
        assertEquals(AtyNoteMain.class.getName(), next().getComponent().getClassName());
        accountAty.pause().stop().destroy();
    }

    @Test
    public void notificationButtonsMakeQuickNoteAndClipboardNote() {
        ActivityController<AtySettingBasic> settings = openSettings();
        // Ticks the shortcut option. After back, the main screen is started and torn down, and by
        // then notification 200 must exist.
        settingItem(settings.get(), "通知栏快捷按钮").performClick();
        settings.get().onBackPressed();
        Intent back = next();
        settings.pause().stop().destroy();
        ActivityController<AtyNoteMain> main = start(AtyNoteMain.class, back);
        main.pause().stop().destroy();
        View bar = notificationBar();

        // The notification button's click starts AtyQuickNote, which next() then returns.
        bar.findViewById(R.id.notifyBtNew).performClick();
        Intent quick = next();
        assertEquals(AtyQuickNote.class.getName(), quick.getComponent().getClassName());
        ActivityController<AtyQuickNote> quickAty = start(AtyQuickNote.class, quick);
        // Exactly one fragment after recreate means the restored editor was not joined by a second
        // one.
        quickAty.recreate();                                             // e.g. turned: still one editor
        assertEquals(1, quickAty.get().getSupportFragmentManager().getFragments().size());
        ((EditText) quickAty.get().findViewById(R.id.et2)).setText("quick body");
        // Back saves the typed body as a new note and finishes.
        quickAty.get().onBackPressed();
        idle();
        assertTrue(quickAty.get().isFinishing());
        quickAty.pause().stop().destroy();
        assertEquals("quick body", lastNote().getContent());

        bar.findViewById(R.id.notifyBtCopy).performClick();
        Intent copy = next();
        assertEquals(AtyNotify.class.getName(), copy.getComponent().getClassName());
        ActivityController<AtyNotify> empty = start(AtyNotify.class, copy);
        // With an empty clipboard, AtyNotify finishes at once after a toast.
        assertTrue(empty.get().isFinishing());
        assertEquals("可是你还没有复制捏 →_→", ShadowToast.getTextOfLatestToast());
        empty.pause().stop().destroy();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newRawUri("t", Uri.parse("content://images/1")));   // no text
        // A clip holding only a Uri gets the same toast as an empty clipboard.
        start(AtyNotify.class, copy).pause().stop().destroy();
        assertEquals("可是你还没有复制捏 →_→", ShadowToast.getTextOfLatestToast());
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("t", "copied text"));
        start(AtyNotify.class, copy).pause().stop().destroy();
        assertEquals("copied text", lastNote().getContent());
        // Clipboard notes land in the "默认" folder.
        assertEquals("默认", lastNote().getFolder());

        settings = start(AtySettingBasic.class, null);
        settingItem(settings.get(), "通知栏快捷按钮").performClick();  // unticked: the notification goes
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        settings.pause().stop().destroy();
    }

    @Test
    public void sharedTextBecomesANote() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared text");
        // Asks the package manager which activity handles a plain-text ACTION_SEND, so the
        // manifest's routing is tested along with the activity.
        Intent resolved = new Intent(send).setClassName(app,
                app.getPackageManager().resolveActivity(send, 0).activityInfo.name);
        assertEquals(AtyShareReceive.class.getName(), resolved.getComponent().getClassName());
        ActivityController<AtyShareReceive> share = start(AtyShareReceive.class, resolved);
        assertEquals("shared text", ((EditText) share.get().findViewById(R.id.et2)).getText().toString());
        // The shared text is saved by the time the activity is torn down.
        share.pause().stop().destroy();
        assertEquals("shared text", lastNote().getContent());
    }
}
