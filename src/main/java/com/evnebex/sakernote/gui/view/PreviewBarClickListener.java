/*
 * Handles the two preview bar buttons by view id, and any other id does nothing. The export reads
 * the bar's source field at click time, not a value captured when this listener was created.
 */
package com.evnebex.sakernote.gui.view;

import android.view.View;

import com.evnebex.sakernote.R;

/**
 * Save exports the preview as an image; cancel only hides the bar layout.
 */
class PreviewBarClickListener implements View.OnClickListener {
    final NotePreviewBar previewBar;

    PreviewBarClickListener(NotePreviewBar previewBar) {
        this.previewBar = previewBar;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.note_preview_pic_save: {
                this.previewBar.exportImage(this.previewBar.source);
                break;
            }
            case R.id.note_preview_pic_cancel: {
                this.previewBar.barLayout.setVisibility(View.GONE);
            }
        }
    }
}
