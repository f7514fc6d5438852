/*
 * Asks for a controller name, then adds the controller in one of two ways. If the "scan_result"
 * extra holds a "@@"-separated payload, its fields become a JSON request sent through the
 * presenter's maintContrl; otherwise AddDeviceNewActivity is opened, and its success closes this
 * screen. The presenter reports back through toNextActivity or contrFail. The entered name is also
 * written to AppConstants.SCENES_NAME and DEVICE_NAME, and getSceneNick reads SCENES_NAME back.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.monitor.AddDeviceContract;
import com.sysato.aquarium2.model.bean.SupportDeviceBean;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.presenter.equipment.monitor.AddDevicePresenter;
import com.sysato.aquarium2.ui.equipment.monitor.activity.AddDeviceNewActivity;
import com.sysato.aquarium2.widget.ClearEditTextView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddControllerNameActivity extends BaseActivity<AddDevicePresenter> implements AddDeviceContract.View, TextWatcher {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.et_add)
    ClearEditTextView et_add;


    /**
     * True after setup, and cleared on the hand-off to AddDeviceNewActivity or once the success
     * screen opens, so that screen opens at most once.
     */
    private boolean isNext;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_controller_name;
    }

    @Override
    protected void initEventAndData() {
        initEvents();
    }

    protected void initEvents() {
        tv_title.setText(getString(R.string.add_contrl));
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(getString(R.string.next));

        et_add.addTextChangedListener(this);
        isNext = true;
    }


    @OnClick({R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // Tapping Next with an empty name does nothing.
                if (TextUtils.isEmpty(et_add.getText())) {
                    return;
                }

                AppConstants.SCENES_NAME = et_add.getText().toString();
                AppConstants.DEVICE_NAME = et_add.getText().toString();

                String scan_result = getIntent().getStringExtra("scan_result");
                // The part after the first "@@" is split on "&", and each field loses its first
                // and last character. For example, "x@@[A1]&[2]&[tk]" gives ctrID "A1", type 2 and
                // token "tk".
                if (scan_result != null && scan_result.split("@@").length > 1) {
                    try {
                        String[] result = scan_result.split("@@")[1].split("&");
                        JSONObject json = new JSONObject();
                        json.put("ctrID", result[0].substring(1, result[0].length() - 1));
                        // The type is also kept globally as ROLE_TYPE. Fewer than three fields or
                        // a non-numeric type throw here and are caught below.
                        AppConstants.ROLE_TYPE = Integer.parseInt(result[1].substring(1, result[1].length() - 1));
                        json.put("type", Integer.parseInt(result[1].substring(1, result[1].length() - 1)));
                        json.put("token", result[2].substring(1, result[2].length() - 1));
                        json.put("ctrNick", AppConstants.SCENES_NAME);
                        mPresenter.maintContrl(json.toString());
                    } catch (JSONException | IndexOutOfBoundsException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Clearing isNext means a later toNextActivity call only closes this screen.
                    isNext = false;
                    // The "addCtrl" extra is copied into a static flag on XMPPService, which
                    // onDestroy resets.
                    XMPPService.addCtrl = getIntent().getBooleanExtra("addCtrl", false);
                    startActivityForResult(new Intent(this, AddDeviceNewActivity.class)
                            .putExtra("scan_result", scan_result), 215);
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Next is highlighted only while the field holds text.
        if (s.length() > 0) {
            tv_right.setTextColor(getResources().getColor(R.color.emphasize_function));
        } else {
            tv_right.setTextColor(getResources().getColor(R.color.right_txt));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 215 is the AddDeviceNewActivity hand-off; its success closes this screen
        // with RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 215) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showCircleProgress(int type, int time) {
        // Shows a progress dialog of the given type and schedules its dismissal after the given
        // time.
        showProgressDialog(this, type);
        dismissDelayDialog(time);
    }

    @Override
    public void refreshDeviceList(List<SupportDeviceBean.DetailBean.DevicesBean> mList) {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void toNextActivity() {
        // On success the progress dialog is closed and the success screen opens only while isNext
        // is set. This screen always closes with RESULT_OK.
        dismissProgress();
        if (isNext) {
            startActivity(new Intent(this, DeviceAddSuccessActivity.class).putExtra("deviceType", false));
            isNext = false;
        }

        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public int getSceneType() {
        return AppConstants.SCENES_TYPE;
    }

    @Override
    public String getSceneNick() {
        return AppConstants.SCENES_NAME;
    }

    @Override
    public void contrFail(String errorCode) {
        // The error code goes to AddControllerFailActivity, which picks the message, and this
        // screen closes with RESULT_OK.
        startActivity(new Intent(this, AddControllerFailActivity.class).putExtra("state", errorCode));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showDialog(String title, String msg, int... state) {

    }


    @Override
    protected void onDestroy() {
        // Both flags are reset however the screen is left.
        super.onDestroy();
        MyApplication.getInstance().isAddAct = false;
        XMPPService.addCtrl = false;
    }
}
