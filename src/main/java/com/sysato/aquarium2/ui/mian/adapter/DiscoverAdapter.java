/*
 * Gives a view pager the fragment at each list index as its page and the list size as the page
 * count, so page order follows list order.
 */
package com.sysato.aquarium2.ui.mian.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of a fixed list of fragments. It gives no page titles: the callers set the tab texts
 * themselves.
 */
public class DiscoverAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public DiscoverAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet;
        // later visits reuse the one it keeps.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
