/*
 * Edits the feed mode of one voltage unit: an on/off switch, a list of checkable feed channels and
 * up to two daily time ranges. On start it reads the unit name and channel rows from the launching
 * Intent and asks the presenter to search that unit. The presenter then fills the views through
 * refreshSwitchState, refrshChannelNum and refreshPlan. Time ranges are added or edited in
 * TimeRangeSetActivity under request code 291, checked for overlap in onActivityResult, and stored
 * straight into the presenter's plan list. setParm packs the switch, a channel bit string and the
 * plans, then sends them through setFeedParm; backView leaves the screen only when the save button
 * started that send.
 */
package com.sysato.aquarium2.ui.equipment.voltage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.voltage.VoltageFeedContract;
import com.sysato.aquarium2.model.bean.VoltageUnitBean;
import com.sysato.aquarium2.presenter.equipment.voltage.VoltageFeedPresenter;
import com.sysato.aquarium2.ui.equipment.voltage.adapter.FeedChannelAdapter;
import com.sysato.aquarium2.ui.equipment.voltage.adapter.FeedTimeAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;
import java.util.Map;

public class VoltageFeedActivity extends BaseActivity<VoltageFeedPresenter> implements VoltageFeedContract.View {

    @BindView(R.id.toggleBtn)
    ToggleButton toggleButton;
    @BindView(R.id.recyclerView_time)
    SwipeMenuRecyclerView timeRecyclerView;
    @BindView(R.id.add_time_layout)
    LinearLayout addTimeLayout;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_save)
    TextView btnSaveTxt;
    @BindView(R.id.buttom_layout)
    LinearLayout buttomLayout;

    /**
     * Unit identifier from the "name" extra, passed to both searchUnit and setFeedParm.
     */
    String name;
    /**
     * Channel rows shared with feedChannelAdapter. Each map needs an "ischeck" entry of "1" or
     * "0", because the click handler and setParm call equals on it without a null check.
     */
    List<Map<String, String>> mapList = null;
    FeedTimeAdapter mAdapter;
    FeedChannelAdapter feedChannelAdapter;
    /**
     * Set true only by the save button and false by the toggle, so backView closes the screen
     * after a save but not after a toggle-triggered send.
     */
    boolean isBack;

    @Override
    protected int getLayout() {
        return R.layout.view_voltage_feed_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showCircleProgress(int code, int i) {
        showProgressDialog(this, code);
        dismissDelayDialog(i);
    }

    @Override
    public void dismissProgress() {
        super.dismissProgressDialog();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    protected void initEventAndData() {
        // The caller must supply both "name" and "name_list"; only refrshChannelNum checks mapList
        // for null.
        name = getIntent().getStringExtra("name");
        mapList = (List<Map<String, String>>) getIntent().getSerializableExtra("name_list");
        initMainToolBar(getString(R.string.feed_mode));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        timeRecyclerView.setLayoutManager(mLayoutManager);
        // 设置监听器。
        timeRecyclerView.setSwipeMenuCreator(swipeMenuCreator1);
        timeRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener1);
        // Starts empty; refreshPlan fills it once the presenter's search answers.
        mAdapter = new FeedTimeAdapter(R.layout.view_feed_time_adapter, null);
        timeRecyclerView.setAdapter(mAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        feedChannelAdapter = new FeedChannelAdapter(R.layout.view_feed_channel_adapter, mapList);
        recyclerView.setAdapter(feedChannelAdapter);

        // The result comes back through the View callbacks below, not as a return value.
        mPresenter.searchUnit(name, 0, 0);

        /**
         * adapter点击监听
         */
        feedChannelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Flips row i between "1" and "0" and redraws the list. Nothing reaches the unit
                // until setParm runs.
                if (mapList.get(i).get("ischeck").equals("1")) {
                    mapList.get(i).put("ischeck", "0");
                } else {
                    mapList.get(i).put("ischeck", "1");
                }
                feedChannelAdapter.setNewData(mapList);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Edit mode passes the plan's start, end and index. onActivityResult uses that
                // index both to skip the plan itself in the overlap check and to pick the plan to
                // overwrite.
                Intent intent = new Intent(VoltageFeedActivity.this, TimeRangeSetActivity.class);
                intent.putExtra("is_edit", true);
                intent.putExtra("startTime", mPresenter.getPlanList().get(i).getS());
                intent.putExtra("end_time", mPresenter.getPlanList().get(i).getE());
                intent.putExtra("position", i);
                startActivityForResult(intent, 291);
            }
        });
    }

    @OnClick({R.id.toggleBtn, R.id.add_time_layout, R.id.btn_save})
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.toggleBtn:
                // The new switch state is sent at once, but isBack is cleared so the screen stays
                // open when backView is called.
                isBack = false;
                if (((ToggleButton) v).isChecked()) {
                    buttomLayout.setVisibility(View.VISIBLE);
                } else {
                    buttomLayout.setVisibility(View.GONE);
                }
                //修改进料模式
                setParm();
                break;
            case R.id.add_time_layout:
                // Caps plans at two. refreshPlan and onActivityResult also hide the add row at
                // two; this check still blocks the request if the row is tapped.
                if (mPresenter.getPlanList().size() == 2) {
                    ToastUtil.show(getString(R.string.plan_num_limit_2));
                } else {
                    Intent intent = new Intent(this, TimeRangeSetActivity.class);
                    intent.putExtra("is_edit", false);
                    startActivityForResult(intent, 291);
                }
                break;
            case R.id.btn_save:
                isBack = true;
                setParm();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 291) {
                if (data == null) {
                    return;
                }

                // Times come back as "HH:mm" strings. A missing position defaults to 0.
                boolean isEdit = data.getBooleanExtra("is_edit", false);
                String startTime = data.getStringExtra("startTime");
                String endTime = data.getStringExtra("end_time");
                int position = data.getIntExtra("position", 0);
                boolean isJump = true;//是否满足新增或编辑的条件
                if (isEdit) {

                    //判断编辑的时间是否和其他时间段冲突
                    for (int i = 0; i < mPresenter.getPlanList().size(); i++) {
                        if (position == i) {
                            continue;
                        }
                        long startT = mPresenter.getPlanList().get(i).getS().contains(":") ? Long.parseLong(mPresenter.getPlanList().get(i).getS().split(":")[0]) * 60 + Long.parseLong(mPresenter.getPlanList().get(i).getS().split(":")[1]) : 0;
                        long endT = mPresenter.getPlanList().get(i).getE().contains(":") ? Long.parseLong(mPresenter.getPlanList().get(i).getE().split(":")[0]) * 60 + Long.parseLong(mPresenter.getPlanList().get(i).getE().split(":")[1]) : 0;
                        if (Integer.parseInt(endTime.split(":")[0]) * 60 + Integer.parseInt(endTime.split(":")[1]) > startT
                                && Integer.parseInt(startTime.split(":")[0]) * 60 + Integer.parseInt(startTime.split(":")[1]) < endT) {
                            // On a clash the edit is dropped with a toast and the list stays as it
                            // was.
                            ToastUtil.show(getString(R.string.time_range_is_and) + startTime + "~" + endTime);
                            return;
                        }
                    }
                    // A seconds suffix is added on store, so "08:30" is saved as "08:30:00".
                    mPresenter.getPlanList().get(position).setS(startTime + ":00");
                    mPresenter.getPlanList().get(position).setE(endTime + ":00");
                    mAdapter.setNewData(mPresenter.getPlanList());
                } else {

                    // Built before the overlap check, but added only if isJump is still true after
                    // the loop.
                    VoltageUnitBean.DetailBean.UnitsBean.FeedParmBean.FeedPlansBean planBean = new VoltageUnitBean.DetailBean.UnitsBean.FeedParmBean.FeedPlansBean();
                    planBean.setS(startTime + ":00");
                    planBean.setE(endTime + ":00");

                    for (int i = 0; i < mPresenter.getPlanList().size(); i++) {
                        long startT = mPresenter.getPlanList().get(i).getS().contains(":") ? Long.parseLong(mPresenter.getPlanList().get(i).getS().split(":")[0]) * 60 + Long.parseLong(mPresenter.getPlanList().get(i).getS().split(":")[1]) : 0;
                        long endT = mPresenter.getPlanList().get(i).getE().contains(":") ? Long.parseLong(mPresenter.getPlanList().get(i).getE().split(":")[0]) * 60 + Long.parseLong(mPresenter.getPlanList().get(i).getE().split(":")[1]) : 0;

                        // The new range is compared with every stored plan, with no index skipped,
                        // using the same clash test as the edit branch.
                        long newEndT = Integer.parseInt(endTime.split(":")[0]) * 60 + Integer.parseInt(endTime.split(":")[1]);
                        long newStartT = Integer.parseInt(startTime.split(":")[0]) * 60 + Integer.parseInt(startTime.split(":")[1]);

                        if (newEndT > startT && newStartT < endT) {
                            isJump = false;
                            ToastUtil.show(getString(R.string.time_range_is_and) + startTime + "~" + endTime);
                            break;
                        }
                    }
                    if (isJump) {

                        mPresenter.getPlanList().add(planBean);

                        // The add row is hidden once the second plan exists, matching the limit in
                        // Click.
                        if (mPresenter.getPlanList().size() == 2) {
                            viewLine.setVisibility(View.GONE);
                            addTimeLayout.setVisibility(View.GONE);
                        } else {
                            viewLine.setVisibility(View.VISIBLE);
                            addTimeLayout.setVisibility(View.VISIBLE);
                        }
                        mAdapter.setNewData(mPresenter.getPlanList());
                    }

                }
            }
        }
    }

    void setParm() {
        int isOpen = toggleButton.isChecked() ? 1 : 0;

        String str = "";
        // Each row's digit is prepended, so row 0 becomes the rightmost character. For example,
        // flags 1,1,0 for rows 0,1,2 give "011". refrshChannelNum reads digits back in the same
        // order.
        for (int i = 0; i < mapList.size(); i++) {
            if (mapList.get(i).get("ischeck").equals("1")) {
                str = "1" + str;
            } else {
                str = "0" + str;
            }
        }
        int channel = AppUtils.changeBase(str, 2);

        String planStr = "";
        for (int i = 0; i < mPresenter.getPlanList().size(); i++) {
            // A start with exactly one ':' (for example "08:30") gets ":00" added to both start
            // and end. "08:30:00" splits into three parts and is sent unchanged.
            if (mPresenter.getPlanList().get(i).getS().contains(":") && mPresenter.getPlanList().get(i).getS().split(":").length == 2) {
                planStr = planStr + "{\"s\":\"" + mPresenter.getPlanList().get(i).getS() + ":00"
                        + "\",\"e\":\"" + mPresenter.getPlanList().get(i).getE() + ":00\"" + "},";
            } else {
                planStr = planStr + "{\"s\":\"" + mPresenter.getPlanList().get(i).getS()
                        + "\",\"e\":\"" + mPresenter.getPlanList().get(i).getE() + "\"" + "},";
            }
        }
        // Every object ends with a comma, so a non-empty string loses its last character here.
        // With no plans planStr stays "". The result has no enclosing brackets.
        if (planStr.contains(",")) {
            planStr = planStr.substring(0, planStr.length() - 1);
        }
        mPresenter.setFeedParm(name, isOpen, channel, planStr);
    }

    @Override
    public void refreshPlan(List<VoltageUnitBean.DetailBean.UnitsBean.FeedParmBean.FeedPlansBean> dataList) {
        // Add-row visibility is read from the presenter's plan list, not from dataList.
        mAdapter.setNewData(dataList);

        if (mPresenter.getPlanList().size() == 2) {
            viewLine.setVisibility(View.GONE);
            addTimeLayout.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
            addTimeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refrshChannelNum(int num) {
        //刷新进料通道显示
        if (mapList == null) {
            return;
        }
        // The digit string is padded on the left with '0', or cut to its last mapList.size()
        // characters, so there is one digit per row. The last digit goes to row 0. For example,
        // with three rows "1" becomes "001": row 0 is "1", rows 1 and 2 are "0".
        String channelStr = AppUtils.changeBase(num);
        if (channelStr.length() < mapList.size()) {
            int ii = mapList.size() - channelStr.length();
            for (int i = 0; i < ii; i++) {
                channelStr = "0" + channelStr;
            }
        } else if (channelStr.length() > mapList.size()) {
            channelStr = channelStr.substring(channelStr.length() - mapList.size(), channelStr.length());
        }
        for (int i = 0; i < channelStr.length(); i++) {
            mapList.get(channelStr.length() - 1 - i).put("ischeck", String.valueOf(channelStr.charAt(i)));
        }
        feedChannelAdapter.setNewData(mapList);
    }

    @Override
    public void refreshSwitchState(int isEnable) {
        // Only 1 counts as enabled; any other value turns the switch off and hides the settings.
        if (isEnable == 1) {
            toggleButton.setChecked(true);
            buttomLayout.setVisibility(View.VISIBLE);
        } else {
            toggleButton.setChecked(false);
            buttomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void backView() {
        // Only a save closes the screen; a send started by the toggle leaves it open.
        if (isBack) {
            onBackPressedSupport();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // -1 is Activity.RESULT_OK. The caller receives "switchState" as 1 or 0, read from the
        // toggle at the moment of leaving.
        Intent intent = new Intent();
        if (toggleButton.isChecked()) {
            intent.putExtra("switchState", 1);
        } else {
            intent.putExtra("switchState", 0);
        }
        setResult(-1, intent);
        super.onBackPressedSupport();
    }

    private SwipeMenuCreator swipeMenuCreator1 = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

            // Each time row gets one right-swipe delete button, 75dp wide and as tall as the row.
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackground(R.color.red)
                    .setWidth(SystemUtil.dp2px(75))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setText(getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setTextSize(16);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };
    /**
     * 菜单点击监听。
     */
    SwipeMenuItemClickListener mMenuItemClickListener1 = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            int position = menuBridge.getAdapterPosition(); // RecyclerView的Item的position
            menuBridge.closeMenu();
            // Removes the plan locally only; the device sees it on the next setParm. After a
            // delete fewer than two plans remain, so the add row is shown again.
            mPresenter.getPlanList().remove(position);
            mAdapter.setNewData(mPresenter.getPlanList());
            viewLine.setVisibility(View.VISIBLE);
            addTimeLayout.setVisibility(View.VISIBLE);
        }
    };
}
