/*
 * Serves a fixed list of prebuilt Views as ViewPager pages. instantiateItem adds the page's view
 * to the pager and returns that same view as the page key, which is why isViewFromObject can
 * compare by identity. destroyItem removes the view again by position.
 */
package com.evnebex.sakernote.gui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 设置ViewPager的适配器,类ViewPagerAdapter根据包含的视图创建视图
 */

public class ViewPagerAdapter extends PagerAdapter {
    private ArrayList views;

    public ViewPagerAdapter(ArrayList views) {
        this.views = views;
    }


    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //配置视图并添加到ViewPager容器
        ((ViewPager) container).addView((View) views.get(position), 0);
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //消除视图
        ((ViewPager) container).removeView((View) views.get(position));
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works only because instantiateItem returns the view itself as the key.
        return view == object;
    }
}
