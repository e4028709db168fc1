package com.evnebex.sakernote.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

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
        if (file == null || !new File(file).isFile()) {
            Toast.makeText(owner.context, "图片不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(file)), "image/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            owner.context.startActivity(intent);
        } catch (RuntimeException e) {
            // no viewer installed, or file: uris refused (API 24+ with a newer targetSdk)
            Toast.makeText(owner.context, "无法打开图片：" + file, Toast.LENGTH_LONG).show();
        }
    }
}
