package com.evnebex.sakernote.gui;

/**
 * Callbacks from the note list: a note to open (a locked one through the lock), the drawer opening or closing, the search closing.
 */
public interface SelectionCallback {
    void onItemSelected(int position);
    void onLockedNoteSelected(int position);
    void onDrawerOpening();
    void onDrawerClosed();
    void onSearchClosed();
}
