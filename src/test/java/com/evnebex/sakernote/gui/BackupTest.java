/*
 * Exercises backup and restore from the main screen's drawer and the automatic backup written on
 * pause, on a database seeded with notes A and B in "默认". Each test builds a fresh AtyNoteMain in
 * setUp and tears it down in tearDown. The tests reuse FolderTest's drawer, dialog and list
 * helpers, and wait with NoteListTest.waitFor for the list that loads off the main thread.
 */
package com.evnebex.sakernote.gui;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;

import com.evnebex.sakernote.database.NoteDao;
import com.evnebex.sakernote.database.NoteManager;
import com.evnebex.sakernote.model.NoteDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.evnebex.sakernote.gui.FolderTest.button;
import static com.evnebex.sakernote.gui.FolderTest.clickDrawer;
import static com.evnebex.sakernote.gui.FolderTest.idle;
import static com.evnebex.sakernote.gui.FolderTest.note;
import static com.evnebex.sakernote.gui.FolderTest.openDrawer;
import static com.evnebex.sakernote.gui.FolderTest.shownTitles;
import static com.evnebex.sakernote.gui.NoteListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: backup and restore from the drawer, auto backup on leaving the screen. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    private ActivityController<AtyNoteMain> controller;
    private AtyNoteMain aty;
    private NoteDao dao;

    @Before
    public void setUp() {
        dao = new NoteDao(RuntimeEnvironment.getApplication());
        // The notes go in before the activity is built, so its first load already shows them.
        note(dao, "A", "默认");
        note(dao, "B", "默认");
        controller = Robolectric.buildActivity(AtyNoteMain.class).setup();
        aty = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void backupThenRestoreBringsBackExactlyTheBackedUpNotes() {
        waitFor(() -> "[A, B]".equals(shownTitles(aty)));
        openDrawer(aty);
        clickDrawer(aty, "备份");
        button(AlertDialog.BUTTON_POSITIVE);
        // The backup path is read from the success toast by dropping its "已备份到 " prefix.
        String path = ShadowToast.getTextOfLatestToast().replace("已备份到 ", "");
        assertTrue(new File(path).isFile());
        NoteManager notes = aty.noteListFragment.noteDao;
        // Deletes B through the fragment's NoteManager and adds C, so the list becomes A, C and
        // differs from the backup.
        notes.deleteNote(((NoteDetail) dao.queryNotes("title=?", new String[]{"B"}, null).get(0)).getId());
        note(dao, "C", "默认");
        aty.noteListFragment.refreshList();
        assertEquals("[A, C]", shownTitles(aty));

        ShadowActivity.IntentForResult picker = openPicker();
        // Feeds the picker a file Uri for the backup just written; receiveResult matches the
        // pending request by its Intent.
        shadowOf(aty).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        waitFor(() -> "[A, B]".equals(shownTitles(aty)));
        // Exactly two rows: the restore replaces the table with the backup, so C is gone rather
        // than merged in.
        assertEquals(2, dao.queryNotes(null, null, null).size());
    }

    @Test
    public void pickerLeftWithoutChoiceChangesNothing() {
        waitFor(() -> "[A, B]".equals(shownTitles(aty)));
        ShadowActivity.IntentForResult picker = openPicker();
        // A cancelled pick comes back with no data Intent.
        shadowOf(aty).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("[A, B]", shownTitles(aty));
        assertEquals(2, dao.queryNotes(null, null, null).size());
    }

    @Test
    public void leavingTheScreenWritesTheAutoBackup() {
        // Pausing alone must write the auto backup file; it is opened read-only so the check
        // cannot change it.
        controller.pause();
        File auto = new File(Environment.getExternalStorageDirectory(), "SakerNote/backup/auto_backup.db");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(auto.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "mynote"));
        db.close();
        // Puts the activity back in the resumed state, so tearDown's pause follows a resume.
        controller.resume();
    }

    private ShadowActivity.IntentForResult openPicker() {
        openDrawer(aty);
        clickDrawer(aty, "恢复");
        // Confirms the dialog that "恢复" opens; its positive button starts the picker for a result.
        button(AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult picker = shadowOf(aty).getNextStartedActivityForResult();
        assertEquals(1127, picker.requestCode);
        return picker;
    }
}
