/*
 * Handles the confirm button of the single-note clear dialog. It purges the note for good through
 * the fragment's DAO, then reloads the list and switches between the list and the empty view.
 */
package com.evnebex.sakernote.gui;

import android.content.DialogInterface;

class ClearConfirmListener implements DialogInterface.OnClickListener {
    final int noteId;
    final NoteListFragment fragment;

    ClearConfirmListener(NoteListFragment fragment, int noteId) {
        this.fragment = fragment;
        this.noteId = noteId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.noteDao.purgeNote(noteId);
        fragment.loadNotes();
        fragment.updateListVisibility();
    }
}
