/*
 * Receives a dialog's typed text and the dialog, plus the position or list the dialog was opened
 * with, or else 0 or null.
 */
package com.evnebex.sakernote.gui.dialog;

import android.app.Dialog;

import java.util.ArrayList;

/**
 * 功能对话框回调
 */
public interface InputCallback {
    void onResult(Dialog dialog, String result, int position, ArrayList list);
}
