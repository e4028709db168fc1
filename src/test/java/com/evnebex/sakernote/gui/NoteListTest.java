/*
 * Drives the note-list screen of AtyNoteMain under Robolectric. Each test seeds notes, folders and
 * initConfig preferences through NoteManager, NoteConfig and shared preferences, builds the
 * activity with start, then acts on the ListView with synthetic touches, item clicks, dialog
 * picks, menu actions and key presses. It checks the visible row titles and the stored notes.
 * Every helper idles the main looper after acting so posted work runs, and row checks poll through
 * waitFor. tearDown pauses, stops and destroys whatever controller start built last, so each test
 * must call start.
 */
package com.evnebex.sakernote.gui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.database.NoteConfig;
import com.evnebex.sakernote.database.NoteManager;
import com.evnebex.sakernote.model.NoteDetail;
import com.evnebex.sakernote.model.NoteEntry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: the note list's swipes, multi-select, search, sort, trash, add options and back key. */
@RunWith(RobolectricTestRunner.class)
public class NoteListTest {
    /**
     * Robolectric's application: the shared preferences and clipboard written here are the ones
     * the activity reads.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Opened on the application context before any activity exists, so notes saved here are
     * already stored when start builds the screen.
     */
    private final NoteManager db = new NoteManager(app);
    private ActivityController<AtyNoteMain> controller;
    private AtyNoteMain main;

    @After
    public void tearDown() {
        // Only the latest controller is torn down, and start must have run or controller is null
        // here.
        controller.pause().stop().destroy();
    }

