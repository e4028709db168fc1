/*
 * Compound title view. A constructor with an AttributeSet inflates account_title into itself,
 * reads icon, text and two colour strings from the AccountTitle styleable into fields, and then
 * has initViews apply them once to the icon and text children.
 */
package com.evnebex.accountmodule;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AccountTitle extends RelativeLayout {
  /**
   * Raw attribute strings; they are parsed with Color.parseColor only when present.
   */
  private String iconColor, textColor;

  private String text;

  private Drawable icon;

  private ImageView iconView;
  private TextView textView;

  public AccountTitle(Context context) {
    super(context);
  }

  public AccountTitle(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(getContext()).inflate(LayoutIds.account_title, this);
    // readAttributes must precede initViews, which only copies the fields it fills into the child
    // views.
    readAttributes(attrs);
    initViews();
  }

  public AccountTitle(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(getContext()).inflate(LayoutIds.account_title, this);
    readAttributes(attrs);
    initViews();
  }

  private void initViews() {
    iconView = (ImageView) findViewById(ViewIds.imgIcon);
    textView = (TextView) findViewById(ViewIds.tvText);
    iconView.setImageDrawable(icon);
    // The colour filter goes on the icon itself, so a value such as "#00FF00" tints the drawable
    // green. When iconColor is null the drawable keeps its own colours.
    if (iconColor != null)
      iconView.setColorFilter(Color.parseColor(iconColor));
    textView.setText(text);
    if (textColor != null)
      textView.setTextColor(Color.parseColor(textColor));
  }

  private void readAttributes(AttributeSet attrs) {
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.AccountTitle);
    icon = typedArray.getDrawable(StyleableIds.AccountTitle_accountTitleIcon);
    text = typedArray.getString(StyleableIds.AccountTitle_accountTitleText);
    textColor = typedArray.getString(StyleableIds.AccountTitle_accountTitleTextColor);
    iconColor = typedArray.getString(StyleableIds.AccountTitle_accountTitleIconColor);
    // Recycle only after the last get call; the fields already hold the read values.
    typedArray.recycle();
  }
}
