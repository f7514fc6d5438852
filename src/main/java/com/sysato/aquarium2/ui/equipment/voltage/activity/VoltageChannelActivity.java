/*
 * Shows one channel of a voltage device and lets the user run it in one of two modes: manual, with
 * a 0–100 strength set by a vertical slider or plus/minus buttons, or plan, with a list of timed
 * plans. The channel state arrives as a serialized ChansBean in the launching Intent and is
 * changed in place as the user acts. The plan list belongs to the presenter and is always read
 * back through getPlanList. Every change goes to the presenter as a hand-built JSON string, and
 * results return through refreshView and modeChangeSuccess. Child screens for editing, copying and
 * channel settings report back in onActivityResult under request codes 288, 289 and 290.
 */
package com.sysato.aquarium2.ui.equipment.voltage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaywei.PureVerticalSeekBar;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.voltage.VoltageChannelContract;
import com.sysato.aquarium2.model.bean.VoltageBean;
import com.sysato.aquarium2.model.bean.VoltagePlanBean;
import com.sysato.aquarium2.presenter.equipment.voltage.VoltageChannelPresenter;
import com.sysato.aquarium2.rxtools.dialogs.ChoosePickerDialog;
import com.sysato.aquarium2.ui.equipment.voltage.adapter.ModeAdapter;
import com.sysato.aquarium2.ui.equipment.voltage.adapter.VoltagePlanAdapter;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view side of VoltageChannelContract; mPresenter, injected in initInject, carries the
 * plan list and all device requests.
 */
