/*
 * Shows live readings while an operator calibrates an ORP probe (type 3) or a conductivity probe
 * against a standard solution, and sends the calibration commands through the presenter.
 * initEventAndData reads the intent extras, adapts the layout to the type and asks the presenter
 * for live values of the named sensors. The presenter then calls back refreshLiveValue, resetView,
 * stopCali and the progress methods. The status codes that refreshLiveValue stores in stConduct,
 * stTemp, stPh and stORP decide in Click whether calibration may start. A standard-solution value
 * must first come back from SetStandardSolutionActivity through onActivityResult before the start
 * button sends orpCali or sensorTarget.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.sensor.ConductCaliContract;
import com.sysato.aquarium2.presenter.equipment.sensor.ConductCaliPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSure;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class ConductCaliActivity extends BaseActivity<ConductCaliPresenter> implements ConductCaliContract.View {


    @BindView(R.id.flow_img)
    ImageView flowImg;
    @BindView(R.id.sensor_img)
    ImageView sensorImg;
    @BindView(R.id.sensor_name)
    TextView sensorName;
    @BindView(R.id.conduct_value_txt)
    TextView conductValueTxt;
    @BindView(R.id.conduct_unit)
    TextView conductUnitTxt;
    @BindView(R.id.conduct_error_txt)
    TextView conducterrorTxt;
    @BindView(R.id.temp_value_txt)
    TextView tempValueTxt;
    @BindView(R.id.temp_unit)
    TextView tempUnitTxt;
    @BindView(R.id.temp_error_txt)
    TextView temperrorTxt;
    @BindView(R.id.step_remark_txt)
    TextView stepRemarkTxt;
    @BindView(R.id.start_cali_btn)
    Button btnCali;
    @BindView(R.id.stop_cali_btn)
    Button stopCali;
    @BindView(R.id.standard_solution_value_txt)
    TextView standardSoluValueTxt;
    @BindView(R.id.step_txt1)
    TextView stepTxt1;
    @BindView(R.id.step_txt2)
    TextView stepTxt2;
    @BindView(R.id.step_txt3)
    TextView stepTxt3;
    @BindView(R.id.ph_error_txt)
    TextView phErrorTxt;
    @BindView(R.id.ph_value_txt)
    TextView phValueTxt;
    @BindView(R.id.ph_layout)
    LinearLayout phLayout;
    @BindView(R.id.standard_solution_value_layout)
    LinearLayout standardSoluValueLayout;
    @BindView(R.id.view_line1)
    View view1;
    @BindView(R.id.view_line2)
    View view2;
    /**
     * Comes from the "type" intent extra and defaults to 0. A value of 3 selects the ORP layout
     * and the ORP branch in Click. A value of 6 starts with the start button disabled, and any
     * other value uses the conductivity branch.
     */
    int type;
    String phname;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showCircleProgress(int type, int time) {
        // The dialog is shown first and its delayed dismissal is scheduled with time, so it can
        // close without a later dismissProgress call.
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

    /**
     * Last status code per sensor, where 0 means a normal reading. Each stays 0 until a reading of
     * that type arrives, so a sensor that never reports passes the start checks in Click. stTemp
     * and stPh only change while their switch is 1.
     */
    int stConduct, stTemp, stPh, stORP;
    /**
     * Intent extras that default to 0. Only the value 1 lets temperature or pH readings update the
     * view and the status fields. ORP calibration needs both to be 1, and conductivity calibration
     * needs tempswitch to be 1.
     */
    int tempswitch, phswitch;
    long ecValue;
    String name, tempName;
    /**
     * temp is first taken from normal live temperature readings and is overwritten by the
     * temperature returned from SetStandardSolutionActivity. solution is set only by that result.
     * Note that orpCali receives temp before solution, while sensorTarget receives solution before
     * temp.
     */
    double temp, solution;

    @Override
    protected int getLayout() {
        return R.layout.view_conduct_cali_activity;
    }

    @Override
    protected void initEventAndData() {
        type = getIntent().getIntExtra("type", 0);
        String abort="";
        // A missing string extra is null and is concatenated as the text null into the query built
        // below.
        name = getIntent().getStringExtra("name");
        tempName = getIntent().getStringExtra("temp_name");
        phname = getIntent().getStringExtra("ph_name");
        ecValue = getIntent().getLongExtra("ec_value", 0);
        tempswitch = getIntent().getIntExtra("temp_switch", 0);
        phswitch = getIntent().getIntExtra("ph_switch", 0);

        if (type == 3) {
            initMainToolBar(getString(R.string.orp_cali));
            flowImg.setBackgroundResource(R.mipmap.orp_cali);
            stepTxt1.setText(getString(R.string.orp_cali_step1));
            stepTxt2.setText(getString(R.string.orp_cali_step2));
            stepTxt3.setText(getString(R.string.orp_cali_step3));
            sensorImg.setBackgroundResource(R.mipmap.orp_set);
            sensorName.setText("ORP");
            // The unit text is a placeholder in the value field until the first ORP reading
            // replaces it.
            conductValueTxt.setText("mV");
            phLayout.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            standardSoluValueLayout.setVisibility(View.VISIBLE);
            stepRemarkTxt.setVisibility(View.GONE);
            stopCali.setVisibility(View.GONE);
            // Builds one JSON object per sensor name, separated by commas and with no enclosing
            // brackets. ORP queries its own sensor plus the pH and temperature sensors, and the
            // other types query two sensors. For example, name "A" and tempName "T" give
            // {"name":"A"},{"name":"T"}.
            abort = "{\"name\":\"" + name + "\"},{\"name\":\"" + phname + "\"},{\"name\":\"" + tempName + "\"}";
        } else if (type==6){
            btnCali.setText(getString(R.string.start_calibration));
            btnCali.setTextColor(Color.WHITE);
            // For type 6 the start button stays disabled until onActivityResult receives a
            // standard-solution value.
            btnCali.setEnabled(false);
            btnCali.setBackgroundResource(R.drawable.bg_btn_cali_off);
            initMainToolBar(getString(R.string.standard_solution_calibration));
            abort = "{\"name\":\"" + name + "\"},{\"name\":\"" + tempName + "\"}";
        }else {
            initMainToolBar(getString(R.string.standard_solution_calibration));
            abort = "{\"name\":\"" + name + "\"},{\"name\":\"" + tempName + "\"}";
        }
        mPresenter.searchSensorLive(abort);
    }

    @Override
    public void refreshLiveValue(JSONArray data) {
        // Each element must carry type, st and liveValue. A missing or mistyped key throws a
        // JSONException, which is caught per element, so the remaining elements are still shown.
        for (int i = 0; i < data.length(); i++) {
            try {
                int sensortype = data.getJSONObject(i).getInt("type");
                int liveSt = data.getJSONObject(i).getInt("st");
                double liveValue = data.getJSONObject(i).getDouble("liveValue");
                //设置电导
                if (sensortype == 6) {
                    stConduct = liveSt;
                    conductUnitTxt.setText("us/cm");
                    if (liveSt == 0) {
                        conductUnitTxt.setVisibility(View.VISIBLE);
                        conductValueTxt.setText(AppUtils.getSensorValue(liveValue,sensortype));
                        conducterrorTxt.setVisibility(View.GONE);
                        conductValueTxt.setTextColor(Color.parseColor("#00afff"));
                        conductUnitTxt.setTextColor(Color.parseColor("#00afff"));
                        stopCali.setText(getString(R.string.resets));
                    } else {
                        // Status -124 still shows the measured value, with an ageing message and
                        // the code. Other non-zero codes replace the value with the abnormal text.
                        if (liveSt == -124) {
                            conductUnitTxt.setVisibility(View.VISIBLE);
                            conductValueTxt.setText(AppUtils.getSensorValue(liveValue,sensortype));
                            conductValueTxt.setTextColor(Color.parseColor("#00afff"));
                            conductUnitTxt.setTextColor(Color.parseColor("#00afff"));
                            conducterrorTxt.setText(getString(R.string.UNIT_ERROR_SENSOR_AGEING) + ":" + stConduct);
                        } else {
                            conductUnitTxt.setVisibility(View.GONE);
                            conductValueTxt.setText(getString(R.string.abnormal));
                            conductValueTxt.setTextColor(Color.parseColor("#ff8f00"));
                            conducterrorTxt.setText(
                                    AppUtils.getSensorLiveDescription(stConduct, mContext,0) + ":" + stConduct);
                        }
                        conducterrorTxt.setVisibility(View.VISIBLE);
                        conducterrorTxt.setTextColor(Color.parseColor("#ff8f00"));
                        if (liveSt == -113) {
                            btnCali.setText(getString(R.string.start_calibration));
                            btnCali.setTextColor(Color.WHITE);
                            btnCali.setBackgroundResource(R.drawable.bg_btn_comon2_selected);
                            stopCali.setText(getString(R.string.resets));
                        } else if (liveSt == -115) {
                            btnCali.setText(getString(R.string.on_calis));
                            btnCali.setBackgroundResource(R.drawable.bg_btn_cali_off);
                            stopCali.setText(getString(R.string.stop));

                        }else if (liveSt == -111) {
                            conducterrorTxt.setVisibility(View.GONE);
                            conductValueTxt.setText(getString(R.string.value_is_on_stable));
                            conductValueTxt.setTextColor(Color.parseColor("#b2b2b2"));
                            btnCali.setText(getString(R.string.start_calibration));
                            btnCali.setBackgroundResource(R.drawable.bg_btn_cali_off);
                            stopCali.setText(getString(R.string.resets));
                        }
                    }
                }
                //设置温度
                else if (sensortype == 5) {
                    // Temperature is ignored entirely unless tempswitch is 1, so stTemp keeps its
                    // previous value.
                    if (tempswitch == 1) {
                        stTemp = liveSt;
                        if (liveSt == 0) {
                            temp = liveValue;
                            tempUnitTxt.setVisibility(View.VISIBLE);
                            tempValueTxt.setText(AppUtils.getSensorValue(liveValue,sensortype));
                            // This tests stConduct, not the temperature status. The result depends
                            // on element order: if the conductivity element came earlier in the
                            // same array, its new code is used, otherwise the code from the
                            // previous call is used.
                            if (stConduct == -112) {
                                temperrorTxt.setVisibility(View.VISIBLE);
                                tempValueTxt.setTextColor(Color.parseColor("#f04844"));
                                temperrorTxt.setText(
                                        AppUtils.getSensorLiveDescription(stConduct, mContext,0) + ":" + stConduct);
                                temperrorTxt.setTextColor(Color.parseColor("#f04844"));
                            }else if (liveSt==-111&&type!=3){
                                temperrorTxt.setVisibility(View.GONE);
                                tempUnitTxt.setVisibility(View.GONE);
                                tempValueTxt.setText(getString(R.string.value_is_on_stable));
                                tempValueTxt.setTextColor(Color.parseColor("#b2b2b2"));
                            } else {
                                temperrorTxt.setVisibility(View.GONE);
                                tempValueTxt.setTextColor(Color.parseColor("#00afff"));
                                tempUnitTxt.setTextColor(Color.parseColor("#00afff"));
                            }
                        } else {
                            // Any non-zero temperature status hides the unit and shows the
                            // abnormal text with the description and the code, for example
                            // ":-112".
                            tempUnitTxt.setVisibility(View.GONE);
                            temperrorTxt.setVisibility(View.VISIBLE);
                            tempValueTxt.setText(getString(R.string.abnormal));
                            tempValueTxt.setTextColor(Color.parseColor("#ff8f00"));
                            temperrorTxt.setText(AppUtils.getSensorLiveDescription(stTemp, mContext,0) + ":" + stTemp);
                            temperrorTxt.setTextColor(Color.parseColor("#ff8f00"));
                        }
                    }
                } else if (sensortype == 3) {
                    // The ORP reading reuses the conductivity value, unit and error views, so its
                    // unit overwrites the "us/cm" text.
                    conductUnitTxt.setText("mv");
                    stORP = liveSt;
                    if (liveSt == 0) {
                        conductUnitTxt.setVisibility(View.VISIBLE);
                        conductValueTxt.setText(AppUtils.getSensorValue(liveValue,sensortype));
                        conducterrorTxt.setVisibility(View.GONE);
                        conductValueTxt.setTextColor(Color.parseColor("#00afff"));
                        conductUnitTxt.setTextColor(Color.parseColor("#00afff"));
                        btnCali.setText(getString(R.string.start_calibration));
                        btnCali.setTextColor(Color.WHITE);
                        btnCali.setBackgroundResource(R.drawable.bg_btn_comon2_selected);
                        standardSoluValueTxt.setTextColor(Color.parseColor("#555555"));
                    } else {
                        // Codes -113 and -115 only change the button and the solution-label
                        // colours. The abnormal display below then applies to every non-zero code,
                        // and -124 restores the value with an ageing message.
                        if (liveSt == -113) {
                            btnCali.setText(getString(R.string.start_calibration));
                            btnCali.setTextColor(Color.WHITE);
                            btnCali.setBackgroundResource(R.drawable.bg_btn_comon2_selected);
                            standardSoluValueTxt.setTextColor(Color.parseColor("#555555"));
                        } else if (liveSt == -115) {
                            btnCali.setText(getString(R.string.on_cali_click_stop));
                            btnCali.setTextColor(Color.parseColor("#00afff"));
                            btnCali.setBackgroundResource(R.drawable.bg_btn_grey2_selected);
                            standardSoluValueTxt.setTextColor(Color.parseColor("#00afff"));
                        }
                        conductUnitTxt.setVisibility(View.GONE);
                        conducterrorTxt.setVisibility(View.VISIBLE);
                        conductValueTxt.setText(getString(R.string.abnormal));
                        conductValueTxt.setTextColor(Color.parseColor("#ff8f00"));
                        conducterrorTxt.setText(AppUtils.getSensorLiveDescription(stORP, mContext,0) + ":" + stORP);
                        conducterrorTxt.setTextColor(Color.parseColor("#ff8f00"));
                        if (liveSt == -124) {
                            conductUnitTxt.setVisibility(View.VISIBLE);
                            conductValueTxt.setText(AppUtils.getSensorValue(liveValue,sensortype));
                            conductValueTxt.setTextColor(Color.parseColor("#00afff"));
                            conductUnitTxt.setTextColor(Color.parseColor("#00afff"));
                            conducterrorTxt.setText(getString(R.string.UNIT_ERROR_SENSOR_AGEING) + ":" + stORP);
                        }
                    }
                } else if (sensortype == 2) {
                    // pH is shown only when phswitch is 1. Its error text uses the two-argument
                    // description and, unlike the other sensors, has no code suffix, except for
                    // -124.
                    if (phswitch == 1) {
                        stPh = liveSt;
                        if (liveSt == 0) {
                            phValueTxt.setText(AppUtils.getSensorValue(liveValue,sensortype));
                            phErrorTxt.setVisibility(View.GONE);
                            phValueTxt.setTextColor(Color.parseColor("#00afff"));
                        } else {
                            phErrorTxt.setVisibility(View.VISIBLE);
                            phValueTxt.setText(getString(R.string.abnormal));
                            phValueTxt.setTextColor(Color.parseColor("#ff8f00"));
                            phErrorTxt.setText(AppUtils.getSensorLiveDescription(stPh, mContext));
                            phErrorTxt.setTextColor(Color.parseColor("#ff8f00"));
                            if (liveSt == -124) {
                                phValueTxt.setText(AppUtils.getSensorValue(liveValue,sensortype));
                                phValueTxt.setTextColor(Color.parseColor("#00afff"));
                                phErrorTxt.setText(getString(R.string.UNIT_ERROR_SENSOR_AGEING) + ":" + stPh);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs after the whole array is processed. Because the status fields persist between
        // calls, one non-zero code keeps triggering setState(false, true) until a later reading of
        // that sensor resets it to 0.
        if (stConduct != 0 || stTemp != 0 || stPh != 0|| stORP != 0) {
            mPresenter.setState(false, true);
        }
    }

    /**
     * The code is stored into stORP or stConduct depending on the type, so the next Click check
     * sees it. -113 turns the button into its calibrating look, -115 restores the start look, and
     * other codes only update the stored status.
     */
    @Override
    public void resetView(int liveSt) {
        if (type == 3) {
            stORP = liveSt;
        }else {
            stConduct = liveSt;
        }
        if (liveSt == -113) {
            if (type==3){
                btnCali.setText(getString(R.string.on_cali_click_stop));
                btnCali.setBackgroundResource(R.drawable.bg_btn_grey2_selected);
                btnCali.setTextColor(Color.parseColor("#00afff"));
            }else {
                btnCali.setText(getString(R.string.on_calis));
                btnCali.setTextColor(Color.parseColor("#888888"));
                btnCali.setBackgroundResource(R.drawable.bg_btn_grey2_selected);
            }

        } else if (liveSt == -115) {
            btnCali.setText(getString(R.string.start_calibration));
            btnCali.setTextColor(Color.WHITE);
            btnCali.setBackgroundResource(R.drawable.bg_btn_comon2_selected);
        }

    }

    @Override
    public void stopCali() {
        btnCali.setText(getString(R.string.start_calibration));
        btnCali.setTextColor(Color.WHITE);
        btnCali.setBackgroundResource(R.drawable.bg_btn_comon2_selected);
    }

    /**
     * @function button控件点击之后的操作
     */
    @OnClick({R.id.standard_solution_value_layout,R.id.start_cali_btn, R.id.stop_cali_btn})
    public void Click(View view) {
        switch (view.getId()) {
            // Request code 102 must match the check in onActivityResult for the chosen solution to
            // be applied.
            case R.id.standard_solution_value_layout:
                startActivityForResult(new Intent(ConductCaliActivity.this,SetStandardSolutionActivity.class),102);
                break;
            case R.id.start_cali_btn:
                if (type == 3) {
                    // The button toggles: once its text differs from the start label, a press
                    // sends stopTarget instead. The check compares displayed text, so it depends
                    // on the string resources matching exactly.
                    if (tempswitch == 1&&phswitch==1&&!btnCali.getText().toString().equals(getString(R.string.start_calibration))){
                        mPresenter.stopTarget(name);
                    }else {
                        // ORP start requires both switches to be 1, temperature and ORP statuses
                        // to be 0, and pH to be 0 or -124 (ageing), which is the only non-zero pH
                        // code tolerated.
                        if (tempswitch == 1&&phswitch==1&&stTemp == 0 && stORP == 0&& (stPh == 0||stPh==-124)) {
                            // An empty label means no solution has come back from
                            // SetStandardSolutionActivity yet, because only onActivityResult fills
                            // it.
                            if (TextUtils.isEmpty(standardSoluValueTxt.getText().toString())){
                                ToastUtil.show(getString(R.string.please_set_solution_calue));
                                return;
                            }else {
                                // setState(false, true) is called before the calibration command,
                                // matching the call made when a sensor reports a non-zero status.
                                mPresenter.setState(false, true);
                                mPresenter.orpCali(name, 3, 1, temp, solution);
                            }
                        } else {
                            // Shown whenever a switch is off or a status blocks calibration. The
                            // confirm button only closes the dialog.
                            final RxDialogSure rxDialogSure = new RxDialogSure(mContext);
                            rxDialogSure.setContent(getString(R.string.can_not_cali_content));
                            rxDialogSure.setTitle(getString(R.string.can_not_cali));
                            rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    rxDialogSure.dismiss();
                                }
                            });
                            rxDialogSure.show();
                        }
                    }
                } else {
                    // Conductivity start requires the temperature switch to be on and both
                    // temperature and conductivity statuses to be 0. A pH status is not considered
                    // here.
                    if (tempswitch == 1&& type!=3&& stTemp == 0 && stConduct == 0) {
                        if (TextUtils.isEmpty(standardSoluValueTxt.getText().toString())){
                            ToastUtil.show(getString(R.string.please_set_solution_calue));
                            return;
                        }else {
                            mPresenter.setState(false, true);
                            // The 6 and 1 passed here mirror the 3 and 1 passed to orpCali for
                            // ORP.
                            mPresenter.sensorTarget(name, 6, 1, solution, temp);
                        }

                    } else {
                        final RxDialogSure rxDialogSure = new RxDialogSure(mContext);
                        rxDialogSure.setContent(getString(R.string.can_not_cali_content));
                        rxDialogSure.setTitle(getString(R.string.can_not_cali));
                        rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rxDialogSure.dismiss();
                            }
                        });
                        rxDialogSure.show();

                    }
                }
                break;
            case R.id.stop_cali_btn:
                // Sends a stop for the main sensor in every type and every state.
                mPresenter.stopTarget(name);
                break;

        }
    }

    /**
     * Both request and result code must be 102. Missing "temp" or "us_cm" extras make
     * parseDouble throw, and a non-numeric one leaves the screen as it is. For example, us_cm
     * "1413" and temp "25" give the label "1413.0μs/cm 25.0℃".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==102&&resultCode==102){
            try {
                temp=Double.parseDouble(data.getStringExtra("temp")) ;
                solution= Double.parseDouble(data.getStringExtra("us_cm"));
            } catch (NumberFormatException e) {
                return;
            }
            // Enabling here is what unlocks the button that initEventAndData disabled for type 6.
            btnCali.setEnabled(true);
            // This label is what Click checks for emptiness before it allows calibration.
            standardSoluValueTxt.setText(solution+"μs/cm    "+temp+"℃");
            btnCali.setEnabled(true);
            btnCali.setBackgroundResource(R.drawable.bg_btn_cali_on);
        }
    }

    @Override
    protected void onDestroy() {
        // Calls setState(true, false), the reverse of the calls made during calibration, before
        // the base class tears the activity down.
        mPresenter.setState(true,false);
        super.onDestroy();
    }
}
