/*
 * Lets the user pick a delay on three wheels: "time" (00–99), "mine" (00–59) and "second" (00–59).
 * Each selection is stored as its two-digit value followed by a unit string from resources. On
 * done, zero leading parts are dropped to build the result. Depending on AppConstants.commFlag and
 * MyApplication.isManual, the result is then stored in the application model, passed to
 * NewEditActivity, or passed to RepeatExecutionActivity for a result. A RESULT_OK coming back is
 * passed on to this screen's caller.
 */
package com.sysato.aquarium2.ui.mian.intelligent;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.model.intelligent.SocketOrPumpModel;
import com.sysato.aquarium2.util.ToastUtil;

import java.util.ArrayList;

public class DelayActivity extends SimpleActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.wv_mine)
    WheelView wv_mine;
    @BindView(R.id.wv_second)
    WheelView wv_second;
    @BindView(R.id.wv_time)
    WheelView wv_time;

    /**
     * Each field holds the current selection plus its unit. initEventAndData seeds them with "00"
     * plus the unit, so OnClick's zero checks hold before any wheel is moved.
     */
    private String mine = "";
    private String second = "";
    private String time = "";

    @Override
    protected void initEventAndData() {
        addActivity(DelayActivity.class.getSimpleName(),this);
        time = "00" + getResources().getString(R.string.t);
        mine = "00" + getResources().getString(R.string.m);
        second = "00" + getResources().getString(R.string.s);
        tv_title.setText(getString(R.string.delay));
        tv_right.setText(getString(R.string.done));
        tv_right.setTextColor(getResources().getColor(R.color.emphasize_function));
        timePicker();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_delay;
    }

    @OnClick({R.id.tv_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                String result;
                // The position is recorded under key 1 before validation, so it is stored even
                // when the all-zero toast rejects the input. A missing extra stores -1.
                if(getIntent().getBooleanExtra("state",false)){
                    MyApplication.getInstance().positions.put(1,getIntent().getIntExtra("position",-1));
                }
                // Trimming example: time 00, mine 05, second 30 falls to the third branch, giving
                // result = "05"+m+"30"+s. Time 00, mine 00, second 15 gives just the seconds part.
                // Any non-zero time keeps all three parts, including a 00 minute.
                if (time.equals("00"+getString(R.string.t)) && mine.equals("00"+getString(R.string.m)) && second.equals("00"+getString(R.string.s))) {
                    ToastUtil.show(getString(R.string.intell_delay));
                    return;
                }else if(time.equals("00"+getString(R.string.t)) && mine.equals("00"+getString(R.string.m))){
                    result = second;
                }else if(time.equals("00"+getString(R.string.t))){
                    result = mine + second;
                }else{
                    result = time + mine + second;
                }
                // With commFlag set, the result goes to the application model instead of opening
                // another screen. The repeat branch waits for its result; the others finish this activity.
                if (AppConstants.commFlag){
                    MyApplication.getInstance().disclaimer = true;
                    MyApplication.getInstance().setModel(new SocketOrPumpModel(1, result));
                }else if (MyApplication.isManual ==1){
                        startActivity(new Intent(this, NewEditActivity.class)
                                .putExtra("delay",result).putExtra("time", time + mine + second));
                    }else {
                        // Request code 3. The return skips finish(), so this screen stays open
                        // until onActivityResult decides.
                        startActivityForResult(new Intent(this, RepeatExecutionActivity.class).putExtra("repeat", true)
                                .putExtra("delay",result).putExtra("time", time + mine + second),3);
                        return;
                    }
                // Reached only after the commFlag branch or the manual branch.
                finish();
                break;
        }


    }

    private void timePicker() {
        ArrayList<String> minute = new ArrayList<>();
        ArrayList<String> second1 = new ArrayList<>();
        ArrayList<String> time1 = new ArrayList<>();
        // Values are zero-padded to two digits, so they match the "00" seed format, e.g. 7 becomes
        // "07".
        for (int i = 0; i < 100; i++) {
            if (i < 10)
                time1.add("0" + i);
            else
                time1.add(i + "");
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minute.add("0" + i);
                second1.add("0" + i);
            } else {
                minute.add("" + i);
                second1.add("" + i);
            }
        }
        // Index 0 is "00", which matches the seeded field values. The fields change only when a
        // selection event fires.
        wv_mine.setCurrentItem(0);
        wv_mine.setAdapter(new ArrayWheelAdapter<>(minute));
        wv_mine.setOnItemSelectedListener(index -> mine = minute.get(index)+ getResources().getString(R.string.m));
        wv_second.setCurrentItem(0);
        wv_second.setAdapter(new ArrayWheelAdapter<>(second1));
        wv_second.setOnItemSelectedListener(index -> second = second1.get(index)+ getResources().getString(R.string.s));
        wv_time.setCurrentItem(0);
        wv_time.setAdapter(new ArrayWheelAdapter<>(time1));
        wv_time.setOnItemSelectedListener(index -> time = time1.get(index)+ getResources().getString(R.string.t));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK result closes this screen too. Other
        // results leave it open.
        if( resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
