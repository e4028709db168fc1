/*
 * Runs the chosen copy or share action on the selected note ids. Dialog choices 0 and 2 copy, 1
 * and 3 share, and choices 2 and 3 pass true instead of false as the second argument.
 */
package com.evnebex.sakernote.gui;

import android.content.DialogInterface;

import java.util.ArrayList;

class ListActionDialogListener implements DialogInterface.OnClickListener {
    final NoteListFragment owner;
    final ArrayList selectedItems;

    ListActionDialogListener(NoteListFragment owner, ArrayList selectedItems) {
        this.owner = owner;
        this.selectedItems = selectedItems;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other choice index does nothing, and no choice finishes the action mode here.
        switch (which) {
            case 0:
                owner.noteDao.copyNotes(selectedItems, false);
                break;
            case 1:
                owner.noteDao.shareNotes(selectedItems, false);
                break;
            case 2:
                owner.noteDao.copyNotes(selectedItems, true);
                break;
            case 3:
                owner.noteDao.shareNotes(selectedItems, true);
                break;
        }
    }
}
