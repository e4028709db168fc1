/*
 * Bar under a Markdown preview with cancel and save buttons, both handed to
 * PreviewBarClickListener. bind stores the note source, scroll view and Markdown view supplied by
 * NotePreviewView, and exportImage renders that Markdown view to an image through ExportHelper.
 */
package com.evnebex.sakernote.gui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.util.ExportHelper;

public class NotePreviewBar extends LinearLayout {
    private TextView cancelButton;
    private TextView saveButton;
    LinearLayout barLayout;
    String source;
    private ScrollView scroll;
    private MarkDownView markdownView;

    public NotePreviewBar(Context context) {
        super(context);
    }

    public NotePreviewBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor inflates; initViews must still be called to find and wire the
        // buttons.
        LayoutInflater.from(getContext()).inflate(R.layout.note_preview_bar, this);
    }

    public NotePreviewBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    final void exportImage(String title) {
        // Exports markdownView as an image named after title, so bind must have run first.
        new ExportHelper(getContext()).exportImageAsync(markdownView, title, 0);
    }

    public void initViews() {
        barLayout = (LinearLayout) findViewById(R.id.notePreviewBar);
        cancelButton = (TextView) findViewById(R.id.note_preview_pic_cancel);
        saveButton = (TextView) findViewById(R.id.note_preview_pic_save);
        cancelButton.setOnClickListener(new PreviewBarClickListener(this));
        saveButton.setOnClickListener(new PreviewBarClickListener(this));
    }

    /**
     * Called on every showPreview, so later binds replace the earlier views and source.
     */
    public void bind(String source, ScrollView scroll, MarkDownView markDownView) {
        this.scroll = scroll;
        markdownView = markDownView;
        this.source = source;
    }
}
