/*
 * Shows a monitor device's detail screen and offers actions on it: set the screen title, unbind,
 * view version notes, set Wi-Fi, update the program, sync the clock, pick the audio output and
 * upload logs. initEventAndData fills the serial and remark from the controller ID and the "nick"
 * extra, greys out the actions when the monitor is offline, then asks the presenter for monitor
 * info. The presenter answers through the contract callbacks refreshVersion, setAudio, setNewVer
 * and backView. Click gates every action on network connectivity, and the device-side actions also
 * on AppUtils.isOnlineMonitor. refreshVersion stores the version fields that monitorUpdate and
 * setNewVer read later.
 */
package com.sysato.aquarium2.ui.equipment.monitor.activity;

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
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.monitor.MonitorDetailContract;
import com.sysato.aquarium2.presenter.equipment.monitor.MonitorDetailPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.rxtools.dialogs.WifiSetDialog;
import com.sysato.aquarium2.ui.equipment.DeviceVerInfoActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MonitorDetailActivity extends BaseActivity<MonitorDetailPresenter> implements MonitorDetailContract.View {


    @BindView(R.id.current_version_txt)
    TextView currentVerTxt;
    @BindView(R.id.program_update_txt)
    TextView programUpdateTxt;


    @BindView(R.id.version_introduction_layout)
    LinearLayout verIntroductLayout;
    @BindView(R.id.wifi_set_layout)
    LinearLayout wifiSetLayout;

    @BindView(R.id.program_update_layout)
    LinearLayout programUpdateLayout;

    @BindView(R.id.time_synch_layout)
    LinearLayout timeSynchLayout;
    @BindView(R.id.sn_layout)
    LinearLayout snLayout;
    @BindView(R.id.audio_out_layout)
    LinearLayout audiooutLayout;
    @BindView(R.id.log_upload_layout)
    LinearLayout logUploadLayout;
    @BindView(R.id.screen_title_layout)
    LinearLayout screentitleLayout;
    @BindView(R.id.remark_layout)
    LinearLayout remarkLayout;
    @BindView(R.id.update_program)
    TextView updateProgram;
    @BindView(R.id.time_synch)
    TextView timeSynch;
    @BindView(R.id.wifi_set)
    TextView wifiSet;
    @BindView(R.id.audio_out)
    TextView audioOut;
    @BindView(R.id.log_out)
    TextView logOut;
    @BindView(R.id.serial_number_txt)
    TextView snTxt;
    @BindView(R.id.screen_title_txt)
    TextView screenTitleTtx;
    @BindView(R.id.remark_info_txt)
    TextView remarkInfoTxt;
    @BindView(R.id.audio_out_txt)
    TextView audioOutTxt;
    @BindView(R.id.unbind_btn)
    TextView btnUnbind;
    @BindView(R.id.monitorImg)
    ImageView monitorImg;

    /**
     * Controller ID read from AppUtils at start-up, used to fill the serial number row.
     */
    String name;
    String nickname;


    @Override
    public void showCircleProgress(int type, int time) {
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
    protected int getLayout() {
        return R.layout.view_monitor_detail_activity;
    }

    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.smart_monintor));
        nickname = getIntent().getStringExtra("nick");
        remarkInfoTxt.setText(nickname);
        name = AppUtils.getControllerID();
        // If the ID contains a "d" anywhere, its first character is dropped, so "d1234" shows as
        // "1234".
        if (!name.contains("d")) {
            snTxt.setText(name);
        } else {
            snTxt.setText(name.substring(1, name.length()));
        }
        // Online colours the action labels dark grey; offline colours them light grey and replaces
        // the version text with a disconnected message. The clicks themselves are still gated
        // separately in Click.
        if (AppUtils.isOnlineMonitor()) {
            monitorImg.setBackgroundResource(R.mipmap.monitor_online);
            updateProgram.setTextColor(Color.parseColor("#555555"));
            timeSynch.setTextColor(Color.parseColor("#555555"));
            wifiSet.setTextColor(Color.parseColor("#555555"));
            audioOut.setTextColor(Color.parseColor("#555555"));
            logOut.setTextColor(Color.parseColor("#555555"));


        } else {
            ToastUtil.show(MyApplication.getInstance().getString(R.string.monitor_is_offline));
            monitorImg.setBackgroundResource(R.mipmap.monitor_offline);
            currentVerTxt.setText(getString(R.string.monitor_is_disconnect));
            updateProgram.setTextColor(Color.parseColor("#b2b2b2"));
            timeSynch.setTextColor(Color.parseColor("#b2b2b2"));
            wifiSet.setTextColor(Color.parseColor("#b2b2b2"));
            audioOut.setTextColor(Color.parseColor("#b2b2b2"));
            logOut.setTextColor(Color.parseColor("#b2b2b2"));
        }
        // Runs last, so the views it refreshes are already filled in.
        mPresenter.queryMonitorInfo();
    }

    @OnClick({R.id.version_introduction_layout, R.id.sn_layout,
            R.id.wifi_set_layout,
            R.id.program_update_layout, R.id.audio_out_layout,
            R.id.time_synch_layout, R.id.unbind_btn, R.id.log_upload_layout,
            R.id.screen_title_layout,
            R.id.remark_layout})
    public void Click(View view) {
        // This single network check covers every branch of the switch, including actions that only
        // open a dialog.
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.show(getString(R.string.net_is_disconnected));
            return;
        }
        switch (view.getId()) {
            case R.id.screen_title_layout:
                final RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext);
                rxDialogEditSureCancel.setTitle(getString(R.string.set_screen_title));
                rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rxDialogEditSureCancel.dismiss();
                    }
                });
                rxDialogEditSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        String txt = rxDialogEditSureCancel.getEditText().getText().toString();
                        // An empty title is refused, and the dialog stays open so the user can
                        // type one.
                        if (TextUtils.isEmpty(txt)) {
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;
                        }
                        mPresenter.setDisplayTitle(txt);
                        rxDialogEditSureCancel.dismiss();
                    }
                });
                rxDialogEditSureCancel.show();
                break;


            case R.id.unbind_btn:
                final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
                rxDialogSureCancel.setTitle(getString(R.string.unbind_monitor_title));
                rxDialogSureCancel.setContent(getString(R.string.unbind_monitor_content));
                rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSureCancel.dismiss();
                    }
                });
                rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On success the presenter is expected to call backView, which closes this
                        // screen with RESULT_OK.
                        mPresenter.unBInd();
                        rxDialogSureCancel.dismiss();
                    }
                });
                rxDialogSureCancel.show();
                break;
            case R.id.version_introduction_layout:
                Intent intent = new Intent(mActivity, DeviceVerInfoActivity.class);
                intent.putExtra("name", AppUtils.getControllerID());
                // Type 0 is passed to DeviceVerInfoActivity together with the controller ID.
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.wifi_set_layout:
                if (AppUtils.isOnlineMonitor()) {
                    String sSid = AppUtils.getSSid();
                    // The SSID may come wrapped in quotes, so all quote characters are removed;
                    // "\"HomeNet\"" becomes HomeNet. The result is stored in the field that the
                    // sure listener reads.
                    if (sSid.contains("\"")) {
                        this.ssid = sSid.replace("\"", "");
                    } else {
                        this.ssid = sSid;
                    }
                    final WifiSetDialog wifiSetDialog = new WifiSetDialog(mContext);
                    wifiSetDialog.setTitle(getString(R.string.monitor_wifi_connect));
                    wifiSetDialog.getEditWifiText().setText(this.ssid);
                    // An input type of 0 is InputType.TYPE_NULL, so the SSID is shown but cannot
                    // be typed over with the keyboard.
                    wifiSetDialog.getEditWifiText().setInputType(0);
                    wifiSetDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            wifiSetDialog.cancel();
                        }
                    });
                    wifiSetDialog.getSureView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(wifiSetDialog.getEditPwdText().getText().toString().trim())) {
                                ToastUtil.show(getString(R.string.input_pwd_is_null));
                                return;
                            }
                            mPresenter.setWifi(ssid, wifiSetDialog.getEditPwdText().getText().toString().trim());
                            // The progress dialog closes on its own after 5000 ms whether or not
                            // the device answers.
                            showCircleProgress(8, 5 * 1000);
                            wifiSetDialog.cancel();
                        }
                    });
                    wifiSetDialog.show();
                } else {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.monitor_is_offline));
                }

                break;
            case R.id.program_update_layout:
                if (AppUtils.isOnlineMonitor()) {
                    // This relies on refreshVersion having set the label; the label is compared
                    // with the no_update string to decide that nothing newer exists.
                    if (programUpdateTxt.getText().toString().equals(getString(R.string.no_update))) {
                        ToastUtil.show(getString(R.string.current_ver_is_latest_ver));
                        return;
                    }
                    monitorUpdate();
                } else {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.monitor_is_offline));
                }
                break;

            case R.id.time_synch_layout:
                if (AppUtils.isOnlineMonitor()) {
                    // The time string is split on the space, then on "-" for the date parts and on
                    // ":" for the time parts. "yyyy-MM-dd HH:mm:ss" therefore yields year, month,
                    // day, hours, minutes and seconds as separate strings.
                    String currentTime = AppUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
                    String week = simpleDateFormat.format(date);
                    String year = currentTime.split(" ")[0].split("-")[0];
                    String month = currentTime.split(" ")[0].split("-")[1];
                    String day = currentTime.split(" ")[0].split("-")[2];
                    String hours = currentTime.split(" ")[1].split(":")[0];
                    String min = currentTime.split(" ")[1].split(":")[1];
                    String senconds = currentTime.split(" ")[1].split(":")[2];
                    // The weekday sent to the device comes from AppUtils.getWeekOfDate, not from
                    // the formatted week string above.
                    String getw = AppUtils.getWeekOfDate(date);
                    mPresenter.synchTime(year, month, day, hours, min, senconds, getw);
                    showCircleProgress(11, 2 * 1000);
                } else {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.monitor_is_offline));
                }

                break;

            case R.id.audio_out_layout:
                if (AppUtils.isOnlineMonitor()) {
                    final List<String> mList = new ArrayList<>();
                    mList.add("Audio/Video");
                    mList.add("HDMI");
                    OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // options1 is the zero-based index into mList: 0 is Audio/Video and 1
                            // is HDMI. That index is shown in the label and passed straight to the
                            // presenter.
                            audioOutTxt.setText(mList.get(options1));
                            mPresenter.setAudio(options1);
                        }
                    }).setCancelText(getString(R.string.cancel))
                            .setSubmitText(getString(R.string.sure))
                            .setContentTextSize(20)
                            .setSubCalSize(17)
                            .setOutSideCancelable(true)
                            .setSubmitColor(Color.parseColor("#00aeff"))
                            .setCancelColor(Color.parseColor("#00aeff"))
                            .setTitleBgColor(Color.WHITE)
                            .setTextColorCenter(Color.parseColor("#333333"))
                            .build();
                    pvOptions.setPicker(mList);
                    pvOptions.show();
                } else {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.monitor_is_offline));
                }

                break;
            case R.id.log_upload_layout:
                if (AppUtils.isOnlineMonitor()) {
                    mPresenter.uploadLog(2, 0, 0, 0);
                } else {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.monitor_is_offline));
                }
                break;

        }
    }
 /**
  * Quote-stripped SSID from the last Wi-Fi dialog, read by the sure listener when it is clicked.
  */
 String ssid;


    @Override
    public void refreshVersion(int state, String newsver, String oldsver,
                               String hardver, String info) {
        newver = newsver;
        oldver = oldsver;
        updateInfo = info;
        hardVer = hardver;
        currentVerTxt.setText(getString(R.string.current_version_) + oldsver);
        int stage = AppUtils.compareVersion(newsver, oldsver);
        if (stage == 1) {
            programUpdateTxt.setTextColor(Color.RED);
            programUpdateTxt.setText(newsver);
            monitorUpdate();
        } else {
            programUpdateTxt.setTextColor(Color.parseColor("#b2b2b2"));
            programUpdateTxt.setText(getString(R.string.no_update));
        }

    }

    @Override
    public void setAudio(int mode) {
        // Only modes 1 and 2 change the label; any other mode leaves the previous text unchanged.
        if (mode == 1) {
            audioOutTxt.setText("Audio/Video");
        } else if (mode == 2) {
            audioOutTxt.setText("HDMI");
        }
    }


    /**
     * Builds the update prompt from newver, updateInfo and hardVer, so it depends on
     * refreshVersion having stored them. Confirming sends the controller ID, hardware version and
     * new version to the presenter.
     */
    private void monitorUpdate() {
        final RxDialogSureCancel rxDialogSure = new RxDialogSureCancel(mContext);
        rxDialogSure.setTitle(getString(R.string.monitor_version_update) + newver);
        rxDialogSure.setContent(updateInfo);
        rxDialogSure.setCancel(getString(R.string.not_updated_yet));
        rxDialogSure.setSure(getString(R.string.update_now));
        rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.updateVersion(AppUtils.getControllerID(), hardVer, newver);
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

    @Override
    public void setNewVer() {
        programUpdateTxt.setText(getString(R.string.no_update));
        currentVerTxt.setText(getString(R.string.current_version_) + newver);
        programUpdateTxt.setTextColor(Color.parseColor("#b2b2b2"));
    }

    @Override
    public void setWIFISSID(String ssid) {

    }

    @Override
    public void backView() {
        setResult(RESULT_OK);
        finish();

    }

    /**
     * Set only by refreshVersion; each one stays null until the presenter first reports versions.
     */
    String newver;
    String oldver;
    String updateInfo;
    String hardVer;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
