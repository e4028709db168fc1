/*
 * On a long press of the view with id bt, shows the add options; any other view does nothing, and
 * true is returned either way so the press counts as handled.
 */
package com.evnebex.sakernote.gui;

import android.view.View;

import com.evnebex.sakernote.R;

class LongClickListener implements View.OnLongClickListener {
    final NoteListFragment owner;

    LongClickListener(NoteListFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.bt:
                owner.showAddOptions();
                break;
            default:
                break;
        }
        return true;
    }
}
