/*
 * Applies a reloaded folder list on the thread whose looper the handler is bound to; message code
 * 0 copies folderList into the adapter and other codes are ignored.
 */
package com.evnebex.sakernote.gui;

import android.os.Handler;
import android.os.Message;

class ReloadHandler extends Handler{
    final FolderManagerFragment outer;

    ReloadHandler(FolderManagerFragment frag){
        outer=frag;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Folder list reloaded: push it into the adapter
                outer.folderAdapter.replaceItems(outer.folderList);
                break;
            default:
        }
    }
}
