/*
 * A FrameLayout showing the current folder's notes in a swipe-enabled ListView, or an empty icon
 * when there are none. Actions from swipes, the action bar, dialogs and snackbars all come back
 * here. Most of them change data through noteManager, reload noteList with getNoteList and redraw
 * with updateListVisibility, and refreshList also updates the title, the FAB and the swipe
 * listener. The listener classes in this package read and call its package-private fields
 * directly.
 */
package com.evnebex.sakernote.gui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.database.NoteConfig;
import com.evnebex.sakernote.database.NoteManager;
import com.evnebex.sakernote.gui.AtyNoteMain;
import com.evnebex.sakernote.gui.adapter.NoteListAdapter;
import com.evnebex.sakernote.model.NoteDetail;
import com.wdullaer.swipeactionadapter.SwipeActionAdapter;

import java.util.ArrayList;

public class NoteSwipeListView extends FrameLayout {
    SwipeActionAdapter swipeAdapter;
    NoteManager noteManager;
    NoteConfig noteDatabase;

    FloatingActionButton fab;
    ActionMode actionMode;

    /**
     * The notes last loaded for NoteManager.currentFolder. SwipeActionHandler indexes into this
     * list by row position, so it has to match the rows the adapter shows.
     */
    ArrayList noteList;
    NoteListAdapter noteAdapter;

    /**
     * On message 0 this handler reruns updateListVisibility and updateTitleAndFab on this view.
     */
    private Handler handler = new RefreshHandler(this);

    private ListView listView;
    private ImageView emptyIcon;
    private TextView titleView;
    /**
     * Static, so every instance shares one flag; ActionModeCallback sets it when the contextual
     * bar opens and clears it when the bar closes.
     */
    public static boolean inActionMode = false;
    private ActionMode.Callback actionModeCallback = new ActionModeCallback(this);

