/*
 * Shows the result of a monitor update. A state code from the launching intent either keeps the
 * layout's default success view or switches to an error view, and the back text closes the screen
 * with RESULT_OK.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.util.AppUtils;

public class MonitorUpdateStateActivity extends SimpleActivity {

    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.tv_update_state)
    TextView tv_update_state;
    @BindView(R.id.tv_update_content)
    TextView tv_update_content;

    @BindView(R.id.tv_back)
    TextView tv_back;

    @Override
    protected void initEventAndData() {

        // A missing extra reads as 0, which leaves the layout's default success look untouched.
        int state = getIntent().getIntExtra("state", 0);

        if (state != 0) {
            iv_pic.setBackgroundResource(R.mipmap.icon_update_failed);
            // Appends the raw code, so state 12 shows the ErrorCode text followed by 12. The same
            // code, as the string "12", keys the description lookup on the next line.
            tv_update_state.setText(getString(R.string.ErrorCode) + state);
            tv_update_content.setText(AppUtils.getErrorDescription(state + "", this));
            tv_back.setText(getString(R.string.contrl_back_set));
        }

        tv_back.setOnClickListener(v -> {

            // RESULT_OK is sent whatever the state was.
            setResult(RESULT_OK);

            finish();
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_monitor_update_state;
    }
}
