/*
 * Edits the four timing values of a water-change device: a delay and a timeout for salt water and
 * for fresh water, each in seconds. Starting values arrive as intent extras along with the device
 * name and are shown as text ending in "s". Tapping a row opens an edit dialog that checks the
 * entry and asks the presenter to send the new value. The fields and labels change only when the
 * presenter calls back one of the four setters. Pressing back returns the current four values to
 * the caller as the activity result.
 */
package com.sysato.aquarium2.ui.equipment.changewater.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.changewater.ChangeWaterTimeoutContract;
import com.sysato.aquarium2.presenter.equipment.changewater.ChangeWaterTimeoutPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.util.ToastUtil;

/**
 * 时间页面
 */

public class ChangeWaterTimeoutActivity extends BaseActivity<ChangeWaterTimeoutPresenter> implements
        ChangeWaterTimeoutContract.View {
    @BindView(R.id.salt_delay_layout)
    LinearLayout saltDelayLayout;
    @BindView(R.id.delay_add_salt)
    TextView delayAddSaltTxt;
    @BindView(R.id.fresh_delay_layout)
    LinearLayout freshDelayLayout;
    @BindView(R.id.delay_add_fresh)
    TextView delayAddFreshTxt;

    @BindView(R.id.salt_timeout_layout)
    LinearLayout saltTimeoutLayout;
    @BindView(R.id.timeout_add_sea)
    TextView timeoutAddSaltTxt;
    @BindView(R.id.fresh_timeout_layout)
    LinearLayout freshTimeoutLayout;
    @BindView(R.id.timeout_add_fresh)
    TextView timeoutAddFreshTxt;

    /**
     * Device name read from the intent and passed with every presenter request; it is null if the
     * extra is absent.
     */
    String name;
    /**
     * Current values in seconds, defaulting to 0 when an extra is missing. They are kept in step
     * with the labels and reported back on exit.
     */
    int freshDelay;
    int freshTimeout;
    int saltDelay;
    int saltTimeout;

    @Override
    protected int getLayout() {
        return R.layout.view_change_water_timeout_activity;
    }

    /**
     * Opens the progress dialog of the given type and schedules its dismissal after the given
     * time, both through the base activity.
     */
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
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.delay_and_timeout));

        // These keys must match the ones the caller puts in, and the four int keys must match
        // those written back in onBackPressedSupport.
        name = getIntent().getStringExtra("name");
        freshDelay = getIntent().getIntExtra("freshDelay", 0);
        freshTimeout = getIntent().getIntExtra("freshTimeout", 0);
        saltDelay = getIntent().getIntExtra("saltDelay", 0);
        saltTimeout = getIntent().getIntExtra("saltTimeout", 0);

        delayAddSaltTxt.setText(saltDelay + "s");
        delayAddFreshTxt.setText(freshDelay + "s");
        timeoutAddSaltTxt.setText(saltTimeout + "s");
        timeoutAddFreshTxt.setText(freshTimeout + "s");

    }

    /**
     * One handler serves all four rows. Each case builds a fresh dialog, so its listeners capture
     * only that dialog. The cases differ only in title, upper limit and presenter method.
     */
    @OnClick({R.id.salt_delay_layout, R.id.fresh_delay_layout, R.id.salt_timeout_layout, R.id.fresh_timeout_layout})
    public void Click(View v) {
        // Passed unchanged, together with 0, to every dialog constructor below.
        int state = 2;

        switch (v.getId()) {
            case R.id.salt_delay_layout:
                final RxDialogEditSureCancel saltDelayDialog = new RxDialogEditSureCancel(mContext, state, 0);
                saltDelayDialog.setTitle(getString(R.string.set_saltDelay_time));
                // Cancel only closes the dialog; nothing is sent and the shown value stays.
                saltDelayDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        saltDelayDialog.dismiss();
                    }
                });
                saltDelayDialog.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        String time = saltDelayDialog.getEditText().getText()
                                .toString().trim();
                        // Input is trimmed first, so an entry of only spaces counts as empty and
                        // keeps the dialog open.
                        if (TextUtils.isEmpty(time)) {
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;
                        }
                        // Non-numeric text becomes Integer.MAX_VALUE, which fails the limit below.
                        // For example, "abc" shows the too-large message rather than a parse
                        // error.
                        int delayTime = parseTime(time);
                        // Salt delay is capped at 3600 s: 3600 is accepted, while 3601 is refused
                        // and the dialog stays open for correction.
                        if (delayTime > 3600){
                            ToastUtil.show(getString(R.string.value_is_large_then_3600));
                           return;
                        }
                        // The request goes out and the dialog closes at once. saltDelay and its
                        // label are not touched here; they change only when the presenter calls
                        // setsaltDelay.
                        mPresenter.setsaltDelay(name,delayTime);
                        saltDelayDialog.dismiss();
                    }
                });
                saltDelayDialog.show();
                break;
            case R.id.fresh_delay_layout:
                final RxDialogEditSureCancel freshDelayDialog = new RxDialogEditSureCancel(mContext, state, 0);
                freshDelayDialog.setTitle(getString(R.string.set_freshDelay_time));
                freshDelayDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        freshDelayDialog.dismiss();
                    }
                });
                freshDelayDialog.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        String time = freshDelayDialog.getEditText().getText()
                                .toString().trim();
                        if (TextUtils.isEmpty(time)) {
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;
                        }
                        int delayTime = parseTime(time);
                        // Fresh delay has the lowest cap of the four, 1800 s.
                        if (delayTime > 1800){
                            ToastUtil.show(getString(R.string.value_is_large_then_1800));
                            return;
                        }
                        mPresenter.setfreshDelay(name,delayTime);
                        freshDelayDialog.dismiss();
                    }
                });
                freshDelayDialog.show();
                break;
            case R.id.salt_timeout_layout:
                final RxDialogEditSureCancel saltTimeoutDialog = new RxDialogEditSureCancel(mContext, state, 0);
                saltTimeoutDialog.setTitle(getString(R.string.set_saltTimeout_time));
                saltTimeoutDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        saltTimeoutDialog.dismiss();
                    }
                });
                saltTimeoutDialog.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        String time = saltTimeoutDialog.getEditText().getText()
                                .toString().trim();
                        if (TextUtils.isEmpty(time)) {
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;
                        }
                        int delayTime = parseTime(time);
                        // Salt timeout allows up to 7200 s, twice the fresh timeout's cap.
                        if (delayTime > 7200){
                            ToastUtil.show(getString(R.string.value_is_large_then_7200));
                            return;
                        }
                        mPresenter.setsaltTimeout(name,delayTime);
                        saltTimeoutDialog.dismiss();
                    }
                });
                saltTimeoutDialog.show();
                break;
            case R.id.fresh_timeout_layout:
                final RxDialogEditSureCancel freshTimeoutDialog = new RxDialogEditSureCancel(mContext, state, 0);
                freshTimeoutDialog.setTitle(getString(R.string.set_freshTimeout_time));
                freshTimeoutDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        freshTimeoutDialog.dismiss();
                    }
                });
                freshTimeoutDialog.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        String time = freshTimeoutDialog.getEditText().getText()
                                .toString().trim();
                        if (TextUtils.isEmpty(time)) {
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;
                        }
                        int delayTime = parseTime(time);
                        // Fresh timeout shares the 3600 s cap and message with salt delay.
                        if (delayTime > 3600){
                            ToastUtil.show(getString(R.string.value_is_large_then_3600));
                            return;
                        }
                        mPresenter.setfreshTimeout(name,delayTime);
                        freshTimeoutDialog.dismiss();
                    }
                });
                freshTimeoutDialog.show();
                break;
        }
    }


    /**
     * Puts all four current values in the result before the base back handling finishes the
     * screen. The caller therefore gets them with RESULT_OK even when nothing was changed.
     */
    @Override
    public void onBackPressedSupport() {
        Intent intent = new Intent();
        intent.putExtra("freshDelay", freshDelay);
        intent.putExtra("freshTimeout", freshTimeout);
        intent.putExtra("saltDelay", saltDelay);
        intent.putExtra("saltTimeout", saltTimeout);
        setResult(RESULT_OK, intent);
        super.onBackPressedSupport();
    }

    /**
     * The presenter calls this with a confirmed value. It updates the field that the back press
     * reports and the label together.
     */
    @Override
    public void setfreshDelay(int freshDelay) {
        this.freshDelay = freshDelay;
        delayAddFreshTxt.setText(freshDelay + "s");
    }

    @Override
    public void setfreshTimeout(int freshTimeout) {
        this.freshTimeout = freshTimeout;
        timeoutAddFreshTxt.setText(freshTimeout + "s");
    }

    @Override
    public void setsaltDelay(int saltDelay) {
        this.saltDelay = saltDelay;
        delayAddSaltTxt.setText(saltDelay + "s");
    }

    @Override
    public void setsaltTimeout(int saltTimeout) {
        this.saltTimeout = saltTimeout;
        timeoutAddSaltTxt.setText(saltTimeout + "s");
    }

    /**
     * Any text that is not a valid int, including numbers beyond int range such as "99999999999",
     * maps to Integer.MAX_VALUE, so callers need only the upper-bound check.
     */
    private int parseTime(String time) {
        try {
            return Integer.parseInt(time);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }
}
