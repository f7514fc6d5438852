/*
 * Drives a manual test screen for one pump channel passed in through the sp04_pump_model intent
 * extra. It shows the channel's rotate speed and flow rate, lets the user edit either one, and
 * starts or stops draining and test dosing through the presenter's manualEmpty call. Rotate speed
 * and flow rate are kept in step through the channel's coeff, with flow equal to rotate speed
 * times coeff. The texts on the two buttons serve as the screen's state, and each click branch
 * reads them to block conflicting actions. While dosing runs, a handler ticks about once a second
 * to add an estimated volume, and pressing back returns the edited speed settings to the caller.
 */
package com.sysato.aquarium2.ui.equipment.sp04.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.sp04.Sp04CopyVolumeContract;
import com.sysato.aquarium2.model.bean.Sp04PumpModel;
import com.sysato.aquarium2.presenter.equipment.sp04.Sp04CopyVolumePresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.util.ToastUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class Sp04CopyVolumeActivity extends BaseActivity<Sp04CopyVolumePresenter> implements Sp04CopyVolumeContract.View {
    @BindView(R.id.btn_empty)
    Button btnEmpty;// 排空按钮
    @BindView(R.id.btn_volume_start)
    Button btnStart;// 开始
    @BindView(R.id.volume_donutprogress)
    DonutProgress donutProgress;//圆形进度条
    @BindView(R.id.view_line1)
    View view1;
    @BindView(R.id.view_line2)
    View view2;
    @BindView(R.id.manual_rotating_speed_img)
    ImageView rotateImng;
    @BindView(R.id.manual_velocity_img)
    ImageView velocityImg;
    @BindView(R.id.rotate_name_txt)
    TextView rotateNameTxt;
    @BindView(R.id.manual_rotating_speed_value)
    TextView rotateSpeedTxt;// 转速
    @BindView(R.id.velocity_name_txt)
    TextView velocityNameTxt;
    @BindView(R.id.manual_velocity_value)
    TextView velocityTxt;
    @BindView(R.id.volume_txt)
    TextView volumeTxt;// 流量
    @BindView(R.id.img_and)
    ImageView imgAnd;// 转速到流量的箭头
    @BindView(R.id.rotate_speed_layout)
    LinearLayout rotateSpeedLayout;//转速 layout 布局
    @BindView(R.id.velocity_layout)
    LinearLayout velocityLayout;// 流速layout 布局
    @BindView(R.id.volume_layout)
    LinearLayout volumeLayout;

    /**
     * The channel under test, read from the intent in initEventAndData; the edit dialogs change it
     * in place and onBackPressedSupport reads it back out.
     */
    Sp04PumpModel.DetailBeanX.ChannelsBean sp04Model;
    /**
     * Formats to one decimal place. initEventAndData forces its separator to '.' because the dose
     * start and stop calls parse the rotate speed back from the text this format wrote, and
     * Double.parseDouble accepts only '.'.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.0");
    /**
     * Estimated dose volume summed by runnable2; it is reset to 0 each time dosing starts.
     */
    double volume = 0;
    /**
     * Created along with the activity on the main thread, so runnable2 also runs on that thread.
     */
    Handler handler2 = new Handler();
    /**
     * Cleared when dosing stops; the next tick of runnable2 then returns without reposting, which
     * ends the loop.
     */
    boolean isNeedAdd;//是否需要持续累加流量
    /**
     * Set in onDestroy so that a tick already dispatched does nothing once the screen is gone.
     */
    boolean isDestory = false;

    @Override
    protected int getLayout() {
        return R.layout.view_sp04_copy_volume_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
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
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.copy_volume));
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);

        // With no model nothing is filled in and the spinner animation below never starts.
        sp04Model = (Sp04PumpModel.DetailBeanX.ChannelsBean) getIntent().getSerializableExtra("sp04_pump_model");
        if (sp04Model == null) {
            return;
        }

        // In speed mode 1 the stored speed is the flow rate, so rotate speed is speed / coeff; in
        // any other mode speed is the rotate speed and flow is speed * coeff. With coeff 2.5 and
        // speed 10 in rotate mode the texts read 10.0 and 25.0.
        if (sp04Model.getVolMode().getSpeedMode() == 1) {
            //流量模式
            rotateSpeedTxt.setText(decimalFormat.format(sp04Model.getVolMode().getSpeed() / sp04Model.getCoeff()) + "");
            velocityTxt.setText(decimalFormat.format(sp04Model.getVolMode().getSpeed()) + "");
        } else {

            rotateSpeedTxt.setText(decimalFormat.format(sp04Model.getVolMode().getSpeed()) + "");
            velocityTxt.setText(decimalFormat.format(sp04Model.getVolMode().getSpeed() * sp04Model.getCoeff()) + "");
        }

        // The donut runs this rotate animation for the whole life of the screen, whether or not
        // dosing is running.
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        donutProgress.setAnimation(rotate);
        donutProgress.startAnimation(rotate);
    }

    @Override
    protected void onDestroy() {
        // The flag is set before pending ticks are removed, so neither a queued tick nor one
        // already running can update views after destruction.
        isDestory = true;
        handler2.removeCallbacks(runnable2);
        super.onDestroy();
    }

    @Override
    public void onBackPressedSupport() {
        //将当前滴加量反馈给上级页面
        if (sp04Model != null && sp04Model.getVolMode() != null) {
            // Returns the run speed, speed mode and speed, possibly edited, as RESULT_OK (-1);
            // with no model setResult is never called and the caller gets the default canceled
            // result.
            Intent intent = new Intent();
            intent.putExtra("rotate_value", sp04Model.getRunSpeed());
            intent.putExtra("speed_mode", sp04Model.getVolMode().getSpeedMode());//流量模式为 1，转速模式为2
            intent.putExtra("speed", sp04Model.getVolMode().getSpeed());
            setResult(-1, intent);
        }
        super.onBackPressedSupport();
    }

    /**
     * One click handler for the two buttons and the two editable rows; the volume row is bound as
     * well but has no case, so tapping it does nothing.
     */
    @OnClick({R.id.btn_empty, R.id.btn_volume_start, R.id.rotate_speed_layout, R.id.velocity_layout, R.id.volume_layout})
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.btn_empty:
                //当前如果是启动了滴加则不能执行排空操作
                if (btnStart.getText().toString().equals(getString(R.string.stop))) {
                    return;
                }

                //刷新状态
                if (btnEmpty.getText().toString().equals(getString(R.string.empty))) {
                    // Starts draining with the fixed argument 120 instead of the rotate speed
                    // shown; the button then switches to its stop label, which the other branches
                    // check.
                    mPresenter.manualEmpty(sp04Model.getName(), 1, 120, -1);
                    btnEmpty.setText(getString(R.string.stop_empty));
                    btnEmpty.setTextColor(Color.WHITE);
                    btnEmpty.setBackgroundResource(R.drawable.bg_btn_comon_selected2);

                    //环形进度条
                    donutProgress.setUnfinishedStrokeColor(Color.TRANSPARENT);
                    btnStart.setBackgroundResource(R.mipmap.circle_btn_disabled);
                    view1.setBackgroundColor(Color.parseColor("#f7f7f7"));
                    view2.setBackgroundColor(Color.parseColor("#f7f7f7"));

                    rotateImng.setBackgroundResource(R.mipmap.rotating_speed_disabled);
                    rotateNameTxt.setTextColor(Color.parseColor("#dddddd"));
                    rotateSpeedTxt.setTextColor(Color.parseColor("#c1c1c1"));
                    imgAnd.setBackgroundResource(R.mipmap.about_speed_flow_rate_manual_disabled);
                    velocityImg.setBackgroundResource(R.mipmap.velocity_disabled);
                    velocityNameTxt.setTextColor(Color.parseColor("#dddddd"));
                    velocityTxt.setTextColor(Color.parseColor("#c1c1c1"));


                } else {
                    // Restores the normal look of every control greyed out above, then sends the
                    // stop call with 0.
                    btnEmpty.setText(getString(R.string.empty));

                    //环形进度条
                    donutProgress.setUnfinishedStrokeColor(Color.parseColor("#6600afff"));
                    btnStart.setBackgroundResource(R.mipmap.circle_btn);
                    btnEmpty.setTextColor(Color.parseColor("#00afff"));

                    btnEmpty.setBackgroundResource(R.drawable.bg_btn_empty2_unselect);

                    view1.setBackgroundColor(Color.parseColor("#19000000"));
                    view2.setBackgroundColor(Color.parseColor("#19000000"));

                    rotateImng.setBackgroundResource(R.mipmap.rotating_speed);
                    rotateNameTxt.setTextColor(Color.parseColor("#333333"));
                    rotateSpeedTxt.setTextColor(Color.parseColor("#888888"));
                    imgAnd.setBackgroundResource(R.mipmap.about_speed_flow_rate_manual);
                    velocityImg.setBackgroundResource(R.mipmap.velocity);
                    velocityNameTxt.setTextColor(Color.parseColor("#333333"));
                    velocityTxt.setTextColor(Color.parseColor("#888888"));


                    // 停止排空
                    mPresenter.manualEmpty(sp04Model.getName(), 0, 120, 0);

                }

                break;
            case R.id.btn_volume_start://测试滴加
                // Dosing is refused while draining runs.
                if (btnEmpty.getText().toString().equals(getString(R.string.stop_empty))) {
                    return;
                }
                //刷新状态
                if (btnStart.getText().equals(getString(R.string.start))) {

                    btnEmpty.setTextColor(Color.parseColor("#b2e7ff"));

                    btnEmpty.setBackgroundResource(R.drawable.bg_btn_translucent_selected2);

                    view1.setBackgroundColor(Color.parseColor("#f7f7f7"));
                    view2.setBackgroundColor(Color.parseColor("#f7f7f7"));

                    rotateImng.setBackgroundResource(R.mipmap.rotating_speed_disabled);
                    rotateNameTxt.setTextColor(Color.parseColor("#dddddd"));
                    rotateSpeedTxt.setTextColor(Color.parseColor("#c1c1c1"));
                    imgAnd.setBackgroundResource(R.mipmap.about_speed_flow_rate_manual_disabled);
                    velocityImg.setBackgroundResource(R.mipmap.velocity_disabled);
                    velocityNameTxt.setTextColor(Color.parseColor("#dddddd"));
                    velocityTxt.setTextColor(Color.parseColor("#c1c1c1"));

                    // A fixed partial ring that marks dosing as active; it does not follow the
                    // volume.
                    donutProgress.setProgress(14);
                    btnStart.setText(getString(R.string.stop));

                    // Starts dosing at the rotate speed parsed back from its own text, which
                    // relies on the '.' separator forced in initEventAndData.
                    mPresenter.manualEmpty(sp04Model.getName(), 1, Double.parseDouble(rotateSpeedTxt.getText().toString()), -1);

                    volume = 0;
                    volumeTxt.setText("0");
                    isNeedAdd = true;
                    // Removing any queued tick before posting keeps a single runnable2 chain even
                    // after a quick stop and restart; the first tick comes after 980 ms.
                    handler2.removeCallbacks(runnable2);
                    handler2.postDelayed(runnable2, 980);
                } else {
                    // Cleared before the stop call so the tick still queued exits without
                    // reposting.
                    isNeedAdd = false;
                    // 停止滴加
                    mPresenter.manualEmpty(sp04Model.getName(), 0, Double.parseDouble(rotateSpeedTxt.getText().toString()), 0);

                    btnEmpty.setTextColor(Color.parseColor("#00afff"));

                    btnEmpty.setBackgroundResource(R.drawable.bg_btn_empty2_unselect);
                    view1.setBackgroundColor(Color.parseColor("#19000000"));
                    view2.setBackgroundColor(Color.parseColor("#19000000"));
                    rotateImng.setBackgroundResource(R.mipmap.rotating_speed);
                    rotateNameTxt.setTextColor(Color.parseColor("#333333"));
                    rotateSpeedTxt.setTextColor(Color.parseColor("#888888"));
                    imgAnd.setBackgroundResource(R.mipmap.about_speed_flow_rate_manual);
                    velocityImg.setBackgroundResource(R.mipmap.velocity);
                    velocityNameTxt.setTextColor(Color.parseColor("#333333"));
                    velocityTxt.setTextColor(Color.parseColor("#888888"));

                    btnStart.setText(getString(R.string.start));
                    donutProgress.setProgress(0);

                    // Shows the final summed volume once more after the ticks stop.
                    volumeTxt.setText(decimalFormat.format(volume));

                }

                break;
            case R.id.rotate_speed_layout:// 设置转速

                // Speed edits are refused while draining or dosing runs.
                if (btnEmpty.getText().toString().equals(getString(R.string.stop_empty)) || btnStart.getText().toString().equals(getString(R.string.stop))) {
                    return;
                }

                RxDialogEditSureCancel editDialog = new RxDialogEditSureCancel(mContext, 3);
                editDialog.setTitle(getString(R.string.set_rotate_speed_));
                editDialog.setContent(getString(R.string.set_sesnormode_rotate_speed_hint));
                editDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editDialog.dismiss();
                    }
                });
                editDialog.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {

                        String rotateSpeed = editDialog.getEditText().getText().toString();
                        // An empty entry or a lone '.' is rejected with a toast, and the dialog
                        // stays open.
                        if (TextUtils.isEmpty(rotateSpeed) || rotateSpeed.equals(".")) {
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;
                        }

                        // Zero is refused.
                        if (Double.parseDouble(rotateSpeed) == 0) {
                            ToastUtil.show(getString(R.string.value_is_zero));
                            return;
                        }

                        // Entering a rotate speed switches the channel to mode 2: speed and run
                        // speed both take the entered value, and the flow text is derived from it.
                        // With coeff 2, an entry of 5 shows 5.0 and 10.0.
                        rotateSpeedTxt.setText(decimalFormat.format(Double.parseDouble(rotateSpeed)) + "");
                        velocityTxt.setText(decimalFormat.format(Double.parseDouble(rotateSpeed) * sp04Model.getCoeff()) + "");
                        //更新本地数据
                        sp04Model.getVolMode().setSpeedMode(2);
                        sp04Model.getVolMode().setSpeed(Double.parseDouble(rotateSpeed));
                        sp04Model.setRunSpeed(Double.parseDouble(rotateSpeed));

                        sp04Model.getVolMode().getRunVol();
                        sp04Model.getVolMode().getStopTime();
                        sp04Model.getVolMode().getCycles();
                        sp04Model.getVolMode().getSpeedMode();
                        sp04Model.getVolMode().getSpeed();
                        editDialog.dismiss();
                    }
                });

                // Shown only after both listeners are attached; a valid confirm dismisses it, and
                // an invalid one leaves it open with a toast.
                editDialog.show();
                break;
            case R.id.velocity_layout:// 流量

                if (btnEmpty.getText().toString().equals(getString(R.string.stop_empty)) || btnStart.getText().toString().equals(getString(R.string.stop))) {
                    return;
                }

                RxDialogEditSureCancel programedModedialog = new RxDialogEditSureCancel(mContext, 2);

                programedModedialog.setTitle(getString(R.string.set_flow_rate_));
                programedModedialog.setContent(getString(R.string.set_flow_rate_hint));
                programedModedialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        programedModedialog.dismiss();
                    }
                });
                programedModedialog.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        String flwoSpeed = programedModedialog.getEditText().getText().toString();
                        if (TextUtils.isEmpty(flwoSpeed)) {
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;
                        }

                        if (Double.parseDouble(flwoSpeed) == 0) {
                            ToastUtil.show(getString(R.string.value_is_zero));
                            return;
                        }

                        //更新本地数据
                        sp04Model.getVolMode().setSpeedMode(1);
                        sp04Model.getVolMode().setSpeed(Double.parseDouble(flwoSpeed));
                        sp04Model.setRunSpeed(Double.parseDouble(flwoSpeed) / sp04Model.getCoeff());

                        velocityTxt.setText(decimalFormat.format(Double.parseDouble(flwoSpeed)) + "");
                        rotateSpeedTxt.setText(decimalFormat.format(Double.parseDouble(flwoSpeed) / sp04Model.getCoeff()) + "");
                        sp04Model.getVolMode().getRunVol();
                        sp04Model.getVolMode().getStopTime();
                        sp04Model.getVolMode().getCycles();
                        sp04Model.getVolMode().getSpeedMode();
                        sp04Model.getVolMode().getSpeed();

                        programedModedialog.dismiss();
                    }
                });
                programedModedialog.show();
                break;
        }
    }


    /**
     * Dosing tick: adds one share of the flow rate to volume and reposts itself every 1000 ms
     * until isNeedAdd is cleared or the screen is destroyed.
     */
    Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            if (isDestory) {
                return;
            }

            if (!isNeedAdd) {
                return;
            }
            double currentVolume;
            // The flow is divided by 60 on each tick; in rotate mode it is first rebuilt as speed
            // * coeff. A flow-mode speed of 30 adds 0.5 per tick, so four ticks show 2.0.
            if (sp04Model.getVolMode().getSpeedMode() == 1) {
                //流量模式
                currentVolume = sp04Model.getVolMode().getSpeed() / 60;// 秒
            } else {
                currentVolume = (sp04Model.getVolMode().getSpeed() * sp04Model.getCoeff()) / 60;// 秒
            }
            volume += currentVolume;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    volumeTxt.setText(decimalFormat.format(volume));
                }
            });

            handler2.postDelayed(this, 1000);
        }
    };
}
