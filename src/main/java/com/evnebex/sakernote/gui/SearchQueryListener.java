package com.evnebex.sakernote.gui;

import android.support.v7.widget.SearchView;

/**
 * Handles the listing of filtered notes in search mode.
 */
class SearchQueryListener implements SearchView.OnQueryTextListener {
    final NoteListFragment owner;

    SearchQueryListener(NoteListFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // An empty query clears the list, any other query filters the notes.
        if (newText.equals("")) {
            owner.notes.clear();
            owner.adapter.replaceNotes(owner.notes);
        } else {
            owner.searchNotes(newText);
            // lastQuery is only updated for non-empty text, so clearing the box keeps the previous
            // filter string.
            owner.lastQuery = newText;
        }
        return true;
    }

    /**
     * Returning false leaves submission to the SearchView's default handling.
     */
    @Override
    public boolean onQueryTextSubmit(String newText) {
        // Don't care about this.
        return false;
    }
}
