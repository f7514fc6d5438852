/*
 * Shows firmware update progress for a controller, with an injected MonitorUpdatePresenter. Each
 * otaProgress call updates a donut ring and a percent label, and shows stage 0 as downloading and
 * any other stage as installing. updateState opens MonitorUpdateStateActivity with the state, and
 * any RESULT_OK coming back is passed on before this screen closes.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.manage.MonitorUpdateContract;
import com.sysato.aquarium2.presenter.manage.MonitorUpdatePresenter;
import com.sysato.aquarium2.util.ToastUtil;

public class MonitorUpdateActivity extends BaseActivity<MonitorUpdatePresenter> implements MonitorUpdateContract.View {
    private DonutProgress circle_progress;
    private TextView tv_down,tv_progress,tv_down_content;

    @Override
    protected int getLayout() {
        return R.layout.activity_monitor_update;
    }

    @Override
    protected void initEventAndData() {
        circle_progress = (DonutProgress) findViewById(R.id.circle_progress);
        tv_down = (TextView) findViewById(R.id.tv_down);
        tv_progress = (TextView) findViewById(R.id.tv_progress);
        tv_down_content = (TextView) findViewById(R.id.tv_down_content);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showCircleProgress(int time, int delay) {
        showProgressDialog(this, time);
        dismissDelayDialog(delay);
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
    public void updateState(int state) {
       // Request code 292 is passed, but onActivityResult does not check it.
       startActivityForResult(new Intent(this,MonitorUpdateStateActivity.class).putExtra("state",state),292);
    }

    @Override
    public void otaProgress(int stage, int step) {
        // For example, stage 0 with step 35 shows the download text, the extra content and "35%",
        // while stage 1 with step 80 shows the installing text, hides the content and shows "80%".
        if (stage==0){
            tv_down.setText(getString(R.string.update_downlaod));
            tv_down_content.setVisibility(View.VISIBLE);
        }else {
            tv_down.setText(getString(R.string.contrl_installing));
            tv_down_content.setVisibility(View.GONE);
        }
        tv_progress.setText(step+"%");
        // step goes straight into the ring, so it is treated as a percentage.
        circle_progress.setProgress(step);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any screen returning RESULT_OK closes this one with
        // RESULT_OK.
        if(resultCode== Activity.RESULT_OK){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
