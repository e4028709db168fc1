/*
 * Handles the two items of the add button's long-press dialog, acting on the NoteListFragment it
 * was built with.
 */
package com.evnebex.sakernote.gui;

import android.content.DialogInterface;

import com.evnebex.sakernote.util.NotifyHelper;

/**
 * Choices of the add button's long press: a new note, or the clipboard saved as a note.
 */
class AddOptionListener implements DialogInterface.OnClickListener {
    final NoteListFragment fragment;

    AddOptionListener(NoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the item index. Item 0 reuses the fab's click handler, so a new note opens the
        // same way as after a tap.
        switch (which) {
        case 0:
            fragment.fab.performClick();
            break;
        case 1:
            NotifyHelper.saveClipboardNote(fragment.getActivity());
            // The list and its visibility are refreshed because the saved clipboard text is now a
            // new row.
            fragment.refreshList();
            fragment.updateListVisibility();
            break;
        }
    }
}
