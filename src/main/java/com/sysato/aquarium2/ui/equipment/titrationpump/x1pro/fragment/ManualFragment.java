/*
 * Manual dosing screen for a single pump channel. On start it asks the presenter for the channel's
 * manual state, and refreshView stores the returned volume and coefficient and switches the ring
 * and button between idle and running. Tapping the ring while idle opens a volume input dialog
 * whose value is saved to preferences. Tapping start reads the saved volume, sends a dose command
 * and runs a countdown of volume times coefficient milliseconds; tapping again sends a stop and
 * cancels it. The click handler, refreshView and the timer share isStart, flow, flowParam and
 * timer, and the timer resets the screen to idle when it runs out.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.x1pro.fragment;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseFragment;
import com.sysato.aquarium2.base.contract.x1pro.X1ProManualContract;
import com.sysato.aquarium2.model.f4pro.F4ProManual;
import com.sysato.aquarium2.presenter.x1pro.X1ProManualPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手动
 */
public class ManualFragment extends BaseFragment<X1ProManualPresenter> implements X1ProManualContract.View {

    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.circle_progress)
    ProgressBar circle_progress;
    @BindView(R.id.tv_progress)
    TextView tv_progress;


    /**
     * True while a dose is running. It decides whether tv_start starts or stops and whether
     * tapping the ring allows editing the volume.
     */
    private boolean isStart;
    /**
     * Coefficient from the device reply; it stays 0 until refreshView runs. The timer length is
     * flow times this value, so flow 2.5 with flowParam 1000 gives 2500 ms.
     */
    private double flowParam;
    /**
     * Holds the last volume as a string, which the input dialog, refreshView and the start button
     * all read or write.
     */
    private SharedPreferencesUtil preFerence;
    private RxDialogEditSureCancel dialog;
    /**
     * The volume to dose, fractions included: 2.75 stays 2.75.
     */
    private double flow;
    private String name;
    private MyCountDownTimer timer;

    public static ManualFragment newInstance() {
        return new ManualFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manual;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        name = getArguments().getString("name","");
        preFerence = SharedPreferencesUtil.getInstance(getActivity());
        // The reply sets flowParam, without which start sends no dose.
        mPresenter.manual(name);
    }


    @Override
    public void showCircleProgress(int paramsType, int percent) {
        showProgressDialog(mActivity, paramsType);
        dismissDelayDialog(percent);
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
    public void refreshView(F4ProManual manual) {
        // The device's volume is saved before the attachment check, so the next start press reuses
        // it even if the fragment was detached.
        preFerence.setX1Aisle(AppUtils.keep2((float) manual.getTotalVol()));
        flowParam = manual.getCoeff();
        if (getActivity() != null) {
            // A doseState of 0 is shown as idle; any other value is shown as running, and the
            // countdown restarts from the full total volume.
            if (manual.getDoseState() == 0) {
                isStart = false;
                circle_progress.setIndeterminateDrawable(mContext.getResources().getDrawable(R.drawable.bg_ring));
                circle_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.bg_ring));
                tv_start.setText(getString(R.string.start));
                flow = manual.getTotalVol();
                tv_progress.setText(AppUtils.keep2((float) manual.getTotalVol()));
            } else {
                isStart = true;
                circle_progress.setIndeterminateDrawable(mContext.getResources().getDrawable(R.drawable.custom));
                circle_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.custom));
                tv_start.setText(getString(R.string.stop));
                flow = manual.getTotalVol();

                // For example, totalVol 3 and coeff 1000 give a 3000 ms countdown ticking once a
                // second.
                timer = new MyCountDownTimer((long) (flow * flowParam), 1000);
                timer.start();
            }

        }
    }

    @OnClick({R.id.circle_progress, R.id.tv_start})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_progress:
                getInputVolume();
                break;
            case R.id.tv_start:
                // The saved volume overrides flow on every press. Double.valueOf throws
                // NumberFormatException for non-numeric text.
                if (preFerence.getX1Aisle() != null) {
                    tv_progress.setText(preFerence.getX1Aisle());
                    // A saved "2.75" gives flow 2.75.
                    flow = Double.valueOf(preFerence.getX1Aisle());

                }
                if (!isStart) {
                    // A zero or negative volume leaves the screen idle and sends nothing.
                    if (flow > 0) {
                        circle_progress.setIndeterminateDrawable(mContext.getResources().getDrawable(R.drawable.custom));
                        circle_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.custom));
                        isStart = true;
                        tv_start.setText(getString(R.string.stop));
                        // With no coefficient, the screen switches to running but no dose is sent
                        // and no timer starts.
                        if(flowParam>0) {
                          // A timer left over from refreshView is reused with the duration it was
                          // built with.
                          if(timer == null){
                            timer = new MyCountDownTimer((long) (flow * flowParam), 1000);
                          }
                            timer.start();
                            // State 1 starts dosing, with time 0 and the volume in vol.
                            setDose(name, 1, 0, flow);

                        }

                    }
                } else {
                    isStart = false;
                    circle_progress.setIndeterminateDrawable(mContext.getResources().getDrawable(R.drawable.bg_ring));
                    circle_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.bg_ring));
                    tv_start.setText(getString(R.string.start));

                    // State 0 stops dosing, and the current flow is sent as the volume.
                    setDose(name, 0, 0, flow);
                    if (timer!=null){
                        timer.cancel();
                        timer = null;
                    }

                }

                break;
        }
    }
    //手动滴加
    private void setDose(String name, int state, int time, double vol) {

        JSONObject object = new JSONObject();
        try {
            object.put("ctrID", AppUtils.getControllerID());
            // The X1 Pro's one channel is "name-0", as manual queries it.
            object.put("name", name + "-0");
            object.put("state", state);
            object.put("time", time);
            object.put("vol", vol);
            mPresenter.manualDose(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    //点击设置滴加用量
    private void getInputVolume() {
        if (isStart) {

            RxDialogSureCancel dialog1 = new RxDialogSureCancel(getActivity());
            dialog1.setTitle(getString(R.string.input_volume));
            dialog1.setContent(getString(R.string.volume_titration));
            dialog1.getSureView().setOnClickListener(v -> dialog1.dismiss());
            dialog1.show();

        } else {
            if (dialog == null) {

                dialog = new RxDialogEditSureCancel(getActivity(), 3);
            }
            dialog.setTitle(getString(R.string.input_volume));

            dialog.getCancelView().setOnClickListener(v -> dialog.dismiss());

            dialog.setClickListener(v -> {
                // Empty input or a value that parses to 0 keeps the dialog open, and non-numeric
                // text makes parseDouble throw. flow takes the typed value as is, while the
                // preferences and the label get it through keep2.
                if (!TextUtils.isEmpty(dialog.getEditText().getText()) && Double.parseDouble(dialog.getEditText().getText().toString())!=0) {

                    preFerence.setX1Aisle(AppUtils.keep2(Float.parseFloat(dialog.getEditText().getText().toString())));
                    flow = Double.parseDouble(dialog.getEditText().getText().toString());
                    tv_progress.setText(AppUtils.keep2(Float.parseFloat(dialog.getEditText().getText().toString())));
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }


    /**
     * Counts down flow times flowParam milliseconds in one-second ticks, showing the remaining
     * time converted back to volume.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining milliseconds divided by flowParam give volume, so 1500 ms left at 1000
            // shows 1.5.
            tv_progress.setText("" + millisUntilFinished / flowParam * 1.0);
            flow--;
        }

        @Override
        public void onFinish() {
            // Returns the screen to idle and shows the saved volume again. Dropping timer makes
            // the next start build a new timer from the current volume.
            isStart = false;
            circle_progress.setIndeterminateDrawable(mContext.getResources().getDrawable(R.drawable.bg_ring));
            circle_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.bg_ring));
            tv_start.setText(getString(R.string.start));
            tv_progress.setText( preFerence.getX1Aisle());
            timer = null;

        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching views after the fragment is destroyed.
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
    }

}
