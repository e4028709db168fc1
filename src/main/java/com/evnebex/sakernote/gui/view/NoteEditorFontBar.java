/*
 * Font-size bar for the note content editor that steps the size by one and saves it in the
 * initConfig preferences under font_size, the same key NoteEditorView reads when it sets the
 * starting size. bindEditor gives it the editor and the bar container, and initViews then wires
 * the buttons and shows the current size; ready is false between the two calls and true after
 * initViews.
 */
package com.evnebex.sakernote.gui.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnebex.sakernote.R;

public class NoteEditorFontBar extends RelativeLayout {

    /**
     * Content text size, read as sp by setTextSize(float); 16 unless a saved value exists.
     */
    private int fontSize = 16;
    private EditText editor;
    private RelativeLayout sizeBar;
    private TextView sizeText;
    public boolean ready;

    public NoteEditorFontBar(Context context) {
        super(context);
    }

    public NoteEditorFontBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.note_editor_font_bar, this);
        // The saved size is loaded only in this constructor; the others keep 16.
        loadFontSize();
    }

    public NoteEditorFontBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void putPreference(String key, int value) {
        SharedPreferences.Editor editor = getContext().getSharedPreferences("initConfig", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        // apply writes in the background, so each step persists without blocking the click.
        editor.apply();
    }

    private void loadFontSize() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("initConfig", Context.MODE_PRIVATE);
        fontSize = sharedPreferences.getInt("font_size", 16);
    }

    final void decreaseFontSize() {
        // Stops at 1, as 0 or less is no size. Each step is saved at once. Needs bindEditor and
        // initViews to have run, as editor and sizeText are set there.
        if (fontSize <= 1) return;
        fontSize = fontSize - 1;
        editor.setTextSize(fontSize);
        putPreference("font_size", fontSize);
        sizeText.setText(String.valueOf(fontSize));
    }

    final void increaseFontSize() {
        // No upper bound here: 16 becomes 17, is applied to the editor, saved and shown.
        fontSize = fontSize + 1;
        editor.setTextSize(fontSize);
        putPreference("font_size", fontSize);
        sizeText.setText(String.valueOf(fontSize));
    }

    public void initViews() {
        ImageView reduce = (ImageView) findViewById(R.id.note_editor_font_size_reduce);
        sizeText = (TextView) findViewById(R.id.note_editor_font_size);
        ImageView increase = (ImageView) findViewById(R.id.note_editor_font_size_increase);
        ImageView close = (ImageView) findViewById(R.id.note_editor_font_size_close);
        reduce.setOnClickListener(new FontBarClickListener(this));
        // Shows the size loaded at construction, before any button press.
        sizeText.setText(String.valueOf(fontSize));
        increase.setOnClickListener(new FontBarClickListener(this));
        close.setOnClickListener(new FontBarClickListener(this));
        ready = true;
    }

    public void bindEditor(EditText editText) {
        editor = editText;
        sizeBar = (RelativeLayout) findViewById(R.id.note_editor_font_size_bar);
        // Rebinding resets ready until initViews runs again.
        ready = false;
    }

    public void showSizeBar() {
        // Before bindEditor sizeBar is null, so showing or hiding does nothing.
        if (sizeBar != null) {
            sizeBar.setVisibility(VISIBLE);
        }
    }

    public void hideSizeBar() {
        if (sizeBar != null) {
            sizeBar.setVisibility(GONE);
        }
    }
}
