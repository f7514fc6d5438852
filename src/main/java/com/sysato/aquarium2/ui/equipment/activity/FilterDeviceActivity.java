/*
 * Filter screen with two pages in a ViewPager: devices or channels first, automations second.
 * Tapping a header and swiping both leave the chosen tab's label in the emphasis color with its
 * underline visible. The other tab reverts to black with a hidden underline. Cancel closes the
 * screen, and "display all" returns a result carrying isAll=true.
 */
package com.sysato.aquarium2.ui.equipment.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.ui.equipment.fragment.DeviceOrChannelFragment;
import com.sysato.aquarium2.ui.equipment.fragment.IntelligenceFragment;
import com.sysato.aquarium2.ui.mian.adapter.DiscoverAdapter;

import java.util.ArrayList;
import java.util.List;

public class FilterDeviceActivity extends SimpleActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tv_device)
    TextView tv_device;
    @BindView(R.id.view_device)
    View view_device;
    @BindView(R.id.tv_intell)
    TextView tv_intell;
    @BindView(R.id.view_intell)
    View view_intell;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Order matters: index 0 is the device page and index 1 the automation page, which OnClick and
     * onPageSelected assume.
     */
    List<Fragment> fragments = new ArrayList<>();
    private DeviceOrChannelFragment deviceOrChannelFragment;
    private IntelligenceFragment intelligenceFragment;
    private DiscoverAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_filter_device;
    }

    @Override
    protected void initEventAndData() {
        deviceOrChannelFragment = new DeviceOrChannelFragment();
        intelligenceFragment = new IntelligenceFragment();
        fragments.add(deviceOrChannelFragment);
        fragments.add(intelligenceFragment);
        mAdapter = new DiscoverAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
        // Registered so that swiping, not just tapping a header, updates the tab styling.
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Invoked through the generated binding's debounced click listeners for these four ids.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_display_all, R.id.line_device, R.id.line_intell})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.line_device:
                view_device.setVisibility(View.VISIBLE);
                view_intell.setVisibility(View.INVISIBLE);
                tv_device.setTextColor(getResources().getColor(R.color.emphasize_function));
                tv_intell.setTextColor(getResources().getColor(R.color.black_text));
                // When the page actually changes, ViewPager also calls onPageSelected, which
                // applies the same styling again.
                viewPager.setCurrentItem(0);
                break;
            case R.id.line_intell:
                tv_intell.setTextColor(getResources().getColor(R.color.emphasize_function));
                tv_device.setTextColor(getResources().getColor(R.color.black_text));
                view_intell.setVisibility(View.VISIBLE);
                view_device.setVisibility(View.INVISIBLE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_cancel:
                // No result is set, so the caller receives RESULT_CANCELED.
                finish();
                break;
            case R.id.tv_display_all:
                Intent intent = new Intent();
                intent.putExtra("isAll", true);
                // Result code 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK, so the caller
                // must compare against 1.
                setResult(1, intent);
                finish();
                break;
        }

    }


    /**
     * Required by OnPageChangeListener; scroll progress does not affect the tabs.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 is treated as the automation tab, since the adapter holds only
        // two pages.
        if (position == 0) {
            view_device.setVisibility(View.VISIBLE);
            view_intell.setVisibility(View.INVISIBLE);
            tv_device.setTextColor(getResources().getColor(R.color.emphasize_function));
            tv_intell.setTextColor(getResources().getColor(R.color.black_text));
        } else {
            tv_intell.setTextColor(getResources().getColor(R.color.emphasize_function));
            tv_device.setTextColor(getResources().getColor(R.color.black_text));
            view_intell.setVisibility(View.VISIBLE);
            view_device.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
