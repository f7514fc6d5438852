/*
 * Settings screen for one device, named by the "unit_name" intent extra. It shows a shortened
 * serial number, the note name and the current and latest firmware versions, and lets the user
 * rename the device, start an update, open the version notes or remove the device. The first digit
 * of the name gives the device type, which picks the title and picture. The name and type go with
 * every presenter call, and the presenter answers through setView, backView and unBindReminder.
 */
package com.sysato.aquarium2.ui.equipment;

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
import com.sysato.aquarium2.base.contract.equipment.RainforestSetContract;
import com.sysato.aquarium2.presenter.equipment.RainforestSetPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.equipment.sensor.activity.UnbindReminderActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.MonitorUpdateActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;

import org.json.JSONArray;

public class RainforestSetActivity extends BaseActivity<RainforestSetPresenter> implements RainforestSetContract.View {

    @BindView(R.id.sensorImg)
    ImageView sensorImg;
    @BindView(R.id.remark_info_txt)
    TextView remarkInfoTxt;
    @BindView(R.id.program_update_txt)
    TextView programUpdateTxt;
    @BindView(R.id.program_update_layout)
    LinearLayout updateLayout;
    @BindView(R.id.current_version_txt)
    TextView versionTxt;
    @BindView(R.id.version_introduction_txt)
    TextView verIntroductTxt;
    @BindView(R.id.unbind_btn)
    TextView btnUnbind;
    @BindView(R.id.serial_number_txt)
    TextView snTxt;

    String nick;//备注
    String newsver;//新版本号
    String oldsver;//当前版本号
    /**
     * Hardware version received in setView and passed back to updateVer when the user accepts an
     * update.
     */
    String hardver;
    String info;//版本说明
    /**
     * Stays 0 when the first character of the name is not a digit; in that case neither title
     * branch below runs.
     */
    int type;//设备类型
    /**
     * Full device name from the intent. It is the key for every presenter call and goes back to
     * the caller in the result extras.
     */
    String name;

    @Override
    public void showCircleProgress(int imgType, int duration) {
        showProgressDialog(this, imgType);
        dismissDelayDialog(duration);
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

        // The launching intent must supply "unit_name", because name is dereferenced by contains
        // below.
        name = getIntent().getStringExtra("unit_name");
        nick = getIntent().getStringExtra("nick");
        String sn = "";
        // The serial shows at most the first three dot-separated parts. For example, "7.AB.12.x"
        // splits into four parts, the loop builds "7." + "AB." + "12", and "7.AB.12" is shown. A
        // name with two or fewer parts, or no dot at all, is shown whole.
        if (name.contains(".")){
            if (name.split("\\.").length>2){
                for (int i = 0; i < 3; i++) {
                    if (i == 2) {
                        sn += name.split("\\.")[i];
                    } else {
                        sn += name.split("\\.")[i] + ".";
                    }
                }
                snTxt.setText(sn);
            }else {
                snTxt.setText(name);
            }
        }else {
            snTxt.setText(name);
        }
        remarkInfoTxt.setText(nick);
        // 名称首位数字即设备类型
        if (!TextUtils.isEmpty(name)) {
            try {
                type = Integer.parseInt(name.substring(0, 1));
            } catch (Exception e) { }
        }
        // Only types 7 and 2 get a toolbar title and picture here; any other type leaves both as
        // the layout defines them.
        if (type == 7) {
            initMainToolBar(getString(R.string.rainforest_set));
            sensorImg.setBackgroundResource(R.mipmap.rainforest_device);
        } else if (type == 2) {
            initMainToolBar(getString(R.string.settings));
            sensorImg.setBackgroundResource(R.mipmap.p6_set);
        }
        // The presenter's answer comes back through setView, which fills in the version rows.
        mPresenter.searchVer(name, type);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_rainforest_set_activity;
    }

