/*
 * Raises the soft keyboard for the folder-name dialog when its input field gains focus.
 */
package com.evnebex.sakernote.gui.dialog;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;

/**
 * 新建文件夹输入框监听
 */
final class NewFolderFocusListener implements View.OnFocusChangeListener {
    final AlertDialog dialog;

    NewFolderFocusListener(AlertDialog d) {
        this.dialog = d;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does nothing, so the always-visible keyboard mode remains on the dialog's
        // window.
        if (hasFocus)
            //弹出软键盘
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
