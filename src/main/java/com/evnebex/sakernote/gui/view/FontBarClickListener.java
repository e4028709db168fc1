/*
 * Routes clicks on the font size bar by view id to increase, reduce or close; clicks from any
 * other id fall through the switch and do nothing.
 */
package com.evnebex.sakernote.gui.view;

import android.view.View;

import com.evnebex.sakernote.R;

class FontBarClickListener implements View.OnClickListener {
    final NoteEditorFontBar fontBar;

    FontBarClickListener(NoteEditorFontBar fontBar) {
        this.fontBar = fontBar;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.note_editor_font_size_increase: {
                this.fontBar.increaseFontSize();
                break;
            }
            case R.id.note_editor_font_size_close: {
                // Close only hides the size bar and leaves the current font size as it is.
                this.fontBar.hideSizeBar();
                break;
            }
            case R.id.note_editor_font_size_reduce: {
                this.fontBar.decreaseFontSize();
            }
        }
    }
}
