/*
 * Frame layout that records the left, top and right system window insets into a four-slot array
 * and lets only the bottom inset reach the framework's default handling, so children are padded at
 * the bottom alone. Two paths do this: fitSystemWindows on KitKat and later, and
 * onApplyWindowInsets on API 20 and later.
 */
package com.evnebex.sakernote.gui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * Keeps the left, top and right system window insets for {@link #getInsets()} instead of
 * applying them as padding; only the bottom inset is passed on.
 */
public final class InsetFrameLayout extends FrameLayout {

    /**
     * Slots 0 to 2 hold left, top and right in pixels; slot 3 is never written and stays 0.
     */
    private int[] insets = new int[4];

    public InsetFrameLayout(Context context) {
        super(context);

    }

    public InsetFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InsetFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.insets[0] = insets.left;
            this.insets[1] = insets.top;
            this.insets[2] = insets.right;
            // Zeroing the three sides in the passed Rect before super runs leaves only the bottom
            // inset to be applied as padding.
            insets.left = insets.top = insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            this.insets[0] = insets.getSystemWindowInsetLeft();
            this.insets[1] = insets.getSystemWindowInsetTop();
            this.insets[2] = insets.getSystemWindowInsetRight();
            // For example left 0, top 63, right 0, bottom 126 stores 0, 63 and 0, and passes (0,
            // 0, 0, 126) on.
            return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0,
                    insets.getSystemWindowInsetBottom()));
        }
        return insets;
    }

    /**
     * Returns the live array, not a copy, so its values change when new insets arrive.
     */
    public final int[] getInsets() {
        return insets;
    }

}
