/*
 * Edits how one switch channel runs: disabled, sensor mode with up to three sensor conditions,
 * plan mode with time plans, or circle mode with plans repeated every N days. initEventAndData
 * reads the channel's extras, wires the two swipe lists and then calls setAllView. setAllView
 * shows the section for the current mode and asks the presenter for sensor or plan data, and the
 * presenter answers through refreshSensorView, refreshPlanView and the other View callbacks.
 * Sensor conditions change only the local detailList and reach the presenter as one JSON string
 * when Save is pressed, while plan adds, edits, deletes and quick-adds are sent as they happen.
 * Child screens return under request code 261 for sensor conditions, 262 for single plans and 230
 * for quick plans, and onActivityResult branches on those codes using flags set just before each
 * launch.
 */
package com.sysato.aquarium2.ui.equipment.multipleswitch.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.multipleswitch.SwitchModeSetContract;
import com.sysato.aquarium2.model.bean.CommonMsgBean;
import com.sysato.aquarium2.model.bean.MutiSwitchChannelInfoModel;
import com.sysato.aquarium2.model.bean.MutiSwitchPlanInfoModel;
import com.sysato.aquarium2.model.bean.SensorChannleBean;
import com.sysato.aquarium2.presenter.equipment.multipleswitch.SwitchModeSetPresenter;
import com.sysato.aquarium2.rxtools.dialogs.ChoosePickerDialog;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.ui.common.activity.SelectContentActiviy;
import com.sysato.aquarium2.ui.equipment.multipleswitch.adapter.SwitchPlanModeAdapter;
import com.sysato.aquarium2.ui.equipment.multipleswitch.adapter.SwitchSensorModeAdapter;
import com.sysato.aquarium2.ui.equipment.sensor.activity.ChannelParamListActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SwitchModeSetActivity extends BaseActivity<SwitchModeSetPresenter> implements SwitchModeSetContract.View {

    /**
     * Views bound by ButterKnife from the layout returned by getLayout; the sensor-mode rows and
     * the plan rows sit in the sensor and plan sections that setAllView shows or hides.
     */
    @BindView(R.id.work_mode_layout)
    LinearLayout workmodeLayout;
    @BindView(R.id.work_mode_txt)
    TextView workmodeTxt;
    @BindView(R.id.sensor_mode_layout)
    LinearLayout sensormodeLayout;
    @BindView(R.id.add_condition_layout)
    LinearLayout addconditionLayout;
    @BindView(R.id.conditional_approach_layout)
    LinearLayout conditionalLayout;
    @BindView(R.id.plan_mode_layout)
    LinearLayout planmodeLayout;
    @BindView(R.id.add_plan_btn)
    TextView btnAddPlan;
    @BindView(R.id.quick_plan_btn)
    TextView btnQuickPlan;
    @BindView(R.id.conditional_approach_txt)
    TextView conditionalTxt;
    @BindView(R.id.recyclerView_sensor)
    SwipeMenuRecyclerView recyclerViewSensor;
    @BindView(R.id.delay_time_txt)
    TextView delaytimeTxt;
    @BindView(R.id.change_state_before_delay_layout)
    LinearLayout delaytimeLayout;
    @BindView(R.id.switch_power_state_img)
    ImageView powerStateImg;
    @BindView(R.id.switch_state_txt)
    TextView switchstateTxt;
    @BindView(R.id.change_state_layout)
    LinearLayout changestateLayout;
    @BindView(R.id.out_time_txt)
    TextView outtimeTxt;
    @BindView(R.id.change_state_after_out_layout)
    LinearLayout outtimeLayout;
    @BindView(R.id.repeat_detection_txt)
    TextView repeatDetectionTxt;
    @BindView(R.id.repeat_detection_layout)
    LinearLayout repeatLayout;
    @BindView(R.id.crcle_days_txt)
    TextView crcledaysTxt;
    @BindView(R.id.cycle_days_select_layout)
    LinearLayout cycledaysLayout;
    @BindView(R.id.next_plan_date_txt)
    TextView nextplandateTxt;
    @BindView(R.id.save_btn)
    TextView btnSave;
    @BindView(R.id.remark_layout)
    LinearLayout remarkLayout;
    @BindView(R.id.remark_info_txt)
    TextView remarkInfoTxt;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerViewPlan;

    /**
     * Working copy of the sensor conditions shown in recyclerViewSensor. refreshSensorView fills
     * it, the 261 result adds or edits entries, swipe deletes remove them, and Save serializes it
     * in list order.
     */
    List<MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean.SensorModeBean.DetailBean> detailList = new ArrayList<>();
    /**
     * Working copy of the channel's plans shown in recyclerViewPlan. Adapter positions are used
     * directly as indexes into this list, so it must stay in the same order as the adapter data.
     */
    List<MutiSwitchPlanInfoModel.DetailBean.PlansBean> planModeList = new ArrayList<>();

    SwitchSensorModeAdapter sensorAdapter;
    SwitchPlanModeAdapter planAdapter;
    /**
     * Sensor-mode settings sent on Save. combinationMode 1 means all conditions and 0 means any
     * condition, action 1 powers up and 0 powers off, and keeptime, outtime and repeattime are
     * seconds shown with an "s" suffix.
     */
    int combinationMode,action,keeptime,outtime,repeattime;
    /**
     * name identifies the channel in every presenter call, nick is the toolbar and note text, and
     * unitname is forwarded to the add-condition screen only when isRainforest is set.
     */
    String name,nick,unitname;
    /**
     * Number of days in a circle-mode cycle; a value of 0 from the intent is treated as 1 by
     * getDateRange.
     */
    int circleday;
    /**
     * isModify tells the 261 result whether to update detailList at sensorPosition or append a new
     * condition. isEditPlan tells the 262 result whether to edit planModeList at editPosition or
     * build a new plansBean.
     */
    boolean isModify, isEditPlan;
    int editPosition, sensorPosition,workmode,switchstate;
    String cycleStart;
    /**
     * True when name starts with "7". It selects sensor list type 4 instead of 1 and makes the
     * add-condition screen receive unit_name.
     */
    boolean isRainforest;
    /**
     * Plan waiting for its id. The 262 result builds it when adding, and refreshAddPlan gives it
     * the id and appends it once the presenter reports success.
     */
    MutiSwitchPlanInfoModel.DetailBean.PlansBean plansBean;

    @Override
    public void showCircleProgress(int type, int time) {
        // Opens the progress dialog of the given type, then asks dismissDelayDialog to close it
        // after time.
        showProgressDialog(this, type);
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
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        unitname=getIntent().getStringExtra("unit_name");
        name=getIntent().getStringExtra("name");
        nick=getIntent().getStringExtra("nick");
        // circleday defaults to 0 when the extra is missing. cycleStart is parsed later by
        // getDateRange with the pattern yyyy-MM-dd, so in circle mode it must follow that format.
        circleday=getIntent().getIntExtra("cycle",0);
        cycleStart=getIntent().getStringExtra("cycler_start");
        initMainToolBar(nick);
        switchstate=getIntent().getIntExtra("switchState",0);
        workmode=getIntent().getIntExtra("workMode",0);
        remarkInfoTxt.setText(nick+"");
        // Only the first character decides isRainforest. An empty or null name leaves it false
        // instead of reaching substring.
        if (!TextUtils.isEmpty(name) && name.substring(0,1).equals("7")){
            isRainforest=true;}else {isRainforest=false;}
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The plan adapter starts with no data and gets the current workmode; setAllView sets the
        // mode on it again each time the views are rebuilt.
        planAdapter = new SwitchPlanModeAdapter(R.layout.view_switch_plan_mode_adapter_item, null,workmode);
        recyclerViewPlan.setLayoutManager(layoutManager);
        recyclerViewPlan.setSwipeMenuCreator(swipeMenuCreator2);
        recyclerViewPlan.setSwipeMenuItemClickListener(mMenuItemClickListener2);
        recyclerViewPlan.setAdapter(planAdapter);
        // Tapping a plan opens AddPlanActivity prefilled with its start and end times, marks the
        // launch as an edit of this position and expects the result under code 262.
        planAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SwitchModeSetActivity.this, AddPlanActivity.class);
                intent.putExtra("startTime",planModeList.get(position).getS());
                intent.putExtra("end_time", planModeList.get(position).getE());
                intent.putExtra("workMode", workmode);

                // Only plan mode passes repeat_week. The string from AppUtils.changeBase is
                // left-padded with zeros to eight characters, so a five-character result such as
                // "10101" becomes "00010101".
                if (workmode == 2) {
                    String edit = AppUtils.changeBase(planModeList.get(position).getC());
                    if (edit.length() < 8) {
                        int len1 = 8 - edit.length();
                        for (int h = 0; h < len1; h++) {
                            edit = 0 + edit;}
                    }
                    intent.putExtra("repeat_week", edit);}
                    Logger.i("编辑传递的cycle:" + planModeList.get(position).getC());
                // is_edit tells AddPlanActivity it is editing. isEditPlan and editPosition must be
                // set before launching, because the 262 handler reads them when the result comes
                // back.
                intent.putExtra("is_edit",true);
                isEditPlan = true;
                editPosition = position;
                startActivityForResult(intent, 262);}
        });

        sensorAdapter = new SwitchSensorModeAdapter(R.layout.view_switch_sensor_mode_adapter_item, null);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerViewSensor.setLayoutManager(manager);
        recyclerViewSensor.setSwipeMenuCreator(swipeMenuCreator1);
        recyclerViewSensor.setSwipeMenuItemClickListener(mMenuItemClickListener1);
        recyclerViewSensor.setAdapter(sensorAdapter);
        // Tapping a condition opens SelectContentActiviy with choices based on the sensor type.
        // The 261 result then updates the same entry through isModify and sensorPosition.
        sensorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SwitchModeSetActivity.this, SelectContentActiviy.class);
                CommonMsgBean msgBean = new CommonMsgBean();
                List<CommonMsgBean> stringList = new ArrayList<>();
                // Type 1 sensors offer two choices, normal and alert. Every other type offers
                // three threshold choices: below a value, between two values, and above a value.
                if (detailList.get(position).getType() == 1) {
                    stringList.clear();
                    msgBean.setContent(getString(R.string.normal));
                    msgBean.setShowCheck(false);
                    stringList.add(msgBean);
                    CommonMsgBean msgBean1 = new CommonMsgBean();
                    msgBean1.setContent(getString(R.string.alert));
                    stringList.add(msgBean1);
                } else {
                    stringList.clear();
                    msgBean.setContent(getString(R.string.less_than_a_cetain_value));
                    msgBean.setShowCheck(false);
                    stringList.add(msgBean);
                    CommonMsgBean msgBean1 = new CommonMsgBean();
                    msgBean1.setContent(getString(R.string.in_two_value_center));
                    stringList.add(msgBean1);
                    CommonMsgBean msgBean2 = new CommonMsgBean();
                    msgBean2.setContent(getString(R.string.greater_than_a_certain_value));
                    stringList.add(msgBean2);}
                intent.putExtra("title", getString(R.string.modify_value));
                intent.putExtra("type", detailList.get(position).getType());
                // The option list travels as a Serializable extra together with the sensor type
                // and a Hierarchy value of 1.
                intent.putExtra("content_list", (Serializable) stringList);
                intent.putExtra("Hierarchy", 1);
                sensorPosition = position;
                isModify = true;
                startActivityForResult(intent, 261);}
        });
        // setAllView runs last, so both adapters already exist before any presenter callback tries
        // to fill them.
        setAllView(switchstate,workmode);
    }

    /**
     * Stores workmode first, so later launches and the 262 handler see the new mode. Switch state
     * 0 hides both sections whatever the mode. Otherwise mode 1 shows the sensor section and loads
     * sensors, mode 2 shows plans with the quick-plan button, and mode 3 shows plans plus the
     * cycle-day row and the next-run text. Any other mode value leaves the views as they were.
     */
    @Override
    public void setAllView(int switchstate, int workmode) {
        this.workmode = workmode;
        if(switchstate == 0){
            workmodeTxt.setText(getString(R.string.disabled_mode));
            sensormodeLayout.setVisibility(View.GONE);
            planmodeLayout.setVisibility(View.GONE);
            planAdapter.setMode(workmode);}else {
            if (workmode == 1) {
                    workmodeTxt.setText(getString(R.string.sensor_mode));
                    sensormodeLayout.setVisibility(View.VISIBLE);
                    planmodeLayout.setVisibility(View.GONE);
                if (isRainforest){
                    // The sensor list type is 4 for isRainforest channels and 1 for all others;
                    // the presenter answers through refreshSensorView.
                    mPresenter.searSensorList(4);
                }else {
                    mPresenter.searSensorList(1);
                }
                planAdapter.setMode(workmode);
            } else if (workmode == 2) {
                    workmodeTxt.setText(getString(R.string.plan_mode));
                    sensormodeLayout.setVisibility(View.GONE);
                    cycledaysLayout.setVisibility(View.GONE);
                    planmodeLayout.setVisibility(View.VISIBLE);
                    btnQuickPlan.setVisibility(View.VISIBLE);
                    // Plan and circle modes both load plans by channel name; the presenter answers
                    // through refreshPlanView.
                    mPresenter.searPlanList(name);
                planAdapter.setMode(workmode);
            } else if (workmode == 3) {
                    workmodeTxt.setText(getString(R.string.circle_mode));
                    cycledaysLayout.setVisibility(View.VISIBLE);
                    sensormodeLayout.setVisibility(View.GONE);
                    planmodeLayout.setVisibility(View.VISIBLE);
                    btnQuickPlan.setVisibility(View.GONE);
                    mPresenter.searPlanList(name);
                planAdapter.setMode(workmode);
                // The cycle label is built as the circle-time text, a space, the day count and the
                // day suffix, for example "… 3" followed by the day string.
                crcledaysTxt.setText(getString(R.string.circle_time)+" "+circleday+getString(R.string._day));
                getDateRange();}
            }
    }

    /**
     * Works out how many days remain until the next full cycle counted from cycleStart, with both
     * dates taken at day precision. With a 3-day cycle and 10 days elapsed, 10 % 3 = 1, so date =
     * 3 - 1 = 2 and the text shows 2 followed by the after-days string. With 9 days elapsed the
     * remainder is 0 and the today text is shown. If cycleStart does not parse, the ParseException
     * is caught and the text is left unchanged.
     */
    void getDateRange(){
        String todayDate= AppUtils.getCurrentTime("yyyy-MM-dd");
        int cycle=circleday;
        // A cycle of 0 becomes 1, which makes every remainder 0, so the today text is shown.
        if(circleday==0){
            cycle=1;}
        try {
            Date nowT=new SimpleDateFormat("yyyy-MM-dd").parse(todayDate);
            Date senDate=new SimpleDateFormat("yyyy-MM-dd").parse(cycleStart);
            // Integer division of the millisecond difference by one day's milliseconds drops any
            // partial day.
            long  between_day=(nowT.getTime()-senDate.getTime())/(1000*3600*24);
            long date=0;
            if(between_day != 0){
                // When cycleStart is after today, between_day is negative and so is its remainder,
                // so date stays 0 and the today text is shown.
                if(between_day%cycle>0) {date=cycle-between_day%cycle;}}
            Logger.i("周期："+cycle+"--:"+date);
            if(date==0){
                nextplandateTxt.setText(getString(R.string.today_run_all_plan));
            }else {
                nextplandateTxt.setText(date+getString(R.string.after_xx_day_run_all_plan)); }
        } catch (ParseException e) {
            e.printStackTrace();}
    }

    /**
     * Called after the presenter adds a plan. It stamps the returned id on the pending plansBean
     * so a later edit or delete can send that id, then appends it and redraws. Nothing happens if
     * no plan is pending.
     */
    @Override
    public void refreshAddPlan(String userId, int id) {
        if (plansBean != null) {
            plansBean.setId(id);
            planModeList.add(plansBean);
            planAdapter.setNewData(planModeList);
        }
    }

    @Override
    public void refreshModifyPlan() {
        planAdapter.setNewData(planModeList);
    }

    @Override
    public void backBiew() {
        // Returns RESULT_OK to the screen that opened this one and closes.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.cycle_days_select_layout, R.id.add_plan_btn, R.id.quick_plan_btn, R.id.work_mode_layout,
            R.id.save_btn, R.id.remark_layout, R.id.add_condition_layout, R.id.conditional_approach_layout,
            R.id.change_state_before_delay_layout,R.id.change_state_after_out_layout, R.id.change_state_layout,
            R.id.repeat_detection_layout})
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.quick_plan_btn:
                // Quick plans come back as a single plans string under code 230 and are passed to
                // quickAddPlan unchanged.
                startActivityForResult(new Intent(SwitchModeSetActivity.this, QuickPlanActivity.class), 230);
                break;
            case R.id.add_plan_btn:
                Intent intent = new Intent(SwitchModeSetActivity.this, AddPlanActivity.class);
                intent.putExtra("is_edit", false);
                intent.putExtra("workMode", workmode);
                // isEditPlan false makes the 262 handler build a new plansBean instead of editing
                // editPosition.
                isEditPlan = false;
                startActivityForResult(intent, 262);
                break;
            case R.id.save_btn:
                // Builds the sensor-mode payload by hand from detailList in list order. Two
                // conditions give "[{...},{...}]" once the trailing comma is cut, and an empty
                // list stays "[" with no comma, so it becomes "[]".
                String json = "[";
                for (int i = 0; i < detailList.size(); i++) {
                    json += "{" + "\"name\":" + "\"" + detailList.get(i).getName() + "\"" + "," +
                            "\"conditionMode\":" + detailList.get(i).getConditionMode() + "," +
                            "\"pri\":" + detailList.get(i).getPri() + "," +
                            "\"low\":" + detailList.get(i).getLow() + "," +
                            "\"high\":" + detailList.get(i).getHigh() + "," +
                            "\"type\":" + detailList.get(i).getType() + "},";}

                if (json.contains(",")) {
                    json = json.substring(0, json.length() - 1);}
                    json += "]";
                // The payload keys differ from the member names here: outtime is sent as timeout
                // and repeattime as rpttime.
                String sendStr = "{" + "\"combinationMode\":" + combinationMode + "," +
                        "\"action\":" + action + "," +
                        "\"keeptime\":" + keeptime + "," +
                        "\"timeout\":" + outtime + "," +
                        "\"rpttime\":" + repeattime + "," +
                        "\"detail\":" + json + "}";
                mPresenter.setSensorModeParams(name, sendStr);
                break;
            case R.id.remark_layout:
                RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext);
                rxDialogEditSureCancel.setTitle(getString(R.string.modify_the_note_name));
                rxDialogEditSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The trimmed note must be non-empty, longer than one character and no
                        // more than 20 by AppUtils.getWordCount. Only then are the label updated,
                        // the presenter told and the dialog closed, so a rejected entry leaves the
                        // dialog open with a toast.
                        String textNick = rxDialogEditSureCancel.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(textNick)) {
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;}
                        if (textNick.length()==1){
                            ToastUtil.show(getString(R.string.name_is_too_short));
                            return;}
                        if (AppUtils.getWordCount(textNick) > 20) {
                            ToastUtil.show(getString(R.string.nick_length_large_then_20));
                            return;}
                        remarkInfoTxt.setText(textNick);
                        mPresenter.setChannelNick(name, textNick);
                        rxDialogEditSureCancel.dismiss();}
                });
                rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogEditSureCancel.dismiss();
                    }
                });
                rxDialogEditSureCancel.showKey(mContext);
                rxDialogEditSureCancel.show();
                break;
            case R.id.change_state_before_delay_layout:
                List<String> timeList = new ArrayList<>();
                // Picker entries run from "0" to "60", so the chosen index equals the seconds
                // value stored in keeptime.
                for (int a = 0; a < 61; a++) {
                    timeList.add(a + "");}
                OptionsPickerView single = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        keeptime = Integer.parseInt(timeList.get(options1));
                        delaytimeTxt.setText(timeList.get(options1) + "s");
                    }
                }).setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.finish)).setContentTextSize(23)
                        .setSubCalSize(17).setOutSideCancelable(true).setCyclic(true, true, true)
                        .setSubmitColor(Color.parseColor("#00aeff")).setCancelColor(Color.parseColor("#00aeff"))
                        .setTitleBgColor(Color.WHITE)
                        .setTextColorCenter(Color.parseColor("#333333"))
                        .build();
                single.setPicker(timeList);
                single.show();
                break;
            case R.id.change_state_after_out_layout:
                List<String> timeList1 = new ArrayList<>();
                // Same as the delay picker, but the entries run from "0" to "120" seconds and the
                // value goes to outtime.
                for (int a = 0; a < 121; a++) {
                    timeList1.add(a + "");}
                OptionsPickerView single1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        outtime = Integer.parseInt(timeList1.get(options1));
                        outtimeTxt.setText(timeList1.get(options1) + "s");
                    }
                }).setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.finish)).setContentTextSize(23)
                        .setSubCalSize(17).setOutSideCancelable(true).setSubmitColor(Color.parseColor("#00aeff"))
                        .setCancelColor(Color.parseColor("#00aeff")).setTitleBgColor(Color.WHITE)
                        .setCyclic(true, true, true)
                        .setTextColorCenter(Color.parseColor("#333333"))
                        .build();
                single1.setPicker(timeList1);
                single1.show();
                break;
            case R.id.change_state_layout:
                // Position 0 maps to action 1 (power up) and position 1 to action 0 (power off);
                // the choice is kept locally until Save.
                String[] speeds = {getString(R.string.power_up), getString(R.string.power_off)};
                ChoosePickerDialog changeStateDialog = new ChoosePickerDialog(mContext, false, speeds);
                changeStateDialog.setClick(new ChoosePickerDialog.OnClickListener() {
                    @Override
                    public void sure(int position) {
                        if (position == 0) {
                            powerStateImg.setBackgroundResource(R.mipmap.switch_power_on);
                            switchstateTxt.setText(getString(R.string.power_up));
                            action = 1;
                        } else if (position == 1) {
                            powerStateImg.setBackgroundResource(R.mipmap.switch_power_off);
                            switchstateTxt.setText(getString(R.string.power_off));
                            action = 0;}
                            changeStateDialog.dismiss();
                    }
                    @Override
                    public void cancel() {
                        changeStateDialog.dismiss();
                    }
                });
                changeStateDialog.show();
                break;
            case R.id.conditional_approach_layout:
                // Position 0 sets combinationMode 1 (all conditions) and position 1 sets 0 (any
                // condition); the value is sent only with Save.
                String[] speeds2 = {getString(R.string.all_conditions), getString(R.string.any_condition)};
                ChoosePickerDialog choosePickerDialog = new ChoosePickerDialog(mContext, false, speeds2);
                choosePickerDialog.setClick(new ChoosePickerDialog.OnClickListener() {
                    @Override
                    public void sure(int position) {
                        if (position == 0) {
                            combinationMode = 1;
                            conditionalTxt.setText(getString(R.string.all_conditions));
                        } else if (position == 1) {
                            combinationMode = 0;
                            conditionalTxt.setText(getString(R.string.any_condition));}
                            choosePickerDialog.dismiss();
                    }
                    @Override
                    public void cancel() {
                        choosePickerDialog.dismiss();
                    }
                });
                choosePickerDialog.show();
                break;
            case R.id.add_condition_layout:
                // At most three conditions: with three already in the list, the toast is shown and
                // no screen opens.
                if (detailList.size() > 2) {
                    ToastUtil.show(getString(R.string.max_value_is_3));
                    return;
                }
                Intent intent2 = new Intent(SwitchModeSetActivity.this, ChannelParamListActivity.class);
                if (isRainforest){
                    intent2.putExtra("unit_name",unitname);}
                intent2.putExtra("is_rainforest",isRainforest);
                intent2.putExtra("title", getString(R.string.add_condition));
                // The names already in detailList go out as name_list, along with is_switch and
                // the isRainforest flag. isModify set to false makes the 261 result append a new
                // condition.
                List<String> nameList = new ArrayList<>();
                for (int i = 0; i < detailList.size(); i++) {
                    nameList.add(detailList.get(i).getName());
                }
                isModify = false;
                intent2.putExtra("is_switch", true);
                intent2.putExtra("name_list", (Serializable) nameList);
                startActivityForResult(intent2, 261);
                break;
            case R.id.work_mode_layout:
                // The dialog order differs from the mode numbers: plan is sent as 2, sensor as 1
                // and circle as 3, while disabled is sent as switch state 0 instead of a mode.
                String[] speeds3 = {
                        getString(R.string.plan_mode), getString(R.string.sensor_mode),
                        getString(R.string.circle_mode), getString(R.string.disabled_mode)};
                ChoosePickerDialog goodnessDialog = new ChoosePickerDialog(mContext, false, speeds3);
                goodnessDialog.setClick(new ChoosePickerDialog.OnClickListener() {
                    @Override
                    public void sure(int position) {
                        // When AppUtils.isAccess() is true, nothing is sent and the dialog stays
                        // open.
                        if (AppUtils.isAccess()) return;
                        if (position == 0) {
                            mPresenter.setWorkMode(name, 2);
                        } else if (position == 1) {
                            mPresenter.setWorkMode(name, 1);
                        } else if (position == 2) {
                            mPresenter.setWorkMode(name, 3);
                        } else if (position == 3) {
                            mPresenter.setSwitchState(name, 0);}
                            goodnessDialog.dismiss();
                    }
                    @Override
                    public void cancel() {
                        goodnessDialog.dismiss();
                    }
                });
                goodnessDialog.show();
                break;
            case R.id.repeat_detection_layout:
                RxDialogEditSureCancel rxDialogEditSureCancel2 = new RxDialogEditSureCancel(mContext,
                        InputType.TYPE_CLASS_NUMBER, 0);
                rxDialogEditSureCancel2.setTxtNumLimt(10);
                rxDialogEditSureCancel2.setTitle(getString(R.string.overtime_detection_time));
                rxDialogEditSureCancel2.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        String time = rxDialogEditSureCancel2.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(time)) {
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;}
                        // The value is parsed as a long and checked against 65535 before
                        // Integer.parseInt, so the int conversion only sees values that fit. Empty
                        // input is caught before either parse.
                        if (Long.parseLong(time) > 65535) {
                            ToastUtil.show(getString(R.string.value_is_large_then_65535));
                            return;}
                        repeatDetectionTxt.setText(time + "s");
                        repeattime = Integer.parseInt(time);
                        rxDialogEditSureCancel2.dismiss();
                    }
                });
                rxDialogEditSureCancel2.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogEditSureCancel2.dismiss();
                    }
                });
                rxDialogEditSureCancel2.showKey(mContext);
                rxDialogEditSureCancel2.show();
                break;
            case R.id.cycle_days_select_layout:
                List<String> dayList = new ArrayList<>();
                // Cycle choices run from 1 to 31, so index 0 means one day and circleday cannot be
                // 0 when set here. The new count is sent to the presenter at once.
                for (int a = 1; a <= 31; a++) {
                    dayList.add(a + "");}
                OptionsPickerView single2 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        circleday = Integer.parseInt(dayList.get(options1));
                        crcledaysTxt.setText(getString(R.string.circle_time)+" "+circleday + getString(R.string._day));
                        if(circleday==0){
                            nextplandateTxt.setText(getString(R.string.today_run_all_plan));
                        }else {nextplandateTxt.setText(getString(R.string.today_run_all_plan));}
                        mPresenter.setCyclerDay(name, circleday);
                    }
                }).setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.finish)).setContentTextSize(23)
                        .setSubCalSize(17).setOutSideCancelable(true).setCyclic(true, true, true)
                        .setSubmitColor(Color.parseColor("#00aeff")).setCancelColor(Color.parseColor("#00aeff"))
                        .setTitleBgColor(Color.WHITE)
                        .setTextColorCenter(Color.parseColor("#333333"))
                        .build();
                single2.setPicker(dayList);
                single2.show();
                break;
        }
    }

    /**
     * Gives each sensor-condition row a single red Delete item on the right, 75dp wide and the
     * full row height.
     */
    private SwipeMenuCreator swipeMenuCreator1 = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            SwipeMenuItem rightItem;
            rightItem = new SwipeMenuItem(mContext)
                    .setBackground(R.color.red)
                    .setWidth(SystemUtil.dp2px(75))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setText(getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setTextSize(16);
            rightMenu.addMenuItem(rightItem);}
    };

    /**
     * Gives plan rows the same right-hand Delete item as the sensor rows.
     */
    private SwipeMenuCreator swipeMenuCreator2 = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            SwipeMenuItem rightItem;
            rightItem = new SwipeMenuItem(mContext)
                    .setBackground(R.color.red)
                    .setWidth(SystemUtil.dp2px(75))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setText(getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setTextSize(16);
            rightMenu.addMenuItem(rightItem);}
    };

    //菜单点击监听
    SwipeMenuItemClickListener mMenuItemClickListener1 = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Deleting a condition only removes it from detailList and redraws. Nothing reaches
            // the presenter until Save sends the whole list.
            int adapterPosition = menuBridge.getAdapterPosition();
            detailList.remove(adapterPosition);
            sensorAdapter.setNewData(detailList);
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int menuPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition1 = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            menuBridge.closeMenu();}
    };

    SwipeMenuItemClickListener mMenuItemClickListener2 = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Deleting a plan sends its id to deleteChannelPlan as {"id":n} and removes the plan
            // locally right away, without waiting for the presenter's answer.
            int adapterPosition = menuBridge.getAdapterPosition();
            String json = "{\"id\":" + planModeList.get(adapterPosition).getId() + "}";
            mPresenter.deleteChannelPlan(name, json);
            planModeList.remove(adapterPosition);
            planAdapter.setNewData(planModeList);
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int menuPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition1 = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            menuBridge.closeMenu();}
    };

    @Override
    public String getUnitName() {
        return unitname;
    }
    @Override
    public String getName() {
        return name;
    }
    /**
     * Through the View contract these getters expose the unit name, the channel name and the
     * isRainforest flag, the last one under the name getSwitchType.
     */
    @Override
    public boolean getSwitchType() {
        return isRainforest;
    }

    /**
     * Loads the channel's stored sensor settings into the fields and labels. combinationMode and
     * action values other than 0 or 1 are still stored, but their labels are left unchanged.
     */
    @Override
    public void refreshSensorView(int combinationMode, int action, int keeptime, int outtime, int repeattime,
                                  List<MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean.SensorModeBean.DetailBean> list) {
        this.combinationMode = combinationMode;
        this.action = action;
        this.keeptime = keeptime;
        this.outtime = outtime;
        this.repeattime = repeattime;
        if (combinationMode == 0) {
            conditionalTxt.setText(getString(R.string.any_condition));
        } else if (combinationMode == 1) {
            conditionalTxt.setText(getString(R.string.all_conditions));}
        if (action == 1) {
            powerStateImg.setBackgroundResource(R.mipmap.switch_power_on);
            switchstateTxt.setText(getString(R.string.power_up));
            this.action = 1;
        } else if (action == 0) {
            powerStateImg.setBackgroundResource(R.mipmap.switch_power_off);
            switchstateTxt.setText(getString(R.string.power_off));
            this.action = 0;}
        delaytimeTxt.setText(keeptime + "s");
        outtimeTxt.setText(outtime + "s");
        repeatDetectionTxt.setText(repeattime + "s");

        // detailList is cleared and refilled with the received items, while the adapter is handed
        // the received list itself.
        detailList.clear();
        detailList.addAll(list);
        sensorAdapter.setNewData(list);
    }

    @Override
    public void refreshPlanView(List<MutiSwitchPlanInfoModel.DetailBean.PlansBean> list) {
        // Replaces the contents of planModeList with the loaded plans, so adapter positions and
        // list indexes match again.
        planModeList.clear();
        planModeList.addAll(list);
        planAdapter.setNewData(list);
    }

    @Override
    public void changeMode(int switchstate, int mode){
        // Updates only the mode label: disabled when switchstate is 0, otherwise the label for the
        // stored workmode field. It neither shows nor hides sections nor reloads data.
        if (switchstate == 0){
            workmodeTxt.setText(getString(R.string.disabled_mode));
        }else{
            if (workmode == 1) {
                workmodeTxt.setText(getString(R.string.sensor_mode));
            } else if (workmode == 2) {
                workmodeTxt.setText(getString(R.string.plan_mode));
            } else if (workmode == 3) {
                workmodeTxt.setText(getString(R.string.circle_mode));}
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and a null data intent ends handling for every
        // request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 261) {
                if (data == null) return;
                // For 261, conditionMode, low and high default to 0. A modify writes them into the
                // entry at sensorPosition, while an add needs a sensorinfo bean and is skipped
                // without one.
                int condition = data.getIntExtra("conditionMode", 0);
                double high = data.getDoubleExtra("high", 0.0d);
                double low = data.getDoubleExtra("low", 0.0d);
                Logger.i("返回：" + "con:"+condition+"low:"+low+"high:"+high);
                SensorChannleBean.DetailBean.SensorsBean bean = (SensorChannleBean.DetailBean.SensorsBean) data.getSerializableExtra("sensorinfo");
                MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean.SensorModeBean.DetailBean detailBean2 = new MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean.SensorModeBean.DetailBean();
                if (isModify) {
                    detailList.get(sensorPosition).setConditionMode(condition);
                    detailList.get(sensorPosition).setLow(low);
                    detailList.get(sensorPosition).setHigh(high);
                } else {
                    if (bean != null) {
                        detailBean2.setConditionMode(condition);
                        detailBean2.setType(bean.getType());
                        detailBean2.setNick(bean.getNickname());
                        detailBean2.setHigh(high);
                        detailBean2.setLow(low);
                        detailBean2.setName(bean.getName());
                        detailList.add(detailBean2);}
                }
                sensorAdapter.setNewData(detailList);
            } else if (requestCode == 262) {
                if (data == null) return;
                String start = data.getStringExtra("startTime");
                String end = data.getStringExtra("end_time");
                // For 262, repeat_week defaults to 0; in circle mode it is always replaced with
                // 0x100 before use.
                int week = data.getIntExtra("repeat_week", 0);
                try {
                    if (workmode == 3) {
                        week = 0x100;}
                    // An edit changes the local entry first, then sends its id, times and week;
                    // refreshModifyPlan only redraws afterwards. An edit whose position is no
                    // longer inside planModeList is dropped.
                    if (isEditPlan) {
                        if (planModeList.size() > editPosition) {
                            planModeList.get(editPosition).setE(end);
                            planModeList.get(editPosition).setS(start);
                            planModeList.get(editPosition).setC(week);
                            String sendStr = "{\"id\":" + planModeList.get(editPosition).getId() + ",\"s\":\""
                                    + start + "\",\"e\":\"" + end + "\",\"c\":" + week + "}";
                            mPresenter.modifyChannelPlan(name, sendStr);
                        }
                    } else {
                        // A new plan is sent without an id, and plansBean holds it until
                        // refreshAddPlan receives the id.
                        plansBean = new MutiSwitchPlanInfoModel.DetailBean.PlansBean();
                        plansBean.setC(week);
                        plansBean.setS(start);
                        plansBean.setE(end);
                        String param = "{\"s\":\"" + start + "\",\"e\":\"" + end + "\",\"c\":" + week + "}";
                        mPresenter.addChannelPlan(name, 0, param);}
                   } catch (Exception e) {}
            } else if (requestCode == 230) {
                if (data == null) return;
                // The plans string returned by QuickPlanActivity is forwarded under this channel's
                // name.
                String plans = data.getStringExtra("plans");
                mPresenter.quickAddPlan(name,plans);
            }
        }
    }

    @Override
    protected int getLayout() {
        // Layout inflated for this screen; the ButterKnife bindings above refer to views inside
        // it.
        return R.layout.view_switch_mode_set_actvitiy;
    }

    /**
     * The swipe listener has already removed the plan locally before the delete call, so this
     * callback changes nothing.
     */
    @Override
    public void refreshDelet(String num) {

    }
}
