/*
 * Shows and edits the settings of one sensor unit, identified by the dot-separated "unit_name"
 * intent extra. The parts of that name choose the device image, the serial text shown and which
 * rows are hidden. They also decide which presenter call removes the unit. On start the presenter
 * is asked for version data and answers through setVer, which stores the versions for the update
 * dialog. Clicks open group management, the firmware update flow, nickname editing or a removal
 * confirmation. Presenter callbacks then close the screen or show follow-up screens. The caller
 * gets back the name, the nickname and, after a deletion, an is_delete flag.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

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
import com.sysato.aquarium2.base.contract.equipment.sensor.SensorSetContract;
import com.sysato.aquarium2.model.bean.SensorChannleBean;
import com.sysato.aquarium2.presenter.equipment.sensor.SensorSetPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.equipment.DeviceVerInfoActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.MonitorUpdateActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the sensor-set view contract, so the injected presenter drives the dialogs, version
 * text and screen exit through the overrides below.
 */
public class SensorSetActivity extends BaseActivity<SensorSetPresenter> implements SensorSetContract.View {

  @BindView(R.id.sensorImg)
  ImageView imgSensor;
  @BindView(R.id.line_x4_pro)
  LinearLayout line_x4_pro;
  @BindView(R.id.serial_number_txt)
  TextView snTxt;
  @BindView(R.id.remark_layout)
  LinearLayout remarkLayout;
  @BindView(R.id.remark_info_txt)
  TextView remarkInfoTxt;
  @BindView(R.id.program_update_layout)
  LinearLayout programUpdateLayout;
  @BindView(R.id.current_version_txt)
  TextView currentVerTxt;
  @BindView(R.id.program_update_txt)
  TextView programupdateTxt;

  @BindView(R.id.group_manage_layout)
  LinearLayout groupManageLayout;

  @BindView(R.id.version_introduction_layout)
  LinearLayout verIntroductionLayout;
  @BindView(R.id.unbind_btn)
  TextView unbindBtn;
  /**
   * The unit name from the intent; it is dereferenced without a null check in initEventAndData, so
   * the extra must be present.
   */
  String name;
  String groups = "";
  int num;
  /**
   * newsver, hardver and info are filled only by setVer and used by the update dialog; oldsver is
   * stored but setNewVer does not change it.
   */
  String oldsver, newsver, hardver, info, nickname;
  /**
   * Received from the intent and passed unchanged to GroupManageActivity.
   */
  List<List<SensorChannleBean.DetailBean.SensorsBean>> groupList;

  @Override
  public void showCircleProgress(int flag, int time) {
    // Shows the progress dialog and at once schedules its dismissal after the given time, so the
    // dialog closes even if no dismissProgress call arrives.
    showProgressDialog(this,flag);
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
    // Injection sets mPresenter, so it has to run before initEventAndData uses the presenter.
    getActivityComponent().inject(this);
  }

