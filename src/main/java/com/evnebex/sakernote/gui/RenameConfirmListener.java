/*
 * Confirms the rename dialog: an unchanged name just closes it, a name already in use shows a
 * toast and keeps the dialog open, and any other name renames the folder and reloads the list.
 */
package com.evnebex.sakernote.gui;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.database.NoteManager;

class RenameConfirmListener implements View.OnClickListener {
    final FolderManagerFragment outer;
    final EditText nameInput;
    final String oldName;
    final AlertDialog dialog;

    RenameConfirmListener(FolderManagerFragment frag,EditText edit,String name,AlertDialog dia){
        outer = frag;
        nameInput = edit;
        oldName = name;
        dialog = dia;
    }

    @Override
    public void onClick(View view) {
        String newName = nameInput.getText().toString();
        // The comparison is exact, so a change only in letter case counts as a new name and goes
        // through the existence check.
        if(newName.equals(oldName)){
            dialog.dismiss();
            return;
        }
        if(outer.noteConfig.folderExists(newName)){
            Toast.makeText(outer.getActivity(),R.string.rename_tip
                    ,Toast.LENGTH_LONG).show();
        }else {
            // New name is passed first and old name second.
            outer.noteConfig.renameFolder(newName, oldName);
            outer.refreshFolders();
            // Keeps the current folder pointing at the renamed folder when that is the one shown.
            if (oldName.equals(NoteManager.currentFolder)) NoteManager.currentFolder = newName;
            dialog.dismiss();
        }
    }
}
