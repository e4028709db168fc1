/*
 * Holds the start (inclusive) and end (exclusive) offsets of one editor line, as computed by
 * MarkdownEditor.getLineRange.
 */
package com.evnebex.sakernote.util;

/**
 * 当前编辑框中单行文本对象
 */
class LineRange {
    final MarkdownEditor owner;
    int start;
    int end;
    public LineRange(MarkdownEditor owner, int start, int end) {
        this.owner = owner;
        this.start = start;
        this.end = end;
    }
}
