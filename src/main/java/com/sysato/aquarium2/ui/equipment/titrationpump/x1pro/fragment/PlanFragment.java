/*
 * Shows the dosing plan screen for one titration pump channel: a wave gauge of the remaining
 * solution, the daily dose and days left, the run cycle, and a swipeable list of plan groups.
 * initEventAndData builds the channel info and wires up the list. Each onStart asks the presenter
 * for groups and channel data, which are read back in the contract callbacks refreshView,
 * refreshInfo, refreshSubView and removeSingePlanSuccess. initEvents and setCycle redraw the gauge
 * and cycle text from the shared info object, which the volume dialog and the cycle result also
 * edit. groups and groupIndex stay aligned by position and drive adding, editing and deleting
 * groups.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.x1pro.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseFragment;
import com.sysato.aquarium2.base.contract.x1pro.X1ProPlanContract;
import com.sysato.aquarium2.model.f4pro.CommonListModel;
import com.sysato.aquarium2.model.f4pro.F4ProInfo;
import com.sysato.aquarium2.model.f4pro.GroupInfo;
import com.sysato.aquarium2.presenter.x1pro.X1ProPlanPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSure;
import com.sysato.aquarium2.ui.common.adapter.ViewHolder;
import com.sysato.aquarium2.ui.common.adapter.WaveHelper;
import com.sysato.aquarium2.ui.equipment.titrationpump.common.AddGroupActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.common.WeeklyPlanActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.dialog.CommonListDialog;
import com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.adapter.F4ProPlanAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.WaveView;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the contract View for X1ProPlanPresenter and as the item-click listener of its own
 * swipe list.
 */
public class PlanFragment extends BaseFragment<X1ProPlanPresenter> implements X1ProPlanContract.View, SwipeItemClickListener {