    /** Note ids follow the order of adding; a longer title is created later and modified earlier. */
    private void addNote(String title, String content, String folder) {
        // The create time ends in the title length and the modify time in nine minus it: a is
        // created at :01 and modified at :08, bb at :02 and :07, ccc at :03 and :06. So
        // newest-created-first gives bb, a and newest-modified-first gives a, bb.
        db.saveNote(new NoteDetail(title, content, content, "2024.01.01 10:00:0" + title.length(), "24-01-01", "10:00",
                "2024.01.01 10:00:0" + (9 - title.length()), "24-01-01", "10:00", folder, folder, 0, 0, 0, 0));
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list loads on a background thread: idles the main looper until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // Up to 500 rounds of idle plus a 10 ms real sleep, about five seconds, give the
        // background thread time to post its result.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            try { Thread.sleep(10); } catch (InterruptedException ignored) { }
        }
        // One last idle before the assert, so a result posted during the final sleep still counts;
        // a condition that never holds fails with AssertionError.
        idle();
        assertTrue(condition.getAsBoolean());
    }

    private void start(String... rows) throws InterruptedException {
        // setup() takes the activity through create, start, resume and visible, so the menus, the
        // drawer and the list exist before any action.
        controller = Robolectric.buildActivity(AtyNoteMain.class).setup();
        main = controller.get();
        expectRows(rows);
    }

    private ListView list() {
        return (ListView) main.findViewById(R.id.lv);
    }

    private void expectRows(String... rows) throws InterruptedException {
        waitFor(() -> {
            List<String> titles = new ArrayList<>();
            // Only rows laid out as children are read, and a hidden list reads as empty, so
            // expectRows() with no titles matches both an empty list and a hidden one.
            for (int i = 0; list().isShown() && i < list().getChildCount(); i++)
                titles.add(((TextView) list().getChildAt(i).findViewById(R.id.lv_item_title)).getText().toString());
            return titles.equals(Arrays.asList(rows));
        });
    }

    /** Touches the row: down, a move of fraction of the row width, up (fraction 0: held long). */
    private void touch(int row, float fraction) {
        View child = list().getChildAt(row);
        // The gesture starts at the row's centre. With fraction 0.35 on a row 400 px wide, the
        // move lands 70 px right and the release 140 px right. That is past a quarter of the width
        // (100) and short of half (200), so it is a near swipe.
        float y = child.getTop() + child.getHeight() / 2f, x = child.getWidth() / 2f, dx = fraction * child.getWidth();
        long t = SystemClock.uptimeMillis();
        list().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the looper clock by twice the long-press timeout lets the list's pending
        // long-press run before the release.
        if (fraction == 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * ViewConfiguration.getLongPressTimeout()));
        else list().dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        // The release reads the clock after any idleFor, so its event time follows the advanced
        // clock.
        list().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y, 0));
        idle();
    }

    private void tap(int row) {
        // Goes straight to the item-click listener, skipping touch handling and any swipe logic.
        list().performItemClick(list().getChildAt(row), row, 0);
        idle();
    }

    private int icon(int row, int id) {
        // Returns the resource id the drawable was created from, so tests compare it with
        // R.drawable values.
        return shadowOf(((ImageView) list().getChildAt(row).findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static AlertDialog dialog() {
        // The most recently shown dialog: pick and press act on it, so each must follow the action
        // that opens that dialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void pick(int which) {
        dialog().getListView().performItemClick(null, which, 0);
        idle();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type, String text) {
        // Depth first, a parent before its children; only shown views match. A non-null text is
        // compared through TextView, so it needs type to be TextView or a subclass.
        if (type.isInstance(root) && root.isShown() && (text == null || text.equals(((TextView) root).getText().toString())))
            return (T) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    private void undo() {
        // Finds the 撤销 action by its text anywhere in the window; it must be shown, since find
        // returns null otherwise.
        find(main.getWindow().getDecorView(), TextView.class, "撤销").performClick();
        idle();
    }

    private void menu(int id) {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private void modeItem(int id) {
        // Reads actionMode directly, so it is usable only while a multi-select is running.
        main.noteListFragment.actionMode.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private void back() {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void swipeActions() throws Exception {
        // Gives the move dialog 工作 to offer; the assertion after pick(1) shows that entry is the
        // one picked.
        new NoteConfig(app).addFolder(new NoteEntry("工作", "0", 0, 0, 1));
        addNote("a", "alpha", "默认");
        addNote("bb", "beta", "默认");
        start("bb", "a");
        // Row 1 holds a (note 1); topping it lifts it above bb.
        touch(1, 0.35f);                                     // right: top
        expectRows("a", "bb");
        assertEquals(R.drawable.toped, icon(0, R.id.lv_item_top));
        assertEquals(1, db.getNote(1).getTop());
        // Row 1 now holds bb (note 2); its mark icon is awaited with waitFor rather than read at
        // once.
        touch(1, 0.8f);                                      // far right: mark
        waitFor(() -> icon(1, R.id.lv_item_type_img) == R.drawable.marked2);
        assertEquals(1, db.getNote(2).getMark());
        touch(0, -0.35f);                                    // left: move
        pick(1);
        assertEquals("工作", db.getNote(1).getFolder());
        touch(0, -0.8f);                                     // far left: trash, then undo
        expectRows("bb");
        assertEquals("垃圾桶", db.getNote(1).getFolder());
        undo();
        expectRows("a", "bb");
        // undo returns the note to 工作, the folder it had just before the far-left swipe, not to 默认
        // where it was created.
        assertEquals("工作", db.getNote(1).getFolder());
    }

    @Test
    public void swipeOff() throws Exception {
        // Written before start, so the screen opens with swiping off.
        app.getSharedPreferences("initConfig", 0).edit().putInt("ifSwipe", 0).commit();
        addNote("a", "alpha", "默认");
        addNote("bb", "beta", "默认");
        start("bb", "a");
        touch(0, -0.8f);
        touch(0, 0);                                         // a multi-select, ended by the tap
        tap(0);
        // A far-left swipe after the multi-select has ended: bb (note 2) stays in 默认 and the rows
        // keep their order.
        touch(0, -0.8f);
        expectRows("bb", "a");
        assertEquals("默认", db.getNote(2).getFolder());
    }

    @Test
    public void trash() throws Exception {
        // Written before start, so the screen opens on 垃圾桶 and ccc, in 默认, is not listed.
        app.getSharedPreferences("initConfig", 0).edit().putString("folder_now", "垃圾桶").commit();
        addNote("a", "alpha", "垃圾桶");
        addNote("bb", "beta", "垃圾桶");
        addNote("ccc", "gamma", "默认");
        start("bb", "a");
        ImageView add = (ImageView) main.findViewById(R.id.bt);
        // In this folder the add button shows the clear drawable.
        assertEquals(R.drawable.clear, shadowOf(add.getDrawable()).getCreatedFromResId());
        touch(0, -0.8f);                                     // far left asks, then purges
        // Confirming removes bb, the swiped row.
        press(AlertDialog.BUTTON_POSITIVE);
        expectRows("a");
        add.performClick();                                  // + clears the trash
        idle();
        press(AlertDialog.BUTTON_POSITIVE);
        expectRows();
        assertEquals(0, db.searchNotes("").size());          // searches the trash only
        // Clearing leaves note 3, outside the folder, untouched.
        assertEquals("默认", db.getNote(3).getFolder());
        // With no rows left, a view with the text 一忘皆空 is shown.
        assertNotNull(find(main.getWindow().getDecorView(), TextView.class, "一忘皆空"));
    }

    @Test
    public void multiSelect() throws Exception {
        addNote("a", "alpha", "默认");
        addNote("bb", "beta", "默认");
        addNote("ccc", "gamma", "默认");
        start("ccc", "bb", "a");
        touch(0, 0);
        // The long press selected ccc; tapping bb adds it, so the title counts 2.
        tap(1);
        assertEquals("2" + main.getString(R.string.cab_title), main.noteListFragment.actionMode.getTitle().toString());
        tap(1);
        assertEquals("1" + main.getString(R.string.cab_title), main.noteListFragment.actionMode.getTitle().toString());
        // Deselecting the last selected row ends the multi-select.
        tap(0);
        assertFalse(main.noteListFragment.selecting);
        touch(0, 0);
        tap(1);
        modeItem(R.id.action_share);
        pick(2);                                             // merged copy without titles
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The merged text gives beta then gamma, each followed by a blank line, opposite to the
        // on-screen order ccc, bb. The mode stays open for the move.
        assertEquals("beta\n\ngamma\n\n", clip.getPrimaryClip().getItemAt(0).getText().toString());
        modeItem(R.id.action_move);
        press(AlertDialog.BUTTON_POSITIVE);                  // to a new folder
        // The positive button opened a second dialog; its first shown EditText takes the new
        // folder's name.
        find(dialog().getWindow().getDecorView(), EditText.class, null).setText("新");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("新", db.getNote(3).getFolder());
        assertEquals("新", db.getNote(2).getFolder());
        assertEquals("默认", db.getNote(1).getFolder());
        // Moving ends the multi-select; note 1 was never selected.
        assertFalse(main.noteListFragment.selecting);
    }

    @Test
    public void multiSelectDelete() throws Exception {
        addNote("a", "alpha", "默认");
        addNote("bb", "beta", "默认");
        addNote("ccc", "gamma", "默认");
        start("ccc", "bb", "a");
        // A long press on a (row 2), then a tap on ccc, selects notes 1 and 3.
        touch(2, 0);
        tap(0);
        modeItem(R.id.action_delete);
        expectRows("bb");
        // The delete runs with no dialog.
        assertEquals("垃圾桶", db.getNote(1).getFolder());
        undo();
        // undo brings back both notes in their first order.
        expectRows("ccc", "bb", "a");
        touch(1, 0);
        // This one asks first; confirming removes bb from the rows.
        modeItem(R.id.action_clear_selected);
        press(AlertDialog.BUTTON_POSITIVE);
        expectRows("ccc", "a");
        assertEquals(2, db.searchNotes("").size());
    }

    @Test
    public void search() throws Exception {
        addNote("a", "alpha", "默认");
        addNote("bb", "beta", "工作");
        start("bb", "a");
        menu(R.id.itemMainSearch);
        // Opening the search empties the list until a query is typed.
        expectRows();
        EditText box = find(main.findViewById(R.id.toolbar), EditText.class, null);
        box.setText("alp");
        expectRows("a");
        // b matches only bb, because a's title and content hold no b.
        box.setText("b");
        expectRows("bb");
        box.setText("");
        // An empty query shows no rows, unlike a closed search.
        expectRows();
        ((Toolbar) main.findViewById(R.id.toolbar)).collapseActionView();   // the toolbar's arrow
        expectRows("bb", "a");
        menu(R.id.itemMainSearch);
        find(main.findViewById(R.id.toolbar), EditText.class, null).setText("bet");
        expectRows("bb");
        // back closes the search and restores every row instead of leaving the activity, and the
        // add button shows again.
        back();
        expectRows("bb", "a");
        assertFalse(main.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bt).getVisibility());
    }

    @Test
    public void rowsShowTimeOfTodayElseDateAndTheirOwnCircleColour() throws Exception {
        addNote("old", "x", "默认");
        // Today's date in the yy-MM-dd form, so the test holds on any day.
        String today = new java.text.SimpleDateFormat("yy-MM-dd").format(new java.util.Date());
        db.saveNote(new NoteDetail("new", "y", "y", "2099.01.01 09:30:00", today, "09:30",
                "2099.01.01 09:30:00", today, "09:30", "默认", "默认", 1, 0, 0, 0));
        db.saveNote(new NoteDetail("edited", "z", "z", "2024.01.01 09:00:00", "24-01-01", "09:00",
                "2098.01.01 09:30:00", today, "09:30", "默认", "默认", 0, 0, 0, 0));
        // The order matches newest creation first: new (2099), old (2024.01.01 10:00:03), edited
        // (09:00:00).
        start("new", "old", "edited");
        // new carries today's date, so its row shows the time; old has another date, so its row
        // shows the date.
        assertEquals("09:30", ((TextView) list().getChildAt(0).findViewById(R.id.lv_item_time)).getText().toString());
        assertEquals("24-01-01", ((TextView) list().getChildAt(1).findViewById(R.id.lv_item_time)).getText().toString());
        int[] colours = new int[2];
        for (int i = 0; i < 2; i++)
            colours[i] = ((android.graphics.drawable.GradientDrawable) ((ImageView) list().getChildAt(i).findViewById(R.id.lv_item_circle)).getDrawable()).getColor().getDefaultColor();
        assertNotEquals(colours[0], colours[1]);      // marked yellow, plain gray
        menu(R.id.itemMainSort);
        pick(2);   // by modify time, newest first: the edited note shows the time it was modified
        // Modify times in 2099, 2098 and 2024 put edited second.
        expectRows("new", "edited", "old");
        assertEquals("09:30", ((TextView) list().getChildAt(1).findViewById(R.id.lv_item_time)).getText().toString());
    }

    @Test
    public void sort() throws Exception {
        addNote("a", "alpha", "默认");
        addNote("bb", "beta", "默认");
        start("bb", "a");
        menu(R.id.itemMainSort);
        // pick(1) lists a first and pick(3) lists bb first. pick(2), by modify time, puts a (:08)
        // above bb (:07).
        pick(1);
        expectRows("a", "bb");
        menu(R.id.itemMainSort);
        pick(3);
        expectRows("bb", "a");
        menu(R.id.itemMainSort);
        pick(2);
        expectRows("a", "bb");
        // Pausing is what stores the chosen order, which is read back as order_by.
        controller.pause();
        assertEquals("top desc,modify_time desc", app.getSharedPreferences("initConfig", 0).getString("order_by", null));
        // Resumed again so tearDown's pause acts on a resumed activity.
        controller.resume();
    }

    @Test
    public void addOptions() throws Exception {
        addNote("a", "alpha", "默认");
        start("a");
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", "clip text"));
        main.findViewById(R.id.bt).performLongClick();
        // Entry 1 of the add options saves the clipboard text as a new note, note 2.
        pick(1);
        waitFor(() -> list().getChildCount() == 2);
        assertEquals("clip text", db.getNote(2).getContent());
        main.findViewById(R.id.bt).performLongClick();
        // Entry 0 shows the editor fragment tagged newEditorTag.
        pick(0);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(AtyNoteMain.newEditorTag).isVisible());
    }

    @Test
    public void backKey() throws Exception {
        start();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.dl);
        NoteListFragment.skipNextDrawerOpen = false;   // static: left set by an earlier test's menu key (no slide here)
        // false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        back();
        for (int i = 0; i < 50; i++) {                       // the closing slide: Robolectric never draws
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // computeScroll steps the drawer's slide, which drawing would otherwise drive.
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        back();
        // With the drawer closed, the first back only shows the toExit text.
        assertNotNull(find(main.getWindow().getDecorView(), TextView.class, main.getString(R.string.toExit)));
        assertFalse(main.isFinishing());
        // A second back then finishes the activity.
        back();
        assertTrue(main.isFinishing());
    }

    @Test
    public void loadsThatRunAfterTheScreenClosedDoNothing() throws Exception {
        start();
        NoteListFragment.skipNextDrawerOpen = false;
        ((DrawerLayout) main.findViewById(R.id.dl)).openDrawer(GravityCompat.START, false);
        DrawerListFragment drawer = main.drawerFragment;
        NoteListFragment notes = main.noteListFragment;
        // Destroying first detaches the fragments; the loads then run as if their threads finished
        // late, and the test passes when neither throws.
        controller.pause().stop().destroy();
        drawer.loadDrawerItems();                            // as their threads would, once detached
        notes.loadNotes();
        // A fresh start gives tearDown a live controller, since the old one is already destroyed.
        start();
    }
}