public class VoltageChannelActivity extends BaseActivity<VoltageChannelPresenter> implements VoltageChannelContract.View {
    @BindView(R.id.maintoolbar_title)
    TextView titleTxt;
    //progressbar半圆view
    @BindView(R.id.progress_bar)
    ProgressBar rxRoundProgressBar;
    //progressbar半圆view灰色的部分，用于展示max跟min之间
    @BindView(R.id.view_progress)
    ProgressBar viewProgress;
    //通道设置textview
    @BindView(R.id.channel_set_txt)
    TextView channelSetTxt;
    //显示工作模式的textview
    @BindView(R.id.mode_name_txt)
    TextView modeNameTxt;
    /**
     * Arrow beside the mode name; it turns to 180 degrees while the mode list is open and back to
     * 0 when the list is dismissed.
     */
    @BindView(R.id.arrow)
    ImageView arrowImg;
    @BindView(R.id.view_line)
    View viewline;
    /**
     * Plan list, backed by mAdapter and the presenter's plan list.
     */
    @BindView(R.id.plan_recyclerview)
    RecyclerView planRecyclerView;
    @BindView(R.id.no_plan_hint_txt)
    TextView noPlanHintTxt;
    @BindView(R.id.plan_num_txt)
    TextView planNumTxt;
    //工作模式为计划模式时默认显示的paaging数据为default_strength下的数据
    @BindView(R.id.no_plan_hint_txt2)
    TextView noPlanHintTxt2;
    @BindView(R.id.select_mode_layout)
    LinearLayout selectModeLayout;
    /**
     * Built lazily in initListPopupWindow; offers the mode choices from modeList.
     */
    ListPopupWindow listPopupWindow = null;
    /**
     * Full-screen popup with the copy-plan and add-plan actions, opened from the floating add
     * button.
     */
    PopupWindow popupWindow;
    @BindView(R.id.head_line)
    View headLine;
    @BindView(R.id.plan_mode_layout)
    FrameLayout planModeLayout;
    @BindView(R.id.manual_layout)
    LinearLayout manualLayout;
    //工作模式为手动模式时默认显示的控件，拖动seekbar来控制效果
    @BindView(R.id.manual_seekbar)
    PureVerticalSeekBar manualSeekBar;
    //seekbar拖动结束时的值
    @BindView(R.id.manual_strength_txt)
    TextView manualStrengthTxt;
    //百分号
    @BindView(R.id.manual_percent_txt)
    TextView percentTxt;
    //-
    @BindView(R.id.img_minus)
    ImageView imgMinus;
    //+
    @BindView(R.id.img_plus)
    ImageView imgPlus;
    //显示加号按钮，使用加号按钮来动态添加plan
    @BindView(R.id.float_add_btn)
    ImageButton floatAddBtn;
    /**
     * nick is the toolbar title and is forwarded to child screens; channelName identifies the
     * channel in every JSON request and presenter call.
     */
    String nick, channelName, name;
    /**
     * Map list from the "name_list" extra; here it is only forwarded to the copy-plan screen.
     */
    List<Map<String, String>> mList;
    /**
     * Channel state shared by every handler: workMode picks the layout in initView, and
     * minInt/maxInt set the in-range coloring and are forwarded to the editors.
     */
    VoltageBean.DetailBean.ChansBean chansBean;
    /**
     * The order fixes the meaning of a popup index: index 0 is manual (workMode 1) and index 1 is
     * plan (workMode 2).
     */
    List<String> modeList = new ArrayList<>();
    ModeAdapter sortAadapter;
    /**
     * Created with null data; it is filled through setNewData with the presenter's plan list after
     * each change.
     */
    VoltagePlanAdapter mAdapter;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showCircleProgress(int loadType, int time) {
        // Opens the loading dialog of the given type and schedules its dismissal after time, so
        // initView's 3000 closes it even if no result arrives first.
        showProgressDialog(VoltageChannelActivity.this, loadType);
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

    @Override
    protected int getLayout() {
        return R.layout.view_voltage_channel_activity;
    }

    @Override
    protected void initEventAndData() {
        // channelName is the key used for device requests; nick is only what the toolbar shows.
        name = getIntent().getStringExtra("name");
        channelName = getIntent().getStringExtra("channel_name");
        nick = getIntent().getStringExtra("nick");
        initMainToolBar(nick);
        // Unchecked cast of the serialized extra; the list is passed on unchanged to the copy
        // screen.
        mList = (List<Map<String, String>>) getIntent().getSerializableExtra("name_list");
        //当前设备信息
        chansBean = (VoltageBean.DetailBean.ChansBean) getIntent().getSerializableExtra("voltage_model");
        // Both bars use 0–100, the same percent scale as the manual strength, so strength values
        // can be set on them directly.
        rxRoundProgressBar.setMax(100);
        //progressbar半圆view
        rxRoundProgressBar.setBackgroundColor(Color.parseColor("#ed5a64"));

        viewProgress.setMax(100);
        // The list starts empty; plans arrive through refreshView after searchChannelPlan, or
        // through local edits.
        planRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new VoltagePlanAdapter(R.layout.view_voltage_channel_plan_adapter, null);
        planRecyclerView.setAdapter(mAdapter);
        // Added in this order so the popup positions map to workMode 1 and 2 in the item click
        // handler.
        modeList.add(getString(R.string.manual_mode));
        modeList.add(getString(R.string.plan_mode));
        // Tapping a plan's child view opens the editor in edit mode with the channel's strength
        // bounds; the result comes back under 288.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(VoltageChannelActivity.this, VoltagePlanEditActivity.class);
                intent.putExtra("is_edit", true);
                intent.putExtra("maxInt", chansBean.getMaxInt());
                intent.putExtra("minInt", chansBean.getMinInt());
                // Opens the editor only when position is still inside the presenter's list, which
                // could have shrunk after a delete.
                if (mPresenter.getPlanList().size() > position) {
                    intent.putExtra("plans", (Serializable) mPresenter.getPlanList().get(position));
                    startActivityForResult(intent, 288);
                }
            }
        });
        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A one-option picker offering only delete; sure(index) ignores index because
                // there is nothing else to choose.
                String[] params = new String[]{getString(R.string.delete_plan)};
                ChoosePickerDialog choosePickerDialog = new ChoosePickerDialog(mContext, false, params, new int[]{Color.RED});
                choosePickerDialog.setClick(new ChoosePickerDialog.OnClickListener() {
                    @Override
                    public void sure(int index) {
                        // Builds the delete body from the plan id, for example id 12 gives
                        // {"id":12}.
                        String param = "{\"id\":" + mPresenter.getPlanList().get(position).getId() + "}";
                        mPresenter.deletePlan(channelName, param);
                        // Removes the plan locally right after sending the request, so the list
                        // updates without waiting for a reply.
                        mPresenter.getPlanList().remove(position);
                        mAdapter.setNewData(mPresenter.getPlanList());
                        // When the last plan is gone, the hint views replace the count and
                        // divider, and the second hint shows the idle strength the channel falls
                        // back to.
                        if (mPresenter.getPlanList().size() == 0) {
                            noPlanHintTxt.setVisibility(View.VISIBLE);
                            noPlanHintTxt2.setVisibility(View.VISIBLE);
                            planNumTxt.setVisibility(View.GONE);
                            viewline.setVisibility(View.GONE);
                            if (chansBean != null && chansBean.getPlanMode() != null) {
                                noPlanHintTxt2.setText(getString(R.string.current_by) + chansBean.getPlanMode().getIdleInt() + "%" + getString(R.string.default_strength_run));
                            }
                            viewline.setVisibility(View.GONE);
                            planNumTxt.setVisibility(View.GONE);
                        }
                        choosePickerDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                        choosePickerDialog.dismiss();
                    }
                });
                choosePickerDialog.show();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        initView();
        initListPopupWindow();
        initPopupWindow();
        //监听滑动
        manualSeekBar.setOnSlideChangeListener(new PureVerticalSeekBar.OnSlideChangeListener() {
            @Override
            public void OnSlideChangeListener(View slideView, float progress) {
                // 滑动过程发生变化时的回调
                //seekbar滑动时的监听
                Logger.i("onProgressChanged");
                //文字跟着拖动
                manualStrengthTxt.setText((int) progress + "");
                // Colors the value with one color outside [minInt, maxInt] and another inside;
                // with min 20 and max 80, a value of 85 takes the out-of-range color.
                if (progress < chansBean.getMinInt() || (int) progress > chansBean.getMaxInt()) {
                    manualStrengthTxt.setTextColor(Color.parseColor("#ed5a64"));
                    percentTxt.setTextColor(Color.parseColor("#ed5a64"));
                } else {
                    manualStrengthTxt.setTextColor(Color.parseColor("#00afff"));
                    percentTxt.setTextColor(Color.parseColor("#00afff"));
                }
                // The grey bar shows the remainder above the value, so progress 30 sets it to 70.
                viewProgress.setProgress((int) (100 - progress));
            }

            @Override
            public void onSlideStopTouch(View slideView, float progress) {
                // 滑动结束的回调
                //seekbar停止拖动时的监听
                Logger.i("onStopTrackingTouch");
                // Stores the final value on chansBean first, so the plus/minus buttons continue
                // from it.
                if (chansBean != null && chansBean.getManualMode() != null) {
                    //手动模式值改变后通知设备
                    chansBean.getManualMode().setInt((int) progress);
                    // For channel "ch1" at 40 this gives
                    // {"name":"ch1","workMode":1,"workParm":{"Int":40}}.
                    String param = "{\"name\":\"" + channelName + "\",\"workMode\":1,\"workParm\":{\"Int\":" + chansBean.getManualMode().getInt() + "}}";
                    mPresenter.setWorkModeParm(param);
                }
            }
        });
    }

    /**
     * 初始化popupwindow的view，跟监听
     */
    private void initPopupWindow() {
        // The popup's full-screen backdrop and its two action rows come from one inflated layout.
        View contentView = this.getLayoutInflater().inflate(R.layout.plan_fragment_popup_bg, null);
        RelativeLayout layout = contentView.findViewById(R.id.layout);
        LinearLayout copyLayout = contentView.findViewById(R.id.copy_plan_layout);
        LinearLayout addLayout = contentView.findViewById(R.id.add_plan_layout);
        // Tapping the backdrop outside the action rows closes the popup.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        copyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    // Opens the copy screen with the channel list and this channel's name; the
                    // chosen source and target return under 289.
                    Intent intent = new Intent(VoltageChannelActivity.this, VoltageCopyPlanActivity.class);
                    intent.putExtra("name_list", (Serializable) mList);
                    intent.putExtra("nick", nick);
                    intent.putExtra("name", channelName);
                    startActivityForResult(intent, 289);
                    popupWindow.dismiss();
                }
            }
        });
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    // Caps a channel at 24 plans; reaching it shows a toast and opens no editor.
                    if (mPresenter.getPlanList().size() == 24) {
                        ToastUtil.show(getString(R.string.plan_num_limit_24));
                        return;
                    }
                    // Opens the editor in add mode; onActivityResult tells add from edit by the
                    // returned "is_edit" flag.
                    Intent intent = new Intent(VoltageChannelActivity.this, VoltagePlanEditActivity.class);
                    intent.putExtra("is_edit", false);
                    intent.putExtra("maxInt", chansBean.getMaxInt());
                    intent.putExtra("minInt", chansBean.getMinInt());
                    startActivityForResult(intent, 288);
                    popupWindow.dismiss();
                }
            }
        });
        // Created once with full-screen size and focus, so taps go to the popup until it is
        // dismissed.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置点击窗口外边窗口消失
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // 点击popWindow以外的地方关闭popWindow
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    }

    /**
     * 弹出手动跟计划的模式的ListPopupWindow
     */
    private void initListPopupWindow() {
        // Both null checks make this step run only once, so the adapter and listeners are never
        // attached twice.
        if (listPopupWindow == null) {
            listPopupWindow = new ListPopupWindow(mContext);
        }
        if (sortAadapter == null) {
            sortAadapter = new ModeAdapter(mContext, R.layout.voltage_mode_select_item_layout, modeList);
            listPopupWindow.setAdapter(sortAadapter);
            //点击item的事件监听
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    //选择手动模式跟计划模式
                    if (i == 0) {
                        String param = "{\"name\":\"" + channelName + "\",\"workMode\":1}";
                        mPresenter.setWorkMode(param);
                        // chansBean is updated at once; modeChangeSuccess re-runs initView, which
                        // reads this value to swap the manual and plan layouts.
                        chansBean.setWorkMode(1);
                    } else if (i == 1) {
                        String param = "{\"name\":\"" + channelName + "\",\"workMode\":2}";
                        mPresenter.setWorkMode(param);
                        chansBean.setWorkMode(2);
                    }
                    // Closing the list here also fires the dismiss listener that turns the arrow
                    // back.
                    listPopupWindow.dismiss();
                }
            });
            // ListPopupWindow消失的事件监听
            listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Turns the arrow back to its closed position over 500 ms, matching the
                    // 180-degree turn in showListPopupWindow.
                    arrowImg.animate().setDuration(500).rotation(0.0f).start();
                }
            });
        }
    }

    /**
     * 显示ListPopupWindow获取宽跟高，属性
     *
     * @param view
     */
    public void showListPopupWindow(View view) {
        // Anchors below the given view at full width; setModal keeps focus in the list while it is
        // open.
        listPopupWindow.setAnchorView(view);
        listPopupWindow.setWidth(ListPopupWindow.MATCH_PARENT);
        listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setModal(true);//设为模态，才能获取到listview的焦点
        listPopupWindow.show();
        // Turns the arrow to show the list is open; the dismiss listener undoes this.
        arrowImg.animate().setDuration(500).rotation(180.0f).start();
    }

    /**
     * 设置默认strength，maxstrength，minstrength
     * 显示当前通道的默认strength值
     */
    private void initView() {
        // Without channel data, both layouts keep their layout defaults.
        if (chansBean == null) {
            return;
        }
        // workMode 1 is manual and 2 is plan; any other value changes nothing.
        if (chansBean.getWorkMode() == 1) {
            manualLayout.setVisibility(View.VISIBLE);
            planModeLayout.setVisibility(View.GONE);
            floatAddBtn.setVisibility(View.GONE);
            modeNameTxt.setText(getString(R.string.manual_mode));
            // The round bar shows the allowed band: progress marks minInt and secondary progress
            // marks maxInt, for example 20 and 80.
            rxRoundProgressBar.setProgress(chansBean.getMinInt());
            rxRoundProgressBar.setSecondaryProgress(chansBean.getMaxInt());
            if (chansBean.getManualMode() != null) {
                manualSeekBar.setProgress(chansBean.getManualMode().getInt());
                manualStrengthTxt.setText(chansBean.getManualMode().getInt() + "");
                // Same remainder rule as the slider, so a stored 30 gives a grey bar of 70.
                viewProgress.setProgress(100 - chansBean.getManualMode().getInt());
            }
        } else if (chansBean.getWorkMode() == 2) {
            manualLayout.setVisibility(View.GONE);
            planModeLayout.setVisibility(View.VISIBLE);
            floatAddBtn.setVisibility(View.VISIBLE);
            modeNameTxt.setText(getString(R.string.plan_mode));
            //请求shcedule数据
            showCircleProgress(0, 3000);
            mPresenter.searchChannelPlan(channelName);

        }
    }

    @OnClick({R.id.select_mode_layout, R.id.img_minus, R.id.img_plus, R.id.float_add_btn, R.id.channel_set_txt})
    public void Click(View view) {
        // Single ButterKnife handler for the five bound views, dispatched by view id.
        switch (view.getId()) {
            case R.id.select_mode_layout:
                //选择工作模式，弹出popupwindow框
                showListPopupWindow(headLine);
                break;
            case R.id.channel_set_txt:
                //去设置通道UI页面
                Intent intent = new Intent(VoltageChannelActivity.this, VoltageChannelSetActivity.class);
                intent.putExtra("nick", nick);
                intent.putExtra("channel_name", channelName);
                //传递过去当前指定通道的defaut_strength值
                if (chansBean != null && chansBean.getWorkMode() == 2 && chansBean.getPlanMode() != null) {
                    intent.putExtra("default_strength", chansBean.getPlanMode().getIdleInt());
                }
                intent.putExtra("device_id", chansBean.getDeviceID());
                intent.putExtra("maxInt", chansBean.getMaxInt());
                intent.putExtra("minInt", chansBean.getMinInt());
                startActivityForResult(intent, 290);
                break;
            case R.id.img_minus:
                //设置手动模式的值变化
                if (chansBean != null && chansBean.getManualMode() != null) {
                    // Strength never goes below 0; pressing minus at 0 does nothing.
                    if (chansBean.getManualMode().getInt() <= 0) {
                        return;
                    }
                    // Re-applies minInt to the round bar before the value changes.
                    rxRoundProgressBar.setProgress(chansBean.getMinInt());
                    // The new value is written to chansBean first, and every view below, plus the
                    // request, reads it back from there.
                    chansBean.getManualMode().setInt(chansBean.getManualMode().getInt() - 1);
                    manualSeekBar.setProgress(chansBean.getManualMode().getInt());
                    manualStrengthTxt.setText(chansBean.getManualMode().getInt() + "");
                    // Same range coloring as the slider: the value outside [minInt, maxInt] takes
                    // the out-of-range color.
                    if (chansBean.getManualMode().getInt() < chansBean.getMinInt() || chansBean.getManualMode().getInt() > chansBean.getMaxInt()) {
                        manualStrengthTxt.setTextColor(Color.parseColor("#ed5a64"));
                        percentTxt.setTextColor(Color.parseColor("#ed5a64"));
                    } else {
                        manualStrengthTxt.setTextColor(Color.parseColor("#00afff"));
                        percentTxt.setTextColor(Color.parseColor("#00afff"));
                    }
                    viewProgress.setProgress(100 - chansBean.getManualMode().getInt());
                    // Unlike the slider, each press sends its own request with the new value.
                    String param = "{\"name\":\"" + channelName + "\",\"workMode\":1,\"workParm\":{\"Int\":" + chansBean.getManualMode().getInt() + "}}";
                    mPresenter.setWorkModeParm(param);
                }
                break;
            case R.id.img_plus:
                //设置手动模式的值变化
                if (chansBean != null && chansBean.getManualMode() != null) {
                    // Strength never goes above 100, the top of the bars' range.
                    if (chansBean.getManualMode().getInt() >= 100) {
                        return;
                    }
                    // The value rises by exactly 1 per press; the views and the request all read
                    // it back from chansBean.
                    chansBean.getManualMode().setInt(chansBean.getManualMode().getInt() + 1);
                    manualSeekBar.setProgress(chansBean.getManualMode().getInt());
                    manualStrengthTxt.setText(chansBean.getManualMode().getInt() + "");
                    if (chansBean.getManualMode().getInt() < chansBean.getMinInt() || chansBean.getManualMode().getInt() > chansBean.getMaxInt()) {
                        manualStrengthTxt.setTextColor(Color.parseColor("#ed5a64"));
                        percentTxt.setTextColor(Color.parseColor("#ed5a64"));
                    } else {
                        manualStrengthTxt.setTextColor(Color.parseColor("#00afff"));
                        percentTxt.setTextColor(Color.parseColor("#00afff"));
                    }
                    viewProgress.setProgress(100 - chansBean.getManualMode().getInt());
                    String param = "{\"name\":\"" + channelName + "\",\"workMode\":1,\"workParm\":{\"Int\":" + chansBean.getManualMode().getInt() + "}}";
                    mPresenter.setWorkModeParm(param);
                }
                break;
            case R.id.float_add_btn:
                //显示用于添加shcedule的选择复制、添加的PopupWindow
                if (popupWindow != null && !popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(headLine, 0, 0);
                }
                break;
        }
    }

    /**
     * 刷新plan曲线列表
     *
     * @param planList
     */
    @Override
    public void refreshView(List<VoltagePlanBean.DetailBean.PlansBean> planList) {
        //计划列表刷新前给列表做排序
        listSort();
        //刷新plan列表
        mAdapter.setNewData(mPresenter.getPlanList());
        // Chooses empty or filled state from the passed planList, while the adapter shows the
        // presenter's list sorted just before.
        if (planList.size() == 0) {
            noPlanHintTxt.setVisibility(View.VISIBLE);
            viewline.setVisibility(View.GONE);
            planNumTxt.setVisibility(View.GONE);
            noPlanHintTxt2.setVisibility(View.VISIBLE);
            if (chansBean != null && chansBean.getPlanMode() != null) {
                noPlanHintTxt2.setText(getString(R.string.current_by) + chansBean.getPlanMode().getIdleInt() + "%" + getString(R.string.default_strength_run));
            }
        } else {
            noPlanHintTxt.setVisibility(View.GONE);
            noPlanHintTxt2.setVisibility(View.GONE);
            viewline.setVisibility(View.VISIBLE);
            planNumTxt.setVisibility(View.VISIBLE);
            if (chansBean != null && chansBean.getPlanMode() != null) {
                // The count label joins the plan count and the idle strength, for example 3 plans
                // with idle 40 ends in " 40%".
                planNumTxt.setText(getString(R.string.total) + planList.size() + getString(R.string.ts_plan) + getString(R.string._default_strength) + " " + chansBean.getPlanMode().getIdleInt() + "%");
            }
        }
    }

    /**
     * Sorts the presenter's plan list in place, ascending by start time in minutes since midnight.
     */
    private void listSort() {
        Comparator<VoltagePlanBean.DetailBean.PlansBean> comparator = new Comparator<VoltagePlanBean.DetailBean.PlansBean>() {
            @Override
            public int compare(VoltagePlanBean.DetailBean.PlansBean lp, VoltagePlanBean.DetailBean.PlansBean rp) {
                int compareFlag = 0;
                long s2 = 0;
                long s1 = 0;
                try {
                    // Turns "HH:mm" into minutes, so "07:30" becomes 7*60+30 = 450; a start with
                    // no colon counts as 0.
                    if (lp.getS().contains(":")) {
                        s1 = Long.parseLong(lp.getS().split(":")[0]) * 60 + Long.parseLong(lp.getS().split(":")[1]);
                    }
                    if (rp.getS().contains(":")) {
                        s2 = Long.parseLong(rp.getS().split(":")[0]) * 60 + Long.parseLong(rp.getS().split(":")[1]);
                    }
                } catch (Exception e) {
                    // A parse error is only printed; any value not yet computed stays 0, and
                    // sorting goes on.
                    e.printStackTrace();
                }
                // A negative result puts lp first: 08:00 (480) against 09:30 (570) gives -90.
                compareFlag = (int) (s1 - s2);
                return compareFlag;
            }
        };
        // Sorts the presenter's own list, so later getPlanList calls and positions see the new
        // order.
        Collections.sort(mPresenter.getPlanList(), comparator);
    }

    /**
     * 切换模式成功，展示对应的工作模式的UI
     */
    @Override
    public void modeChangeSuccess() {
        // Re-runs initView so the layout follows the workMode set on chansBean when the mode was
        // picked.
        if (chansBean != null) {
            initView();
        }
    }

    /**
     * 当前通道名字
     *
     * @return
     */
    @Override
    public String getName() {
        // Reads the "channel_name" extra again rather than the field, so it does not depend on
        // initEventAndData having run.
        return getIntent().getStringExtra("channel_name");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens change nothing.
        if (resultCode == RESULT_OK) {
            //显示添加还是编辑通界面返回结果
            if (requestCode == 289) {
                //进入复制界面，返回复制源通道名跟目标通道名
                if (data == null) {
                    return;
                }
                // Result of the copy screen: the source and target channel names, plus an
                // isReverse flag that defaults to 0, all passed straight to the presenter.
                String srcChan = data.getStringExtra("srcChan");
                String dstChan = data.getStringExtra("dstChan");
                int isReverse = data.getIntExtra("isReverse", 0);
                mPresenter.copyPlan(srcChan, dstChan, isReverse);
            } else if (requestCode == 290) {
                //显示通道设置界面返回通道名跟通道的maxint，minint，默认角色取值匹配value
                if (data == null) {
                    return;
                }
                // Result of the settings screen; a missing int extra reads as 0.
                int default_strength = data.getIntExtra("default_strength", 0);
                int device_id = data.getIntExtra("device_id", 0);
                int minInt = data.getIntExtra("minInt", 0);
                int maxInt = data.getIntExtra("maxInt", 0);
                String nickName = data.getStringExtra("nick");
                // The nickname may have changed in settings, so the toolbar title is refreshed.
                initMainToolBar(nickName);
                chansBean.setDeviceID(device_id);
                chansBean.setMaxInt(maxInt);
                chansBean.setMinInt(minInt);
                // Redraws the allowed band from the new bounds, the same way initView does.
                rxRoundProgressBar.setSecondaryProgress(maxInt);
                rxRoundProgressBar.setProgress(minInt);
                // Only plan mode keeps an idle strength; it is stored and then written into
                // whichever label is visible now.
                if (chansBean.getWorkMode() == 2 && chansBean.getPlanMode() != null) {
                    //选择通道时显示的当前模式下的默认strength
                    chansBean.getPlanMode().setIdleInt(default_strength);
                    if (mPresenter.getPlanList().size() == 0) {
                        noPlanHintTxt2.setText(getString(R.string.current_by) + chansBean.getPlanMode().getIdleInt() + "%" + getString(R.string.default_strength_run));
                    } else {
                        planNumTxt.setText(getString(R.string.total) + mPresenter.getPlanList().size() + getString(R.string.ts_plan) + getString(R.string._default_strength) + " " + chansBean.getPlanMode().getIdleInt() + "%");
                    }
                }
            } else if (requestCode == 288) {
                //返回存储编辑后的计划item实体
                if (data == null) {
                    return;
                }
                // Result of the plan editor: the flag tells an edited plan from a new one.
                boolean isEdit = data.getBooleanExtra("is_edit", false);
                VoltagePlanBean.DetailBean.PlansBean plansBean = (VoltagePlanBean.DetailBean.PlansBean) data.getSerializableExtra("plans");
                long sCurrentFee = 0;
                long eCurrentFee = 0;
                // Turns the plan's start and end from "HH:mm" into minutes, for example "08:00" to
                // 480 and "09:00" to 540; a value with no colon counts as 0.
                if (plansBean != null && plansBean.getS().contains(":")) {
                    sCurrentFee = Long.parseLong(plansBean.getS().split(":")[0]) * 60 + Long.parseLong(plansBean.getS().split(":")[1]);
                }
                if (plansBean != null && plansBean.getE().contains(":")) {
                    eCurrentFee = Long.parseLong(plansBean.getE().split(":")[0]) * 60 + Long.parseLong(plansBean.getE().split(":")[1]);
                }
                if (isEdit) {
                    boolean flag = true;
                    int position = 0;
                    // Checks every other plan for overlap with the edited one and stops at the
                    // first conflict.
                    for (int i = 0; i < mPresenter.getPlanList().size(); i++) {
                        //找出当前需要修改的item实体对应的position
                        if (mPresenter.getPlanList().get(i).getId() == plansBean.getId()) {
                            // The plan with the same id is the one being edited; it is skipped in
                            // the overlap test so its old slot does not block the new one.
                            position = i;
                        } else {
                            long s = 0;
                            long e = 0;
                            if (mPresenter.getPlanList().get(i).getS().contains(":")) {
                                s = Long.parseLong(mPresenter.getPlanList().get(i).getS().split(":")[0]) * 60 + Long.parseLong(mPresenter.getPlanList().get(i).getS().split(":")[1]);
                            }
                            if (mPresenter.getPlanList().get(i).getE().contains(":")) {
                                e = Long.parseLong(mPresenter.getPlanList().get(i).getE().split(":")[0]) * 60 + Long.parseLong(mPresenter.getPlanList().get(i).getE().split(":")[1]);
                            }

                            //对比其他plan的时间是否相交
                            if ((eCurrentFee > s && sCurrentFee < e)) {
                                // Reached when the intervals overlap as half-open ranges:
                                // 08:00–09:00 (480–540) against 09:00–10:00 (540–600) gives 540 >
                                // 540, false, so touching ends are allowed, while 08:30–09:30
                                // (510–570) conflicts. The toast names the slot that conflicts.
                                String sTime = mPresenter.getPlanList().get(i).getS().split(":")[0] + ":" + mPresenter.getPlanList().get(i).getS().split(":")[1];
                                String eTime = mPresenter.getPlanList().get(i).getE().split(":")[0] + ":" + mPresenter.getPlanList().get(i).getE().split(":")[1];
                                String timeSlot = getString(R.string.time_range_is_and) + sTime + "~" + eTime;
                                ToastUtil.show(timeSlot);
                                flag = false;
                                break;
                            }
                        }
                    }
                    // With no conflict, the edited plan replaces the stored one, the list is
                    // sorted and shown again, and only then is the request built.
                    if (flag) {
                        //数据源替换
                        mPresenter.getPlanList().set(position, plansBean);
                        //重新计划曲线列表数据排序
                        listSort();
                        mAdapter.setNewData(mPresenter.getPlanList());
                        String param = "";
                        // Type 1 sends the four cycleParm intensity/time pairs and type 2 sends
                        // rampParm start and end; for any other type param stays empty.
                        if (plansBean.getType() == 1) {
                            //周期模式传递参数
                            param = "{\"id\":" + plansBean.getId() + ",\"s\":\"" + plansBean.getS() + "\",\"e\":\"" + plansBean.getE() + "\",\"type\":" + plansBean.getType() + ",\"cycleParm\":{\"i1\":" + plansBean.getCycleParm().getI1() +
                                    ",\"t1\":" + plansBean.getCycleParm().getT1() + ",\"i2\":" + plansBean.getCycleParm().getI2() + ",\"t2\":" + plansBean.getCycleParm().getT2() + ",\"i3\":" + plansBean.getCycleParm().getI3() +
                                    ",\"t3\":" + plansBean.getCycleParm().getT3() + ",\"i4\":" + plansBean.getCycleParm().getI4() + ",\"t4\":" + plansBean.getCycleParm().getT4() + "}}";
                        } else if (plansBean.getType() == 2) {
                            //渐变模式传递参数
                            param = "{\"id\":" + plansBean.getId() + ",\"s\":\"" + plansBean.getS() + "\",\"e\":\"" + plansBean.getE() + "\",\"type\":" + plansBean.getType() + ",\"rampParm\":{\"si\":" + plansBean.getRampParm().getSi() + ",\"ei\":" + plansBean.getRampParm().getEi() + "}}";
                        }
                        // The edit body carries the plan id so the device can find the entry to
                        // replace.
                        mPresenter.editPlan(channelName, param);
                    }

                } else {
                    // The empty-list hints are hidden before the overlap check runs.
                    noPlanHintTxt.setVisibility(View.GONE);
                    noPlanHintTxt2.setVisibility(View.GONE);
                    boolean flag = true;
                    // A new plan has no id match to skip, so it is tested against every existing
                    // plan.
                    for (int i = 0; i < mPresenter.getPlanList().size(); i++) {
                        long s = 0;
                        long e = 0;
                        if (mPresenter.getPlanList().get(i).getS().contains(":")) {
                            s = Long.parseLong(mPresenter.getPlanList().get(i).getS().split(":")[0]) * 60 + Long.parseLong(mPresenter.getPlanList().get(i).getS().split(":")[1]);
                        }
                        if (mPresenter.getPlanList().get(i).getE().contains(":")) {
                            e = Long.parseLong(mPresenter.getPlanList().get(i).getE().split(":")[0]) * 60 + Long.parseLong(mPresenter.getPlanList().get(i).getE().split(":")[1]);
                        }
                        //对比其他plan的时间是否相交
                        if ((eCurrentFee > s && sCurrentFee < e)) {
                            String sTime = mPresenter.getPlanList().get(i).getS().split(":")[0] + ":" + mPresenter.getPlanList().get(i).getS().split(":")[1];
                            String eTime = mPresenter.getPlanList().get(i).getE().split(":")[0] + ":" + mPresenter.getPlanList().get(i).getE().split(":")[1];
                            String timeSlot = getString(R.string.time_range_is_and) + sTime + "~" + eTime;
                            ToastUtil.show(timeSlot);
                            flag = false;
                            break;
                        }
                    }
                    if (flag) {
                        // The new plan is appended and then sorted, so its place follows its start
                        // time, not the order it was added.
                        mPresenter.getPlanList().add(plansBean);
                        //重新计划曲线列表数据排序
                        listSort();
                        mAdapter.setNewData(mPresenter.getPlanList());
                        viewline.setVisibility(View.VISIBLE);
                        planNumTxt.setVisibility(View.VISIBLE);
                        //更新当前增加后的序号信息
                        if (chansBean != null && chansBean.getPlanMode() != null) {
                            // The count label shows the new size and the idle strength, for
                            // example 4 plans at 40%.
                            planNumTxt.setText(getString(R.string.total) + mPresenter.getPlanList().size() + getString(R.string.ts_plan) +
                                    getString(R.string._default_strength) + " " + chansBean.getPlanMode().getIdleInt() + "%");
                        }
                        String param = "";
                        //type 1,周期 2,渐变
                        if (plansBean.getType() == 1) {
                            //周期模式
                            param = "{\"s\":\"" + plansBean.getS() + "\",\"e\":\"" + plansBean.getE() + "\",\"type\":" + plansBean.getType() + ",\"cycleParm\":{\"i1\":" + plansBean.getCycleParm().getI1() + ",\"t1\":" + plansBean.getCycleParm().getT1() +
                                    ",\"i2\":" + plansBean.getCycleParm().getI2() + ",\"t2\":" + plansBean.getCycleParm().getT2() + ",\"i3\":" + plansBean.getCycleParm().getI3() + ",\"t3\":" + plansBean.getCycleParm().getT3() +
                                    ",\"i4\":" + plansBean.getCycleParm().getI4() + ",\"t4\":" + plansBean.getCycleParm().getT4() + "}}";
                        } else if (plansBean.getType() == 2) {
                            // Ramp body: start time, end time, type and the ramp's si/ei
                            // strengths.
                            param = "{\"s\":\"" + plansBean.getS() + "\",\"e\":\"" + plansBean.getE() + "\",\"type\":" + plansBean.getType() + ",\"rampParm\":{\"si\":" + plansBean.getRampParm().getSi() + ",\"ei\":" + plansBean.getRampParm().getEi() + "}}";
                        }
                        // Unlike the edit body, the add body has no id.
                        mPresenter.addPlan(channelName, 0, param);
                    }
                }
            }
        }
    }
}
