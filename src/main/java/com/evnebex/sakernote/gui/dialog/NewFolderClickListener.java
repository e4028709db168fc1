/*
 * Passes the typed folder name to the callback on OK, with 0 and null for the unused arguments.
 */
package com.evnebex.sakernote.gui.dialog;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

/**
 * 新建文件夹确定按钮监听，将输入内容交给回调
 */
final class NewFolderClickListener implements View.OnClickListener {

    final AppCompatEditText inputText;
    final InputCallback callback;
    final AlertDialog dialog;

    NewFolderClickListener(AppCompatEditText inputText, InputCallback cb, AlertDialog d) {
        this.inputText = inputText;
        this.callback = cb;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        // The dialog stays open here; the callback receives it and decides whether to dismiss it.
        callback.onResult(dialog, inputText.getText().toString(), 0, null);
    }
}
