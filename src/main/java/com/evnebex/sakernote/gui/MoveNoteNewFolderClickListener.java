/*
 * Button listener that opens the name-input dialog for one note. noteId is handed on to
 * MoveNoteNewFolderCallback, which does the move.
 */
package com.evnebex.sakernote.gui;

import android.content.DialogInterface;

import com.evnebex.sakernote.gui.dialog.InputDialogs;

class MoveNoteNewFolderClickListener implements DialogInterface.OnClickListener {
    final NoteListFragment fragment;
    final int noteId;

    MoveNoteNewFolderClickListener(NoteListFragment fragment, int noteId) {
        this.fragment = fragment;
        this.noteId = noteId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored: every button this listener is attached to opens the same dialog.
        InputDialogs.showMoveIndexedDialog(fragment.getActivity(), noteId, new MoveNoteNewFolderCallback(this));
    }
}
