/*
 * Handles taps on the note list. Outside selection mode, a tap opens the tapped note by id. In
 * selection mode, it toggles that row and either ends the action mode when nothing stays selected
 * or shows the new count in the title.
 */
package com.evnebex.sakernote.gui;

import android.view.View;
import android.widget.AdapterView;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.model.NoteDetail;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final NoteListFragment owner;

    ItemClickListener(NoteListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv:
                if (!owner.selecting) {
                    // position indexes notes directly, so notes must be the list the adapter
                    // shows.
                    int noteId = ((NoteDetail) owner.notes.get(position)).getId();
                    owner.openNote(noteId);
                } else {
                    owner.adapter.toggleSelection(position);

                    // For example, deselecting the only selected row gives a count of 0 and
                    // finishes the mode, whose destroy callback resets selecting.
                    if (owner.adapter.getSelectedCount() == 0) { // No more selections
                        owner.actionMode.finish();
                    } else {
                        // With three rows selected, the title becomes "3" followed by the
                        // cab_title string.
                        owner.actionMode.setTitle(String.valueOf(owner.adapter.getSelectedCount()) + owner.getString(R.string.cab_title));
                    }
                }
                break;
        }
    }
}
