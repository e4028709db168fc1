/*
 * Chrome client that keeps a MarkDownView reference; its progress callback is empty, so load
 * progress reaches it and is ignored.
 */
package com.evnebex.sakernote.gui.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MarkDownChromeClient extends WebChromeClient {
    final MarkDownView markDownView;

    MarkDownChromeClient(MarkDownView markDownView) {
        this.markDownView = markDownView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
