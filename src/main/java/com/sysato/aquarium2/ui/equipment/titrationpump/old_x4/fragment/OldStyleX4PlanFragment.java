/*
 * Shows the plan of each titration pump channel in a list, lets the user switch each channel's
 * automatic mode, and lets the user choose between standard and custom plan mode. initEventAndData
 * reads the device name from the arguments, fills the two-entry mode list, builds the popup and
 * asks the presenter for channels. refreshView then rebuilds the per-row switch flags in boxs, the
 * row adapter and the subtitle, which it takes from the first channel. Checkbox toggles and popup
 * picks go back to the presenter through switchState and setPlanMode, and useCustom and attr
 * repeat the channel query. Tapping a row opens OldStyleF4PlanActivity only when that row's switch
 * is on.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseFragment;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.OldStyleX4PlanContract;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;
import com.sysato.aquarium2.model.f4pro.F4ProGroupName;
import com.sysato.aquarium2.presenter.equipment.titrationpump.OldStyleX4PlanPresenter;
import com.sysato.aquarium2.ui.common.adapter.CommonAdapter;
import com.sysato.aquarium2.ui.common.adapter.ViewHolder;
import com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.activity.OldStyleF4PlanActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.adapter.PlanTileAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版本X4的功能计划展示
 */
public class OldStyleX4PlanFragment extends BaseFragment<OldStyleX4PlanPresenter> implements OldStyleX4PlanContract.View, AdapterView.OnItemClickListener {