  @Override
  protected void initEventAndData() {
    initMainToolBar(getString(R.string.settings));
    name = getIntent().getStringExtra("unit_name");
    num = getIntent().getIntExtra("num", 0);
    // show only the first three dot-separated parts as the serial number
    if (name.contains(".")&&name.split("\\.").length>2) {
      String n = "";
      for (int i = 0; i < 3; i++) {
        if (i == 2) {
          n = n + name.split("\\.")[i];
        } else {
          n = n + name.split("\\.")[i] + ".";
        }
      }
      snTxt.setText(n);
    } else{
      snTxt.setText(name);
    }
    Logger.i("名称："+name);

    // The branches are tested in order, so a name whose second part is "6" always gets this image,
    // whatever its fourth part is. A name that matches no branch keeps the image set in the
    // layout.
    if (name.contains(".")&&name.split("\\.").length>2&&name.split("\\.")[1].equals("6")) {
      imgSensor.setBackgroundResource(R.mipmap.khg_set);
    } else if (name.contains(".")&&name.split("\\.").length>3&&name.split("\\.")[3].equals("1")){
      // For fourth part "1", a first part of "1" chooses one image and any other first part
      // chooses the other.
      if(name.split("\\.")[0].equals("1")){
        imgSensor.setBackgroundResource(R.mipmap.x4_plus);
      }else{
        imgSensor.setBackgroundResource(R.mipmap.s3_pro_large);
      }
    } else if (name.contains(".")&&name.split("\\.").length>3&&name.split("\\.")[3].equals("2")) {
      imgSensor.setBackgroundResource(R.mipmap.s3_base_ser);
    } else if (name.contains(".")&&name.split("\\.").length>3&&name.split("\\.")[3].equals("3")) {
      imgSensor.setBackgroundResource(R.mipmap.s3_ec_set);
    }
    else if (name.contains(".")&&name.split("\\.").length>3&&name.split("\\.")[3].equals("10")) {
      imgSensor.setBackgroundResource(R.mipmap.pic_add_device_x4_pro_big);
      // For types 10 and 11 the current-version text and the line_x4_pro row are hidden.
      currentVerTxt.setVisibility(View.INVISIBLE);
      line_x4_pro.setVisibility(View.GONE);
    } else if (name.contains(".")&&name.split("\\.").length>3&&name.split("\\.")[3].equals("11")) {
      imgSensor.setBackgroundResource(R.mipmap.pic_add_device_x5_s);
      currentVerTxt.setVisibility(View.INVISIBLE);
      line_x4_pro.setVisibility(View.GONE);
    }

    nickname = getIntent().getStringExtra("nickname");
    groups = getIntent().getStringExtra("groups");
    // This cast is unchecked; the list may be null if the extra was not supplied, and it is only
    // passed on.
    groupList= (List<List<SensorChannleBean.DetailBean.SensorsBean>>) getIntent().getSerializableExtra("sensor_group_list");
    remarkInfoTxt.setText(nickname);
    // The reply comes back through setVer.
    mPresenter.searchVer(name);
  }

