/*
 * Bridges the notification color dialog to NotifyHelper: the index of the tapped item is saved and
 * applied through setNotifyColor, then the dialog is closed.
 */
package com.evnebex.sakernote.util;

import android.content.Context;
import android.content.DialogInterface;

class ColorChoiceListener implements DialogInterface.OnClickListener {
    final NotifyHelper owner;
    final Context context;

    ColorChoiceListener(NotifyHelper owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        owner.setNotifyColor(context, which);
        dialogInterface.dismiss();
    }
}
