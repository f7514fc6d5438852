/*
 * A two-option chooser used for both temperature and salinity units. The "mode" extra picks the
 * title and the two option labels, and the "type" extra picks which check mark is visible. Tapping
 * an option returns RESULT_OK with that option's label as "result" and its index (0 or 1) as
 * "type", then closes the screen.
 */
package com.sysato.aquarium2.ui.set.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;

public class DisplaySetContentActivity extends SimpleActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_mode1)
    TextView tv_mode1;
    @BindView(R.id.tv_mode2)
    TextView tv_mode2;
    @BindView(R.id.iv_mode1)
    ImageView iv_mode1;
    @BindView(R.id.iv_mode2)
    ImageView iv_mode2;

    private int type;
    private int mode;

    @Override
    protected int getLayout() {
        return R.layout.activity_display_set_content;
    }

    @Override
    protected void initEventAndData() {
        // Missing extras default to 0, which means temperature mode with the first option marked.
        mode = getIntent().getIntExtra("mode",0);
        type = getIntent().getIntExtra("type",0);
        if(mode == 0){
            tv_title.setText(getString(R.string.temp_unit));
            tv_mode1.setText("°C");
            tv_mode2.setText("°F");
        }else {
            tv_title.setText(getString(R.string.salinity_unit));
            tv_mode1.setText("ppt");
            tv_mode2.setText("SG");
        }
        // Any nonzero type marks the second option.
        if (type == 0){
            iv_mode1.setVisibility(View.VISIBLE);
            iv_mode2.setVisibility(View.GONE);
        }else {
            iv_mode1.setVisibility(View.GONE);
            iv_mode2.setVisibility(View.VISIBLE);
        }

    }
    @OnClick({R.id.line_mode1,R.id.line_mode2})
    public void OnClick(View view) {
        // Without a network, no result is set and the screen stays open.
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.show(getString(R.string.net_is_disconnected));
            return;
        }
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.line_mode1:
                iv_mode1.setVisibility(View.VISIBLE);
                iv_mode2.setVisibility(View.GONE);
                type = 0;
                intent.putExtra("result",tv_mode1.getText().toString());
                break;
            case R.id.line_mode2:
                iv_mode1.setVisibility(View.GONE);
                iv_mode2.setVisibility(View.VISIBLE);
                type = 1;
                intent.putExtra("result",tv_mode2.getText().toString());
                break;
        }
        // For example, tapping the second row in salinity mode returns result "SG" and type 1.
        intent.putExtra("type",type);
        setResult(RESULT_OK,intent);
        finish();
    }
}
