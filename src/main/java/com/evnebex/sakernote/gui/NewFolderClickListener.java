/*
 * Handles the new-folder button of the move-to-folder dialog by opening a name input whose
 * callback reaches the fragment through this listener.
 */
package com.evnebex.sakernote.gui;

import android.content.DialogInterface;

import com.evnebex.sakernote.gui.dialog.InputDialogs;

class NewFolderClickListener implements DialogInterface.OnClickListener {
  final BaseNoteFragment fragment;

  NewFolderClickListener(BaseNoteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    InputDialogs.showMoveDialog(this.fragment.getActivity(), new NewFolderCallback(this));
  }
}
