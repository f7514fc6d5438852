/*
 * Edits the settings of one sensor channel. Those settings are its nickname, alarm switch, high
 * and low alarm thresholds, electrode constant and liquid type, and the screen also opens
 * calibration and display-interval screens. initEventAndData reads the launch extras, asks the
 * presenter for the channel's current data, and lays out the rows by the integer type. The
 * presenter answers through refreshView and refreshConduct. The edit dialogs and the result
 * handlers change the shared high and low fields, which hold thresholds in display units, and send
 * them through setSensorThreshold. On back press the thresholds go back to the caller in stored
 * units.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.sensor.SensorChannelSetContract;
import com.sysato.aquarium2.model.bean.SensorChannleBean;
import com.sysato.aquarium2.presenter.equipment.sensor.SensorChannelSetPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;

/**
 * The view side of SensorChannelSetContract: the presenter calls the overridden View methods, and
 * this class calls the presenter on each user edit.
 */
public class SensorChannelSetActivity extends BaseActivity<SensorChannelSetPresenter> implements SensorChannelSetContract.View {
    @BindView(R.id.remark_info_txt)
    TextView nickTxt;
    @BindView(R.id.max_value)
    TextView maxValueTxt;
    @BindView(R.id.min_value)
    TextView minValueTxt;
    @BindView(R.id.toogleBtn)
    ToggleButton toggleBtn;
    @BindView(R.id.max_value_layout)
    LinearLayout maxValueLayout;
    @BindView(R.id.min_value_layout)
    LinearLayout minValueLayout;
    @BindView(R.id.max_value_name)
    TextView maxValueName;
    @BindView(R.id.min_value_name)
    TextView minValueName;
    @BindView(R.id.sensor_nick_layout)
    LinearLayout sensorNickLayout;
    @BindView(R.id.line_temp_cali)
    LinearLayout line_temp_cali;
    @BindView(R.id.line_liquid)
    LinearLayout line_liquid;
    @BindView(R.id.tv_liquid_type)
    TextView tv_liquid_type;
    @BindView(R.id.ph_sensor_set_buttom_layout)
    LinearLayout phsetButtomLayout;
    @BindView(R.id.electrode_constant_value)
    TextView constantValueTxt;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line_salinity_cali)
    LinearLayout line_salinity_cali;
    @BindView(R.id.tv_calibration)
    TextView tv_calibration;
    @BindView(R.id.tv_interval)
    TextView tv_interval;
    @BindView(R.id.line_display_interval)
    LinearLayout line_display_interval;

    /**
     * Channel type from the launch intent, 0 if absent; it decides which rows show, which unit
     * conversions apply, which range check runs and which calibration screen opens.
     */
    int type;
    /**
     * Set to true only while refreshView sets the toggle itself, so the change listener does not
     * send that state back as a user change.
     */
    boolean flag;
    String unitname;
    String nick;
    String name;
    String tempName;
    String phname;
    /**
     * Current thresholds in display units: for type 4 and 5 they hold the output of salConversion
     * or tempConversion. The edit handlers compare new input against these values.
     */
    double high,low;
    @Override
    public void showCircleProgress(int type, int time) {
        showProgressDialog(SensorChannelSetActivity.this, type);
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
        // Dagger injection must run before anything uses mPresenter.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.sensor_set));
        // Missing extras give 0 for the numbers and null for the strings; a null nick reaches
        // nickTxt as null text.
        type = getIntent().getIntExtra("type",0);
        unitname = getIntent().getStringExtra("unit_name");
        high = getIntent().getDoubleExtra("high",0);
        low = getIntent().getDoubleExtra("low",0);
        name = getIntent().getStringExtra("name");
        nick = getIntent().getStringExtra("nick");
        tempName = getIntent().getStringExtra("temp_name");
        phname = getIntent().getStringExtra("ph_name");
        // The reply arrives later in refreshView, which overwrites high and low with the stored
        // values, so the intent values are only shown until then.
        mPresenter.searchData(unitname,name,0,0,type);
        nickTxt.setText(nick);
        // Type 1 has no threshold rows; its thresholds are changed only through the liquid-type
        // screen.
        if (type == 1){
            maxValueLayout.setVisibility(View.GONE);
            minValueLayout.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }else {
            // Types 2, 3, 4 and 6 each show the calibration row with their own label. Type 6 also
            // hides the electrode-constant row.
            if (type == 2){
                line_salinity_cali.setVisibility(View.VISIBLE);
                tv_calibration.setText(getString(R.string.ph_calibration));
            }else if (type == 6){
                line_salinity_cali.setVisibility(View.VISIBLE);
                tv_calibration.setText(getString(R.string.conductivity_calibration));
                phsetButtomLayout.setVisibility(View.GONE);
            }else if (type == 3){
                line_salinity_cali.setVisibility(View.VISIBLE);
                tv_calibration.setText(getString(R.string.orp_cali));
            }else if (type == 4){
                line_salinity_cali.setVisibility(View.VISIBLE);
                tv_calibration.setText(getString(R.string.salinity_cali));
            }
            maxValueLayout.setVisibility(View.VISIBLE);
            minValueLayout.setVisibility(View.VISIBLE);
            maxValueName.setText(getString(R.string.max_value));
            minValueName.setText(getString(R.string.min_value));
            // For type 4 the intent values are converted by the app-wide salinity unit setting
            // before display. high and low are then replaced so later comparisons use the same
            // units as the user sees.
            if (type==4){
                double temp = AppUtils.salConversion(MyApplication.getInstance().getSal(),high);
                maxValueTxt.setText(temp+ AppUtils.getSensorUnit(type));
                high=temp;
                double temp1 = AppUtils.salConversion(MyApplication.getInstance().getSal(),low);
                minValueTxt.setText(temp1+AppUtils.getSensorUnit(type));
                low=temp1;
            }else if (type==5){
                line_temp_cali.setVisibility(View.VISIBLE);
                // 温度
                double temp = AppUtils.tempConversion(MyApplication.getInstance().getTemp(),high);
                maxValueTxt.setText(temp+AppUtils.getSensorUnit(type));
                high=temp;
                double temp1 = AppUtils.tempConversion(MyApplication.getInstance().getTemp(),low);
                minValueTxt.setText(temp1+AppUtils.getSensorUnit(type));
                low=temp1;
            }
            else {
                maxValueTxt.setText(high+ AppUtils.getSensorUnit(type));
                minValueTxt.setText(low+AppUtils.getSensorUnit(type));
            }
        }
        // Every check change made by the user sends the new alarm state at once, with no network
        // check and no confirmation.
        toggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
               if (!flag) mPresenter.setAlarmSwitch(name, b);
            }
        });
    }

    /**
     * 唯一的点击事件
     **/
    @OnClick({R.id.sensor_nick_layout,R.id.min_value_layout,R.id.max_value_layout,R.id.ph_sensor_set_buttom_layout,
           R.id.line_liquid ,R.id.line_temp_cali, R.id.line_salinity_cali ,R.id.display_interval })
    public void Click(View view) {
        // All row actions are blocked while offline, including the ones that only open another
        // screen.
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.show(getString(R.string.net_is_disconnected));
            return;
        }
        switch (view.getId()) {
            case R.id.sensor_nick_layout:
                final RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext);
                rxDialogEditSureCancel.setTitle(getString(R.string.modify_remark));
                // Concatenating with an empty string turns a null nick into the text "null"
                // instead of failing.
                rxDialogEditSureCancel.getEditText().setText(""+nick);
                // Puts the cursor at the end of the existing nickname.
                if (!TextUtils.isEmpty(nick)) rxDialogEditSureCancel.getEditText().setSelection(nick.length());
                rxDialogEditSureCancel.getSureView().setTextColor(Color.parseColor("#00aeff"));
                rxDialogEditSureCancel.getCancelView().setTextColor(Color.parseColor("#00aeff"));
                rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogEditSureCancel.dismiss();
                    }
                });
                rxDialogEditSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        //获取输入内容
                        String editContent = rxDialogEditSureCancel.getEditText().getText().toString().trim();
                        //校验为空
                        if (TextUtils.isEmpty(editContent)) {
                            ToastUtil.show(getString(R.string.input_name_is_null));
                            return;
                        }

                        // A single character passes the empty check, so it is refused here; input
                        // has to be at least two characters long.
                        if (editContent.length() == 1) {
                            ToastUtil.show(getString(R.string.name_is_too_short));
                            return;
                        }
                        //校验长度
                        if (AppUtils.getWordCount(editContent) > 20) {
                            ToastUtil.show(getString(R.string.nick_length_large_then_20));
                            return;
                        }
                        // The label and the field change before the server replies, and a failed
                        // save does not roll them back here.
                        nickTxt.setText(editContent);
                        nick = editContent;
                        mPresenter.setSensorNick(name, nick);
                        //等待超时2s
                        showCircleProgress(8, 2000);
                        rxDialogEditSureCancel.dismiss();


                    }
                });
                rxDialogEditSureCancel.showKey(mContext);
                rxDialogEditSureCancel.show();
                break;
            case R.id.max_value_layout:
                // The extra arguments 4 and type are passed to the dialog so it can configure its
                // input for this sensor.
                final RxDialogEditSureCancel editSureCancel = new RxDialogEditSureCancel(mContext,4,type);
                editSureCancel.setTitle(getString(R.string.max_value));
                editSureCancel.getSureView().setTextColor(Color.parseColor("#00aeff"));
                editSureCancel.getCancelView().setTextColor(Color.parseColor("#00aeff"));
                editSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editSureCancel.dismiss();
                    }
                });
                editSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        //获取输入内容
                        String editContent = editSureCancel.getEditText().getText().toString().trim();
                        //校验为空
                        if (TextUtils.isEmpty(editContent)) {
                            ToastUtil.show(getString(R.string.input_name_is_null));
                            return;
                        }
                        double maxValue;
                        try {
                            // Text that does not parse as a double, such as "abc", is refused with
                            // a toast and the dialog stays open.
                            maxValue = Double.parseDouble(editContent);
                        } catch (NumberFormatException e) {
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;
                        }
                        // In Java, -0.0 == 0.0 is true, so this stores positive zero and keeps
                        // "-0.0" out of the label and the request.
                        if (maxValue == -0.00) maxValue = 0.00;
                        // The new maximum must be strictly above the current minimum. With low
                        // 6.5, entering 6.5 is refused and 6.6 is accepted.
                        if (low >= maxValue) {
                            ToastUtil.show(getString(R.string.max_must_large_then_min));
                            return;
                        }
                        //判断值的范围
                        String range = AppUtils.getSensorRange(type);
                        if (range.contains("-")){
                            double min,max;
                            // For type 5 both bounds go through tempConversion so they match the
                            // displayed unit. Types 3, 5 and 6 still skip the bounds check below,
                            // so for them the parsed range only affects nothing.
                            if (type == 5){
                                min = AppUtils.tempConversion(MyApplication.getInstance().getTemp(),Double.parseDouble(range.split("-")[0]));
                                max = AppUtils.tempConversion(MyApplication.getInstance().getTemp(),Double.parseDouble(range.split("-")[1]));
                            }else {
                                min = Double.parseDouble(range.split("-")[0]);
                                max = Double.parseDouble(range.split("-")[1]);
                            }
                            if (type != 6 && type != 3 && type != 5 ){
                                if (maxValue >max || maxValue  < min ){
                                    ToastUtil.show(getString(R.string.value_must_between_) + " " + min + " " + getString(R.string.and) + " " + max + " ");
                                    return;
                                }
                            }
                        }
                        // The value is kept in display units in high. The request gets both
                        // thresholds converted by AppUtils.celsius, including the unchanged low.
                        if (type == 5 && MyApplication.getInstance().getTemp()==1){ // 是华氏度
                            high = maxValue;
                            maxValueTxt.setText(""+maxValue);
                            mPresenter.setSensorThreshold(name, AppUtils.celsius(low),  AppUtils.celsius(high)); // 跟服务器交互需要保存为摄氏度
                        }else if (type == 4 && MyApplication.getInstance().getSal() == 1){
                            high = maxValue;
                            maxValueTxt.setText(maxValue + AppUtils.getSensorUnit(type));
                            // 盐度 sg ppt
                            double max = sgToPpt(maxValue);
                            double min = sgToPpt(low);
                            mPresenter.setSensorThreshold(name, min, max); // ppt

                        }
                        else {
                            high = maxValue;
                            maxValueTxt.setText(high + AppUtils.getSensorUnit(type));
                            mPresenter.setSensorThreshold(name, low, high);
                        }
                        // The dialog closes only after a valid value was stored and sent; every
                        // refusal above returns first and leaves it open.
                        editSureCancel.dismiss();
                    }
                });
                editSureCancel.showKey(mContext);
                editSureCancel.show();
                break;
            case R.id.min_value_layout:
                // Same flow as the maximum dialog, with the comparison reversed: the new minimum
                // must be strictly below the current high.
                final RxDialogEditSureCancel editSureCancel1 = new RxDialogEditSureCancel(mContext,4,type);
                editSureCancel1.setTitle(getString(R.string.min_value));
                editSureCancel1.getSureView().setTextColor(Color.parseColor("#00aeff"));
                editSureCancel1.getCancelView().setTextColor(Color.parseColor("#00aeff"));
                editSureCancel1.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editSureCancel1.dismiss();
                    }
                });
                editSureCancel1.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        //获取输入内容
                        String editContent = editSureCancel1.getEditText().getText().toString().trim();
                        //校验为空
                        if (TextUtils.isEmpty(editContent)) {
                            ToastUtil.show(getString(R.string.input_name_is_null));
                            return;
                        }
                        double minValue;
                        try {
                            minValue = Double.parseDouble(editContent);
                        } catch (NumberFormatException e) {
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;
                        }
                        if (minValue == -0.00) minValue = 0.00;
                        // With high 8.0, entering 8.0 is refused because the comparison is >=,
                        // while 7.9 is accepted.
                        if (minValue >= high) {
                            ToastUtil.show(getString(R.string.min_must_large_then));
                            return;
                        }
                        //判断值的范围
                        String range = AppUtils.getSensorRange(type);
                        if (range.contains("-")){
                            double min,max;
                            if (type == 5){
                                min = AppUtils.tempConversion(MyApplication.getInstance().getTemp(),Double.parseDouble(range.split("-")[0]));
                                max = AppUtils.tempConversion(MyApplication.getInstance().getTemp(),Double.parseDouble(range.split("-")[1]));
                            }else {
                                min = Double.parseDouble(range.split("-")[0]);
                                max = Double.parseDouble(range.split("-")[1]);
                            }
                            // The bounds check again skips types 3, 5 and 6, so those types only
                            // have to stay below high.
                            if (type != 6 && type != 3 && type != 5){
                                if (minValue >max || minValue < min ){
                                    ToastUtil.show(getString(R.string.value_must_between_) + " " + min + " " + getString(R.string.and) + " " + max + " ");
                                    return;
                                }
                            }

                        }

                        if (type == 5 && MyApplication.getInstance().getTemp()==1){ // 是华氏度
                            low = minValue;
                            minValueTxt.setText(""+minValue);
                            // The new minimum and the held maximum are both converted, so the
                            // server always gets a consistent pair.
                            mPresenter.setSensorThreshold(name, AppUtils.celsius(minValue),  AppUtils.celsius(high)); // 跟服务器交互需要保存为摄氏度

                        }else if ( type == 4 && MyApplication.getInstance().getSal() == 1){
                            // 盐度
                            low = minValue;
                            minValueTxt.setText(minValue+ AppUtils.getSensorUnit(type));
                            // 盐度 sg
                            double min = sgToPpt(minValue);
                            double max = sgToPpt(high);
                            mPresenter.setSensorThreshold(name, min, max);
                        }
                        else {
                            low = minValue;
                            minValueTxt.setText(low + AppUtils.getSensorUnit(type));
                            mPresenter.setSensorThreshold(name, low,  high);
                        }
                        editSureCancel1.dismiss();
                    }
                });
                editSureCancel1.showKey(mContext);
                editSureCancel1.show();
                break;
            // The temperature calibration row opens the same screen as the type 4 calibration,
            // with request code 302. Its OK result therefore closes this screen in
            // onActivityResult.
            case R.id.line_temp_cali:
                // 温度设置
                startActivityForResult(new Intent(SensorChannelSetActivity.this, SalinityActivity.class)
                        .putExtra("name",name)
                        .putExtra("type",type)
                        ,302);
                break;
            case R.id.ph_sensor_set_buttom_layout:
                //常数编辑
                final RxDialogEditSureCancel rxDialogEdit = new RxDialogEditSureCancel(mContext,1, 101);
                rxDialogEdit.setTitle(getString(R.string.electrode_constant));
                rxDialogEdit.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rxDialogEdit.dismiss();
                    }
                });
                rxDialogEdit.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View view) {
                        //获取输入内容
                        String editContent = rxDialogEdit.getEditText().getText().toString();
                        //校验为空
                        if (TextUtils.isEmpty(editContent)) {
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;
                        }
                        // The label shows the new constant before the presenter call, so it does
                        // not wait for a server reply.
                        constantValueTxt.setText(editContent);
                        String content = "{\"name\":\"" + name + "\",\"coeff\":" + editContent + "}";
                        mPresenter.setConduct(content);
                        rxDialogEdit.dismiss();
                    }
                });

                rxDialogEdit.show();
                break;
            case R.id.line_liquid:
                // The current display-unit thresholds go to the liquid-type screen. The chosen
                // pair comes back under request code 279.
                Intent intent = new Intent(SensorChannelSetActivity.this, LiquidTypeSetActivity.class)
                        .putExtra("high",high)
                        .putExtra("low",low);
                startActivityForResult(intent,279);
                break;
            case R.id.line_salinity_cali:
                //校准
                if (AppUtils.isAccess()) return;
                if (type == 2){
                    Intent i5 = new Intent(SensorChannelSetActivity.this, NewPhCalibrationActivity.class);
                    i5.putExtra("name",name);
                    startActivityForResult(i5,263);
                }else if (type == 6){
                    Intent i5 = new Intent(SensorChannelSetActivity.this, NewConductCaliActivity.class);
                    i5.putExtra("type",type);
                    i5.putExtra("name",name);
                    i5.putExtra("temp_name",tempName);
                    i5.putExtra("is_from_conduct_cali",true);
                    // The temperature and pH switch values are passed on from this screen's own
                    // launch intent, defaulting to 0.
                    i5.putExtra("temp_switch",getIntent().getIntExtra("temp_switch",0));
                    startActivityForResult(i5,263);
                }else if (type == 3){
                    Intent i5 = new Intent(SensorChannelSetActivity.this, NewOrpCalibrationActivity.class);
                    i5.putExtra("name",name);
                    i5.putExtra("type",type);
                    i5.putExtra("temp_name",tempName);
                    i5.putExtra("ph_name",phname);
                    i5.putExtra("temp_switch",getIntent().getIntExtra("temp_switch",0));
                    i5.putExtra("ph_switch",getIntent().getIntExtra("ph_switch",0));
                    startActivityForResult(i5,263);
                }else if (type == 4){ // 盐度校准
                    Intent i5 = new Intent(SensorChannelSetActivity.this, SalinityActivity.class);
                    i5.putExtra("name",name);
                    i5.putExtra("type",type);
                    startActivityForResult(i5,302);
                }
                break;
            case R.id.display_interval:
                // No extras are sent; the chosen interval comes back as the "time" string under
                // request code 303.
                Intent i = new Intent(SensorChannelSetActivity.this,SetIntervalsActivity.class);
                startActivityForResult(i,303);
                break;
            default:
        }
    }


    @Override
    public void refreshView(SensorChannleBean.DetailBean.SensorsBean bean) {
        // A null bean is ignored, so the values from the launch intent stay on screen.
        if (bean != null) {
            low = bean.getLow();
            high = bean.getHigh();
            // The flag is raised around the setChecked calls so the toggle listener does not send
            // the stored state back to the server. An isAlarm value other than 0 or 1 leaves the
            // toggle as it was.
            flag = true;
            // 报警开关
            if (bean.getIsAlarm() == 1) {
                toggleBtn.setChecked(true);
            } else if (bean.getIsAlarm() == 0) {
                toggleBtn.setChecked(false);
            }
            flag = false;
            // Values from the bean are raw and are converted the same way as in initEventAndData.
            // Here getSensorValue formats the number before the unit is appended.
            if (type==4){
                // 显示盐度
                double temp = AppUtils.salConversion(MyApplication.getInstance().getSal(),high);
                maxValueTxt.setText(AppUtils.getSensorValue(temp,type)+AppUtils.getSensorUnit(type));
                high=temp;
                double temp1 = AppUtils.salConversion(MyApplication.getInstance().getSal(),low);
                minValueTxt.setText(AppUtils.getSensorValue(temp1,type)+AppUtils.getSensorUnit(type));
                low=temp1;
            }else if (type==5){
                // 温度
                double temp = AppUtils.tempConversion(MyApplication.getInstance().getTemp(),high);
                maxValueTxt.setText( AppUtils.getSensorValue(temp,type)+AppUtils.getSensorUnit(type));
                high=temp;
                double temp1 = AppUtils.tempConversion(MyApplication.getInstance().getTemp(),low);
                minValueTxt.setText(AppUtils.getSensorValue(temp1,type)+AppUtils.getSensorUnit(type));
                low=temp1;
            }else if (type==1){
                // 液体类型
                if (high<=0.5 &&  low >= -1){
                    tv_liquid_type.setText(getString(R.string.liquid_high));
                }else if (high >= 0.5 && low <= 2.0 ){
                    tv_liquid_type.setText(getString(R.string.liquid_low));
                }
            }
            else {
                maxValueTxt.setText(AppUtils.getSensorValue(high,type)+AppUtils.getSensorUnit(type));
                minValueTxt.setText(AppUtils.getSensorValue(low,type)+AppUtils.getSensorUnit(type));
            }
        }
    }

    @Override
    public void refreshConduct(double coeff) {
        // Shows the constant reported by the presenter in its plain double text form.
        constantValueTxt.setText("" + coeff);
    }

    /**
     * 盐度 sg 转 ppt
     */
    private double sgToPpt(double p){
        // Natural log of the ratio to 1.0001, divided by 0.0007. An input of 1.0001 gives 0, and
        // 1.025 gives about 35.1. Inputs at or below zero give NaN or negative infinity.
        return Math.log(p / 1.0001) / 0.0007;
    }

    @Override
    public void onBackPressedSupport() {
        // The result carries the nickname and both thresholds. Salinity shown in SG is turned back
        // into ppt and temperature shown in Fahrenheit into Celsius; other types go out as held.
        Intent intent = new Intent();
        intent.putExtra("nickname", nick);
        if (type == 4 && MyApplication.getInstance().getSal() == 1){
            intent.putExtra("high",sgToPpt(high));
            intent.putExtra("low",sgToPpt(low));
        }else if (type == 5 && MyApplication.getInstance().getTemp() == 1){
            intent.putExtra("high", AppUtils.celsius(high));
            intent.putExtra("low", AppUtils.celsius(low));
        }else {
            intent.putExtra("high", high);
            intent.putExtra("low", low);
        }
        // The result has to be set before the superclass handles the back press, or the caller
        // would not receive it.
        setResult(RESULT_OK, intent);
        super.onBackPressedSupport();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK from the interval screen shows the chosen interval in its label.
        if (requestCode == 303 && resultCode == RESULT_OK){
            tv_interval.setText(data.getStringExtra("time"));
        }else if (requestCode == 279 && resultCode == RESULT_OK){
            // 液体类型 高盐or 低盐
            high = data.getDoubleExtra("high",0);
            low = data.getDoubleExtra("low",0);
            if (high<=0.5 &&  low >= -1){
                tv_liquid_type.setText(getString(R.string.liquid_high));
            }else if (high >= 0.5 && low <= 2.0 ){
                tv_liquid_type.setText(getString(R.string.liquid_low));
            }
            // Liquid-type thresholds are sent as returned, with no unit conversion, since type 1
            // has none.
            mPresenter.setSensorThreshold(name, low,   high);
        }
        else {
            // Any other OK result, such as from a calibration screen (263 or 302), closes this
            // screen as well. It calls clearActivity first and then skips the onBackPressedSupport
            // result. A non-OK result from any screen changes nothing.
            if (resultCode == RESULT_OK){
                clearActivity();
                finish();
            }
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.sensor_channel_set_activity;
    }
}
