/*
 * Body of the folder loader thread: reads the folders, then sends message 0 with that list to the
 * fragment's handler.
 */
package com.evnebex.sakernote.gui;

import android.os.Message;

class FolderLoadRunnable implements Runnable {
    final FolderListFragment owner;

    FolderLoadRunnable(FolderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadFolders();
        Message message = new Message();
        message.what = 0;
        message.obj = owner.folders;
        // Runs on the worker thread; if handler is still null at this point, the send fails there.
        owner.handler.sendMessage(message);
    }
}
