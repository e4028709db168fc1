/*
 * Info strip above a note editor showing its time and a count text, with two icon buttons for the
 * note's mark and top flags, each wired to an InfoViewClickListener. setInfo loads both flags and
 * texts and refreshes the icons, the toggles flip one flag and its icon, and the owner reads the
 * flags back through getMarkFlag and getTopFlag.
 */
package com.evnebex.sakernote.gui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnebex.sakernote.R;

public class NoteEditorInfoView extends LinearLayout {
    /**
     * Flags hold 0 or 1 after a toggle; setInfo stores whatever it is given.
     */
    private int mark;
    private int top;
    private TextView timeText;
    private TextView numText;
    private ImageView topButton;
    private ImageView markButton;

    public NoteEditorInfoView(Context context) {
        super(context);
    }

    public NoteEditorInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.note_editor_info_view, this);
        // Views and listeners exist only when built through this constructor.
        initViews();
    }

    public NoteEditorInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initViews() {
        timeText = (TextView) findViewById(R.id.noteEditorInfoTime);
        numText = (TextView) findViewById(R.id.noteEditorInfoNum);
        topButton = (ImageView) findViewById(R.id.noteEditorInfoTop);
        markButton = (ImageView) findViewById(R.id.noteEditorInfoMark);
        topButton.setOnClickListener(new InfoViewClickListener(this));
        markButton.setOnClickListener(new InfoViewClickListener(this));
    }

    final void toggleMark() {
        // Any non-zero value counts as set, so 1 or 2 both become 0.
        mark = (mark==0) ? 1:0;
        updateMarkIcon();
    }

    final void toggleTop() {
        top = (top==0) ? 1:0;
        updateTopIcon();
    }

    private void updateMarkIcon() {
        // The icon follows the same rule: 0 shows the unmarked drawable, anything else the marked
        // one.
        markButton.setImageResource((mark==0)? R.drawable.info_unmark:R.drawable.info_mark);
    }

    private void updateTopIcon() {
        topButton.setImageResource((top==0)? R.drawable.info_untop:R.drawable.info_top);
    }

    public void setInfo(String time, String text, int mark, int top) {
        this.mark = mark;
        this.top = top;
        setTime(time);
        setNum(text);
        updateMarkIcon();
        updateTopIcon();
    }

    public int getMarkFlag() {
        return mark;
    }

    public int getTopFlag() {
        return top;
    }

    public void setNum(String num) {
        numText.setText(num);
    }

    public void setTime(String time) {
        timeText.setText(time);
    }
}
