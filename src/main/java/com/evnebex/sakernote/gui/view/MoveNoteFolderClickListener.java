/*
 * Single-choice item listener of the move dialog for one note, acting on the NoteSwipeListView it
 * holds.
 */
package com.evnebex.sakernote.gui.view;

import android.content.DialogInterface;

/**
 * Moves one note to the folder picked in the single-choice list, with an undo offer.
 */
class MoveNoteFolderClickListener implements DialogInterface.OnClickListener {
    final NoteSwipeListView view;
    final int noteId;

    MoveNoteFolderClickListener(NoteSwipeListView view, int noteId) {
        this.view = view;
        this.noteId = noteId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes the list getFolderNamesArray built for the dialog: same order.
        String folder = (String) view.noteManager.getFolderNames().get(which);
        // After the move, the dialog closes, the list reloads and its visibility is updated. The
        // snackbar then offers undo for noteId.
        view.noteManager.moveNoteToFolder(folder, noteId);
        dialog.dismiss();
        view.getNoteList();
        view.updateListVisibility();
        view.showUndoSnackbar("\u5df2\u79fb\u52a8", noteId);
    }
}
