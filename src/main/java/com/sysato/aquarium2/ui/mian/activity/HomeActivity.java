/*
 * Runs the main tabbed screen, where a RadioGroup picks which of four fragments (devices,
 * intelligent, alerts, settings) is visible. All four share one container and are switched with
 * show and hide, so changing tabs never recreates them. onCreate either reuses the fragments the
 * FragmentManager restored, looked up by class simple name as tag, or creates them and adds them
 * once. Each tab change opens a fresh transaction, tells the intelligent fragment whether its tab
 * is active, and commits allowing state loss.
 */
package com.sysato.aquarium2.ui.mian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.base.contract.main.ImportantContract;
import com.sysato.aquarium2.ui.equipment.activity.NewAlarmActivity;
import com.sysato.aquarium2.ui.mian.fragment.AlertFragment;
import com.sysato.aquarium2.ui.mian.fragment.DeviceFragment;
import com.sysato.aquarium2.ui.mian.fragment.IntelligentFragment;
import com.sysato.aquarium2.ui.mian.fragment.SetingFragment;
import com.sysato.aquarium2.ui.user.activity.LoginActivity;
import com.sysato.aquarium2.util.ToastUtil;

public class HomeActivity extends SimpleActivity implements ImportantContract.View,
        RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.frame_mian_content)
    FrameLayout frameLayout;
    @BindView(R.id.radiogroup)
    RadioGroup radioGroup;

    private DeviceFragment deviceFragment;
    private IntelligentFragment intelligentFragment;
    private AlertFragment alertFragment;
    private SetingFragment setingFragment;
    boolean isGeTui;

    private FragmentManager mFragmentManager;
    /**
     * Holds the transaction opened in onCreate. onCheckedChanged replaces it with a new one for
     * each tab change.
     */
    private FragmentTransaction mFragmentTransaction;


    @Override
    protected int getLayout() {
        return R.layout.activity_home;
    }


    @Override
    protected void initEventAndData() {
        // Tab switching only starts once this listener is set. The first tab is chosen in
        // onCreate, not by a checked-change event.
        radioGroup.setOnCheckedChangeListener(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // On recreation the FragmentManager has already restored the fragments, so they are looked
        // up by tag rather than created again. Adding new ones would stack duplicates in the
        // container.
        if (savedInstanceState != null) {
            deviceFragment = (DeviceFragment) getSupportFragmentManager().findFragmentByTag(DeviceFragment.class.getSimpleName());
            intelligentFragment = (IntelligentFragment) getSupportFragmentManager().findFragmentByTag
                    (IntelligentFragment.class.getSimpleName());
            alertFragment = (AlertFragment) getSupportFragmentManager().findFragmentByTag(AlertFragment.class.getSimpleName());
            setingFragment = (SetingFragment) getSupportFragmentManager().findFragmentByTag(SetingFragment.class.getSimpleName());
        }
        // This must run before the transactions below so that no fragment field is null when it is
        // added, shown or hidden.
        initTabFragment();

            //设置默认Fragment
        if (savedInstanceState == null) {
            // Each fragment is tagged with its class simple name, the same key the lookups above
            // use, so a later recreation can find it.
            mFragmentTransaction.add(R.id.frame_mian_content, deviceFragment, DeviceFragment.class.getSimpleName())
                    .add(R.id.frame_mian_content, intelligentFragment, IntelligentFragment.class.getSimpleName())
                    .add(R.id.frame_mian_content, alertFragment, AlertFragment.class.getSimpleName())
                    .add(R.id.frame_mian_content, setingFragment, SetingFragment.class.getSimpleName());
        }

        // The device tab is shown first both on a fresh start and after recreation, whichever tab
        // was visible before. commitAllowingStateLoss avoids an exception if state has already
        // been saved.
        mFragmentTransaction.show(deviceFragment).hide(intelligentFragment).hide(alertFragment).hide(setingFragment);
        mFragmentTransaction.commitAllowingStateLoss();

    }


    @Override
    public void showCircleProgress(int what, int msg) {

    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void setCuurentFrgament(int index) {
        if (deviceFragment == null) {
            deviceFragment = new DeviceFragment();
        }
        mFragmentTransaction.replace(R.id.frame_mian_content, deviceFragment);
        mFragmentTransaction.commit();
    }

    @Override
    public void anonymousLogin() {
        ToastUtil.show(getString(R.string.please_login));
        finish();
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void checkUpdate() {

    }

    @Override
    public void isToAlarmAct() {
        // The alarm screen opens only while isGeTui is true.
        if (isGeTui) {
            startActivity(new Intent(this, NewAlarmActivity.class));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Stops every video player before switching, so nothing keeps playing inside a tab that is
        // about to be hidden.
        JZVideoPlayer.releaseAllVideos();
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        // Opens a new transaction for each change, because the one from onCreate has already been
        // committed.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        switch (checkedId) {
            //设备列表
            case R.id.rb_device:
                // Only the intelligent tab passes true to searchIntelligent; every other tab
                // passes false. The device tab also calls setState(false) on its fragment once it
                // is shown.
                intelligentFragment.searchIntelligent(false);
                mFragmentTransaction.show(deviceFragment).hide(intelligentFragment)
                                .hide(alertFragment).hide(setingFragment);
                mFragmentTransaction.commitAllowingStateLoss();

                deviceFragment.setState(false);
                break;
            //智能
            case R.id.rb_intell:
                intelligentFragment.searchIntelligent(true);
                mFragmentTransaction.hide(deviceFragment).show(intelligentFragment)
                        .hide(alertFragment).hide(setingFragment);
                mFragmentTransaction.commitAllowingStateLoss();
                break;
            //警报
            case R.id.rb_alert:
                intelligentFragment.searchIntelligent(false);
                mFragmentTransaction.hide(deviceFragment).hide(intelligentFragment)
                                .show(alertFragment).hide(setingFragment);
                mFragmentTransaction.commitAllowingStateLoss();
                break;
            //设置
            case R.id.rb_set:
                intelligentFragment.searchIntelligent(false);
                mFragmentTransaction.hide(deviceFragment).hide(intelligentFragment)
                                .hide(alertFragment).show(setingFragment);
                mFragmentTransaction.commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化中间区域的fragment
     */
    private void initTabFragment() {
        if (deviceFragment == null) {
            deviceFragment = new DeviceFragment();
        }
        if (intelligentFragment == null) {
            intelligentFragment = new IntelligentFragment();
        }
        // searchIntelligent(false) is called on every creation because the device tab, not the
        // intelligent tab, is shown first.
        intelligentFragment.searchIntelligent(false);
        if (alertFragment == null) {
            alertFragment = new AlertFragment();
        }
        if (setingFragment == null) {
            setingFragment = new SetingFragment();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the app-wide IS_ACCESS flag when this screen is destroyed.
        AppConstants.IS_ACCESS = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back key down the device fragment runs exitContr first. The event still goes on to
        // super, so the default back handling runs as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (deviceFragment != null) {
                deviceFragment.exitContr();
            }
        }
        return super.onKeyDown(keyCode, event);
    }



}
