package com.evnebex.sakernote.gui;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.evnebex.sakernote.database.NoteManager;

/**
 * Drawer toggle that notifies the note list when the drawer is opened or closed.
 */
class DrawerToggle extends ActionBarDrawerToggle {
    /**
     * The list fragment is notified on every drawer close and on drawer opens not marked to be
     * skipped.
     */
    final NoteListFragment owner;

    DrawerToggle(NoteListFragment owner, Activity activity, DrawerLayout drawerLayout,
                        Toolbar toolbar, int openDrawerContentDescRes,
                        int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.owner = owner;
    }

    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        // Copy the folder chosen in the drawer before notifying the list, so notifyDrawerClosed sees the
        // new folder.
        AtyNoteMain.currentFolder = NoteManager.currentFolder;
        owner.notifyDrawerClosed();
    }

    @Override
    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        // skipNextDrawerOpen is a one-shot flag: it suppresses one notifyDrawerOpening call and is
        // then reset.
        if (! owner.skipNextDrawerOpen) {
            owner.notifyDrawerOpening();
        } else {
            owner.skipNextDrawerOpen = false;
        }
    }
}
