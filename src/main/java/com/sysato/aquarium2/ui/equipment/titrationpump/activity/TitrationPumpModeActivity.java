/*
 * Acts as the settings menu for one titration pump: the name, nickname and indvParm come from the
 * launching intent, the nickname titles the toolbar, and each row opens another screen for that
 * pump or, for delete, asks for confirmation before the presenter removes the device. Every tap
 * first checks the network and stops with a toast when offline. Rows pass the pump name forward;
 * three rows reuse TitrationPumpListActivity and tell it apart by a "mode" extra that is absent, 1
 * or 2. Renaming is the only row started for a result, and onActivityResult retitles the toolbar
 * with the returned nickname.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.TitrationPumpModeContract;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationPumpModePresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;

public class TitrationPumpModeActivity extends BaseActivity<TitrationPumpModePresenter>
    implements TitrationPumpModeContract.View {
  @BindView(R.id.manual_mode)
  LinearLayout manualMode;
  @BindView(R.id.automatic_mode)
  LinearLayout automaticMode;
  @BindView(R.id.calibration)
  LinearLayout calibration;
  @BindView(R.id.sensor_setting)
  LinearLayout sensorSetting;
  @BindView(R.id.anti_chemical_interference)
  LinearLayout antiChemicalInterference;
  @BindView(R.id.name_setting)
  LinearLayout nameSetting;
  private String mName;
  /**
   * Starts empty and is replaced in initEventAndData and again when a rename returns.
   */
  private String nickname = "";
  @BindView(R.id.layout_delete)
  LinearLayout layoutDelete;

  String indvParm;

  @Override public void showCircleProgress(int type, int time) {
    showProgressDialog(TitrationPumpModeActivity.this, type);
    dismissDelayDialog(time);
  }

  @Override public void dismissProgress() {
    dismissProgressDialog();
  }

  @Override public void showMsg(String msg) {
    ToastUtil.show(msg);
  }

  @Override protected void initInject() {
    getActivityComponent().inject(this);
  }

  @Override protected int getLayout() {
    return R.layout.view_titrtion_pump_mode_activity;
  }

  @Override protected void initEventAndData() {
    // getExtras is read without a null check, so the launching intent must carry extras.
    mName = getIntent().getExtras().getString("name");
    nickname = getIntent().getExtras().getString("nickname");
    indvParm = getIntent().getExtras().getString("indvParm");
    initMainToolBar(nickname+getString(R.string.set));

  }

  @OnClick({ R.id.manual_mode, R.id.automatic_mode, R.id.calibration, R.id.sensor_setting, R.id.anti_chemical_interference,
      R.id.name_setting ,R.id.layout_delete})
  public void onClick(View view) {
    // Checked before the switch, so an offline tap on any row, delete included, only shows the
    // toast.
    if (!SystemUtil.isNetworkConnected()){
      ToastUtil.show(getString(R.string.net_is_disconnected));
      return;
    }

    Intent intent;
    switch (view.getId()) {
      case R.id.manual_mode:
        intent = new Intent(TitrationPumpModeActivity.this, TitrationPumpManualActivity.class);
        // Name and mode go in a Bundle; TitrationPumpManualActivity reads "name" with
        // getStringExtra, which sees the same extras.
        Bundle oBundle = new Bundle();
        oBundle.putInt("mode", 0);
        oBundle.putString("name", mName);
        intent.putExtras(oBundle);
        startActivity(intent);
        break;
      case R.id.automatic_mode:
        intent = new Intent(TitrationPumpModeActivity.this, TitrationPlanModeActivity.class);
        Bundle pBundle = new Bundle();
        pBundle.putInt("mode", 1);
        pBundle.putString("name", mName);
        intent.putExtras(pBundle);
        startActivity(intent);
        break;
      case R.id.calibration:
        // Calibration opens the list screen without any mode extra, unlike the two rows below.
        intent = new Intent(TitrationPumpModeActivity.this, TitrationPumpListActivity.class);
        intent.putExtra("name", mName);
        startActivity(intent);
        break;
      case R.id.sensor_setting:
        intent = new Intent(TitrationPumpModeActivity.this, TempLiquidActivity.class);
        intent.putExtra("name", mName);
        startActivity(intent);
        break;
      case R.id.anti_chemical_interference:
        intent = new Intent(TitrationPumpModeActivity.this, TitrationPumpListActivity.class);
        intent.putExtra("name", mName);
        intent.putExtra("mode", 1);
        startActivity(intent);
        break;
      case R.id.name_setting:
        intent = new Intent(TitrationPumpModeActivity.this, TitrationPumpListActivity.class);
        intent.putExtra("name", mName);
        intent.putExtra("nickname", nickname);
        intent.putExtra("mode", 2);

        // 286 must match the request code checked in onActivityResult, or the new nickname is
        // ignored.
        startActivityForResult(intent, 286);

        break;
      case R.id.layout_delete:
        RxDialogSureCancel deleteDeviceRxDialog = new RxDialogSureCancel(mContext);
        deleteDeviceRxDialog.setContent(getString(R.string.unbind_device_hint));
        // The dialog is a local captured by both listeners; cancel only closes it.
        deleteDeviceRxDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            deleteDeviceRxDialog.dismiss();
          }
        });
        deleteDeviceRxDialog.getSureView().setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Removal is requested before the dialog closes.
            mPresenter.removeDevice(mName);
            deleteDeviceRxDialog.dismiss();
          }
        });
        deleteDeviceRxDialog.show();

    }
  }

  @Override public void backView() {
    // RESULT_OK tells the activity that started this one that it ended normally.
    setResult(RESULT_OK);
    finish();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // All three checks must hold; a back press from the rename screen returns RESULT_CANCELED and
    // leaves the title as it was.
    if (resultCode == RESULT_OK && requestCode == 286 && data != null) {
      nickname = data.getStringExtra("nickname");
      initMainToolBar(nickname + getString(R.string.set));
    }
  }
}
