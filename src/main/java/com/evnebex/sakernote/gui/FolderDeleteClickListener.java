/*
 * Opens the delete dialog for the folder bound to a row when its delete view is tapped, reaching
 * the fragment through the adapter's outer field.
 */
package com.evnebex.sakernote.gui;

import android.view.View;

import com.evnebex.sakernote.model.NoteEntry;

class FolderDeleteClickListener implements View.OnClickListener {
    final FolderListAdapter adapter;
    final NoteEntry folder;

    FolderDeleteClickListener(FolderListAdapter fl,NoteEntry nt){
        adapter=fl;
        folder=nt;
    }

    @Override
    public void onClick(View view){
        adapter.outer.showDeleteFolderDialog(folder.getName());
    }
}
