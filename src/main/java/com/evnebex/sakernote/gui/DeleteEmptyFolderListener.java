/*
 * Deletes a folder that holds no notes once the user confirms, reloads the folder list and points
 * the current folder back at the hard-coded default name.
 */
package com.evnebex.sakernote.gui;

import android.content.DialogInterface;

import com.evnebex.sakernote.database.NoteManager;

class DeleteEmptyFolderListener implements DialogInterface.OnClickListener {
    final FolderManagerFragment outer;
    final String folderName;

    DeleteEmptyFolderListener(FolderManagerFragment frag,String name){
        outer = frag;
        folderName = name;
    }

    @Override
    public void onClick(DialogInterface dialogInterface,int i){
        outer.noteConfig.deleteEmptyFolder(folderName);
        outer.refreshFolders();
        NoteManager.currentFolder = "默认";
    }
}
