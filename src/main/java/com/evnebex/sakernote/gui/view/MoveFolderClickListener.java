/*
 * Handles a tap in the multi-note move dialog. The tapped index is looked up in a fresh folder
 * name list and the selected notes are moved to that folder. The listener then reloads the list,
 * ends the action mode and shows an undo snackbar for the same ids.
 */
package com.evnebex.sakernote.gui.view;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

class MoveFolderClickListener implements DialogInterface.OnClickListener {
    final NoteSwipeListView owner;
    final ArrayList notes;

    MoveFolderClickListener(NoteSwipeListView owner, ArrayList selectedIds) {
        this.owner = owner;
        this.notes = selectedIds;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which matches the right folder only if getFolderNames returns the folders in the same
        // order as getFolderNamesArray, which built the dialog rows.
        List list = this.owner.noteManager.getFolderNames();
        String destination = (String)list.get(which);
        this.owner.noteManager.moveNotesToFolder(destination, this.notes);
        dialog.dismiss();
        this.owner.getNoteList();
        this.owner.updateListVisibility();
        this.owner.actionMode.finish();
        this.owner.showUndoSnackbarList("\u5df2\u79fb\u52a8", this.notes);
    }
}
