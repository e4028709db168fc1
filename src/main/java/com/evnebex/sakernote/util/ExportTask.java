/*
 * Runs exportImage off the main thread, stores the path on the helper and posts a message whose
 * code tells ExportHandler what to do next.
 */
package com.evnebex.sakernote.util;

import android.os.Message;

import com.evnebex.sakernote.gui.view.MarkDownView;

class ExportTask implements Runnable {
    final ExportHelper owner;
    private MarkDownView view;
    private String noteTitle;
    private int mode;

    public ExportTask(ExportHelper owner, MarkDownView view, String noteTitle, int mode) {
            this.owner = owner;
        this.view = view;
        this.noteTitle = noteTitle;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Set before sendMessage, so the handler sees this path when the message arrives.
        owner.pendingPath = owner.exportImage(view, noteTitle);
        Message message = new Message();
        // A new Message already has what 0, so any mode other than 1 ends in the result dialog.
        switch (mode) {
            case 0:
                message.what = 0;
                break;
            case 1:
                message.what = 1;
                break;
            default:
                break;
        }
        owner.handler.sendMessage(message);
    }
}
