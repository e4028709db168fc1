package com.evnebex.sakernote.gui;

/**
 * Callbacks for changes to a multi-item selection, identified by list position.
 */
public interface SelectionCallback {
    void onItemSelected(int position);
    void onItemDeselected(int position);
    void onSelectionStart();
    void onSelectionEnd();
    void onSelectionCleared();
}
