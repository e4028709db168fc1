/*
 * Drives the note list's multi-select contextual action bar. Opening the mode sets the shared
 * static NoteSwipeListView.inActionMode flag, removes the swipe listener and hides the FAB.
 * onDestroyActionMode clears the adapter's selection and undoes all three. Each menu click
 * collects the selected note ids once and hands them to the owner's move, share, delete or
 * clear-with-confirm method.
 */
package com.evnebex.sakernote.gui.view;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.evnebex.sakernote.R;

import java.util.ArrayList;

class ActionModeCallback implements ActionMode.Callback {
    final NoteSwipeListView owner;

    ActionModeCallback(NoteSwipeListView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.main_actionmode, menu);
        NoteSwipeListView.inActionMode = true;
        // Removing the swipe listener stops a swipe from acting on a row while rows are being
        // selected.
        this.owner.swipeAdapter.setSwipeActionListener(null);
        this.owner.fab.setVisibility(View.GONE);
        // The title starts at one because the mode opens with one row selected; the count is put
        // in front of the string resource.
        mode.setTitle(String.valueOf(1) + this.owner.getContext().getString(R.string.cab_title));
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returning false tells the framework that the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        ArrayList ids = this.owner.getSelectedIds();
        switch (item.getItemId()) {
            default: {
                return false;
            }
            case R.id.action_move: {
                this.owner.moveNotes(ids);
                return true;
            }
            case R.id.action_share: {
                this.owner.shareNotes(ids);
                return true;
            }
            case R.id.action_delete: {
                this.owner.deleteNotes(ids);
                return true;
            }
            // This case has no body, so it falls out of the switch into the clear call below; an
            // id that matches no case returns false in the default branch.
            case R.id.action_clear_selected:
        }
        this.owner.clearNotesWithConfirm(ids);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        this.owner.noteAdapter.clearSelection();
        this.owner.fab.setVisibility(View.VISIBLE);
        // A new handler object is installed each time; the one in place before the mode opened is
        // not kept.
        this.owner.swipeAdapter.setSwipeActionListener(new SwipeActionHandler(this.owner));
        NoteSwipeListView.inActionMode = false;
    }
}
