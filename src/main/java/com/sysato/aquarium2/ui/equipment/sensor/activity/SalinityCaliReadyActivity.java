/*
 * Intro screen of the salinity calibration. The next button forwards the "name" and "type" extras
 * it was opened with to SalinityDetectActivity for a result. A RESULT_OK coming back is passed on
 * to its own caller before it closes.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;

/**
 * First step of the salinity calibration: says what is needed, then goes on to
 * SalinityDetectActivity with the same "name" and "type" extras.
 */
public class SalinityCaliReadyActivity extends SimpleActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected int getLayout() {
        return R.layout.activity_salinity_cali_ready;
    }

    @Override
    protected void initEventAndData() {
        tv_title.setText(getString(R.string.salinity_cali));
    }

    @OnClick(R.id.tv_next)
    public void OnClick(View view) {
        Intent intent = getIntent();
        // A missing "type" extra is sent on as 0. Any other result, such as backing out of the
        // detect step, leaves this screen open so the step can be started again.
        startActivityForResult(new Intent(this, SalinityDetectActivity.class)
                .putExtra("name", intent.getStringExtra("name"))
                .putExtra("type", intent.getIntExtra("type", 0)), 0x12e);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished calibration closes this step too, so SalinityActivity reloads the coefficient.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
