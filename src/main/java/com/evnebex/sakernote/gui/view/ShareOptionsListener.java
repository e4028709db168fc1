/*
 * Maps the share dialog's row index to a noteManager call on the selected ids. Rows 0 and 2 copy,
 * rows 1 and 3 share, and the boolean argument is true only for rows 2 and 3. Any other index does
 * nothing. The switch dispatches by value, so the order of the cases does not matter.
 */
package com.evnebex.sakernote.gui.view;

import android.content.DialogInterface;

import java.util.ArrayList;

class ShareOptionsListener implements DialogInterface.OnClickListener {
    final NoteSwipeListView owner;
    final ArrayList notes;

    ShareOptionsListener(NoteSwipeListView owner, ArrayList selectedIds) {
        this.owner = owner;
        this.notes = selectedIds;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: {
                this.owner.noteManager.copyNotes(this.notes, false);
                break;
            }
            case 2: {
                this.owner.noteManager.copyNotes(this.notes, true);
                break;
            }
            case 1: {
                this.owner.noteManager.shareNotes(this.notes, false);
                break;
            }
            case 3: {
                this.owner.noteManager.shareNotes(this.notes, true);
            }
        }
    }
}
