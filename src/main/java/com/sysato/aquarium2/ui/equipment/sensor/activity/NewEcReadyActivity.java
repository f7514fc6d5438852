/*
 * Confirms the entered EC calibration values before measuring. It shows the conductivity and
 * temperature strings from the intent with the unit set by the app's temperature setting. On OK it
 * starts NewUseAttentionActivity with caliType 6 and the values as doubles, using request code
 * 263. A RESULT_OK coming back is passed to the caller, and this screen finishes.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.SimpleActivity;

public class NewEcReadyActivity extends SimpleActivity {
    @BindView(R.id.tv_ec)
    TextView tv_ec;
    @BindView(R.id.tv_title)
    TextView tv_title;//标题
    private String temp, us_cm, name;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_ec_ready;
    }

    @Override
    protected void initEventAndData() {
        name=getIntent().getStringExtra("name");
        tv_title.setText(getString(R.string.ec_calibration));
        temp = getIntent().getStringExtra("temp");
        us_cm = getIntent().getStringExtra("us_cm");
        // A getTemp() value of 1 means Fahrenheit. For example, "1413" and "25" show as
        // "1413μs/cm, 25℉".
        if (MyApplication.getInstance().getTemp() == 1) {
            tv_ec.setText(us_cm + "μs/cm, " + temp + "℉");
        } else {
            tv_ec.setText(us_cm + "μs/cm, " + temp + "℃");
        }
    }

    @OnClick({R.id.tv_ok})
    public void OnClick(View v) {
        // Both extras are parsed to double here. The parameter screen only guarantees that they
        // are non-empty, so non-numeric text makes the tap do nothing.
        double tempValue;
        double ecValue;
        try {
            tempValue = Double.parseDouble(temp);
            ecValue = Double.parseDouble(us_cm);
        } catch (NumberFormatException e) {
            return;
        }
        // The numbers now go as double extras, while this screen received them as strings. Any
        // receiver must read them with getDoubleExtra.
        startActivityForResult(new Intent(this, NewUseAttentionActivity.class).putExtra("caliType", 6)
                .putExtra("temp", tempValue)
                .putExtra("ec", ecValue).putExtra("name", name), 263);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relays RESULT_OK whatever the request code was.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
