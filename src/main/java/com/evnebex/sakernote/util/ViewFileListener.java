package com.evnebex.sakernote.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 导出结果对话框的「查看图片」按钮：用其他应用打开导出的图片
 */
class ViewFileListener implements DialogInterface.OnClickListener {
    final ExportHelper owner;
    final String file;

    ViewFileListener(ExportHelper owner, String file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(file)), "image/*");
        // Android requires this flag when owner.context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.context.startActivity(intent);
    }
}
