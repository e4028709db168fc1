/*
 * Deletes the selected note ids given at construction, reloads the list, updates its visibility,
 * then finishes the action mode.
 */
package com.evnebex.sakernote.gui;

import android.content.DialogInterface;

import java.util.ArrayList;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final NoteListFragment owner;
    final ArrayList selectedItems;

    DeleteConfirmListener(NoteListFragment owner, ArrayList selectedItems) {
        this.owner = owner;
        this.selectedItems = selectedItems;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.noteDao.deleteNotes(selectedItems);
        owner.loadNotes();
        owner.updateListVisibility();
        // Finishing runs the action mode's destroy callback, which clears the selection;
        // actionMode must be non-null when the button is pressed.
        owner.actionMode.finish();
    }
}
