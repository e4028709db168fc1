/*
 * WebView chrome client holding a MarkDownView; onProgressChanged has an empty body, so progress
 * updates have no effect.
 */
package com.evnebex.sakernote.gui.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MarkDownWebChromeClient extends WebChromeClient {
    final MarkDownView markDownView;

    MarkDownWebChromeClient(MarkDownView markDownView) {
        this.markDownView = markDownView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
