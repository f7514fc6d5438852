/*
 * Shows a two-page tab screen of level and temperature for one device. The "name" extra is passed
 * to a liquid fragment and a temperature fragment, which are placed in this order in a pager
 * adapter. The tab layout is then linked to the pager.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.TempLiquidContract;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TempLiquidPresenter;
import com.sysato.aquarium2.ui.equipment.titrationpump.adapter.TempLiquidAdapter;
import com.sysato.aquarium2.ui.equipment.titrationpump.fragment.TitrationLiquidFragment;
import com.sysato.aquarium2.ui.equipment.titrationpump.fragment.TitrationTempFragment;
import com.sysato.aquarium2.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TempLiquidActivity extends BaseActivity<TempLiquidPresenter> implements TempLiquidContract.View {

    TempLiquidAdapter mAdapter;
    String[] tabTitle;
    /**
     * List order decides page order: index 0 is the level page and index 1 is the temperature
     * page, matching tabTitle.
     */
    List<Fragment> fragments = new ArrayList<>();
    String mName;

    TitrationLiquidFragment titrationLiquidFragment;
    TitrationTempFragment titrationTempFragment;

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public void showCircleProgress(int type, int time) {
        showProgressDialog(this, type);
        dismissDelayDialog(time);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_templiquid_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        mName = getIntent().getStringExtra("name");
        initMainToolBar(getString(R.string.state));
        // Titles are resolved from resources here and used by index in initView, so their order
        // must match the fragments list.
        tabTitle = new String[]{getString(R.string.level), getString(R.string.temp)};

        initView();

    }

    private void initView() {
        titrationLiquidFragment = new TitrationLiquidFragment();
        titrationTempFragment = new TitrationTempFragment();

        // The same Bundle object is set as arguments on both fragments, so both receive the same
        // "name".
        Bundle bundle = new Bundle();
        bundle.putString("name", mName);
        titrationLiquidFragment.setArguments(bundle);
        titrationTempFragment.setArguments(bundle);

        fragments.add(titrationLiquidFragment);
        fragments.add(titrationTempFragment);

        // The fragment list is handed to the adapter, which uses the support fragment manager.
        mAdapter = new TempLiquidAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(mAdapter);

        //将TabLayout与ViewPager绑定在一起
        tabLayout.addTab(tabLayout.newTab().setText(tabTitle[0]));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitle[1]));
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles are set again
        // afterwards on the rebuilt tabs.
        tabLayout.setupWithViewPager(viewPager);
        //设置Tab的标题
        tabLayout.getTabAt(0).setText(tabTitle[0]);
        tabLayout.getTabAt(1).setText(tabTitle[1]);
    }
}
