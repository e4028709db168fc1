/*
 * Drives the note editor inside AtyNoteMain under Robolectric: creating and editing notes, saving
 * on leave, trash, moving, locking, undo, the markdown and font tools, copying, image insertion,
 * preview and export. Each test starts a fresh main activity with external storage marked mounted.
 * It works through views, menu items and dialogs, idling the main looper after each action so
 * posted work runs before the asserts. Results are read back from the database through NoteManager
 * rather than from the screen. The list is touched only after waitFor sees it loaded, and editor()
 * lets the same helpers serve both the new-note and modify editors.
 */
package com.evnebex.sakernote.gui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.database.NoteDao;
import com.evnebex.sakernote.database.NoteDbHelper;
import com.evnebex.sakernote.database.NoteManager;
import com.evnebex.sakernote.model.NoteDetail;
import com.evnebex.sakernote.model.NoteEntry;
import com.evnebex.sakernote.util.ExportHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;

import static org.junit.Assert.*;
import static com.evnebex.sakernote.gui.NoteListTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3: write and edit notes, the editor's tools, preview and export, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class NoteEditorTest {
    private ActivityController<AtyNoteMain> controller;
    private AtyNoteMain activity;

    @Before
    public void start() {
        // Marks storage as mounted so that export and image copying can write. This method is also
        // called directly to rebuild the activity after a preference change.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        controller = Robolectric.buildActivity(AtyNoteMain.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    /**
     * Runs everything posted to the main looper; most helpers end with it.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void newNote(String title, String body) {
        // R.id.bt opens a new-note editor, and the idle lets its fragment attach before the fields
        // are set.
        activity.findViewById(R.id.bt).performClick();
        idle();
        type(title, body);
    }

    private void type(String title, String body) {
        ((EditText) editorView(R.id.et1)).setText(title);
        ((EditText) editorView(R.id.et2)).setText(body);
    }

    private BaseNoteFragment editor() {
        // Returns the modify editor whenever it is added, and otherwise the new-note editor.
        // Callers must have one of the two open.
        return activity.modifyEditorFragment != null && activity.modifyEditorFragment.isAdded()
                ? activity.modifyEditorFragment : activity.newEditorFragment;
    }

    private View editorView(int id) {
        return editor().getView().findViewById(id);
    }

    private String body() {
        return ((EditText) editorView(R.id.et2)).getText().toString();
    }

    private void click(int id) {
        editorView(id).performClick();
        idle();
    }

    private void menu(int id) {
        // Dispatches the item through the activity's menu handling, as a toolbar tap would.
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    /** Leaves the editor by the toolbar's up button. */
    private void leave() {
        // android.R.id.home is the up arrow, which closes the editor and saves the note.
        menu(android.R.id.home);
    }

    private void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private AlertDialog dialog() {
        // Returns the most recent dialog. ok and pick act on it, so they must follow the action
        // that opened it.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void ok() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void pick(int which) {
        // Taps entry which in the dialog's list, like choosing an option.
        dialog().getListView().performItemClick(null, which, which);
        idle();
    }

    private ArrayList<NoteDetail> notes() {
        // Lists the notes of NoteManager's current folder only, so changing that folder changes
        // what note() can find.
        return new NoteManager(activity).getNotesForCurrentFolder();
    }

    /** The stored note titled title in the current folder (all columns but last_folder), or null. */
    private NoteDetail note(String title) {
        for (NoteDetail n : notes()) {
            if (!n.getTitle().equals(title)) continue;
            // Fetches the full row by id, then sets the id from the list entry so that callers
            // such as restoreNote can use it.
            NoteDetail detail = new NoteManager(activity).getNote(n.getId());
            detail.setId(n.getId());
            return detail;
        }
        return null;
    }

    private ListView list() {
        return (ListView) activity.noteListFragment.getView().findViewById(R.id.lv);
    }

    /** Position of the list's row titled title, or -1. */
    private int position(String title) {
        // Returns the first title match; a later row with the same title is never found.
        for (int i = 0; i < list().getAdapter().getCount(); i++) {
            if (((NoteDetail) list().getAdapter().getItem(i)).getTitle().equals(title)) return i;
        }
        return -1;
    }

    /** The summary shown in the list's row titled title. */
    private String rowText(String title) {
        // Builds the row from the adapter instead of reading the list's children, so it works for
        // rows that are not on screen.
        View row = list().getAdapter().getView(position(title), null, list());
        return ((TextView) row.findViewById(R.id.lv_item_pre_content)).getText().toString();
    }

    /** Taps the row titled title once the list shows every note (it loads on a thread). */
    private void open(String title) throws InterruptedException {
        // Waits until the row exists and the adapter's count equals the stored count, so the tap
        // lands on a fully loaded list.
        waitFor(() -> position(title) >= 0 && list().getAdapter().getCount() == notes().size());
        int pos = position(title);
        // Passes the built row view and its position, as a real item click would.
        list().performItemClick(list().getAdapter().getView(pos, null, list()), pos, pos);
        idle();
    }

    private WebView markdownView() {
        return (WebView) editor().previewView.findViewById(R.id.markdownView);
    }

    /** The WebView runs no page under Robolectric: tell its client that the page has loaded. */
    private String pageLoaded() {
        WebView view = markdownView();
        // Calls onPageFinished by hand with the last loaded URL, then returns the last script the
        // editor ran in response.
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
        return shadowOf(view).getLastEvaluatedJavascript();
    }

    /** A new install: no SakerNote folder on the external storage yet; returns that folder. */
    private File newInstall() throws Exception {
        // Reads storageRoot by reflection so that the test works under the same root that
        // ExportHelper writes to.
        File dir = new File((String) ReflectionHelpers.getStaticField(ExportHelper.class, "storageRoot"), "SakerNote");
        // Deletes the deepest paths first (reverse order), so each folder is already empty when it
        // is removed.
        if (dir.exists()) Files.walk(dir.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        return dir;
    }

    /** Exports by the share dialog's item which; returns the file the toast names. */
    private File export(int which) throws Exception {
        menu(R.id.itemNewShare);
        pick(which);
        // The toast is a six-character success prefix followed by the path, so substring(6) leaves
        // just the path.
        String text = ShadowToast.getTextOfLatestToast();
        assertTrue(text, text.startsWith("成功保存到:"));
        return new File(text.substring(6));
    }

    @Test
    public void newNoteIsSavedOnLeaving() throws Exception {
        // With an empty title, the title is taken from the body: here the first line, 'first
        // line'.
        newNote("", "first line\nsecond");
        leave();
        // A long body gets a shorter title, which is later found as 'a body that is'.
        newNote("", "a body that is longer than twenty characters");
        back();
        // An empty note is never stored, which is why only two notes exist afterwards.
        newNote("", "");
        leave();
        assertEquals(2, notes().size());
        assertEquals("first line\nsecond", note("first line").getContent());
        assertNotNull(note("a body that is"));
        waitFor(() -> position("first line") >= 0 && position("a body that is") >= 0);
    }

    @Test
    public void secondSaveUpdatesTheRowAndNotSaveDropsIt() throws Exception {
        newNote("T1", "one");
        // pause/resume stores the new note. The later leave must update that row rather than add a
        // second one.
        controller.pause().resume();
        type("T1", "one more");
        leave();
        assertEquals(1, notes().size());
        assertEquals("one more", note("T1").getContent());
        newNote("T2", "two");
        controller.pause().resume();
        assertNotNull(note("T2"));
        // Not-save after an earlier save removes the row that was already stored.
        menu(R.id.itemNewNotSave);
        assertNull(note("T2"));
        assertEquals(1, notes().size());
    }

    @Test
    public void editSavesChangesAndNotSaveKeepsTheBody() throws Exception {
        newNote("A", "alpha");
        leave();
        newNote("B", "beta");
        leave();
        // Ages every note's modify fields so that a later save can be detected.
        new NoteDbHelper(activity).getWritableDatabase().execSQL(
                "update mynote set modify_time='2015.09.01 00:00:00',modify_date='15-09-01',modify_hms='00:00'");
        open("A");
        assertEquals("A", ((EditText) editorView(R.id.et1)).getText().toString());
        assertEquals("alpha", body());
        type("A", "alpha 2");
        leave();
        assertEquals("alpha 2", note("A").getContent());
        // Changing the body renews the modify time.
        assertNotEquals("2015.09.01 00:00:00", note("A").getModifyTime());
        // a title-only edit keeps the old modify time
        open("B");
        type("B2", "beta");
        leave();
        NoteDetail b = note("B2");
        // A title-only edit keeps all three aged modify fields: time, date and hour-minute.
        assertEquals("2015.09.01 00:00:00 15-09-01 00:00", b.getModifyTime() + " " + b.getModifyDate() + " " + b.getModifyHms());
        open("B2");
        type("B3", "changed");
        // Toggles the mark and then discards the edit, so title, body and mark all stay as stored.
        click(R.id.noteEditorInfoMark);
        menu(R.id.itemModifyNotSave);
        assertEquals("beta 0", note("B2").getContent() + " " + note("B2").getMark());
    }

    @Test
    public void deleteMovesToTrashAndClearPurges() throws Exception {
        for (String title : new String[]{"A", "B"}) {
            newNote(title, "text");
            leave();
        }
        for (String title : new String[]{"A", "B"}) {
            open(title);
            menu(R.id.itemModifyDelete);
            // Confirms the delete dialog, after which the note leaves the current folder.
            ok();
        }
        assertEquals(0, notes().size());
        controller.pause().stop().destroy();
        // Switches to the trash folder through the stored preference, then rebuilds the activity
        // so that it reads the new folder.
        activity.getSharedPreferences("initConfig", 0).edit().putString("folder_now", "垃圾桶").commit();
        start();
        assertEquals("垃圾桶", note("A").getFolder());
        open("A");
        // Clearing a note from the trash removes it for good.
        menu(R.id.itemModifyClear);
        ok();
        assertNull(note("A"));
        // restoring (the trash list's swipe) puts B back where it was
        new NoteManager(activity).restoreNote(note("B").getId());
        // currentFolder is a static field; resetting it to the default folder makes note() look
        // where B was restored.
        NoteManager.currentFolder = "默认";
        assertNotNull(note("B"));
    }

    @Test
    public void moveLockMarkAndTop() throws Exception {
        newNote("A", "alpha");
        leave();
        newNote("B", "beta");
        leave();
        NoteEntry folder = new NoteEntry();
        // Adds a second folder, which item 1 of the move dialog is then expected to select.
        folder.setName("工作");
        new NoteDao(activity).insertFolder(folder);
        open("A");
        menu(R.id.itemModifyLock);  // no pattern yet: opens the lock screen to draw one
        assertEquals(AtyLock.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With any value stored as the pattern, the item locks the note instead of asking for a
        // new pattern.
        activity.getSharedPreferences("initConfig", 0).edit().putString("lockPwd", "123").commit();
        menu(R.id.itemModifyLock);
        menu(R.id.itemModifyMove);
        pick(1);
        assertEquals("工作", ((TextView) editorView(R.id.tb_title)).getText().toString());
        leave();
        NoteDetail a = note("A");
        assertEquals("工作 2", a.getFolder() + " " + a.getType());
        // A locked note's row shows a masked summary instead of its text.
        waitFor(() -> rowText("A").equals("***************"));
        open("B");
        // The title bar's move button opens the same folder dialog as the menu item.
        click(R.id.toolbar_title_move);
        pick(1);
        click(R.id.noteEditorInfoMark);
        click(R.id.noteEditorInfoTop);
        leave();
        NoteDetail b = note("B");
        // Mark and top come from the info toggles; type stays 0 because B was never locked.
        assertEquals("工作 1 1 0", b.getFolder() + " " + b.getMark() + " " + b.getTop() + " " + b.getType());
    }

    @Test
    public void undoAndRedo() throws Exception {
        newNote("T", "one");
        ((EditText) editorView(R.id.et2)).setText("one two");
        // Undo steps back one edit at a time, first to 'one' and then to the empty body from
        // before typing.
        click(R.id.note_editor_undo);
        assertEquals("one", body());
        click(R.id.note_editor_undo);
        assertEquals("", body());
        click(R.id.note_editor_redo);
        // Two redos replay both edits.
        click(R.id.note_editor_redo);
        assertEquals("one two", body());
        leave();
        assertEquals("one two", note("T").getContent());
    }

    @Test
    public void markdownBar() throws Exception {
        newNote("T", "");
        click(R.id.toMarkdown);
        assertEquals(View.VISIBLE, editorView(R.id.note_editor_md_bar).getVisibility());
        EditText et = (EditText) editorView(R.id.et2);
        int[] lineButtons = {R.id.note_editor_md_title, R.id.note_editor_md_list, R.id.note_editor_md_quote,
                R.id.note_editor_md_suojin};
        et.setText("a\nline");
        // The cursor sits on the second line. Each line button puts its marker at that line's
        // start, so later markers end up in front of earlier ones: heading, list, quote, then
        // indent gives the order shown.
        et.setSelection(4);
        for (int id : lineButtons) click(id);
        assertEquals("a\n　　> - # line", body());
        et.setText("x");
        et.setSelection(1);
        // Bold and then link insert at the cursor after x.
        click(R.id.note_editor_md_bold);
        click(R.id.note_editor_md_link);
        assertEquals("x**[link](http://)", body());
        et.setSelection(1);
        click(R.id.note_editor_md_link);
        assertEquals(15, et.getSelectionStart());
        et.setText("");
        click(R.id.note_editor_md_code);
        // On an empty body the fenced block goes in with the cursor on its blank inner line, at
        // the length of the leading newline and fence, 5.
        assertEquals("\n```\n\n```\n", body());
        assertEquals(5, et.getSelectionStart());
        et.setText("a\nb");
        et.setSelection(1);
        click(R.id.note_editor_md_code);
        // The block goes in at the cursor after 'a', so the cursor lands at 1 + 5 = 6.
        assertEquals(6, et.getSelectionStart());
        click(R.id.note_editor_md_time);
        assertTrue(body().matches("(?s).*\\d{4}年\\d\\d月\\d\\d日 \\d\\d:\\d\\d .*"));
        leave();
        // Annex reads 1 for a note on which toMarkdown was used.
        assertEquals(1, note("T").getAnnex());
    }

    @Test
    public void fontSizeBar() throws Exception {
        newNote("T", "x");
        menu(R.id.itemNewFont);
        assertEquals(View.VISIBLE, editorView(R.id.note_editor_font_size_bar).getVisibility());
        // Two steps up and one down give a net one step, shown as 17.
        click(R.id.note_editor_font_size_increase);
        click(R.id.note_editor_font_size_increase);
        click(R.id.note_editor_font_size_reduce);
        assertEquals("17", ((TextView) editorView(R.id.note_editor_font_size)).getText().toString());
        click(R.id.note_editor_font_size_close);
        assertEquals(View.GONE, editorView(R.id.note_editor_font_size_bar).getVisibility());
        leave();
        // The size is stored in preferences on leaving, and the next editor applies it to its
        // body.
        assertEquals(17, activity.getSharedPreferences("initConfig", 0).getInt("font_size", 0));
        newNote("", "");
        assertEquals(17f, ((EditText) editorView(R.id.et2)).getTextSize(), 0.01f);
    }

    @Test
    public void copyAll() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        newNote("T", "body");
        menu(R.id.itemNewCopyFull);
        // Copy-all wraps the title in 《》 and puts a blank line before the body. With no title,
        // only the body is copied.
        assertEquals("《T》\n\nbody", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        leave();
        open("T");
        type("", "only body");
        menu(R.id.itemModifyCopyFull);
        assertEquals("only body", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pickedImageGoesIntoTheBody() throws Exception {
        newNote("T", "text");
        click(R.id.toMarkdown);
        File small = new File(activity.getCacheDir(), "small.jpg");           // under the size limit: copied
        Files.write(small.toPath(), new byte[]{4, 5});
        // Feeds request code 61 a file URI directly, as the image picker's result.
        activity.onActivityResult(61, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(small)));
        // Cuts the path out of the final ![image](...) line and checks that the copy kept both
        // bytes.
        assertEquals(2, new File(body().replaceAll("(?s).*!\\[image\\]\\((.*)\\)\n", "$1")).length());
        assertTrue(newInstall().createNewFile());                    // no image folder can be made: no crash
        activity.onActivityResult(61, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(small)));
        // Removes the blocking file so the next copy can create the folder.
        newInstall();
        type("T", "text");
        click(R.id.note_editor_md_image);
        Intent pickIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");  // no _data: copied
        // Serves three bytes for the content URI, and the copy must reproduce them.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(activity).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        String path = body().replaceAll("(?s).*!\\[image\\]\\((.*)\\)\n", "$1");
        assertEquals(3, new File(path).length());
        leave();
        open("T");
        click(R.id.note_editor_md_image);
        Uri gallery = Uri.parse("content://com.android.gallery/images/8");  // _data names the file
        // A cursor whose _data column names a path; that path goes into the body unchanged instead
        // of being copied.
        shadowOf(activity.getApplicationContext().getContentResolver()).setCursor(gallery, new BaseCursor() {
            @Override public int getColumnIndex(String column) { return column.equals("_data") ? 0 : -1; }
            @Override public boolean moveToFirst() { return true; }
            @Override public boolean isNull(int column) { return false; }
            @Override public String getString(int column) { return "/sdcard/b.jpg"; }
            @Override public void close() { }
        });
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(gallery));
        idle();
        assertTrue(body().endsWith("\n![image](/sdcard/b.jpg)\n"));
    }

    @Test
    public void previewRendersTheMarkdown() throws Exception {
        newNote("T", "# Head\nsome \"text\"");
        menu(R.id.itemNewPreview);
        // Page 1 of the view pager is the preview and page 0 is the text.
        assertEquals(1, editor().viewPager.getCurrentItem());
        assertEquals("file:///android_asset/markdown.html", shadowOf(markdownView()).getLastLoadedUrl());
        // The page receives the body as an escaped script argument, and the single newline after
        // the heading becomes a blank line.
        assertEquals("showMarkdown(\"# Head\\n\\nsome \\\"text\\\"\", \"\")", pageLoaded());
        menu(R.id.itemNewPreview);
        assertEquals(0, editor().viewPager.getCurrentItem());
        click(R.id.toMarkdown);
        leave();
        open("T");  // a markdown note opens on its preview
        assertEquals(1, editor().viewPager.getCurrentItem());
        assertEquals("showMarkdown(\"# Head\\n\\nsome \\\"text\\\"\", \"\")", pageLoaded());
    }

    @Test
    public void shareSendsTheText() throws Exception {
        newNote("T", "body");
        menu(R.id.itemNewShare);
        pick(0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share item 0 sends the text through a chooser that wraps an ACTION_SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("《T》\n\nbody", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void exportWritesTxtAndMd() throws Exception {
        newNote("T", "body");
        newInstall();
        File txt = export(1);
        // The file name is the title followed by digits, dots and spaces.
        assertTrue(txt.getName(), txt.getName().matches("T[0-9. ]+\\.txt"));
        assertEquals("body", new String(Files.readAllBytes(txt.toPath()), "UTF-8"));
        newInstall();
        File md = export(2);
        assertTrue(md.getName().endsWith(".md"));
        assertEquals("body", new String(Files.readAllBytes(md.toPath()), "UTF-8"));
        for (int which = 1; which <= 2; which++) {
            assertTrue(newInstall().createNewFile());                   // a file where the folder goes
            menu(R.id.itemNewShare);
            pick(which);
            // When a file sits where the folder should go, both formats report the failure prefix
            // instead of saving.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("保存失败:"));
        }
    }

    @Test
    public void previewBarSavesAJpg() throws Exception {
        newNote("T", "body");
        menu(R.id.itemNewShare);
        newInstall();
        // Item 3 switches to the preview page and shows its bar.
        pick(3);
        assertEquals(1, editor().viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, editor().previewView.findViewById(R.id.notePreviewBar).getVisibility());
        editor().previewView.findViewById(R.id.note_preview_pic_save).performClick();
        waitFor(() -> "导出失败".equals(ShadowToast.getTextOfLatestToast()));   // no size: no image
        // Robolectric's WebView never takes a size (its provider drops setFrame): give it a page's.
        ReflectionHelpers.setField(markdownView(), "mRight", 320);
        ReflectionHelpers.setField(markdownView(), "mBottom", 400);
        editor().previewView.findViewById(R.id.note_preview_pic_save).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        String msg = ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
        // The message is a seven-character prefix followed by the path, so substring(7) gives the
        // file.
        assertTrue(msg, msg.matches("图片已导出到 .*/SakerNote/output/T[0-9. ]+\\.jpg"));
        assertTrue(new File(msg.substring(7)).length() > 0);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();          // 查看图片
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Viewing opens the exported file itself.
        assertEquals(msg.substring(7), view.getData().getPath());
    }
}
