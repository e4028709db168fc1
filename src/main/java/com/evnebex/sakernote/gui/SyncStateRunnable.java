package com.evnebex.sakernote.gui;

/**
 * Syncs the drawer toggle's indicator with the drawer state.
 */
class SyncStateRunnable implements Runnable {
    final NoteListFragment owner;

    SyncStateRunnable(NoteListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Brings the toggle's indicator in line with the drawer's current open state.
        owner.drawerToggle.syncState();
    }
}
