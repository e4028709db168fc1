/*
 * Receives the name typed into the new-folder input dialog for a batch of selected notes. If
 * noteConfig reports that the name already exists, the callback only shows a toast and leaves the
 * dialog open for another try. Otherwise it registers the folder, moves the ids into it, and
 * refreshes the list. It then shows an undo snackbar, ends the action mode and closes the dialog.
 */
package com.evnebex.sakernote.gui;

import android.app.Dialog;
import android.widget.Toast;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.gui.dialog.InputCallback;
import com.evnebex.sakernote.model.NoteEntry;

import java.util.ArrayList;

class MoveNewFolderCallback implements InputCallback {
    final MoveNewFolderClickListener parent;

    MoveNewFolderCallback(MoveNewFolderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Dialog dialog, String input, int position, ArrayList ids) {
        if (parent.fragment.noteConfig.exists(input)) {
            Toast.makeText(parent.fragment.getActivity(), R.string.rename_tip, Toast.LENGTH_LONG).show();
        } else {
            parent.fragment.noteConfig.addFolder(new NoteEntry(input, "0", -1, 0, 1));
            parent.fragment.noteDao.moveNotesToFolder(input, ids);
            parent.fragment.refreshList();
            parent.fragment.showUndoListSnackbar("已移动", ids);
            parent.fragment.actionMode.finish();
            dialog.dismiss();
        }
    }

}
