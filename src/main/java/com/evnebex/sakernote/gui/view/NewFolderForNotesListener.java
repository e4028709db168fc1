/*
 * Button listener that opens the list variant of the name dialog for several selected notes,
 * passing them on to MoveNoteCallback.
 */
package com.evnebex.sakernote.gui.view;

import android.content.DialogInterface;

import com.evnebex.sakernote.gui.dialog.InputDialogs;

import java.util.ArrayList;

/**
 * "New folder" button of the move dialog for several notes: asks for a name, then
 * MoveNoteCallback creates the folder and moves the notes into it.
 */
class NewFolderForNotesListener implements DialogInterface.OnClickListener {
    final NoteSwipeListView view;
    /**
     * This holds the caller's list itself, not a copy, so later changes to it are seen when the
     * button is pressed.
     */
    final ArrayList notes;

    NewFolderForNotesListener(NoteSwipeListView view, ArrayList selectedIds) {
        this.view = view;
        this.notes = selectedIds;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored: every button this listener is attached to opens the same dialog.
        InputDialogs.showMoveListDialog(view.getContext(), notes, new MoveNoteCallback(this));
    }
}
