/*
 * Delivers the drawer loader's result on the thread that created this handler: message 0 gives the
 * fragment's current drawerItems to the adapter, and any other code is ignored.
 */
package com.evnebex.sakernote.gui;

import android.os.Handler;
import android.os.Message;

class DrawerHandler extends Handler {
    final DrawerListFragment owner;

    DrawerHandler(DrawerListFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                // Reads the owner's field rather than msg.obj; both refer to the list the loader
                // just set.
                owner.drawerAdapter.replaceItems(owner.drawerItems);
                break;
            }
        }
    }
}