    /**
     * Inflates the layout into this frame and finds the list and the empty icon. titleView, fab,
     * the adapters and noteManager are not assigned here, so the refresh methods throw until they
     * are set.
     */
    public NoteSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.swipe_list_view, this);
        listView = (ListView) findViewById(R.id.swipe_list);
        emptyIcon = (ImageView) findViewById(R.id.swipe_list_empty);
    }

    public NoteSwipeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Order matters: data is loaded first, then the list or empty state, then the title, the FAB
     * and the swipe listener.
     */
    public void refreshList() {
        getNoteList();
        updateListVisibility();
        updateTitleAndFab();
    }

    void toggleMark(int noteId) {
        noteManager.toggleNoteMark(noteId);
        refreshList();
    }

    void moveNote(int noteId) {
        showMoveDialog(noteId);
    }

    void restoreNote(int noteId) {
        noteManager.restoreNote(noteId);
        refreshList();
    }

    void toggleTop(int noteId) {
        noteManager.toggleNoteTop(noteId);
        refreshList();
    }

    /**
     * Unlike the toggles, this skips updateTitleAndFab and shows a snackbar whose undo calls
     * restoreNote with the same id.
     */
    void deleteNote(int noteId) {
        noteManager.moveNoteToTrash(noteId);
        getNoteList();
        updateListVisibility();
        showUndoSnackbar("\u5df2\u5220\u9664", noteId);
    }

    void confirmClearNote(int noteId) {
        showClearDialog(noteId);
    }

    void restoreNotes(ArrayList selectedIds) {
        noteManager.restoreNotes(selectedIds);
        refreshList();
    }

    void moveNotes(ArrayList selectedIds) {
        showMoveDialogList(selectedIds);
    }

    void shareNotes(ArrayList selectedIds) {
        showShareDialog(selectedIds);
    }

    void clearNotesWithConfirm(ArrayList selectedIds) {
        showClearDialogList(selectedIds);
    }

    /**
     * Trashes the selection and redraws the list. It then ends the action mode, which clears the
     * selection and reattaches swipe, and offers a batch undo for the same ids.
     */
    void deleteNotes(ArrayList selectedIds) {
        noteManager.trashNotes(selectedIds);
        getNoteList();
        updateListVisibility();
        actionMode.finish();
        showUndoSnackbarList("\u5df2\u5220\u9664", selectedIds);
    }

    /**
     * The title shows the current folder name. The FAB shows the clear icon only in the folder
     * matching the literal below and the add icon everywhere else. The swipe handler is reattached
     * only while AtyNoteMain.swipeEnabled is non-zero.
     */
    final void updateTitleAndFab() {
        titleView.setText(NoteManager.currentFolder);
        switch (NoteManager.currentFolder) {
            default:
                fab.setImageResource(R.drawable.ic_add_white_24dp);
                break;
            case "\u5783\u573e\u6876":
                fab.setImageResource(R.drawable.clear);
                break;
        }
        if (AtyNoteMain.swipeEnabled != 0) {
            swipeAdapter.setSwipeActionListener(new SwipeActionHandler(this));
        }
    }

    /**
     * With notes present, the adapter receives the new list before the ListView is shown. An empty
     * list hides the ListView and shows the icon instead. A null noteList throws here, so
     * getNoteList must run first.
     */
    final void updateListVisibility() {
        if (noteList.size() != 0) {
            noteAdapter.replaceNotes(noteList);
            listView.setVisibility(View.VISIBLE);
            emptyIcon.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            updateEmptyIcon();
            emptyIcon.setVisibility(View.VISIBLE);
        }
    }

    private void updateEmptyIcon() {
        if (!NoteManager.currentFolder.equals("\u5783\u573e\u6876")) {
            this.emptyIcon.setImageResource(R.drawable.icon20);
        } else {
            this.emptyIcon.setImageResource(R.drawable.icon20);
        }
    }

    /**
     * The load is locked on the Context object, so code that synchronizes on the same Context
     * cannot load at the same time.
     */
    final void getNoteList() {
        synchronized (getContext()) {
            noteList = noteManager.getNotesForCurrentFolder();
        }
    }

    void showUndoSnackbar(String message, int id) {
        Snackbar.make(listView, message, Snackbar.LENGTH_LONG)
                .setAction("\u64a4\u9500", new UndoSingleClickListener(this, id))
                .setActionTextColor(Color.parseColor("#E8AB7C"))
                .show();
    }

    void showUndoSnackbarList(String message, ArrayList selectedIds) {
        Snackbar.make(listView, message, Snackbar.LENGTH_LONG)
                .setAction("\u64a4\u9500", new UndoBatchClickListener(this, selectedIds))
                .setActionTextColor(Color.parseColor("#E8AB7C"))
                .show();
    }

    /**
     * Builds note ids from the adapter's selection map, skipping entries whose value is false. The
     * loop walks the keys from last to first, so ids come out in descending position order:
     * selected positions 1 and 4 give [id at 4, id at 1].
     */
    final ArrayList getSelectedIds() {
        SparseBooleanArray selected = noteAdapter.getSelected();
        ArrayList selectedIds = new ArrayList();
        for (int i = selected.size() - 1; i >= 0; i--) {
            if (!selected.valueAt(i)) continue;
            NoteDetail selectedItem = (NoteDetail) noteAdapter.getItem(selected.keyAt(i));
            int noteId = selectedItem.getId();
            selectedIds.add(noteId);
        }
        return selectedIds;
    }

    /**
     * The single-note move dialog pre-checks the note's own folder. Tapping a folder goes to
     * MoveNoteFolderClickListener, and the positive button makes a new folder for this note.
     */
    private void showMoveDialog(int noteId) {
        new AlertDialog.Builder(getContext()).setTitle("\u79fb\u52a8\u5230\u6587\u4ef6\u5939").setSingleChoiceItems(this.noteManager.getFolderNamesArray(), this.noteManager.indexOfNoteFolder(noteId), new MoveNoteFolderClickListener(this, noteId)).setPositiveButton(R.string.dia_bt_newFolder, new NewFolderForNoteListener(this, noteId)).setNegativeButton(R.string.dia_bt_cancel, null).show();
    }

    /**
     * The batch move dialog pre-checks the current folder's index instead of a note's folder.
     */
    private void showMoveDialogList(ArrayList selectedIds) {
        new AlertDialog.Builder(this.getContext()).setTitle("\u79fb\u52a8\u5230\u6587\u4ef6\u5939").setSingleChoiceItems(this.noteManager.getFolderNamesArray(), this.noteManager.indexOfCurrentFolder(), new MoveFolderClickListener(this, selectedIds)).setPositiveButton(R.string.dia_bt_newFolder, new NewFolderForNotesListener(this, selectedIds)).setNegativeButton(R.string.dia_bt_cancel, null).show();
    }

    /**
     * The row order of items sets the which values that ShareOptionsListener switches on.
     */
    private void showShareDialog(ArrayList selectedIds) {
        final String[] items = new String[]{"\u5408\u5e76&\u590d\u5236", "\u5408\u5e76&\u63a8\u9001 ...", "\u53bb\u6807\u9898\u5408\u5e76&\u590d\u5236", "\u53bb\u6807\u9898\u5408\u5e76&\u63a8\u9001 ..."};
        new AlertDialog.Builder(getContext()).setTitle("\u5206\u4eab\u6216\u4fdd\u5b58").setItems(items, new ShareOptionsListener(this, selectedIds)).show();
    }

    /**
     * The positive button goes to ClearNoteListener, which calls purgeNote; the negative button
     * only closes the dialog.
     */
    private void showClearDialog(int noteId) {
        new AlertDialog.Builder(this.getContext()).setTitle("\u6e05\u7a7a\u6240\u9009\u8bb0\u4e8b").setMessage("\u6240\u9009\u8bb0\u4e8b\u5c06\u88ab\u6c38\u4e45\u79fb\u9664\uff0c\u786e\u5b9a\u8981\u6e05\u7a7a\u5417\n\n").setNegativeButton("\u4e0d\u597d", null).setPositiveButton("\u597d", new ClearNoteListener(this, noteId)).show();
    }

    /**
     * Batch form of the clear dialog: ClearNotesListener deletes the ids and ends the action mode.
     */
    private void showClearDialogList(ArrayList selectedIds) {
        new AlertDialog.Builder(this.getContext()).setTitle("\u6e05\u7a7a\u6240\u9009\u8bb0\u4e8b").setMessage("\u6240\u9009\u8bb0\u4e8b\u5c06\u88ab\u6c38\u4e45\u79fb\u9664\uff0c\u786e\u5b9a\u8981\u6e05\u7a7a\u5417\n\n").setNegativeButton("\u4e0d\u597d", null).setPositiveButton("\u597d", new ClearNotesListener(this, selectedIds)).show();
    }
}
