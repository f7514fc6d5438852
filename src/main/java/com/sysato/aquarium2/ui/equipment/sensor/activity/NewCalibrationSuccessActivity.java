/*
 * Shows the result step of a sensor calibration, choosing its title, text, button label and
 * breadcrumb image from intent extras. initEventAndData applies caliType first and then the
 * phCaliSuccess or orpCaliSuccess flag, so a set flag overrides the caliType texts. A tap on OK
 * either ends the flow with RESULT_OK or opens NewUseAttentionActivity with request code 263. When
 * that screen returns RESULT_OK, this one passes RESULT_OK to its own caller and finishes, so the
 * whole chain of screens closes one by one.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;

public class NewCalibrationSuccessActivity extends SimpleActivity {
    @BindView(R.id.iv_schedule)
    ImageView iv_schedule;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * Defaults to 0 when the extra is missing; then none of the caliType branches match and the
     * layout's own texts stay.
     */
    private int caliType = 0;
    private String name;
    private String subType;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_calibration_success;
    }

    @Override
    protected void initEventAndData() {
        name = getIntent().getStringExtra("name");
        subType = getIntent().getStringExtra("type");
        caliType = getIntent().getIntExtra("caliType", 0);
        // For caliType 2 the breadcrumb image stays visible, while the EC (6) and salinity (4)
        // branches hide it.
        if (caliType == 2) {
            tv_title.setText(getString(R.string.ph_calibration));
            tv_content.setText(getString(R.string.s3_ph_calibration));
            tv_ok.setText(getString(R.string.s3_ph918));
        } else if (caliType == 6) {
            tv_title.setText(getString(R.string.ec_calibration));
            iv_schedule.setVisibility(View.GONE);
            tv_content.setText(getString(R.string.s3_ec_cali));
            tv_ok.setText(getString(R.string.s3_complete_calibration));
        } else if (caliType == 4) {
            tv_title.setText(getString(R.string.salinity_cali));
            iv_schedule.setVisibility(View.GONE);
            tv_content.setText(getString(R.string.salinity_cali_success));
            tv_ok.setText(getString(R.string.s3_complete_calibration));
        }
        // Runs after the caliType chain. With caliType 2 and phCaliSuccess true, the caliType 2
        // texts are replaced. setBackgroundResource does not change visibility, so a breadcrumb
        // already hidden by another branch stays hidden.
        if (getIntent().getBooleanExtra("phCaliSuccess", false)) {
            tv_title.setText(getString(R.string.ph_calibration));
            iv_schedule.setBackgroundResource(R.mipmap.breadcrumb_2);
            tv_content.setText(getString(R.string.s3_ph918_success));
            tv_ok.setText(getString(R.string.s3_complete_calibration));
        } else if (getIntent().getBooleanExtra("orpCaliSuccess", false)) {
            tv_title.setText(getString(R.string.orp_cali));
            iv_schedule.setVisibility(View.GONE);
            tv_content.setText(getString(R.string.s3_orp_success));
            tv_ok.setText(getString(R.string.s3_complete_calibration));

        }
    }

    @OnClick({R.id.tv_ok})
    public void OnClick(View v) {
        // RESULT_OK is set and finish is called only on the paths that end the flow here, so this
        // screen stays to receive the next screen's result otherwise.
        if (caliType == 4 || caliType == 3 || caliType == 6 || getIntent().getBooleanExtra("phCaliSuccess", false)) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        // Returning after finish keeps a closing screen from also starting
        // NewUseAttentionActivity. The checks for 3 and 6 below do the same.
        if (caliType == 4 || getIntent().getBooleanExtra("phCaliSuccess", false)) {
            return;
        }
        if (caliType == 3) {
            return;
        }
        if (caliType == 6) {
            return;
        }
        // Reached for any other case, such as caliType 2 without phCaliSuccess, or an
        // orpCaliSuccess flag with caliType 0. It sends caliType, subType and name on, with ph686
        // set to true.
        startActivityForResult(new Intent(this, NewUseAttentionActivity.class).putExtra("caliType", caliType)
                .putExtra("type", subType).putExtra("ph686", true).putExtra("name", name), 263);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts to RESULT_OK for any request code, not only 263.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
