package com.evnebex.sakernote.gui;

import android.view.View;

class UndoDeleteListener implements View.OnClickListener {
    final NoteListFragment fragment;
    final int position;

    UndoDeleteListener(NoteListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NoteListFragment.restoreNoteAt(fragment, position);
    }
}
