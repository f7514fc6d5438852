/*
 * Runs the settings screen for one pump channel in four work modes: single run, sensor, timed
 * cycles and volume cycles. It reads and edits the channel model passed in the launching intent.
 * Click handlers and result callbacks write input into that one shared model. Most single, time
 * and volume edits then go straight out as a JSON string built by setWorkParm and passed to the
 * presenter, while sensor-mode parameter edits wait for the save button. initView renders
 * whichever mode the model holds, and in single mode a one-second CountDownTimer counts down the
 * remaining volume or time locally from the configured flow.
 */
package com.sysato.aquarium2.ui.equipment.sp04.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.sp04.Sp04PumpChannelContract;
import com.sysato.aquarium2.model.bean.CommonMsgBean;
import com.sysato.aquarium2.model.bean.SensorChannleBean;
import com.sysato.aquarium2.model.bean.Sp04PumpModel;
import com.sysato.aquarium2.presenter.equipment.sp04.Sp04PumpChannelPresenter;
import com.sysato.aquarium2.rxtools.dialogs.ChoosePickerDialog;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.common.activity.SelectContentActiviy;
import com.sysato.aquarium2.ui.equipment.monitor.activity.AddSetNameActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.ChannelParamListActivity;
import com.sysato.aquarium2.ui.equipment.sp04.adapter.Sp04PumpChannelSensorAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.RxProgressBar;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

/**
 * The contract's view methods (showCircleProgress, dismissProgress, showMsg, getSp04Model,
 * refreshSensorList, backView, refreshView) are how code outside this class updates the screen.
 * All screen state lives in fields here, chiefly sp04Model, byVolume, isCanOperate and the
 * single-mode timer.
 */
