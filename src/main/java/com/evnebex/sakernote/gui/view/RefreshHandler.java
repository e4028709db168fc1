/*
 * Message handler for NoteSwipeListView. Only what == 0 is handled: it redraws the list or empty
 * state, the title and the FAB without reloading noteList from the manager.
 */
package com.evnebex.sakernote.gui.view;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final NoteSwipeListView owner;

    RefreshHandler(NoteSwipeListView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                this.owner.updateListVisibility();
                this.owner.updateTitleAndFab();
            }
        }
    }
}
