/*
 * Compound row view that inflates its own layout, reads an icon, a text and two optional colour
 * strings from XML attributes, and pushes them into the inflated children. Each attribute-taking
 * constructor runs inflate, then readAttributes, then bindViews. bindViews depends on both earlier
 * steps: it looks up children that the inflation created and applies fields that readAttributes
 * filled.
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

public class AboutItem extends RelativeLayout{

    private Drawable icon;
    private String text;
    private String iconBgColor;
    private String textColor;
    private ImageView iconView;
    private ImageView iconBgView;
    private TextView textView;

    public AboutItem(Context context) {
        super(context);
    }

    public AboutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated children directly under this
        // RelativeLayout, so findViewById in bindViews can find them.
        LayoutInflater.from(getContext()).inflate(LayoutIds.about_item, this);
        readAttributes(attrs);
        bindViews();
    }

    public AboutItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(LayoutIds.about_item, this);
        readAttributes(attrs);
        bindViews();

    }

    private void bindViews()
    {
        // The casts assume the about_item layout gives imgIcon and imgBgIcon to ImageViews and
        // tvText to a TextView; a missing id returns null and fails on the first setter call.
        iconView = (ImageView) findViewById(ViewIds.imgIcon);
        textView = (TextView) findViewById(ViewIds.tvText);
        iconBgView = (ImageView) findViewById(ViewIds.imgBgIcon);

        iconView.setImageDrawable(icon);
        textView.setText(text);

        // Each colour is applied only when its attribute was set. A string such as "#3F51B5"
        // parses to an ARGB int, while an unparseable one makes Color.parseColor throw
        // IllegalArgumentException out of the constructor.
        if(iconBgColor != null)
            iconBgView.setColorFilter(Color.parseColor(iconBgColor));
        if(textColor != null)
            textView.setTextColor(Color.parseColor(textColor));
    }

    @SuppressWarnings("ResourceType")
    private void readAttributes(AttributeSet attrs) {
        // A TypedArray must not be read after recycle, so every value is copied into a field
        // first; getString and getDrawable yield null for attributes absent from the XML.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.AboutItem);
        icon = a.getDrawable(StyleableAttrs.AboutItem_aboutItemIcon);
        text = a.getString(StyleableAttrs.AboutItem_aboutItemText);
        iconBgColor = a.getString(StyleableAttrs.AboutItem_aboutItemIconBg);
        textColor = a.getString(StyleableAttrs.AboutItem_aboutItemTextColor);
        a.recycle();
    }

}
