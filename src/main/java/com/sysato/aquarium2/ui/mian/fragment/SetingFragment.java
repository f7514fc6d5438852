/*
 * Drives the settings screen for the monitor whose ID AppUtils.getControllerID returns. On setup
 * it copies the nickname from the matching entry in the application's monitor list and shows the
 * serial. It sets label colours by online state, then asks the presenter for monitor info. The
 * presenter answers through the view callbacks (refreshVersion, setAudio, setWIFISSID, setNewVer,
 * backView), which fill the fields that later clicks read. The upgrade path runs from
 * refreshVersion, which stores the version data, to monitorUpdate, which sends the command and
 * opens MonitorUpdateActivity with request code 292; onActivityResult then calls setNewVer.
 */
package com.sysato.aquarium2.ui.mian.fragment;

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
import com.sysato.aquarium2.base.BaseFragment;
import com.sysato.aquarium2.base.contract.equipment.monitor.MonitorDetailContract;
import com.sysato.aquarium2.model.bean.MonitorInfoBean;
import com.sysato.aquarium2.presenter.equipment.monitor.MonitorDetailPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.equipment.DeviceVerInfoActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.BusinessActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.ExternalScreenActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.MonitorUpdateActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.QRCodeActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.WIFISetActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The type argument fixes mPresenter as a MonitorDetailPresenter, which Dagger supplies when
 * initInject runs.
 */
public class SetingFragment extends BaseFragment<MonitorDetailPresenter> implements MonitorDetailContract.View {

