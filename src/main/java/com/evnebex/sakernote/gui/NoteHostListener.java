package com.evnebex.sakernote.gui;

/**
 * Actions the hosting screen provides: toggling the note list and opening lock settings.
 */
public interface NoteHostListener {
    void toggleNoteList();

    void openLockSettings();
}
