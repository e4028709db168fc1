/*
 * Both fields are final and set only in the constructor, so a snapshot never changes once it has
 * been made.
 */
package com.evnebex.sakernote.util;

/**
 * 编辑框的一次快照：全部文本和光标位置，由 HistoryStack 保存
 */
public class EditorState {
    private final String text;
    private final int selection;

    public EditorState(String text, int selection) {
        this.text = text;
        this.selection = selection;
    }

    public String getText() {
        return text;
    }

    public int getSelection() {
        return selection;
    }
}
