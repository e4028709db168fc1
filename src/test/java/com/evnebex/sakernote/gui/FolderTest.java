/*
 * Tests the main screen's folder drawer, the folder manager fragment and the move dialogs that can
 * create folders. The database is seeded with folders 工作 and 生活 and one note per title from a to
 * e. Each test builds and tears down its own AtyNoteMain and drives the real views and
 * ShadowDialog dialogs, idling the main looper after each click. Results are read back from
 * NoteDao. The static helpers are package-visible so BackupTest reuses them.
 */
package com.evnebex.sakernote.gui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.database.NoteDao;
import com.evnebex.sakernote.model.NoteDetail;
import com.evnebex.sakernote.model.NoteEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.evnebex.sakernote.gui.NoteListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: the drawer, the folder manager and moves into a new folder. Helpers shared with BackupTest. */
@RunWith(RobolectricTestRunner.class)
public class FolderTest {
    private ActivityController<AtyNoteMain> controller;
    private AtyNoteMain aty;
    private NoteDao dao;

    @Before
    public void setUp() {
        dao = new NoteDao(RuntimeEnvironment.getApplication());
        dao.insertFolder(new NoteEntry("工作", "0", 0, 0, 1));
        dao.insertFolder(new NoteEntry("生活", "0", 1, 0, 1));
        note(dao, "a", "工作");
        note(dao, "b", "工作");
        note(dao, "c", "生活");
        note(dao, "d", "默认");
        // e sits in 垃圾桶, so the drawer's "所有" count is 4 of the 5 notes.
        note(dao, "e", "垃圾桶");
        controller = Robolectric.buildActivity(AtyNoteMain.class).setup();
        aty = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void drawerListsFoldersAndChoosesOne() {
        // Rows render as the name, a space and the count, with "*" on the highlighted one. 所有 is
        // highlighted at the start, and the fixed entries show no count.
        assertEquals("[所有 4*, 默认 1, 工作 2, 生活 1, 标记的 , 私密的 , 垃圾桶 , 编辑分类 , 备份 , 恢复 ]", openDrawer(aty).toString());
        clickDrawer(aty, "工作");
        // The rows come from the loading thread, the title from the message it sends after.
        waitFor(() -> "[a, b]".equals(shownTitles(aty)) && "工作".equals(aty.noteListFragment.title.getText().toString()));
        // The highlight moves to the chosen folder.
        assertTrue(openDrawer(aty).contains("工作 2*"));
        clickDrawer(aty, "垃圾桶");
        waitFor(() -> "[e]".equals(shownTitles(aty)) && "垃圾桶".equals(aty.noteListFragment.title.getText().toString()));
        controller.pause();
        // On pause, the chosen folder is stored as folder_now in initConfig.
        assertEquals("垃圾桶", aty.getSharedPreferences("initConfig", 0).getString("folder_now", null));
        controller.resume();
    }

    @Test
    public void managerAddsRenamesAndReorders() {
        FolderManagerFragment mgr = openManager();
        shadowOf(aty).clickMenuItem(R.id.mgr_newFolder);
        // A name already in use is refused with the rename_tip toast, and the dialog stays open
        // for another try.
        AlertDialog d = answer("工作");
        assertEquals(aty.getString(R.string.rename_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        answer("学习");
        waitFor(() -> mgr.folderAdapter.getCount() == 3);
        assertTrue(dao.folderExists("学习"));
        // Row 1 is 工作 here, since the new folder takes row 0; renaming it to 读书 carries its two
        // notes along.
        row(mgr, 1).findViewById(R.id.mgr_folder_item_name).performClick();
        answer("读书");
        waitFor(() -> ((NoteEntry) mgr.folderAdapter.getItem(1)).getName().equals("读书"));
        assertEquals(2, dao.queryNotes("folder=?", new String[]{"读书"}, null).size());
        // Drags row 2 (生活) above row 0, turning 学习, 读书, 生活 into 生活, 学习, 读书, the order the drawer
        // must then show.
        dragHandle(aty.findViewById(R.id.mgr_folder_lv), 2, 0);
        shadowOf(aty).clickMenuItem(android.R.id.home);
        // The 8 fixed rows plus the 3 folders make 11.
        waitFor(() -> ((ListView) aty.findViewById(R.id.drawer_lv)).getCount() == 11);  // reloaded with 学习
        assertEquals("[所有 4*, 默认 1, 生活 1, 学习 0, 读书 2, 标记的 , 私密的 , 垃圾桶 , 编辑分类 , 备份 , 恢复 ]", openDrawer(aty).toString());
    }

    @Test
    public void managerDeletesFolders() {
        // An empty third folder, so the manager starts with three rows and row 2 is 空.
        dao.insertFolder(new NoteEntry("空", "0", 2, 0, 1));
        FolderManagerFragment mgr = openManager();
        row(mgr, 2).findViewById(R.id.mgr_folder_item_delete).performClick();
        // 空 holds no notes, so confirming deletes it with no further dialog.
        button(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> mgr.folderAdapter.getCount() == 2);
        row(mgr, 0).findViewById(R.id.mgr_folder_item_delete).performClick();
        // For 工作, the negative choice deletes the folder and sends a and b to 垃圾桶, joining e for
        // three.
        button(AlertDialog.BUTTON_NEGATIVE);
        waitFor(() -> mgr.folderAdapter.getCount() == 1);
        assertEquals(3, dao.queryNotes("folder=?", new String[]{"垃圾桶"}, null).size());
        row(mgr, 0).findViewById(R.id.mgr_folder_item_delete).performClick();
        button(AlertDialog.BUTTON_POSITIVE);
        idle();
        // For 生活, the positive choice opens a list of target folders with 默认 first; picking it
        // moves c there beside d.
        ListView targets = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("默认", targets.getItemAtPosition(0));
        targets.performItemClick(null, 0, 0);
        waitFor(() -> mgr.folderAdapter.getCount() == 0);
        assertEquals(2, dao.queryNotes("folder=?", new String[]{"默认"}, null).size());
        shadowOf(aty).clickMenuItem(android.R.id.home);
        waitFor(() -> "[c, d]".equals(shownTitles(aty)) && "默认".equals(aty.noteListFragment.title.getText().toString()));
        waitFor(() -> ((ListView) aty.findViewById(R.id.drawer_lv)).getCount() == 8);  // reloaded without the folders
        // Only c and d remain outside the trash, so 所有 shows 2, and the list has fallen back to 默认
        // after its folder was deleted.
        assertEquals("[所有 2, 默认 2*, 标记的 , 私密的 , 垃圾桶 , 编辑分类 , 备份 , 恢复 ]", openDrawer(aty).toString());
    }

    @Test
    public void moveDialogsCreateFolder() {
        NoteListFragment list = aty.noteListFragment;
        waitFor(() -> list.notes.size() == 4);
        int id = ((NoteDetail) list.notes.get(0)).getId();
        ListView lv = aty.findViewById(R.id.lv);
        // Swiping the first row left opens the move dialog, whose positive button asks for a new
        // folder name.
        swipeLeft(lv, 0);
        button(AlertDialog.BUTTON_POSITIVE);
        assertTrue(answer("生活").isShowing());
        assertEquals(aty.getString(R.string.rename_tip), ShadowToast.getTextOfLatestToast());
        answer("旅行");
        assertEquals("旅行", dao.getNote(id).getFolder());

        // A long press on row 1 starts the list's action mode with that row selected.
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(1), 1, 1);
        ArrayList ids = list.getSelectedNoteIds();
        list.actionModeCallback.onActionItemClicked(list.actionMode, list.actionMode.getMenu().findItem(R.id.action_move));
        button(AlertDialog.BUTTON_POSITIVE);
        // A new name closes the dialog, unlike the refused 生活 above.
        assertFalse(answer("出差").isShowing());
        assertEquals("出差", dao.getNote((Integer) ids.get(0)).getFolder());

        aty.findViewById(R.id.bt).performClick();
        idle();
        // From a new note's editor, the toolbar title opens the same move dialog, and the editor's
        // title then shows the new folder.
        aty.findViewById(R.id.toolbar_title_move).performClick();
        button(AlertDialog.BUTTON_POSITIVE);
        answer("随笔");
        assertTrue(dao.folderExists("随笔"));
        assertEquals("随笔", aty.newEditorFragment.titleView.getText().toString());
        ((EditText) aty.newEditorFragment.getView().findViewById(R.id.et2)).setText("e");
        // Home leaves the editor and saves the note into 随笔.
        shadowOf(aty).clickMenuItem(android.R.id.home);
        idle();
        assertEquals(1, dao.queryNotes("folder=?", new String[]{"随笔"}, null).size());
    }

    private void swipeLeft(ListView lv, int pos) {
        View row = lv.getChildAt(pos);
        // Starts 5 px inside the right edge, at the row's vertical middle.
        float x = row.getWidth() - 5, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The x offsets per event: for a 400 px row the finger goes 0, -30, -140, -140, lifting 35
        // % of the width left of where it started.
        float[] dx = {0, -30, -row.getWidth() * 0.35f, -row.getWidth() * 0.35f};
        for (int i = 0; i < actions.length; i++) {
            lv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], x + dx[i], y, 0));
        }
        idle();
    }

    /** Drags row from by its handle onto row to as a finger would on the screen, a move a frame. */
    private void dragHandle(ListView lv, int from, int to) {
        int[] handle = new int[2], target = new int[2];
        lv.getChildAt(from).findViewById(R.id.mgr_folder_item_drag).getLocationOnScreen(handle);
        lv.getChildAt(to).getLocationOnScreen(target);
        // Presses 24 px right of and 28 px below the handle's top-left corner, and ends 2 px below
        // the target row's top.
        float x = handle[0] + 24, y = handle[1] + 28, endY = target[1] + 2;
        View screen = aty.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten equal steps 20 ms apart: for y 300 and endY 102, each step moves 19.8 px up.
            // Idling 20 ms after each step runs the tasks due in that time.
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + (endY - y) * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, x, endY, 0));
        for (int i = 0; i < 100; i++) {  // the drop animation reposts itself until its time is up
            // Each pass moves the clock 10 ms past uptime and runs one queued task, 100 passes in
            // all.
            SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 10);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        idle();
    }

    private FolderManagerFragment openManager() {
        openDrawer(aty);
        clickDrawer(aty, "编辑分类");
        // The manager is found by its tag and must be visible after the click.
        FolderManagerFragment mgr = (FolderManagerFragment) aty.getSupportFragmentManager().findFragmentByTag(AtyNoteMain.folderMgrTag);
        assertTrue(mgr.isVisible());
        return mgr;
    }

    private static View row(FolderManagerFragment mgr, int i) {
        // A null convertView makes the adapter build a fresh row for item i, with working click
        // listeners, outside the ListView.
        return mgr.folderAdapter.getView(i, null, null);
    }

    static void button(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /** Types text into the latest dialog's input and presses its OK button. */
    private static AlertDialog answer(String text) {
        // The dialog is returned so callers can check whether a refused name kept it open.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) findEditText(d.getWindow().getDecorView())).setText(text);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return d;
    }

    private static View findEditText(View v) {
        // Searches depth-first; the first EditText found wins, and null means there is none.
        if (v instanceof EditText) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findEditText(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static void note(NoteDao dao, String title, String folder) {
        // The title fills three text fields and the folder two, and every date field holds the
        // same fixed value.
        dao.insertNote(new NoteDetail(title, title, title, "2020.01.01 00:00:00", "20-01-01", "00:00",
                "2020.01.01 00:00:00", "20-01-01", "00:00", folder, folder, 0, 0, 0, 0));
    }

    /** Opens the drawer with the menu key; rows as "name count", the highlighted one with "*". */
    static List<String> openDrawer(AtyNoteMain aty) {
        aty.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // The drawer list fills asynchronously, so this waits for its adapter to hold rows.
        waitFor(() -> aty.findViewById(R.id.drawer_lv) != null && ((ListView) aty.findViewById(R.id.drawer_lv)).getCount() > 0);
        ListView lv = aty.findViewById(R.id.drawer_lv);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < lv.getCount(); i++) {
            View v = lv.getAdapter().getView(i, null, lv);
            rows.add(((TextView) v.findViewById(R.id.drawer_lv_name)).getText() + " " + ((TextView) v.findViewById(R.id.drawer_lv_count)).getText()
                    + (((ColorDrawable) v.getBackground()).getColor() == Color.parseColor("#f0f0f0") ? "*" : ""));
        }
        return rows;
    }

    static String shownTitles(AtyNoteMain aty) {
        ListView lv = aty.findViewById(R.id.lv);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < lv.getCount(); i++) titles.add(((NoteDetail) lv.getItemAtPosition(i)).getTitle());
        // Sorted, so comparisons such as "[a, b]" ignore list order.
        Collections.sort(titles);
        return titles.toString();
    }

    static void clickDrawer(AtyNoteMain aty, String name) {
        ListView lv = aty.findViewById(R.id.drawer_lv);
        for (int i = 0; i < lv.getCount(); i++) {
            if (((NoteEntry) lv.getItemAtPosition(i)).getName().equals(name)) {
                // Clicks by position after matching the row's NoteEntry name exactly; an absent
                // name throws an AssertionError.
                lv.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError(name);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

}
