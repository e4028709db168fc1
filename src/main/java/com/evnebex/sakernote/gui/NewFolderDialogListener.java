/*
 * Receives the name typed in the new-folder dialog and adds a folder with that name unless one
 * already exists, then reloads the list.
 */
package com.evnebex.sakernote.gui;

import android.app.Dialog;
import android.widget.Toast;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.gui.dialog.InputCallback;
import com.evnebex.sakernote.model.NoteEntry;

import java.util.ArrayList;

class NewFolderDialogListener implements InputCallback {
    final FolderManagerFragment outer;

    NewFolderDialogListener(FolderManagerFragment frag){
        outer = frag;
    }

    @Override
    public void onResult(Dialog dialog, String result, int position, ArrayList list) {
        // On a clash only a toast shows and the dialog is not dismissed, so the user can edit the
        // name and try again.
        if(outer.noteConfig.folderExists(result)){
            Toast.makeText(outer.getActivity(),R.string.rename_tip
                    ,Toast.LENGTH_LONG).show();
        }else {
            NoteEntry entry = new NoteEntry(result, "0", -1, 0, 1);
            outer.noteConfig.addFolder(entry);
            outer.refreshFolders();
            dialog.dismiss();
        }
    }
}
