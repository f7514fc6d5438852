/*
 * Shows the ORP calibration readings passed in by the previous screen and forwards them to the
 * next. initEventAndData reads the type, name, mv and temp extras and shows an extra connection
 * hint for types "1" and "3". It then shows the readings with a unit chosen by an application-wide
 * setting. Tapping next parses both readings and starts NewUseAttentionActivity with caliType 3
 * under request code 263. When that screen returns RESULT_OK, this one reports RESULT_OK and
 * closes, so the chain of calibration screens unwinds.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.SimpleActivity;

public class NewOrpReadyActivity extends SimpleActivity {

    @BindView(R.id.line_out)
    LinearLayout line_out;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_fluid)
    TextView tv_fluid;
    @BindView(R.id.tv_out)
    TextView tv_out;
    /**
     * These empty defaults are replaced in initEventAndData by getStringExtra, which gives null
     * when the extra is absent.
     */
    private String mv = "";
    private String temp = "";
    private String name;
    private String subType;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_orp_ready;
    }

    @Override
    protected void initEventAndData() {
        tv_title.setText(getString(R.string.orp_cali));
        subType = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");
        if (subType != null && (subType.equals("1") || subType.equals("3"))) {
            line_out.setVisibility(View.VISIBLE);
            tv_out.setText(getString(R.string.s3_connect_orp));
        }
        mv = getIntent().getStringExtra("mv");
        temp = getIntent().getStringExtra("temp");
        // A setting of 1 selects Fahrenheit and any other value Celsius. The text is joined as
        // given with no conversion, so mv "250" and temp "77" with setting 1 show "250mV,77℉".
        if (MyApplication.getInstance().getTemp() == 1) {
            tv_fluid.setText(mv + "mV," + temp + "℉");
        } else {
            tv_fluid.setText(mv + "mV," + temp + "℃");
        }
    }

    @OnClick(R.id.tv_next)
    public void OnClick(View view) {
        // mv and temp are parsed only here. A missing extra throws when the user taps, and
        // non-numeric text makes the tap do nothing.
        double tempValue;
        double mvValue;
        try {
            tempValue = Double.parseDouble(temp);
            mvValue = Double.parseDouble(mv);
        } catch (NumberFormatException e) {
            return;
        }
        // The readings travel on as doubles, not as the strings received, along with the unchanged
        // name and type.
        startActivityForResult(new Intent(NewOrpReadyActivity.this, NewUseAttentionActivity.class)
                        .putExtra("caliType", 3)
                        .putExtra("name", name)
                        .putExtra("type", subType)
                        .putExtra("temp", tempValue)
                        .putExtra("mv", mvValue),
                263);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a plain back press, leaves this screen open; the request
        // code is not checked.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
