/*
 * Compound heading view built like AboutItem: it inflates about_title into itself, reads an icon,
 * a text and two optional colour strings from XML attributes, and applies them to the inflated
 * icon and text. The constructors must run inflate, then readAttributes, then bindViews, because
 * bindViews needs both the children and the filled fields.
 */
package com.evnebex.aboutmodule;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AboutTitle extends RelativeLayout{

    private Drawable icon;
    private String text;
    private String textColor;
    private String iconColor;
    private ImageView iconView;
    private TextView textView;

    public AboutTitle(Context context) {
        super(context);
    }

    public AboutTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(LayoutIds.about_title, this);
        readAttributes(attrs);
        bindViews();
    }

    public AboutTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(LayoutIds.about_title, this);
        readAttributes(attrs);
        bindViews();
    }

    private void bindViews()
    {
        iconView = (ImageView) findViewById(ViewIds.imgIcon);
        textView = (TextView) findViewById(ViewIds.tvText);

        iconView.setImageDrawable(icon);
        // Unlike AboutItem, the tint goes onto the icon itself, with no separate background view.
        // The int overload of setColorFilter composes in SRC_ATOP mode, so the drawable keeps its
        // own shape and alpha.
        if(iconColor != null)
            iconView.setColorFilter(Color.parseColor(iconColor));
        textView.setText(text);
        if(textColor != null)
            textView.setTextColor(Color.parseColor(textColor));
    }

    @SuppressWarnings("ResourceType")
    private void readAttributes(AttributeSet attrs) {
        // An absent attribute reads as null: the colour checks in bindViews skip it, and a null
        // drawable just leaves the ImageView empty. After recycle the array must not be touched
        // again.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.AboutTitle);
        icon = a.getDrawable(StyleableAttrs.AboutTitle_aboutTitleIcon);
        text = a.getString(StyleableAttrs.AboutTitle_aboutTitleText);
        textColor = a.getString(StyleableAttrs.AboutTitle_aboutTitleTextColor);
        iconColor = a.getString(StyleableAttrs.AboutTitle_aboutTitleIconColor);
        a.recycle();
    }

}
