/*
 * Confirm-button listener for the multi-note clear dialog. It deletes the selected ids through the
 * manager and reloads and redraws the list. It then finishes the action mode, which clears the
 * selection and brings back swipe and the FAB.
 */
package com.evnebex.sakernote.gui.view;

import android.content.DialogInterface;

import java.util.ArrayList;

class ClearNotesListener implements DialogInterface.OnClickListener {
    final NoteSwipeListView owner;
    final ArrayList notes;

    ClearNotesListener(NoteSwipeListView owner, ArrayList selectedIds) {
        this.owner = owner;
        this.notes = selectedIds;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.noteManager.deleteNotes(this.notes);
        this.owner.getNoteList();
        this.owner.updateListVisibility();
        this.owner.actionMode.finish();
    }
}
