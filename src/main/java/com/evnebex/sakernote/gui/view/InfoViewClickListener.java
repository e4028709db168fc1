/*
 * Routes clicks in the editor info view by id to toggleMark or toggleTop on the info view. Clicks
 * from any other id do nothing, and the listener holds no state of its own.
 */
package com.evnebex.sakernote.gui.view;

import android.view.View;

import com.evnebex.sakernote.R;

class InfoViewClickListener implements View.OnClickListener {
    final NoteEditorInfoView infoView;

    InfoViewClickListener(NoteEditorInfoView infoView) {
        this.infoView = infoView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.noteEditorInfoMark: {
                this.infoView.toggleMark();
                break;
            }
            case R.id.noteEditorInfoTop: {
                this.infoView.toggleTop();
            }
        }
    }
}
