/*
 * Raises the soft keyboard for its dialog when the input field gains focus.
 */
package com.evnebex.sakernote.gui.dialog;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;

/**
 * 输入框焦点监听，弹出软键盘
 */
final class MoveTextFocusListener implements View.OnFocusChangeListener {
    final AlertDialog dialog;

    MoveTextFocusListener(AlertDialog d) {
        this.dialog = d;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus acts; losing it leaves the always-visible keyboard mode in place on
        // the window.
        if (hasFocus)
            //弹出软键盘
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
