/*
 * Holds the seven child views of one note row, looked up once when the row is inflated, so
 * NoteListAdapter can refill recycled rows without searching again; the fields are package-private
 * for that adapter.
 */
package com.evnebex.sakernote.gui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnebex.sakernote.R;

/**
 * 笔记列表条目的视图持有者
 */
class NoteViewHolder {
    TextView titleView;
    TextView previewView;
    TextView timeView;
    TextView typeText;
    ImageView circleView;
    ImageView topView;
    ImageView typeImageView;

    /**
     * The view must be inflated from the note row layout; any id it lacks leaves that field null.
     */
    public NoteViewHolder(View convertView) {
        //初始化holder
        this.titleView = (TextView) convertView.findViewById(R.id.lv_item_title);
        this.previewView = (TextView) convertView.findViewById(R.id.lv_item_pre_content);
        this.timeView = (TextView) convertView.findViewById(R.id.lv_item_time);
        this.typeText = (TextView) convertView.findViewById(R.id.lv_item_type_text);
        this.circleView = (ImageView) convertView.findViewById(R.id.lv_item_circle);
        this.topView = (ImageView) convertView.findViewById(R.id.lv_item_top);
        this.typeImageView = (ImageView) convertView.findViewById(R.id.lv_item_type_img);
    }
}
