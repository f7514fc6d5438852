/*
 * Shows why adding a controller failed, based on the "state" error code extra, and closes with
 * RESULT_OK when the button is tapped.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;

public class AddControllerFailActivity extends SimpleActivity {
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_controller_fail;
    }

    @Override
    protected void initEventAndData() {
        String state = getIntent().getStringExtra("state");
        // Four known codes each pick their own message. Any other code gets the generic message
        // and a Retry label, though tapping the button still just returns RESULT_OK.
        if (state.equals("-4115")) {
            tv_error.setText(getString(R.string.contrl_error_logged));
        } else if (state.equals("-4148")) {
            tv_error.setText(getString(R.string.user_exist));
        } else if (state.equals("-4125")) {
            tv_error.setText(getString(R.string.contrl_error_expired));
        } else if (state.equals("-4127")) {
            tv_error.setText(getString(R.string.contrl_error_belongs));
        } else {
            tv_error.setText(getString(R.string.contrl_error_other));
            tv_sure.setText(getString(R.string.retry));
        }
    }

    @OnClick({R.id.tv_sure})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

}
