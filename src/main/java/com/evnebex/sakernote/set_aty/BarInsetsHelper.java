/*
 * Reads every bar size once, in the constructor, into final fields. An instance therefore
 * describes the orientation and display at the time it was built. Navigation sizes are read only
 * when checkNavigationBar reports a bar; otherwise they stay 0. StatusBarTinter supplies the
 * emulator key property that checkNavigationBar consults.
 */
package com.evnebex.sakernote.set_aty;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

/**
 * Sizes and position of the system bars for StatusBarTinter, read from the framework's own
 * dimensions and the display metrics.
 */
class BarInsetsHelper {

    /**
     * All of these fields are set once in the constructor and never change afterwards.
     */
    private final boolean inPortrait;
    private final float smallestWidthDp;
    private final int statusBarHeight;
    private final boolean hasNavigationBar;
    private final int navigationBarHeight;
    private final int navigationBarWidth;

    /**
     * The two flags tell whether the window draws under a translucent status bar and navigation
     * bar (StatusBarTinter reads them from the theme and the window flags); none of the sizes
     * below depends on them.
     */
    BarInsetsHelper(Activity activity, boolean translucentStatus, boolean translucentNavigation) {
        Resources res = activity.getResources();
        // The orientation is captured here, and it decides both which height dimension is read and
        // where isNavigationAtBottom puts the bar.
        inPortrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        smallestWidthDp = getSmallestWidthDp(activity);
        statusBarHeight = getDimen(res, "status_bar_height");
        hasNavigationBar = checkNavigationBar(activity);
        if (hasNavigationBar) {
            // Landscape has its own height dimension. navigation_bar_width is the bar's size when
            // it sits at the side.
            navigationBarHeight = getDimen(res, inPortrait ? "navigation_bar_height" : "navigation_bar_height_landscape");
            navigationBarWidth = getDimen(res, "navigation_bar_width");
        } else {
            navigationBarHeight = 0;
            navigationBarWidth = 0;
        }
    }

    /**
     * Framework dimension by name in pixels, 0 when the framework has none.
     */
    private static int getDimen(Resources res, String name) {
        // getIdentifier returns 0 when no such resource exists, and the > 0 check turns that into
        // a size of 0.
        int resourceId = res.getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
    }

    private static float getSmallestWidthDp(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes the areas under the system bars, so the result is the full
        // display size.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        float widthDp = metrics.widthPixels / metrics.density;
        float heightDp = metrics.heightPixels / metrics.density;
        // Example: a 1080x1920 pixel screen at density 3.0 is 360x640dp, so the smallest width is
        // 360.
        return Math.min(widthDp, heightDp);
    }

    /**
     * The framework's config_showNavigationBar, overridden by the emulator's "qemu.hw.mainkeys"
     * property ("1" means hardware keys, so no bar); without that flag, no permanent menu key
     * means a bar.
     */
    private static boolean checkNavigationBar(Activity activity) {
        Resources res = activity.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // A resource id of 0 means the framework has no such flag, so the fallback below is used.
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // The property overrides the framework flag in both directions; any other value,
            // including null, keeps the flag.
            if ("1".equals(StatusBarTinter.mainKeysProperty)) {
                hasNav = false;
            } else if ("0".equals(StatusBarTinter.mainKeysProperty)) {
                hasNav = true;
            }
            return hasNav;
        }
        // Fallback used only when the framework has no flag.
        return !ViewConfiguration.get(activity).hasPermanentMenuKey();
    }

    boolean hasNavigationBar() {
        return hasNavigationBar;
    }

    /**
     * On phones the bar moves to the side in landscape; on tablets (smallest width 600dp) it
     * stays at the bottom.
     */
    boolean isNavigationAtBottom() {
        // Example: with a smallest width of 800dp the bar is at the bottom in either orientation;
        // with 360dp in landscape it is at the side.
        return smallestWidthDp >= 600 || inPortrait;
    }

    int getStatusBarHeight() {
        return statusBarHeight;
    }

    int getNavigationBarHeight() {
        return navigationBarHeight;
    }

    int getNavigationBarWidth() {
        return navigationBarWidth;
    }
}
