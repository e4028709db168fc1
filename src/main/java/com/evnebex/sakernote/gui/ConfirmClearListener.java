/*
 * Purges the open note from the database on confirm, marks the fragment deleted so its onPause
 * skips saveChanges, then pops the back stack.
 */
package com.evnebex.sakernote.gui;

import android.content.DialogInterface;

class ConfirmClearListener implements DialogInterface.OnClickListener {

    final NoteModifyFragment fragment;

    ConfirmClearListener(NoteModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.noteDao.purgeNote(BaseNoteFragment.noteId);
        fragment.deleted = true;
        fragment.popBackStack();
    }
}
