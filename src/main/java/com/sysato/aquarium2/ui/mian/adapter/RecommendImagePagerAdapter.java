/*
 * Pages through views built beforehand: it adds a position's view to the pager when the page is
 * needed and removes it when the pager drops the page. The view itself is the key object that the
 * pager tracks.
 */
package com.sysato.aquarium2.ui.mian.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager over a list of ready-made image views, one page each. RecommendFragment keeps a field of
 * this type; its banner is shown by the Banner view instead.
 */
public class RecommendImagePagerAdapter extends PagerAdapter {

    private List<View> views;

    public RecommendImagePagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so a page matches its key only by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position rather than by the object passed in; the two are the same view as
        // long as the list is left unchanged.
        container.removeView(views.get(position));
    }
}
