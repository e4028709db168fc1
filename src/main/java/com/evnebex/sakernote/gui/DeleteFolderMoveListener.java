/*
 * Handles the move choice of the delete dialog by opening the combine dialog, so the folder is
 * merged into another one instead of being deleted outright.
 */
package com.evnebex.sakernote.gui;

import android.content.DialogInterface;

import com.evnebex.sakernote.database.NoteManager;

class DeleteFolderMoveListener implements DialogInterface.OnClickListener {
    final FolderManagerFragment outer;
    final String folderName;

    DeleteFolderMoveListener(FolderManagerFragment frag,String name){
        outer = frag;
        folderName = name;
    }

    @Override
    public void onClick(DialogInterface dialogInterface,int i){
        outer.showCombineDialog(folderName);
        NoteManager.currentFolder = "默认";
    }
}
