/*
 * Takes a scanned code from the "scan_result" extra, hands it to the injected AddDevicePresenter,
 * and reacts to the presenter's view callbacks. While the screen lives it sets MyApplication's
 * isAddAct flag, and onDestroy clears it. The presenter drives it through showCircleProgress and
 * dismissProgress, then either toNextActivity, which opens DeviceAddSuccessActivity and returns
 * RESULT_OK to the caller, or showDialog with a status code. The scene type and nickname the
 * presenter asks for come from static AppConstants fields, which AddSetNameActivity sets from user
 * input.
 */
package com.sysato.aquarium2.ui.equipment.monitor.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.monitor.AddDeviceContract;
import com.sysato.aquarium2.model.bean.SupportDeviceBean;
import com.sysato.aquarium2.presenter.equipment.monitor.AddDevicePresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSure;
import com.sysato.aquarium2.ui.mian.manage.activity.DeviceAddSuccessActivity;

import java.util.List;

public class AddDeviceNewActivity extends BaseActivity<AddDevicePresenter> implements AddDeviceContract.View {

    /**
     * Lets toNextActivity start the success screen at most once per instance. It is set true on
     * init and false after the first start.
     */
    private boolean isNext;
    /**
     * Created lazily in showDialog and reused on later calls, so a repeated status updates the
     * same dialog instead of stacking a new one.
     */
    private RxDialogSure rxDialogSure;
    @BindView(R.id.iv_ok_add)
    ImageView iv_ok_add;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void initEventAndData() {
        // Set before parsing starts so code reading isAddAct sees this screen as active. onDestroy
        // resets it.
        MyApplication.getInstance().isAddAct = true;
        tv_title.setText(getString(R.string.add_monitor));
        isNext = true;
        Glide.with(mContext).asGif().load(R.mipmap.ok_add).into(iv_ok_add);
        // Null when the launching intent carried no scan_result. The presenter receives the value
        // as is.
        String scanResult = getIntent().getStringExtra("scan_result");
        mPresenter.parseResultCode(scanResult);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_device_new;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void refreshDeviceList(List<SupportDeviceBean.DetailBean.DevicesBean> mList) {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showCircleProgress(int countDownNum, int delayTime) {
        // Passes countDownNum to the progress dialog and delayTime to dismissDelayDialog in the
        // base activity.
        showProgressDialog(this, countDownNum);
        dismissDelayDialog(delayTime);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void toNextActivity() {
        // The progress is dismissed first. setResult runs before finish so the caller sees
        // RESULT_OK, whether or not the success screen was started on this call.
        dismissProgress();
        if (isNext) {
            startActivity(new Intent(this, DeviceAddSuccessActivity.class).putExtra("deviceType", false));
            isNext = false;
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public int getSceneType() {
        return AppConstants.SCENES_TYPE;
    }

    @Override
    public String getSceneNick() {
        return AppConstants.SCENES_NAME;
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void contrFail(String err) {

    }


    /**
     * Needs at least one status value. status[0] is compared as text against five codes to pick a
     * logo, and any other code leaves the logo as it was. Code -4117 also sets the button label
     * and turns the button into a jump to ConfigNetworkActivity with the same scan_result,
     * finishing this screen. Every other code makes the button just cancel the dialog.
     */
    @Override
    public void showDialog(String title, String content, int... status) {
        if (rxDialogSure == null) {
            rxDialogSure = new RxDialogSure(mContext);
        }
        rxDialogSure.setContentGravity(Gravity.LEFT);
        if (String.valueOf(status[0]).equals("-4119")) {
            rxDialogSure.setLogo(R.mipmap.time_out);
        } else if (String.valueOf(status[0]).equals("-4120")) {
            rxDialogSure.setLogo(R.mipmap.icon_esc);
        } else if (String.valueOf(status[0]).equals("-4118")) {
            rxDialogSure.setLogo(R.mipmap.add_fail);
        } else if (String.valueOf(status[0]).equals("-4117")) {
            rxDialogSure.setLogo(R.mipmap.no_network);
            rxDialogSure.setSure(getString(R.string.sure));
        } else if (String.valueOf(status[0]).equals("-4136")) {
            rxDialogSure.setLogo(R.mipmap.add_fail);
        }
        rxDialogSure.setTitle(title);
        rxDialogSure.setContent(content);
        View tv_sure = rxDialogSure.getSureView();
        tv_sure.setOnClickListener(v -> {
            if (String.valueOf(status[0]).equals("-4117")) {
                startActivity(new Intent(AddDeviceNewActivity.this, ConfigNetworkActivity.class)
                        .putExtra("scan_result", getIntent().getStringExtra("scan_result")));
                finish();
            } else {
                rxDialogSure.cancel();
            }
        });
        // Skips show when a repeated callback reuses a dialog that is already on screen.
        if (!rxDialogSure.isShowing()) {
            rxDialogSure.show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the flag set in initEventAndData does not outlive the
        // screen.
        MyApplication.getInstance().isAddAct = false;
    }
}
