/*
 * Adapter for a RecyclerView over a list of NoteEntry objects held by reference. getItemCount is
 * the list size, and getItemViewType uses each entry's level as its view type, so entries at
 * different levels can be given different row kinds. A listener can be attached through
 * setListener or through the public field.
 */
package com.evnebex.sakernote.gui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evnebex.sakernote.model.NoteEntry;

import java.util.ArrayList;

/**
 * RecyclerView列表的适配器
 */
public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList items;
    public ItemListener listener;

    public RecyclerListAdapter(ArrayList items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater.from(parent.getContext());
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Every element must be a NoteEntry, or the cast throws ClassCastException.
     */
    @Override
    public int getItemViewType(int position) {
        //map positon to different types
        return ((NoteEntry) items.get(position)).getLevel();
    }
}
