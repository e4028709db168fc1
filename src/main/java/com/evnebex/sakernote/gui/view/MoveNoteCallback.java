/*
 * Result callback for the new-folder input during a multi-note move. If the typed name is already
 * taken, it shows a toast and returns without dismissing the dialog. Otherwise it adds the folder,
 * moves the selected notes into it, refreshes the list, offers undo, ends the action mode and
 * dismisses the dialog.
 */
package com.evnebex.sakernote.gui.view;

import android.app.Dialog;
import android.widget.Toast;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.gui.dialog.InputCallback;
import com.evnebex.sakernote.model.NoteEntry;

import java.util.ArrayList;

class MoveNoteCallback implements InputCallback {
    final NewFolderForNotesListener owner;

    MoveNoteCallback(NewFolderForNotesListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Dialog dialog, String inputText, int position, ArrayList selectedIds) {
        boolean nameTaken = this.owner.view.noteDatabase.isFolderNameTaken(inputText);
        if (nameTaken) {
            Toast.makeText(this.owner.view.getContext(), R.string.rename_tip, Toast.LENGTH_LONG).show();
            return;
        }
        // The folder record is a NoteEntry built from the typed name plus fixed values.
        NoteEntry note = new NoteEntry(inputText, "0", -1, 0, 1);
        this.owner.view.noteDatabase.addFolder(note);
        // The folder must exist before the move, so addFolder runs first.
        this.owner.view.noteManager.moveNotesToFolder(inputText, selectedIds);
        this.owner.view.refreshList();
        this.owner.view.showUndoSnackbarList("\u5df2\u79fb\u52a8", selectedIds);
        this.owner.view.actionMode.finish();
        dialog.dismiss();
    }
}
