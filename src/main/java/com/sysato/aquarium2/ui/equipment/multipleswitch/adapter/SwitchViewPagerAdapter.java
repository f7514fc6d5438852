/*
 * Serves a fixed list of fragments to a ViewPager by position, with the list size as the page
 * count. The list is kept by reference, so its order is the page order and the caller must not
 * change it while the pager shows it.
 */
package com.sysato.aquarium2.ui.equipment.multipleswitch.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of the 220V and DC12V tabs of a rainforest unit. It gives no page titles:
 * MultipleSwitchUnitActivity sets the tab texts itself.
 */
public class SwitchViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public SwitchViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
