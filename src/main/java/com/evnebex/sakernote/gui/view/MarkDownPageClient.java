package com.evnebex.sakernote.gui.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Passes the note text into the loaded page once loading has finished.
 */
class MarkDownPageClient extends WebViewClient {
    final MarkDownView owner;
    final String content;

    MarkDownPageClient(MarkDownView owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // escape line breaks and double quotes so the text can be passed into the page script
        String srcNew = this.content.replaceAll("(\\r|\\n|\\r\\n)+", "\\\\n\\\\n");
        String contentNew = srcNew.replaceAll("\"", "\\\\\"");
        this.owner.loadContent(contentNew);
    }
}
