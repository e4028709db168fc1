package com.evnebex.sakernote.gui;

import android.os.Message;

/**
 * Loads the notes off the UI thread and hands them to the handler.
 */
class ReloadRunnable implements Runnable {
        final NoteListFragment owner;

        ReloadRunnable(NoteListFragment owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.loadNotes();
            Message message = new Message();
            message.what = 0;
            // The message carries the same list object the fragment holds, not a separate copy.
            message.obj = owner.notes;
            owner.handler.sendMessage(message);
        }
    }
