/*
 * Forwards the OK click with only the typed text, sending 0 as the position and null as the list.
 */
package com.evnebex.sakernote.gui.dialog;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

/**
 * 确定按钮监听，将输入内容交给回调
 */
final class MoveTextClickListener implements View.OnClickListener {

    final AppCompatEditText inputText;
    final InputCallback callback;
    final AlertDialog dialog;

    MoveTextClickListener(AppCompatEditText inputText, InputCallback cb, AlertDialog d) {
        this.inputText = inputText;
        this.callback = cb;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        // An empty field yields an empty string, which is passed on untrimmed, and the dialog
        // stays open for the callback to close.
        callback.onResult(dialog, inputText.getText().toString(), 0, null);
    }
}
