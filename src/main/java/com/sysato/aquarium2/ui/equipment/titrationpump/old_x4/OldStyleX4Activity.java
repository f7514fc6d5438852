/*
 * Hosts three tabs for an older-style pump screen, plan, manual and settings, as fragments stacked
 * in one container and switched by showing one and hiding the other two. initEventAndData reads
 * the device name and type from the launching intent. initData then reuses fragments that the
 * FragmentManager already holds under their class-name tags, or creates them with those values as
 * arguments. It adds them if needed and shows the plan tab. Each tab click opens a new transaction
 * to swap visibility, calls attr on the plan or manual fragment when one of those is shown, and
 * marks the matching title and icon as selected.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.old_x4;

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
import com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.fragment.SetFragment;
import com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.fragment.OldStyleX4ManualFragment;
import com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.fragment.OldStyleX4PlanFragment;

public class OldStyleX4Activity extends SimpleActivity {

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
     * Defaults to 0 when the intent has no "type" extra, and is passed to each tab fragment
     * created in initTabFragment.
     */
    private int type;
    private OldStyleX4ManualFragment x4ManualFragment;
    private OldStyleX4PlanFragment x4PlanFragment;
    private SetFragment setFragment;

    //Fragment的事务管理器
    private FragmentManager mFragmentManager;
    //表示 对Fragment 进行add / remove / replace 等操作
    private FragmentTransaction mFragmentTransaction;

    @Override
    protected int getLayout() {
        return R.layout.activity_old_style_x4;
    }

    @Override
    protected void initEventAndData() {
        // Must run before initData, because initTabFragment copies deviceName and type into the
        // fragments' arguments.
        deviceName = getIntent().getStringExtra("name");
        type = getIntent().getIntExtra("type",0);
        initData();
    }

    @OnClick({R.id.line_tab_plan,R.id.line_tab_manual,R.id.line_tab_set})
    public void OnClick(View view){
        // initData normally sets the manager already; this fallback fetches it if a click arrives
        // while it is still null.
        if (mFragmentManager==null){
            mFragmentManager = getSupportFragmentManager();
        }

        // A new transaction is opened on each click because a committed transaction cannot be
        // committed again.
        mFragmentTransaction = mFragmentManager.beginTransaction();

        switch (view.getId()){
            case R.id.line_tab_plan:
                // commitAllowingStateLoss lets the switch go through even after the activity state
                // has been saved, at the cost of this change not being kept if that saved state is
                // restored.
                mFragmentTransaction.show(x4PlanFragment)
                        .hide(x4ManualFragment)
                        .hide(setFragment)
                        .commitAllowingStateLoss();
                // attr runs right after the commit is queued, not after the show has taken effect,
                // because the commit is applied asynchronously.
                x4PlanFragment.attr();
                setTabText(tv_tab_plan_title, tv_tab_manual_title, tv_tab_set_title);
                setTabImg(iv_tab_plan, iv_tab_manual, iv_tab_set);
                break;
            case R.id.line_tab_manual:
                mFragmentTransaction.show(x4ManualFragment)
                        .hide(x4PlanFragment)
                        .hide(setFragment)
                        .commitAllowingStateLoss();
                x4ManualFragment.attr();
                setTabText(tv_tab_manual_title,tv_tab_plan_title,tv_tab_set_title);
                setTabImg(iv_tab_manual,iv_tab_plan,iv_tab_set);
                break;
            case R.id.line_tab_set:
                // The settings tab calls nothing on its fragment, unlike the other two tabs.
                mFragmentTransaction.show(setFragment)
                        .hide(x4PlanFragment)
                        .hide(x4ManualFragment)
                        .commitAllowingStateLoss();
                // setTabText and setTabImg only require the selected view first; the order of the
                // other two does not matter.
                setTabText(tv_tab_set_title,tv_tab_manual_title,tv_tab_plan_title);
                setTabImg(iv_tab_set,iv_tab_manual,iv_tab_plan);
                break;
        }
    }
    private void initData(){
        // Plan is the default tab, which matches the fragment shown at the end of this method.
        setTabText(tv_tab_plan_title, tv_tab_manual_title, tv_tab_set_title);
        setTabImg(iv_tab_plan,iv_tab_manual,iv_tab_set);
        // 事务管理器
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // Looks up fragments by class-name tag so that ones the manager already holds are reused
        // instead of duplicated; initTabFragment fills in any that come back null.
        x4PlanFragment = (OldStyleX4PlanFragment) mFragmentManager.findFragmentByTag(OldStyleX4PlanFragment.class.getSimpleName());
        x4ManualFragment = (OldStyleX4ManualFragment) mFragmentManager.findFragmentByTag(OldStyleX4ManualFragment.class.getSimpleName());
        setFragment = (SetFragment) mFragmentManager.findFragmentByTag(SetFragment.class.getSimpleName());
        initTabFragment();
        // Only the plan fragment's state is checked, relying on all three being added together in
        // this single transaction under their tags.
        if (!x4PlanFragment.isAdded()) {
            mFragmentTransaction.add(R.id.tab_content, x4PlanFragment, OldStyleX4PlanFragment.class.getSimpleName())
                    .add(R.id.tab_content, x4ManualFragment, OldStyleX4ManualFragment.class.getSimpleName())
                    .add(R.id.tab_content, setFragment, SetFragment.class.getSimpleName());
        }

        // Show and hide are recorded on the same transaction as any adds, so the first display
        // needs only one commit.
        mFragmentTransaction.show(x4PlanFragment).hide(x4ManualFragment).hide(setFragment);
        // 提交事务
        mFragmentTransaction.commitAllowingStateLoss();
    }

    private void initTabFragment(){
        // Each fragment created here gets name and type, and only a newly created setFragment also
        // gets the nickname extra.
        Bundle bundle = new Bundle();
        bundle.putString("name",deviceName);
        bundle.putInt("type",type);
        // Null only when initData found no fragment with this tag.
        if (x4PlanFragment ==null){
            x4PlanFragment = OldStyleX4PlanFragment.newInstance();
            x4PlanFragment.setArguments(bundle);
        }
        if (x4ManualFragment==null){
            x4ManualFragment = OldStyleX4ManualFragment.newInstance();
            x4ManualFragment.setArguments(bundle);
        }
        if (setFragment==null){
            setFragment = SetFragment.newInstance();
            bundle.putString("nickname", getIntent().getStringExtra("nickname"));
            setFragment.setArguments(bundle);
        }
    }

    /**
     * Marks the first view selected and the other two not, so exactly one of the three titles is
     * selected.
     */
    private void setTabText(TextView select,TextView noSelect,TextView noSelect2){
        select.setSelected(true);
        noSelect.setSelected(false);
        noSelect2.setSelected(false);
    }
    /**
     * Same rule as setTabText, applied to the tab icons.
     */
    private void setTabImg(ImageView select,ImageView noSelect,ImageView noSelect2){
        select.setSelected(true);
        noSelect.setSelected(false);
        noSelect2.setSelected(false);
    }
}
