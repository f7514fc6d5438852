/*
 * Lets the user choose between two liquid alarm types and returns the choice as a pair of high and
 * low limits. The limits come in as intent extras and decide which of the two check icons is
 * shown. A tap on either row sets fixed limits, and the new limits are returned as the result only
 * when the user has tapped a row before going back.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;

public class LiquidTypeSetActivity extends SimpleActivity {

    private double high;
    private double low;
    /**
     * Becomes true after the first tap on either row. Without it, going back leaves the result
     * unset.
     */
    private boolean isOperat = false;

    @BindView(R.id.iv_high)
    ImageView iv_high;
    @BindView(R.id.iv_low)
    ImageView iv_low;

    @Override
    protected int getLayout() {
        return R.layout.activity_liquid_type_set;
    }

    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.liquid_alarm_type));
        // Missing extras default to 0, and 0 and 0 match the first test below, so the high icon is
        // shown.
        high = getIntent().getDoubleExtra("high",0);
        low = getIntent().getDoubleExtra("low",0);
        // The tests overlap at high equal to 0.5, and the first one wins. The limits 0.5 and -1.0
        // set by the high row pass the first test. The limits 2.0 and 0.5 set by the low row fail
        // it on high and pass the second. When neither test matches, both icons keep their layout
        // visibility.
        if (high <= 0.5 && low >= -1.0){
            //高液位
            iv_low.setVisibility(View.GONE);
            iv_high.setVisibility(View.VISIBLE);
        }else if (high >= 0.5 && low <=2){
            //低液位
            iv_low.setVisibility(View.VISIBLE);
            iv_high.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.line_high,R.id.line_low})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.line_high:
                iv_low.setVisibility(View.GONE);
                iv_high.setVisibility(View.VISIBLE);
                high = 0.5;
                low = -1.0;
                isOperat = true;
                break;
            case R.id.line_low:
                iv_low.setVisibility(View.VISIBLE);
                iv_high.setVisibility(View.GONE);
                high = 2.0;
                low = 0.5;
                isOperat = true;
                break;
        }

    }

    //设置需要传回的值
    private void operating() {
        Intent in = new Intent();
        in.putExtra("high",high);
        in.putExtra("low",low);
        // RESULT_OK is set with the chosen limits, and onBackPressedSupport calls this before the
        // base back handling closes the screen.
        setResult(RESULT_OK, in);
    }

    @Override
    public void onBackPressedSupport(){
        if (isOperat){
            operating();
        }
        super.onBackPressedSupport();
    }
}
