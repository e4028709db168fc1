/*
 * Undo action for batch snackbars, used after both trashing and moving. It hands the captured ids
 * to restoreNotesIn, which restores them and redraws the list.
 */
package com.evnebex.sakernote.gui;

import android.view.View;

import java.util.ArrayList;

class UndoDeleteBatchListener implements View.OnClickListener {
    final NoteListFragment fragment;
    final ArrayList notes;

    UndoDeleteBatchListener(NoteListFragment fragment, ArrayList notes) {
        this.fragment = fragment;
        this.notes = notes;
    }

    @Override
    public void onClick(View v) {
        NoteListFragment.restoreNotesIn(fragment, notes);
    }
}
