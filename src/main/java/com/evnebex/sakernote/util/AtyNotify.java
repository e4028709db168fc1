package com.evnebex.sakernote.util;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

/**
 * 通知栏「复制」按钮：把剪贴板内容存为笔记后立即关闭
 */
public class AtyNotify extends Activity {
    private boolean saved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Android 10 only the focused window may read the clipboard.
        if (Build.VERSION.SDK_INT < 29) saveAndFinish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) saveAndFinish();
    }

    private void saveAndFinish() {
        if (saved) return;
        saved = true;
        NotifyHelper.saveClipboardNote(getApplicationContext());
        finish();
    }
}
