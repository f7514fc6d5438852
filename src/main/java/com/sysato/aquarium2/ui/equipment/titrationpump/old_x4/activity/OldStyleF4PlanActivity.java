/*
 * Shows one dosing channel of a titration pump: container volume, remaining fluid drawn as a wave,
 * daily dose, days left, the dosing cycle, and the list of dose times. initEventAndData reads the
 * channel bean from the Intent extra "mode", prepares the list for preset mode (isUseCustom 0) or
 * custom mode, and asks the presenter for the channel. The presenter answers through refreshView,
 * which replaces bean and redraws everything. Edits go to the presenter (setVolume, changePlan) or
 * to child screens, and a RESULT_OK return from any of them repeats the same pumpChannel request.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.activity;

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
import com.sysato.aquarium2.base.contract.equipment.titrationpump.OldStyleF4PlanContract;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;
import com.sysato.aquarium2.model.f4pro.CommonListModel;
import com.sysato.aquarium2.presenter.equipment.titrationpump.OldStyleF4PlanPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSure;
import com.sysato.aquarium2.ui.common.adapter.ViewHolder;
import com.sysato.aquarium2.ui.common.adapter.WaveHelper;
import com.sysato.aquarium2.ui.equipment.titrationpump.dialog.CommonListDialog;
import com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.adapter.OldStyleF4PlanAdapter;
import com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.model.F4PlanModel;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OldStyleF4PlanActivity extends BaseActivity<OldStyleF4PlanPresenter> implements OldStyleF4PlanContract.View, SwipeItemClickListener {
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
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_cycle_time)
    TextView tv_cycle_time;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.tv_no_plan)
    TextView tv_no_plan;
    private WaveHelper mWaveHelper;
    private RxDialogSure commDialog;
    private RxDialogEditSureCancel editSureCancel;
    private TitrationChannelModel.DetailBean.TitrationPumpChannelsBean bean;
    private ArrayList<F4PlanModel> planModels;
    private OldStyleF4PlanAdapter mAdapter;
    private String name;
    /**
     * Semi-transparent white in ARGB form, handed to waveView.setBorder each time the volume panel
     * is drawn.
     */
    private int mBorderColor = Color.parseColor("#44FFFFFF");
    /**
     * Created on the first tap of the cycle row; its two options and their selected flags are
     * filled from the work mode at that moment.
     */
    private CommonListDialog<CommonListModel> listDialog;

    /**
     * 菜单创建器，在Item要创建菜单的时候调用。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        // Gives each row one red delete item on its right side; installed only in custom mode, so
        // preset rows cannot be swiped.
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = 180;

            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackground(R.color.red)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setText(getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setTextSize(17);
            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_old_style_f4_plan;
    }

    @Override
    protected void initEventAndData() {
        // The caller must put the channel bean under "mode"; it stands in until refreshView
        // replaces it with the presenter's copy.
        bean = (TitrationChannelModel.DetailBean.TitrationPumpChannelsBean) getIntent().getSerializableExtra("mode");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Keeps the part before the first '-', e.g. "P01-2" gives "P01"; a name without '-' is
        // used whole.
        name = bean.getName().split("-")[0];

        // Preset mode turns tv_right into an entry to quick setup. Custom mode shows the add icon,
        // wires swipe and tap handlers and creates an empty adapter now, because refreshView's
        // custom branch appends to mAdapter rather than creating it.
        if (bean.getIsUseCustom() == 0) {
            tv_right.setText(getText(R.string.set2));
            tv_right.setTextColor(getResources().getColor(R.color.emphasize_function));
        } else {
            iv_right3.setVisibility(View.VISIBLE);
            recyclerView.setSwipeMenuCreator(swipeMenuCreator);
            //设置Item中点击某个菜单的监听器。
            recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
            recyclerView.setSwipeItemClickListener(this);
            mAdapter = new OldStyleF4PlanAdapter(this);
            recyclerView.setAdapter(mAdapter);
        }
        // The result arrives through refreshView; until then only the title is filled, from the
        // Intent's bean.
        mPresenter.pumpChannel(name, bean.getName(), 0);
        tv_title.setText(bean.getNickname());
    }

    /**
     * Days left is total volume divided by the daily dose, truncated, e.g. 500 / 30 gives 16; a
     * result of 0 shows "--", and a daily dose of 0 or less leaves the old text.
     */
    private void initEvents() {
        if (bean.getDayValue() > 0) {
            int day = (int) (bean.getVolume() / bean.getDayValue());
            if (day == 0){
                tv_day_left.setText("--");
            }else {
                tv_day_left.setText(String.valueOf(day));
            }
        }
        tv_total.setText(bean.getVolume() + "");
        tv_remain.setText(AppUtils.keep2(bean.getSurplusVolume()) + "ml");
        tv_daily_add.setText(AppUtils.keep2(bean.getDayValue()) + "ml");
        // The wave shows only while fluid remains; the WaveHelper is made once and reused by later
        // refreshes.
        if (bean.getSurplusVolume() > 0) {
            waveView.setVisibility(View.VISIBLE);
            if (mWaveHelper == null) {
                mWaveHelper = new WaveHelper(waveView, 1.0f);
            }
            waveView.setWaveColor(getResources().getColor(R.color.bg_cdefff), getResources().getColor(R.color.bg_b5e8ff));
            waveView.setLevel(0.5f);
            waveView.setBorder(0, mBorderColor);
            mWaveHelper.start();
            // Fill ratio bands: below 0.2 gives level 0.94, below 0.5 gives 0.9, below 0.8 gives
            // 0.8, up to 1 gives 0.1. E.g. 150 / 500 = 0.3 gives 0.9; a ratio above 1 matches no
            // band and keeps the 0.5 set above.
            double percentage = (bean.getSurplusVolume() / bean.getVolume());
            if (percentage >= 0 && percentage < 0.2) {
                waveView.setLevel(0.94f);
            } else if (percentage >= 0.2 && percentage < 0.5) {
                waveView.setLevel(0.9f);
            } else if (percentage >= 0.5 && percentage < 0.8) {
                waveView.setLevel(0.8f);
            } else if (percentage >= 0.8 && percentage <= 1) {
                waveView.setLevel(0.1f);
            }
            // The label is capped at 100%; otherwise it is the ratio times 100 run through keep2.
            if (percentage > 1) {
                tv_percentage.setText("100%");
            } else {
                tv_percentage.setText(AppUtils.keep2((float) (percentage * 100)) + "%");
            }

        } else {
            waveView.setVisibility(View.GONE);
        }
    }

    /**
     * Work mode 4 means weekly: weekWorkMode holds space-separated flags lined up with the
     * old_x4_week array, so "1 0 1 0 0 0 0" lists the first and third days joined by "、", with the
     * trailing separator trimmed. Any other mode is read as an interval of that many days, plural
     * past 1.
     */
    private void setCycle() {
        if (bean.getWorkMode() == 4) {
            tv_cycle_time.setText(getString(R.string.cycle_time) + "  " + getString(R.string.weekly));
            String[] weekArray = mContext.getResources().getStringArray(R.array.old_x4_week);
            String[] weekText = bean.getWeekWorkMode().split(" ");
            String week = "";
            for (int i = 0; i < weekText.length; i++) {
                if (String.valueOf(weekText[i]).equals("1")) {
                    week = week + weekArray[i] + "、";
                }
            }
            tv_week.setText(week.isEmpty() ? week : week.substring(0, week.length() - 1));

        } else {
            String day = " " + ((bean.getWorkMode() > 1) ? getString(R.string._days) : getString(R.string.day));
            tv_cycle_time.setText(getString(R.string.cycle_time) + "  " + getString(R.string.ever) + " " + bean.getWorkMode() + " " + day);
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showCircleProgress(int eqType, int time) {
        // Shows the progress dialog for this equipment type, then has BaseActivity close it after
        // the given time.
        showProgressDialog(mActivity, eqType);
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
     * Handles the four clickable views that the view binding forwards here.
     */
    @OnClick({R.id.tv_set_total, R.id.iv_right3, R.id.rl_cycle, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_set_total:
                // The dialog is built once; its two listeners are set again on every open, so each
                // open uses fresh closures.
                if (editSureCancel == null) {
                    editSureCancel = new RxDialogEditSureCancel(this, 3);
                }
                editSureCancel.setTitle(getString(R.string.container_volume));
                editSureCancel.getCancelView().setOnClickListener(view1 -> {
                    editSureCancel.dismiss();
                });
                // Checks run in order: empty, not a number, zero, then a leading "0", which also
                // refuses "0.5" and "05" though they parse. A passing value becomes both total and
                // remaining volume, and the panel is redrawn before the presenter is told.
                editSureCancel.setClickListener(view1 -> {
                    String input = editSureCancel.getEditText().getText().toString();
                    if (TextUtils.isEmpty(input)) {
                        ToastUtil.show(getString(R.string.input_content_is_null));
                        return;
                    }
                    double volume;
                    try {
                        volume = Double.parseDouble(input);
                    } catch (NumberFormatException e) {
                        ToastUtil.show(getString(R.string.input_format_error));
                        return;
                    }
                    if (volume == 0) {
                        ToastUtil.show(getString(R.string.value_is_zero));
                        return;
                    }
                    if (input.startsWith("0")) {
                        ToastUtil.show(getString(R.string.input_format_error));
                        return;
                    }
                    bean.setVolume(Double.parseDouble(input));
                    bean.setSurplusVolume(Double.parseDouble(input));
                    initEvents();
                    mPresenter.setVolume(bean.getName(), Double.parseDouble(input));
                    editSureCancel.dismiss();
                });
                editSureCancel.show();
                break;
            case R.id.iv_right3:
                // At 24 plans or more a notice opens instead of the add screen.
                if (planModels != null && planModels.size() >= 24) {
                    if (commDialog == null) {
                        commDialog = new RxDialogSure(mContext);
                    }
                    commDialog.setTitle(mContext.getResources().getString(R.string.uable_a_plan));
                    commDialog.setContent(mContext.getResources().getString(R.string.plans_is_24));
                    commDialog.show();
                    commDialog.setSureListener(view2 -> {
                        commDialog.dismiss();
                    });
                    return;
                }
                // The whole current list goes along so the add screen can see existing times;
                // request code 262.
                startActivityForResult(new Intent(this, OldStyleAddSingleActivity.class).putExtra("planModels", planModels)
                        .putExtra("name", bean.getName()), 262);
                break;
            case R.id.rl_cycle:
                if (listDialog == null) {
                    listDialog = new CommonListDialog<CommonListModel>(mContext) {
                        @Override
                        public void getData(ViewHolder holder, Object o) {
                            holder.setText(R.id.tv_content, ((CommonListModel) o).str);
                        }
                    };
                    List<CommonListModel> list = new ArrayList<>();
                    list.add(new CommonListModel(1, getString(R.string.by_days), bean.getWorkMode() != 4));
                    list.add(new CommonListModel(2, getString(R.string.weekly), bean.getWorkMode() == 4));
                    listDialog.setData(list);
                }
                listDialog.show();
                // Either option opens the weekly screen with the tapped position as "mode" and the
                // current week flags; request code 300.
                listDialog.setOnItem(position -> {
                    startActivityForResult(new Intent(this, OldStyleWeeklyPlanActivity.class)
                            .putExtra("name", bean.getName()).putExtra("week", bean.getWeekWorkMode())
                            .putExtra("mode", position), 300);
                });
                break;
            case R.id.tv_right:
                // Quick setup for preset mode, also request code 300.
                startActivityForResult(new Intent(this, OldStyleAddQuickActivity.class).putExtra("name", bean.getName()), 300);
                break;
        }
    }

    /**
     * Redraws the panel and cycle, then rebuilds the plan rows. Preset mode computes rows with
     * preview and sets a new adapter each time; custom mode converts customParams and appends them
     * to the adapter made in initEventAndData.
     */
    @Override
    public void refreshView(TitrationChannelModel.DetailBean.TitrationPumpChannelsBean info) {
        this.bean = info;
        initEvents();
        setCycle();
        if (bean.getIsUseCustom() == 0) {
            // Each dose is the daily dose split over the loop count, rounded by keep2 and parsed
            // back, e.g. 30 / 4 gives 7.5.
            double value = Double.parseDouble(AppUtils.keep2(bean.getDayValue() / bean.getLoopTimes()));

            planModels = preview(bean.getLoopTimes(), value, bean.getPreventChemTime());
            if (planModels != null && planModels.size() > 0) {
                mAdapter = new OldStyleF4PlanAdapter(this, planModels);
                recyclerView.setAdapter(mAdapter);
            } else {
                tv_no_plan.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            // Rows keep the stored index, fluid as text and start time; after sorting, list
            // position rather than that index is what delete and edit use.
            if (bean.getCustomParams().size() > 0) {
                tv_no_plan.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                planModels = new ArrayList<>();
                for (TitrationChannelModel.DetailBean.TitrationPumpChannelsBean.CustomParamsBean customParamsBean : bean.getCustomParams()) {
                    F4PlanModel planModel = new F4PlanModel();
                    planModel.setIndex(customParamsBean.getIndex());
                    planModel.setMl(customParamsBean.getFluid() + "");
                    planModel.setTime(customParamsBean.getStartTime());
                    planModels.add(planModel);
                }
                // Times are "HH:mm" strings, so a plain string compare puts zero-padded times in
                // clock order, e.g. "08:00" before "13:30".
                Collections.sort(planModels, new Comparator<F4PlanModel>() {
                    @Override
                    public int compare(F4PlanModel o1, F4PlanModel o2) {
                        return o1.getTime().compareTo(o2.getTime());
                    }
                });
                mAdapter.addList(planModels);
                mAdapter.notifyDataSetChanged();
            } else {
                tv_no_plan.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 菜单项Item点击监听。
     */
    SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        // Removes the swiped row from planModels, then resends every remaining row with index
        // renumbered from 0 in list order. E.g. deleting the second of three leaves indices 0 and
        // 1. The fluid text is parsed back to a number for the JSON.
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            int position = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            if (planModels != null) {
                try {
                    planModels.remove(position);
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < planModels.size(); i++) {
                        JSONObject json = new JSONObject();
                        json.put("index", i);
                        json.put("startTime", planModels.get(i).getTime());
                        json.put("fluid", Double.parseDouble(planModels.get(i).getMl()));
                        jsonArray.put(json);
                    }
                    mPresenter.changePlan(bean.getName(), jsonArray.toString(), true);
                    // Shows the empty message when the last row was removed, so the hidden list is
                    // not left as a blank area.
                    if (planModels.size() == 0) {
                        tv_no_plan.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        tv_no_plan.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    mAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Runs whether or not planModels existed, so the swiped menu always closes.
            menuBridge.closeMenu();
        }
    };

    @Override
    public void onItemClick(View itemView, int position) {
        // Only custom mode registers this tap listener; the tapped position goes as "planIndex"
        // with the whole list, request code 262.
        startActivityForResult(new Intent(this, OldStyleAddSingleActivity.class).putExtra("planModels", planModels)
                .putExtra("planIndex", position)
                .putExtra("name", bean.getName()), 262);
    }

    /**
     * 今日计划
     */
    private ArrayList<F4PlanModel> preview(int loopTimes, double ml, int extraStartMinute) {
        // Spacing in whole hours is (close hour - start hour + 1) / loopTimes; minutes of the
        // close time are ignored, and loopTimes must be at least 1 or the integer division throws.
        // E.g. 08:00 to 20:00 with 4 loops gives 13 / 4 = 3, so 08:00, 11:00, 14:00, 17:00; an
        // extra 10 minutes shifts all to 08:10 and onward. Only hours and minutes are formatted,
        // so times wrap past midnight. A parse error returns null, which refreshView shows as no
        // plan.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        try {
            int timeStart = Integer.parseInt(bean.getStartTime().split(":")[0]);
            int timeEnd = Integer.parseInt(bean.getCloseTime().split(":")[0]);
            int num = (timeEnd - timeStart + 1) / loopTimes;
            long timeStartL = format.parse(bean.getStartTime()).getTime() + extraStartMinute * 60 * 1000;
            Date timeStartD = new Date(timeStartL);
            ArrayList<F4PlanModel> list = new ArrayList<>();
            list.add(new F4PlanModel(format.format(timeStartD), ml + ""));
            // Reformatting and reparsing the first time makes the later times count from the
            // shifted start.
            Date date = format.parse(format.format(timeStartD));
            for (int i = 1; i < loopTimes; i++) {
                long timeL = date.getTime() + i * num * 60 * 60 * 1000;
                Date timeD = new Date(timeL);
                F4PlanModel planModel = new F4PlanModel();
                planModel.setTime(format.format(timeD));
                planModel.setMl(ml + "");
                list.add(planModel);
            }
            return list;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful return, from either request code, reloads the channel; a cancelled screen
        // changes nothing here.
        if (resultCode == RESULT_OK) {
            mPresenter.pumpChannel(name, bean.getName(), 0);
        }
    }
}
