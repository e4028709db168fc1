/*
 * Holds the app's AboutItem and AboutTitle styleable arrays and their attribute indices under one
 * package name. Each index is a position in the array declared just above it and has no meaning
 * with any other array.
 */
package com.evnebex.aboutmodule;

import com.evnebex.sakernote.R;

/**
 * Styleable arrays and indices read by AboutItem and AboutTitle, taken from the app's generated R
 * (res/values/attrs.xml).
 */
public final class StyleableAttrs {

    /**
     * Passed to obtainStyledAttributes; the four indices below pick entries out of the TypedArray
     * it returns.
     */
    public static final int[] AboutItem = R.styleable.AboutItem;
    public static final int AboutItem_aboutItemIcon = R.styleable.AboutItem_aboutItemIcon;
    public static final int AboutItem_aboutItemText = R.styleable.AboutItem_aboutItemText;
    public static final int AboutItem_aboutItemIconBg = R.styleable.AboutItem_aboutItemIconBg;
    public static final int AboutItem_aboutItemTextColor = R.styleable.AboutItem_aboutItemTextColor;

    public static final int[] AboutTitle = R.styleable.AboutTitle;
    public static final int AboutTitle_aboutTitleIcon = R.styleable.AboutTitle_aboutTitleIcon;
    public static final int AboutTitle_aboutTitleText = R.styleable.AboutTitle_aboutTitleText;
    public static final int AboutTitle_aboutTitleTextColor = R.styleable.AboutTitle_aboutTitleTextColor;
    public static final int AboutTitle_aboutTitleIconColor = R.styleable.AboutTitle_aboutTitleIconColor;

    /**
     * The private constructor keeps other classes from creating instances, so only the static
     * fields are used.
     */
    private StyleableAttrs() {
    }
}
