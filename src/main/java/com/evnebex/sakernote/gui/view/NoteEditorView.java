/*
 * Note editing screen that holds title and content fields, the info strip, the undo/Markdown
 * toolbar and the font-size bar, and passes calls through to them. The two-argument constructor
 * inflates the layout and wires the fields and bars in a fixed order; the owner then calls
 * bindContent to attach the toolbar to the content field and setMd to set the Markdown state,
 * which in turn shows or hides the toolbar's Markdown row.
 */
package com.evnebex.sakernote.gui.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evnebex.sakernote.R;

/**
 * 编辑界面
 */
public class NoteEditorView extends LinearLayout {
    private EditText titleEdit;
    private EditText contentEdit;
    public NoteEditorInfoView infoView;
    public NoteEditorBar editorBar;
    public NoteEditorFontBar fontBar;
    private ImageView mdToggle;
    private int md;

    public NoteEditorView(Context context) {
        super(context);
    }

    public NoteEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.note_editor_view, this);
        initEdits();
        initBar();
        initFontBar();
    }

    public NoteEditorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initEdits() {
        titleEdit = (EditText) findViewById(R.id.et1);
        contentEdit = (EditText) findViewById(R.id.et2);
        // The content field starts at the size the font bar saved, 16 if none; the title keeps its
        // layout size.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("initConfig", Context.MODE_PRIVATE);
        int fontSize = sharedPreferences.getInt("font_size", 16);
        contentEdit.setTextSize(fontSize);
    }

    //初始化工具栏
    private void initBar() {
        editorBar = (NoteEditorBar) findViewById(R.id.noteEditorBar);
    }

    final void toggleMd() {
        // Needs setMd first, since mdToggle is found there.
        md = (md==0)? 1:0;
        updateMd();
    }
    //如果值为1开启
    private void updateMd() {
        mdToggle.setImageResource((md==1)? R.drawable.info_md:R.drawable.info_unmd);
        if (md==1){
            // The Markdown row is built on first show with the content field the toolbar was
            // attached to, so bindContent must come before md is 1.
            editorBar.showMarkdownBar();
        } else {
            editorBar.hideMarkdownBar();
        }
    }

    public void initFontBar() {
        // The null check keeps a second call from rebinding the bar.
        if (fontBar == null) {
            fontBar = (NoteEditorFontBar) findViewById(R.id.noteEditorFontBar);
            fontBar.bindEditor(contentEdit);
            fontBar.hideSizeBar();
        }
    }

    /**
     * 加载
     *
     * @param md
     */
    public void setMd(int md) {
        this.md = md;
        // Looked up here rather than in the constructor, so toggleMd and updateMd depend on this
        // call.
        mdToggle = (ImageView) findViewById(R.id.toMarkdown);
        updateMd();
        mdToggle.setOnClickListener(new EditorViewClickListener(this));
    }
    /*插入Markdown图片到编辑器中*/
    public void setMarkdown(String path){
        editorBar.setMarkdown(path);
    }
    /**
     * 加载笔记信息
     * @param time 时间文本
     * @param num 数字文本
     * @param mark 笔记的收藏
     * @param top 笔记的置顶
     */

    public void setNoteInfo(String time, String num, int mark, int top) {
        infoView = (NoteEditorInfoView) findViewById(R.id.noteEditorInfoView);
        infoView.setInfo(time, num, mark, top);
    }

    public void focusTitle() {
        titleEdit.requestFocus();
    }

    public void setBarMode(int mode) {
        editorBar.setMode(mode);
    }

    public void bindContent(String content) {
        editorBar.attach(contentEdit, content);
    }

    public void focusContent() {
        contentEdit.requestFocus();
    }

    public boolean hasTitleFocus() {
        return titleEdit.hasFocus();
    }

    public String getContent() {
        return contentEdit.getText().toString();
    }

    public int getMd() {
        return md;
    }

    public String getTextSum() {
        // Removes runs of CR, LF, space and ideographic space and returns the length as text: "a
        // b\n c" becomes "abc", giving "3"; tabs are still counted.
        return String.valueOf(getContent().replaceAll("(\\r|\\n|\\r\\n| |\u3000)+", "").length());
    }

    public String getTitle() {
        return titleEdit.getText().toString();
    }

    public void setContent(String content) {
        // After bindContent this fires the toolbar's watcher and records an undo state.
        contentEdit.setText(content);
    }

    public void setTitle(String title) {
        titleEdit.setText(title);
    }
}
