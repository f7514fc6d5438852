/*
 * Settings screen for one change-water device, opened with the device name, nickname and four
 * timing values as intent extras. At start it shows the name and nickname and asks the presenter
 * for version data. The presenter answers through refreshView, which stores the versions that the
 * update dialog later sends back to it. Click handles the version info, update, nickname, unbind
 * and timeout rows, but only while the network is connected. The timeout screen's result replaces
 * the stored timings, and backView or the back key finish with RESULT_OK for the caller.
 */
package com.sysato.aquarium2.ui.equipment.changewater.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.changewater.ChangeWaterSetContract;
import com.sysato.aquarium2.presenter.equipment.changewater.ChangeWaterSetPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.equipment.DeviceVerInfoActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;

public class ChangeWaterSetActivity extends BaseActivity<ChangeWaterSetPresenter> implements ChangeWaterSetContract.View {
    @BindView(R.id.serial_number_txt)
    TextView snTxt;
    @BindView(R.id.current_version_txt)
    TextView currVerTxt;
    @BindView(R.id.program_update_txt)
    TextView updateTxt;
    @BindView(R.id.remark_info_txt)
    TextView remarkTxt;
    @BindView(R.id.timeout_txt)
    TextView timeoutTxt;
    @BindView(R.id.deviceImg)
    ImageView deviceImg;

    String sn;
    /**
     * Version strings and update notes filled in by refreshView; the update dialog reads newsver,
     * hardver and info, so they are null until the presenter has answered.
     */
    String newsver;
    String oldsver;
    String hardver;
    String info;
    String name;
    String nick;

    /**
     * Fresh- and salt-water delay and timeout values. They are read from the launching intent,
     * passed on to ChangeWaterTimeoutActivity, and replaced by that screen's result; a missing
     * extra counts as 0.
     */
    int freshDelay;
    int freshTimeout;
    int saltDelay;
    int saltTimeout;
    @BindView(R.id.remark_layout)
    LinearLayout remarkLayout;
    @BindView(R.id.program_update_layout)
    LinearLayout programUpdateLayout;
    @BindView(R.id.version_introduction_layout)
    LinearLayout verIntroLayout;
    @BindView(R.id.timeout_layout)
    LinearLayout timeoutLayout;

