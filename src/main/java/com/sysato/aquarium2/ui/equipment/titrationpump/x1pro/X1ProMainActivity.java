/*
 * Hosts three tab fragments for an X1 Pro dosing device (plan, manual and settings) in one
 * container and switches between them by showing one and hiding the other two, never replacing
 * them. initEventAndData reads the device name from the launching intent. initData then selects
 * the first tab, looks up any fragments the fragment manager already holds by tag, and has
 * initTabFragment create the missing ones with the name as an argument. On a fresh start it adds
 * all three. OnClick repeats the show/hide step and the selected state of the tab titles and icons
 * for whichever tab row was tapped.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.x1pro;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.sysato.aquarium2.ui.equipment.titrationpump.x1pro.fragment.ManualFragment;
import com.sysato.aquarium2.ui.equipment.titrationpump.x1pro.fragment.PlanFragment;

public class X1ProMainActivity extends SimpleActivity{

    /**
     * ButterKnife binds these title and icon views from the layout, and setTabText and setTabImg
     * toggle their selected state to mark the active tab.
     */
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

    /**
     * All three fragments stay attached together, and switching tabs only toggles their
     * visibility, so each keeps its own state between switches.
     */
    private ManualFragment manualFragment;
    private PlanFragment planFragment;
    private SetFragment setFragment;
    /**
     * Device name from the intent's "name" extra, passed to every fragment as its "name" argument.
     */
    private String deviceName;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;

    @Override
    protected int getLayout() {
        return R.layout.activity_f4_pro_main;
    }


    @Override
    protected void initEventAndData() {
        // This must be read before initData runs, because initTabFragment puts it into the
        // fragments' argument bundle.
        deviceName = getIntent().getStringExtra("name");
        initData();
    }

    @OnClick({R.id.line_tab_plan, R.id.line_tab_manual, R.id.line_tab_set})
    public void OnClick(View v) {
        // initData normally sets the manager already, so this guard only matters if a click
        // arrives before it.
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        // Each click needs a fresh transaction because a committed transaction cannot be reused.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        switch (v.getId()) {
            case R.id.line_tab_plan:
                // commitAllowingStateLoss lets the switch go through even after the activity has
                // saved its state, accepting that this change may be lost if the activity is
                // recreated.
                mFragmentTransaction.show(planFragment).hide(manualFragment).hide(setFragment).commitAllowingStateLoss();
                // The first argument to setTabText and setTabImg is the tab marked selected; the
                // order of the other two does not matter.
                setTabText(tv_tab_plan_title, tv_tab_manual_title, tv_tab_set_title);
                setTabImg(iv_tab_plan, iv_tab_manual, iv_tab_set);
                break;
            case R.id.line_tab_manual:
                mFragmentTransaction.show(manualFragment).hide(planFragment).hide(setFragment).commitAllowingStateLoss();
                setTabText(tv_tab_manual_title, tv_tab_plan_title, tv_tab_set_title);
                setTabImg(iv_tab_manual, iv_tab_plan, iv_tab_set);
                break;
            case R.id.line_tab_set:
                mFragmentTransaction.show(setFragment).hide(planFragment).hide(manualFragment).commitAllowingStateLoss();
                setTabText(tv_tab_set_title, tv_tab_manual_title, tv_tab_plan_title);
                setTabImg(iv_tab_set, iv_tab_manual, iv_tab_plan);
                break;
        }

    }

    private void initData() {

        setTabText(tv_tab_plan_title, tv_tab_manual_title, tv_tab_set_title);
        setTabImg(iv_tab_plan, iv_tab_manual, iv_tab_set);
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // After recreation, the fragment manager restores fragments under the tags they were added
        // with, so these lookups find them. On a first start they return null and initTabFragment
        // creates new instances.
        planFragment = (PlanFragment) mFragmentManager.findFragmentByTag(F4ProPlanFragment.class.getSimpleName());
        manualFragment = (ManualFragment) mFragmentManager.findFragmentByTag(F4ProManualFragment.class.getSimpleName());
        setFragment = (SetFragment) mFragmentManager.findFragmentByTag(SetFragment.class.getSimpleName());
        initTabFragment();
        // Adding is skipped when the plan fragment is already attached, so restored fragments are
        // not added twice. The three are always added together, so checking one stands for all.
        if (!planFragment.isAdded()) {
            mFragmentTransaction.add(R.id.tab_content, planFragment, F4ProPlanFragment.class.getSimpleName())
                    .add(R.id.tab_content, manualFragment, F4ProManualFragment.class.getSimpleName())
                    .add(R.id.tab_content, setFragment, SetFragment.class.getSimpleName());
        }
        // The plan tab is shown first, matching the selection set at the top of this method.
        mFragmentTransaction.show(planFragment).hide(manualFragment).hide(setFragment);
        mFragmentTransaction.commitAllowingStateLoss();

    }

    private void initTabFragment() {
        // Only fragments that were not restored get arguments here; restored ones keep the
        // arguments they were first created with.
        Bundle mBundle = new Bundle();
        mBundle.putString("name", deviceName);
        if (planFragment == null) {
            planFragment = PlanFragment.newInstance();
            planFragment.setArguments(mBundle);
        }
        if (manualFragment == null) {
            manualFragment = ManualFragment.newInstance();
            manualFragment.setArguments(mBundle);
        }
        if (setFragment == null) {
            setFragment = SetFragment.newInstance();
            // The settings fragment also receives the nickname and the device type extra, and the
            // type defaults to 0 when the intent lacks it.
            mBundle.putString("nickname", getIntent().getStringExtra("nickname"));
            mBundle.putInt("type", getIntent().getIntExtra("type", 0));
            setFragment.setArguments(mBundle);
        }

    }

    /**
     * Marks view1 selected and view2 and view3 unselected, so exactly one tab title is highlighted
     * at a time.
     */
    private void setTabText(TextView view1, TextView view2, TextView view3) {
        view1.setSelected(true);
        view2.setSelected(false);
        view3.setSelected(false);
    }

    private void setTabImg(ImageView iv1, ImageView iv2, ImageView iv3) {
        iv1.setSelected(true);
        iv2.setSelected(false);
        iv3.setSelected(false);
    }


}
