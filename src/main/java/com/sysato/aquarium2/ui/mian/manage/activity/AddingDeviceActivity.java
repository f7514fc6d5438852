/*
 * Shows progress while a scanned device is added and reports success or failure. initEventAndData
 * reads the scanned text from the "result" extra, may take the device name from its second line
 * and hands the text to the presenter, while a timer raises a shown percentage on its own. The
 * presenter then calls back: showDialog() asks which way to sync data, toNextActivity ends with
 * success, and the three-argument showDialog stops the timer and shows an error code.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.monitor.AddDeviceContract;
import com.sysato.aquarium2.model.bean.SupportDeviceBean;
import com.sysato.aquarium2.presenter.equipment.monitor.AddDevicePresenter;
import com.sysato.aquarium2.util.ToastUtil;

import java.util.List;

public class AddingDeviceActivity extends BaseActivity<AddDevicePresenter>
    implements AddDeviceContract.View {
  /**
   * These five views are looked up in initEventAndData rather than bound, so they are null before
   * it runs.
   */
  private TextView tv_progress;
  private TextView tv_adds;
  private TextView tv_error;
  private ImageView iv_add_failure;
  private DonutProgress circle_progress;
  @BindView(R.id.tv_title)
  TextView tv_title;
  private Dialog dialog;
  /**
   * 1 when the user picks sync_data_icloud, 0 for sync_icloud_data; passed to syncData.
   */
  private int tiMode;
  private CountDownTimer timer;
  /**
   * Percentage shown, raised by 2 on each timer tick.
   */
  private int schedule;
  /**
   * Ensures the success screen is started at most once even if toNextActivity runs again.
   */
  private boolean isFirst;

  @Override
  protected int getLayout() {
    return R.layout.activity_adding_device;
  }

  @Override
  public void contrFail(String msg) {

  }

  @Override
  public int getSceneType() {
    return 0;
  }

  @Override
  public String getSceneNick() {
    return null;
  }

  @Override
  public void refreshDeviceList(List<SupportDeviceBean.DetailBean.DevicesBean> mList) {

  }

  @Override
  protected void initEventAndData() {
    tv_title.setText(getString(R.string.add_devices));
    tv_progress = findViewById(R.id.tv_progress);
    circle_progress = findViewById(R.id.circle_progress);
    iv_add_failure = findViewById(R.id.iv_add_failure);
    tv_adds = findViewById(R.id.tv_adds);
    tv_error = findViewById(R.id.tv_error);
    isFirst = true;
    String result = getIntent().getStringExtra("result");
    if (result != null) {
      // The second line becomes the device name only when present and not containing "kicc" in any
      // case: "X\nPump" sets "Pump", while "X\nKICC2" leaves the name unchanged.
      if (result.split("\n").length > 1
              && !result.split("\n")[1].toLowerCase().contains("kicc")) {
        AppConstants.DEVICE_NAME = result.split("\n")[1];
      }
      mPresenter.parseResultCode(result);
    }
    timer =
            new CountDownTimer(Integer.MAX_VALUE, 2000) {
              @Override
              public void onTick(long millisUntilFinished) {
                schedule += 2;
                // Capped at 99% so the display never shows completion; schedule reaches 98 after
                // 49 ticks, about 98 s.
                if (schedule >= 98) {
                  tv_progress.setText("99%");
                  circle_progress.setProgress(99);
                } else {
                  tv_progress.setText(schedule + "%");
                  circle_progress.setProgress(schedule);
                }
                // At 102, after 51 ticks, the timer stops, and the readout stays at 99%.
                if (schedule >= 102) {
                  timer.cancel();
                }
              }

              @Override
              public void onFinish() {}
            }.start();
  }

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }

  @Override
  public void showCircleProgress(int id, int progress) {
    showProgressDialog(this, id);
    dismissDelayDialog(progress);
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
  public void showDialog() {
    View inflate = this.getLayoutInflater().inflate(R.layout.add_titration_model, null);
    TextView sync_data_icloud = inflate.findViewById(R.id.sync_data_icloud);
    TextView sync_icloud_data = inflate.findViewById(R.id.sync_icloud_data);
    // The lambdas read dialog only when clicked, after it is assigned below; each closes it before
    // asking the presenter to sync.
    sync_data_icloud.setOnClickListener(
        v -> {
          dialog.dismiss();
          tiMode = 1;
          mPresenter.syncData(tiMode);
        });

    sync_icloud_data.setOnClickListener(
        v -> {
          dialog.dismiss();
          tiMode = 0;
          mPresenter.syncData(tiMode);
        });
    dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
    dialog.setContentView(
        inflate,
        new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    Window window = dialog.getWindow();
    // 设置显示动画
    window.setWindowAnimations(R.style.main_menu_animstyle);
    WindowManager.LayoutParams wl = window.getAttributes();
    wl.x = 0;
    // Sets the y offset to the full display height, pushing the window toward the bottom.
    wl.y = getWindowManager().getDefaultDisplay().getHeight();
    // 以下这两句是为了保证按钮可以水平满屏
    wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
    wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    dialog.onWindowAttributesChanged(wl);
    // 禁止取消及点击外围解散
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  @Override
  public void toNextActivity() {
    dismissProgress();
    if (isFirst) {
      isFirst = false;
      // The success screen is told the device type flag is true.
      startActivity(new Intent(this, DeviceAddSuccessActivity.class).putExtra("deviceType", true));
    }
    // Reports success to whoever started this screen before closing it.
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void showDialog(String msg, String code, int... errCode) {
    if (timer != null) {
      timer.cancel();
    }
    // Recolours the ring to mark the failure, and the percentage text is hidden for the failure
    // icon.
    circle_progress.setFinishedStrokeColor(getResources().getColor(R.color.card_view));
    iv_add_failure.setVisibility(View.VISIBLE);
    tv_progress.setVisibility(View.GONE);
    // Only errCode[0] is shown, so callers must pass at least one code; the code argument fills
    // tv_error.
    tv_adds.setText(getString(R.string.ErrorCode) + errCode[0]);
    tv_error.setText(code);
  }
}
