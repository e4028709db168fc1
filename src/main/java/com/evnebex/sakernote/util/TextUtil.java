/*
 * Stateless static text helpers. truncate builds on firstLine, so both skip leading blank lines.
 */
package com.evnebex.sakernote.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文本工具：当前时间、标题和摘要
 */
public class TextUtil {

    /**
     * The current time in the given SimpleDateFormat pattern, e.g. "yy-MM-dd".
     */
    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * The first non-blank line, trimmed; "" when there is none.
     */
    public static String firstLine(String text) {
        // Splits on \r\n, \n or a lone \r, so text with any line-ending style splits the same way.
        for (String line : text.split("\\r?\\n|\\r")) {
            String trimmed = line.trim();
            if (trimmed.length() > 0) return trimmed;
        }
        return "";
    }

    /**
     * firstLine cut to at most n characters, never inside a surrogate pair.
     */
    public static String truncate(String text, int n) {
        String line = firstLine(text);
        if (line.length() <= n) return line;
        // Example: with n = 5 and a high surrogate at index 4, the result keeps 4 chars and drops
        // the whole pair. When the line is longer than n, n must be at least 1.
        int end = Character.isHighSurrogate(line.charAt(n - 1)) ? n - 1 : n;
        return line.substring(0, end);
    }
}
