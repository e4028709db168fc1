/*
 * Handles a pick in the single-note move dialog. The clicked row index picks a folder name from
 * getFolderNames() and the note moves there. The dialog then closes, the list reloads, and a
 * snackbar offers to undo the move for that note id.
 */
package com.evnebex.sakernote.gui;

import android.content.DialogInterface;

class FolderChoiceListener implements DialogInterface.OnClickListener {
    final int noteId;
    final NoteListFragment fragment;

    FolderChoiceListener(NoteListFragment fragment, int noteId) {
        this.fragment = fragment;
        this.noteId = noteId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.noteDao.moveNoteToFolder((String) fragment.noteDao.getFolderNames().get(which), noteId);
        dialog.dismiss();
        fragment.loadNotes();
        fragment.updateListVisibility();
        fragment.showUndoSnackbar("已移动", noteId);
    }

}
