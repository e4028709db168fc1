/*
 * Finishes moving one note into a newly named folder. It checks the typed name, creates the folder
 * and moves the note, all through the fragment held by its parent listener.
 */
package com.evnebex.sakernote.gui;

import android.app.Dialog;
import android.widget.Toast;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.gui.dialog.InputCallback;
import com.evnebex.sakernote.model.NoteEntry;

import java.util.ArrayList;

class MoveNoteNewFolderCallback implements InputCallback {
    final MoveNoteNewFolderClickListener parent;

    MoveNoteNewFolderCallback(MoveNoteNewFolderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Dialog dialog, String input, int noteId, ArrayList ids) {
        // A name already in use only shows a toast; the dialog stays open for another try.
        if (parent.fragment.noteConfig.exists(input)) {
            Toast.makeText(parent.fragment.getActivity(), R.string.rename_tip, Toast.LENGTH_LONG).show();
        } else {
            // The folder row is created before the move, so the note goes into a folder that
            // exists. noteId is the note the dialog was opened for.
            parent.fragment.noteConfig.addFolder(new NoteEntry(input, "0", -1, 0, 1));
            parent.fragment.noteDao.moveNoteToFolder(input, noteId);
            parent.fragment.refreshList();
            parent.fragment.showUndoSnackbar("已移动", noteId);
            dialog.dismiss();
        }
    }

}
