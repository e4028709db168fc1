/*
 * Snackbar undo action for a batch: it passes the same id list to restoreNotes, which also
 * refreshes the list view.
 */
package com.evnebex.sakernote.gui.view;

import android.view.View;

import java.util.ArrayList;

class UndoBatchClickListener implements View.OnClickListener {
    final NoteSwipeListView owner;
    final ArrayList notes;

    UndoBatchClickListener(NoteSwipeListView owner, ArrayList selectedIds) {
        this.owner = owner;
        this.notes = selectedIds;
    }

    @Override
    public void onClick(View view) {
        this.owner.restoreNotes(this.notes);
    }
}
