package com.evnebex.sakernote.gui;

import android.os.Message;

/**
 * Posts a refresh message to the note list's handler.
 */
class RefreshMessageRunnable implements Runnable {
    final NoteListFragment owner;

    RefreshMessageRunnable(NoteListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Message message = new Message();
        // The owner's handler tells messages apart by what; this one requests a refresh.
        message.what = 2;
        owner.handler.sendMessage(message);
    }
}