public class Sp04PumpChannelActivity extends BaseActivity<Sp04PumpChannelPresenter> implements Sp04PumpChannelContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.maintoolbar_title)
    TextView titleTxt;

    @BindView(R.id.arrow)
    ImageView imgArrow;//下拉箭头


    @BindView(R.id.select_mode_layout)
    LinearLayout selectModeLayout;

    @BindView(R.id.manual_layout)
    LinearLayout manualLayout;
    @BindView(R.id.manual_velocity_layout)
    LinearLayout manualVelocitySpeedLayout;
    @BindView(R.id.manual_rotate_speed_layout)
    LinearLayout manualRotateSpeedLayout;
    @BindView(R.id.sensor_velocity_layout)
    LinearLayout sensorVelocityLayout;
    @BindView(R.id.sensor_rotate_speed_layout)
    LinearLayout sensorRotateSpeedLayout;
    @BindView(R.id.circle_direction_img)
    ImageView circleDirImg;
    /**
     * Shows completed cycles in time and volume modes. Its maximum is the mode's cycle count and
     * its progress is the model's runTimes, and both start again from 0 when the cycle count
     * changes or on restart.
     */
    @BindView(R.id.volume_processbar)
    RxProgressBar volumeProgressBar;
    @BindView(R.id.volume_value_txt)
    TextView volumeValueTxt;
    @BindView(R.id.volume_value_des_txt)
    TextView volumeValueDesTxt;
    @BindView(R.id.volume_cycles_num_txt)
    TextView volumeCycleNumTxt;
    @BindView(R.id.cycle_times_layout)
    LinearLayout cycletimesLayout;
    @BindView(R.id.volume_time_txt)
    TextView volumeTimeTxt;
    @BindView(R.id.volume_rotate_speed_txt)
    TextView volumeRotateSppedTxt;
    @BindView(R.id.volume_rotate_speed_layout)
    LinearLayout volumeRotateSpeedLayout;
    @BindView(R.id.volume_velocity_value)
    TextView volumeVelocityVlueTxt;
    @BindView(R.id.volume_velocity_layout)
    LinearLayout volumeVelocityLayout;
    @BindView(R.id.copy_volume_img)
    LinearLayout copyVolumeImg;
    /**
     * Set to 14 in every running state and to 0 whenever a run stops. Its unfinished stroke colour
     * is cleared to 0 while a time or volume run is paused and restored on continue or restart.
     */
    @BindView(R.id.volume_donutprogress)
    DonutProgress volumeProgress;
    /**
     * The label is the run state. It reads start or stop, and in time and volume modes also carry
     * on; the start handler branches by comparing this text with those string resources, so the
     * labels and the logic must change together.
     */
    @BindView(R.id.btn_volume_start)
    Button btnVolumeStart;
    /**
     * Visible only while a time or volume run is paused, which is the carry on state, or when
     * initView finds runTimes above 0 on an idle channel.
     */
    @BindView(R.id.btn_restart)
    Button btnRestart;
    @BindView(R.id.mode_name_txt)
    TextView modenameTxt;

    @BindView(R.id.manual_rotating_speed_value)
    TextView manualRotateSpeedTxt;
    @BindView(R.id.manual_velocity_value)
    TextView manualVelocityTxt;
    @BindView(R.id.manual_add_volume_txt)
    TextView manualAddVolumeTxt;
    @BindView(R.id.manual_work_time_txt)
    TextView manualWorkTimeTxt;

    /**
     * Shown whenever isCanOperate turns false and hidden whenever it turns true; every start,
     * stop, finish and initView path changes both together.
     */
    @BindView(R.id.cover_view)
    View coverView;
    @BindView(R.id.buttom_layout)
    LinearLayout buttomLayout;
    @BindView(R.id.rotating_speed_txt)
    TextView ratateSpeedTxt;
    /**
     * Paired with ratateSpeedTxt through the channel coefficient: flow = rotate speed × coeff.
     * Whichever of the two the user enters, the other is derived from it.
     */
    @BindView(R.id.velocity_txt)
    TextView velocityValueTxt;//速度

    @BindView(R.id.total_work_times_layout)
    LinearLayout totalWorkTimesLayout;//累计工作
    /**
     * Filled from the model's totalTimes in time and volume modes, and set to 0 locally as soon as
     * the user confirms clearing.
     */
    @BindView(R.id.cumulative_work_times_txt)
    TextView totalWorkTimesTxt;//累计工作时长

    @BindView(R.id.sensor_mode_layout)
    LinearLayout sensorModeLayout;

    /**
     * Created empty. It is always rebound to the model's own condition list with setNewData after
     * a load, an add, an edit or a delete, so the list on screen and the model never diverge.
     */
    Sp04PumpChannelSensorAdapter mAdapter;
    @BindView(R.id.recyclerView_sensor)
    SwipeMenuRecyclerView recyclerView;
    /**
     * Set from isModeRun when the view is built. A tap sends sensorModeSwitch right away,
     * independent of the save button.
     */
    @BindView(R.id.snesor_mode_switch)
    ToggleButton sensorModeTgb;
    @BindView(R.id.intervals_txt)
    TextView intervalsTxt;
    /**
     * Names the sensor-mode add method, by time for actMode 1 or by volume for actMode 2.
     * byTimeTxt beside it holds the amount.
     */
    @BindView(R.id.by_time_or_volume_txt)
    TextView byTimeOrVolumeTxt;
    @BindView(R.id.conditional_approach_txt)
    TextView conditionApproachTxt;
    /**
     * Holds either a countdown string or a volume followed by ml. The time chooser gets this text
     * as a preset only when it contains min, so a volume text is never passed on.
     */
    @BindView(R.id.by_time_txt)
    TextView byTimeTxt;

    @BindView(R.id.add_liquids_by_layout)
    LinearLayout addLiquidByLayout;
    @BindView(R.id.intervals_layout)
    LinearLayout intervalLayout;
    @BindView(R.id.conditional_approach_layout)
    LinearLayout conditionLayout;
    @BindView(R.id.add_condition_layout)
    LinearLayout addConditionLayout;


    /**
     * Flips byVolume between volume and time for the single run; the change is only shown, not
     * sent.
     */
    @BindView(R.id.manual_switch_time_volume)
    ImageView switchTimeOrVolumeImg;
    @BindView(R.id.set_work_times_txt)
    TextView setworkTimesTxt;


    @BindView(R.id.volume_layout)
    LinearLayout volumeLayout;
    @BindView(R.id.save_btn)
    LinearLayout saveBtn;

    /**
     * Pause-between-cycles picker for time and volume modes, rebuilt on every tap. Its wheels are
     * hours 00 to 99, then minutes and seconds 00 to 59.
     */
    OptionsPickerView pvOptions1;// 小时，分钟，秒
    /**
     * Work-time picker for time mode. It is built whenever the value field is tapped but shown
     * only when workMode is 3.
     */
    OptionsPickerView pvOptions2;// 小时分钟秒
    /**
     * Single-mode run-time picker, used only when byVolume is 2.
     */
    OptionsPickerView pvOptions3;// 小时分钟秒
    /**
     * Single-mode unit: 1 means the run is set by volume and runTime is negative, 2 means it is
     * set by time. initView derives it from the sign of runTime, and setWorkParm, the timer and
     * the display helpers all branch on it; the field's default 0 matches neither.
     */
    int byVolume;//按时间添加-切换
    /**
     * Always one decimal place, so 33.333 gives 33.3 under Java's default half-even rounding. The
     * separator is fixed to a dot in initEventAndData.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.0");
    /**
     * The channel being edited, taken from the intent. Every handler reads and writes this one
     * object, and getSp04Model hands out the same instance through the contract, so it is the
     * state this screen shares with the outside.
     */
    Sp04PumpModel.DetailBeanX.ChannelsBean sp04Model;
    Animation rotate;

    /**
     * At most one countdown is kept. Every place in this class that replaces or stops it by hand
     * cancels the old one and sets this field to null.
     */
    MyCountDownTimer myCountDownTimer;

    /**
     * Counts down either the remaining volume or the remaining time of a single run once per
     * second, updating both manual fields from the flow rate. The model decides which one counts:
     * a negative remainTime selects volume, a positive one selects time.
     */
    class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    倒计时动长
         * @param countDownInterval 倒计时间隔时长
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // onDestroy only sets isDestory and does not cancel the timer, so this check is what
            // keeps late ticks from touching the views of a finished screen.
            if (isDestory) return;
            if (sp04Model.getSingleMode() == null) return;
            // Flow per second. With speedMode 1 the stored speed is treated as a per-minute flow
            // and divided by 60; otherwise it is a rotate speed, scaled by the coefficient first.
            // Example: speed 100 with coeff 0.3 gives 100 × 0.3 / 60 = 0.5.
            double flow;//每秒流量
            if (sp04Model.getSingleMode().getSpeedMode() == 1) {
                flow = sp04Model.getSingleMode().getSpeed() / 60;
            } else {
                flow = sp04Model.getSingleMode().getSpeed() * sp04Model.getCoeff() / 60;
            }
            Logger.i("Flow:" + flow);
            // With zero flow nothing can be derived from the remaining amounts, so the tick leaves
            // the display as it is.
            if (flow == 0) return;
            if (sp04Model.getRemainTime() < 0) {//当前设置单位为容积
                // Subtracts one second of flow and clamps at zero. Example: remainVol 10 with flow
                // 0.5 reaches 0 after 20 ticks, and once it is zero later ticks skip this branch.
                if (sp04Model.getRemainVol() > 0) {
                    if (sp04Model.getRemainVol() - flow <= 0) {
                        sp04Model.setRemainVol(0);
                    } else {
                        sp04Model.setRemainVol(sp04Model.getRemainVol() - flow);
                    }
                    if (byVolume == 1) {//时长+容积的方式 ==>显示容积
                        // With byVolume 1 the work-time field carries the volume, matching the
                        // layout that setManualTimeShow uses.
                        setVolumeText(manualWorkTimeTxt, decimalFormat.format(sp04Model.getRemainVol()));
                        if (flow > 0) {
                            // Remaining seconds = remainVol / flow, truncated by the long cast;
                            // 7.5 / 0.5 shows 15 seconds.
                            setTimeModeTimeShow(manualAddVolumeTxt, AppUtils.geTCountdowns((long) (sp04Model.getRemainVol() / flow)));
                        }
                    } else if (byVolume == 2) {//直接容积进度
                        if (flow > 0) {
                            setTimeModeTimeShow(manualWorkTimeTxt, AppUtils.geTCountdowns((long) (sp04Model.getRemainVol() / flow)));
                        }
                        setVolumeText(manualAddVolumeTxt, decimalFormat.format(sp04Model.getRemainVol()));
                    }
                }
            } else if (sp04Model.getRemainTime() > 0) {//累计时间
                // Each tick counts as exactly 1000 ms, which matches the interval the timer is
                // always created with. Clamping at zero stops this branch on later ticks.
                if (sp04Model.getRemainTime() - 1000 <= 0) {
                    sp04Model.setRemainTime(0);
                } else {
                    sp04Model.setRemainTime(sp04Model.getRemainTime() - 1000);
                }
                if (byVolume == 1) {//时长+容积的方式 ==》 展示时间
                    // Remaining volume = flow × remaining seconds; flow 0.5 with 60000 ms left
                    // shows 30.0.
                    setVolumeText(manualWorkTimeTxt, decimalFormat.format(flow * sp04Model.getRemainTime() / 1000));
                    setTimeModeTimeShow(manualAddVolumeTxt, AppUtils.geTCountdowns(sp04Model.getRemainTime() / 1000));
                } else if (byVolume == 2) {//直接时长进度
                    // With byVolume 2 the fields are swapped: time in the work-time field, volume
                    // in the add-volume field.
                    setTimeModeTimeShow(manualWorkTimeTxt, AppUtils.geTCountdowns(sp04Model.getRemainTime() / 1000));
                    setVolumeText(manualAddVolumeTxt, decimalFormat.format(flow * sp04Model.getRemainTime() / 1000));
                }
            }
        }

        /**
         * Besides ending naturally, this is called directly, before cancel, by the mode switch,
         * the stop button and initView to put the screen back into the stopped state. The display
         * is recomputed from the settings, the cover is hidden, the direction icon is re-enabled,
         * editing is unlocked and the button reads start again.
         */
        @Override
        public void onFinish() {
            if (isDestory) return;
            // Replaces the countdown values with the configured run values.
            setManualTimeShow();
            coverView.setVisibility(View.GONE);
            if (sp04Model.getDir() == 1) {
                circleDirImg.setBackgroundResource(R.mipmap.clockwise);
            } else if (sp04Model.getDir() == 0) {
                circleDirImg.setBackgroundResource(R.mipmap.counterclockwise);
            }
            isCanOperate = true;
            btnVolumeStart.setText(getString(R.string.start));
            volumeProgress.setProgress(0);

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.view_sp04_pump_channel_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Shows the base class's progress dialog in the given style and has it dismissed after the
     * given delay.
     */
    @Override
    public void showCircleProgress(int stype, int time) {
        showProgressDialog(Sp04PumpChannelActivity.this, stype);
        dismissDelayDialog(time);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String info) {
        ToastUtil.show(info);
    }


    /**
     * modeList is filled in the order the popup's click positions 0 to 3 map to workMode 1 to 4.
     * The time lists are filled once, before any picker can be opened.
     */
    @Override
    protected void initEventAndData() {
        DecimalFormatSymbols unusualSymbols = new DecimalFormatSymbols();
        unusualSymbols.setDecimalSeparator('.');//改变数据默认小数点分隔符 逗要变成点
        // With the system default, a comma locale would format 33.3 as 33,3. Several handlers pass
        // formatted text back through Double.parseDouble, which accepts only a dot.
        decimalFormat.setDecimalFormatSymbols(unusualSymbols);

        sp04Model = (Sp04PumpModel.DetailBeanX.ChannelsBean) getIntent().getSerializableExtra("sp04_pump_model");
        // Without a model the method stops here, leaving the list, popups and pickers unbuilt.
        // Click then ignores every tap because it tests sp04Model first.
        if (sp04Model == null) return;
        // Asks the presenter for this channel by name. The JSON is built by concatenation, so a
        // channel named P1 gives {"name":"P1"}.
        String parm = "{\"name\":\"" + sp04Model.getName() + "\"}";
        mPresenter.searchLibe(parm);

        initMainToolBar(sp04Model.getNickname());

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));//layoutManager
        // Starts with no data; rows arrive through setNewData in initView, refreshSensorList, the
        // delete menu and onActivityResult.
        mAdapter = new Sp04PumpChannelSensorAdapter(R.layout.view_sp04pump_channel_sensor_adapter, null);
        // Each condition row gets the delete swipe menu defined by swipeMenuCreator1 and
        // mMenuItemClickListener1 further down.
        recyclerView.setSwipeMenuCreator(swipeMenuCreator1);
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener1);
        recyclerView.setAdapter(mAdapter);

        modeList.add(getString(R.string.single_mode));//单次模式
        modeList.add(getString(R.string.sensor_mode));//传感器模式
        modeList.add(getString(R.string.time_mode));//时间模式
        modeList.add(getString(R.string.volume_mode));//容积模式
        initListPopupWindow();
        initPopupWindow();
        // Fills the hour and minute/second label lists that every time picker on this screen
        // reads.
        initTimePickList();
        // Tapping a condition row's child view opens a chooser for its comparison. A sensor of
        // type 1 gets two choices, normal or alert; any other type gets three: below a value,
        // between two values, above a value. Only the first entry is created with showCheck false.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(Sp04PumpChannelActivity.this, SelectContentActiviy.class);
                CommonMsgBean msgBean = new CommonMsgBean();
                List<CommonMsgBean> msgList = new ArrayList<>();
                if (sp04Model.getSensroMode().getDetail().get(position).getType() == 1) {
                    msgList.clear();
                    msgBean.setContent(getString(R.string.normal));
                    msgBean.setShowCheck(false);
                    msgList.add(msgBean);
                    CommonMsgBean msgBean1 = new CommonMsgBean();
                    msgBean1.setContent(getString(R.string.alert));
                    msgList.add(msgBean1);
                } else {
                    msgList.clear();
                    msgBean.setContent(getString(R.string.less_than_a_cetain_value));
                    msgBean.setShowCheck(false);
                    msgList.add(msgBean);
                    CommonMsgBean msgBean1 = new CommonMsgBean();
                    msgBean1.setContent(getString(R.string.in_two_value_center));
                    msgList.add(msgBean1);
                    CommonMsgBean msgBean2 = new CommonMsgBean();
                    msgBean2.setContent(getString(R.string.greater_than_a_certain_value));
                    msgList.add(msgBean2);
                }
                intent.putExtra("title", getString(R.string.modify_value));
                intent.putExtra("type", sp04Model.getSensroMode().getDetail().get(position).getType());
                intent.putExtra("content_list", (Serializable) msgList);
                intent.putExtra("Hierarchy", 1);
                // The row index and isModify are stored before launching because request code 261
                // is shared with adding a condition. onActivityResult uses them to update this row
                // instead of appending a new one.
                sensorPosition = position;
                isModify = true;
                startActivityForResult(intent, 261);
            }
        });
    }

    PopupWindow popupWindow;

    /**
     * Builds a full-screen window from the translucent layout that takes no focus and receives no
     * touches. The drawable made from a null bitmap gives it an empty background.
     */
    private void initPopupWindow() {
        View view = getLayoutInflater().inflate(R.layout.sp04_translucent_view, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        popupWindow.setFocusable(false);
        popupWindow.setTouchable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    }

    List<String> hourList = new ArrayList<>();
    List<String> minList = new ArrayList<>();

    /**
     * Builds two-digit labels: 100 hour entries 00 to 99, and 60 entries 00 to 59 that serve both
     * the minute and the second wheel. The label at index i always reads as i, so a picker may use
     * wheel indices directly as values, as the single-mode picker does.
     */
    private void initTimePickList() {
        for (int i = 0; i < 100; i++) {
            if (i < 10) {
                hourList.add("0" + i);
            } else {
                hourList.add("" + i);
            }
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minList.add("0" + i);
            } else {
                minList.add("" + i);
            }
        }
    }

    //-------------------------下拉框------------------------
    ListPopupWindow listPopupWindow = null;
    ModeAdapter sortAadapter = null;
    List<String> modeList = new ArrayList<>();

    /**
     * Creates the list and adapter only once. The click and dismiss listeners are attached only
     * when the adapter is first created, so repeated calls do not stack listeners.
     */
    private void initListPopupWindow() {
        if (listPopupWindow == null) {
            listPopupWindow = new ListPopupWindow(mContext);
        }
        if (sortAadapter == null) {
            sortAadapter = new ModeAdapter(mContext, R.layout.sp04_mode_select_item_layout, modeList);
            listPopupWindow.setAdapter(sortAadapter);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Position n selects workMode n+1 and sends {"name":...,"workMode":n+1}. The
                    // first argument to setWorkMode is 1 when the model has no settings object for
                    // that mode yet and 0 when it has one. The local workMode changes right away.
                    if (position == 0) {//单次模式
                        String parmSwitch = "{\"name\":\"" + sp04Model.getName() + "\",\"workMode\":1}";
                        if (sp04Model.getSingleMode() == null) {
                            mPresenter.setWorkMode(1, parmSwitch);
                        }else{
                            mPresenter.setWorkMode(0, parmSwitch);
                        }
                        sp04Model.setWorkMode(1);
                    } else if (position == 1) {//传感器模式
                        String parmSwitch = "{\"name\":\"" + sp04Model.getName() + "\",\"workMode\":2}";
                        if (sp04Model.getSensroMode() == null) {
                            mPresenter.setWorkMode(1, parmSwitch);
                        }else{
                            mPresenter.setWorkMode(0, parmSwitch);
                        }
                        sp04Model.setWorkMode(2);
                    } else if (position == 2) {//时间模式
                        String parmSwitch = "{\"name\":\"" + sp04Model.getName() + "\",\"workMode\":3}";
                        if (sp04Model.getTimeMode() == null) {
                            mPresenter.setWorkMode(1, parmSwitch);
                        }else{
                            mPresenter.setWorkMode(0, parmSwitch);
                        }
                        sp04Model.setWorkMode(3);
                    } else if (position == 3) {//容积模式
                        String parmSwitch = "{\"name\":\"" + sp04Model.getName() + "\",\"workMode\":4}";
                        if (sp04Model.getVolMode() == null) {
                            mPresenter.setWorkMode(1, parmSwitch);
                        }else{
                            mPresenter.setWorkMode(0, parmSwitch);
                        }
                        sp04Model.setWorkMode(4);
                    }
                    // A running single-mode countdown belongs to the old mode, so it is reset
                    // through onFinish and then discarded.
                    if (myCountDownTimer != null) {
                        myCountDownTimer.onFinish();
                        myCountDownTimer.cancel();
                        myCountDownTimer = null;
                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    imgArrow.animate().setDuration(500).rotation(0).start();
                }
            });
        }
    }

    /**
     * 显示下拉框
     *
     * @param view
     */
    public void showListPopupWindow(View view) {
        // Anchors the list to the given view; Click passes the toolbar. It is full width and
        // modal, and the arrow turns to 180 degrees, to be turned back by the dismiss listener.
        listPopupWindow.setAnchorView(view);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setModal(true);
        listPopupWindow.show();
        imgArrow.animate().setDuration(500).rotation(180).start();
    }

    /**
     * ButterKnife binds every tappable control to this one handler. Each case either edits
     * sp04Model through a dialog or picker or sends a command. The try block only logs exceptions
     * thrown while the switch runs; dialog and picker callbacks fire later, outside it.
     */
    @OnClick({R.id.select_mode_layout, R.id.manual_velocity_layout, R.id.manual_rotate_speed_layout,
            R.id.volume_velocity_layout, R.id.volume_rotate_speed_layout, R.id.copy_volume_img, R.id.circle_direction_img,
            R.id.manual_work_time_txt, R.id.btn_volume_start, R.id.btn_restart,
            R.id.cycle_times_layout, R.id.volume_time_txt, R.id.volume_value_txt,
            R.id.sensor_velocity_layout, R.id.sensor_rotate_speed_layout,
            R.id.total_work_times_layout, R.id.intervals_layout,
            R.id.by_time_txt, R.id.add_condition_layout, R.id.conditional_approach_layout,
            R.id.manual_switch_time_volume, R.id.add_liquids_by_layout, R.id.snesor_mode_switch,
            R.id.save_btn
    })
    public void Click(View view) {

        // Nothing can be edited before initEventAndData has loaded a model.
        if (sp04Model == null) return;
        try {
            switch (view.getId()) {
                case R.id.save_btn:
                    // Sends the current mode's settings. For sensor mode this is the only path by
                    // which edits to conditions, intervals, speed and the add amount leave the
                    // screen.
                    setWorkParm();
                    break;
                case R.id.select_mode_layout://选择模式
                    showListPopupWindow(toolbar);
                    break;
                case R.id.snesor_mode_switch://传感器模式-开关
                    // The toggle has already changed state when the click arrives, so isChecked is
                    // the new state. Checked sends 1 as the start button does, unchecked sends 0
                    // as stop does.
                    if (sensorModeTgb.isChecked()) {
                        mPresenter.sensorModeSwitch(sp04Model.getName(),1,0);
                    } else {
                        mPresenter.sensorModeSwitch(sp04Model.getName(),0,0);

                    }

                    break;
                case R.id.intervals_layout://间隔执行时间
                    // Reads the interval in whole seconds. The value is stored only when the model
                    // has sensor settings, but the label is updated with an s suffix either way.
                    RxDialogEditSureCancel intervalsralDialog = new RxDialogEditSureCancel(mContext, 2);
                    intervalsralDialog.setTitle(getString(R.string.set_interval_length));
                    intervalsralDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            intervalsralDialog.dismiss();
                        }
                    });
                    intervalsralDialog.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                        @Override
                        public void onClick(View view) {


                            String num = intervalsralDialog.getEditText().getText().toString();
                            if (TextUtils.isEmpty(num)) {
                                ToastUtil.show(getString(R.string.input_content_is_null));
                                return;
                            }
                            if (sp04Model.getSensroMode() != null) sp04Model.getSensroMode().setRpttime(Long.parseLong(num));
                           intervalsTxt.setText(num+"s");
                            intervalsralDialog.dismiss();
                        }
                    });
                    intervalsralDialog.show();
                    break;
                case R.id.total_work_times_layout://累计工作时长

                    // Clearing the total is refused while a run is active.
                    if (!isCanOperate) return;
                    RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
                    rxDialogSureCancel.setTitle(getString(R.string.total_work_times_zero_));
                    rxDialogSureCancel.setContent(getString(R.string.total_work_times_zero_hint));
                    rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rxDialogSureCancel.dismiss();
                        }
                    });
                    rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Zeroes the label and the local total at once, then asks the
                            // presenter to clear the total for this channel name.
                            totalWorkTimesTxt.setText("0");
                            sp04Model.setTotalTimes(0);
                            mPresenter.ClearTotalWorkTimes(sp04Model.getName());
                            rxDialogSureCancel.dismiss();
                        }
                    });
                    rxDialogSureCancel.show();
                    break;

                case R.id.add_condition_layout://添加传感器条件
                    // A size above 2 is refused, so at most three conditions can exist: adding to
                    // a list of 2 is allowed, adding to a list of 3 is not.
                    if (sp04Model.getSensroMode().getDetail().size() > 2) {
                        ToastUtil.show(getString(R.string.max_value_is_3));
                        return;
                    }

                    Intent intent = new Intent(Sp04PumpChannelActivity.this, ChannelParamListActivity.class);
                    intent.putExtra("title", getString(R.string.add_condition));
                    // Collects the names of the conditions already present and passes them to the
                    // parameter list. isModify false tells the shared 261 result to append a new
                    // row.
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < sp04Model.getSensroMode().getDetail().size(); i++) {
                        list.add(sp04Model.getSensroMode().getDetail().get(i).getName());
                    }
                    isModify = false;
                    intent.putExtra("is_switch", true);
                    intent.putExtra("name_list", (Serializable) list);
                    startActivityForResult(intent, 261);
                    break;
                case R.id.add_liquids_by_layout://按时间或按容积添加--选择框
                    // Choice 0 opens the name screen to enter an add volume, with result code 239.
                    // Choice 1 opens the timer screen to enter an add time, with result code 297.
                    ChoosePickerDialog choosePickerDialog2 = new ChoosePickerDialog(mContext, false, new String[]{getString(R.string.by_volume), getString(R.string.by_time)});
                    choosePickerDialog2.setClick(new ChoosePickerDialog.OnClickListener() {
                        @Override
                        public void sure(int which) {
                            if (which == 0) {//按容积添加缓存变量名称
                                Intent intent = new Intent(Sp04PumpChannelActivity.this, AddSetNameActivity.class);
                                intent.putExtra("name", sp04Model.getName());
                                intent.putExtra("title", getString(R.string.by_volume_add));
                                startActivityForResult(intent, 239);
                            } else if (which == 1) {//按时间添加
                                Intent intent = new Intent(Sp04PumpChannelActivity.this, TimerSelectActivity.class);
                                // Passes the current text as a preset only when it contains min,
                                // which means it is a time string and not a volume ending in ml.
                                if (byTimeTxt.getText().toString().contains("min")) {
                                    intent.putExtra("time", byTimeTxt.getText().toString());
                                }
                                startActivityForResult(intent, 297);
                            }
                            choosePickerDialog2.dismiss();
                        }

                        @Override
                        public void cancel() {
                            choosePickerDialog2.dismiss();
                        }
                    });
                    choosePickerDialog2.show();
                    break;

                case R.id.conditional_approach_layout://条件逼近模式
                    ChoosePickerDialog choosePickerDialog = new ChoosePickerDialog(mContext, false, new String[]{getString(R.string.all_conditions), getString(R.string.any_condition)});
                    choosePickerDialog.setClick(new ChoosePickerDialog.OnClickListener() {
                        @Override
                        public void sure(int which) {
                            // The wheel lists all first and any second, but the stored codes are
                            // the reverse: choice 0 stores condsMode 1 and choice 1 stores 0.
                            // initView reads them back with the same mapping.
                            if (which == 0) {//全部
                                conditionApproachTxt.setText(getString(R.string.all_conditions));
                                sp04Model.getSensroMode().setCondsMode(1);
                            } else if (which == 1) {//任一
                                conditionApproachTxt.setText(getString(R.string.any_condition));
                                sp04Model.getSensroMode().setCondsMode(0);
                            }
                            choosePickerDialog.dismiss();
                        }

                        @Override
                        public void cancel() {
                            choosePickerDialog.dismiss();
                        }
                    });
                    choosePickerDialog.show();
                    break;

                case R.id.sensor_rotate_speed_layout://传感器-转速设置
                    // Rotate-speed input for sensor mode. Empty input, a lone dot or zero are
                    // refused with a toast. The value is stored with speedMode 2 and copied to
                    // runSpeed, and the flow label becomes speed × coeff, so 100 with coeff 0.3
                    // shows 30.0.
                    RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext, 3);
                    rxDialogEditSureCancel.setTitle(getString(R.string.set_rotate_speed_));
                    rxDialogEditSureCancel.setContent(getString(R.string.set_sesnormode_rotate_speed_hint));
                    rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rxDialogEditSureCancel.dismiss();
                        }
                    });
                    rxDialogEditSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                        @Override
                        public void onClick(View view) {
                            String num = rxDialogEditSureCancel.getEditText().getText().toString();
                            if (TextUtils.isEmpty(num) || num.equals(".")) {
                                ToastUtil.show(getString(R.string.input_content_is_null));
                                return;
                            }
                            if (Double.parseDouble(num) == 0) {
                                ToastUtil.show(getString(R.string.value_is_zero));
                                return;
                            }
                            velocityValueTxt.setText(num);
                            sp04Model.getSensroMode().setSpeedMode(2);
                            sp04Model.getSensroMode().setSpeed(Double.parseDouble(num));
                            sp04Model.setRunSpeed(Double.parseDouble(num));//转速
                            ratateSpeedTxt.setText(num);
                            velocityValueTxt.setText(decimalFormat.format(Double.parseDouble(num) * sp04Model.getCoeff()));

                            rxDialogEditSureCancel.dismiss();
                        }
                    });
                    rxDialogEditSureCancel.show();
                    break;
                case R.id.sensor_velocity_layout://传感器-流速
                    // Flow input for sensor mode, stored with speedMode 1. When coeff is positive,
                    // runSpeed = flow / coeff rounded to one decimal through decimalFormat and
                    // parsed back, so 30 / 0.3 gives 100.0. With coeff 0 or below, the rotate
                    // label keeps the raw input and runSpeed is not touched.
                    RxDialogEditSureCancel rxDialogEditSureCancelSensorVelocity = new RxDialogEditSureCancel(mContext, 3);
                    rxDialogEditSureCancelSensorVelocity.setTitle(getString(R.string.set_velocity_));
                    rxDialogEditSureCancelSensorVelocity.setContent(getString(R.string.set_sesnormode_velocity_hint));
                    rxDialogEditSureCancelSensorVelocity.getCancelView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rxDialogEditSureCancelSensorVelocity.dismiss();
                        }
                    });
                    rxDialogEditSureCancelSensorVelocity.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                        @Override
                        public void onClick(View view) {
                            String num = rxDialogEditSureCancelSensorVelocity.getEditText().getText().toString();
                            if (TextUtils.isEmpty(num) || num.equals(".")) {
                                ToastUtil.show(getString(R.string.input_content_is_null));
                                return;
                            }
                            if (Double.parseDouble(num) == 0) {
                                ToastUtil.show(getString(R.string.value_is_zero));
                                return;
                            }
                            ratateSpeedTxt.setText(num);
                            sp04Model.getSensroMode().setSpeedMode(1);
                            sp04Model.getSensroMode().setSpeed(Double.parseDouble(num));
                            if (sp04Model.getCoeff() > 0) {
                                sp04Model.setRunSpeed(Double.parseDouble(decimalFormat.format(Double.parseDouble(num) / sp04Model.getCoeff())));//转速
                                ratateSpeedTxt.setText(decimalFormat.format(Double.parseDouble(num) / sp04Model.getCoeff()));
                            }
                            velocityValueTxt.setText(num);
                            rxDialogEditSureCancelSensorVelocity.dismiss();
                        }
                    });
                    rxDialogEditSureCancelSensorVelocity.show();
                    break;
                case R.id.volume_rotate_speed_layout://容积模式-设置转速
                    // Rotate-speed input for time or volume mode, locked while a run is active. It
                    // writes into timeMode when workMode is 3 or volMode when it is 4, and sends
                    // the settings at once.
                    if (!isCanOperate) return;
                    RxDialogEditSureCancel rxDialogEditSureCance5 = new RxDialogEditSureCancel(mContext, 3);

                    rxDialogEditSureCance5.setTitle(getString(R.string.set_rotate_speed_));
                    rxDialogEditSureCance5.setContent(getString(R.string.set_sesnormode_rotate_speed_hint));
                    rxDialogEditSureCance5.getCancelView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rxDialogEditSureCance5.dismiss();
                        }
                    });
                    rxDialogEditSureCance5.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                        @Override
                        public void onClick(View view) {
                            String num = rxDialogEditSureCance5.getEditText().getText().toString();
                            if (TextUtils.isEmpty(num) || num.equals(".")) {
                                ToastUtil.show(getString(R.string.input_content_is_null));
                                return;
                            }
                            if (Double.parseDouble(num) == 0) {
                                ToastUtil.show(getString(R.string.value_is_zero));
                                return;
                            }
                            if (sp04Model.getWorkMode() == 3) {//时间模式
                                sp04Model.getTimeMode().setSpeedMode(2);
                                sp04Model.getTimeMode().setSpeed(Double.parseDouble(num));
                            } else if (sp04Model.getWorkMode() == 4) {//容积
                                sp04Model.getVolMode().setSpeedMode(2);
                                sp04Model.getVolMode().setSpeed(Double.parseDouble(num));
                            }
                            sp04Model.setRunSpeed(Double.parseDouble(num));//转速
                            volumeRotateSppedTxt.setText(decimalFormat.format(Double.parseDouble(num)));
                            // Derived flow label, so rotate speed 120 with coeff 0.25 shows 30.0.
                            volumeVelocityVlueTxt.setText(decimalFormat.format(Double.parseDouble(num) * sp04Model.getCoeff()));
                            setWorkParm();
                            rxDialogEditSureCance5.dismiss();
                        }
                    });
                    rxDialogEditSureCance5.show();
                    break;

                case R.id.volume_velocity_layout: // 容积模式-设置流速

                    // Flow input for time or volume mode. The label shows the parsed double, so 30
                    // reads 30.0, and runSpeed and the rotate label are derived as flow / coeff
                    // only when coeff is positive.
                    if (!isCanOperate) return;
                    RxDialogEditSureCancel rxDialogEditSureCance4 = new RxDialogEditSureCancel(mContext, 3);
                    rxDialogEditSureCance4.setTitle(getString(R.string.set_flow_rate_)); // 设置流速
                    rxDialogEditSureCance4.setContent(getString(R.string.set_flow_rate_hint)); // 请输入正确的流速值范围
                    rxDialogEditSureCance4.getCancelView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rxDialogEditSureCance4.dismiss();
                        }
                    });
                    rxDialogEditSureCance4.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                        @Override
                        public void onClick(View view) {
                            String num = rxDialogEditSureCance4.getEditText().getText().toString();
                            if (TextUtils.isEmpty(num) || num.equals(".")) {
                                ToastUtil.show(getString(R.string.input_content_is_null));
                                return;
                            }
                            if (Double.parseDouble(num) == 0) {
                                ToastUtil.show(getString(R.string.value_is_zero));
                                return;
                            }
                            if (sp04Model.getWorkMode() == 3) {//时间模式
                                sp04Model.getTimeMode().setSpeedMode(1);
                                sp04Model.getTimeMode().setSpeed(Double.parseDouble(num));
                            } else if (sp04Model.getWorkMode() == 4) {//容积
                                sp04Model.getVolMode().setSpeedMode(1);
                                sp04Model.getVolMode().setSpeed(Double.parseDouble(num));
                            }

                            volumeVelocityVlueTxt.setText(Double.parseDouble(num) + "");
                            if (sp04Model.getCoeff() > 0) {
                                sp04Model.setRunSpeed(Double.parseDouble(decimalFormat.format(Double.parseDouble(num) / sp04Model.getCoeff())));//转速
                                volumeRotateSppedTxt.setText(decimalFormat.format(Double.parseDouble(num) / sp04Model.getCoeff()));
                            }

                            setWorkParm();
                            rxDialogEditSureCance4.dismiss();
                        }
                    });
                    rxDialogEditSureCance4.show();
                    break;
                case R.id.btn_volume_start://开始运行

                    // Single mode has two states, start and stop, told apart by the button label.
                    if (sp04Model.getWorkMode() == 1) {//单次模式
                        if (btnVolumeStart.getText().toString().equals(getString(R.string.start))) {
                            if (sp04Model.getDir() == 1) {
                                circleDirImg.setBackgroundResource(R.mipmap.clockwise_disabled);
                            } else if (sp04Model.getDir() == 0) {
                                circleDirImg.setBackgroundResource(R.mipmap.counterclockwise_disabled);
                            }
                            // The screen is switched to running and the start command sent before
                            // any of the checks below. A return from those checks leaves this
                            // state in place without starting a local countdown.
                            volumeProgress.setProgress(14);
                            btnVolumeStart.setText(getString(R.string.stop));
                            coverView.setVisibility(View.VISIBLE);
                            isCanOperate = false;
                            mPresenter.sensorModeSwitch(sp04Model.getName(),1,0);

                            // Drops any earlier countdown so two timers can never update the
                            // fields at once.
                            if (myCountDownTimer != null) {
                                myCountDownTimer.cancel();
                                myCountDownTimer = null;
                            }
                            long useTime = 0;
                            double flow;//每秒流量
                            if (sp04Model.getSingleMode().getSpeedMode() == 1) {
                                flow = sp04Model.getSingleMode().getSpeed() / 60;
                            } else {
                                flow = sp04Model.getSingleMode().getSpeed() * sp04Model.getCoeff() / 60;
                            }
                            // With no flow a volume cannot be turned into a duration, so no
                            // countdown starts.
                            if (flow == 0) return;
                            // A negative runVol together with runTime 0 is how the model says no
                            // run has been set; initView uses the same test.
                            if (sp04Model.getSingleMode().getRunVol() < 0 && sp04Model.getSingleMode().getRunTime() == 0) {
                                return;
                            }
                            // A double dash in either field means there is no value to count from,
                            // as after an all-zero time was picked.
                            if (manualWorkTimeTxt.getText().toString().contains("--") || manualAddVolumeTxt.getText().toString().contains("--")) {
                                return;
                            }
                            // Volume run: duration = runVol / flow seconds, so 10 / 0.5 gives 20
                            // seconds, and remainTime -1 sends onTick down its volume branch.
                            if (sp04Model.getSingleMode().getRunTime() < 0) {
                                if (flow > 0) {
                                    useTime = (long) (sp04Model.getSingleMode().getRunVol() / flow);//按容积
                                }
                                sp04Model.setRemainVol(sp04Model.getSingleMode().getRunVol());
                                sp04Model.setRemainTime(-1);
                            } else { //按时间
                                // A time run, where remainVol = -1 tells onTick to count time
                                // down. A runVol kept from an earlier volume run does not matter.
                                useTime = sp04Model.getSingleMode().getRunTime() / 1000; //按时长
                                // Sub-second parts are dropped: runTime 90500 gives useTime 90 and
                                // remainTime 90000.
                                sp04Model.setRemainTime(useTime * 1000);
                                sp04Model.setRemainVol(-1);
                            }
                            Logger.i("单次模式跑的时长：" + useTime);
                            // Duration in milliseconds with a 1000 ms interval, the interval
                            // onTick assumes; a 20-second run is created with 20000.
                            myCountDownTimer = new MyCountDownTimer(useTime * 1000, 1000);
                            myCountDownTimer.start();

                        } else {//停止
                            // The lines around the onFinish call repeat its resets, so the screen
                            // still returns to the stopped state when no timer exists. The stop
                            // command with 0 is sent last.
                            if (sp04Model.getDir() == 1) {
                                circleDirImg.setBackgroundResource(R.mipmap.clockwise);
                            } else if (sp04Model.getDir() == 0) {
                                circleDirImg.setBackgroundResource(R.mipmap.counterclockwise);
                            }
                            if (myCountDownTimer != null) {
                                myCountDownTimer.onFinish();
                                myCountDownTimer.cancel();
                                myCountDownTimer = null;
                            }
                            coverView.setVisibility(View.GONE);
                            isCanOperate = true;
                            volumeProgress.setProgress(0);
                            btnVolumeStart.setText(getString(R.string.start));
                            mPresenter.sensorModeSwitch(sp04Model.getName(),0,0);
                        }
                    } else {//容积模式或者时间模式
                        // Time and volume modes have three labels: start begins a run, carry on
                        // resumes a paused one, and stop pauses it.
                        if (btnVolumeStart.getText().toString().equals(getString(R.string.start))) {//开始运行
                            btnVolumeStart.setText(getString(R.string.stop));
                            btnRestart.setVisibility(View.GONE);
                            isCanOperate = false;
                            volumeProgress.setProgress(14);
                            coverView.setVisibility(View.VISIBLE);
                            if (sp04Model.getDir() == 1) {
                                circleDirImg.setBackgroundResource(R.mipmap.clockwise_disabled);
                            } else if (sp04Model.getDir() == 0) {
                                circleDirImg.setBackgroundResource(R.mipmap.counterclockwise_disabled);
                            }
                            mPresenter.sensorModeSwitch(sp04Model.getName(),1,0);
                        } else if (btnVolumeStart.getText().toString().equals(getString(R.string.carry_on))) {//继续
                            btnVolumeStart.setText(getString(R.string.stop));
                            btnRestart.setVisibility(View.GONE);
                            volumeProgress.setProgress(14);
                            volumeProgress.setUnfinishedStrokeColor(Color.parseColor("#6600afff"));
                            isCanOperate = false;
                            coverView.setVisibility(View.VISIBLE);
                            if (sp04Model.getDir() == 1) {
                                circleDirImg.setBackgroundResource(R.mipmap.clockwise_disabled);
                            } else if (sp04Model.getDir() == 0) {
                                circleDirImg.setBackgroundResource(R.mipmap.counterclockwise_disabled);
                            }
                            mPresenter.sensorModeSwitch(sp04Model.getName(), 1, 0);
                        } else if (btnVolumeStart.getText().toString().equals(getString(R.string.stop))) { //停止
                            // Stop here works as a pause: the label becomes carry on, restart
                            // appears, and the unfinished colour becomes 0, which is transparent
                            // in ARGB.
                            coverView.setVisibility(View.GONE);
                            if (sp04Model.getDir() == 1) {
                                circleDirImg.setBackgroundResource(R.mipmap.clockwise);
                            } else if (sp04Model.getDir() == 0) {
                                circleDirImg.setBackgroundResource(R.mipmap.counterclockwise);
                            }
                            isCanOperate = true;
                            btnVolumeStart.setText(getString(R.string.carry_on));
                            volumeProgress.setProgress(0);
                            btnRestart.setVisibility(View.VISIBLE);
                            volumeProgress.setUnfinishedStrokeColor(0);
                            mPresenter.sensorModeSwitch(sp04Model.getName(), 0, 0);
                        }
                    }

                    break;

                case R.id.btn_restart://重新开始
                    // The restart command is the only sensorModeSwitch call with 1 as its third
                    // argument. The local cycle count and the bar restart from zero.
                    btnRestart.setVisibility(View.GONE);
                    volumeProgress.setProgress(14);

                    volumeProgress.setUnfinishedStrokeColor(Color.parseColor("#6600afff"));
                    btnVolumeStart.setText(getString(R.string.stop));
                    isCanOperate = false;
                    coverView.setVisibility(View.VISIBLE);
                    if (sp04Model.getDir() == 1) {
                        circleDirImg.setBackgroundResource(R.mipmap.clockwise_disabled);
                    } else if (sp04Model.getDir() == 0) {
                        circleDirImg.setBackgroundResource(R.mipmap.counterclockwise_disabled);
                    }
                    mPresenter.sensorModeSwitch(sp04Model.getName(), 1, 1);
                    sp04Model.setRunTimes(0);
                    volumeProgressBar.setProgress(0.0F);
                    break;
                case R.id.cycle_times_layout://循环次数

                    // Cycle count, locked while a run is active. Zero is checked with
                    // Double.parseDouble but the value is stored with Integer.parseInt, and the
                    // label shows the double form, so 5 reads 5.0. runTimes and the bar restart
                    // from 0 with the new count as maximum.
                    if (!isCanOperate) return;
                    RxDialogEditSureCancel rxDialogEditSureCancel6 = new RxDialogEditSureCancel(mContext, 2);
                    rxDialogEditSureCancel6.setTitle(getString(R.string.set_cycle_times));
                    rxDialogEditSureCancel6.getCancelView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rxDialogEditSureCancel6.dismiss();
                        }
                    });
                    rxDialogEditSureCancel6.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                        @Override
                        public void onClick(View view) {
                            String num = rxDialogEditSureCancel6.getEditText().getText().toString();
                            if (TextUtils.isEmpty(num)) {
                                ToastUtil.show(getString(R.string.input_content_is_null));
                                return;
                            }
                            if (Double.parseDouble(num) == 0) {
                                ToastUtil.show(getString(R.string.value_is_zero));
                                return;
                            }

                            volumeCycleNumTxt.setText(Double.parseDouble(num) + "");
                            if (sp04Model.getWorkMode() == 3) {//时间模式
                                sp04Model.getTimeMode().setCycles(Integer.parseInt(num));
                            } else if (sp04Model.getWorkMode() == 4) {//容积
                                sp04Model.getVolMode().setCycles(Integer.parseInt(num));
                            }
                            volumeCycleNumTxt.setText(Double.parseDouble(num) + "");
                            sp04Model.setRunTimes(0);

                            volumeProgressBar.setMaxProgress(Integer.parseInt(num));
                            volumeProgressBar.setProgress(0);
                            setWorkParm();
                            rxDialogEditSureCancel6.dismiss();
                        }
                    });
                    rxDialogEditSureCancel6.show();
                    break;

                case R.id.volume_value_txt://容积值
                    // One tap target with two editors: a volume dialog for volume mode and an
                    // h/min/s picker for the time-mode work time. Both are built on every tap, but
                    // only the one matching workMode is shown, and in any other mode neither
                    // appears.
                    if (!isCanOperate) return;
                    //容积模式
                    RxDialogEditSureCancel rxDialogEditSureCancel3 = new RxDialogEditSureCancel(mContext, 3);
                    rxDialogEditSureCancel3.setTitle(getString(R.string.set_volume_));
                    rxDialogEditSureCancel3.getCancelView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rxDialogEditSureCancel3.dismiss();
                        }
                    });
                    rxDialogEditSureCancel3.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                        @Override
                        public void onClick(View view) {
                            String num = rxDialogEditSureCancel3.getEditText().getText().toString();
                            if (TextUtils.isEmpty(num) || num.equals(".")) {
                                ToastUtil.show(getString(R.string.input_content_is_null));
                                return;
                            }
                            if (Double.parseDouble(num) == 0) {
                                ToastUtil.show(getString(R.string.value_is_zero));
                                return;
                            }
                            // The volume is stored and shown as a double and sent at once, so 25
                            // reads 25.0.
                            volumeValueTxt.setText(Double.parseDouble(num) + "");
                            sp04Model.getVolMode().setRunVol(Double.parseDouble(num));
                            setWorkParm();
                            rxDialogEditSureCancel3.dismiss();
                        }
                    });

                    pvOptions2 = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {

                            // 00h 00min 00s is refused with a toast and nothing is stored.
                            if (options1 == 0 && option2 == 0 && options3 == 0) {
                                ToastUtil.show(getString(R.string.can_not_set_00_00_00));
                                return;
                            }
                            setTimeModeTimeShow(volumeValueTxt, hourList.get(options1) + "h " + minList.get(option2) + "min " + minList.get(options3) + "s");
                            // Work time in ms: 01h 05min 30s gives (3600 + 300 + 30) × 1000 =
                            // 3,930,000. The largest choice, 99h 59min 59s, gives 359,999,000,
                            // which still fits in an int.
                            sp04Model.getTimeMode().setRunTime((Integer.parseInt(hourList.get(options1)) * 3600 + Integer.parseInt(minList.get(option2)) * 60 + Integer.parseInt(minList.get(options3))) * 1000);
                            setWorkParm();
                        }
                    }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

                        @Override
                        public void customLayout(View v) {

                            final TextView descriptionTxt = (TextView) v.findViewById(R.id.description_txt);
                            final Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
                            final Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
                            TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);

                            tvTitle.setText(getString(R.string.set_work_times));
                            descriptionTxt.setText(getString(R.string.work_times_is_zero));

                            // The custom layout's buttons take over from the picker's own. Submit
                            // calls returnData, which hands the wheel positions to the listener
                            // above, and then dismisses.
                            btnSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pvOptions2.returnData();
                                    pvOptions2.dismiss();
                                }
                            });

                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pvOptions2.dismiss();
                                }
                            });
                        }
                    })
                            .setCancelText(getString(R.string.cancel))
                            .setSubmitText(getString(R.string.sure))//确认按钮文字
                            .setContentTextSize(20)//滚轮文字大小
                            .setSubCalSize(17)//确定和取消文字大小
                            .setTitleText(getString(R.string.set_work_times))//标题
                            .setTitleSize(16)//标题文字大小
                            .setCyclic(true, true, true)//循环与否
                            .setLabels("h", "min", "s")
                            .setTitleColor(Color.parseColor("#555555"))//标题文字颜色
                            .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                            .setSubmitColor(Color.parseColor("#00aeff"))//确定按钮文字颜色
                            .setCancelColor(Color.parseColor("#00aeff"))//取消按钮文字颜色
                            .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                            .setTextColorCenter(Color.parseColor("#333333"))//设置选中项的颜色
                            .build();

                    // Three wheels; minList serves both minutes and seconds.
                    pvOptions2.setNPicker(hourList, minList, minList);


                    if (sp04Model.getWorkMode() == 3) {//时间模式
                        pvOptions2.show();//设定时间
                    } else if (sp04Model.getWorkMode() == 4) {//容积
                        rxDialogEditSureCancel3.show();
                    }

                    break;//容积值
                case R.id.volume_time_txt://循环休息时长
                    // Pause between cycles, locked while running. An all-zero choice is refused,
                    // and otherwise stopTime is stored in ms on timeMode or volMode with the same
                    // arithmetic as the work time, then sent.
                    if (!isCanOperate) return;

                    pvOptions1 = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            if (options1 == 0 && option2 == 0 && options3 == 0) {
                                ToastUtil.show(getString(R.string.set_pause_times_hint));
                                return;
                            }
                            setTimeModeTimeShow(volumeTimeTxt, hourList.get(options1) + "h " + minList.get(option2) + "min " + minList.get(options3) + "s");

                            if (sp04Model.getWorkMode() == 3) {//时间模式
                                sp04Model.getTimeMode().setStopTime((Integer.parseInt(hourList.get(options1)) * 3600 + Integer.parseInt(minList.get(option2)) * 60 + Integer.parseInt(minList.get(options3))) * 1000);
                            } else if (sp04Model.getWorkMode() == 4) {//容积模式
                                sp04Model.getVolMode().setStopTime((Integer.parseInt(hourList.get(options1)) * 3600 + Integer.parseInt(minList.get(option2)) * 60 + Integer.parseInt(minList.get(options3))) * 1000);
                            }
                            setWorkParm();
                        }

                    }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {//自定义布局confirm
                        @Override
                        public void customLayout(View v) {

                            final TextView descriptionTxt = (TextView) v.findViewById(R.id.description_txt);
                            final Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
                            final Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
                            TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);

                            tvTitle.setText(getString(R.string.set_pause_times));
                            descriptionTxt.setText(getString(R.string.set_pause_times_hint));

                            btnSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pvOptions1.returnData();
                                    pvOptions1.dismiss();
                                }
                            });

                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pvOptions1.dismiss();
                                }
                            });
                        }
                    })
                            .setCancelText(getString(R.string.cancel))
                            .setCyclic(true, true, true)

                            .setSubmitText(getString(R.string.sure))//确认按钮文字
                            .setContentTextSize(20)//滚轮文字大小
                            .setSubCalSize(17)//确定和取消文字大小
                            .setTitleText(getString(R.string.set_pause_times))//标题
                            .setTitleSize(16)//标题文字大小
                            .setLabels("h", "min", "s")
                            .setTitleColor(Color.parseColor("#555555"))//标题文字颜色
                            .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                            .setCyclic(true, true, true)
                            .setSubmitColor(Color.parseColor("#00aeff"))//确定按钮文字颜色
                            .setCancelColor(Color.parseColor("#00aeff"))//取消按钮文字颜色
                            .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                            .setTextColorCenter(Color.parseColor("#333333"))//设置选中项的颜色
                            .build();

                    pvOptions1.setNPicker(hourList, minList, minList);

                    pvOptions1.show();//设定循环时间
                    break;
                case R.id.manual_switch_time_volume:////单次模式-切换时间-容积

                    if (!isCanOperate) return;
                    // Any value other than 1 becomes 1, so the default 0 switches to by volume
                    // first.
                    if (byVolume == 1) {
                        byVolume = 2;
                    } else {
                        byVolume = 1;
                    }
                    // Only the display changes: runTime and runVol keep their values until a new
                    // amount is entered and setWorkParm runs.
                    setManualTimeShow();
                    break;
                case R.id.manual_rotate_speed_layout://单次模式-转速设置
                    if (!isCanOperate) return;
                    RxDialogEditSureCancel rxDialogEditSureCance7 = new RxDialogEditSureCancel(mContext, 3);

                    rxDialogEditSureCance7.setTitle(getString(R.string.set_rotate_speed_));
                    rxDialogEditSureCance7.setContent(getString(R.string.set_sesnormode_rotate_speed_hint));
                    rxDialogEditSureCance7.getCancelView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rxDialogEditSureCance7.dismiss();
                        }
                    });
                    rxDialogEditSureCance7.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                        @Override
                        public void onClick(View view) {
                            String num = rxDialogEditSureCance7.getEditText().getText().toString();
                            if (TextUtils.isEmpty(num) || num.equals(".")) {
                                ToastUtil.show(getString(R.string.input_content_is_null));
                                return;
                            }
                            if (Double.parseDouble(num) == 0) {
                                ToastUtil.show(getString(R.string.value_is_zero));
                                return;
                            }
                            // manualVelocityTxt must be updated before setManualTimeShow, because
                            // that method reads the flow back from this label to convert between
                            // time and volume.
                            manualRotateSpeedTxt.setText(decimalFormat.format(Double.parseDouble(num)));

                            sp04Model.getSingleMode().setSpeedMode(2);
                            sp04Model.getSingleMode().setSpeed(Double.parseDouble(num));
                            sp04Model.setRunSpeed(Double.parseDouble(num));//转速
                            manualVelocityTxt.setText(decimalFormat.format(Double.parseDouble(num) * sp04Model.getCoeff()));

                            setManualTimeShow();
                            setWorkParm();
                            rxDialogEditSureCance7.dismiss();
                        }
                    });
                    rxDialogEditSureCance7.show();
                    break;
                case R.id.manual_velocity_layout://单次模式-设置流速

                    if (!isCanOperate) return;
                    // Flow input for the single run, stored with speedMode 1. The rotate label and
                    // runSpeed follow as flow / coeff only when coeff is positive.
                    RxDialogEditSureCancel rxDialogEditSureCance8 = new RxDialogEditSureCancel(mContext, 2);
                    rxDialogEditSureCance8.setTitle(getString(R.string.set_flow_rate_)); // 设置流速
                    rxDialogEditSureCance8.setContent(getString(R.string.set_flow_rate_hint)); // 请输入正确的流速值范围
                    rxDialogEditSureCance8.getCancelView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rxDialogEditSureCance8.dismiss();
                        }
                    });
                    rxDialogEditSureCance8.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                        @Override
                        public void onClick(View view) {
                            String num = rxDialogEditSureCance8.getEditText().getText().toString();
                            if (TextUtils.isEmpty(num)) {
                                ToastUtil.show(getString(R.string.input_content_is_null));
                                return;
                            }
                            if (Double.parseDouble(num) == 0) {
                                ToastUtil.show(getString(R.string.value_is_zero));
                                return;
                            }
                            sp04Model.getSingleMode().setSpeedMode(1);
                            sp04Model.getSingleMode().setSpeed(Double.parseDouble(num));
                            if (sp04Model.getCoeff() > 0) {
                                sp04Model.setRunSpeed(Double.parseDouble(decimalFormat.format(Double.parseDouble(num) / sp04Model.getCoeff())));//转速
                                manualRotateSpeedTxt.setText(decimalFormat.format(Double.parseDouble(num) / sp04Model.getCoeff()));
                            }

                            // Written before setManualTimeShow for the same reason: the display
                            // helper parses this label.
                            manualVelocityTxt.setText(Double.parseDouble(num) + "");
                            setManualTimeShow();
                            setWorkParm();
                            rxDialogEditSureCance8.dismiss();
                        }
                    });
                    rxDialogEditSureCance8.show();
                    break;
                case R.id.manual_work_time_txt://单次模式-时间

                    if (!isCanOperate)
                        return;
                    // byVolume 1 edits a volume in a dialog, byVolume 2 edits a duration in a
                    // picker; any other value opens nothing.
                    if (byVolume == 1) {//按容积
                        RxDialogEditSureCancel rxDialogEditSureCance9 = new RxDialogEditSureCancel(mContext, 3);
                        rxDialogEditSureCance9.setTitle(getString(R.string.set_volume_));
                        rxDialogEditSureCance9.setContent(getString(R.string.set_volume_hint));
                        rxDialogEditSureCance9.getCancelView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rxDialogEditSureCance9.dismiss();
                            }
                        });
                        rxDialogEditSureCance9.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                            @Override
                            public void onClick(View view) {
                                String num = rxDialogEditSureCance9.getEditText().getText().toString();
                                if (TextUtils.isEmpty(num) || num.equals(".")) {
                                    ToastUtil.show(getString(R.string.input_content_is_null));
                                    return;
                                }
                                if (Double.parseDouble(num) == 0) {
                                    ToastUtil.show(getString(R.string.value_is_zero));
                                    return;
                                }

                                // A runTime of -1 marks a by-volume run. initView reads the sign
                                // back to set byVolume 1, and starting a run turns it into
                                // remainTime -1 for onTick.
                                sp04Model.getSingleMode().setRunTime(-1);//时间为负数,evolume使用
                                sp04Model.getSingleMode().setRunVol(Double.parseDouble(num));
                                setManualTimeShow();
                                setWorkParm();
                                rxDialogEditSureCance9.dismiss();
                            }
                        });
                        rxDialogEditSureCance9.show();
                    } else if (byVolume == 2) {//按时间
                        // The wheel indices are used directly as hours, minutes and seconds, which
                        // is valid because each label equals its index.
                        pvOptions3 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                // The value is stored and sent even when all wheels are zero. In
                                // that case a toast warns and the volume field shows a double
                                // dash, which later stops a start from running the countdown.
                                sp04Model.getSingleMode().setRunTime((options1 * 3600 + option2 * 60 + options3) * 1000);
                                if (options1 == 0 && option2 == 0 && options3 == 0) {
                                    ToastUtil.show(getString(R.string.set_work_times_hint));
                                    if (byVolume == 1) {
                                        setVolumeText(manualWorkTimeTxt,"--");
                                        setTimeModeTimeShow(manualAddVolumeTxt, AppUtils.geTCountdowns(0));
                                    } else if (byVolume == 2) {
                                        setTimeModeTimeShow(manualWorkTimeTxt, AppUtils.geTCountdowns(sp04Model.getSingleMode().getRunTime() / 1000));
                                        setVolumeText(manualAddVolumeTxt,"--");
                                    }
                                } else {
                                    setManualTimeShow();
                                }
                                setWorkParm();
                            }

                        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                final TextView descriptionTxt = (TextView) v.findViewById(R.id.description_txt);
                                final Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
                                final Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
                                TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);

                                tvTitle.setText(getString(R.string.set_work_times));
                                descriptionTxt.setText(getString(R.string.set_manual_work_times_hint));

                                btnSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvOptions3.returnData();
                                        pvOptions3.dismiss();
                                    }
                                });

                                btnCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvOptions3.dismiss();
                                    }
                                });
                            }
                        })
                                .setCancelText(getString(R.string.cancel))
                                .setSubmitText(getString(R.string.sure))//确认按钮文字
                                .setContentTextSize(20)//滚轮文字大小
                                .setSubCalSize(17)//确定和取消文字大小
                                .setLabels("h", "min", "s")
                                .setTitleText(getString(R.string.set_pump_rotate_direction))//标题
                                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                                .setSubmitColor(Color.parseColor("#00aeff"))//确定按钮文字颜色
                                .setCancelColor(Color.parseColor("#00aeff"))//取消按钮文字颜色
                                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项的颜色
                                .setCyclic(true, true, true)
                                .build();
                        pvOptions3.setNPicker(hourList, minList, minList);

                        pvOptions3.show();//设置工作时间
                    }

                    break;
                case R.id.copy_volume_img:////容积模式-复制检测

                    if (!isCanOperate) return;
                    // Passes the whole model and waits for result 296, which brings back a speed
                    // for volume mode.
                    Intent intent1 = new Intent(Sp04PumpChannelActivity.this, Sp04CopyVolumeActivity.class);
                    intent1.putExtra("sp04_pump_model", sp04Model);
                    startActivityForResult(intent1, 296);

                    break;
                case R.id.circle_direction_img://方向箭头

                    if (!isCanOperate)
                        return;
                    List<String> strings = new ArrayList<>();
                    strings.add(getString(R.string.clockwise));
                    strings.add(getString(R.string.counterclockwise));
                    OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {

                            int dir;
                            // Wheel 0 is clockwise and maps to dir 1, wheel 1 to dir 0, the same
                            // codes the icon logic uses throughout. The direction is set locally
                            // and sent at once, separately from setWorkParm.
                            if (options1 == 0) {
                                dir = 1;
                                sp04Model.setDir(1);
                                circleDirImg.setBackgroundResource(R.mipmap.clockwise);
                            } else {
                                dir = 0;
                                sp04Model.setDir(0);
                                circleDirImg.setBackgroundResource(R.mipmap.counterclockwise);
                            }
                            String text = "{\"name\":\"" + sp04Model.getName() + "\",\"dir\":" + dir + "}";
                            mPresenter.setYunPumpChannelDir(text);
                        }
                    }).setCancelText(getString(R.string.cancel))
                            .setSubmitText(getString(R.string.sure))//确认按钮文字
                            .setContentTextSize(20)//滚轮文字大小
                            .setSubCalSize(17)//确定和取消文字大小
                            .setTitleSize(16)//标题文字大小
                            .setTitleColor(Color.parseColor("#555555"))//标题文字颜色
                            .setTitleText(getString(R.string.set_pump_rotate_direction))//标题
                            .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                            .setSubmitColor(Color.parseColor("#00aeff"))//确定按钮文字颜色
                            .setCancelColor(Color.parseColor("#00aeff"))//取消按钮文字颜色
                            .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                            .setTextColorCenter(Color.parseColor("#333333"))//设置选中项的颜色
                            .build();

                    pvOptions.setPicker(strings);
                    pvOptions.show();
                    break;

            }
        }catch (Exception e)
        {
            // Exceptions are only logged; model changes made before the throw stay in place.
            Logger.i("ExCEPTION:"+e.getMessage());
        }
    }
    /**
     * 下发参数
     */
    void setWorkParm() {
        // Builds {"name":...,"workMode":n,"workParm":{...}} by concatenation from the current
        // mode's settings and hands it to the presenter. Only the object for the current workMode
        // is included.
        String parm;
        int curMode = sp04Model.getWorkMode();
        String singleMode = "";
        String time_mode = "";
        parm = "";

        if (curMode == 1) {//单次模式
            // Single mode sends either runVol or runTime according to byVolume, never both. By
            // time, a run could be {"runTime":90000,"speedMode":1,"speed":30.0}.
            if (byVolume == 1) {//按容积
                singleMode = "{\"runVol\":" + sp04Model.getSingleMode().getRunVol() +
                        ",\"speedMode\":" + sp04Model.getSingleMode().getSpeedMode() + ",\"speed\":" + sp04Model.getSingleMode().getSpeed() + "}";
            } else if (byVolume == 2) {//按时间
                singleMode = "{\"runTime\":" + sp04Model.getSingleMode().getRunTime() +
                        ",\"speedMode\":" + sp04Model.getSingleMode().getSpeedMode() + ",\"speed\":" + sp04Model.getSingleMode().getSpeed() + "}";
            }
            parm = singleMode;
        }
        if (curMode == 2) {//传感器模式
            // Each condition becomes an object followed by a comma, and the final comma is cut off
            // before the closing bracket. A null or empty list gives "detail":[].
            String detail = "\"detail\":[";
            if (sp04Model.getSensroMode().getDetail() != null && sp04Model.getSensroMode().getDetail().size() > 0) {
                for (int i = 0; i < sp04Model.getSensroMode().getDetail().size(); i++) {
                    detail += "{\"name\":\"" + sp04Model.getSensroMode().getDetail().get(i).getName() + "\""
                            + ",\"cond\":" + sp04Model.getSensroMode().getDetail().get(i).getCond()
                            + ",\"pri\":" + sp04Model.getSensroMode().getDetail().get(i).getPri()
                            + ",\"low\":" + sp04Model.getSensroMode().getDetail().get(i).getLow()
                            + ",\"high\":" + sp04Model.getSensroMode().getDetail().get(i).getHigh()
                            + ",\"type\":" + sp04Model.getSensroMode().getDetail().get(i).getType() + "},";
                }
                detail = detail.substring(0, detail.length() - 1);
            }
            detail += "]";
            // Both runTime and runVol are always sent; whichever method is not in use holds -1, as
            // set when the add amount was chosen.
            String sensor_mode = "{\"condsMode\":" + sp04Model.getSensroMode().getCondsMode() +
                    ",\"actMode\":" + sp04Model.getSensroMode().getActMode() +
                    ",\"runTime\":" + sp04Model.getSensroMode().getRunTime() +
                    ",\"runVol\":" + sp04Model.getSensroMode().getRunVol() +
                    ",\"speedMode\":" + sp04Model.getSensroMode().getSpeedMode() +
                    ",\"speed\":" + sp04Model.getSensroMode().getSpeed() +
                    ",\"rpttime\":" + sp04Model.getSensroMode().getRpttime() + "," + detail + "}";
            parm = sensor_mode;
        }

        if (curMode == 3) {//时间模式
            time_mode = "{\"runTime\":" + sp04Model.getTimeMode().getRunTime() +
                    ",\"stopTime\":" + sp04Model.getTimeMode().getStopTime() +
                    ",\"cycles\":" + sp04Model.getTimeMode().getCycles() +
                    ",\"speedMode\":" + sp04Model.getTimeMode().getSpeedMode() + ",\"speed\":" + sp04Model.getTimeMode().getSpeed() + "}";
            parm = time_mode;
        }

        String volume_mode = "";
        if (curMode == 4) {//体积模式
            // Volume mode sends runVol where time mode sends runTime; the other four fields are
            // the same.
            volume_mode = "{\"runVol\":" + sp04Model.getVolMode().getRunVol() +
                    ",\"stopTime\":" + sp04Model.getVolMode().getStopTime() +
                    ",\"cycles\":" + sp04Model.getVolMode().getCycles() +
                    ",\"speedMode\":" + sp04Model.getVolMode().getSpeedMode() + ",\"speed\":" + sp04Model.getVolMode().getSpeed() + "}";
            parm = volume_mode;
        }

        //总的
        String text = "{\"name\":\"" + sp04Model.getName() + "\",\"workMode\":" + sp04Model.getWorkMode() + ",\"workParm\":" + parm + "}";


        // A time-mode channel P1 might send
        // {"name":"P1","workMode":3,"workParm":{"runTime":3930000,"stopTime":60000,"cycles":5,"speedMode":2,"speed":120.0}}.
        mPresenter.setWorkParam(text);
    }

    /**
     * Returns the activity's own model object, so changes made through it are seen by every
     * handler here.
     */
    @Override
    public Sp04PumpModel.DetailBeanX.ChannelsBean getSp04Model() {
        return sp04Model;
    }

    @Override
    public void refreshSensorList() {
        mAdapter.setNewData(sp04Model.getSensroMode().getDetail());
    }


    @Override
    public void backView() {
        if (sp04Model.getWorkMode() == 2)
            //传感器模式
            finish();
    }

    @Override
    public void refreshView() {
        // Rebuilds everything through initView, including restarting the single-mode countdown
        // when the channel is running.
        initView();
    }

    /**
     * Rebuilds the screen from sp04Model. It first resets to the idle, operable state, then lays
     * out the current workMode, then applies the running state when isModeRun is 1. Each branch
     * hides the other layouts before returning early on a missing settings object.
     */
    private void initView() {
        volumeProgress.setUnfinishedStrokeColor(Color.parseColor("#6600afff"));
        isCanOperate = true;
        // The ring's rotate animation is started again each time the view is rebuilt.
        Animation circle_anim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        volumeProgress.setAnimation(circle_anim);
        volumeProgress.startAnimation(circle_anim);
        coverView.setVisibility(View.GONE);
        if (sp04Model.getDir() == 1) {
            circleDirImg.setBackgroundResource(R.mipmap.clockwise);
        } else if (sp04Model.getDir() == 0) {
            circleDirImg.setBackgroundResource(R.mipmap.counterclockwise);
        }
        if (sp04Model.getWorkMode() == 1) {//单次模式
            sensorModeLayout.setVisibility(View.GONE);
            volumeLayout.setVisibility(View.GONE);

            if (sp04Model.getSingleMode() == null) return;
            modenameTxt.setText(getString(R.string.single_mode));
            sp04Model.getSingleMode().setParmKey(1);

            manualLayout.setVisibility(View.VISIBLE);
            buttomLayout.setVisibility(View.VISIBLE);
            btnRestart.setVisibility(View.GONE);
            // speedMode 1 stores a flow, so the rotate label is flow / coeff when coeff is
            // positive; speedMode 2 stores a rotate speed, and flow = speed × coeff.
            if (sp04Model.getSingleMode().getSpeedMode() == 1) {//单次模式流速
                if (sp04Model.getCoeff() > 0) {
                    manualRotateSpeedTxt.setText(decimalFormat.format(sp04Model.getSingleMode().getSpeed() / sp04Model.getCoeff()));
                }
                manualVelocityTxt.setText(decimalFormat.format(sp04Model.getSingleMode().getSpeed()) + "");
            } else if (sp04Model.getSingleMode().getSpeedMode() == 2) {
                manualRotateSpeedTxt.setText(decimalFormat.format(sp04Model.getSingleMode().getSpeed()));
                manualVelocityTxt.setText(decimalFormat.format(sp04Model.getSingleMode().getSpeed() * sp04Model.getCoeff()));
            }
            //循环按时间或容积添加
            if (sp04Model.getSingleMode().getRunTime() < 0) {
                // A negative runTime marks a by-volume run, so byVolume follows from its sign.
                byVolume = 1;
            } else {
                byVolume = 2;
            }

            // Unset run: the volume shows as a double dash and the time as a zero countdown.
            if (sp04Model.getSingleMode().getRunVol() < 0 && sp04Model.getSingleMode().getRunTime() == 0) {
                setVolumeText(manualAddVolumeTxt, "--");
                setTimeModeTimeShow(manualWorkTimeTxt, AppUtils.geTCountdowns(0));
            } else {
                setManualTimeShow();
            }


            // The channel is already running, so editing is locked and the local countdown
            // restarts from the remaining amounts the model holds.
            if (sp04Model.getIsModeRun() == 1) {
                isCanOperate = false;
                coverView.setVisibility(View.VISIBLE);
                volumeProgress.setProgress(14);
                btnVolumeStart.setText(getString(R.string.stop));

                if (sp04Model.getDir() == 1) {
                    circleDirImg.setBackgroundResource(R.mipmap.clockwise_disabled);
                } else if (sp04Model.getDir() == 0) {
                    circleDirImg.setBackgroundResource(R.mipmap.counterclockwise_disabled);
                }
                long startTime;
                // Remaining seconds. By volume it is remainVol × 60 / the per-minute flow read
                // from the label, so 10 × 60 / 30 gives 20; by time it is remainTime / 1000.
                if (sp04Model.getRemainTime() < 0 && Double.parseDouble(manualVelocityTxt.getText().toString()) > 0) {
                    startTime = (long) (sp04Model.getRemainVol() * 60 / Double.parseDouble(manualVelocityTxt.getText().toString()));
                } else {
                    startTime = sp04Model.getRemainTime() / 1000;
                }
                if (sp04Model.getSingleMode().getRunVol() < 0 && sp04Model.getSingleMode().getRunTime() == 0)
                    return;
                if (myCountDownTimer != null) {
                    myCountDownTimer.onFinish();
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                myCountDownTimer = new MyCountDownTimer(startTime * 1000, 1000);
                myCountDownTimer.start();
            } else {
                isCanOperate = true;
                btnVolumeStart.setText(getString(R.string.start));
                coverView.setVisibility(View.GONE);
            }

        } else if (sp04Model.getWorkMode() == 2) {//传感器模式
            buttomLayout.setVisibility(View.GONE);
            manualLayout.setVisibility(View.GONE);
            volumeLayout.setVisibility(View.GONE);
            if (sp04Model.getSensroMode() == null) return;
            modenameTxt.setText(getString(R.string.sensor_mode));
            sp04Model.getSensroMode().setParmKey(1);
            sensorModeLayout.setVisibility(View.VISIBLE);
            // The switch mirrors isModeRun, with 1 meaning on.
            if (sp04Model.getIsModeRun() == 1) {
                sensorModeTgb.setChecked(true);
            } else {
                sensorModeTgb.setChecked(false);
            }

            // speedMode 2 stores a rotate speed and any other value a flow. The other label is
            // derived through coeff, and the rotate label is left as it was when coeff is not
            // positive.
            if (sp04Model.getSensroMode().getSpeedMode() == 2) {
                ratateSpeedTxt.setText(sp04Model.getSensroMode().getSpeed() + "");
                velocityValueTxt.setText(decimalFormat.format(sp04Model.getSensroMode().getSpeed() * sp04Model.getCoeff()));
            } else {
                if (sp04Model.getCoeff() > 0) {
                    ratateSpeedTxt.setText(decimalFormat.format(sp04Model.getSensroMode().getSpeed() / sp04Model.getCoeff()));
                }
                velocityValueTxt.setText(sp04Model.getSensroMode().getSpeed() + "");
            }
            intervalsTxt.setText(sp04Model.getSensroMode().getRpttime() + "s");
            if (sp04Model.getSensroMode().getCondsMode() == 0) {
                conditionApproachTxt.setText(getString(R.string.any_condition));
            } else if (sp04Model.getSensroMode().getCondsMode() == 1) {
                conditionApproachTxt.setText(getString(R.string.all_conditions));
            }
            // actMode 1 shows the add time as a countdown from runTime in ms; actMode 2 shows
            // runVol with ml.
            if (sp04Model.getSensroMode().getActMode() == 1) {//time
                byTimeOrVolumeTxt.setText(getString(R.string.by_time));
                byTimeTxt.setText(AppUtils.geTCountdowns(sp04Model.getSensroMode().getRunTime() / 1000));
            } else if (sp04Model.getSensroMode().getActMode() == 2) {
                byTimeOrVolumeTxt.setText(getString(R.string.by_volume));
                byTimeTxt.setText(sp04Model.getSensroMode().getRunVol() + "ml");
            }

            if (sp04Model.getSensroMode().getDetail() != null && sp04Model.getSensroMode().getDetail().size() > 0) {
                mAdapter.setNewData(sp04Model.getSensroMode().getDetail());
                // Requests nicknames for all condition sensors in one call, as
                // {"name":"a"},{"name":"b"}. Every entry ends with a comma, so the check holds for
                // any non-empty list and the last comma is trimmed.
                String str = "";
                for (int i = 0; i < sp04Model.getSensroMode().getDetail().size(); i++) {
                    str += "{\"name\":\"" + sp04Model.getSensroMode().getDetail().get(i).getName() + "\"},";
                }
                if (str.contains(",")) {//字符串中包含多份
                    str = str.substring(0, str.length() - 1);
                    mPresenter.getSensorNick(str);
                }

            }
        } else {//时间或者容积模式
            sensorModeLayout.setVisibility(View.GONE);
            manualLayout.setVisibility(View.GONE);
            volumeLayout.setVisibility(View.VISIBLE);
            buttomLayout.setVisibility(View.VISIBLE);
            totalWorkTimesTxt.setText(sp04Model.getTotalTimes() + "");

            // Not running: a channel with cycles already done is shown paused, with carry on,
            // restart and a cleared unfinished colour, exactly as the stop branch leaves it.
            if (sp04Model.getIsModeRun() == 0) {
                volumeProgress.setProgress(0);
                if (sp04Model.getRunTimes() > 0) {
                    btnRestart.setVisibility(View.VISIBLE);
                    btnVolumeStart.setText(getString(R.string.carry_on));
                    volumeProgress.setUnfinishedStrokeColor(0);
                }
            } else {
                volumeProgress.setProgress(14);
                isCanOperate = false;
                btnVolumeStart.setText(getString(R.string.stop));
                coverView.setVisibility(View.VISIBLE);
                if (sp04Model.getDir() == 1) {
                    circleDirImg.setBackgroundResource(R.mipmap.clockwise_disabled);
                } else if (sp04Model.getDir() == 0) {
                    circleDirImg.setBackgroundResource(R.mipmap.counterclockwise_disabled);
                }
            }
            if (sp04Model.getWorkMode() == 3) {//时间模式
                if (sp04Model.getTimeMode() == null) return;

                // Cycle bar: the maximum is the mode's cycle count and the progress is runTimes;
                // in volume mode the same applies to volMode.
                volumeProgressBar.setMaxProgress(0 + sp04Model.getTimeMode().getCycles());
                volumeProgressBar.setProgress(0 + sp04Model.getRunTimes());

                if (sp04Model.getTimeMode().getSpeedMode() == 2) {
                    volumeRotateSppedTxt.setText(decimalFormat.format(sp04Model.getTimeMode().getSpeed()) + "");
                    volumeVelocityVlueTxt.setText(decimalFormat.format(sp04Model.getCoeff() * sp04Model.getTimeMode().getSpeed()));
                } else if (sp04Model.getTimeMode().getSpeedMode() == 1) {
                    if (sp04Model.getCoeff() > 0) {
                        volumeRotateSppedTxt.setText(decimalFormat.format(sp04Model.getTimeMode().getSpeed() / sp04Model.getCoeff()));
                    }
                    volumeVelocityVlueTxt.setText(decimalFormat.format(sp04Model.getTimeMode().getSpeed()) + "");
                }
                // Copying is offered only in volume mode; time mode hides it.
                copyVolumeImg.setVisibility(View.GONE);
                modenameTxt.setText(getString(R.string.time_mode));
                sp04Model.getTimeMode().setParmKey(1);
                // Work time and pause come from ms values divided by 1000 and shown in h/min/s
                // form.
                setTimeModeTimeShow(volumeValueTxt, AppUtils.geTCountdowns(sp04Model.getTimeMode().getRunTime() / 1000));
                volumeValueDesTxt.setText(getString(R.string.set_work_times));
                volumeProgressBar.setMaxProgress(sp04Model.getTimeMode().getCycles());
                volumeCycleNumTxt.setText(sp04Model.getTimeMode().getCycles() + "");
                setTimeModeTimeShow(volumeTimeTxt, AppUtils.geTCountdowns(sp04Model.getTimeMode().getStopTime() / 1000));
            } else if (sp04Model.getWorkMode() == 4) {//容积
                if (sp04Model.getVolMode() == null) return;

                volumeProgressBar.setMaxProgress(0 + sp04Model.getVolMode().getCycles());
                volumeProgressBar.setProgress(0 + sp04Model.getRunTimes());

                if (sp04Model.getVolMode().getSpeedMode() == 2) {
                    volumeRotateSppedTxt.setText(decimalFormat.format(sp04Model.getVolMode().getSpeed()) + "");
                    volumeVelocityVlueTxt.setText(decimalFormat.format(sp04Model.getCoeff() * sp04Model.getVolMode().getSpeed()));
                } else if (sp04Model.getVolMode().getSpeedMode() == 1) {
                    if (sp04Model.getCoeff() > 0) {
                        volumeRotateSppedTxt.setText(decimalFormat.format(sp04Model.getVolMode().getSpeed() / sp04Model.getCoeff()));
                    }
                    volumeVelocityVlueTxt.setText(decimalFormat.format(sp04Model.getVolMode().getSpeed()) + "");
                }

                copyVolumeImg.setVisibility(View.VISIBLE);
                modenameTxt.setText(getString(R.string.volume_mode));
                sp04Model.getVolMode().setParmKey(1);
                // The volume shows as the raw double, e.g. 25.0, without an ml suffix.
                volumeValueTxt.setText(sp04Model.getVolMode().getRunVol() + "");
                volumeValueDesTxt.setText(getString(R.string.set_volume_));
                volumeProgressBar.setMaxProgress(sp04Model.getVolMode().getCycles());
                volumeCycleNumTxt.setText(sp04Model.getVolMode().getCycles() + "");
                setTimeModeTimeShow(volumeTimeTxt, AppUtils.geTCountdowns(sp04Model.getVolMode().getStopTime() / 1000));
            }
        }
    }

    /**
     * Gives each condition row one red delete button on the right, 75 dp wide and as tall as the
     * row.
     */
    private SwipeMenuCreator swipeMenuCreator1 = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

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

    //删除传感器
    SwipeMenuItemClickListener mMenuItemClickListener1 = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。

            menuBridge.closeMenu();
            // Removes the condition by adapter position from the model's own list and rebinds.
            // Like the other sensor edits, the removal is sent only when the save button is
            // pressed.
            sp04Model.getSensroMode().getDetail().remove(adapterPosition);
            mAdapter.setNewData(sp04Model.getSensroMode().getDetail());
            menuBridge.getDirection();
            menuBridge.getAdapterPosition();
            menuBridge.getPosition();
        }
    };
    /**
     * Set in onDestroy and checked by both timer callbacks.
     */
    boolean isDestory;

    @Override
    protected void onDestroy() {
        isDestory = true;
        super.onDestroy();
    }

    /**
     * Index of the condition being edited; it is meaningful only while isModify is true.
     */
    int sensorPosition;
    /**
     * True after a row tap and false after add; it decides whether result 261 updates a row or
     * appends one.
     */
    boolean isModify;
    /**
     * False while a run is active, and most edit handlers return early on it. Start, stop,
     * restart, onFinish and initView set it.
     */
    boolean isCanOperate = true;

    /**
     * Handles four results, only when the result is RESULT_OK and data is present. 261 edits or
     * adds a sensor condition; 239 sets the sensor-mode add amount by volume; 297 sets it by time;
     * 296 takes the volume mode's speed from the copy screen. Missing extras default to 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 261) {//传感器参数
                if (data == null) return;
                // Each missing extra falls back to 0, so a result without bounds stores cond, low
                // and high as 0.
                int condMode = data.getIntExtra("conditionMode", 0);
                double high = data.getDoubleExtra("high", 0);
                double low = data.getDoubleExtra("low", 0);
                Logger.i("返回：con:" + condMode + "low:" + low + "high:" + high);
                SensorChannleBean.DetailBean.SensorsBean sensorsBean = (SensorChannleBean.DetailBean.SensorsBean) data.getSerializableExtra("sensorinfo");
                Sp04PumpModel.DetailBeanX.ChannelsBean.SensorModeBean.DetailBean detail = new Sp04PumpModel.DetailBeanX.ChannelsBean.SensorModeBean.DetailBean();
                if (isModify) {//修改
                    // An edit changes only cond, low and high of the row at sensorPosition; type,
                    // name and nick stay as they were.
                    sp04Model.getSensroMode().getDetail().get(sensorPosition).setCond(condMode);
                    sp04Model.getSensroMode().getDetail().get(sensorPosition).setLow(low);
                    sp04Model.getSensroMode().getDetail().get(sensorPosition).setHigh(high);
                } else {//添加
                    // A new condition is appended only when the result carries a sensor; otherwise
                    // the list is rebound unchanged.
                    if (sensorsBean != null) {
                        detail.setCond(condMode);
                        detail.setType(sensorsBean.getType());
                        detail.setNick(sensorsBean.getNickname());
                        detail.setHigh(high);
                        detail.setLow(low);
                        detail.setName(sensorsBean.getName());
                        sp04Model.getSensroMode().getDetail().add(detail);
                    }
                }
                mAdapter.setNewData(sp04Model.getSensroMode().getDetail());

            } else if (requestCode == 239) {//容积参数添加//按容积添加
                if (data == null) return;
                double addVolume = data.getDoubleExtra("volume", 0);
                byTimeOrVolumeTxt.setText(getString(R.string.by_volume));
                byTimeTxt.setText(addVolume + "ml");
                // By volume means actMode 2 and runVol set, with runTime -1 marking the quantity
                // not in use; nothing is sent until save.
                sp04Model.getSensroMode().setActMode(2);
                sp04Model.getSensroMode().setRunVol(addVolume);
                sp04Model.getSensroMode().setRunTime(-1);
            } else if (requestCode == 297) {//按时间添加//添加
                if (data == null) return;
                String time = data.getStringExtra("time");
                long time1 = data.getLongExtra("time1", 0);//s
                byTimeOrVolumeTxt.setText(getString(R.string.by_time));
                byTimeTxt.setText(time);
                sp04Model.getSensroMode().setActMode(1);
                // time1 arrives in seconds and is kept in ms, so 90 becomes 90000. runVol -1 marks
                // the unused quantity, and the label shows the returned text as it came.
                sp04Model.getSensroMode().setRunTime(time1 * 1000);//ms
                sp04Model.getSensroMode().setRunVol(-1);
            } else if (requestCode == 296) {//复制检测
                if (data == null) return;
                // The speed tried on the copy screen becomes the volume mode's speed.
                sp04Model.setRunSpeed(data.getDoubleExtra("rotate_value", 0));
                sp04Model.getVolMode().setSpeedMode(data.getIntExtra("speed_mode", 0));
                sp04Model.getVolMode().setSpeed(data.getDoubleExtra("speed", 0));
                // Re-renders so the volume-mode speed labels show the copied values.
                initView();
            }
        }
    }

    /**
     * Works out the configured single-run volume and duration from the model and the flow shown in
     * manualVelocityTxt. By volume: seconds = runVol × 60 / flow, so 10 ml at 30 gives 20. By
     * time: volume = seconds × flow / 60, so 120 s at 30 gives 60.0. The two strings are then
     * placed by byVolume.
     */
    private void setManualTimeShow() {
        String time1 = "";
        String volume;
        if (sp04Model.getSingleMode().getRunTime() < 0) {//按容积
            volume = sp04Model.getSingleMode().getRunVol() + "";
            // The flow is read back from the label, so it must hold a plain number; with a flow of
            // 0 or below, time1 stays empty.
            if (Double.parseDouble(manualVelocityTxt.getText().toString()) >0) {
                time1 = AppUtils.geTCountdowns((long) (sp04Model.getSingleMode().getRunVol() * 60 / Double.parseDouble(manualVelocityTxt.getText().toString())));
            }
            Logger.i("可设置体积-时间：" + time1);
        }else
        {
            time1 = AppUtils.geTCountdowns(sp04Model.getSingleMode().getRunTime() / 1000);
            volume = decimalFormat.format(sp04Model.getSingleMode().getRunTime() / 1000 * Double.parseDouble(manualVelocityTxt.getText().toString()) / 60) + "";
        }

        // The zero-duration countdown text is compared literally; a match means there is no volume
        // to show.
        if(time1.equals("00h 00min 00s"))
            volume = "--";
        SpannableString spannableString = new SpannableString(volume + "ml");
        AbsoluteSizeSpan absoluteSizeSpa1 = new AbsoluteSizeSpan(SystemUtil.dp2px(17));
        // The span covers just the two characters of the ml suffix, setting them to 17 dp.
        spannableString.setSpan(absoluteSizeSpa1, volume.length(), volume.length()+2,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        SpannableString spannableString2 = new SpannableString(time1);

        AbsoluteSizeSpan absoluteSizeSpa2 = new AbsoluteSizeSpan(SystemUtil.dp2px(17));
        AbsoluteSizeSpan absoluteSizeSpa3 = new AbsoluteSizeSpan(SystemUtil.dp2px(17));
        AbsoluteSizeSpan absoluteSizeSpa4 = new AbsoluteSizeSpan(SystemUtil.dp2px(17));


        // These offsets fit the layout 00h 00min 00s: 2 to 4 covers "h ", 6 to 9 covers "min" and
        // 12 to 13 covers "s", setting each unit label to 17 dp.
        spannableString2.setSpan(absoluteSizeSpa2, 2, 4,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString2.setSpan(absoluteSizeSpa3, 6, 9,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString2.setSpan(absoluteSizeSpa4, 12, 13,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // byVolume 1 puts the volume in the work-time field, labelled set volume, and the duration
        // in the add-volume field; byVolume 2 swaps them. Any other value leaves both fields
        // unchanged.
        if (byVolume == 1) {
            setworkTimesTxt.setText(getString(R.string.set_volume));
            manualWorkTimeTxt.setText(spannableString);
            manualAddVolumeTxt.setText(spannableString2);
        } else if (byVolume == 2) {
            setworkTimesTxt.setText(getString(R.string.set_work_times));
            manualWorkTimeTxt.setText(spannableString2);
            manualAddVolumeTxt.setText(spannableString);
        }
    }
    /**
     * Appends ml and sizes it to 17 dp: "12.5" becomes "12.5ml" with the span over characters 4 to
     * 6. onTick uses this for live values.
     */
    void setVolumeText(TextView textView,String content)
    {
        SpannableString spannableString = new SpannableString(content + "ml");
        AbsoluteSizeSpan absoluteSizeSpa1 = new AbsoluteSizeSpan(SystemUtil.dp2px(17));
        spannableString.setSpan(absoluteSizeSpa1, content.length(), content.length()+2,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }
    /**
     * Applies the same three unit spans as setManualTimeShow to an h/min/s string. The content
     * must be at least 13 characters long, as 00h 00min 00s is, for the fixed offsets to fall
     * inside it.
     */
    private void setTimeModeTimeShow( TextView textView,String content) {

        AbsoluteSizeSpan absoluteSizeSpa2 = new AbsoluteSizeSpan(SystemUtil.dp2px(17));
        AbsoluteSizeSpan absoluteSizeSpa3 = new AbsoluteSizeSpan(SystemUtil.dp2px(17));
        AbsoluteSizeSpan absoluteSizeSpa4 = new AbsoluteSizeSpan(SystemUtil.dp2px(17));
        Logger.i("content:"+content+"-length:"+content.length());
        SpannableString spannableString2 = new SpannableString(content);

        spannableString2.setSpan(absoluteSizeSpa2, 2, 4,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString2.setSpan(absoluteSizeSpa3, 6, 9,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString2.setSpan(absoluteSizeSpa4, 12, 13,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        textView.setText(spannableString2);


    }
}