    @Override
    public void backView() {
        // Ends the screen with is_delete set to true. The back-press path instead returns the
        // current nickname and no delete flag.
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("is_delete", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("nickname", nick);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressedSupport();
    }

    @Override
    public void setView(String newsver, String oldsver, String hardver, String info) {
        this.newsver = newsver;
        this.oldsver = oldsver;
        this.hardver = hardver;
        this.info = info;
        versionTxt.setText(getString(R.string.current_version_) + oldsver);
        if (AppUtils.compareVersion(newsver, oldsver) == 1) {
            programUpdateTxt.setTextColor(Color.RED);
            programUpdateTxt.setText(newsver);
        } else {
            programUpdateTxt.setTextColor(Color.parseColor("#b2b2b2"));
            programUpdateTxt.setText(getString(R.string.no_update));
        }
    }

    @Override
    public void setNewVer() {
        programUpdateTxt.setText(getString(R.string.no_update));
        versionTxt.setText(getString(R.string.current_version_) + newsver);
        programUpdateTxt.setTextColor(Color.parseColor("#b2b2b2"));
    }

    @OnClick({R.id.program_update_layout, R.id.remark_info_txt,
            R.id.version_introduction_txt, R.id.unbind_btn})
    public void Click(View view) {
        // Every action, including renaming and opening the version notes, is blocked while there
        // is no network.
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.show(getString(R.string.net_is_disconnected));
            return;
        }
        switch (view.getId()) {
            case R.id.program_update_layout:
                // The update row's state is read back from its own text: setView and setNewVer
                // write no_update when there is nothing newer to offer.
                if (programUpdateTxt.getText().toString().equals(getString(R.string.no_update))) {
                    ToastUtil.show(getString(R.string.current_ver_is_latest_ver));
                    return;
                }
                RxDialogSureCancel rxDialogSure = new RxDialogSureCancel(mContext);
                rxDialogSure.setTitle(getString(R.string.sensor_version_update) + newsver);
                rxDialogSure.setContent(info);
                rxDialogSure.setCancel(getString(R.string.not_updated_yet));
                rxDialogSure.setSure(getString(R.string.update_now));
                rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the update and opens MonitorUpdateActivity with request code 292.
                        // When that screen returns RESULT_OK, onActivityResult calls setNewVer.
                        mPresenter.updateVer(name, hardver, newsver, type);
                        startActivityForResult(new Intent(RainforestSetActivity.this, MonitorUpdateActivity.class), 292);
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
            case R.id.remark_info_txt:
                RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext);
                rxDialogEditSureCancel.setTitle(getString(R.string.modify_the_note_name));
                rxDialogEditSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This local nick shadows the field, so the field is written below through
                        // RainforestSetActivity.this. The trimmed text must not be empty, must be
                        // longer than one character, and must have an AppUtils.getWordCount of at
                        // most 20. The dialog stays open until input passes.
                        String nick = rxDialogEditSureCancel.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(nick)) {
                            ToastUtil.show(getString(R.string.input_content_is_null));
                        } else if (nick.length() == 1) {
                            ToastUtil.show(getString(R.string.name_is_too_short));
                        } else if (AppUtils.getWordCount(nick) > 20) {
                            ToastUtil.show(getString(R.string.nick_length_large_then_20));
                        } else {
                            remarkInfoTxt.setText(nick);
                            // Updating the field makes a later back press return the new nickname
                            // in the "nickname" extra.
                            RainforestSetActivity.this.nick = nick;
                            mPresenter.setNick(name, nick, type);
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
                rxDialogEditSureCancel.showKey(mContext);
                rxDialogEditSureCancel.show();
                break;
            case R.id.version_introduction_txt:
                // The extra keys "name" and "type" must match the ones DeviceVerInfoActivity
                // reads.
                Intent intent = new Intent(mActivity, DeviceVerInfoActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            case R.id.unbind_btn:
                RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
                rxDialogSureCancel.setTitle(getString(R.string.remove_the_device));
                rxDialogSureCancel.setContent(getString(R.string.delete_msg));
                rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSureCancel.dismiss();
                    }
                });
                rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When AppUtils.isAccess() returns true, the confirm tap does nothing and
                        // the dialog stays open.
                        if (AppUtils.isAccess()){
                            return;
                        }
                        mPresenter.DeleteRainforestUnit(name, type);
                        rxDialogSureCancel.dismiss();
                    }
                });
                rxDialogSureCancel.show();
                break;
        }
     }

     @Override
     public void unBindReminder(JSONArray jsonArray) {
          startActivity(new Intent(this,UnbindReminderActivity.class)
                  .putExtra("sensors",jsonArray.toString())
                  .putExtra("nickname",nick));
     }

     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          super.onActivityResult(requestCode, resultCode, data);
          if (resultCode == RESULT_OK) {
               switch (requestCode) {
                    case 292:
                         setNewVer();
                         break;
               }
          }
     }
}
