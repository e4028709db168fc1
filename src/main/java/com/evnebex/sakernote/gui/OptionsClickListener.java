package com.evnebex.sakernote.gui;

import android.content.DialogInterface;

/**
 * Item positions 0 to 3 send the text, export .txt, export .md and preview, so the dialog's
 * items must be listed in that order; other positions do nothing.
 */
class OptionsClickListener implements DialogInterface.OnClickListener {

    final BaseNoteFragment fragment;

    OptionsClickListener(BaseNoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                fragment.sendText();
                break;
            case 1:
                fragment.exportNote();
                break;
            case 2:
                fragment.exportMarkdown();
                break;
            case 3:
                fragment.showPreview();
                break;
        }
    }
}
