/*
 * Handles a tap in the move-to-folder list by making that folder the note's folder and showing it
 * in the title.
 */
package com.evnebex.sakernote.gui;

import android.content.DialogInterface;

class FolderPickListener implements DialogInterface.OnClickListener {
  final BaseNoteFragment fragment;

  FolderPickListener(BaseNoteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // which indexes getFolderNames, so that list must be in the order shown by
    // getFolderNamesArray.
    BaseNoteFragment.folderName = (String)this.fragment.noteDao.getFolderNames().get(which);
    this.fragment.titleView.setText(BaseNoteFragment.folderName);
    dialog.dismiss();
  }
}
