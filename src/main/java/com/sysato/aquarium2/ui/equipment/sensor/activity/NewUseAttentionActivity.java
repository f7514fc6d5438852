/*
 * Runs one sensor calibration mode, chosen by the caliType extra (1, 2, 3 or 6), for the device in
 * the name extra. It shows that mode's instructions, then drives the device through the presenter
 * and reacts to the status the device reports back. A tap on OK starts a two-second polling timer
 * and a progress dialog, and for modes 3 and 6 it also sends the target command. The presenter
 * answers through hwst, stopSensorCali and resendCali, which either resend the command, show a
 * failure dialog with a retry, or open NewCalibrationSuccessActivity with request code 263. The
 * timer, progressNum, orpFlag and caliType are shared by these callbacks, and onActivityResult
 * passes any RESULT_OK back and finishes.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.sensor.NewUseAttentionContract;
import com.sysato.aquarium2.presenter.equipment.sensor.NewUseAttentionPresenter;
import com.sysato.aquarium2.rxtools.dialogs.CalibrationDialog;
import com.sysato.aquarium2.rxtools.dialogs.CalibrationProgressDialog;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;

public class NewUseAttentionActivity extends BaseActivity<NewUseAttentionPresenter> implements NewUseAttentionContract.View {

    /**
     * Title, instruction lines and breadcrumb image are rewritten for each caliType, and again
     * when a failed caliType 2 retry drops back to 1.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_att1)
    TextView tv_att1;
    @BindView(R.id.tv_att3)
    TextView tv_att3;
    @BindView(R.id.iv_progress)
    ImageView iv_progress;
    @BindView(R.id.tv_atten_title)
    TextView tv_atten_title;

    /**
     * Identifies the device in every presenter call and in the polling payload; it is read from
     * the name extra and may be null.
     */
    private String name;
    /**
     * Modes 1 and 2 are successive steps under the pH calibration title, while 3 and 6 are
     * single-step runs; the caliType 2 failure retry changes it to 1 at runtime.
     */
    private int caliType;
    /**
     * mv is read only for caliType 3, ec only for 6, and temp for both; in the other modes they
     * keep their default 0.
     */
    private double mv;
    // Set once the device reports -115; a later status 0 then counts as success
    private boolean orpFlag;
    private double temp;
    private double ec;
    private String subType;

    /**
     * Simulated progress percentage for progressDialog; the timer advances it and each retry
     * button resets it to 0.
     */
    private int progressNum;
    private CalibrationDialog caliDialog;
    private CalibrationProgressDialog progressDialog;
    /**
     * When true, stopSensorCali does nothing, and the caliType 2 success branch in hwst opens the
     * success screen itself.
     */
    private boolean ph686;

    /**
     * Starts true and is cleared by each success branch; OnClick passes it to setTimer, so a tap
     * after success only cancels polling.
     */
    private boolean isTimer;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_use_attention;
    }

    @Override
    protected void initEventAndData() {
        name = getIntent().getStringExtra("name");
        caliType = getIntent().getIntExtra("caliType", 0);
        subType = getIntent().getStringExtra("type");
        ph686 = getIntent().getBooleanExtra("ph686", false);
        isTimer = true;

        // The subType text choice is the same in both pH branches: "3" and "4" get the rinse2
        // texts, and "1", null or any other value gets the plain ones. For example, subType "4"
        // with caliType 1 shows s3_rinse2 and s3_put_solution2.
        if (caliType == 1) {
            tv_title.setText(getString(R.string.ph_calibration));
            tv_atten_title.setText(getString(R.string.s3_procedure));
            if (subType != null && (subType.equals("1") || subType.equals("3"))) {
                if (subType.equals("3")) {
                    tv_att1.setText(getString(R.string.s3_rinse2));
                    tv_att3.setText(getString(R.string.s3_put_solution2));
                } else {
                    tv_att1.setText(getString(R.string.s3_rinse));
                    tv_att3.setText(getString(R.string.s3_put_solution));
                }
            } else {
                if (subType != null && subType.equals("4")) {
                    tv_att1.setText(getString(R.string.s3_rinse2));
                    tv_att3.setText(getString(R.string.s3_put_solution2));
                } else {
                    tv_att1.setText(getString(R.string.s3_rinse));
                    tv_att3.setText(getString(R.string.s3_put_solution));
                }
            }
        } else if (caliType == 2) {
            tv_title.setText(getString(R.string.ph_calibration));
            tv_atten_title.setText(getString(R.string.s3_procedure2));
            if (subType != null && (subType.equals("1") || subType.equals("3"))) {
                if (subType.equals("3")) {
                    tv_att1.setText(getString(R.string.s3_rinse2));
                    tv_att3.setText(getString(R.string.s3_together2));
                } else {
                    tv_att1.setText(getString(R.string.s3_rinse));
                    tv_att3.setText(getString(R.string.s3_put_solution918));
                }
            } else {
                if (subType != null && subType.equals("4")) {
                    tv_att1.setText(getString(R.string.s3_rinse2));
                    tv_att3.setText(getString(R.string.s3_together2));
                } else {
                    tv_att1.setText(getString(R.string.s3_rinse));
                    tv_att3.setText(getString(R.string.s3_put_solution918));
                }
            }
            // Only caliType 2 swaps the breadcrumb image; caliType 1 keeps whatever the layout
            // sets.
            iv_progress.setBackgroundResource(R.mipmap.breadcrumb_2);
        } else if (caliType == 3) {
            tv_title.setText(getString(R.string.orp_cali));
            tv_atten_title.setText(getString(R.string.s3_orp));
            if (subType != null && (subType.equals("1") || subType.equals("3"))) {
                tv_att1.setText(getString(R.string.s3_orp_together2));
                tv_att3.setText(getString(R.string.s3_ph_electrodes));
            } else {
                tv_att1.setText(getString(R.string.s3_orp_together));
                tv_att3.setText(getString(R.string.s3_orp_electrodes));
            }
            // Modes 3 and 6 hide the step breadcrumb.
            iv_progress.setVisibility(View.GONE);
            mv = getIntent().getDoubleExtra("mv", 0);
            temp = getIntent().getDoubleExtra("temp", 0);
            // When the app's temperature setting returns 1, the temperature is converted with
            // AppUtils.celsius before it is sent in target commands.
            if (MyApplication.getInstance().getTemp() == 1) {
                temp = AppUtils.celsius(temp);
            }
        } else if (caliType == 6) {
            tv_title.setText(getString(R.string.ec_calibration));
            tv_atten_title.setText(getString(R.string.s3_ec));
            iv_progress.setVisibility(View.GONE);
            tv_att1.setText(getString(R.string.s3_ec_together));
            tv_att3.setText(getString(R.string.s3_ec_solution));
            ec = getIntent().getDoubleExtra("ec", 0);
            temp = getIntent().getDoubleExtra("temp", 0);
            if (MyApplication.getInstance().getTemp() == 1) {
                temp = AppUtils.celsius(temp);
            }
        }

        // Created up front, and made non-dismissable by an outside touch, so it stays up while
        // polling runs.
        progressDialog = new CalibrationProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);

        // Every caliType except 2 opens with the electrode usage note, whose button only dismisses
        // it.
        if (caliType != 2) {
            if (caliDialog == null) {
                caliDialog = new CalibrationDialog(NewUseAttentionActivity.this);
            }
            caliDialog.setCanceledOnTouchOutside(false);
            caliDialog.show();
            caliDialog.setIv_logo(R.mipmap.icon_electrode_use);
            caliDialog.setView_content1(R.drawable.bg_round4);
            caliDialog.setView_content2(R.drawable.bg_round4);
            caliDialog.setView_content3(R.drawable.bg_round4);
            caliDialog.setTv_title(getString(R.string.s3_use_note));
            caliDialog.setTv_content1(getString(R.string.unscrew));
            caliDialog.setTv_content2(getString(R.string.s3_ingress));
            caliDialog.setTv_content3(getString(R.string.s3_alcohol));
            caliDialog.setOnClickListener(v -> caliDialog.dismiss());
        }
    }

    @OnClick(R.id.tv_ok)
    public void OnClick(View v) {
        // When offline, only a toast is shown; no timer or command starts.
        if (SystemUtil.isNetworkConnected()) {
            if (progressDialog == null) {
                progressDialog = new CalibrationProgressDialog(this);
            }
            // Polling starts before the command is sent. For caliType 1 and 2 no command is sent
            // here; their pH target commands come from hwst and stopSensorCali as poll results
            // arrive.
            setTimer(isTimer);
            if (caliType == 3) {
                mPresenter.OrpSensorTarget(name, 3, 1, temp, mv);
            } else if (caliType == 6) {
                mPresenter.ConductSensorTarget(name, 6, 1, ec, temp);
            }
            // Showing a dialog on a finishing activity's window can throw, hence the guard.
            if (!isFinishing()) {
                progressDialog.show();
            }
        } else {
            ToastUtil.show(getString(R.string.net_error));
        }
    }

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
    public void hwst(int[] hwst,int hwst2) {
        if (caliType == 1) {
            // Slot 6 marks a failed first step; it is tested before the success pair, so a failure
            // flag wins when both are set.
            if (hwst[6] == 1) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (caliDialog == null) {
                    caliDialog = new CalibrationDialog(NewUseAttentionActivity.this);
                }
                caliDialog.setIv_logo(R.mipmap.icon_ph_failed);
                caliDialog.setView_content1(R.drawable.bg_round3);
                caliDialog.setView_content2(R.drawable.bg_round3);
                caliDialog.setView_content3(R.drawable.bg_round3);
                caliDialog.setTv_title(getString(R.string.s3_failed));
                caliDialog.setTv_content1(getString(R.string.s3_expired));
                caliDialog.setTv_content2(getString(R.string.s3_uses));
                caliDialog.setTv_content3(getString(R.string.s3_electrode_leads));
                caliDialog.setTv_ok(getString(R.string.s3_recalibration));
                caliDialog.isLine_content3(View.VISIBLE);
                caliDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stopping leads to the stopSensorCali callback, which with ph686 false
                        // resends the 6.86 target and restarts step one.
                        mPresenter.StopSensorCali(name);
                        progressNum = 0;
                        caliDialog.dismiss();
                        progressDialog.dismiss();
                    }
                });
                if (!isFinishing()) {
                    caliDialog.show();
                }
            } else if (hwst[0] == 1 && hwst[3] == 1) {
                isTimer = false;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                startActivityForResult(new Intent(this,NewCalibrationSuccessActivity.class).putExtra("caliType",2).putExtra("type",subType).putExtra("name",name),263);
                setResult(RESULT_OK);
                finish();
            } else if (hwst[0] == 1) {
                mPresenter.PHSensorTarget(name, 2, 1, 6.86);
            }
        } else if (caliType == 2) {
            // Slot 7 marks a failed second step.
            if (hwst[7] == 1) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (caliDialog == null) {
                    caliDialog = new CalibrationDialog(NewUseAttentionActivity.this);
                }
                caliDialog.setIv_logo(R.mipmap.icon_ph_failed);
                caliDialog.setView_content1(R.drawable.bg_round3);
                caliDialog.setView_content2(R.drawable.bg_round3);
                caliDialog.setView_content3(R.drawable.bg_round3);
                caliDialog.setTv_title(getString(R.string.s3_failed918));
                caliDialog.setTv_content1(getString(R.string.s3_expired));
                caliDialog.setTv_content2(getString(R.string.s3_uses));
                caliDialog.setTv_content3(getString(R.string.s3_electrode_leads));
                caliDialog.setTv_ok(getString(R.string.s3_recalibration));
                caliDialog.isLine_content3(View.VISIBLE);
                caliDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry rewinds to step one: caliType becomes 1, the texts and
                        // breadcrumb_1 are restored just as initEventAndData sets them, and
                        // StopSensorCali's callback then sends the 6.86 target.
                        caliType = 1;
                        tv_title.setText(getString(R.string.ph_calibration));
                        tv_atten_title.setText(getString(R.string.s3_procedure));
                        iv_progress.setBackgroundResource(R.mipmap.breadcrumb_1);
                        if (subType != null && (subType.equals("1") || subType.equals("3"))) {
                            if (subType.equals("3")) {
                                tv_att1.setText(getString(R.string.s3_rinse2));
                                tv_att3.setText(getString(R.string.s3_put_solution2));
                            } else {
                                tv_att1.setText(getString(R.string.s3_rinse));
                                tv_att3.setText(getString(R.string.s3_put_solution));
                            }
                        } else {
                            if (subType != null && subType.equals("4")) {
                                tv_att1.setText(getString(R.string.s3_rinse2));
                                tv_att3.setText(getString(R.string.s3_put_solution2));
                            } else {
                                tv_att1.setText(getString(R.string.s3_rinse));
                                tv_att3.setText(getString(R.string.s3_put_solution));
                            }
                        }
                        caliDialog.dismiss();
                        progressNum = 0;
                        mPresenter.StopSensorCali(name);
                        progressDialog.dismiss();
                    }
                });
                if (!isFinishing()) {
                    caliDialog.show();
                }
            } else if (hwst[0] == 1 && hwst[4] == 1) {
                isTimer = false;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // With ph686 false, the stopSensorCali callback for caliType 2 opens the success
                // screen instead and finishes with RESULT_OK.
                if (ph686) {
                    startActivityForResult(new Intent(this, NewCalibrationSuccessActivity.class).
                            putExtra("phCaliSuccess", true), 263);
                }
                mPresenter.StopSensorCali(name);
            } else if (hwst[0] == 1) {
                mPresenter.PHSensorTarget(name, 2, 2, 9.18);
            }
        } else if (caliType == 3 || caliType == 6) {
            // Success is -113 directly, or 0 after -115 was seen. orpFlag is cleared when the
            // attempt fails with -117.
            if (hwst2 == -113 || (orpFlag && hwst2 == 0)) {
                isTimer = false;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                startActivityForResult(new Intent(this, NewCalibrationSuccessActivity.class).
                        putExtra(caliType == 3 ? "orpCaliSuccess" : "ecCaliSuccess", true).putExtra("caliType", caliType == 3 ? 3 : 6), 263);
            } else if (hwst2 == -115) {
                if (caliType == 3) {
                    orpFlag = true;
                } else if (caliType == 6) {
                    orpFlag = true;
                } else {
                    mPresenter.ConductSensorTarget(name, 6, 1, ec, temp);
                }
            } else if (hwst2 == -117) {
                orpFlag = false;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (caliDialog == null) {
                    caliDialog = new CalibrationDialog(NewUseAttentionActivity.this);
                }
                caliDialog.setIv_logo(R.mipmap.icon_ph_failed);
                caliDialog.setView_content1(R.drawable.bg_round3);
                caliDialog.setView_content2(R.drawable.bg_round3);
                caliDialog.setView_content3(R.drawable.bg_round3);
                if (caliType == 3) {
                    caliDialog.setTv_title(getString(R.string.s3_orp_failed));
                } else if (caliType == 6) {
                    caliDialog.setTv_title(getString(R.string.s3_ec_failed));
                }
                caliDialog.setTv_content1(getString(R.string.s3_expired));
                caliDialog.setTv_content2(getString(R.string.s3_uses));
                caliDialog.setTv_content3(getString(R.string.s3_electrode_leads));
                caliDialog.setTv_ok(getString(R.string.s3_recalibration));
                caliDialog.isLine_content3(View.VISIBLE);
                caliDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        caliDialog.dismiss();
                        progressNum = 0;
                        mPresenter.StopSensorCali(name);
                        progressDialog.dismiss();
                    }
                });
                if (!isFinishing()) {
                    caliDialog.show();
                }
            }
        }
    }

    @Override
    public void stopSensorCali() {
        if (!ph686) {
            if (caliType == 1) {
                mPresenter.PHSensorTarget(name, 2, 1, 6.86);
            } else if (caliType == 2) {
                startActivityForResult(new Intent(this, NewCalibrationSuccessActivity.class).
                        putExtra("phCaliSuccess", true), 263);
                setResult(RESULT_OK);
                finish();
            } else if (caliType == 3) {
                mPresenter.OrpSensorTarget(name, 3, 1, temp, mv);
            } else if (caliType == 6) {
                mPresenter.ConductSensorTarget(name, 6, 1, ec, temp);
            }
        }
    }

    @Override
    public void resendCali() {
        // Waits 5000 ms on a Handler bound to the calling thread's looper, then resends the mode 3
        // or 6 target; for other modes the delayed task does nothing.
        new Handler().postDelayed(() -> {
            if (caliType == 3) {
                mPresenter.OrpSensorTarget(name, 3, 1, temp, mv);
            } else if (caliType == 6) {
                mPresenter.ConductSensorTarget(name, 6, 1, ec, temp);
            }
        },5000);

    }

    private void setTimer(boolean isTimer) {
        if (isTimer) {
            // Built once per timer, so every tick sends the same payload.
            String names = "{\"name\":\"" + name + "\"}";
            // Cancelling the old timer first keeps two timers from polling at once.
            if (timer != null) {
                timer.cancel();
            }
            // Integer.MAX_VALUE ms is about 24.8 days, so in practice it ticks every 2 s until a
            // result or onDestroy cancels it.
            timer = new CountDownTimer(Integer.MAX_VALUE, 2000) {
                @Override
                public void onTick(long l) {
                    if (name != null) {
                        mPresenter.searchSensorLiveState(names);
                    }
                    // Math.random() is in [0,1), so pm is 1 to 5. For example, progressNum 97 plus
                    // 4 gives 101, which is capped to 99, so the bar never reaches 100 on its own.
                    int pm = (int) (Math.random() * 5) + 1;
                    progressNum += pm;
                    if (progressNum > 99) {
                        progressNum = 99;
                    }
                    if (progressDialog != null) {
                        progressDialog.setMaxProgress(progressNum);
                    }
                }

                @Override
                public void onFinish() {
                    progressNum = 0;
                }
            };
            timer.start();
        } else {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
    /**
     * Shared by setTimer, hwst and onDestroy; each site that stops polling cancels it and sets it
     * to null.
     */
    private CountDownTimer timer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from calling the presenter after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        progressDialog = null;
    }
}
