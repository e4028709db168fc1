/*
 * Forces the soft keyboard to show when the rename input gains focus, by setting the dialog
 * window's input mode; losing focus changes nothing.
 */
package com.evnebex.sakernote.gui;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;

class RenameFocusListener implements View.OnFocusChangeListener {
    final FolderManagerFragment outer;
    final AlertDialog dialog;

    RenameFocusListener(FolderManagerFragment frag,AlertDialog dia){
        outer = frag;
        dialog = dia;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        if(focused){
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
