/*
 * Confirm-button listener for the single-note clear dialog: it purges one note through the
 * manager, reloads noteList, and switches between the list and the empty icon.
 */
package com.evnebex.sakernote.gui.view;

import android.content.DialogInterface;

class ClearNoteListener implements DialogInterface.OnClickListener {
    final NoteSwipeListView owner;
    final int noteId;

    ClearNoteListener(NoteSwipeListView owner, int noteId) {
        this.owner = owner;
        this.noteId = noteId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.noteManager.purgeNote(this.noteId);
        this.owner.getNoteList();
        this.owner.updateListVisibility();
    }
}
