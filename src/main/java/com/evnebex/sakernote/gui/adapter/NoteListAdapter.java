/*
 * Renders notes into a ListView row layout and tracks which row positions are selected. getView
 * reuses a NoteViewHolder kept in the row's tag, writes the title, preview and a time string, then
 * resets the row's icons and recolors its circle drawable from the note's mark, annex, top and
 * type flags. Selection is a SparseBooleanArray of positions that holds only true entries, so its
 * size is the selected count. Every change to the selection or to the notes list calls
 * notifyDataSetChanged.
 */
package com.evnebex.sakernote.gui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.database.NoteManager;
import com.evnebex.sakernote.model.NoteDetail;
import com.evnebex.sakernote.util.TextUtil;
import com.evnebex.sakernote.util.ThemeColors;

import java.util.ArrayList;

/**
 * ListView中笔记列表的适配器
 */
public class NoteListAdapter extends ArrayAdapter {

    /**
     * Captured once when the adapter is built, not per row; getView compares note dates to it by
     * plain string equality, so they match only when written in this same yy-MM-dd form.
     */
    private String today = TextUtil.formatNow("yy-MM-dd");
    LayoutInflater inflater;
    /**
     * The same list object is handed to ArrayAdapter, so changes made through this field and
     * through the superclass affect one list.
     */
    ArrayList<NoteDetail> notes;//条目所包含的界面显示信息
    private SparseBooleanArray selected = new SparseBooleanArray();//选择的条目
    Context context;

    GradientDrawable colorBackground;


    public NoteListAdapter(Context context, int resources, ArrayList notes) {
        super(context, resources, notes);
        this.context = context;
        this.notes = notes;
        this.inflater = LayoutInflater.from(context);
    }

    public void clearSelection() {
        selected = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * A position not in the array reads as false, so the first toggle selects it and the second
     * removes it; toggling 3 twice leaves getSelectedCount at 0.
     */
    public void toggleSelection(int position) {
        setSelected(position, !selected.get(position));
    }

    public void setSelected(int position, boolean value) {
        // False entries are deleted rather than stored, so selected.size() counts only selected
        // rows.
        if (value) {
            selected.put(position, value);
        } else {
            selected.delete(position);
        }
        notifyDataSetChanged();
    }

    public void removeNote(NoteDetail note) {
        notes.remove(note);
        notifyDataSetChanged();
    }

    public void replaceNotes(ArrayList list) {
        notes.clear();
        notes.addAll(list);
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return selected.size();
    }

    /**
     * Returns the live array, not a copy; clearSelection swaps in a new array, so a reference
     * taken earlier stops tracking.
     */
    public SparseBooleanArray getSelected() {
        return selected;
    }

    @Override
    public void clear() {
        notes.clear();
        notifyDataSetChanged();
    }

    @Override
    public void remove(Object object) {
        removeNote((NoteDetail) object);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //绑定数据到View
        NoteViewHolder holder;
        if (convertView == null) {
            //convertView如果为null，则表示不可复用
            convertView = inflater.inflate(R.layout.adapter_notelist, parent, false);
            //实现Holder复用，减少每次创建对象开销，提升效率
            holder = new NoteViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NoteViewHolder) convertView.getTag();
        }

        // mutate() gives this row's drawable its own state, so the setColor calls below recolor
        // only this circle and not every row inflated from the same resource.
        colorBackground = (GradientDrawable) holder.circleView.getDrawable().mutate();
        //左侧设为灰色
        holder.titleView.setText(notes.get(position).getTitle());
        colorBackground.setColor(Color.parseColor(ThemeColors.grayColor));
        //根据排序方式显示时间
        switch (NoteManager.sortOrder) {
            case "top desc,modify_time desc":
            case "top desc,modify_time":
                // With either modify-time order, a modify date equal to today shows the modify time instead.
                if (this.today.equals(notes.get(position).getModifyDate())) {
                    holder.timeView.setText(notes.get(position).getModifyHms());
                } else {
                    holder.timeView.setText(notes.get(position).getModifyDate());
                }
                break;
            default:
                // Any other sort order does the same check with the create date and time.
                if (this.today.equals(notes.get(position).getCreateDate())) {
                    holder.timeView.setText(notes.get(position).getCreateHms());
                } else {
                    holder.timeView.setText(notes.get(position).getCreateDate());
                }
        }
        //内容预览
        holder.previewView.setText(notes.get(position).getPreContent());
        //类型文字
        holder.typeText.setText(notes.get(position).getTitle());
        //隐藏TypeImage
        holder.typeImageView.setImageResource(R.color.trans);
        //隐藏topView
        holder.topView.setImageResource(R.color.trans);
        //已标记
        if (notes.get(position).getMark() != 0) {
            // Circle colors override in order: gray, yellow, blue, green, pink. A note with
            // nonzero mark and top ends green but keeps the marked icon.
            colorBackground.setColor(Color.parseColor(ThemeColors.yellowColor));
            // The type text is cleared to make room for the marked icon; the type 2 branch below
            // clears it again for locked notes.
            holder.typeText.setText("");
            holder.typeImageView.setImageResource(R.drawable.marked2);
        }
        if (notes.get(position).getAnnex() != 0) {
            colorBackground.setColor(Color.parseColor(ThemeColors.blueColor));
        }
        //置顶
        if (notes.get(position).getTop() != 0) {
            colorBackground.setColor(Color.parseColor(ThemeColors.greenColor));
            // Recycled rows had this icon reset to transparent above, so only pinned notes show
            // it.
            holder.topView.setImageResource(R.drawable.toped);
        }
        //加密
        switch (notes.get(position).getType()) {
            // Only type 2 is handled: it masks the preview, shows the locked icon and sets pink
            // last, overriding the mark, annex and top colors.
            case 2:
                holder.previewView.setText("***************");
                holder.typeText.setText("");
                holder.typeImageView.setImageResource(R.drawable.locked);
                colorBackground.setColor(Color.parseColor(ThemeColors.pinkColor));
                break;
        }
        //选择背景
        convertView.setBackgroundColor(selected.get(position) ? ThemeColors.notifyBackground : Color.TRANSPARENT);
        return convertView;
    }

}
