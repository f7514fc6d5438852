/*
 * Settings screen for one device, identified by the "name" intent extra. It shows the note name
 * and a shortened serial number, then asks the presenter for version and unit data. Presenter
 * callbacks fill the version fields and texts, and the firmware-update dialog later reads both the
 * stored fields and the displayed update text. Its actions are renaming the device, unbinding it
 * after confirmation, opening version info, opening the feed-mode screen and starting a firmware
 * update. The feed-mode screen's result, with request code 293, updates the feed mode text.
 */
package com.sysato.aquarium2.ui.equipment.voltage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.voltage.VoltageSetContract;
import com.sysato.aquarium2.presenter.equipment.voltage.VoltageSetPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.equipment.DeviceVerInfoActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class VoltageSetActivity extends BaseActivity<VoltageSetPresenter> implements VoltageSetContract.View {

    /**
     * name is the device key passed to every presenter call and child screen; the four version
     * strings stay null until setVer stores them.
     */
    String name, nick, oldsver, newsver, hardver;
    String info;
    @BindView(R.id.current_version_txt)
    TextView currentVerTxt;

    @BindView(R.id.remark_layout)
    LinearLayout remarkLayout;
    @BindView(R.id.remark_info_txt)
    TextView remarkTxt;
    @BindView(R.id.program_update_layout)
    LinearLayout programUpdateLayout;
    @BindView(R.id.program_update_txt)
    TextView programUpdateTxt;
    @BindView(R.id.version_introduction_layout)
    LinearLayout verIntroductLayou;
    @BindView(R.id.feedmode_layout)
    LinearLayout feedModeLayout;
    @BindView(R.id.feedmode_txt)
    TextView feedModeTxt;
    @BindView(R.id.unbind_btn)
    TextView unBindBtn;
    @BindView(R.id.serial_number_txt)
    TextView snTxt;
    /**
     * Taken from the "name_list" extra with an unchecked cast and handed unchanged to the feed
     * screen.
     */
    List<Map<String,String>> mapList=null;


    @Override
    protected int getLayout() {
        return R.layout.view_voltage_set_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showCircleProgress(int type, int time) {
        // Shows the progress dialog and also schedules its dismissal after the given time, so it
        // closes even if dismissProgress is never called.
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
    protected void initEventAndData() {
        // Extras are read first because name is used right below; name.contains runs without a
        // null check, so the caller must supply "name".
        nick = getIntent().getStringExtra("nick");
        name = getIntent().getStringExtra("name");
        initMainToolBar(getString(R.string.set));
        mapList= (List<Map<String, String>>) getIntent().getSerializableExtra("name_list");
        remarkTxt.setText(nick);
        // 序列号只显示名称的前三段
        if(name.contains(".")){
            // Splits on a literal dot, so "AB.12.X9.7" has four parts and is shown as "AB.12.X9",
            // while "AB.12" (two parts) and names without dots are shown unchanged.
            if(name.split("\\.").length>2){
                String s_n="";
                for (int i = 0; i < 3; i++) {
                    // The third segment gets no trailing dot, which keeps the result from ending
                    // in ".".
                    if(i==2){
                        s_n += name.split("\\.")[i];
                    }else {
                        s_n+=name.split("\\.")[i] +".";
                    }
                }
                snTxt.setText(s_n);
            }else {
                snTxt.setText(name);
            }
        }else {
            snTxt.setText(name);
        }
        // Both presenter requests use the full name, not the shortened serial shown on screen.
        mPresenter.searchVer(name);
        mPresenter.searchUnit(name, 0, 0);
    }

    /**
     * One handler serves five views and branches on the clicked view's id.
     */
    @OnClick({R.id.feedmode_layout, R.id.remark_layout, R.id.version_introduction_layout, R.id.program_update_layout, R.id.unbind_btn})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.feedmode_layout://喂食模式设置
            {
                Intent intent = new Intent(this, VoltageFeedActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("name_list", (Serializable) mapList);
                // Request code 293 must match the check in onActivityResult, or the returned
                // switch state is ignored.
                startActivityForResult(intent, 293);
            }
            break;
            case R.id.remark_layout://备注名
            {
                // Input is trimmed, then rejected if empty, if it is one character long, or if
                // AppUtils.getWordCount gives more than 20; each rejection shows a toast and
                // leaves the dialog open. Only valid input updates the label and nick, goes to the
                // presenter and closes the dialog.
                RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext);
                rxDialogEditSureCancel.setTitle(getString(R.string.modify_the_note_name));//备注名
                rxDialogEditSureCancel.getEditText().setText(nick);
                rxDialogEditSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        String s = rxDialogEditSureCancel.getEditText().getText().toString().trim();
                        if(TextUtils.isEmpty(s))
                        {
                            ToastUtil.show(getString(R.string.input_content_is_null));//输入内容为空
                        }else if (s.length()==1){
                            ToastUtil.show(getString(R.string.name_is_too_short));//名称太短
                        }else if (AppUtils.getWordCount(s)>20){
                            ToastUtil.show(getString(R.string.nick_length_large_then_20));//名称的长度不能大于20
                        }else {
                            remarkTxt.setText(s);
                            nick = s;
                            mPresenter.setNick(name, s);
                            rxDialogEditSureCancel.dismiss();
                        }
                    }
                });
                rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogEditSureCancel.dismiss();
                    }
                });
                // Calls showKey with the context before showing the dialog.
                rxDialogEditSureCancel.showKey(mContext);
                rxDialogEditSureCancel.show();
            }
            break;
            case R.id.unbind_btn://解绑设备
            {
                RxDialogSureCancel rxDialogSureCancel=new RxDialogSureCancel(mContext);
                rxDialogSureCancel.setContent(getString(R.string.unbind_device_hint));
                rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSureCancel.dismiss();
                    }
                });
                rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete request is sent and the dialog closed at once; this code does
                        // not wait for a result.
                        mPresenter.deleteDevice(name);
                        rxDialogSureCancel.dismiss();
                    }
                });
                rxDialogSureCancel.show();
            }
            break;
            case R.id.version_introduction_layout://版本介绍
            {
                Intent intent = new Intent(mActivity, DeviceVerInfoActivity.class);
                intent.putExtra("name", name);
                // The type value 10 is passed as-is to DeviceVerInfoActivity.
                intent.putExtra("type", 10);
                startActivity(intent);
            }
            break;
            case R.id.program_update_layout://固件升级
            {
                // Whether an update exists is read back from the displayed text: setVer and
                // setNewVer set it to the no_update string when nothing newer is known, and in
                // that case only a toast is shown.
                if(programUpdateTxt.getText().toString().equals(getString(R.string.no_update))) {
                    //已经是最新版本
                    ToastUtil.show(getString(R.string.current_ver_is_latest_ver));
                    return ;
                }
                RxDialogSureCancel rxDialogSure = new RxDialogSureCancel(mContext);
                // For a Chinese locale the new version is added straight to the title; for other
                // languages it goes on a new line.
                if(AppUtils.getCurrentLanguage().contains("zh")){
                    rxDialogSure.setTitle(getString(R.string.voltage_version_update)+programUpdateTxt.getText());//语言为中文
                }else {
                    rxDialogSure.setTitle(getString(R.string.voltage_version_update)+"\n"+programUpdateTxt.getText());//语言不为中文
                }
                // info comes from setVer; if setVer has not run yet, the dialog content is null.
                rxDialogSure.setContent(info);
                rxDialogSure.setCancel(getString(R.string.not_updated_yet));//暂未更新
                rxDialogSure.setSure(getString(R.string.update_now));//立即更新
                rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the hardware and new version that setVer stored, so the update
                        // relies on setVer having run first.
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
            }
            break;
        }
    }

    @Override
    public void setVer(String newsver, String oldsver, String hardver, String info) {
        this.newsver = newsver;
        this.oldsver = oldsver;
        this.hardver = hardver;
        this.info = info;
        currentVerTxt.setText(getString(R.string.current_version_) + oldsver);
        if (AppUtils.compareVersion(newsver, oldsver) == 1) {
            programUpdateTxt.setTextColor(Color.RED);
            programUpdateTxt.setText(newsver);
        } else {
            programUpdateTxt.setTextColor(Color.parseColor("#b2b2b2"));
            programUpdateTxt.setText(getString(R.string.no_update));
        }
    }

    @Override
    public void backView() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void setNewVer() {
        programUpdateTxt.setText(newsver);
        programUpdateTxt.setText(getString(R.string.no_update));
        currentVerTxt.setText(getString(R.string.current_version_) + newsver);
        programUpdateTxt.setTextColor(Color.parseColor("#b2b2b2"));
    }

    @Override
    public void refreshSwitchState(int state) {
        if(state==0){
            feedModeTxt.setText(getString(R.string.close));//关闭
        }else {
            feedModeTxt.setText(getString(R.string.open));//打开
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (293 == requestCode&&data!=null) {
                int switchState=data.getIntExtra("switchState",0);
                if(switchState==0){
                    feedModeTxt.setText(getString(R.string.close));//关闭
                }else {
                    feedModeTxt.setText(getString(R.string.open));//打开
                }
            }
        }
    }

}
