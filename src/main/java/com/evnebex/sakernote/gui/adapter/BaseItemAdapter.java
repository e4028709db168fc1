/*
 * Binds a list of arbitrary objects to one row layout for list-style views, leaving per-row
 * binding to subclasses. getView asks ItemHolder for a holder, which inflates layoutId for a fresh
 * row or recovers the holder stored on a recycled row, then hands that holder and the row's item
 * to bindView. The items list is held by reference, and addItem, removeItem and replaceItems
 * change it and then call notifyDataSetChanged so the view redraws.
 */
package com.evnebex.sakernote.gui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 通用Adapter，需要指定item布局资源id，其他细节之后绑定
 */
public abstract class BaseItemAdapter extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected ArrayList items;
    protected final int layoutId;

    public BaseItemAdapter(Context context, ArrayList items, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.layoutId = layoutId;
    }

    private ItemHolder obtainHolder(int position, View convertView, ViewGroup parent) {
        return ItemHolder.obtain(context, convertView, parent, layoutId, position);
    }

    public abstract void bindView(ItemHolder holder, Object obj);

    /**
     * Index must lie in 0..size, or ArrayList throws IndexOutOfBoundsException; 0 inserts at the
     * top.
     */
    public void addItem(Object obj, int index) {
        items.add(index, obj);
        notifyDataSetChanged();
    }

    public void removeItem(int index) {
        items.remove(index);
        notifyDataSetChanged();
    }

    public void replaceItems(ArrayList elements) {
        items.clear();
        items.addAll(elements);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //取得Holder后交给子类绑定数据
        ItemHolder holder = obtainHolder(position, convertView, parent);
        bindView(holder, getItem(position));
        return holder.getRootView();
    }

}
