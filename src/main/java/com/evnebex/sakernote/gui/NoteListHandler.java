/*
 * Runs fragment UI work on the handler's looper. Message 0 shows the loaded notes and then starts
 * the background refresh task. Message 2 closes the drawer and updates the header. Any other code
 * is ignored.
 */
package com.evnebex.sakernote.gui;

import android.os.Handler;
import android.os.Message;

class NoteListHandler extends Handler {
    final NoteListFragment fragment;

    NoteListHandler(NoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            fragment.updateListVisibility();
            fragment.startBackgroundTask();
            break;
        case 2:
            fragment.closeDrawer();
            fragment.updateHeader();
            break;
        default:
            break;
        }
    }
}
