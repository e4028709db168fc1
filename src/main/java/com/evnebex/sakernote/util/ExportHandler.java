/*
 * Finishes an image export on the thread that owns the handler. It closes the progress dialog and
 * then, by message code, shows the result or opens the share chooser for the path ExportTask
 * stored.
 */
package com.evnebex.sakernote.util;

import android.os.Handler;
import android.os.Message;

class ExportHandler extends Handler {
    final ExportHelper owner;

    ExportHandler(ExportHelper owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 0 shows the result and code 1 shares the file. Any other code does nothing and
        // leaves the progress dialog open.
        switch (msg.what) {
            case 0:
                if (owner.progressDialog.isShowing()) {
                    owner.progressDialog.dismiss();
                }
                System.gc();
                owner.showExportResult(owner.pendingPath);
                break;
            case 1:
                if (owner.progressDialog.isShowing()) {
                    owner.progressDialog.dismiss();
                }
                System.gc();
                owner.shareFile(owner.pendingPath);
                break;
            default:
                break;
        }
    }
}