    @BindView(R.id.fl_select)
    FrameLayout fl_select;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_sub_title)
    TextView tv_sub_title;
    @BindView(R.id.lv_f4pro_plan)
    ListView lv_f4pro_plan;


    /**
     * Device key from the "name" argument; every channel query uses it, and setPlanMode sends it
     * with "-0" appended.
     */
    private String name;
    private int type;
    /**
     * Channels from the latest non-empty refreshView; the list rows and onItemClick both index
     * into it by row position.
     */
    private ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> x4Pro;

    /**
     * Created once in initListPopupWindow and reused for every show; its adapter is mAdapter over
     * list.
     */
    private ListPopupWindow listPopupWindow = null;
    private PlanTileAdapter mAdapter;
    /**
     * Plan mode labels in fixed order: index 0 is standard and 1 is custom, the same index that
     * setPlanMode sends and that getIsUseCustom looks up.
     */
    private List<String> list = new ArrayList<>();
    private List<Boolean> boxs;


    public static OldStyleX4PlanFragment newInstance() {
        return new OldStyleX4PlanFragment();
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // Missing arguments fall back to an empty name and type 0; getArguments() itself must be
        // non-null here.
        name = getArguments().getString("name", "");
        type = getArguments().getInt("type", 0);
        tv_title.setText(getString(R.string.plan));
        arrow.setVisibility(View.VISIBLE);
        tv_sub_title.setVisibility(View.VISIBLE);
        list.add(getString(R.string.standard));
        list.add(getString(R.string.customer));
        mAdapter = new PlanTileAdapter(mActivity, R.layout.item_choose_intelligence, list);
        initListPopupWindow();
        mPresenter.searchChannel(name, "", 0, true);
        lv_f4pro_plan.setOnItemClickListener(this);
    }

    /**
     * Public hook that repeats the initial channel query with the same arguments, so the list can
     * be refreshed from outside the fragment.
     */
    public void attr() {
        mPresenter.searchChannel(name, "", 0, true);
    }

    /**
     * 加载Dialog
     *
     * @param type 对话框类型
     * @param time 延迟关闭时间
     */
    @Override
    public void showCircleProgress(int type, int time) {
        showProgressDialog(mActivity, type);
        dismissDelayDialog(time);
    }

    /**
     * 取消加载
     */
    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    /**
     * 消息提示
     *
     * @param msg msg
     */
    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }


    @OnClick({R.id.arrow, R.id.tv_title})
    public void OnClick(View v) {
        // The arrow and the title both open the mode popup anchored under fl_select.
        switch (v.getId()) {
            case R.id.arrow:
            case R.id.tv_title:
                showListPopupWindow(fl_select);
                break;

        }
    }

    private void initListPopupWindow() {
        if (listPopupWindow == null) {
            listPopupWindow = new ListPopupWindow(mActivity);
        }
        listPopupWindow.setAdapter(mAdapter);
        /**添加条目点击*/
        listPopupWindow.setOnItemClickListener((parent, view, pos, id) -> {
            tv_sub_title.setText(list.get(pos));
            mAdapter.ids(pos);
            listPopupWindow.dismiss();
            mPresenter.setPlanMode(name + "-0", pos);
        });
        // Turns the arrow back to 0 degrees however the popup closes, undoing the 180 degree turn
        // made in showListPopupWindow.
        listPopupWindow.setOnDismissListener(() -> {
            arrow.animate().setDuration(500).rotation(0).start();
        });
    }


    private void showListPopupWindow(View anchor) {
        /**绑定到那个view上*/
        listPopupWindow.setAnchorView(anchor);
        listPopupWindow.setBackgroundDrawable(null);
        // Full width and wrapped height fit the two rows; modal makes outside touches dismiss the
        // popup instead of reaching the list below.
        listPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setModal(true);
        listPopupWindow.show();
        arrow.animate().setDuration(500).rotation(180).start();
    }

    @Override
    public void refreshView(ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> mList) {
        // A null or empty result leaves the previous list, boxs and subtitle unchanged.
        if (mList != null && mList.size() > 0) {
            // boxs is rebuilt for each result with one entry per channel, updated as rows are
            // bound. onItemClick reads them by row position.
            boxs = new ArrayList<>();
            for (TitrationChannelModel.DetailBean.TitrationPumpChannelsBean bean : mList) {
                boxs.add(bean.getAutoModeSwitchState() == 1);
            }
            x4Pro = mList;
            // The plan mode shown comes from the first channel only; getIsUseCustom must be 0 or
            // 1, because it indexes the two-entry list.
            mAdapter.ids(x4Pro.get(0).getIsUseCustom());
            tv_sub_title.setText(list.get(x4Pro.get(0).getIsUseCustom()));
            // Filled from setData as rows are bound, not directly from mList.
            List<F4ProGroupName> groupNames = new ArrayList<>();
            lv_f4pro_plan.setAdapter(new CommonAdapter<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean>(mContext, x4Pro, R.layout.item_f4pro_plan) {
                @Override
                public void setData(final ViewHolder viewHolder, Object o) {

                    F4ProGroupName name;
                    TitrationChannelModel.DetailBean.TitrationPumpChannelsBean model = (TitrationChannelModel.DetailBean.TitrationPumpChannelsBean) o;
                    name = new F4ProGroupName();
                    // Only channels with at least one 10 ml timing entry get a name entry; its
                    // coefficient is the time of the last entry, and its index is the row
                    // position.
                    if (model.getControlQuantity10mlTime().size() > 0) {
                        name.setIndex(viewHolder.getPosition());
                        name.setName(model.getName());
                        name.setGroupName(model.getNickname());
                        name.setCoeff(model.getControlQuantity10mlTime().get(model.getControlQuantity10mlTime().size() - 1).getTime());
                        groupNames.add(name);
                    }
                    viewHolder.setText(R.id.tv_device_name, model.getNickname());
                    CheckBox checkBox = viewHolder.getView(R.id.cb_on);
                    TextView textView = viewHolder.getView(R.id.tv_f4_ml);
                    textView.setText(AppUtils.keep2(model.getDayValue()) + "ml");
                    TextView tv_no_plan = viewHolder.getView(R.id.tv_no_plan);
                    LinearLayout line_plan = viewHolder.getView(R.id.line_plan);
                    // A zero daily dose shows the no-plan text in place of the plan line.
                    if (model.getDayValue() != 0) {
                        tv_no_plan.setVisibility(View.GONE);
                        line_plan.setVisibility(View.VISIBLE);
                    } else {
                        tv_no_plan.setVisibility(View.VISIBLE);
                        line_plan.setVisibility(View.GONE);
                    }
                    ImageView iconview = viewHolder.getView(R.id.iv_icon);
                    TextView textview_one = viewHolder.getView(R.id.tv_every);
                    TextView tv_time = viewHolder.getView(R.id.tv_f4_days);
                    // Days left is volume divided by daily dose, cut to an int: a volume of 100
                    // and a dose of 30 give 3.
                    if (model.getVolume() > 0) {
                        tv_time.setText((int) (model.getVolume() / model.getDayValue()) + " " + getString(R.string._days));
                    }
                    // Switch state 1 means on and draws a checked box, highlight colours and the
                    // run icon; any other value draws the off style.
                    if (model.getAutoModeSwitchState() == 1) {
                        checkBox.setChecked(true);
                        textView.setTextColor(OldStyleX4PlanFragment.this.mContext.getResources().getColor(R.color.emphasize_function));
                        iconview.setBackgroundResource(R.mipmap.plan_run);
                        tv_time.setTextColor(OldStyleX4PlanFragment.this.mContext.getResources().getColor(R.color.body_txt));
                        textview_one.setTextColor(OldStyleX4PlanFragment.this.mContext.getResources().getColor(R.color.black));
                    } else {
                        checkBox.setChecked(false);
                        textView.setTextColor(OldStyleX4PlanFragment.this.mContext.getResources().getColor(R.color.right_txt));
                        iconview.setBackgroundResource(R.mipmap.icon_time_off);
                        tv_time.setTextColor(OldStyleX4PlanFragment.this.mContext.getResources().getColor(R.color.right_txt));
                        textview_one.setTextColor(OldStyleX4PlanFragment.this.mContext.getResources().getColor(R.color.right_txt));
                    }
                    // Keeps boxs in step with the state just drawn, so onItemClick sees the same
                    // switch state as the row.
                    boxs.set(viewHolder.getPosition(), checkBox.isChecked());
                    // Mode 4 lists weekdays: getWeekWorkMode holds space-separated flags, and each
                    // "1" at position i adds weeks[i]. For "1 0 1 0 0 0 0" the text is
                    // weeks[0]、weeks[2] once the trailing separator is cut, and the flag count
                    // must not exceed the old_x4_week array. Any other mode reads as every N
                    // day(s); mode 3 gives every 3 days.
                    if (model.getWorkMode() == 4) {
                        String[] weeks = OldStyleX4PlanFragment.this.mContext.getResources().getStringArray(R.array.old_x4_week);
                        String[] workMode = model.getWeekWorkMode().split(" ");
                        String mWeek = "";
                        for (int i = 0; i < workMode.length; i++) {
                            if (String.valueOf(workMode[i]).equals("1")) {
                                mWeek = mWeek + weeks[i] + "、";
                            }
                        }
                        textview_one.setText(mWeek.isEmpty() ? mWeek : mWeek.substring(0, mWeek.length() - 1));
                    } else {
                        textview_one.setText(getText(R.string.every) + " " + model.getWorkMode() + " " + (model.getWorkMode() > 1 ? getString(R.string._days) : getString(R.string.day)));
                    }
                    ImageView wave = viewHolder.getView(R.id.iv_wave);
                    if (model.getVolume() > 0) {
                        // The dose-to-volume ratio picks the level icon: 10 ml of 100 ml gives 0.1
                        // and icon_80_100, 0.3 gives icon_50_80, 0.6 gives icon_20_50, and 0.9
                        // gives icon_0_20.
                        double percent = (model.getDayValue() / model.getVolume());
                        if (percent >= 0.0 && percent < 0.2) {
                            wave.setBackgroundResource(R.mipmap.icon_80_100);
                        } else if (percent >= 0.2 && percent < 0.5) {
                            wave.setBackgroundResource(R.mipmap.icon_50_80);
                        } else if (percent >= 0.5 && percent < 0.8) {
                            wave.setBackgroundResource(R.mipmap.icon_20_50);
                        } else if (percent >= 0.8 && percent < 1) {
                            wave.setBackgroundResource(R.mipmap.icon_0_20);
                        }
                    }
                    checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        // Only touches count here, because setChecked during binding would
                        // otherwise fire the listener still attached to a recycled row's box and
                        // send a switch command.
                        if (!buttonView.isPressed()) return;
                        // When AppUtils.isAccess() returns true, the change is undone and nothing
                        // is sent.
                        if (AppUtils.isAccess()) {
                            checkBox.setChecked(!isChecked);
                            return;
                        }
                        if (isChecked) {
                            textView.setTextColor(OldStyleX4PlanFragment.this.mContext.getResources().getColor(R.color.emphasize_function));
                            iconview.setBackgroundResource(R.mipmap.plan_run);
                            tv_time.setTextColor(OldStyleX4PlanFragment.this.mContext.getResources().getColor(R.color.body_txt));
                            textview_one.setTextColor(OldStyleX4PlanFragment.this.mContext.getResources().getColor(R.color.black));
                            // The model is updated before switchState, so the presenter receives
                            // the new value and a later rebind of this row draws the same state.
                            model.setAutoModeSwitchState(1);
                        } else {
                            textView.setTextColor(OldStyleX4PlanFragment.this.mContext.getResources().getColor(R.color.right_txt));
                            iconview.setBackgroundResource(R.mipmap.icon_time_off);
                            tv_time.setTextColor(OldStyleX4PlanFragment.this.mContext.getResources().getColor(R.color.right_txt));
                            textview_one.setTextColor(OldStyleX4PlanFragment.this.mContext.getResources().getColor(R.color.right_txt));
                            model.setAutoModeSwitchState(0);
                        }
                        boxs.set(viewHolder.getPosition(), checkBox.isChecked());
                        mPresenter.switchState(model.getName(), model.getAutoModeSwitchState());
                    });
                }
            });
            MyApplication.getInstance().setChannelName(groupNames);
        }
    }

    @Override
    public void useCustom() {
        // Runs the same channel query as initEventAndData.
        mPresenter.searchChannel(name, "", 0, true);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // boxs stays null until the first non-empty result, and rows whose switch is off ignore
        // taps. The tapped channel bean goes to OldStyleF4PlanActivity as the "mode" extra.
        if (boxs != null && boxs.get(i)) {
            startActivity(new Intent(mActivity, OldStyleF4PlanActivity.class).putExtra("mode", x4Pro.get(i)));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_f4_pro_plan_home;
    }
}