    @BindView(R.id.current_version_txt)
    TextView currentVerTxt;//当前版本 新版本
    @BindView(R.id.program_update_layout)
    LinearLayout programUpdateLayout;//软件升级
    @BindView(R.id.serial_number_txt)
    TextView snTxt;//SN
    @BindView(R.id.version_introduction_layout)
    LinearLayout verIntroductLayout;
    @BindView(R.id.program_update_txt)
    TextView programUpdateTxt;//最新版本提示
    @BindView(R.id.remark_info_txt)
    TextView remarkInfoTxt;
    @BindView(R.id.sn_layout)
    LinearLayout snLayout;
    @BindView(R.id.remark_layout)
    LinearLayout remarkLayout;
    @BindView(R.id.log_out)
    TextView logOut;
    @BindView(R.id.monitorImg)
    ImageView monitorImg;
    @BindView(R.id.update_program)
    TextView updateProgram;
    @BindView(R.id.log_upload_layout)
    LinearLayout logUploadLayout;
    @BindView(R.id.unbind_btn)
    TextView btnUnbind;
    @BindView(R.id.time_synch_layout)
    LinearLayout timeSynchLayout;
    @BindView(R.id.wifi_set_layout)
    LinearLayout wifiSetLayout;
    @BindView(R.id.audio_out_layout)
    LinearLayout audiooutLayout;
    @BindView(R.id.time_synch)
    TextView timeSynch;
    @BindView(R.id.wifi_set)
    TextView wifiSet;
    @BindView(R.id.audio_out)
    TextView audioOut;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.line_maintain)
    LinearLayout line_maintain;
    @BindView(R.id.audio_out_txt)
    TextView audioOutTxt;
    /**
     * Holds the controller ID read in initEventAndData; it is used only to derive the serial
     * number text.
     */
    String name;
    /**
     * Holds the list entry whose monitor ID equals the controller ID, and stays null if no entry
     * matches. refreshVersion reads its role to decide whether the maintenance row is shown.
     */
    private MonitorInfoBean monitorInfo;
    /**
     * updateInfo, newver, oldver and hardVer are written only by refreshVersion. monitorUpdate and
     * setNewVer read them, so their content depends on the presenter having reported a version
     * first.
     */
    String updateInfo;
    String newver;
    String oldver;
    String hardVer;
    /**
     * Filled by setWIFISSID from the presenter and passed as the "ssid" extra to WIFISetActivity.
     * It stays null until that callback arrives.
     */
    String ssid;


    @Override
    protected void initInject() {
        // Injection must happen before initEventAndData, because that method calls
        // mPresenter.queryMonitorInfo.
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.set_fragment;
    }

    /**
     * 加载dialog
     *
     * @param type 11:时间同步
     */
    @Override
    public void showCircleProgress(int type, int time) {
        // Shows the dialog for the given type, then schedules its dismissal after the given delay.
        // The time sync click passes type 11 and 2000, so that dialog closes on the timer even if
        // dismissProgress is never called.
        showProgressDialog(mActivity, type);
        dismissDelayDialog(time);
    }

    /**
     * 隐藏加载dialog
     */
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
        tv_title.setText(getString(R.string.smart_monintor_set));
        iv_back.setVisibility(View.GONE);
        // The loop does not break, so if several entries share the controller ID the last one
        // wins. A blank name leaves both labels with their previous text.
        for (int i = 0; i < MyApplication.getMonitorInfoBeanList().size(); i++) {
            if (MyApplication.getMonitorInfoBeanList().get(i).getMoitorId().equals(AppUtils.getControllerID())) {
                monitorInfo = MyApplication.getMonitorInfoBeanList().get(i);
                if (!TextUtils.isEmpty(MyApplication.getMonitorInfoBeanList().get(i).getName())) {
                    remarkInfoTxt.setText(MyApplication.getMonitorInfoBeanList().get(i).getName());
                    tv_nick.setText(MyApplication.getMonitorInfoBeanList().get(i).getName());
                }
            }
        }
        //id转换
        name = AppUtils.getControllerID();
        // The serial drops only the first character when the ID contains a "d"; for example
        // "d1234" is shown as "1234".
        if (name.contains("d")) {
            snTxt.setText(name.substring(1));
        } else {
            snTxt.setText(name);
        }
        //根据在线/离线显示控制器图标
        if (AppUtils.isOnlineMonitor()) {
            monitorImg.setBackgroundResource(R.mipmap.monitor_online);
            updateProgram.setTextColor(Color.parseColor("#555555"));
            timeSynch.setTextColor(Color.parseColor("#555555"));
            wifiSet.setTextColor(Color.parseColor("#555555"));
            audioOut.setTextColor(Color.parseColor("#555555"));
            logOut.setTextColor(Color.parseColor("#555555"));
        } else {
            ToastUtil.show(mActivity.getString(R.string.monitor_is_offline));
            monitorImg.setBackgroundResource(R.mipmap.monitor_offline);
            currentVerTxt.setText(getString(R.string.monitor_is_disconnect));
            updateProgram.setTextColor(Color.parseColor("#b2b2b2"));
            timeSynch.setTextColor(Color.parseColor("#b2b2b2"));
            wifiSet.setTextColor(Color.parseColor("#b2b2b2"));
            audioOut.setTextColor(Color.parseColor("#b2b2b2"));
            logOut.setTextColor(Color.parseColor("#b2b2b2"));
        }
        // The query is sent last, so the presenter's callbacks find monitorInfo and the bound
        // views already set.
        mPresenter.queryMonitorInfo();
    }


    @OnClick({
            R.id.unbind_btn,//解除绑定
            R.id.time_synch_layout,//时间同步
            R.id.wifi_set_layout,//wifi设置
            R.id.program_update_layout,//软件升级
            R.id.log_upload_layout,//日志上传
            R.id.remark_layout,//备注
            R.id.audio_out_layout,//视频音频输出选择
            R.id.version_introduction_layout,//版本介绍
            R.id.sn_layout,
            R.id.line_screen,
            R.id.line_maintain,
            R.id.line_qr_code})
    public void Click(View view) {
        //判断网络连接
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.show(getString(R.string.net_is_disconnected));
            return;
        }
        switch (view.getId()) {
            case R.id.unbind_btn:
                // The unbind request goes to the presenter only after the user confirms; cancel
                // just closes the dialog.
                final RxDialogSureCancel rxDialogsure = new RxDialogSureCancel(mContext);
                rxDialogsure.setTitle(getString(R.string.unbind_monitor_title));
                rxDialogsure.setContent(getString(R.string.unbind_monitor_content));
                rxDialogsure.setSureColor(getResources().getColor(R.color.bg_F04844));
                rxDialogsure.setSure(getString(R.string.contrl_relieve));
                rxDialogsure.getCancelView().setOnClickListener(view1 -> rxDialogsure.dismiss());
                rxDialogsure.getSureView().setOnClickListener(view1 -> {
                    mPresenter.unBInd();
                    rxDialogsure.dismiss();
                });
                rxDialogsure.show();
                break;
            case R.id.time_synch_layout:
                //局域网
                if (AppUtils.isAccess()) {
                    return;
                }
                //1.判断在线离线
                if (AppUtils.isOnlineMonitor()) {
                    // The timestamp is split at the space, then at "-" and ":". The time part
                    // "14:07:09", for example, gives hour "14", minute "07" and second "09", all
                    // as zero-padded strings sent to the presenter.
                    String currentDate = AppUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date();
                    SimpleDateFormat format = new SimpleDateFormat("EEEE");
                    String week = format.format(date);
                    String year = currentDate.split(" ")[0].split("-")[0];
                    String month = currentDate.split(" ")[0].split("-")[1];
                    String day = currentDate.split(" ")[0].split("-")[2];
                    String hour = currentDate.split(" ")[1].split(":")[0];
                    String minute = currentDate.split(" ")[1].split(":")[1];
                    String second = currentDate.split(" ")[1].split(":")[2];
                    // The weekday value sent to the presenter comes from AppUtils.getWeekOfDate,
                    // not from the "EEEE" formatted string.
                    String weekCurrent = AppUtils.getWeekOfDate(date);
                    mPresenter.synchTime(year, month, day, hour, minute, second, weekCurrent);
                    // Type 11 is the time sync progress dialog, and it closes on the timer because
                    // no reply handling is wired here.
                    showCircleProgress(11, 2000);
                } else {
                    ToastUtil.show(mActivity.getString(R.string.monitor_is_offline));
                }
                break;
            case R.id.wifi_set_layout:
                //局域网
                if (AppUtils.isAccess()) {
                    return;
                }
                //1.判断在线离线
                if (AppUtils.isOnlineMonitor()) {
                    startActivity(new Intent(getActivity(), WIFISetActivity.class).putExtra("ssid", ssid));
                } else {
                    ToastUtil.show(mActivity.getString(R.string.monitor_is_offline));
                }
                break;
            case R.id.program_update_layout:
                //1.判断在线离线
                if (AppUtils.isOnlineMonitor()) {
                    // Whether an update exists is decided by comparing the label text with the
                    // no_update string. refreshVersion and setNewVer set that text, so the branch
                    // depends on those callbacks having run.
                    if (programUpdateTxt.getText().toString().equals(getString(R.string.no_update))) {
                        ToastUtil.show(getString(R.string.current_ver_is_latest_ver));
                    } else {
                        monitorUpdate();
                    }
                } else {
                    ToastUtil.show(mActivity.getString(R.string.monitor_is_offline));
                }

                break;
            case R.id.log_upload_layout:
                //1.判断在线离线
                if (AppUtils.isOnlineMonitor()) {
                    mPresenter.uploadLog(2, 0, 0, 0);
                } else {
                    ToastUtil.show(mActivity.getString(R.string.monitor_is_offline));
                }

                break;
            case R.id.remark_layout:
                //2.修改备注
                final RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mActivity);
                rxDialogEditSureCancel.setTitle(getString(R.string.set_contrl_nick));
                rxDialogEditSureCancel.setModify(false);
                rxDialogEditSureCancel.getCancelView().setOnClickListener(view1 -> rxDialogEditSureCancel.dismiss());
                rxDialogEditSureCancel.setClickListener(view12 -> {
                    // An empty entry keeps the dialog open and shows a toast.
                    if (TextUtils.isEmpty(rxDialogEditSureCancel.getEditText().getText().toString())) {
                        ToastUtil.show(getString(R.string.input_name_is_null));
                    } else {
                        // Both labels and the in-memory list entry change before the presenter
                        // call, so the new name is shown whatever the server replies. The loop
                        // stops at the first matching ID.
                        remarkInfoTxt.setText(rxDialogEditSureCancel.getEditText().getText().toString());
                        for (int i = 0; i < MyApplication.getMonitorInfoBeanList().size(); i++) {
                            if (MyApplication.getMonitorInfoBeanList().get(i).getMoitorId().equals(AppUtils.getControllerID())) {
                                MyApplication.getMonitorInfoBeanList().get(i).setName(rxDialogEditSureCancel.getEditText().getText().toString());
                                tv_nick.setText(MyApplication.getMonitorInfoBeanList().get(i).getName());
                                break;
                            }
                        }
                        mPresenter.setMonitorNick(rxDialogEditSureCancel.getEditText().getText().toString());
                        rxDialogEditSureCancel.dismiss();
                    }
                });
                rxDialogEditSureCancel.show();
                break;
            case R.id.audio_out_layout:
                //局域网
                if (AppUtils.isAccess()) {
                    return;
                }
                //1.判断在线离线
                if (AppUtils.isOnlineMonitor()) {
                    // The list order sets the picker index: 0 is "Audio/Video" and 1 is "HDMI".
                    // That index is passed unchanged to mPresenter.setAudio.
                    final List mList = new ArrayList<>();
                    mList.add("Audio/Video");
                    mList.add("HDMI");
                    OptionsPickerView pickerView = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // The label shows the chosen entry at once, before the presenter call.
                            audioOutTxt.setText((CharSequence) mList.get(options1));
                            mPresenter.setAudio(options1);
                        }
                    }).setCancelText(getString(R.string.cancel))
                            .setSubmitText(getString(R.string.sure))
                            .setContentTextSize(20)
                            .setSubCalSize(17)
                            .setOutSideCancelable(true)
                            .setSubmitColor(Color.parseColor("#00aeff"))
                            .setCancelColor(Color.parseColor("#00aeff"))
                            .setTitleBgColor(0xFFFFFFFF)
                            .setTextColorCenter(Color.parseColor("#333333"))
                            .build();
                    pickerView.setPicker(mList);
                    pickerView.show();
                } else {
                    ToastUtil.show(mActivity.getString(R.string.monitor_is_offline));
                }
                break;
            case R.id.version_introduction_layout:

                // The version info screen gets the controller ID as "name" and a fixed "type" of
                // 0.
                Intent intent = new Intent(mActivity, DeviceVerInfoActivity.class);
                intent.putExtra("name", AppUtils.getControllerID());
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.line_screen:
                startActivity(new Intent(getActivity(), ExternalScreenActivity.class));

                break;
            case R.id.line_maintain:
                startActivity(new Intent(getActivity(), BusinessActivity.class));


                break;
            case R.id.line_qr_code:
                // QRCodeActivity is opened with the boolean extra "state" set to true.
                startActivity(new Intent(mActivity, QRCodeActivity.class).putExtra("state", true));

                break;
            default:
                break;
        }
    }

    @Override
    public void refreshVersion(int state, String newsver, String oldsver, String hardver, String info) {
        newver = newsver;
        oldver = oldsver;
        updateInfo = info;
        hardVer = hardver;
        currentVerTxt.setText(getString(R.string.current_version_) + oldsver);
        if (AppUtils.compareVersion(newsver, oldsver) == 1) {
            //有更新
            programUpdateTxt.setTextColor(0xFFFF0000);
            programUpdateTxt.setText(newsver);
            //是否更新
            monitorUpdate();
        } else {
            //无需更新
            programUpdateTxt.setTextColor(Color.parseColor("#b2b2b2"));
            programUpdateTxt.setText(getString(R.string.no_update));
        }
        //监测器可维护账户
        if (monitorInfo.getRole() == null) {
            line_maintain.setVisibility(View.GONE);
        } else {
            if (!monitorInfo.getRole().equals("owner")) {
                line_maintain.setVisibility(View.GONE);
            } else {
                if (AppUtils.compareVersion(oldsver, "1.1.5.0") != 1) {
                    line_maintain.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setAudio(int mode) {
        if (mode == 1) {
            audioOutTxt.setText("Audio/Video");
        } else if (mode == 2) {
            audioOutTxt.setText("HDMI");
        }

    }

    /**
     * Builds the upgrade prompt from newver and updateInfo, so it needs refreshVersion to have run
     * first.
     */
    private void monitorUpdate() {
        final RxDialogSureCancel rxDialogsure = new RxDialogSureCancel(mContext);
        rxDialogsure.setTitle(getString(R.string.monitor_version_update) + newver);
        rxDialogsure.setContent(updateInfo);
        rxDialogsure.setCancel(getString(R.string.not_updated_yet));
        rxDialogsure.setSure(getString(R.string.update_now));
        rxDialogsure.getSureView().setOnClickListener(v -> {
            //发送升级命令
            mPresenter.updateVersion(AppUtils.getControllerID(), hardVer, newver);
            startActivityForResult(new Intent(getActivity(), MonitorUpdateActivity.class), 292);
            rxDialogsure.cancel();
        });
        rxDialogsure.getCancelView().setOnClickListener(v -> {
            rxDialogsure.cancel();
        });
        rxDialogsure.show();
    }

    @Override
    public void setNewVer() {
        programUpdateTxt.setText(getString(R.string.no_update));
        currentVerTxt.setText(getString(R.string.current_version_) + newver);
        programUpdateTxt.setTextColor(Color.parseColor("#b2b2b2"));
    }

    @Override
    public void backView() {
        // Finishes the whole hosting activity, not just this fragment.
        mActivity.finish();
    }

    @Override
    public void setWIFISSID(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of -1 is Activity.RESULT_OK. Only an OK result for request 292 updates the
        // version labels; any other result leaves them as they were.
        if (resultCode == -1 && requestCode == 292) {
            //升级完成
            setNewVer();
        }
    }

}
