/*
 * Raises the soft keyboard for its dialog when the watched input field gains focus.
 */
package com.evnebex.sakernote.gui.dialog;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;

/**
 * 监听焦点，弹出软键盘
 */
final class MoveFocusListener implements View.OnFocusChangeListener {
    final AlertDialog dialog;

    MoveFocusListener(AlertDialog d) {
        this.dialog = d;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does nothing, so the always-visible mode set on first focus stays on the
        // dialog's window.
        if (hasFocus)
            //弹出软键盘
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
