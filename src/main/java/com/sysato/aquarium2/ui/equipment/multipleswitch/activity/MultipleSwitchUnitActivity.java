/*
 * Shows one multi-switch unit's channels, either as two tabs (220V and DC12V) or as a single
 * fragment, depending on whether the unit name starts with "7". initEventAndData reads the unit
 * name and nickname from the intent, labels the top button and builds the fragments before any
 * channel data can arrive. onResume asks the presenter for the unit's channels each time the
 * screen returns. Channel data comes back through refreshData, which splits the channels by type
 * and passes them to the fragments created earlier. The settings screen reports back through
 * onActivityResult, which can rename the toolbar or close this screen.
 */
package com.sysato.aquarium2.ui.equipment.multipleswitch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.multipleswitch.MultipleSwitchUnitContract;
import com.sysato.aquarium2.model.bean.MutiSwitchChannelInfoModel;
import com.sysato.aquarium2.presenter.equipment.multipleswitch.MultipleSwitchUnitPresenter;
import com.sysato.aquarium2.ui.equipment.RainforestSetActivity;
import com.sysato.aquarium2.ui.equipment.multipleswitch.adapter.SwitchViewPagerAdapter;
import com.sysato.aquarium2.ui.equipment.multipleswitch.fragment.CommonSwitchFragment;
import com.sysato.aquarium2.ui.equipment.multipleswitch.fragment.DCSwitchFragment;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MultipleSwitchUnitActivity extends BaseActivity<MultipleSwitchUnitPresenter> implements MultipleSwitchUnitContract.View {


    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * The adapter and the fragments list are filled only for rainforest units; in the other case
     * the common fragment goes straight into frameLayout.
     */
    SwitchViewPagerAdapter mAdapter;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels in pager order: index 0 for the common fragment, index 1 for the DC fragment.
     */
    String[] tabTitle;

    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;

    String name;

    /**
     * Set once in initEventAndData from the unit name's first character; it decides the layout and
     * whether dcSwitchFragment is created.
     */
    boolean isRainforest;

    CommonSwitchFragment commonSwitchFragment;

    /**
     * Stays null unless isRainforest is true.
     */
    DCSwitchFragment dcSwitchFragment;

    /**
     * Used as the top action button: for both unit kinds it opens RainforestSetActivity, and only
     * its label differs.
     */
    @BindView(R.id.btn_add)
    TextView btnSet;

    String nickname;


    /**
     * Shows the progress dialog, then passes the second argument to dismissDelayDialog to schedule
     * its dismissal.
     */
    @Override
    public void showCircleProgress(int isFirst, int dismissProgress) {
        showProgressDialog(this, isFirst);
        dismissDelayDialog(dismissProgress);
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
        return R.layout.view_multiple_switch_unit_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {

        name = getIntent().getStringExtra("unit_name");
        nickname = getIntent().getStringExtra("nick");
        // For example, "701" gives true, while an empty or null name gives false, because isEmpty
        // short-circuits before substring can fail.
        if (!TextUtils.isEmpty(name) && name.substring(0, 1).equals("7")) {
            isRainforest = true;
            btnSet.setText(getString(R.string.rainforest));
        } else {
            isRainforest = false;
            btnSet.setText(getString(R.string.settings));
        }
        initMainToolBar(nickname);
        btnSet.setVisibility(View.VISIBLE);
        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both unit kinds open the same settings screen with the unit name and nickname;
                // its result comes back in onActivityResult under request code 218.
                Intent intent = new Intent(MultipleSwitchUnitActivity.this, RainforestSetActivity.class);
                Logger.i("多路开关单元名称：" + name);
                intent.putExtra("unit_name", name);
                intent.putExtra("nick", nickname);
                startActivityForResult(intent, 218);
            }
        });
        // Must be set before initView, which reads it when adding tabs.
        tabTitle = new String[]{"220V", "DC12V"};
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after creation, so channels are reloaded
        // after returning from the settings screen.
        mPresenter.mutilSwitchChannel(name, "");

    }

    private void initView() {
        commonSwitchFragment = new CommonSwitchFragment();
        Bundle bundle = new Bundle();
        // Only the common fragment receives is_rainforest; the DC fragment gets the unit name
        // alone.
        bundle.putBoolean("is_rainforest", isRainforest);
        bundle.putString("unit_name", name);
        commonSwitchFragment.setArguments(bundle);
        if (isRainforest) {
            dcSwitchFragment = new DCSwitchFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putString("unit_name", name);
            dcSwitchFragment.setArguments(bundle1);
            fragments.add(commonSwitchFragment);
            fragments.add(dcSwitchFragment);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
            mAdapter = new SwitchViewPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(mAdapter);
            tabLayout.addTab(tabLayout.newTab().setText(tabTitle[0]));
            tabLayout.addTab(tabLayout.newTab().setText(tabTitle[1]));
            tabLayout.setupWithViewPager(viewPager);
            // setupWithViewPager rebuilds the tabs from the adapter, so the labels are set again
            // by index afterwards.
            tabLayout.getTabAt(0).setText(tabTitle[0]);
            tabLayout.getTabAt(1).setText(tabTitle[1]);
            // Must run after the tabs exist, because it walks the tab strip's children.
            setTabLayoutStyle();
        } else {
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            // In this case no pager is used, and commonSwitchFragment is placed directly in
            // frame_layout.
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.frame_layout, commonSwitchFragment);
            transaction.commit();
        }
    }


    /**
     * Treats TabLayout's first child as the LinearLayout strip that holds one view per tab. It
     * draws dividers between tabs with 8dp padding, then resizes each tab after layout.
     */
    private void setTabLayoutStyle() {
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tabStrip.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tab_divider));
        tabStrip.setDividerPadding(SystemUtil.dp2px(8.0F));

        // Posted so that it runs after the tabs are laid out, when the label widths are known.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout layout = (LinearLayout) tabLayout.getChildAt(0);
                    int margin = SystemUtil.dp2px(60.0F);

                    for (int i = 0; i < layout.getChildCount(); i++) {
                        View child = layout.getChildAt(i);
                        // Tab views keep their label in a private field; read it to size the tab to its text
                        Field textViewField = child.getClass().getDeclaredField("mTextView");
                        textViewField.setAccessible(true);
                        TextView mTextView = (TextView) textViewField.get(child);

                        child.setPadding(0, 0, 0, 0);

                        int width = mTextView.getWidth();
                        // Before the first layout pass the width is 0, so the label is measured
                        // with unspecified specs (0) to get its natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        // Each tab becomes exactly as wide as its label, with 60dp on both sides,
                        // so two tabs take their label widths plus 240dp of margins.
                        params.width = width;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        child.setLayoutParams(params);
                        child.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Channels of type 1 go to the 220V list and type 3 to the DC list; any other type is dropped.
     * The common list is sorted and numbered, while the DC list keeps its input order.
     */
    @Override
    public void refreshData(List<MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean> mList) {
        List<MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean> dataList_common = new ArrayList<>();
        List<MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean> dataList_dc = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getType() == 1) {
                dataList_common.add(mList.get(i));
            } else if (mList.get(i).getType() == 3) {
                dataList_dc.add(mList.get(i));
            }
        }
        if (isRainforest) {
            commonSwitchFragment.getSwitchChannel(sortList(dataList_common));
            // dcSwitchFragment is not null here, because initView creates it whenever isRainforest
            // is true.
            dcSwitchFragment.getSwitchChannel(dataList_dc);
        } else {
            commonSwitchFragment.getSwitchChannel(sortList(dataList_common));
        }
    }

    /**
     * Sorts the given list in place and returns that same list, after numbering its positions in
     * sorted order.
     */
    List<MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean> sortList(List<MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean> list) {
        // Order channels by the number after '-' in their name
        Collections.sort(list, new Comparator<MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean>() {
            @Override
            public int compare(MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean o1, MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean o2) {
                try {
                    int oNum1 = 0;
                    int oNum2 = 0;
                    // A name without '-' counts as 0 and sorts first, and numbers are compared as
                    // numbers rather than text: "A-3", "B", "A-10" become "B", "A-3", "A-10".
                    if (o1.getName().contains("-")) {
                        // Only the piece between the first and second '-' is parsed, so "x-2-5"
                        // gives 2.
                        oNum1 = Integer.parseInt(o1.getName().split("-")[1]);
                    }
                    if (o2.getName().contains("-")) {
                        oNum2 = Integer.parseInt(o2.getName().split("-")[1]);
                    }
                    if (oNum1 > oNum2) {
                        return 1;
                    }
                    if (oNum1 < oNum2) {
                        return -1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });

        for (int i = 0; i < list.size(); i++) {
            // Positions are 1-based: the third channel after sorting gets 3.
            list.get(i).setmPosition(i + 1);
        }

        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result from the request started by btnSet.
        if (resultCode == RESULT_OK && requestCode == 218 && data != null) {
            boolean isDel = data.getBooleanExtra("is_delete", false);
            String n = data.getStringExtra("nickname");
            if (!TextUtils.isEmpty(n)) {
                this.nickname = n;
                initMainToolBar(nickname);
            }
            // Runs after the nickname step, so a returned nickname is applied even when the screen
            // then closes.
            if (isDel) {
                finish();
            }
        }
    }
}
