/*
 * Body of the drawer loader thread: loads the drawer items, then sends message 0 carrying that
 * list to the fragment's handler, which updates the adapter.
 */
package com.evnebex.sakernote.gui;

import android.os.Message;

class DrawerLoadRunnable implements Runnable {
    final DrawerListFragment owner;

    DrawerLoadRunnable(DrawerListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // When the fragment is detached, the load returns early and the message still carries the
        // previous list.
        owner.loadDrawerItems();
        Message message = new Message();
        message.what = 0;
        message.obj = owner.drawerItems;
        owner.handler.sendMessage(message);
    }
}
