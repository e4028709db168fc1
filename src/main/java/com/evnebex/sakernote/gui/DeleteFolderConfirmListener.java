/*
 * Handles the delete choice for a folder that still holds notes: deletes the folder, reloads the
 * list, shows a toast and resets the current folder to the hard-coded default name.
 */
package com.evnebex.sakernote.gui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.database.NoteManager;

class DeleteFolderConfirmListener implements DialogInterface.OnClickListener {
    final FolderManagerFragment outer;
    final String folderName;

    DeleteFolderConfirmListener(FolderManagerFragment frag,String name){
        outer = frag;
        folderName = name;
    }

    @Override
    public void onClick(DialogInterface dialogInterface,int i){
        outer.noteConfig.deleteFolder(folderName);
        outer.refreshFolders();
        Toast.makeText(outer.getActivity(),R.string.dia_delFolder_toDel_tip,Toast.LENGTH_SHORT).show();
        NoteManager.currentFolder = "默认";
    }
}
