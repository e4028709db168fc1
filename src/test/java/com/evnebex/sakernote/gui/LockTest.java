/*
 * Drives the pattern lock screen AtyLock under Robolectric, both on its own and as started for a
 * result by AtyNoteMain. Each test checks the prompt text, the stored lockPwd preference and what
 * the main screen shows afterwards. Patterns are drawn as synthetic touches over a 3x3 grid, and
 * back is sent as a key down/up pair. For a lock started by main, openedLock must run before
 * closedLock, because it keeps the pending request and the lock's controller in fields that
 * closedLock reads to hand the result back. The initConfig preferences are the state both
 * activities share.
 */
package com.evnebex.sakernote.gui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.database.NoteManager;
import com.evnebex.sakernote.model.NoteDetail;
import com.evnebex.sakernote.model.NoteEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static com.evnebex.sakernote.gui.NoteListTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: the pattern lock, handed between AtyLock and AtyNoteMain as the system would. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {
    /**
     * The value lockPwd holds once the pattern 1236 is confirmed, as createPattern asserts. Other
     * tests store it so that drawing 1236 unlocks.
     */
    private static final String SHA_1236 = "229be39e04f960e46d8a64cadc8b4534e6bfc364";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Tests write the keys here before building an activity, so that the activity reads them when
     * it is created.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("initConfig", 0);
    /**
     * Written by openedLock and read by closedLock: the pending start-for-result request and the
     * controller of the lock screen built from it.
     */
    private ShadowActivity.IntentForResult request;
    private ActivityController<AtyLock> lockScreen;

    /**
     * Title, body and preview all come from title, and the creation time ends in the title's
     * length, so 'a' gets :01 and 'bb' gets :02. type is passed through unchanged; the tests use 0
     * and 2.
     */
    private void addNote(String title, int type) {
        new NoteManager(app).saveNote(new NoteDetail(title, title + " text", title + " text", "2024.01.01 10:00:0" + title.length(), "24-01-01", "10:00",
                "2024.01.01 10:00:00", "24-01-01", "10:00", "默认", "默认", 0, 0, type, 0));
    }

    /** Drags a finger through the dots named by digits (1-9, row by row). */
    private static void draw(Activity lock, String digits) {
        View view = lock.findViewById(R.id.lockPattern);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < digits.length(); i++) {
            // Digit d maps to cell d-1, with column cell % 3 and row cell / 3. The touch point is
            // that cell's centre: for '6' on a 300x300 view, cell 5 gives x = 100*2.5 = 250 and y
            // = 100*1.5 = 150.
            int cell = digits.charAt(i) - '1';
            float x = view.getWidth() / 3f * (cell % 3 + 0.5f), y = view.getHeight() / 3f * (cell / 3 + 0.5f);
            // The first point is a DOWN and later points are MOVEs one millisecond apart, all
            // sharing down time t. An extra UP at the last point ends the gesture so the view
            // judges the whole pattern.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == digits.length() - 1)
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_UP, x, y, 0));
        }
        // Runs the posted work so that the new tip text or the finish is visible before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void back(Activity activity) {
        // Sends a full down/up pair so either event can trigger back handling. The idle then lets
        // a resulting finish or fragment pop run.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the lock screen's prompt, which the tests use to follow its steps.
     */
    private static String tip(Activity lock) {
        return ((TextView) lock.findViewById(R.id.lockTip)).getText().toString();
    }

    @Test
    public void createPattern() throws Exception {
        // Extra type 1 opens the screen in create mode: draw a new pattern, then confirm it.
        ActivityController<AtyLock> c = Robolectric.buildActivity(AtyLock.class, new Intent(app, AtyLock.class).putExtra("type", 1)).setup();
        AtyLock lock = c.get();
        assertEquals("创建密码", tip(lock));
        draw(lock, "1235");
        assertEquals("再一次输入以确认", tip(lock));
        // A confirm that differs from the first draw restarts creation, so the next two draws form
        // a fresh create-and-confirm pair.
        draw(lock, "1236");
        assertEquals("两次输入不一致，请重新创建密码", tip(lock));
        draw(lock, "1236");
        draw(lock, "1236");
        // Only a matching pair finishes the screen with RESULT_OK and stores the value.
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        assertEquals(SHA_1236, prefs.getString("lockPwd", null));
        c.pause().stop().destroy();
    }

    @Test
    public void changePattern() throws Exception {
        prefs.edit().putString("lockPwd", SHA_1236).commit();
        // Extra type 2 is the change flow: the old pattern first, then the new one twice.
        ActivityController<AtyLock> c = Robolectric.buildActivity(AtyLock.class, new Intent(app, AtyLock.class).putExtra("type", 2)).setup();
        AtyLock lock = c.get();
        assertEquals("请输入原密码", tip(lock));
        // A wrong old pattern keeps the screen asking instead of moving on.
        draw(lock, "1235");
        assertEquals("输入错误，请再次输入", tip(lock));
        draw(lock, "1236");
        assertEquals("请创建新密码", tip(lock));
        draw(lock, "357");
        assertEquals("请再次输入新密码", tip(lock));
        draw(lock, "357");
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        assertEquals("86970064ea53b6d66b7c53cbc91c58b4f06fc6fd", prefs.getString("lockPwd", null));
        c.pause().stop().destroy();
    }

    /** The AtyLock that main started for result with this request code, as the system would start it. */
    private AtyLock openedLock(AtyNoteMain main, int requestCode) {
        // Takes the request main queued. It is consumed, so a later call returns the next request
        // or null.
        request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AtyLock.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(requestCode, request.requestCode);
        // Builds the lock from the exact intent main sent, so the extras main chose reach it as
        // they would on a device.
        lockScreen = Robolectric.buildActivity(AtyLock.class, request.intent).setup();
        return lockScreen.get();
    }

    /** The lock screen has finished: hands its result back to main. */
    private void closedLock(AtyNoteMain main) {
        assertTrue(lockScreen.get().isFinishing());
        // Delivers the lock's result code and data to main together with the original request. It
        // then idles so main reacts before the lock is torn down.
        shadowOf(main).receiveResult(request.intent, shadowOf(lockScreen.get()).getResultCode(), shadowOf(lockScreen.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        lockScreen.pause().stop().destroy();
    }

    /**
     * Joins the titles of the visible rows with spaces. The result is empty while the list is
     * absent or hidden, so waitFor can poll it before the list exists.
     */
    private static String rows(AtyNoteMain main) {
        ListView list = (ListView) main.findViewById(R.id.lv);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; list != null && list.isShown() && i < list.getChildCount(); i++)
            rows.append(((TextView) list.getChildAt(i).findViewById(R.id.lv_item_title)).getText()).append(' ');
        return rows.toString().trim();
    }

    @Test
    public void unlockAtStart() throws Exception {
        // lock=1 asks for the pattern at start-up, and 1236 is the pattern.
        prefs.edit().putInt("lock", 1).putString("lockPwd", SHA_1236).commit();
        addNote("a", 0);
        addNote("bb", 0);
        ActivityController<AtyNoteMain> c = Robolectric.buildActivity(AtyNoteMain.class).setup();
        AtyNoteMain main = c.get();
        // Main shows no note list until the pattern is entered.
        assertNull(main.findViewById(R.id.lv));
        // Request code 10 is the start-up unlock.
        AtyLock lock = openedLock(main, 10);
        assertEquals("请输入密码", tip(lock));
        draw(lock, "1235");                                      // wrong: the screen stays
        assertFalse(lock.isFinishing());
        assertEquals("请输入密码", tip(lock));
        draw(lock, "1236");
        closedLock(main);
        // The list fills asynchronously, so this polls until both rows show.
        waitFor(() -> rows(main).equals("bb a"));
        c.recreate();                                            // e.g. turned: no second lock, one list
        // After recreation main must not ask for the pattern again, and it must reuse the tagged
        // list fragment rather than add a second one.
        assertNull(shadowOf(c.get()).getNextStartedActivityForResult());
        assertSame(c.get().noteListFragment, c.get().getSupportFragmentManager().findFragmentByTag(AtyNoteMain.noteListTag));
        c.pause().stop().destroy();

        c = Robolectric.buildActivity(AtyNoteMain.class).setup();
        lock = openedLock(c.get(), 10);
        // Backing out of the start-up lock must also close main once the result is handed back.
        back(lock);
        closedLock(c.get());
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
    }

    @Test
    public void privateNotes() throws Exception {
        // Only a pattern is stored, with no start-up lock, so the list shows straight away.
        prefs.edit().putString("lockPwd", SHA_1236).commit();
        addNote("a", 0);
        addNote("pp", 2);
        ActivityController<AtyNoteMain> c = Robolectric.buildActivity(AtyNoteMain.class).setup();
        AtyNoteMain main = c.get();
        waitFor(() -> rows(main).equals("pp a"));
        ListView list = (ListView) main.findViewById(R.id.lv);
        // Row 0 is the private note. Opening it asks for the pattern with request code 11, and
        // unlocking opens the editor on note id 2.
        list.performItemClick(list.getChildAt(0), 0, 0);
        draw(openedLock(main, 11), "1236");
        closedLock(main);
        Fragment editor = main.getSupportFragmentManager().findFragmentByTag(AtyNoteMain.modifyEditorTag);
        assertEquals(2, editor.getArguments().getInt("NOTE_ID"));
        assertTrue(editor.isVisible());
        // Closes the editor so that the drawer can be opened.
        back(main);
        NoteListFragment.skipNextDrawerOpen = false;   // static: left set by an earlier test's menu key (no slide here)
        ((DrawerLayout) main.findViewById(R.id.dl)).openDrawer(GravityCompat.START, false);
        // The drawer list fills asynchronously, so this waits until it holds more than five
        // entries.
        waitFor(() -> main.findViewById(R.id.drawer_lv) != null && ((ListView) main.findViewById(R.id.drawer_lv)).getCount() > 5);
        ListView drawer = (ListView) main.findViewById(R.id.drawer_lv);
        // Picks the folder entry by its name. Choosing it asks for the pattern with request code
        // 12.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++)
            if ("私密的".equals(((NoteEntry) drawer.getAdapter().getItem(i)).getName()))
                drawer.performItemClick(null, i, 0);
        draw(openedLock(main, 12), "1236");
        closedLock(main);
        // After unlocking, only the private note is listed and the toolbar shows that folder's
        // name.
        waitFor(() -> rows(main).equals("pp"));
        assertEquals("私密的", ((TextView) main.findViewById(R.id.tb_title)).getText().toString());
        c.pause().stop().destroy();
    }

    @Test
    public void editorLockItem() throws Exception {
        // Robolectric gives each test fresh preferences, so no pattern exists here yet.
        addNote("a", 0);
        ActivityController<AtyNoteMain> c = Robolectric.buildActivity(AtyNoteMain.class).setup();
        AtyNoteMain main = c.get();
        waitFor(() -> rows(main).equals("a"));
        ListView list = (ListView) main.findViewById(R.id.lv);
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        View editor = main.getSupportFragmentManager().findFragmentByTag(AtyNoteMain.modifyEditorTag).getView();
        Menu menu = ((Toolbar) editor.findViewById(R.id.toolbar_1)).getMenu();
        menu.performIdentifierAction(R.id.itemModifyLock, 0);     // no pattern yet: create one
        // The lock is started here with a plain start rather than for a result, so the test builds
        // it straight from that intent.
        ActivityController<AtyLock> lc = Robolectric.buildActivity(AtyLock.class, shadowOf(main).getNextStartedActivity()).setup();
        assertEquals("创建密码", tip(lc.get()));
        draw(lc.get(), "1236");
        draw(lc.get(), "1236");
        assertTrue(lc.get().isFinishing());
        assertEquals(SHA_1236, prefs.getString("lockPwd", null));
        lc.pause().stop().destroy();
        // With a pattern stored, the item offers locking. Tapping it switches its title to the
        // unlock wording.
        assertEquals(main.getString(R.string.item_modify_lock), menu.findItem(R.id.itemModifyLock).getTitle().toString());
        menu.performIdentifierAction(R.id.itemModifyLock, 0);
        assertEquals(main.getString(R.string.item_modify_unlock), menu.findItem(R.id.itemModifyLock).getTitle().toString());
        back(main);
        // Leaving the editor stores the locked note as type 2, the same type privateNotes uses for
        // its private note.
        assertEquals(2, new NoteManager(app).getNote(1).getType());
        c.pause().stop().destroy();
    }
}
