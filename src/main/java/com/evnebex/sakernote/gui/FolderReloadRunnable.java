package com.evnebex.sakernote.gui;

import android.os.Message;

class FolderReloadRunnable implements Runnable {
  final FolderManagerFragment fragment;

  FolderReloadRunnable(FolderManagerFragment fragment) {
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
