/*
 * Merges this folder into a target picked from a list dialog, then reloads the folder list, shows
 * a toast and resets the current folder to the hard-coded default name.
 */
package com.evnebex.sakernote.gui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.database.NoteManager;

import java.util.ArrayList;

class CombineFolderListener implements DialogInterface.OnClickListener {
    final FolderManagerFragment outer;
    final String folderName;

    CombineFolderListener(FolderManagerFragment frag,String name){
        outer = frag;
        folderName = name;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Rebuilt with the same call showCombineDialog used, so index i picks the tapped row only
        // as long as the list order has not changed since the dialog was built.
        ArrayList<String> targets = outer.noteConfig.getMoveTargets(folderName);
        String targetName = targets.get(i);
        outer.noteConfig.combineFolders(targetName,folderName);
        outer.refreshFolders();
        Toast.makeText(outer.getActivity(),R.string.dia_combine_tip,Toast.LENGTH_SHORT).show();
        NoteManager.currentFolder = "默认";
    }
}
