/*
 * Handles a confirm button by emptying the trash through a new NoteManager, then reloading the
 * activity's note list fragment and calling updateListVisibility on it; the pressed button index
 * is ignored.
 */
package com.evnebex.sakernote.gui;

import android.content.DialogInterface;

import com.evnebex.sakernote.database.NoteManager;

class ClearDataClickListener implements DialogInterface.OnClickListener {
    final AtyNoteMain activity;

    ClearDataClickListener(AtyNoteMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new NoteManager(activity.getApplicationContext()).emptyTrash();
        activity.noteListFragment.loadNotes();
        activity.noteListFragment.updateListVisibility();
    }
}
