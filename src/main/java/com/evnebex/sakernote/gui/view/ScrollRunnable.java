/*
 * Runnable that scrolls the preview's scroll view to a vertical offset captured at construction,
 * with x fixed at 0.
 */
package com.evnebex.sakernote.gui.view;

class ScrollRunnable implements Runnable {
    final NotePreviewView previewView;
    final int scrollY;

    ScrollRunnable(NotePreviewView previewView, int scrollY) {
        this.previewView = previewView;
        this.scrollY = scrollY;
    }

    @Override
    public void run() {
        this.previewView.scrollView.scrollTo(0, scrollY);
    }
}
