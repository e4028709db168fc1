/*
 * Receives the name typed in the new-folder dialog. A name that already exists shows a toast and
 * leaves the dialog open. A new name is added as a folder, made the note's folder and shown in the
 * title, and then the dialog closes.
 */
package com.evnebex.sakernote.gui;

import android.app.Dialog;
import android.widget.Toast;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.gui.dialog.InputCallback;
import com.evnebex.sakernote.model.NoteEntry;

import java.util.ArrayList;

class NewFolderCallback implements InputCallback {
  final NewFolderClickListener listener;

  NewFolderCallback(NewFolderClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onResult(Dialog dialog, String input, int which, ArrayList sel) {
    NoteEntry newFolder;
    if(this.listener.fragment.noteConfig.folderExists(input)) {
      Toast.makeText(this.listener.fragment.getActivity(), R.string.rename_tip, Toast.LENGTH_LONG).show();
    } else {
      newFolder = new NoteEntry(input, "0", -1, 0, 1);
      this.listener.fragment.noteConfig.addFolder(newFolder);
      BaseNoteFragment.folderName = input;
      this.listener.fragment.titleView.setText(BaseNoteFragment.folderName);
      dialog.dismiss();
    }
  }
}
