/*
 * Edits an existing note chosen by the NOTE_ID argument. loadArguments reads the row and keeps its
 * values as the baseline, initViews shows them, and each onPause writes the note back through
 * saveChanges unless it was purged. Discarding makes that write restore the loaded values,
 * deleting moves the note to "垃圾桶" through the shared folderName, and clearing purges the row. The
 * modify time changes only when the content differs from the loaded content.
 */
package com.evnebex.sakernote.gui;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.gui.view.EditorBarToggle;
import com.evnebex.sakernote.model.NoteDetail;
import com.evnebex.sakernote.database.NoteManager;
import com.evnebex.sakernote.util.TextUtil;

public class NoteModifyFragment extends BaseNoteFragment {
    private boolean discarded = false;
    /**
     * Set by ConfirmClearListener after purging; it makes onPause skip saveChanges.
     */
    boolean deleted = false;
    /**
     * The lock state as loaded, kept apart from lockState so a discard can restore it.
     */
    private int loadedLockState;

    /**
     * 综合信息保存到数据库
     */
    private void saveChanges(String message) {
        String draftTitle = editorView.getTitle().replaceAll("(　)+", "").trim();
        String draftContent = editorView.getContent();
        String modifyTime = this.modifyTime;
        String modifyDate = this.modifyDate;
        String modifyHms = this.modifyHms;
        // Starts as the note's stored pre-content, which a discard keeps unchanged.
        String summary = note.getPreContent();
        int mark = editorView.infoView.getMarkFlag();
        int top = editorView.infoView.getTopFlag();
        int md = editorView.getMd();
        // Discarding writes back the title, content, folder and flags loaded in loadArguments and
        // keeps the current time fields and summary.
        if (discarded) {
            draftTitle = this.draftTitle;
            draftContent = loadedContent;
            // titleText still holds the folder loaded in loadArguments, so this undoes any folder
            // move made in this session.
            folderName = titleText;
            mark = initialMark;
            top = initialTop;
            lockState = loadedLockState;
            md = loadedMd;
            Toast.makeText(getActivity(), getText(R.string.toast_hasForgiveModify), Toast.LENGTH_SHORT).show();
        } else {
            // Same summary rule as for new notes: 61 characters of content is cut with
            // TextUtil.truncate(content, 55), while 60 or fewer keeps only the first line.
            if (draftContent.length() > 60) {
                summary = TextUtil.truncate(draftContent, 55);
            } else {
                summary = TextUtil.firstLine(draftContent);
            }
            // Only a content change refreshes the modify time and shows the toast; a title, flag
            // or folder change on its own is saved under the old time.
            if (!draftContent.equals(loadedContent)) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                modifyTime = TextUtil.formatNow("yyyy.MM.dd HH:mm:ss");
                modifyDate = TextUtil.formatNow("yy-MM-dd");
                modifyHms = TextUtil.formatNow("HH:mm");
            }
        }
        // The argument order must match this NoteDetail constructor. As in NoteDao.moveNote,
        // last_folder gets the folder the note was in, so a note deleted here can be restored.
        note = new NoteDetail(noteId, draftTitle, draftContent, summary,
                modifyTime, modifyDate, modifyHms,
                folderName, note.getFolder(),
                mark, top,
                lockState, md);
        // This runs on every pause that does not follow a purge, including one after a discard.
        noteDao.updateNote(note);
    }

    /**
     * 综合接收外部参数
     */
    private void loadArguments() {
        noteId = getArguments().getInt("NOTE_ID");
        // The note is read once here; saveChanges later uses its pre-content and folder.
        note = noteDao.getNote(noteId);
        draftTitle = note.getTitle();
        // loadedContent is what initViews shows and what saveChanges compares against, so it is the
        // baseline for detecting edits.
        loadedContent = note.getContent();
        createTime = note.getCreateDate();
        modifyTime = note.getModifyTime();
        modifyDate = note.getModifyDate();
        modifyHms = note.getModifyHms();
        folderName = titleText = note.getFolder();
        initialMark = note.getMark();
        initialTop = note.getTop();
        lockState = loadedLockState = note.getType();
        loadedMd = note.getAnnex();
        // Snapshots the current input settings into the OnOpen fields when the note is opened.
        inputHideOnOpen = inputHide;
        showEditBarOnOpen = showEditBar;
        inputHabitOnOpen = inputHabit;
    }

    /**
     * 移动到文件夹
     */
    private void moveNote() {
        showMoveFolderDialog();
    }

    private void confirmDelete() {
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.dialog_del))
                .setMessage(getString(R.string.dialog_ask))
                .setNegativeButton(getString(R.string.dialog_cancel), null)
                .setPositiveButton(getString(R.string.dialog_ok), new ConfirmDeleteListener(this))
                .show();
    }

    private void confirmClear() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dia_title_clear_selected)
                .setMessage(R.string.dia_clear_selected_msg)
                .setNegativeButton(R.string.dia_clear_selected_cancel, null)
                .setPositiveButton(R.string.dia_clear_selected_ok, new ConfirmClearListener(this))
                .show();
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        editorView.setTitle(draftTitle);
        editorView.bindContent(loadedContent);
        editorView.setBarMode(pagerIndex);
        // Shows the last modify time and the text sum of the content just bound, so this must run
        // after bindContent.
        editorView.setNoteInfo(modifyTime, editorView.getTextSum(), initialMark, initialTop);
        editorView.setMd(loadedMd);
        drawerView = new EditorBarToggle(getActivity(), toolbar, modifyNoteLayout, editorView);
        drawerView.watchKeyboard(editorView);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_modify_note, menu);
        MenuItem itemModifyDel = menu.findItem(R.id.itemModifyDelete);
        MenuItem itemModifyClear = menu.findItem(R.id.itemModifyClear);
        lockMenuItem = menu.findItem(R.id.itemModifyLock);
        // lockMenuItem must be assigned before refreshLockMenu runs.
        refreshLockMenu();
        // In "垃圾桶", delete is hidden and clear is shown; elsewhere clear is hidden and delete
        // keeps the visibility set by the menu resource.
        if (NoteManager.currentFolder.equals("垃圾桶")) {
            itemModifyDel.setVisible(false);
            itemModifyClear.setVisible(true);
        } else {
            itemModifyClear.setVisible(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_note_editor_modify, container, false);
        // Pager index 1 is set before initViews, which passes it to setBarMode. loadArguments must
        // also come before initViews, which shows the loaded fields.
        setPagerIndex(1);
        loadArguments();
        initViews(view);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, whether it is handled or not.
        switch (item.getItemId()) {
            case android.R.id.home:
                closeEditor();
                break;
            case R.id.itemModifyCopyFull:
                copyNote();
                break;
            case R.id.itemModifyShare:
                showExportOptions();
                break;
            case R.id.itemModifyFont:
                showFontSizeBar();
                break;
            case R.id.itemModifyPreview:
                togglePage();
                break;
            case R.id.itemModifyLock:
                toggleLock();
                break;
            case R.id.itemModifyMove:
                moveNote();
                break;
            case R.id.itemModifyDelete:
                confirmDelete();
                break;
            case R.id.itemModifyClear:
                confirmClear();
                break;
            case R.id.itemModifyNotSave:
                discardChanges();
                break;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Discarded edits still save here; saveChanges then writes the loaded values back.
        if (!deleted) {
            saveChanges(getString(R.string.toast_hasSaveModify));
        }
        notifyHostUpdated();
    }

    /**
     * 不保存更改
     */
    protected void discardChanges() {
        hideKeyboard();
        // This does not skip the save: onPause's saveChanges sees discarded and restores the
        // loaded values.
        discarded = true;
        popBackStack();
    }
}
