/*
 * Push settings screen: a toggle turns email push on or off, one row sends a test push, and
 * another row opens MyEmailActivity to change the address. The starting values come from the
 * "isEmailPush" (1 on, 0 off) and "pushEmail" extras. Each flip made by the user is sent to the
 * presenter as a JSON body. The address returned from the email screen replaces pushEmail. When
 * the user goes back, the current toggle state and address are returned as the result, so the
 * caller's copy stays in step.
 */
package com.sysato.aquarium2.ui.set.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.set.SetContract;
import com.sysato.aquarium2.presenter.set.SetPresenter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PushTestActivity extends BaseActivity<SetPresenter> implements SetContract.View {
    @BindView(R.id.tb_switch_state)
    ToggleButton tb_switch_state;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.line_email)
    LinearLayout line_email;
    /**
     * Holds the incoming value only, because on leaving the toggle's checked state is read
     * instead.
     */
    private int isEmailPush;
    private String pushEmail;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.push_set));
        isEmailPush = getIntent().getIntExtra("isEmailPush", 0);
        pushEmail = getIntent().getStringExtra("pushEmail");
        // The starting state is applied before the listener is attached, so restoring it sends no
        // request.
        tb_switch_state.setChecked(isEmailPush == 1);
        tv_email.setText(pushEmail);
        tb_switch_state.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a change made by the user's touch gets through; a setChecked call from code is
            // ignored and sends nothing.
            if (!buttonView.isPressed()) return;
            if (isChecked) {
                line_email.setVisibility(View.VISIBLE);
            } else {
                line_email.setVisibility(View.GONE);
            }
            try {
                JSONObject object = new JSONObject();
                // For example, switching on sends {"switchState":1,"email":<current pushEmail>},
                // and switching off sends the same body with switchState 0.
                object.put("switchState", isChecked ? 1 : 0);
                object.put("email", pushEmail);
                mPresenter.emailPush(object.toString(), isChecked);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    @OnClick({R.id.line_push,R.id.line_email})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.line_push:
                if (AppUtils.isverify()) {
                    // A progress dialog of type 10 is shown and set to close after 3000 ms, then
                    // the test push is requested.
                    showProgressDialog(this, 10);
                    dismissDelayDialog(3000);
                    mPresenter.pushTest();
                }
                break;
            case R.id.line_email:
                // Request code 299 is never checked on return; any RESULT_OK result is read as a
                // new address.
                startActivityForResult(new Intent(PushTestActivity.this,MyEmailActivity.class),299);
                break;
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
    protected int getLayout() {
        return R.layout.activity_push_test;
    }

    @Override
    public void onBackPressedSupport() {
        Intent intent=new Intent();
        // The toggle is mapped back to the same 1/0 convention as the incoming extra.
        intent.putExtra("isEmailPush",tb_switch_state.isChecked()?1:0);
        intent.putExtra("pushEmail",pushEmail);
        // The result is set before the superclass handles back, so it is already in place when the
        // screen closes.
        setResult(RESULT_OK,intent);
        super.onBackPressedSupport();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK){
            // The new address is also used by later toggle requests and by the result returned on
            // back.
            pushEmail=data.getStringExtra("pushEmail");
            tv_email.setText(pushEmail);
        }
    }
}
