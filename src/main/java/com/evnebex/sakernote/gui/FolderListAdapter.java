/*
 * Binds each folder row to its name and note count; tapping the name starts a rename and tapping
 * the delete view opens the delete dialog, both through the fragment in outer.
 */
package com.evnebex.sakernote.gui;

import android.content.Context;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.gui.adapter.BaseItemAdapter;
import com.evnebex.sakernote.gui.adapter.ItemHolder;
import com.evnebex.sakernote.model.NoteEntry;

import java.util.ArrayList;

class FolderListAdapter extends BaseItemAdapter{
    final FolderManagerFragment outer;

    FolderListAdapter(FolderManagerFragment frag,Context cont,ArrayList list,int layout){
        super(cont,list,layout);
        outer = frag;
    }

    @Override
    public void bindView(ItemHolder holder,Object object){
        // Items must be NoteEntry objects; anything else fails this cast.
        bindFolder(holder, (NoteEntry) object);
    }

    public void bindFolder(ItemHolder holder,final NoteEntry entry){
        holder.setText(R.id.mgr_folder_item_name,entry.getName());
        holder.setText(R.id.mgr_folder_item_count,String.valueOf(entry.getNoteCount()));
        // New listeners are made at each bind so a reused row acts on the entry it now shows.
        holder.findView(R.id.mgr_folder_item_name).setOnClickListener(
                new FolderNameClickListener(this,entry));
        holder.findView(R.id.mgr_folder_item_delete).setOnClickListener(
                new FolderDeleteClickListener(this,entry));
    }

}
