package com.evnebex.sakernote.gui;

/**
 * Actions the hosting screen provides: reloading the note list and opening lock settings.
 */
public interface NoteHostListener {
    void reloadNoteList();

    void openLockSettings();
}
