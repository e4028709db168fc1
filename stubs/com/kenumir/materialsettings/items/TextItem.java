/*
 * Small stand-in for the outside library MaterialSettings (com.kenumir.materialsettings),
 * written for this project: no registry serves the library. It keeps only what the app calls.
 */
package com.kenumir.materialsettings.items;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row built in code: a title. A click on the row tells the listener.
 */
public class TextItem extends LinearLayout {
    public interface OnClickListener {
        void onClick(TextItem item);
    }

    private OnClickListener listener;

    public TextItem(Context context, String title) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight((int) (56 * dp));
        setPadding((int) (16 * dp), (int) (8 * dp), (int) (16 * dp), (int) (8 * dp));
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
            setBackgroundResource(value.resourceId);
        }
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(titleView);
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(TextItem.this);
            }
        });
    }

    public void setOnClickListener(OnClickListener listener) { this.listener = listener; }
}
