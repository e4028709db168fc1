package com.evnebex.sakernote.gui;

import android.content.DialogInterface;

class ClearConfirmListener implements DialogInterface.OnClickListener {
    final int position;
    final NoteListFragment fragment;

    ClearConfirmListener(NoteListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.noteDao.purgeNote(position);
        fragment.loadNotes();
        fragment.updateListVisibility();
    }
}