  @OnClick({R.id.remark_layout, R.id.group_manage_layout, R.id.program_update_layout, R.id.unbind_btn, R.id.version_introduction_layout})
  public void Click(View v) {

    // The network check gates every click, including the nickname dialog and the version-info
    // screen.
    if (!SystemUtil.isNetworkConnected()) {
      ToastUtil.show(getString(R.string.net_is_disconnected));
      return;
    }
    switch (v.getId()) {
      case R.id.group_manage_layout:
        Intent intent = new Intent(this, GroupManageActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("groups", groups);
        intent.putExtra("num",num);
        intent.putExtra("sensor_group_list", (Serializable) groupList);
        // No case in onActivityResult handles request code 0xFE, so any result from group
        // management is ignored here.
        startActivityForResult(intent, 0xFE);
        break;
      case R.id.program_update_layout:
        // Whether an update exists is read back from the label text that setVer or setNewVer
        // wrote, not from a stored flag.
        if (programupdateTxt.getText().toString().equals(getString(R.string.no_update))){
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
            // The update request goes to the presenter, then MonitorUpdateActivity opens with code
            // 0x124; its RESULT_OK leads onActivityResult to call setNewVer.
            mPresenter.updateVersion(name, hardver, newsver);
            startActivityForResult(new Intent(SensorSetActivity.this, MonitorUpdateActivity.class), 0x124);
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
        RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext);
        rxDialogEditSureCancel.setTitle(getString(R.string.modify_the_note_name));
        rxDialogEditSureCancel.getEditText().setText(nickname);
        rxDialogEditSureCancel.setClickListener(sureView -> {
          String nick = rxDialogEditSureCancel.getEditText().getText().toString().trim();
          // Checks run in order: empty, a single character, then a word count above 20. On any
          // rejection the dialog stays open. For example "a" is refused as too short and "ab"
          // passes.
          if (TextUtils.isEmpty(nick)) {
            ToastUtil.show(getString(R.string.input_content_is_null));
            return;
          }
          if(nick.length()==1){
            ToastUtil.show(getString(R.string.name_is_too_short));
            return;
          }
          if (AppUtils.getWordCount(nick) > 20) {
            ToastUtil.show(getString(R.string.nick_length_large_then_20));
            return;
          }
          // The label and the nickname field change before the presenter call, so the back-press
          // result carries the new nickname.
          remarkInfoTxt.setText(nick);
          nickname = nick;
          mPresenter.setNick(name, nick);
          rxDialogEditSureCancel.dismiss();
        });
        rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v1) {
            rxDialogEditSureCancel.dismiss();
          }
        });
        rxDialogEditSureCancel.showKey(mContext);
        rxDialogEditSureCancel.show();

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
            if(name!=null&&name.contains(".")&&name.split("\\.").length>3) {
              if (Integer.parseInt(name.split("\\.")[3]) == 10||Integer.parseInt(name.split("\\.")[3]) == 11) {
                try {
                  JSONObject jsonObject = new JSONObject();
                  jsonObject.put("ctrID", AppUtils.getControllerID());
                  jsonObject.put("name", name);
                  mPresenter.removeDevice(jsonObject);
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }else{
                if (name.split("\\.")[0].equals("1")){
                  mPresenter.removeDevice(name);
                }else{
                  mPresenter.deleteSensorUnit(name);
                }

              }
            }else{
              if (name.split("\\.")[0].equals("1")){
                mPresenter.removeDevice(name);
              }
            }
            rxDialogSureCancel.dismiss();
          }
        });
        rxDialogSureCancel.show();
        break;
      case R.id.version_introduction_layout:
        Intent i = new Intent(mActivity, DeviceVerInfoActivity.class);
        i.putExtra("name", name);
        // Type 5 is passed to DeviceVerInfoActivity together with the name.
        i.putExtra("type", 5);
        startActivity(i);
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
    // Only a compareVersion result of 1 counts as a newer version; any other result shows the grey
    // no-update label.
    if(AppUtils.compareVersion(newsver,oldsver)==1){
      programupdateTxt.setTextColor(Color.RED);
      programupdateTxt.setText(newsver);
    } else {
      programupdateTxt.setTextColor(Color.parseColor("#b2b2b2"));
      programupdateTxt.setText(getString(R.string.no_update));
    }
  }

  @Override
  public void backView() {
    Intent intent = new Intent();
    // is_delete tells the caller that the unit identified by name was removed.
    intent.putExtra("is_delete",true);
    intent.putExtra("name",name);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void setNewVer() {
    // After a finished update the screen shows newsver as the current version and marks the update
    // as done.
    programupdateTxt.setText(newsver);
    programupdateTxt.setText(getString(R.string.no_update));
    currentVerTxt.setText(getString(R.string.current_version_) + newsver);
    programupdateTxt.setTextColor(Color.parseColor("#b2b2b2"));
  }

  @Override
  public void delDPSuccess() {
    // Deletes the sensor unit through the presenter, then closes with the deletion result without
    // waiting for that call to finish.
    mPresenter.deleteSensorUnit(name);
    backView();
  }

  @Override
  public void unBindReminder(JSONArray sensorsJsonArray) {
    // The sensor array is passed as its JSON string, since Intent extras do not take a JSONArray.
    startActivity(new Intent(this,UnbindReminderActivity.class).putExtra("sensors",sensorsJsonArray.toString()).putExtra("nickname",nickname));
  }

  @Override
  public void onBackPressedSupport() {
    // Always returns RESULT_OK with name and nickname, so the caller picks up a changed nickname;
    // is_delete is absent on this path.
    Intent intent = new Intent();
    intent.putExtra("name", name);
    intent.putExtra("nickname", nickname);
    setResult(RESULT_OK, intent);
    super.onBackPressedSupport();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result for request 0x124 from the update screen is handled.
    if (resultCode == RESULT_OK && requestCode == 0x124) {
      setNewVer();
    }
  }

  @Override
  protected int getLayout() {
    return R.layout.view_sensor_set_activity;
  }


}
