/*
 * One object acts as both the button listener and the input callback: onClick passes itself to the
 * dialog, and onResult receives the typed name. onClick opens the dialog with this listener's
 * noteId, and onResult treats its position argument as that note's id.
 */
package com.evnebex.sakernote.gui.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.gui.dialog.InputCallback;
import com.evnebex.sakernote.gui.dialog.InputDialogs;
import com.evnebex.sakernote.model.NoteEntry;

import java.util.ArrayList;

/**
 * "New folder" button of the move dialog for one note: asks for a name, creates the folder and
 * moves the note into it, with an undo offer.
 */
class NewFolderForNoteListener implements DialogInterface.OnClickListener, InputCallback {
    final NoteSwipeListView view;
    final int noteId;

    NewFolderForNoteListener(NoteSwipeListView view, int noteId) {
        this.view = view;
        this.noteId = noteId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        InputDialogs.showMoveIndexedDialog(view.getContext(), noteId, this);
    }

    @Override
    public void onResult(Dialog dialog, String input, int position, ArrayList list) {
        // A taken name leaves the dialog open so another name can be typed.
        if (view.noteDatabase.isFolderNameTaken(input)) {
            // Returning here skips the folder creation and the move.
            Toast.makeText(view.getContext(), R.string.rename_tip, Toast.LENGTH_LONG).show();
            return;
        }
        // The folder row is created before the move, so the note goes into a folder that exists.
        view.noteDatabase.addFolder(new NoteEntry(input, "0", -1, 0, 1));
        view.noteManager.moveNoteToFolder(input, position);
        // The list refreshes before the snackbar offers undo for the moved note, and the dialog
        // closes last.
        view.refreshList();
        view.showUndoSnackbar("\u5df2\u79fb\u52a8", position);
        dialog.dismiss();
    }
}
