/*
 * Shows an exit notice whose text is picked from the cGroup extra and filled in with the cUser
 * extra. Confirming marks the application as logged out, brings ImportantActivity to the front and
 * closes this screen.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.ui.mian.activity.ImportantActivity;

public class NotifyExitActivity extends SimpleActivity {
    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected void initEventAndData() {

        String cGroup = getIntent().getStringExtra("cGroup");
        String cUser = getIntent().getStringExtra("cUser");

        // maint and access share one message. Any group other than the three named leaves the
        // layout's own text in place.
        if (cGroup.equals("maint")) {
            tv_content.setText(String.format(getString(R.string.contrl_exit), cUser));
        } else if (cGroup.equals("access")) {
            tv_content.setText(String.format(getString(R.string.contrl_exit), cUser));
        } else if (cGroup.equals("owner")) {

            // For owner, the global IS_ACCESS flag picks between the visitor and present variants
            // of the message.
            if (AppConstants.IS_ACCESS) {
                tv_content.setText(String.format(getString(R.string.contrl_visitor_exit), cUser));
            } else {
                tv_content.setText(String.format(getString(R.string.contrl_present_exit), cUser));
            }

        }
    }

    @OnClick(R.id.tv_confirm)
    public void OnClick(View view) {

        // The flag is set before the intent is sent, so it is already in place when
        // ImportantActivity comes up.
        MyApplication.getInstance().setLoginOut(true);

        Intent intent = new Intent(this, ImportantActivity.class);

        //清除任务栈中位于ImportantActivity之上的所有Activity
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);

        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_notify_exit;
    }
}
