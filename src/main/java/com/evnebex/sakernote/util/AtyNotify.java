/*
 * Saves the clipboard as a note in onCreate and finishes at once, without setting any layout.
 */
package com.evnebex.sakernote.util;

import android.app.Activity;
import android.os.Bundle;

/**
 * 通知栏「复制」按钮：把剪贴板内容存为笔记后立即关闭
 */
public class AtyNotify extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotifyHelper.saveClipboardNote(getApplicationContext());
        finish();
    }
}
