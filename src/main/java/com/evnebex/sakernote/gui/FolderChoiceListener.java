package com.evnebex.sakernote.gui;

import android.content.DialogInterface;

class FolderChoiceListener implements DialogInterface.OnClickListener {
    final int position;
    final NoteListFragment fragment;

    FolderChoiceListener(NoteListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.noteDao.moveNoteToFolder((String) fragment.noteDao.getFolderNames().get(which), position);
        dialog.dismiss();
        fragment.loadNotes();
        fragment.updateListVisibility();
        fragment.showUndoSnackbar("已移动", position);
    }

}
