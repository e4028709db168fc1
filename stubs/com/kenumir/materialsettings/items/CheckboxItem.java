/*
 * Small stand-in for the outside library MaterialSettings (com.kenumir.materialsettings),
 * written for this project: no registry serves the library. It keeps only what the app calls.
 */
package com.kenumir.materialsettings.items;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row built in code: a title with a check box at its end. A click on the row
 * toggles the box and tells the listener; {@link #setChecked} does not.
 */
public class CheckboxItem extends LinearLayout {
    public interface OnCheckedChangeListener {
        void onCheckedChange(CheckboxItem item, boolean isChecked);
    }

    private final CheckBox checkBox;
    private OnCheckedChangeListener listener;

    public CheckboxItem(Context context, String title) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight((int) (56 * dp));
        setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
            setBackgroundResource(value.resourceId);
        }
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        checkBox = new CheckBox(context);
        // The row takes the clicks.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.setChecked(!checkBox.isChecked());
                if (listener != null) listener.onCheckedChange(CheckboxItem.this, checkBox.isChecked());
            }
        });
    }

    public void setChecked(boolean checked) { checkBox.setChecked(checked); }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) { this.listener = listener; }
}
