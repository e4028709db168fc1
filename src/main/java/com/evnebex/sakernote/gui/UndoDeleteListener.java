/*
 * Undo action for single-note snackbars, used after both trashing and moving. It passes the
 * captured id to restoreNoteAt, which restores it and redraws the list.
 */
package com.evnebex.sakernote.gui;

import android.view.View;

class UndoDeleteListener implements View.OnClickListener {
    final NoteListFragment fragment;
    final int noteId;

    UndoDeleteListener(NoteListFragment fragment, int noteId) {
        this.fragment = fragment;
        this.noteId = noteId;
    }

    @Override
    public void onClick(View v) {
        NoteListFragment.restoreNoteAt(fragment, noteId);
    }
}
