package com.evnebex.sakernote.gui;

import android.content.DialogInterface;

import com.evnebex.sakernote.gui.dialog.InputDialogs;

class MoveNoteNewFolderClickListener implements DialogInterface.OnClickListener {
    final NoteListFragment fragment;
    final int position;

    MoveNoteNewFolderClickListener(NoteListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        InputDialogs.showMoveIndexedDialog(fragment.getActivity(), position, new MoveNoteNewFolderCallback(this));
    }
}
