/*
 * Holds the app's AccountItem and AccountTitle styleable arrays and their attribute indices under
 * one package name. Each index is a position in the array declared just above it and has no
 * meaning with any other array.
 */
package com.evnebex.accountmodule;

import com.evnebex.sakernote.R;

/**
 * Styleable arrays and indices read by AccountItem and AccountTitle, taken from the app's
 * generated R (res/values/attrs.xml).
 */
public final class StyleableIds {
  /**
   * Passed to obtainStyledAttributes; the four indices below pick entries out of the TypedArray it
   * returns.
   */
  public static final int[] AccountItem = R.styleable.AccountItem;
  public static final int AccountItem_accountItemIcon = R.styleable.AccountItem_accountItemIcon;
  public static final int AccountItem_accountItemText = R.styleable.AccountItem_accountItemText;
  public static final int AccountItem_accountItemIconBg = R.styleable.AccountItem_accountItemIconBg;
  public static final int AccountItem_accountItemTextColor = R.styleable.AccountItem_accountItemTextColor;

  public static final int[] AccountTitle = R.styleable.AccountTitle;
  public static final int AccountTitle_accountTitleIcon = R.styleable.AccountTitle_accountTitleIcon;
  public static final int AccountTitle_accountTitleText = R.styleable.AccountTitle_accountTitleText;
  public static final int AccountTitle_accountTitleTextColor = R.styleable.AccountTitle_accountTitleTextColor;
  public static final int AccountTitle_accountTitleIconColor = R.styleable.AccountTitle_accountTitleIconColor;

  /**
   * The private constructor keeps other classes from creating instances, so only the static fields
   * are used.
   */
  private StyleableIds() {
  }
}
