/*
 * On confirm, sets the shared folderName to "垃圾桶" and pops back; NoteModifyFragment's onPause then
 * saves the note into that folder, since deleted stays false.
 */
package com.evnebex.sakernote.gui;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    final NoteModifyFragment fragment;

    ConfirmDeleteListener(NoteModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BaseNoteFragment.folderName = "垃圾桶";
        fragment.popBackStack();
    }
}
