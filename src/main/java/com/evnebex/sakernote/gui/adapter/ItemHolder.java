/*
 * Wraps one inflated row so a list adapter can recycle it. The constructor inflates the layout and
 * stores the holder as the root view's tag, and obtain either builds a new holder or reads that
 * tag back from a recycled view. findView caches child lookups by id in a SparseArray, and the set
 * methods go through it and return the holder so calls can be chained.
 */
package com.evnebex.sakernote.gui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用Adapter中的ViewHolder,方便查找子View
 */
public class ItemHolder {
    private int position;
    private View rootView;
    private final SparseArray views;

    private ItemHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray();
        rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        rootView.setTag(this);
    }

    /**
     * A recycled convertView must have come from this method, since its tag is cast straight to
     * ItemHolder; layoutId matters only for a fresh row.
     */
    public static ItemHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        //convertView为空时新建，否则复用其中的Holder
        return (convertView == null) ? new ItemHolder(context, parent, layoutId, position) : (ItemHolder) convertView.getTag();
    }

    public View getRootView() {
        return rootView;
    }

    public View findView(int id) {
        View view = (View) views.get(id);
        // Only non-null views count as cached, so an id the layout lacks is searched again on
        // every call.
        if (view == null) {
            view = rootView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public ItemHolder setImage(int viewId, int imageId) {
        ((ImageView) findView(viewId)).setImageResource(imageId);
        return this;
    }

    public ItemHolder setText(int viewId, String textValue) {
        ((TextView) findView(viewId)).setText(textValue);
        return this;
    }

    public ItemHolder setBackgroundColor(int viewId, String textValue) {
        findView(viewId).setBackgroundColor(Color.parseColor(textValue));
        return this;
    }


}
