/*
 * Sets the threshold for a sensor condition and turns it into a SceneAddCondition kept as the
 * app's current condition. The sensor model arrives as the "model" extra; its type picks the title
 * and whether the two-button liquid layout or the less/more/between layout is shown. Each choice
 * fills the same base condition and sets its mode and low/high values. It then either finishes
 * with RESULT_OK when commFlag is set, which lets AddConditionActivity close too, or opens
 * AddActionActivity with tag 2. Mode 0 means below a value, 2 above a value, and 1 within a range.
 */
package com.sysato.aquarium2.ui.mian.intelligent;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.model.intelligent.AddConditionModel;
import com.sysato.aquarium2.model.intelligent.SceneAddCondition;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.ToastUtil;

/**
 * 条件设置
 */
public class ConditionalParamActivity extends SimpleActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.line_liquid)
    LinearLayout line_liquid;
    @BindView(R.id.line_complex)
    LinearLayout line_complex;
    @BindView(R.id.tv_from)
    TextView tv_from;
    /**
     * The "model" extra must be present, because its type is read as soon as the screen starts.
     */
    private AddConditionModel model;
    /**
     * Type 1 selects the liquid layout; 5 is the only type whose entered values can go through
     * AppUtils.celsius.
     */
    private int type;
    @BindView(R.id.rl_less_than)
    RelativeLayout rl_less_than;
    @BindView(R.id.rl_more_than)
    RelativeLayout rl_more_than;
    @BindView(R.id.rl_between)
    RelativeLayout rl_between;

    @Override
    protected int getLayout() {
        return R.layout.activity_conditional_param;
    }

    @Override
    protected void initEventAndData() {
        addActivity(ConditionalParamActivity.class.getSimpleName(), this);
        model = (AddConditionModel) getIntent().getSerializableExtra("model");
        type = model.getType();
        if (type == 1) {
            tv_title.setText(getString(R.string.intell_liquid_level));
            line_liquid.setVisibility(View.VISIBLE);
            line_complex.setVisibility(View.GONE);
        } else {
            if (type == 2) {
                tv_title.setText("pH");
            } else if (type == 3) {
                tv_title.setText("Orp");
            } else if (type == 4) {
                tv_title.setText(getString(R.string.salinity));
            } else if (type == 5) {
                tv_title.setText(getString(R.string.intell_humidity));
            } else if (type == 6) {
                tv_title.setText(getString(R.string.conductivity));
            } else if (type == 8) {
                tv_title.setText(getString(R.string.humidity));
            }
            line_liquid.setVisibility(View.GONE);
            line_complex.setVisibility(View.VISIBLE);
        }
        // Shows which unit the sensor belongs to, with its nickname in curly quotes after the
        // "from" string.
        tv_from.setText(getResources().getString(R.string.from) + "“" + model.getUnitNickname() + "”");
    }

    @OnClick({R.id.tv_alarm, R.id.tv_normal, R.id.rl_less_than, R.id.rl_more_than, R.id.rl_between})
    public void OnClick(View v) {
        // When editing an existing entry ("state" true), the passed "position", or -1, is stored
        // in the shared positions map under key 1.
        if (getIntent().getBooleanExtra("state", false)) {
            MyApplication.getInstance().positions.put(1, getIntent().getIntExtra("position", -1));
        }
        // The earlier condition mode is saved here, before any dialog opens, so it is written even
        // if the user then cancels the dialog.
        SharedPreferencesUtil.getInstance(this).setCondMode(MyApplication.condMode);
        // Base shared by every branch: type 1 marks a sensor condition, nickType keeps the sensor
        // type, and the name doubles as the nickname. The dialog listeners capture this object and
        // fill in mode and thresholds later.
        SceneAddCondition sceneAddCondition = new SceneAddCondition();
        sceneAddCondition.setId(model.getId());
        sceneAddCondition.setName(model.getName());
        sceneAddCondition.setType(1);
        sceneAddCondition.setNickType(model.getType());
        sceneAddCondition.setState(0);
        sceneAddCondition.setNickName(model.getName());
        sceneAddCondition.setFrom(model.getUnitNickname());

        switch (v.getId()) {
            case R.id.tv_alarm:
                // The liquid alarm uses the more-than encoding: mode 2 with 0.5 as both bounds.
                sceneAddCondition.setMode(2);
                sceneAddCondition.setLow(0.5);
                sceneAddCondition.setHigh(.5);
                MyApplication.getInstance().setCondition(sceneAddCondition);
                if (AppConstants.commFlag) {
                    MyApplication.getInstance().disclaimer = true;
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    startActivity(new Intent(this, AddActionActivity.class)
                            .putExtra("tag", 2));
                }
                break;
            case R.id.tv_normal:
                // Normal uses the between encoding, covering -1 to 0.5, which ends at the alarm
                // threshold.
                sceneAddCondition.setMode(1);
                sceneAddCondition.setLow(-1D);
                sceneAddCondition.setHigh(0.5D);
                MyApplication.getInstance().setCondition(sceneAddCondition);
                if (AppConstants.commFlag) {
                    MyApplication.getInstance().disclaimer = true;
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    startActivity(new Intent(this, AddActionActivity.class)
                            .putExtra("tag", 2));
                }
                break;
            case R.id.rl_less_than:
                RxDialogEditSureCancel alertDialog1 = new RxDialogEditSureCancel(mContext, 4);
                alertDialog1.setTitle(getString(R.string.intell_lower_value));
                alertDialog1.getCancelView().setOnClickListener(view -> alertDialog1.dismiss());
                alertDialog1.setClickListener(v1 -> {
                    String input1 = alertDialog1.getEditText().getText().toString();
                    // Empty or unparsable input shows a toast and returns without dismissing, so
                    // the user can correct it and nothing is stored.
                    if (TextUtils.isEmpty(input1)) {
                        ToastUtil.show(getString(R.string.input_content_is_null));
                    } else {
                        double double1;
                        try {
                            double1 = Double.parseDouble(input1);
                        } catch (NumberFormatException e) {
                            ToastUtil.show(getString(R.string.input_format_error));
                            return;
                        }
                        // This test is true for both zeros, so an input such as "-0" is stored as
                        // positive 0.0.
                        if (double1 == -0.0) {
                            double1 = 0.0;
                        }
                        // Less-than keeps the single value in both low and high with mode 0; for
                        // example, typing 7.2 stores low = high = 7.2.
                        sceneAddCondition.setMode(0);
                        // For type 5, when the app's temp setting is 1, the typed value goes
                        // through AppUtils.celsius before it is stored; in all other cases it is
                        // stored as typed.
                        if (type==5&&MyApplication.getInstance().getTemp()==1){
                            sceneAddCondition.setLow(AppUtils.celsius(double1));
                            sceneAddCondition.setHigh(AppUtils.celsius(double1));
                        }else {
                            sceneAddCondition.setLow(double1);
                            sceneAddCondition.setHigh(double1);
                        }
                        // The dialog closes and the condition is published to MyApplication only
                        // after a valid value is entered.
                        alertDialog1.dismiss();
                        MyApplication.getInstance().setCondition(sceneAddCondition);
                        // With commFlag the condition is final, and RESULT_OK goes back to
                        // AddConditionActivity (request 2), which then finishes as well. Otherwise
                        // the user goes on to pick an action: AddActionActivity gets tag 2 and is
                        // started without a result request.
                        if (AppConstants.commFlag) {
                            MyApplication.getInstance().disclaimer = true;
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            startActivity(new Intent(this, AddActionActivity.class)
                                    .putExtra("tag", 2));
                        }
                    }
                });
                alertDialog1.show();
                break;
            case R.id.rl_more_than:
                RxDialogEditSureCancel alertDialog2 = new RxDialogEditSureCancel(mContext, 4);
                alertDialog2.setTitle(getString(R.string.intell_higher_value));
                alertDialog2.getCancelView().setOnClickListener(view -> alertDialog2.dismiss());
                // Same validation and unit conversion as less-than; the single value is stored in
                // both bounds with mode 2.
                alertDialog2.setClickListener(v12 -> {
                    String input1 = alertDialog2.getEditText().getText().toString();
                    if (TextUtils.isEmpty(input1)) {
                        ToastUtil.show(getString(R.string.input_content_is_null));
                    } else {
                        double double1;
                        try {
                            double1 = Double.parseDouble(input1);
                        } catch (NumberFormatException e) {
                            ToastUtil.show(getString(R.string.input_format_error));
                            return;
                        }
                        if (double1 == -0.0) {
                            double1 = 0.0;
                        }
                        if (type==5&&MyApplication.getInstance().getTemp()==1){
                            sceneAddCondition.setLow(AppUtils.celsius(double1));
                            sceneAddCondition.setHigh(AppUtils.celsius(double1));
                        }else {
                            sceneAddCondition.setLow(double1);
                            sceneAddCondition.setHigh(double1);
                        }
                        sceneAddCondition.setMode(2);
                        alertDialog2.dismiss();
                        MyApplication.getInstance().setCondition(sceneAddCondition);
                        if (AppConstants.commFlag) {
                            MyApplication.getInstance().disclaimer = true;
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            startActivity(new Intent(this, AddActionActivity.class)
                                    .putExtra("tag", 2));
                        }
                    }
                });
                alertDialog2.show();
                break;
            case R.id.rl_between:
                // The range dialog hides the single input and shows a pair of fields; the first
                // becomes low and the second becomes high.
                RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext, 4);
                rxDialogEditSureCancel.setTitle(getString(R.string.in_two_value_center));
                rxDialogEditSureCancel.setEditTextVis(View.GONE);
                rxDialogEditSureCancel.setLineBetweenVis(View.VISIBLE);
                rxDialogEditSureCancel.getCancelView().setOnClickListener(view -> rxDialogEditSureCancel.dismiss());
                rxDialogEditSureCancel.setClickListener(v13 -> {
                    // Both fields must be non-empty, and the first is checked after trimming. A
                    // parse failure in either field keeps the dialog open.
                    if (TextUtils.isEmpty(rxDialogEditSureCancel.getEditTextInput1().getText().toString().trim())
                            || TextUtils.isEmpty(rxDialogEditSureCancel.getEditTextInput2().getText().toString())) {
                        ToastUtil.show(getString(R.string.input_content_is_null));
                    } else {
                        double low;
                        double high;
                        try {
                            low = Double.parseDouble(rxDialogEditSureCancel.getEditTextInput1().getText().toString());
                            high = Double.parseDouble(rxDialogEditSureCancel.getEditTextInput2().getText().toString());
                        } catch (NumberFormatException e) {
                            ToastUtil.show(getString(R.string.input_format_error));
                            return;
                        }
                        // Conversion is applied to each bound on its own; for example, entering 20
                        // and 30 for type 5 with temp setting 1 stores celsius(20) and
                        // celsius(30).
                        if (type==5&&MyApplication.getInstance().getTemp()==1){
                            sceneAddCondition.setLow(AppUtils.celsius(low));
                            sceneAddCondition.setHigh(AppUtils.celsius(high));
                        }else {
                            sceneAddCondition.setLow(low);
                            sceneAddCondition.setHigh(high);
                        }
                        // Mode 1 marks a range; the result path is the same as for the
                        // single-value dialogs.
                        sceneAddCondition.setMode(1);
                        rxDialogEditSureCancel.dismiss();
                        MyApplication.getInstance().setCondition(sceneAddCondition);
                        if (AppConstants.commFlag) {
                            MyApplication.getInstance().disclaimer = true;
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            startActivity(new Intent(this, AddActionActivity.class)
                                    .putExtra("tag", 2));
                        }
                    }
                });
                rxDialogEditSureCancel.show();
                break;
        }
    }

}
