/*
 * Builds four text-input AlertDialogs that differ only in title and in what the OK click hands to
 * InputCallback: nothing extra, an index or a list. Each method shows the dialog first and only
 * then fetches its positive button, since the button exists only after show. It then replaces that
 * button's listener, so OK no longer closes the dialog by itself and the callback receives the
 * dialog to dismiss. A focus listener on the EditText raises the soft keyboard.
 */
package com.evnebex.sakernote.gui.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;

import com.evnebex.sakernote.R;

import java.util.ArrayList;

public class InputDialogs {

    /**
     * 创建文件夹
     */
    public static void showNewFolderDialog(Context context, InputCallback callback) {
        //创建文件夹
        AppCompatEditText et = new AppCompatEditText(context);
        // Both buttons get null listeners: cancel keeps AlertDialog's default dismiss, and OK's
        // click handler is attached after show below.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(R.string.dia_title_newFolder)
                .setView(et)
                .setPositiveButton(R.string.dia_bt_ok, null)
                .setNegativeButton(R.string.dia_bt_cancel, null)
                .create();
        dialog.show();
        // Setting the listener on the button itself bypasses AlertDialog's auto-dismiss, so the
        // callback can keep the dialog open, for example on an empty name.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new NewFolderClickListener(et, callback, dialog));
        et.setOnFocusChangeListener(new NewFolderFocusListener(dialog));
    }

    /**
     * 移动时输入名称
     */
    public static void showMoveDialog(Context context, InputCallback callback) {
        AppCompatEditText et = new AppCompatEditText(context);
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(R.string.dia_title_newForMove)
                .setView(et)
                .setPositiveButton(R.string.dia_bt_ok, null)
                .setNegativeButton(R.string.dia_bt_cancel, null)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new MoveTextClickListener(et, callback, dialog));
        et.setOnFocusChangeListener(new MoveTextFocusListener(dialog));
    }

    /**
     * 移动时输入名称，回调时带上位置
     */
    public static void showMoveIndexedDialog(Context context, int index, InputCallback callback) {
        AppCompatEditText et = new AppCompatEditText(context);
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(R.string.dia_title_newForMove)
                .setView(et)
                .setPositiveButton(R.string.dia_bt_ok, null)
                .setNegativeButton(R.string.dia_bt_cancel, null)
                .create();
        dialog.show();
        // index passes through untouched as the callback's position argument.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new MoveIndexedClickListener(et, callback, dialog, index));
        et.setOnFocusChangeListener(new MoveFocusListener(dialog));
    }

    /**
     * 移动时输入名称，回调时带上列表
     */
    public static void showMoveListDialog(Context context, ArrayList list, InputCallback callback) {
        AppCompatEditText et = new AppCompatEditText(context);
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(R.string.dia_title_newForMove)
                .setView(et)
                .setPositiveButton(R.string.dia_bt_ok, null)
                .setNegativeButton(R.string.dia_bt_cancel, null)
                .create();
        dialog.show();
        // The list goes to the callback by reference, not as a copy.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new MoveListClickListener(et, callback, dialog, list));
        et.setOnFocusChangeListener(new MoveListFocusListener(dialog));
    }


}
