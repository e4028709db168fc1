/*
 * A WebView that shows markdown by loading a local HTML page and then calling that page's
 * showMarkdown function. setStringSource installs a page client holding the text and loads the
 * page. When loading ends, that client calls loadContent, which escapes the text into a JS string
 * literal and passes it along with a base URL built from dirSource.
 */
package com.evnebex.sakernote.gui.view;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.File;

/**
 * Renders markdown with the page assets/markdown.html, which holds the marked renderer.
 */
public class MarkDownView extends WebView {
    private static final String PAGE_URL = "file:///android_asset/markdown.html";
    /** Folder that relative image paths in the markdown start from; null for none. */
    private File dirSource;

    public MarkDownView(Context context) {
        this(context, null);
    }

    public MarkDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // Images of notes are files on the device.
        settings.setAllowFileAccess(true);
        setWebChromeClient(new MarkDownChromeClient(this));
    }

    /**
     * Loads the page; once it has loaded, MarkDownPageClient hands the text to loadContent.
     */
    public void setStringSource(String markdown) {
        // Each call installs a new client, so the text delivered is the one from the latest call;
        // null becomes empty text.
        setWebViewClient(new MarkDownPageClient(this, markdown == null ? "" : markdown));
        loadUrl(PAGE_URL);
    }

    /** Takes effect at the next render, e.g. the one of the page being loaded. */
    public void setDirSource(File dir) {
        dirSource = dir;
    }

    /**
     * Calls the page's showMarkdown with text as a JS string literal: MarkDownPageClient has
     * already turned line breaks into \n and double quotes into \"; other backslashes
     * are doubled here so they stay text.
     */
    void loadContent(String text) {
        // Example: a\b becomes a\\b, which the page reads back as a\b, while the \n and \" from
        // the page client are left alone. U+2028 and U+2029 are written as escapes because a raw
        // one ends a JS string literal.
        String literal = text.replaceAll("\\\\(?![n\"])", "\\\\\\\\")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        // The trailing slash makes the folder usable as a base for relative paths; the base is ""
        // when no folder is set.
        String base = dirSource == null ? "" : Uri.fromFile(dirSource).toString() + "/";
        String js = "showMarkdown(\"" + literal + "\", \"" + base + "\")";
        // evaluateJavascript exists from KITKAT on; older versions run the call as a javascript:
        // URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(js, null);
        } else {
            loadUrl("javascript:" + js);
        }
    }
}
