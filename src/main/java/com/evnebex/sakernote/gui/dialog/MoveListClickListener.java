/*
 * Forwards the OK click with the typed text and the list given at construction, using 0 as the
 * position.
 */
package com.evnebex.sakernote.gui.dialog;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import java.util.ArrayList;

/**
 * 确定按钮监听，将输入内容和列表交给回调
 */
final class MoveListClickListener implements View.OnClickListener {

    final AppCompatEditText inputText;
    final InputCallback callback;
    final AlertDialog dialog;
    final ArrayList list;

    MoveListClickListener(AppCompatEditText inputText, InputCallback cb, AlertDialog d, ArrayList list) {
        this.inputText = inputText;
        this.callback = cb;
        this.dialog = d;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        // The text may be empty; nothing is checked here, and the dialog stays open unless the
        // callback dismisses it.
        callback.onResult(dialog, inputText.getText().toString(), 0, this.list);
    }
}