    @Override
    public void showCircleProgress(int type, int time) {
        showProgressDialog(this,type);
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

    /**
     * Requires the "name" extra: a missing one makes name null, and name.contains then throws. A
     * name with at least three dot-separated parts is shown cut to its first three parts, so
     * "a.b.c.d" displays as "a.b.c". A name like "a.b", which splits into only two parts, is shown
     * in full.
     */
    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.settings));

        freshDelay = getIntent().getIntExtra("freshDelay",0);
        freshTimeout = getIntent().getIntExtra("freshTimeout",0);
        saltDelay = getIntent().getIntExtra("saltDelay",0);
        saltTimeout = getIntent().getIntExtra("saltTimeout",0);

        name = getIntent().getStringExtra("name");
        if (name.contains(".")&&name.split("\\.").length>2){
            String str ="";
            for (int i = 0;i<3;i++){
                if (i == 2){
                    str +=name.split("\\.")[i];
                }else{
                    str+=name.split("\\.")[i]+".";
                }
            }
            snTxt.setText(str);
        }else {
            snTxt.setText(name);
        }
        nick = getIntent().getStringExtra("nick");
        remarkTxt.setText(nick);
        // The lookup uses the full name, not the shortened text shown; its answer arrives later
        // through refreshView.
        mPresenter.searchVer(name);
    }

    @OnClick({R.id.program_update_layout, R.id.remark_layout,R.id.timeout_layout,R.id.version_introduction_layout,R.id.unbind_btn})
    public void Click(View v) {
        if (!SystemUtil.isNetworkConnected()){
            ToastUtil.show(getString(R.string.net_is_disconnected));
            return;
        }
        switch (v.getId()){
            case R.id.version_introduction_layout:
                Intent intent = new Intent(mActivity, DeviceVerInfoActivity.class);
                intent.putExtra("name",name);
                // Opens the version info screen for this device and passes the value 8 as its
                // "type" extra.
                intent.putExtra("type",8);
                startActivity(intent);
                break;
            case R.id.program_update_layout:
                // Decides whether an update exists by comparing the displayed label with the
                // no_update string. This works because refreshView and updateSuccess write exactly
                // that string when nothing newer is available.
                if (updateTxt.getText().toString().equals(getString(R.string.no_update))){
                    ToastUtil.show(getString(R.string.current_ver_is_latest_ver));
                    return;
                }
                //Version Update Prompt
                final RxDialogSureCancel rxDialogSure = new RxDialogSureCancel(mContext);
                rxDialogSure.setTitle(getString(R.string.sensor_version_update)+newsver);
                rxDialogSure.setContent(info);
                rxDialogSure.setCancel(getString(R.string.not_updated_yet));
                rxDialogSure.setSure(getString(R.string.update_now));
                rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.updateVersion(name,hardver,newsver);
                        rxDialogSure.cancel();

                    }
                });
                rxDialogSure.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSure.cancel();

                    }
                });
                rxDialogSure.show();
                break;
            case R.id.remark_layout:
                final RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext);
                rxDialogEditSureCancel.setTitle(getString(R.string.modify_the_note_name));
                rxDialogEditSureCancel.getEditText().setText(nick);
                rxDialogEditSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A nickname is accepted only if it is non-empty after trimming, longer
                        // than one character, and has a word count of at most 20 by
                        // AppUtils.getWordCount. For example, "x" is rejected as too short, while
                        // "ab" passes. The label is updated locally before the presenter call,
                        // whatever that call's outcome.
                        String text = rxDialogEditSureCancel.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(text)){
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;
                        }
                        if (text.length() == 1){
                            ToastUtil.show(getString(R.string.name_is_too_short));
                            return;
                        }
                        if (AppUtils.getWordCount(text)>20){
                            ToastUtil.show(getString(R.string.nick_length_large_then_20));
                            return;
                        }
                        remarkTxt.setText(text);

                        mPresenter.setNick(name,text);
                        rxDialogEditSureCancel.dismiss();
                    }
                });
                rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogEditSureCancel.dismiss();
                    }
                });
                rxDialogEditSureCancel.show();
                break;
            case R.id.unbind_btn:
                final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
                rxDialogSureCancel.setContent(getString(R.string.unbind_change_water_title));
                rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSureCancel.dismiss();
                    }
                });
                rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks the presenter to remove this device; the dialog closes right away
                        // and does not wait for the result.
                        mPresenter.deleteSensorUnit(name);
                        rxDialogSureCancel.dismiss();
                    }
                });
                rxDialogSureCancel.show();
                break;
            case R.id.timeout_layout:

                Intent intent1 = new Intent(this,ChangeWaterTimeoutActivity.class);
                intent1.putExtra("name",name);
                intent1.putExtra("freshDelay",freshDelay);
                intent1.putExtra("freshTimeout",freshTimeout);
                intent1.putExtra("saltDelay",saltDelay);
                intent1.putExtra("saltTimeout",saltTimeout);
                // Request code 275 is the only one handled in onActivityResult, so it must stay
                // the same in both places.
                startActivityForResult(intent1,275);
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        setResult(RESULT_OK);
        super.onBackPressedSupport();
    }

    @Override
    public void refreshView(String userID, String hardVer, String newVer, String oldVer, String info) {
        this.newsver = newVer;
        this.oldsver=oldVer;
        this.hardver = hardVer;
        this.info = info;
        this.currVerTxt.setText(getString(R.string.current_version_)+oldsver);
        if (AppUtils.verfyVer(newVer,oldVer)){
            updateTxt.setTextColor(0xffff0000);
            updateTxt.setText(newVer);
        }else{
            updateTxt.setTextColor(Color.parseColor("#b2b2b2"));
            updateTxt.setText(getString(R.string.no_update));
        }
    }

    @Override
    public void updateSuccess() {
        updateTxt.setTextColor(Color.parseColor("#b2b2b2"));
        updateTxt.setText(getString(R.string.no_update));
        currVerTxt.setText(getString(R.string.current_version_)+newsver);

    }

    @Override
    public void backView() {
        Intent intent = new Intent();
        intent.putExtra("name", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 275:
                    if (data!=null){
                        freshTimeout = data.getIntExtra("freshTimeout",0);
                        freshDelay = data.getIntExtra("freshDelay",0);
                        saltTimeout = data.getIntExtra("saltTimeout",0);
                        saltDelay = data.getIntExtra("saltDelay",0);
                    }
                    break;
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.view_change_water_set_activity;
    }
}
