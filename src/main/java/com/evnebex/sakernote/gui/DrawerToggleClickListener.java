/*
 * Toggles the right-hand drawer on each click: if it is open it is closed, otherwise it is opened.
 */
package com.evnebex.sakernote.gui;

import android.view.Gravity;
import android.view.View;

/**
 * Handles showing and hiding of drawer
 */
class DrawerToggleClickListener implements View.OnClickListener {
    final NoteListFragment owner;

    DrawerToggleClickListener(NoteListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The state is read on each click and the gravity is fixed to Gravity.RIGHT, so repeated
        // clicks alternate between opening and closing that edge.
        if (owner.drawerLayout.isDrawerOpen(Gravity.RIGHT))
            owner.drawerLayout.closeDrawer(Gravity.RIGHT);
        else
            owner.drawerLayout.openDrawer(Gravity.RIGHT);
    }
}
