/*
 * On a long press in the note list, starts the selection action mode and selects the pressed row;
 * while already selecting, a long press does nothing.
 */
package com.evnebex.sakernote.gui;

import android.view.View;
import android.widget.AdapterView;

import com.evnebex.sakernote.R;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final NoteListFragment owner;

    ItemLongClickListener(NoteListFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv:
                if (!owner.selecting) {
                    // Starting the mode runs onCreateActionMode, which sets selecting and a title
                    // for one item before the row below is toggled.
                    owner.actionMode = owner.getActivity().startActionMode(owner.actionModeCallback);
                    owner.adapter.toggleSelection(position);
                }
                break;
            default:
                break;
        }
        // Returns true for every view, so the press is treated as handled.
        return true;
    }
}
