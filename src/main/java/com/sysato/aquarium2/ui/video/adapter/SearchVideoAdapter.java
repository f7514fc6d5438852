/*
 * Hands the search fragments to a ViewPager in list order; with no getPageTitle override, the
 * pager's titles stay null.
 */
package com.sysato.aquarium2.ui.video.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of the image, video and user search tabs. It gives no page titles: SearchVideoActiviy
 * sets the tab texts itself.
 */
public class SearchVideoAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public SearchVideoAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // One page per fragment in the list.
        return fragments.size();
    }
}
