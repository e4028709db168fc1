/*
 * Any click on the view it is attached to goes to the editor's toggleMd; the listener does not
 * check which view was clicked.
 */
package com.evnebex.sakernote.gui.view;

import android.view.View;

class EditorViewClickListener implements View.OnClickListener {
    final NoteEditorView editorView;

    EditorViewClickListener(NoteEditorView editorView) {
        this.editorView = editorView;
    }

    @Override
    public void onClick(View v) {
        this.editorView.toggleMd();
    }
}
