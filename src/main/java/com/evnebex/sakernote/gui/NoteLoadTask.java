/*
 * Reloads the fragment's folders and posts the resulting folderList, with what set to 0, to the
 * fragment's handler, which handles it on that handler's thread.
 */
package com.evnebex.sakernote.gui;

import android.os.Message;

class NoteLoadTask implements Runnable {
  final FolderManagerFragment fragment;

  NoteLoadTask(FolderManagerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    this.fragment.reloadFolders();
    Message msg = new Message();
    msg.what = 0;
    msg.obj = this.fragment.folderList;
    this.fragment.handler.sendMessage(msg);
  }
}
