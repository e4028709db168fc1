package com.evnebex.sakernote.gui;

import android.content.Context;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.database.NoteManager;
import com.evnebex.sakernote.gui.adapter.BaseItemAdapter;
import com.evnebex.sakernote.gui.adapter.ItemHolder;
import com.evnebex.sakernote.model.NoteEntry;

import java.util.ArrayList;

/**
 * Binds each drawer NoteEntry to a row with its icon, name and note count, and highlights the row
 * whose name equals the static NoteManager.currentFolder.
 */
class DrawerListAdapter extends BaseItemAdapter {
    final DrawerListFragment owner;

    DrawerListAdapter(DrawerListFragment owner, Context context, ArrayList items, int layoutId) {
        super(context, items, layoutId);
        this.owner = owner;
    }

    public void bindDrawerItem(ItemHolder holder, NoteEntry item) {

        // The count field shows getNoteCount as text.
        holder.setImage(R.id.drawer_lv_img, item.getIcon());
        holder.setText(R.id.drawer_lv_name, item.getName());
        holder.setText(R.id.drawer_lv_count, String.valueOf(item.getNoteCount()));
        // The match is by exact name, so every entry whose name equals the current folder gets the
        // highlight.
        if(item.getName().equals(NoteManager.currentFolder)){
            holder.setBackgroundColor(R.id.drawer_lv_back, "#f0f0f0");
        } else {
            // A fully transparent color; because both branches set a background, each bind
            // overwrites whatever background the row had before.
            holder.setBackgroundColor(R.id.drawer_lv_back, "#00000000");
        }
    }

    @Override
    public void bindView(ItemHolder holder, Object item) {
        // Every item must be a NoteEntry, otherwise this cast throws.
        bindDrawerItem(holder, (NoteEntry) item);
    }
}
