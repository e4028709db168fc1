/*
 * Editor toolbar bound to a note's content EditText that keeps an undo/redo history and an
 * optional Markdown button row. attach wires the undo and redo buttons and seeds a HistoryStack
 * with the starting text; from then on, each text change the bar did not cause itself is recorded
 * as an EditorState through the TextWatcher callbacks. undo and redo move through the stack and
 * write the chosen state back, using the ignoreChange flag so that write is not recorded again.
 * The Markdown row is built on first show and needs attach to have run.
 */
package com.evnebex.sakernote.gui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.util.EditorState;
import com.evnebex.sakernote.util.HistoryStack;
import com.evnebex.sakernote.util.MarkdownEditor;

/**
 * 编辑器工具栏 提供撤销、重做功能
 */
public class NoteEditorBar extends RelativeLayout implements TextWatcher {
    private RelativeLayout editorBar;
    private HorizontalScrollView markdownBar;
    private ImageView undoButton;
    private ImageView redoButton;
    private EditText editText;
    private HistoryStack undoManager;
    /**
     * Set just before the bar writes a history state into the editor; cleared by the next
     * afterTextChanged.
     */
    private boolean ignoreChange;
    MarkdownEditor editHelper;
    int mode = 0;


    public NoteEditorBar(Context context) {
        super(context);
    }

    public NoteEditorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.note_editor_bar, this);
    }

    public NoteEditorBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void setTextAndSelection(String text, int selection) {
        // setText fires the TextWatcher, so callers that must not record this write set
        // ignoreChange first.
        editText.setText(text);
        editText.setSelection(selection);
    }

    /**
     * 绑定eidtText,初始化Image按钮,初始化
     */
    private void setupEditor(EditText editText, String content) {
        editorBar = (RelativeLayout) findViewById(R.id.noteEditorBar);
        undoButton = (ImageView) findViewById(R.id.note_editor_undo);
        redoButton = (ImageView) findViewById(R.id.note_editor_redo);
        undoButton.setOnClickListener(new NoteEditorBarClickListener(this));
        redoButton.setOnClickListener(new NoteEditorBarClickListener(this));
        setEditor(editText);
        undoManager = new HistoryStack(new EditorState(content, 0));
        // The text is set before the listener is added below, so loading the note is not recorded
        // as an edit; the cursor lands at the end, e.g. position 3 for "abc".
        setText(undoManager.peekCurrent().getText());
        editText.addTextChangedListener(this);
        updateUndoButtons();
    }

    private void setText(String text) {
        setTextAndSelection(text, text.length());
    }
    private void initMarkdownBar(){
        markdownBar=(HorizontalScrollView) findViewById(R.id.note_editor_md_bar);
        ImageView title=(ImageView) findViewById(R.id.note_editor_md_title);
        ImageView list=(ImageView) findViewById(R.id.note_editor_md_list);
        ImageView image=(ImageView) findViewById(R.id.note_editor_md_image);
        ImageView bold=(ImageView) findViewById(R.id.note_editor_md_bold);
        ImageView quote=(ImageView) findViewById(R.id.note_editor_md_quote);
        ImageView suojin=(ImageView) findViewById(R.id.note_editor_md_suojin);
        ImageView time=(ImageView) findViewById(R.id.note_editor_md_time);
        ImageView link=(ImageView) findViewById(R.id.note_editor_md_link);
        ImageView code=(ImageView) findViewById(R.id.note_editor_md_code);
        title.setOnClickListener(new NoteEditorBarClickListener(this));
        list.setOnClickListener(new NoteEditorBarClickListener(this));
        image.setOnClickListener(new NoteEditorBarClickListener(this));
        bold.setOnClickListener(new NoteEditorBarClickListener(this));
        quote.setOnClickListener(new NoteEditorBarClickListener(this));
        suojin.setOnClickListener(new NoteEditorBarClickListener(this));
        time.setOnClickListener(new NoteEditorBarClickListener(this));
        link.setOnClickListener(new NoteEditorBarClickListener(this));
        code.setOnClickListener(new NoteEditorBarClickListener(this));
        // The Markdown helper is bound to editText, which is null until attach has run;
        // setMarkdown works only after this has been called through showMarkdownBar.
        editHelper=new MarkdownEditor(editText);
    }

    final void undo() {
        // Must be set before the stack moves, since applyUndoState's setText raises the change
        // event that would otherwise push the restored state as a new one.
        ignoreChange = true;
        undoManager.undo();
        applyUndoState();
    }

    private void applyUndoState() {
        // Restores both the text and the cursor position of the stack's current state.
        setTextAndSelection(undoManager.peekCurrent().getText(), undoManager.peekCurrent().getSelection());
    }

    final void redo() {
        ignoreChange = true;
        undoManager.redo();
        applyUndoState();
    }
    /**
     * update门前状态图标
     */
    private void updateUndoButtons() {
        // Enabled state and icon both follow the counts: a count above 0 enables the button and
        // shows the undo or redo drawable, 0 disables it and shows the unundo or unredo one.
        undoButton.setEnabled(undoManager.getUndoCount()>0);
        redoButton.setEnabled(undoManager.getRedoCount()>0);
        if(undoManager.getUndoCount()>0){
            undoButton.setImageResource(R.drawable.undo);
        } else {
            undoButton.setImageResource(R.drawable.unundo);
        }
        if (undoManager.getRedoCount()>0){
            redoButton.setImageResource(R.drawable.redo);
        } else {
            redoButton.setImageResource(R.drawable.unredo);
        }
    }

    private void setEditor(EditText editText) {
        this.editText = editText;
    }

    public void show() {
        // editorBar is found in setupEditor, so show and hide need attach first.
        editorBar.setVisibility(VISIBLE);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void attach(EditText editText, String content) {
        setupEditor(editText, content);
    }
    /* 插入Markdown图片*/

    public void setMarkdown(String path) {
        // Needs showMarkdownBar to have run once, since editHelper is created there.
        editHelper.insertImage(path);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 未忽略改变时，把全部字符和当前选择位置(无则为0)记入撤销栈；
     * 否则只把忽略标志设置为false。最后刷新按钮状态。
     *
     * @param editable
     */
    @Override
    public void afterTextChanged(Editable editable) {

        if (!ignoreChange) {
            // Storing 0 for a -1 end keeps the recorded cursor a usable index for setSelection
            // when the state is restored.
            int selection = editText.getSelectionEnd();
            if (-1 == selection) {
                selection = 0;
            }
            undoManager.recordState(new EditorState(editable.toString(), selection));
        } else {
            // The flag covers one change event only: the one raised by applyUndoState.
            ignoreChange = false;
        }
        // Runs on both paths so the buttons reflect a new record as well as an undo or redo.
        updateUndoButtons();
    }

    public void hide() {
        editorBar.setVisibility(GONE);
    }
    /**
     * 显示
     */
    public void showMarkdownBar(){
        // The first show builds the row and its helper; later shows only change visibility.
        if(markdownBar==null)
            initMarkdownBar();
        markdownBar.setVisibility(VISIBLE);
    }

    /**
     * 隐藏
     */

    public void hideMarkdownBar(){
        // Before the first show there is no row, so hiding does nothing.
        if(markdownBar!=null)
            markdownBar.setVisibility(GONE);
    }
}
