/*
 * Lets the user edit one voltage channel's settings: its remark (nickname), its default strength,
 * the device type attached to it and its suggested strength range. Starting values come from the
 * Intent extras. The supported device list comes back from the presenter through refreshType. Each
 * dialog or picker writes the chosen value into its TextView and sends a hand-built JSON string to
 * a presenter method. The suggested-range text "min%~max%" also serves as state: it is parsed
 * again when the common device is chosen and when the screen closes. On back, the visible values
 * are returned to the caller as result extras.
 */
package com.sysato.aquarium2.ui.equipment.voltage.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.voltage.VoltageChannelSetContract;
import com.sysato.aquarium2.model.bean.VoltageSupportBean;
import com.sysato.aquarium2.presenter.equipment.voltage.VoltageChannelSetPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class VoltageChannelSetActivity extends BaseActivity<VoltageChannelSetPresenter> implements VoltageChannelSetContract.View {
    @BindView(R.id.remark_layout)
    LinearLayout remarkLayout;
    @BindView(R.id.remark_txt)
    TextView remarkTxt;
    @BindView(R.id.strength_layout)
    LinearLayout strengthLayout;
    @BindView(R.id.strength_txt)
    TextView strengthTxt;
    @BindView(R.id.device_select_layout)
    LinearLayout deviceSelectLayout;
    @BindView(R.id.device_type_txt)
    TextView deviceTypeTxt;
    @BindView(R.id.sugget_strength_layout)
    LinearLayout suggestStrengthLayout;
    @BindView(R.id.sugget_strength_txt)
    TextView suggestStrengthTxt;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.imgArrow)
    ImageView imgArrow;
    /**
     * Holds "0%" through "100%", 101 entries whose index equals the percentage, so a picker index
     * can be sent as the value directly.
     */
    List<String> mList = new ArrayList<>();
    /**
     * Entry i lists the maxima allowed once a minimum of i is picked: "i+1%" through "100%". Entry
     * 100 holds only "100%". For example, entry 98 is ["99%","100%"].
     */
    List<List<String>> tList = new ArrayList<>();
    /**
     * Channel name sent as "name" in every JSON request from this screen.
     */
    String name;
    String nick;
    /**
     * 0 selects the common device, any other value is the id of an entry in the presenter's device
     * list. It decides the arrow's visibility and whether the suggested range can be edited.
     */
    int deviceId;
    /**
     * -1 when the caller passes no default strength, which hides the strength row.
     */
    int defaultInt;
    int maxInt;
    int minInt;

    @Override
    protected int getLayout() {
        return R.layout.view_voltage_channel_set_activity;
    }

    @Override
    protected void initEventAndData() {
        for (int i = 0; i <= 100; i++) {
            mList.add(i + "%");
            List<String> tlist = new ArrayList<>();
            if (i < 100) {
                for (int t = i + 1; t <= 100; t++) {
                    tlist.add(t + "%");
                }
            } else {
                tlist.add("100%");
            }
            tList.add(tlist);
        }

        initMainToolBar(getString(R.string.channel_set));
        name = getIntent().getStringExtra("channel_name");
        nick = getIntent().getStringExtra("nick");
        deviceId = getIntent().getIntExtra("device_id", 0);
        defaultInt = getIntent().getIntExtra("default_strength", -1);
        // The arrow is shown only for the common device, because only then does tapping the
        // suggested-range row open a picker.
        if (deviceId == 0) {
            imgArrow.setVisibility(View.VISIBLE);
        } else {
            imgArrow.setVisibility(View.GONE);
        }
        maxInt = getIntent().getIntExtra("maxInt", 0);
        minInt = getIntent().getIntExtra("minInt", 0);
        if (defaultInt < 0) {
            viewLine.setVisibility(View.GONE);
            strengthLayout.setVisibility(View.GONE);
        } else {
            strengthTxt.setText(defaultInt + "%");
        }
        remarkTxt.setText(nick);
        // For example, minInt 10 and maxInt 90 display "10%~90%". The device picker and
        // onBackPressedSupport later parse this exact format back into numbers.
        suggestStrengthTxt.setText(minInt + "%" + "~" + maxInt + "%");
        // The device list arrives asynchronously through refreshType.
        mPresenter.searchSupportDevice();
    }


    @Override
    public void refreshType(List<VoltageSupportBean.DetailBean.DevicesBean> mList) {
        boolean hasDevice = false;
        for (int i = 0; i < mList.size(); i++) {
            if (deviceId == mList.get(i).getId()) {
                deviceTypeTxt.setText(mList.get(i).getName());
                hasDevice = true;
                break;
            }
        }
        if (!hasDevice) {
            deviceTypeTxt.setText(getString(R.string.common_device));
        }
    }

    @OnClick({R.id.remark_layout, R.id.strength_layout, R.id.device_select_layout, R.id.sugget_strength_layout})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.remark_layout:
                RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext);
                rxDialogEditSureCancel.setTitle(getString(R.string.modify_remark));
                rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogEditSureCancel.dismiss();
                    }
                });
                rxDialogEditSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        String nick = rxDialogEditSureCancel.getEditText().getText().toString();

                        // The nickname is rejected when it is empty, a single character, or more
                        // than 20 as counted by AppUtils.getWordCount; the dialog then stays open.
                        if (TextUtils.isEmpty(nick)) {
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;
                        }
                        if (nick.length() == 1) {
                            ToastUtil.show(getString(R.string.name_is_too_short));
                            return;
                        }
                        if (AppUtils.getWordCount(nick) > 20) {

                            ToastUtil.show(getString(R.string.nick_length_large_then_20));
                            return;
                        }
                        // The label is updated at once because onBackPressedSupport returns this
                        // text as the new nick.
                        remarkTxt.setText(nick);
                        // escape so quotes or backslashes in the nickname keep the JSON valid
                        String escapedNick = nick.replace("\\", "\\\\").replace("\"", "\\\"");
                        // For name "ch1" and nickname "tank" this yields
                        // {"name":"ch1","nickname":"tank"}.
                        String jsonData = "{\"name\":" + "\"" + name + "\"" + ",\"" + "nickname" + "\":\"" + escapedNick + "\"" + "}";
                        mPresenter.setChannelNick(jsonData);
                        rxDialogEditSureCancel.dismiss();
                    }
                });
                rxDialogEditSureCancel.show();
                break;
            case R.id.strength_layout:
                OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is both the list index and the percentage, because mList index
                        // i holds "i%".
                        strengthTxt.setText(mList.get(options1));
                        // Picking 35 sends {"name":"ch1","workMode":2,"workParm":{"idleInt":35}}.
                        String jsonData = "{\"name\":\"" + name + "\"" + ",\"workMode\":2" + ",\"workParm\":{\"idleInt\":" + options1 + "}}";
                        // Kept so that the back navigation reports the new default strength.
                        defaultInt = options1;
                        mPresenter.setDefaultStrength(jsonData);
                    }
                }).setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.finish)).setContentTextSize(20)
                        .setSubCalSize(17).setOutSideCancelable(true).setSubmitColor(Color.parseColor("#00aeff")).setCancelColor(Color.parseColor("#00aeff")).setTitleBgColor(Color.WHITE).setCyclic(true,
                                true, true).setTextColorCenter(Color.parseColor("#333333")).build();
                pvCustomOptions.setPicker(mList);//添加数据源
                if (mList.size() > 0) {
                    pvCustomOptions.show();
                }

                break;
            case R.id.device_select_layout:
                // Index 0 is always the common device, so picker index k (k ≥ 1) maps to presenter
                // list entry k-1.
                List<String> devices = new ArrayList<>();
                devices.add(getString(R.string.common_device));
                for (int i = 0; i < mPresenter.getList().size(); i++) {

                    devices.add(mPresenter.getList().get(i).getName());
                }

                OptionsPickerView pvCustomOption = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        deviceTypeTxt.setText(devices.get(options1));
                        String jsonData = "";
                        // For the common device, the range is taken from the current
                        // suggested-range text. "10%~90%" splits on "~" into "10%" and "90%",
                        // giving min 10 and max 90. If the text lacks "~" or "%", both stay 0.
                        if (options1 == 0) {
                            deviceId = 0;
                            imgArrow.setVisibility(View.VISIBLE);
                            String min;
                            String max;
                            String str = suggestStrengthTxt.getText().toString();

                            int minValue = 0;
                            int maxValue = 0;
                            if (str.contains("~") && str.contains("%")) {
                                minValue = Integer.parseInt(str.split("~")[0].split("%")[0]);
                                if (str.split("~")[1].contains("%"))
                                    maxValue = Integer.parseInt(str.split("~")[1].split("%")[0]);


                            }
                            min = minValue + "";
                            max = maxValue + "";


                            jsonData = "{\"name\":" + "\"" + name + "\"" + "," + "\"deviceID\":" + deviceId + "," + "\"min\":" + min + "," + "\"max\":" + max + "}";
                        } else {
                            // For a specific device, the device's own range replaces the shown
                            // text, so later parsing reads the device's values.
                            imgArrow.setVisibility(View.GONE);
                            String min = mPresenter.getList().get(options1 - 1).getMinInt() + "";
                            String max = mPresenter.getList().get(options1 - 1).getMaxInt() + "";
                            deviceId = mPresenter.getList().get(options1 - 1).getId();
                            suggestStrengthTxt.setText(mPresenter.getList().get(options1 - 1).getMinInt() + "%" + "~" + mPresenter.getList().get(options1 - 1).getMaxInt() + "%");
                            jsonData = "{\"name\":" + "\"" + name + "\"" + "," + "\"deviceID\":" + deviceId + "," + "\"min\":" + min + "," + "\"max\":" + max + "}";
                        }


                        // Both branches send the same shape of request: name, deviceID, min and
                        // max.
                        mPresenter.setChannelIntensity(jsonData);
                    }
                }).setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.finish)).setContentTextSize(20)
                        .setSubCalSize(17).setOutSideCancelable(true).setSubmitColor(Color.parseColor("#00aeff")).setCancelColor(Color.parseColor("#00aeff")).setTitleBgColor(Color.WHITE).setCyclic(false,
                                false, false).setTextColorCenter(Color.parseColor("#333333")).build();
                pvCustomOption.setPicker(devices);//添加数据源
                if (devices.size() > 0) {
                    pvCustomOption.show();
                }
                break;
            case R.id.sugget_strength_layout:
                // The range can be edited only for the common device.
                if (deviceId != 0) {
                    return;
                }
                OptionsPickerView pvCustomOptions1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String options1Int = (options1) + "";
                        // option2 indexes tList.get(options1), whose first entry is options1+1, so
                        // the maximum is options1+1+option2. For example, 20 and 9 give a maximum
                        // of 30.
                        String option2Int = (option2 + 1 + options1) + "";
                        String jsonData = "";
                        // A minimum of 100 has only "100%" as its second entry, so the maximum is
                        // fixed at 100 rather than computed as 101.
                        if (options1Int.equals("100")) {
                            jsonData = "{\"name\":" + "\"" + name + "\"" + "," + "\"deviceID\":" + deviceId + "," + "\"min\":" + options1Int + "," + "\"max\":" + "100" + "}";

                            suggestStrengthTxt.setText(options1Int + "%" + "~100%");
                        } else {
                            jsonData = "{\"name\":" + "\"" + name + "\"" + "," + "\"deviceID\":" + deviceId + "," + "\"min\":" + options1Int + "," + "\"max\":" + option2Int + "}";
                            suggestStrengthTxt.setText(options1Int + "%" + "~" + option2Int + "%");
                        }
                        mPresenter.setChannelIntensity(jsonData);
                    }
                }).setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.finish)).setContentTextSize(20)
                        .setSubCalSize(17).setOutSideCancelable(true).setSubmitColor(Color.parseColor("#00aeff")).setCancelColor(Color.parseColor("#00aeff")).setTitleBgColor(Color.WHITE).setCyclic(false,
                                false, true).setTextColorCenter(Color.parseColor("#333333")).build();
                // This is a linked two-column picker: the second column shows tList's entry for
                // the row chosen in the first.
                pvCustomOptions1.setPicker(mList, tList);//添加数据源

                pvCustomOptions1.show();


                break;
        }

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showCircleProgress(int code, int timeout) {
        showProgressDialog(this, code);
        dismissDelayDialog(timeout);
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
    public void onBackPressedSupport() {
        Intent intent = new Intent();
        intent.putExtra("nick", remarkTxt.getText().toString());
        intent.putExtra("default_strength", defaultInt);
        intent.putExtra("device_id", deviceId);
        String str = suggestStrengthTxt.getText().toString();
        if (str.contains("~") && str.contains("%")) {
            intent.putExtra("minInt", Integer.parseInt(str.split("~")[0].split("%")[0]));
            if (str.contains("%")) {
                intent.putExtra("maxInt", Integer.parseInt(str.split("~")[1].split("%")[0]));
                Logger.i("MAXINT:" + Integer.parseInt(str.split("~")[1].split("%")[0]));
            }
        }
        setResult(RESULT_OK, intent);
        super.onBackPressedSupport();
    }
}
