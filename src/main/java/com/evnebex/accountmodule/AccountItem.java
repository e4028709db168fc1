/*
 * Compound row view. A constructor that receives an AttributeSet inflates the account_item layout
 * into itself and copies four AccountItem styleable attributes into fields. initViews then finds
 * the three child views and pushes those values onto them once; nothing updates the children
 * afterwards.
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

public class AccountItem extends RelativeLayout {
  /**
   * Colours are kept as raw attribute strings and only become colour ints through Color.parseColor
   * in initViews.
   */
  private String iconBgColor, textColor;

  private String text;

  private Drawable icon;

  private ImageView iconView, iconBgView;
  private TextView textView;

  public AccountItem(Context context) {
    super(context);
  }

  public AccountItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(getContext()).inflate(LayoutIds.account_item, this);
    // Inflation must come first so findViewById in initViews can find the children. readAttributes
    // must run before initViews because initViews only copies the fields readAttributes fills.
    readAttributes(attrs);
    initViews();
  }

  public AccountItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(getContext()).inflate(LayoutIds.account_item, this);
    readAttributes(attrs);
    initViews();
  }

  private void initViews() {
    iconView = (ImageView) findViewById(ViewIds.imgIcon);
    textView = (TextView) findViewById(ViewIds.tvText);
    iconBgView = (ImageView) findViewById(ViewIds.imgBgIcon);
    iconView.setImageDrawable(icon);
    textView.setText(text);
    // A null string means the attribute was absent, so the layout's own look is kept. A value such
    // as "#FF0000" becomes an opaque red tint, while text Color.parseColor cannot read throws
    // IllegalArgumentException out of the constructor.
    if (iconBgColor != null)
      iconBgView.setColorFilter(Color.parseColor(iconBgColor));
    if (textColor != null)
      textView.setTextColor(Color.parseColor(textColor));
  }

  private void readAttributes(AttributeSet attrs) {
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.AccountItem);
    icon = typedArray.getDrawable(StyleableIds.AccountItem_accountItemIcon);
    text = typedArray.getString(StyleableIds.AccountItem_accountItemText);
    iconBgColor = typedArray.getString(StyleableIds.AccountItem_accountItemIconBg);
    textColor = typedArray.getString(StyleableIds.AccountItem_accountItemTextColor);
    // Recycling hands the TypedArray back to the framework, so it must follow the last read; the
    // values already copied into fields stay usable.
    typedArray.recycle();
  }
}
