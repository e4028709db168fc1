/*
 * Placeholder shown for an empty note list, with an image, title and content line set together
 * through setEmptyState.
 */
package com.evnebex.sakernote.gui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnebex.sakernote.R;

public class NoteListEmptyView extends LinearLayout {
    private ImageView imageView;
    private TextView titleText;
    private TextView contentText;

    public NoteListEmptyView(Context context) {
        super(context);
    }

    public NoteListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.note_list_empty_view, this);
        // The child views are found only here, so setEmptyState needs a view built from XML
        // through this constructor.
        initViews();
    }

    public NoteListEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initViews() {
        imageView = (ImageView) findViewById(R.id.noteListEmptyImg);
        titleText = (TextView) findViewById(R.id.noteListEmptyTitle);
        contentText = (TextView) findViewById(R.id.noteListEmptyContent);
    }

    public void setEmptyState(int resId, String title, String content) {
        // resId must be a drawable resource id; all three parts are replaced on each call.
        imageView.setImageResource(resId);
        titleText.setText(title);
        contentText.setText(content);
    }
}
