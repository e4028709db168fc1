/*
 * Applies Markdown formatting to an EditText by inserting markers at the cursor, or at the start
 * or end of the cursor's line. Line-based actions read the whole text, find the current line with
 * getLineRange and check its prefix. They return false when the marker is already there and true
 * after inserting it. Nothing is ever removed, so the toggle methods only add markers.
 */
package com.evnebex.sakernote.util;

import android.text.Editable;
import android.widget.EditText;

public class MarkdownEditor {
    private final EditText editText;


    public MarkdownEditor(EditText editText) {
        this.editText = editText;
    }

    //编辑器插入文本方法
    protected void insertText(int position, String text) {
        Editable editable = editText.getEditableText();
        if (position < 0 || position >= editable.length())
            //在最后新增文本
            editable.append(text);
        else //在指定位置插入文本
            editable.insert(position, text);
    }

    public boolean toggleHeader() {
        String theText = editText.getText().toString();
        LineRange range = getLineRange(theText);
        String line = theText.substring(range.start, range.end);
        if (line.startsWith("###### "))
            return false;
        // A plain line gets "# " by inserting the space and then the hash at the same start. A
        // line already starting with "#" gets one more hash, so "## a" becomes "### a". A
        // six-level heading followed by a space is left alone.
        if (!line.startsWith("#")) insertText(range.start, " ");
        insertText(range.start, "#");
        return true;
    }

    public boolean insertImage(String filepath) {
        String theText = editText.getText().toString();
        LineRange range = getLineRange(theText);
        // The image link is placed after the current line, on its own line, with a newline before
        // and after.
        insertText(range.end, "\n![image](" + filepath + ")\n");
        return true;
    }


    /**
     * Scans backward from the cursor to just after the previous newline, and forward to the next
     * newline or the end of the text. Example: for "ab\ncd" with the cursor at 4, start is 3 and
     * end is 5, giving the line "cd". Empty text gives 0 to 0.
     */
    protected LineRange getLineRange(String aText) {
        LineRange aResult;
        if ("".equals(aText))//当前编辑框为空
            aResult = new LineRange(this, 0, 0);
        else {
            aResult = new LineRange(this, -1, -1);
            //找<R>的代码：
            //背景 ＝》点击一横行后，当前光标所在位置，计算一下，找到前后包含<R>的位置
            //（1）初始化光标所在的
            int aPos = getCursorPosition();

            while (aPos > 0) {
                if (aText.charAt(aPos - 1) == '\n') break;
                aPos--;
            }
            aResult.start = aPos;
            //（2）
            aPos = getCursorPosition();
            while (aPos < aText.length()) {
                if (aText.charAt(aPos) == '\n') break;
                aPos++;
            }
            aResult.end = aPos;

        }
        return aResult;
    }

    /**
     * Inserts a single "**" at the cursor, without wrapping or selecting any text.
     */
    public boolean insertBold() {
        insertText(getCursorPosition(), "**");
        return true;
    }


    public boolean toggleList() {
        String theText = editText.getText().toString();
        LineRange range = getLineRange(theText);
        String line = theText.substring(range.start, range.end);
        // The check includes the space, so a line starting with "-x" still gets a marker.
        if (line.startsWith("- "))//已是列表项
            return false;
        else  //打开list
            insertText(range.start, "- ");
        return true;
    }

    public boolean toggleQuote() {
        String theText = editText.getText().toString();
        LineRange range = getLineRange(theText);
        String line = theText.substring(range.start, range.end);
        if (line.startsWith("> ")) return false;
        insertText(range.start, "> ");
        return true;
    }

    public boolean toggleIndent() {
        String theText = editText.getText().toString();
        LineRange range = getLineRange(theText);
        String line = theText.substring(range.start, range.end);
        if (line.startsWith("　　")) return false;
        insertText(range.start, "　　");//插入两个全角空格
        return true;
    }

    public boolean insertDateTime() {
        String dateTime = TextUtil.formatNow("yyyy年MM月dd日 HH:mm");
        insertText(getCursorPosition(), " " + dateTime + " ");
        return true;
    }

    public boolean insertLink() {
        insertText(getCursorPosition(), "[link](http://)");
        // the cursor stays behind the inserted text
        int length = getCursorPosition();
            editText.setSelection(length - 1, length - 1);
            return true;
    }


    public boolean toggleCodeBlock() {
        String theText = editText.getText().toString();
        LineRange range = getLineRange(theText);
        String line = theText.substring(range.start, range.end);
        if (line.startsWith("```")) return false;
        else {
            // The inserted block is newline, fence, newline, newline, fence, newline: 10
            // characters in all.
            insertText(getCursorPosition(), "\n```\n\n```\n");
            int length = getCursorPosition();
            // With the cursor after the insertion, going back 5 lands between the two middle
            // newlines, on the empty line inside the fence.
            editText.setSelection(length - 5, length - 5);
            return true;
        }
    }


    /**
     * Returns the selection start, which is -1 when the EditText has no selection; insertText then
     * appends.
     */
    protected int getCursorPosition() {
        return editText.getSelectionStart();
    }



}
