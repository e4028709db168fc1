package com.evnebex.sakernote.gui.view;

import android.view.View;

/**
 * Undo action that hands the stored value back to restoreNote.
 */
class UndoSingleClickListener implements View.OnClickListener {
    final NoteSwipeListView owner;
    final int position;

    UndoSingleClickListener(NoteSwipeListView owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.owner.restoreNote(this.position);
    }
}
