package com.evnebex.sakernote.gui.adapter;

/**
 * RecyclerView每一项的监听器
 */
public interface ItemListener {
}
