/*
 * Settings screen for one device, identified by the "name" intent extra. It shows the serial, the
 * note name and four version strings, and lets the user rename or unbind the device. Rename,
 * delete and version requests go through MaxSpectSetPresenter. Results come back through
 * refreshView, showMsg and backView. The nickname field starts from the intent and afterwards
 * changes only when showMsg reports success. That value is handed back to the caller on back
 * press.
 */
package com.sysato.aquarium2.ui.equipment.light.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.light.MaxSpectSetContract;
import com.sysato.aquarium2.presenter.equipment.light.MaxSpectSetPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;

public class MaxSpectSetActivity extends BaseActivity<MaxSpectSetPresenter> implements MaxSpectSetContract.View {
    @BindView(R.id.remark_layout)
    LinearLayout remarkLayout;
    @BindView(R.id.remark_info_txt)
    TextView remarkTxt;
    @BindView(R.id.icv6_software_ver_txt)
    TextView icv6SoftTxt;
    @BindView(R.id.icv6_hardware_ver_txt)
    TextView icv6HardTxt;
    @BindView(R.id.light_software_ver_txt)
    TextView lightSoftTxt;
    @BindView(R.id.light_hardware_ver_txt)
    TextView lightHardTxt;
    @BindView(R.id.unbind_btn)
    TextView unbindTxt;
    @BindView(R.id.serial_number_txt)
    TextView snTxt;

    /**
     * Serial passed to every presenter call and shown in snTxt.
     */
    String name;
    /**
     * Last note name known to be saved. It fills the rename dialog and is returned to the caller.
     */
    String nickname;

    @Override
    public void showCircleProgress(int count, int imgid) {
        // The dialog is shown first and dismissDelayDialog is then given imgid, so both calls act
        // on the same dialog.
        showProgressDialog(MaxSpectSetActivity.this, count);
        dismissDelayDialog(imgid);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
        if (msg.equals(getString(R.string.set_success))) {
            nickname = remarkTxt.getText().toString();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.view_maxspect_set_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        name = getIntent().getStringExtra("name");
        nickname = getIntent().getStringExtra("nickname");
        snTxt.setText(name);
        initMainToolBar(getString(R.string.set));
        remarkTxt.setText(nickname);
        remarkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final RxDialogEditSureCancel selectExistingTimerItem = new RxDialogEditSureCancel(mContext);
                selectExistingTimerItem.setTitle(getString(R.string.modify_the_note_name));
                // The dialog is pre-filled from nickname, not from remarkTxt, so after a failed
                // save it offers the last saved name again.
                selectExistingTimerItem.getEditText().setText(nickname);
                selectExistingTimerItem.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Input is trimmed, then rejected if empty, one character long, or above
                        // 20 by AppUtils.getWordCount. For example, "  A " trims to "A" and gets
                        // the too-short message; each rejection leaves the dialog open.
                        String nick = selectExistingTimerItem.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(nick)) {
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;
                        }
                        if (nick.length() == 1) {
                            ToastUtil.show(getString(R.string.name_is_too_short));
                            return;
                        }
                        if (AppUtils.getWordCount(nick) > 20) {
                            ToastUtil.show(getString(R.string.nick_length_large_then_20));
                            return;
                        }
                        // The label changes before the presenter answers; showMsg decides whether
                        // nickname follows.
                        remarkTxt.setText(nick);
                        mPresenter.setNick(name, nick);
                        selectExistingTimerItem.dismiss();
                    }
                });
                selectExistingTimerItem.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectExistingTimerItem.dismiss();
                    }
                });
                // showKey is called before show, which opens the keyboard for the edit box.
                selectExistingTimerItem.showKey(mContext);
                selectExistingTimerItem.show();
            }
        });
        unbindTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final RxDialogSureCancel dialog = new RxDialogSureCancel(mContext);
                dialog.setTitle(getString(R.string.unbind_maxspect_title));
                dialog.setContent("");
                dialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes right away. Leaving the screen is left to the
                        // presenter calling backView.
                        mPresenter.deleteMaxSpect(name);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        // Starts the version lookup; the four strings arrive later through refreshView.
        mPresenter.searchVer(name, 0, 0);
    }

    @Override
    public void refreshView(String mmcsver, String mmchver, String sver, String hver) {
        icv6SoftTxt.setText(mmcsver);
        icv6HardTxt.setText(mmchver);
        lightSoftTxt.setText(sver);
        lightHardTxt.setText(hver);
    }

    /**
     * Finishes with RESULT_OK but no data Intent, so the caller gets no nickname extra on this
     * path.
     */
    @Override
    public void backView() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        Intent intent = new Intent();
        intent.putExtra("nickname", nickname);
        // The result has to be set before super finishes the activity, or the caller would not
        // receive it.
        setResult(RESULT_OK, intent);
        super.onBackPressedSupport();
    }
}
