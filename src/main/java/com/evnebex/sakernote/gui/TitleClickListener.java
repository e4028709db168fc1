/*
 * Opens the move-to-folder dialog when the note's title bar is tapped.
 */
package com.evnebex.sakernote.gui;

import android.view.View;

class TitleClickListener implements View.OnClickListener {
  final BaseNoteFragment fragment;

  TitleClickListener(BaseNoteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    this.fragment.showMoveFolderDialog();
  }
}
