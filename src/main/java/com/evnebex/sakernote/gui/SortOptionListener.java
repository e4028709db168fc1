/*
 * Turns the chosen sort row into an ORDER BY string stored in the static NoteManager.sortOrder,
 * then reloads the list. Every choice keeps "top desc" first, so notes with a higher top value
 * come first. Rows map as 0 newest created, 1 oldest created, 2 latest modified, 3 earliest
 * modified. Any other index keeps the old order but still refreshes.
 */
package com.evnebex.sakernote.gui;

import android.content.DialogInterface;

import com.evnebex.sakernote.database.NoteManager;

class SortOptionListener implements DialogInterface.OnClickListener {
    final NoteListFragment fragment;

    SortOptionListener(NoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case 0:
            NoteManager.sortOrder = "top desc,create_time desc";
            break;
        case 1:
            NoteManager.sortOrder = "top desc,create_time";
            break;
        case 2:
            NoteManager.sortOrder = "top desc,modify_time desc";
            break;
        case 3:
            NoteManager.sortOrder = "top desc,modify_time";
            break;
        }
        fragment.refreshList();
        dialog.dismiss();
    }
}
