/*
 * Shows a tutorial menu for one device. The model and nickname come from the launching intent, the
 * nickname is shown as the heading text, and each of the three rows opens a tutorial screen with
 * the model passed on.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;

public class ProductTutorialActivity extends SimpleActivity {
    private String MODEL;
    private String deviceName;

    @BindView(R.id.tv_tutorial_name)
    TextView tv_tutorial_name;

    @Override
    protected int getLayout() {
        return R.layout.activity_product_tutorial;
    }

    @Override
    protected void initEventAndData() {
        // getStringExtra returns null when an extra is absent, so a missing model is forwarded as
        // null to every screen opened below.
        MODEL = getIntent().getStringExtra("model");
        deviceName = getIntent().getStringExtra("nickname");
        tv_tutorial_name.setText(deviceName);
        // The toolbar title is left empty because the device name is already shown in
        // tv_tutorial_name.
        initMainToolBar("");
    }

    /**
     * The video row opens TutorialVideoActivity, while the product and quick rows open the same
     * TutorialFAQActivity and differ only in the type extra, 3 or 4.
     */
    @OnClick({R.id.line_void, R.id.line_product, R.id.line_quick})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.line_void:
                startActivity(new Intent(this, TutorialVideoActivity.class)
                        .putExtra("model", MODEL));
                break;
            case R.id.line_product:
                startActivity(new Intent(this, TutorialFAQActivity.class)
                        .putExtra("type", 3)
                        .putExtra("model", MODEL));
                break;
            case R.id.line_quick:
                startActivity(new Intent(this, TutorialFAQActivity.class)
                        .putExtra("type", 4)
                        .putExtra("model", MODEL));
                break;
        }
    }

}
