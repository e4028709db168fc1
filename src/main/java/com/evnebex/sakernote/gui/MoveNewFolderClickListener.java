/*
 * Handles the "new folder" button of the batch move dialog. It opens a text input dialog for the
 * folder name and passes along the selected ids. The callback it supplies reaches the fragment
 * back through this listener's fragment field.
 */
package com.evnebex.sakernote.gui;

import android.content.DialogInterface;

import com.evnebex.sakernote.gui.dialog.InputDialogs;

import java.util.ArrayList;

class MoveNewFolderClickListener implements DialogInterface.OnClickListener {
    final NoteListFragment fragment;
    final ArrayList notes;

    MoveNewFolderClickListener(NoteListFragment fragment, ArrayList notes) {
        this.fragment = fragment;
        this.notes = notes;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        InputDialogs.showMoveListDialog(fragment.getActivity(), notes, new MoveNewFolderCallback(this));
    }
}
