/*
 * Starts the rename dialog for the row's folder when its name is tapped, reaching the fragment
 * through the adapter's outer field.
 */
package com.evnebex.sakernote.gui;

import android.view.View;

import com.evnebex.sakernote.model.NoteEntry;

class FolderNameClickListener implements View.OnClickListener{
    final FolderListAdapter adapter;
    final NoteEntry folder;

    FolderNameClickListener(FolderListAdapter fl,NoteEntry nt){
        adapter=fl;
        folder=nt;
    }

    @Override
    public void onClick(View view){
        adapter.outer.renameFolder(folder.getName());
    }
}
