/*
 * Hosts three tab pages (plan, manual and settings) in one container and switches between them.
 * initEventAndData reads the "name" and "type" extras before initData runs, because
 * initTabFragment copies them into the fragments' arguments. Each fragment is first looked up by
 * its class's simple name as tag and only created if absent, so instances the fragment manager
 * already holds are reused. All three stay added, and a tab click only shows one and hides the
 * other two. Tab appearance follows the selected state of each tab's title and image. When type is
 * 7 the plan tab is hidden and the manual page is shown first.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.f4pro;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.fragment.F4ProManualFragment;
import com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.fragment.F4ProPlanFragment;
import com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.fragment.SetFragment;

public class F4ProMainActivity extends SimpleActivity {
    @BindView(R.id.line_tab_plan)
    LinearLayout line_tab_plan;
    @BindView(R.id.tv_tab_plan_title)
    TextView tv_tab_plan_title;
    @BindView(R.id.tv_tab_manual_title)
    TextView tv_tab_manual_title;
    @BindView(R.id.tv_tab_set_title)
    TextView tv_tab_set_title;

    @BindView(R.id.iv_tab_plan)
    ImageView iv_tab_plan;
    @BindView(R.id.iv_tab_manual)
    ImageView iv_tab_manual;
    @BindView(R.id.iv_tab_set)
    ImageView iv_tab_set;

    private String deviceName;
    /**
     * Defaults to 0 when the intent has no "type" extra; the value 7 changes which tabs are
     * offered.
     */
    private int type;
    private F4ProPlanFragment f4ProPlanFragment;
    private SetFragment setFragment;
    private F4ProManualFragment f4ProManualFragment;
    private FragmentManager mFragmentManager;
    /**
     * Holds the most recent transaction; each one is committed right after use.
     */
    private FragmentTransaction mFragmentTransaction;

    @Override
    protected int getLayout() {
        return R.layout.activity_f4_pro_main;
    }

    @Override
    protected void initEventAndData() {
        deviceName = getIntent().getStringExtra("name");
        type = getIntent().getIntExtra("type", 0);
        initData();
    }

    @OnClick({R.id.line_tab_plan,R.id.line_tab_manual, R.id.line_tab_set})
    public void OnClick(View view) {
        // Reuses the manager that initData already stored and fetches it only if that is still
        // null.
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        // A transaction can be committed only once, so each click begins a new one.
        mFragmentTransaction = mFragmentManager.beginTransaction();

        switch (view.getId()) {
            case R.id.line_tab_plan:
                // commitAllowingStateLoss lets the switch run even after state is saved, at the
                // cost that this change may be lost if the activity is recreated.
                mFragmentTransaction.show(f4ProPlanFragment).hide(f4ProManualFragment).hide(setFragment).commitAllowingStateLoss();
                setTabText(tv_tab_plan_title, tv_tab_manual_title, tv_tab_set_title);
                setTabImg(iv_tab_plan, iv_tab_manual, iv_tab_set);
                break;
            case R.id.line_tab_manual:
                // For type 7 only, the manual fragment's att() runs before that fragment is shown.
                if(type==7){
                    f4ProManualFragment.att();
                }
                mFragmentTransaction.show(f4ProManualFragment).hide(f4ProPlanFragment).hide(setFragment).commitAllowingStateLoss();
                setTabText(tv_tab_manual_title, tv_tab_plan_title, tv_tab_set_title);
                setTabImg(iv_tab_manual, iv_tab_plan, iv_tab_set);
                break;
            case R.id.line_tab_set:
                mFragmentTransaction.show(setFragment).hide(f4ProPlanFragment).hide(f4ProManualFragment).commitAllowingStateLoss();
                // The first view passed to these helpers becomes selected, so the order here
                // differs from the plan case.
                setTabText(tv_tab_set_title, tv_tab_manual_title, tv_tab_plan_title);
                setTabImg(iv_tab_set, iv_tab_manual, iv_tab_plan);
                break;
        }
    }

    private void initData() {
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // Must run before the isAdded checks below, since it fills in all three fragment fields.
        initTabFragment();
        // Skips fragments the manager already holds, because adding an already added fragment
        // throws IllegalStateException.
        if (!f4ProPlanFragment.isAdded()) {
            mFragmentTransaction.add(R.id.tab_content, f4ProPlanFragment, F4ProPlanFragment.class.getSimpleName());
        }
        if (!f4ProManualFragment.isAdded()) {
            mFragmentTransaction.add(R.id.tab_content, f4ProManualFragment, F4ProManualFragment.class.getSimpleName());
        }
        if (!setFragment.isAdded()) {
            mFragmentTransaction.add(R.id.tab_content, setFragment, SetFragment.class.getSimpleName());
        }

        // For type 7 the plan row is GONE and the manual page starts selected; every other type
        // starts on the plan page.
        if(type==7){
            line_tab_plan.setVisibility(View.GONE);
            setTabText(tv_tab_manual_title, tv_tab_plan_title, tv_tab_set_title);
            setTabImg(iv_tab_manual, iv_tab_plan,  iv_tab_set);
            mFragmentTransaction.show(f4ProManualFragment).hide(f4ProPlanFragment).hide(setFragment);
        }else{
            setTabText(tv_tab_plan_title, tv_tab_manual_title, tv_tab_set_title);
            setTabImg(iv_tab_plan, iv_tab_manual, iv_tab_set);
            mFragmentTransaction.show(f4ProPlanFragment).hide(f4ProManualFragment).hide(setFragment);
        }
        // One commit covers both the adds and the initial show and hide.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    private void initTabFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("name", deviceName);
        bundle.putInt("type", type);
        // Reused fragments keep their earlier arguments, and the bundle is set only on newly
        // created ones.
        if (f4ProPlanFragment == null) {
            f4ProPlanFragment = (F4ProPlanFragment) mFragmentManager.findFragmentByTag(F4ProPlanFragment.class.getSimpleName());
        }
        if (f4ProManualFragment == null) {
            f4ProManualFragment = (F4ProManualFragment) mFragmentManager.findFragmentByTag(F4ProManualFragment.class.getSimpleName());
        }
        if (setFragment == null) {
            setFragment = (SetFragment) mFragmentManager.findFragmentByTag(SetFragment.class.getSimpleName());
        }
        if (f4ProPlanFragment == null) {
            f4ProPlanFragment = F4ProPlanFragment.newInstance();
            f4ProPlanFragment.setArguments(bundle);
        }
        if (f4ProManualFragment == null) {
            f4ProManualFragment = F4ProManualFragment.newInstance();
            f4ProManualFragment.setArguments(bundle);
        }
        if (setFragment == null) {
            setFragment = SetFragment.newInstance();
            // Only the settings fragment's arguments get the "nickname" extra, and it is added
            // only when that fragment is newly created.
            bundle.putString("nickname",getIntent().getStringExtra("nickname"));
            setFragment.setArguments(bundle);
        }
    }

    /**
     * Marks the first view selected and clears the other two; the image helper below follows the
     * same order.
     */
    private void setTabText(TextView textView1, TextView textView2, TextView textView3) {
        textView1.setSelected(true);
        textView2.setSelected(false);
        textView3.setSelected(false);
    }

    private void setTabImg(ImageView imageView1, ImageView imageView2, ImageView imageView3) {
        imageView1.setSelected(true);
        imageView2.setSelected(false);
        imageView3.setSelected(false);
    }
}