    private Context mContext;
    /**
     * Copy of info's ddWeek taken by the last setCycle; 254 means weekly mode and any other value
     * means every N days, and it preselects the options in the cycle dialog.
     */
    private int cycle_time;
    private int manualSwitch;
    private int programSwitch;
    /**
     * Channel model read by initEvents, setCycle and the dialogs; refreshInfo replaces it with the
     * presenter's info.
     */
    private F4ProInfo info;
    private WaveHelper mWaveHelper;
    /**
     * Translucent white, used as the wave border colour with width 0.
     */
    private int mBorderColor = Color.parseColor("#44FFFFFF");
    /**
     * Built on the first cycle click and set to null in onActivityResult, so its checked option is
     * rebuilt from the newly chosen mode.
     */
    private CommonListDialog<CommonListModel> listDialog;
    private RxDialogEditSureCancel editSureCancel;
    private F4ProPlanAdapter mAdapter;
    /**
     * Fixed slot numbers 0 to 5; the add button removes groupIndex from a copy of it to find a
     * free group slot.
     */
    private List<Integer> groupFlag;
    /**
     * Last group list taken from the presenter; null until refreshView runs, and set even when the
     * presenter returns null.
     */
    private List<GroupInfo> groups;
    /**
     * Group indexes of groups in the same order; rebuilt in refreshView and trimmed at the same
     * position on swipe delete.
     */
    private List<Integer> groupIndex = new ArrayList<>();
    private RxDialogSure mDialog;
    /**
     * Id of the group whose sub-plans were last requested; stays -1 until a group is tapped.
     */
    private int groupItem = -1;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.wave)
    WaveView waveView;
    @BindView(R.id.tv_daily_add)
    TextView tv_daily_add;
    @BindView(R.id.tv_remain)
    TextView tv_remain;
    @BindView(R.id.tv_day_left)
    TextView tv_day_left;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_percentage)
    TextView tv_percentage;
    @BindView(R.id.iv_right3)
    ImageView iv_right3;
    @BindView(R.id.tv_cycle_time)
    TextView tv_cycle_time;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.tv_no_plan)
    TextView tv_no_plan;


    public static PlanFragment newInstance() {
        PlanFragment planFragment = new PlanFragment();
        return planFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plan;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * Shows the base progress dialog of the given type and asks the base class to close it after
     * time.
     */
    @Override
    public void showCircleProgress(int type, int time) {
        showProgressDialog(mActivity, type);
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

    /**
     * The steps run in an order that later steps rely on: info exists before the adapter takes its
     * name, the wave helper exists before initEvents restarts it, and setCycle runs on the fresh
     * info until refreshInfo supplies real data.
     */
    @Override
    protected void initEventAndData() {
        mContext = getActivity();
        // X1ProMainActivity is opened with the device "name" and "nickname" only, so the info of
        // the X1 Pro's one channel, "name-0", is built from them. Its totals and cycle come from
        // the channel search sent in onStart (refreshInfo).
        info = new F4ProInfo();
        info.setName(getArguments().getString("name") + "-0");
        info.setNick(getActivity().getIntent().getStringExtra("nickname"));
        tv_title.setText(info.getNick());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        recyclerView.setSwipeItemClickListener(this);
        mAdapter = new F4ProPlanAdapter(mContext, info.getName());
        recyclerView.setAdapter(mAdapter);

        groupFlag = new ArrayList<>(6);
        groupFlag.add(0);
        groupFlag.add(1);
        groupFlag.add(2);
        groupFlag.add(3);
        groupFlag.add(4);
        groupFlag.add(5);
        mWaveHelper = new WaveHelper(waveView, 1.0f);
        waveView.setWaveColor(
                getResources().getColor(R.color.bg_cdefff),
                getResources().getColor(R.color.bg_b5e8ff));
        // Starting level only; the initEvents call just below may replace it.
        waveView.setLevel(0.5f);
        waveView.setBorder(0, mBorderColor);
        mWaveHelper.start();

        initEvents();

        // Adapter callbacks: tapping a group loads its sub-plans, removing a sub-plan goes to the
        // presenter, and removeSubCallback reruns the two requests in onStart to reload
        // everything.
        mAdapter.setPlanItem(new F4ProPlanAdapter.PlanItemListener() {
            @Override
            public void item(int id) {
                // An id of -1 is ignored and sends no request.
                if (id != -1) {
                    groupItem = id;
                    mPresenter.channelPlan(info.getName(), groupItem);
                }
            }

            @Override
            public void removeSubCallback() {
                onStart();
            }

            @Override
            public void removeSub(String name, int id) {
                mPresenter.removeSingePlan(info.getName(), id);
            }
        });
        setCycle();
    }

    /**
     * A non-empty presenter list rebuilds groupIndex in the same order and hands the groups to the
     * adapter. A null or empty list only swaps in the no-plan text and leaves the adapter as it
     * was.
     */
    @Override
    public void refreshView() {
        groups = mPresenter.getGroupInfo();
        if (mPresenter.getGroupInfo() != null && mPresenter.getGroupInfo().size() > 0) {
            tv_no_plan.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            groupIndex.clear();
            for (GroupInfo groupInfo : groups) {
                groupIndex.add(groupInfo.getGroupIndex());
            }
            mAdapter.addList(groups);
            mAdapter.notifyChanged();
            mAdapter.clearPlanNum();
        } else {
            tv_no_plan.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every start, including the return from AddGroupActivity or WeeklyPlanActivity, so
     * groups and channel data are fetched again each time. remoteChannelList gets both the device
     * name and the channel name.
     */
    @Override
    public void onStart() {
        super.onStart();
        mPresenter.planGroup(info.getName());
        mPresenter.remoteChannelList(getArguments().getString("name"), info.getName());
    }

    /**
     * Takes the presenter's channel info and redraws the gauge and the cycle from it.
     */
    @Override
    public void refreshInfo() {
        info = mPresenter.getInfo();
        initEvents();
        setCycle();
    }

    /**
     * Redraws the gauge from info: the remain/total ratio picks the wave level and the percentage,
     * and remain divided by the daily dose gives days left. For a remain of 30 and a total of 100,
     * the ratio 0.3 gives level 1.2 and a percentage of AppUtils.keep2(30).
     */
    private void initEvents() {
        iv_right3.setVisibility(View.VISIBLE);
        tv_total.setText(info.getSolutionTotal() + "");
        tv_remain.setText(info.getSolutionRemain() + "ml");
        // With nothing left, the wave goes to level 2 and the percentage text is left as it was.
        if (info.getSolutionRemain() > 0) {
            double i = info.getSolutionRemain() / info.getSolutionTotal();

            // Fuller tanks get smaller level values: below 0.2 gives 1.4, between 0.2 and 0.5
            // gives 1.2, between 0.5 and 0.8 gives 0.8, and between 0.8 and 1 gives 0.1.
            if (i >= 0 && i < 0.2) {
                waveView.setLevel(1.4f);
            } else if (i > 0.2 && i < 0.5) {
                waveView.setLevel(1.2f);
            } else if (i > 0.5 && i < 0.8) {
                waveView.setLevel(0.8f);
            } else if (i > 0.8 && i <= 1) {
                waveView.setLevel(0.1f);
            }
            mWaveHelper.start();

            // A remain larger than the total still reads 100%.
            if (i > 1) {
                tv_percentage.setText("100%");
            } else {
                tv_percentage.setText(AppUtils.keep2((float) (i * 100)) + "%");
            }

        } else {
            waveView.setLevel(2);
        }


        tv_daily_add.setText(AppUtils.keep2((float) info.getDayTotal()) + "ml");
        // Days left is remain divided by the daily dose, truncated: 50 ml at 20 ml a day shows 2
        // in the bg_FFA200 colour, while more than 2 days uses emphasize_function. A zero daily
        // dose leaves the days view untouched.
        if (info.getDayTotal() > 0) {
            int i = (int) (info.getSolutionRemain() / info.getDayTotal());
            tv_day_left.setText(String.valueOf(i));
            if (i > 2) {
                tv_day_left.setTextColor(mContext.getResources().getColor(R.color.emphasize_function));
            } else {
                tv_day_left.setTextColor(mContext.getResources().getColor(R.color.bg_FFA200));
            }
        }
    }

    /**
     * Writes the cycle line and the next-run line from info's ddWeek. 254 means weekly with
     * selected weekdays, 1 means daily, and any other non-zero N means every N days counted from
     * info's start time. A value of 0 leaves tv_week unchanged.
     */
    private void setCycle() {
        cycle_time = info.getDdWeek();
        if (cycle_time == 254) {
            tv_cycle_time.setText(getString(R.string.cycle_time) + "  " + getString(R.string.weekly));
            String[] mWeek = mContext.getResources().getStringArray(R.array.week);
            // The week string, after AppUtils.reverseOutPut, is split on commas. A "1" at position
            // i adds the i-th name from R.array.week, the names are joined with 、 and the last
            // separator is cut off, so ["1","0","1"] shows the first and third day names.
            String[] selectWeek = AppUtils.reverseOutPut(info.getWeek()).split(",");
            String weekSelect = "";
            for (int i = 0; i < selectWeek.length; i++) {
                if (String.valueOf(selectWeek[i]).equals("1")) {
                    weekSelect += mWeek[i] + "、";
                }
            }
            tv_week.setText(weekSelect.isEmpty() ? "" : weekSelect.substring(0, weekSelect.length() - 1));
        } else {
            // The singular day unit is used only for a cycle of 1 or less.
            String unit = cycle_time > 1 ? getString(R.string._days) : getString(R.string.day);
            tv_cycle_time.setText(getString(R.string.cycle_time) + "  " + getString(R.string.ever) + " " + cycle_time + " " + unit);
            if (cycle_time == 1) {
                tv_week.setText(getString(R.string.today_run_plans));
            } else if (cycle_time != 0) {
                // The timeDifference result is taken as days since the start time. For a 3-day
                // cycle with 7 days elapsed, 7 % 3 = 1, so the text says it runs after 2 days; 6
                // days elapsed gives 0 and the today text.
                int interval = Integer.parseInt(AppUtils.timeDifference(info.getStartTime()));
                int days = interval % cycle_time;
                if (days == 0) {
                    tv_week.setText(getString(R.string.today_run_plans));
                } else {
                    // Chinese puts the day count before the execute_after string; other languages
                    // put it after.
                    if (AppUtils.getCurrentLanguage().startsWith("zh")) {
                        tv_week.setText((cycle_time - days) + getString(R.string._days) + getString(R.string.execute_after));
                    } else {
                        tv_week.setText(getString(R.string.execute_after) + " " + (cycle_time - days) + " " + getString(R.string._days));
                    }
                }
            }
        }
    }

    /**
     * Pushes the presenter's sub-plans for the tapped group into the adapter.
     */
    @Override
    public void refreshSubView() {
        mAdapter.setSubPlan(mPresenter.getSubPlan());
        mAdapter.notifyChanged();
        mAdapter.clearPlanNum();
    }

    /**
     * Lets the adapter drop the sub-plan whose removal the presenter reported.
     */
    @Override
    public void removeSingePlanSuccess() {
        mAdapter.delSubSuccess();
    }

    /**
     * Handles the three ButterKnife-bound clicks, told apart by view id.
     */
    @OnClick({R.id.iv_right3, R.id.rl_cycle, R.id.tv_set_total})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_cycle:
                // The option list is built only once: weekly is checked when cycle_time is 254,
                // and by-days is checked otherwise.
                if (listDialog == null) {
                    listDialog = new CommonListDialog<CommonListModel>(mContext) {
                        @Override
                        public void getData(ViewHolder holder, Object o) {
                            CommonListModel model = (CommonListModel) o;
                            holder.setText(R.id.tv_content, model.str);
                        }
                    };

                    List<CommonListModel> dataList = new ArrayList<>();
                    dataList.add(new CommonListModel(1, getString(R.string.by_days), cycle_time != 254));
                    dataList.add(new CommonListModel(2, getString(R.string.weekly), cycle_time == 254));
                    listDialog.setData(dataList);
                }
                listDialog.show();
                // Picking an option opens WeeklyPlanActivity with the chosen mode and request code
                // 300, which onActivityResult matches. The listener is set again on every show.
                listDialog.setOnItem(item -> startActivityForResult(new Intent(mContext, WeeklyPlanActivity.class)
                        .putExtra("week", info.getWeek())
                        .putExtra("name", info.getName())
                        .putExtra("mode", item), 300));
                break;
            case R.id.tv_set_total:
                // The dialog is reused, but its cancel and sure listeners are set again on each
                // open.
                if (editSureCancel == null) {
                    editSureCancel = new RxDialogEditSureCancel(mContext, 3);
                }
                editSureCancel.setTitle(getString(R.string.container_volume));
                editSureCancel.getCancelView().setOnClickListener(v -> editSureCancel.dismiss());
                // Checks run in order: empty, not a number, zero, then a leading 0. So "0" reports
                // zero, "0.5" and "05" are rejected as format errors, and "250" passes.
                editSureCancel.setClickListener(v -> {
                    String edit = editSureCancel.getEditText().getText().toString();
                    if (TextUtils.isEmpty(edit)) {
                        ToastUtil.show(getString(R.string.input_content_is_null));
                        return;
                    }
                    double value;
                    try {
                        value = Double.parseDouble(edit);
                    } catch (NumberFormatException e) {
                        ToastUtil.show(getString(R.string.input_format_error));
                        return;
                    }
                    if (value == 0) {
                        ToastUtil.show(getString(R.string.value_is_zero));
                        return;
                    }
                    if (edit.startsWith("0")) {
                        ToastUtil.show(getString(R.string.input_format_error));
                        return;
                    }
                    // A new volume counts as a full refill: total and remain both become the
                    // value, the gauge is redrawn locally, and then totalVol sends the value to
                    // the presenter.
                    info.setSolutionTotal(Double.parseDouble(edit));
                    info.setSolutionRemain(Double.parseDouble(edit));
                    initEvents();
                    mPresenter.totalVol(info.getName(), Double.parseDouble(edit));
                    editSureCancel.dismiss();
                });
                editSureCancel.show();
                break;
            case R.id.iv_right3:
                // Six groups match the six slots in groupFlag; a full list shows a notice instead
                // of opening the add screen.
                if (groups != null && groups.size() >= 6) {
                    if (mDialog == null) {
                        mDialog = new RxDialogSure(mContext);
                    }
                    mDialog.setTitle(getString(R.string.uable_create_group));
                    mDialog.setContent(getString(R.string.is_6_most));
                    mDialog.setSureListener(v -> mDialog.dismiss());
                    mDialog.show();
                    return;
                }
                // The new group gets the lowest free slot. With groups at 0, 1 and 3, compare
                // becomes [2, 4, 5] and 2 is passed; with no groups loaded, 0 is passed.
                List<Integer> compare = new ArrayList<>(groupFlag);
                compare.removeAll(new ArrayList<>(groupIndex));
                startActivity(new Intent(mContext, AddGroupActivity.class)
                        .putExtra("isEdit", false)
                        .putExtra("name", info.getName())
                        .putExtra("groupIndex", compare.get(0)));
                break;
        }
    }


    /**
     * Each row gets one red delete button, 180 wide, in its right swipe menu.
     */
    private SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, position) -> {

        SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                .setBackground(R.color.red)
                .setWidth(180)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setText(getString(R.string.delete))
                .setTextColor(Color.WHITE)
                .setTextSize(17);
        swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
    };

    /**
     * Deleting a group hands the presenter one channel entry with flag 2 and the group's index,
     * name and times, then removes the row locally at the same position.
     */
    SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            int position = menuBridge.getAdapterPosition();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ctrID", AppUtils.getControllerID());

                JSONArray array = new JSONArray();
                JSONObject jsonObject_x1 = new JSONObject();
                jsonObject_x1.put("name", info.getName());
                jsonObject_x1.put("flag", 2);
                jsonObject_x1.put("gindex", groups.get(position).getGroupIndex());
                jsonObject_x1.put("gname", groups.get(position).getName());
                // The stored start and end times get ":00" appended before sending.
                jsonObject_x1.put("st", groups.get(position).getStartTime() + ":00");
                jsonObject_x1.put("et", groups.get(position).getEndTime() + ":00");
                array.put(jsonObject_x1);
                jsonObject.put("channels", array);

                mPresenter.removeGroup(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // groupIndex is trimmed only when it has entries, while groups is always trimmed; both
            // follow the list order set in refreshView.
            if (groupIndex.size() > 0) {
                groupIndex.remove(position);
            }
            groups.remove(position);
            // An empty list swaps the list view for the no-plan text.
            if (groups.size() == 0) {
                tv_no_plan.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                tv_no_plan.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            mAdapter.notifyChanged();
            mAdapter.clearPlanNum();

            menuBridge.closeMenu();
        }
    };

    /**
     * Opens AddGroupActivity in edit mode for the tapped group, passing its index, its name and a
     * "start~end" time string. onStart reloads the list on return.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        startActivity(new Intent(mContext, AddGroupActivity.class)
                .putExtra("isEdit", true)
                .putExtra("name", info.getName())
                .putExtra("groupIndex", groups.get(position).getGroupIndex())
                .putExtra("groupName", groups.get(position).getName())
                .putExtra("groupTime", groups != null ? groups.get(position).getStartTime() + "~" + groups.get(position).getEndTime() : ""));
        mAdapter.clearPlanNum();
    }

    /**
     * Only request 300 with RESULT_OK counts. The cycle dialog is dropped so its checked option is
     * rebuilt, an optional cycleMode replaces the week string, mode replaces ddWeek (0 if absent),
     * and setCycle redraws.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            listDialog = null;
            if (data.getStringExtra("cycleMode") != null) {
                info.setWeek(data.getStringExtra("cycleMode"));
            }
            info.setDdWeek(data.getIntExtra("mode", 0));
            setCycle();
        }
    }


}
