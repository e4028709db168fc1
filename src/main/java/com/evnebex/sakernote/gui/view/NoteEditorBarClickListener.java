/*
 * Dispatches clicks on the editor toolbar buttons by view id. Undo and redo go to the bar itself,
 * and image requests go to the host context. The remaining ids are Markdown edits passed to the
 * bar's editHelper: indent, code block, link, quote, list, date-time, header and bold. Any
 * unmatched id lands in the default branch and does nothing.
 */
package com.evnebex.sakernote.gui.view;

import android.view.View;

import com.evnebex.sakernote.R;

class NoteEditorBarClickListener implements View.OnClickListener {
    final NoteEditorBar bar;

    NoteEditorBarClickListener(NoteEditorBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default: {
                break;
            }
            case R.id.note_editor_undo: {
                this.bar.undo();
                break;
            }
            case R.id.note_editor_redo: {
                this.bar.redo();
                break;
            }
            case R.id.note_editor_md_suojin: {
                this.bar.editHelper.toggleIndent();
                break;
            }
            case R.id.note_editor_md_image: {
                // The request is sent only when the bar's context implements ImageRequestListener;
                // otherwise the click is dropped silently. The bar's mode field is passed through
                // unchanged.
                if (!(this.bar.getContext() instanceof ImageRequestListener)) break;
                ((ImageRequestListener)this.bar.getContext()).requestImage(this.bar.mode);
                break;
            }
            case R.id.note_editor_md_code: {
                this.bar.editHelper.toggleCodeBlock();
                break;
            }
            case R.id.note_editor_md_link: {
                this.bar.editHelper.insertLink();
                break;
            }
            case R.id.note_editor_md_quote: {
                this.bar.editHelper.toggleQuote();
                break;
            }
            case R.id.note_editor_md_list: {
                this.bar.editHelper.toggleList();
                break;
            }
            case R.id.note_editor_md_time: {
                this.bar.editHelper.insertDateTime();
                break;
            }
            case R.id.note_editor_md_title: {
                this.bar.editHelper.toggleHeader();
                break;
            }
            case R.id.note_editor_md_bold: {
                this.bar.editHelper.insertBold();
            }
        }
    }
}
