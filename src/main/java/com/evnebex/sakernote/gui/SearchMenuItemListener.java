package com.evnebex.sakernote.gui;

import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;

/**
 * Handles the opening and closing of search mode.
 */
class SearchMenuItemListener implements android.support.v4.view.MenuItemCompat.OnActionExpandListener {
    final NoteListFragment owner;

    SearchMenuItemListener(NoteListFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        // The toolbar's collapse arrow ends the search as the back key does (after the back key
        // the search has already ended).
        if (owner.searching) {
            owner.handleBackPress();
        }
        // Returning true allows the search view to collapse.
        return true; // Return true to collapse action view
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        owner.searching = true;

        // Close drawer to make way for search UI
        if (owner.drawerLayout != null && owner.drawerLayout.isDrawerOpen(AtyNoteMain.drawerGravity)) {
            owner.drawerLayout.closeDrawer(AtyNoteMain.drawerGravity);
        }

        // Search starts with an empty list; results appear only once onQueryTextChange filters.
        owner.notes.clear();
        owner.adapter.replaceNotes(owner.notes);
        owner.fab.setVisibility(View.GONE);
        // Lock the drawer closed so it cannot be swiped open over the search UI.
        if (owner.drawerLayout != null) {
            owner.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        return true; // Return true to expand action view
    }
}
