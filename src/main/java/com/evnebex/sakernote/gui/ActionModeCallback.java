package com.evnebex.sakernote.gui;

import android.support.v4.widget.DrawerLayout;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.evnebex.sakernote.R;

import java.util.ArrayList;

/**
 * Handles all callbacks from Selection Contextual ActionBar
 */
class ActionModeCallback implements ActionMode.Callback {
    final NoteListFragment owner;

    ActionModeCallback(NoteListFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Inflate a menu resource providing context menu items
        MenuInflater inflater = actionMode.getMenuInflater();
        inflater.inflate(R.menu.main_actionmode, menu);

        // While selecting is set, item clicks toggle selection instead of opening notes, and
        // long-clicks start nothing.
        owner.selecting = true;
        // Disable SwipeActionAdapter
        owner.swipeAdapter.setSwipeActionListener(null);

        // The add button and the drawer stay unavailable until onDestroyActionMode restores them.
        owner.fab.setVisibility(View.GONE);
        // The mode starts with the long-clicked item as the only selection
        actionMode.setTitle(String.valueOf(1) + owner.getString(R.string.cab_title));
        owner.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Returning true starts the action mode; false would abort it.
        return true;
    }

    // Called each time the action mode is shown. Always called after onCreateActionMode, but
    // may be called multiple times if the mode is invalidated.
    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false; // Return false if nothing is done
    }

    // Called when the user selects a contextual menu item
    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        // The selection is read once before dispatch, so every action receives the same list.
        ArrayList selectedItems = owner.getSelectedNoteIds();
        boolean handled = true;

        switch (menuItem.getItemId()) {
            case R.id.action_share:
                owner.shareSelected(selectedItems);
                break;
            case R.id.action_move:
                owner.moveSelected(selectedItems);
                break;
            case R.id.action_delete:
                owner.deleteSelected(selectedItems);
                break;
            case R.id.action_clear_selected:
                owner.clearSelected(selectedItems);
                break;
            // Unknown ids return false so the click can be handled elsewhere.
            default:
                handled = false;
                break;
        }
        return handled;
    }

    // Called when the user exits the action mode
    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        owner.adapter.clearSelection();
        owner.fab.setVisibility(View.VISIBLE);

        // A new listener turns swiping back on after the null listener set when the mode started,
        // unless the "ifSwipe" preference turned it off.
        if (AtyNoteMain.swipeEnabled != 0) {
            owner.swipeAdapter.setSwipeActionListener(new SwipeListener(owner));
        }
        owner.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // selecting is cleared last, after the add button, swiping and drawer are restored.
        owner.selecting = false;
    }
}
