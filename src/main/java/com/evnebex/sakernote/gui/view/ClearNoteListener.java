package com.evnebex.sakernote.gui.view;

import android.content.DialogInterface;

/**
 * Permanently removes one note after confirmation; no undo is offered.
 */
class ClearNoteListener implements DialogInterface.OnClickListener {
    final NoteSwipeListView owner;
    final int position;

    ClearNoteListener(NoteSwipeListView owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.noteManager.purgeNote(this.position);
        this.owner.getNoteList();
        // Action mode is not finished here, since swipes, which open this dialog, are off during
        // it.
        this.owner.updateListVisibility();
    }
}
