/*
 * Hands a view pager the fragments of a given list: page n is the fragment at index n, so the
 * list's order fixes the tab order.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of the liquid level and temperature tabs. It gives no page titles: TempLiquidActivity
 * sets the tab texts itself.
 */
public class TempLiquidAdapter extends FragmentPagerAdapter {

    /**
     * Held as passed in, so it must not be null and its order gives the page order; getCount reads
     * its size on every call.
     */
    private List<Fragment> fragments;

    public TempLiquidAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the list's end throws IndexOutOfBoundsException, and the pager only asks
        // for positions below getCount.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
