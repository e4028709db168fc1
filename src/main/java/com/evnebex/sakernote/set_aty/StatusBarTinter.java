/*
 * Adds tint views over the system status and navigation bars when those bars are translucent. The
 * constructor works out translucency from theme attributes and window flags, asks BarInsetsHelper
 * for bar sizes and position, then adds a hidden colored view to the decor view for each
 * translucent bar. Callers then use setStatusBarColor and setStatusBarVisible, and both act only
 * when a status bar view was created.
 */
package com.evnebex.sakernote.set_aty;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * 这个类主要用来改变状态栏颜色，在什么版本使用什么方法
 */
public class StatusBarTinter {

    /**
     * Filled once at class load by reading a system property through reflection on API 19 and up.
     * It stays null on older versions or when the lookup throws.
     */
    static String mainKeysProperty;

    static {
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                final Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                final Method get = systemProperties.getDeclaredMethod("get", String.class);
                get.setAccessible(true);
                mainKeysProperty = (String) get.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                mainKeysProperty = null;
            }
        }
    }

    private final BarInsetsHelper config;
    private boolean translucentStatus;
    private boolean translucentNavigation;

    private View statusBarView;
    private View navBarView;
    private boolean shown;

    /**
     * Create a new manager for custom positioning of a system bar tint.
     *
     * @param activity The {@link Activity} whose window contains the system bar tint.
     */
    @TargetApi(19)
    public StatusBarTinter(Activity activity) {
        final Window win = activity.getWindow();
        final ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        // check theme attrs
        if (Build.VERSION.SDK_INT >= 19) {
            // Indexes 0 and 1 below match the order of the two requested attributes.
            TypedArray typedArray = activity.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus, android.R.attr.windowTranslucentNavigation});
            try {
                translucentStatus = typedArray.getBoolean(0, false);
                translucentNavigation = typedArray.getBoolean(1, false);
            } finally {
                typedArray.recycle();
            }

            // Flags set on the window also count, so either the theme or the window flags can turn
            // translucency on.
            WindowManager.LayoutParams winParams = win.getAttributes();
            if ((winParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
                translucentStatus = true;
            }
            if ((winParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
                translucentNavigation = true;
            }
        }

        // Below API 19 both flags are still false here, so no tint views are added.
        config = new BarInsetsHelper(activity, translucentStatus, translucentNavigation);
        // Without a navigation bar, no navigation tint view is made.
        if (!config.hasNavigationBar()) {
            translucentNavigation = false;
        }

        if (translucentStatus) {
            addStatusBarView(activity, decorViewGroup);
        }
        if (translucentNavigation) {
            addNavBarView(activity, decorViewGroup);
        }


    }

    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        statusBarView = new View(context);
        FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());

        lParams.gravity = Gravity.TOP;

        // When the navigation bar sits at the side, the status tint stops short of it by the bar's
        // width so the two tints don't overlap.
        if (translucentNavigation && !config.isNavigationAtBottom()) {
            lParams.rightMargin = config.getNavigationBarWidth();
        }
        statusBarView.setLayoutParams(lParams);

        statusBarView.setBackgroundColor(-1728053248);    // 0x99000000
        // Starts hidden; setStatusBarVisible(true) must be called to show it.
        statusBarView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarView);
    }

    private void addNavBarView(Context context, ViewGroup decorViewGroup) {
        navBarView = new View(context);
        FrameLayout.LayoutParams lParams;
        // A bottom navigation bar gets a full-width strip of the bar's height. Otherwise the tint
        // is a full-height strip of the bar's width on the right.
        if (config.isNavigationAtBottom()) {
            lParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.getNavigationBarHeight());
            lParams.gravity = Gravity.BOTTOM;
        } else {
            lParams = new FrameLayout.LayoutParams(config.getNavigationBarWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            lParams.gravity = Gravity.RIGHT;
        }

        navBarView.setLayoutParams(lParams);
        navBarView.setBackgroundColor(-1728053248);
        navBarView.setVisibility(View.GONE);
        decorViewGroup.addView(navBarView);

    }

    /**
     * Set the tint color of the status bar. Only applied when the status bar is translucent.
     *
     * @param color The desired color as an integer.
     */
    public void setStatusBarColor(int color) {
        // statusBarView exists only when the status bar is translucent, so this check also keeps a
        // null view from being used.
        if (translucentStatus) {
            statusBarView.setBackgroundColor(color);
        }
    }


    /**
     * Show or hide the status bar tint.
     *
     * @param show True to show the tint, false to hide it.
     */
    public void setStatusBarVisible(boolean show) {
        // The requested state is recorded even when there is no view to show.
        shown = show;
        if (translucentStatus) {
            statusBarView.setVisibility(show ? View.VISIBLE : View.GONE);
        }

    }


}
