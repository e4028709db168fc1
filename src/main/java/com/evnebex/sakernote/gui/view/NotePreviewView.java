/*
 * Markdown preview pane: a scroll view with a Markdown view, plus a preview bar set up on first
 * use. setSource feeds text and an optional base directory to the Markdown view, showPreview shows
 * the bar and binds it to this pane's views, and getScrollYofSv and scrollPreviewTo read and set
 * the scroll offset.
 */
package com.evnebex.sakernote.gui.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.evnebex.sakernote.R;

import java.io.File;

public class NotePreviewView extends LinearLayout {
    private MarkDownView markdownView;
    ScrollView scrollView;
    private NotePreviewBar previewBar;

    public NotePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.note_editor_preview, this);
        scrollView = (ScrollView) findViewById(R.id.previewView);
        markdownView = (MarkDownView) findViewById(R.id.markdownView);
    }

    public NotePreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void clearPreview() {
        markdownView.clearView();
    }

    public void scrollPreviewTo(int position) {
        // Posting defers the scroll to the UI thread's queue, so it runs after work already queued
        // there, such as laying out newly set content.
        scrollView.post(new ScrollRunnable(this, position));
    }


    public void showPreview(String path) {
        // The first call finds, shows and wires the bar once; later calls only make it visible
        // again if it was gone.
        if (previewBar == null) {
            previewBar = (NotePreviewBar) findViewById(R.id.notePreviewBar);
            previewBar.setVisibility(VISIBLE);
            previewBar.initViews();
        } else if (previewBar.getVisibility() == GONE) {
            previewBar.setVisibility(VISIBLE);
        }
        previewBar.bind(path, scrollView, markdownView);
    }
    /*设置Markdown文本，uri不为空时设置目录*/
    public void setSource(String markdown, Uri parentFileUri) {
        markdownView.setStringSource(markdown);
        File directory = null;
        // A null uri leaves setDirSource uncalled; otherwise the uri's path is used as the
        // directory.
        if (parentFileUri != null) {
            directory = new File(parentFileUri.getPath());
        }
        if (null != directory) {
            markdownView.setDirSource(directory);
        }
    }

    public int getScrollYofSv() {
        return scrollView.getScrollY();
    }
}
