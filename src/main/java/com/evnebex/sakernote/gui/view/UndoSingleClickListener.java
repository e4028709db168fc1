/*
 * Snackbar undo action for a single note: it calls restoreNote with the id captured when the
 * snackbar was built.
 */
package com.evnebex.sakernote.gui.view;

import android.view.View;

class UndoSingleClickListener implements View.OnClickListener {
    final NoteSwipeListView owner;
    final int noteId;

    UndoSingleClickListener(NoteSwipeListView owner, int noteId) {
        this.owner = owner;
        this.noteId = noteId;
    }

    @Override
    public void onClick(View view) {
        this.owner.restoreNote(this.noteId);
    }
}
