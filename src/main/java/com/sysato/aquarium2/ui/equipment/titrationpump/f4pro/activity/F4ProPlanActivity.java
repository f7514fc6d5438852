/*
 * Runs the plan screen for one dosing channel, whose F4ProInfo arrives as the "model" intent extra
 * and is changed in place as the user edits it. The header shows container volume, remaining
 * solution, a wave fill level, the daily dose and days left, all drawn by initEvents, plus the
 * dosing cycle text from setCycle. Each onStart asks the presenter for the channel's groups, and
 * the refreshView callback copies them into groups and groupIndex, which must stay aligned by
 * position. Swipe-delete, the add and edit screens, the volume dialog and the cycle picker
 * (request 300) all change that shared state.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.activity;

import android.annotation.SuppressLint;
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
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.f4pro.F4ProPlanContract;
import com.sysato.aquarium2.model.f4pro.CommonListModel;
import com.sysato.aquarium2.model.f4pro.F4ProInfo;
import com.sysato.aquarium2.model.f4pro.GroupInfo;
import com.sysato.aquarium2.presenter.f4pro.F4ProPlanPresenter;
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
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class F4ProPlanActivity extends BaseActivity<F4ProPlanPresenter> implements
        F4ProPlanContract.View, SwipeItemClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_remain)
    TextView tv_remain;
    @BindView(R.id.wave)
    WaveView waveView;
    @BindView(R.id.tv_percentage)
    TextView tv_percentage;
    @BindView(R.id.iv_right3)
    ImageView iv_right3;
    @BindView(R.id.tv_daily_add)
    TextView tv_daily_add;

    @BindView(R.id.tv_day_left)
    TextView tv_day_left;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tv_no_plan)
    TextView tv_no_plan;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;

    private Context mContext;
    private F4ProPlanAdapter mAdapter;
    private F4ProInfo info;
    private int programSwitch;
    private int manualSwitch;
    private RxDialogSure mDialog;

    private int mBorderColor = Color.parseColor("#44FFFFFF");
    private WaveHelper mWaveHelper;
    /**
     * Interval in days between runs; 254 selects the weekly display in setCycle and the
     * preselected "weekly" option in the cycle list.
     */
    private int cycle_time;

    private RxDialogEditSureCancel editSureCancel;
    private List<GroupInfo> groups;

    /**
     * Group slot numbers of the loaded groups, in the same order as groups, so a row position
     * removes the matching entry from both lists.
     */
    private List<Integer> groupIndex = new ArrayList<>();
    /**
     * All six possible group slots, 0 to 5; subtracting groupIndex from it gives the free slots
     * for a new group.
     */
    private List<Integer> groupFlag;
    @BindView(R.id.tv_cycle_time)
    TextView tv_cycle_time;

    private CommonListDialog<CommonListModel> listDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_f4_pro_plan;
    }

    @Override
    protected void initEventAndData() {
        mContext = this;
        // Everything below reads info, so it must be loaded first.
        info = (F4ProInfo) getIntent().getSerializableExtra("model");
        tv_title.setText(info.getNick());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        recyclerView.setSwipeItemClickListener(this);
        mAdapter = new F4ProPlanAdapter(this, info.getName());
        recyclerView.setAdapter(mAdapter);
        groupFlag = new ArrayList<>(6);
        groupFlag.add(0);
        groupFlag.add(1);
        groupFlag.add(2);
        groupFlag.add(3);
        groupFlag.add(4);
        groupFlag.add(5);
        initEvents();
        // The adapter reports a row tap (load that group's sub-plans), a finished sub-plan removal
        // (reload all groups) and a sub-plan delete request.
        mAdapter.setPlanItem(new F4ProPlanAdapter.PlanItemListener() {
            @Override
            public void item(int position) {
                // A position of -1 is ignored, so groupItem keeps the last valid row.
                if (position != -1) {
                    groupItem = position;
                    mPresenter.channelPlan(info.getName(), groupItem);
                }
            }

            @Override
            public void removeSubCallback() {
                // Re-runs the same planGroup request that onStart makes, so the list reloads after
                // a sub-plan is removed.
                onStart();
            }

            @Override
            public void removeSub(String ctrID, int groupIndex) {
                mPresenter.removeSingePlan(info.getName(), groupIndex);
            }
        });
        setCycle();

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Groups are reloaded every time the screen becomes visible again, so changes made in
     * AddGroupActivity show up on return.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.planGroup(info.getName());
    }

    /**
     * Draws the header from info; it is called again after the volume is changed, so it reuses
     * mWaveHelper instead of creating a second one.
     */
    private void initEvents() {
        iv_right3.setVisibility(View.VISIBLE);
        tv_total.setText(info.getSolutionTotal() + "");
        tv_remain.setText(AppUtils.keep2((float) info.getSolutionRemain()) + "ml");

        if (info.getSolutionRemain() > 0) {
            waveView.setVisibility(View.VISIBLE);
            if (mWaveHelper == null) {
                mWaveHelper = new WaveHelper(waveView, 1.0f);
            }
            waveView.setWaveColor(getResources().getColor(R.color.bg_cdefff), getResources().getColor(R.color.bg_b5e8ff));
            waveView.setLevel(0.5f);
            waveView.setBorder(0, mBorderColor);
            mWaveHelper.start();
            // Fraction of solution left; e.g. 300 of 500 ml gives 0.6, so the level is 0.8 and the
            // text about 60%. Above 1 no branch matches and the level stays at 0.5.
            double percent = info.getSolutionRemain() / info.getSolutionTotal();
            if (percent >= 0 && percent < 0.2) {
                waveView.setLevel(0.94f);
            } else if (percent >= 0.2 && percent < 0.5) {
                waveView.setLevel(0.90f);
            } else if (percent >= 0.5 && percent < 0.8) {
                waveView.setLevel(0.8f);
            } else if (percent >= 0.8 && percent <= 1) {
                waveView.setLevel(0.1f);
            }
            if (percent > 1) {
                tv_percentage.setText("100%");
            } else {
                tv_percentage.setText(AppUtils.keep2((float) (percent * 100)) + "%");
            }
        } else {
            waveView.setVisibility(View.GONE);
        }

        tv_daily_add.setText(AppUtils.keep2((float) info.getDayTotal()) + "ml");
        if (info.getDayTotal() > 0) {
            // Whole days of dosing left, rounded down: 250 ml at 100 ml a day gives 2, shown in
            // the warning colour because it is not above 2. A result of 0 shows "--". If the daily
            // total is 0 or less, the days text and colour are left untouched.
            int days = (int) (info.getSolutionRemain() / info.getDayTotal());
            if (days == 0) {
                tv_day_left.setText("--");
            } else {
                tv_day_left.setText(String.valueOf(days));
            }
            if (days > 2) {
                tv_day_left.setTextColor(mContext.getResources().getColor(R.color.emphasize_function));
            } else {
                tv_day_left.setTextColor(mContext.getResources().getColor(R.color.bg_FFA200));
            }
        }
    }

    /**
     * Builds the cycle text. Weekly mode lists the marked weekdays; day-interval mode says whether
     * the plan runs today or how many days remain.
     */
    @SuppressLint("SetTextI18n")
    private void setCycle() {
        cycle_time = info.getDdWeek();
        if (cycle_time == 254) {
            tv_cycle_time.setText(getString(R.string.cycle_time) + "  " + getString(R.string.weekly));
            String[] array = mContext.getResources().getStringArray(R.array.week);
            // Moves the last character of the week string to the front before matching it to the
            // weekday names, e.g. "1000001" becomes "1100000", which picks names 0 and 1. This
            // needs a non-empty week string no longer than the name array.
            String txt = info.getWeek().substring(info.getWeek().length() - 1) + info.getWeek().substring(0, info.getWeek().length() - 1);
            String str = "";
            char[] chars = txt.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                if (String.valueOf(chars[i]).equals("1")) {
                    str += array[i] + "、";
                }
            }
            // Drops the trailing separator added after the last name.
            tv_week.setText(str.isEmpty() ? str : str.substring(0, str.length() - 1));
        } else {
            String days = cycle_time > 1 ? getString(R.string._days) : getString(R.string.day);
            tv_cycle_time.setText(getString(R.string.cycle_time) + "  " + getString(R.string.ever) + " " + cycle_time + " " + days);
            if (cycle_time == 1) {
                tv_week.setText(getString(R.string.today_run_plans));
            } else if (cycle_time == 0) {

            } else {
                // Days elapsed since the plan's start time; the remainder against the cycle gives
                // the place in the current cycle. With a cycle of 3 and 7 days elapsed, diff is 1,
                // so the text says it runs in 2 days.
                int newTime = Integer.parseInt(AppUtils.timeDifference(info.getStartTime()));
                int diff = newTime % cycle_time;
                if (diff == 0) {
                    tv_week.setText(getString(R.string.today_run_plans));
                } else {
                    // Chinese puts the day count before the "execute after" text; other languages
                    // put it after.
                    if (AppUtils.getCurrentLanguage().startsWith("zh")) {
                        tv_week.setText((cycle_time - diff) + getString(R.string._days) + getString(R.string.execute_after));
                    } else {
                        tv_week.setText(getString(R.string.execute_after) + " " + (cycle_time - diff) + " " + getString(R.string._days));
                    }
                }
            }
        }
    }

    @Override
    public void showCircleProgress(int res, int time) {
        showProgressDialog(mActivity, res);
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
     * Rebuilds groupIndex and the daily dose from the presenter's groups. Two groups adding 2.5
     * and 1.5 ml give 4 ml, which is also stored in info so later days-left figures use it. A null
     * or empty result only swaps in the "no plan" text.
     */
    @Override
    public void refreshView() {
        groups = mPresenter.getGroupInfo();
        if (mPresenter.getGroupInfo() != null && mPresenter.getGroupInfo().size() > 0) {
            tv_no_plan.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            groupIndex.clear();
            float dayTotal = 0;
            for (GroupInfo bean : groups) {
                groupIndex.add(bean.getGroupIndex());
                dayTotal += bean.getAddAmount();
            }
            info.setDayTotal(dayTotal);
            tv_daily_add.setText(AppUtils.keep2(dayTotal) + "ml");
            mAdapter.addList(groups);
            mAdapter.notifyChanged();
            mAdapter.clearPlanNum();
        } else {
            tv_no_plan.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the sub-plans loaded by the channelPlan request made when a row was tapped.
     */
    @Override
    public void refreshSubView() {
        mAdapter.setSubPlan(mPresenter.getSubPlan());
        mAdapter.notifyChanged();
        mAdapter.clearPlanNum();
    }

    @Override
    public void removeSingePlanSuccess() {
        mAdapter.delSubSuccess();
    }

    @OnClick({R.id.iv_right3, R.id.tv_set_total, R.id.rl_cycle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right3:
                // Refuses a seventh group, because only the six slots in groupFlag exist.
                if (groups != null && groups.size() >= 6) {
                    if (mDialog == null) {
                        mDialog = new RxDialogSure(mContext);
                    }
                    mDialog.setTitle(getString(R.string.uable_create_group));
                    mDialog.setContent(getString(R.string.is_6_most));
                    mDialog.setSureListener(view1 -> mDialog.dismiss());
                    mDialog.show();
                    return;
                }
                // The new group gets the lowest free slot: with slots 0, 1 and 3 in use the
                // remaining list is [2, 4, 5], so 2 is sent.
                ArrayList<Integer> differentList = new ArrayList<>(groupFlag);
                differentList.removeAll(new ArrayList<>(groupIndex));
                startActivity(new Intent(mContext, AddGroupActivity.class)
                        .putExtra("isEdit", false)
                        .putExtra("name", info.getName())
                        .putExtra("groupIndex", differentList.get(0)));
                break;
            case R.id.tv_set_total:
                // The dialog is built once, but its listeners are set again each time it opens.
                if (editSureCancel == null) {
                    editSureCancel = new RxDialogEditSureCancel(this, 3);
                }
                editSureCancel.setTitle(getString(R.string.container_volume));

                editSureCancel.getCancelView().setOnClickListener(view1 -> editSureCancel.dismiss());
                editSureCancel.setClickListener(view1 -> {
                    String vol = editSureCancel.getEditText().getText().toString();
                    if (TextUtils.isEmpty(vol)) {
                        ToastUtil.show(getString(R.string.input_content_is_null));
                        return;
                    }
                    double value;
                    try {
                        value = Double.parseDouble(vol);
                    } catch (NumberFormatException e) {
                        ToastUtil.show(getString(R.string.input_format_error));
                        return;
                    }
                    // Rejects 0 and anything starting with "0" (such as "05" or "0.5") only after
                    // it has parsed as a number, so non-numbers get the format message first.
                    if (value == 0) {
                        ToastUtil.show(getString(R.string.value_is_zero));
                        return;
                    }
                    if (vol.startsWith("0")) {
                        ToastUtil.show(getString(R.string.input_format_error));
                        return;
                    }
                    // Setting a new volume also treats the container as full, so the header is
                    // redrawn before the value is sent to the presenter.
                    info.setSolutionTotal(Double.parseDouble(vol));
                    info.setSolutionRemain(Double.parseDouble(vol));
                    initEvents();
                    mPresenter.totalVol(info.getName(), Double.parseDouble(vol));
                    editSureCancel.dismiss();
                });
                editSureCancel.show();
                break;
            case R.id.rl_cycle:
                // The list is built once, with the option for the current mode preselected;
                // onActivityResult clears it so the next opening reflects the new mode.
                if (listDialog == null) {
                    listDialog = new CommonListDialog<CommonListModel>(mContext) {
                        @Override
                        public void getData(ViewHolder viewHolder, Object obj) {
                            CommonListModel model = (CommonListModel) obj;
                            viewHolder.setText(R.id.tv_content, model.str);
                        }
                    };

                    List<CommonListModel> list = new ArrayList<>();
                    list.add(new CommonListModel(1, getString(R.string.by_days), cycle_time != 254));
                    list.add(new CommonListModel(2, getString(R.string.weekly), cycle_time == 254));
                    listDialog.setData(list);
                }
                listDialog.show();
                // The tapped position is passed to WeeklyPlanActivity as "mode" under request code
                // 300, which onActivityResult handles.
                listDialog.setOnItem(position -> startActivityForResult(new Intent(mContext, WeeklyPlanActivity.class)
                        .putExtra("week", info.getWeek())
                        .putExtra("name", info.getName())
                        .putExtra("mode", position), 300));
                break;
        }
    }

    //先只实现侧滑删除
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Each row gets one red delete button, 180 wide and full height, on its right side.
            SwipeMenuItem rightDeleteItem = new SwipeMenuItem(mContext)
                    .setBackground(R.color.red)
                    .setWidth(180)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setText(getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setTextSize(17);
            swipeRightMenu.addMenuItem(rightDeleteItem);
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Builds a request with flag 2 and the group's slot, name and start and end times
            // (":00" added for seconds), sends it to the presenter, then updates local state
            // straight away without waiting for a reply.
            int adapterPosition = menuBridge.getAdapterPosition();
            try {
                JSONObject object = new JSONObject();
                object.put("ctrID", AppUtils.getControllerID());
                JSONArray channels = new JSONArray();
                JSONObject obj = new JSONObject();
                obj.put("name", info.getName());
                obj.put("flag", 2);
                obj.put("gindex", groups.get(adapterPosition).getGroupIndex());
                obj.put("gname", groups.get(adapterPosition).getName());
                obj.put("st", groups.get(adapterPosition).getStartTime() + ":00");
                obj.put("et", groups.get(adapterPosition).getEndTime() + ":00");
                channels.put(obj);
                object.put("channels", channels);
                mPresenter.removeGroup(object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Takes the deleted group's amount off the daily total and clamps the result at 0.
            if ((info.getDayTotal() - groups.get(adapterPosition).getAddAmount()) > 0) {
                tv_daily_add.setText(AppUtils.keep2((float) (info.getDayTotal() - groups.get(adapterPosition).getAddAmount())) + "ml");
                info.setDayTotal(info.getDayTotal() - groups.get(adapterPosition).getAddAmount());
            } else {
                tv_daily_add.setText("0.0ml");
                info.setDayTotal(0);
            }

            // Removes the same position from groupIndex as from groups so the two lists stay
            // aligned for the free-slot calculation.
            if (groupIndex.size() > 0) {
                groupIndex.remove(adapterPosition);
            }
            groups.remove(adapterPosition);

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
     * Row of the group whose sub-plans were last requested; -1 until a row is chosen.
     */
    private int groupItem = -1;

    /**
     * Opens the group editor in edit mode with the tapped group's slot, name and "start~end" time
     * range.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted result from the cycle picker (request 300) is handled; the week string
        // is replaced only when one is returned.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            listDialog = null;
            if (data.getStringExtra("cycleMode") != null) {
                info.setWeek(data.getStringExtra("cycleMode"));
            }
            info.setDdWeek(data.getIntExtra("mode", 0));
            // Any non-weekly mode restarts the day count from now, so setCycle's remainder begins
            // at 0 and reports that the plan runs today.
            if (info.getDdWeek() != 254) {
                info.setStartTime(AppUtils.getDate(new Date()));
            }
            setCycle();
        }
    }

}
