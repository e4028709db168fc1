/*
 * Reorders folders when a drag in the list ends, then saves the new order; dropping at the same
 * position saves nothing.
 */
package com.evnebex.sakernote.gui;

import com.mobeta.android.dslv.DragSortListView.DropListener;
import com.evnebex.sakernote.model.NoteEntry;

class FolderDropListener implements DropListener {
    final FolderManagerFragment outer;

    FolderDropListener(FolderManagerFragment frag){
        outer = frag;
    }

    @Override
    public void drop(int from, int to) {
        if(from!=to){
            // Move the dragged folder and persist the new order
            NoteEntry folder = (NoteEntry)outer.folderAdapter.getItem(from);
            outer.folderAdapter.removeItem(from);
            outer.folderAdapter.addItem(folder,to);
            outer.saveFolderOrder(outer.folderAdapter);
        }
    }
}
