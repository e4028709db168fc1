package com.evnebex.sakernote.gui;

import android.content.DialogInterface;

import com.evnebex.sakernote.gui.dialog.InputDialogs;

class NewFolderClickListener2 implements DialogInterface.OnClickListener {
    final NoteListFragment fragment;
    final int position;

    NewFolderClickListener2(NoteListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        InputDialogs.showMoveIndexedDialog(fragment.getActivity(), position, new NewFolderCallback2(this));
    }
}
