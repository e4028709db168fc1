/*
 * Forwards the OK click to the callback with the typed text and the index fixed at construction,
 * passing null for the list.
 */
package com.evnebex.sakernote.gui.dialog;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

/**
 * 确定按钮监听，将输入内容和位置交给回调
 */
final class MoveIndexedClickListener implements View.OnClickListener {

    final AppCompatEditText inputText;
    final InputCallback callback;
    final AlertDialog dialog;
    final int index;

    MoveIndexedClickListener(AppCompatEditText inputText, InputCallback cb, AlertDialog d, int idx) {
        this.inputText = inputText;
        this.callback = cb;
        this.dialog = d;
        this.index = idx;
    }

    @Override
    public void onClick(View v) {
        // The dialog is not dismissed here; that is left to the callback, which receives it.
        callback.onResult(dialog, inputText.getText().toString(), this.index, null);
    }
}
