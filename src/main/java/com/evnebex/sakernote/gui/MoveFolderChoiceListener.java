/*
 * Batch version of the folder pick. The clicked index chooses one folder name for every selected
 * id. The list then reloads, the contextual action mode ends, and a single undo snackbar covers
 * the whole id list.
 */
package com.evnebex.sakernote.gui;

import android.content.DialogInterface;

import java.util.ArrayList;

class MoveFolderChoiceListener implements DialogInterface.OnClickListener {
    final NoteListFragment fragment;
    final ArrayList notes;

    MoveFolderChoiceListener(NoteListFragment fragment, ArrayList notes) {
        this.fragment = fragment;
        this.notes = notes;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.noteDao.moveNotesToFolder((String) fragment.noteDao.getFolderNames().get(which), notes);
        dialog.dismiss();
        fragment.loadNotes();
        fragment.updateListVisibility();
        fragment.actionMode.finish();
        fragment.showUndoListSnackbar("已移动", notes);
    }

}
