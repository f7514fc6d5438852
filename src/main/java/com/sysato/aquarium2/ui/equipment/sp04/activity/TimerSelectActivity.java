/*
 * Lets the user pick a duration in hours, minutes and seconds with a three-column picker and
 * returns it to the caller. An incoming "time" extra is shown and parsed into seconds, and each
 * confirmed pick replaces both the shown text and the second count. Saving returns the shown text
 * as "time" and the seconds as "time1" with RESULT_OK. The text written after a pick uses the same
 * digit-group layout the parser reads, so a returned "time" can be passed back in.
 */
package com.sysato.aquarium2.ui.equipment.sp04.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TimerSelectActivity extends SimpleActivity {
    @BindView(R.id.time_txt)
    TextView timeTxt;
    @BindView(R.id.btn_add)
    TextView saveTxt;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");

    String timeDes;
    OptionsPickerView pvOptions;
    /**
     * Chosen duration in seconds; it stays 0 until a time is passed in or picked.
     */
    long tims=0;
    @Override
    protected int getLayout() {
        return R.layout.view_timer_select_activity;
    }

    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.by_time_add));
        saveTxt.setText(getString(R.string.save));
        saveTxt.setVisibility(View.VISIBLE);
        timeDes = getIntent().getStringExtra("time");
        // When a time is passed in, the field shows the passed value and its seconds are kept.
        if (!TextUtils.isEmpty(timeDes)) {
            timeTxt.setText(timeDes);
            // The text must start with digits and hold at least three digit groups: "01h 30min
            // 05s" splits into 01, 30 and 05, giving 3600 + 1800 + 5 = 5405 seconds.
            String[] parts = timeDes.split("\\D+");
            tims = Long.parseLong(parts[0]) * 60 * 60 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
        }
        final List<String> hourList = new ArrayList<>();
        final List<String> minList = new ArrayList<>();
        // Hours run 00 to 99; the index of each entry equals its value, so picker indexes can be
        // used directly as numbers.
        for (int i = 0; i < 100; i++) {
            if (i < 10) {
                hourList.add("0" + i);
            } else {
                hourList.add(i + "");
            }
        }

        // Minutes and seconds both use this 00 to 59 list.
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minList.add("0" + i);
            } else {
                minList.add(i + "");
            }
        }

        timeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new picker is built on each tap, so the field always holds the one currently
                // shown.
                pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // An all-zero pick is refused with a toast, leaving the earlier text and
                        // seconds as they were.
                        if (options1 == 0 && options2 == 0 && options3 == 0) {
                            ToastUtil.show(getString(R.string.can_not_set_00_00_00));
                            return;
                        }
                        // Picking 2, 5 and 30 gives 7200 + 300 + 30 = 7530 seconds and the text
                        // "02h 05min 30s".
                        tims=options1 * 60 * 60 + options2 * 60 + options3;
                        timeTxt.setText(hourList.get(options1) + "h " + minList.get(options2) + "min " + minList.get(options3) + "s");
                    }

                }).setCancelText(getString(R.string.cancel)).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout replaces the builder's own buttons, so these listeners
                        // drive confirm and cancel.
                        TextView description = (TextView) v.findViewById(R.id.description_txt);
                        Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
                        Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
                        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                        description.setText(getString(R.string.can_not_set_00_00_00));
                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData fires onOptionsSelect with the current columns; the
                                // field is read at click time, after build() has assigned it.
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvOptions.dismiss();
                            }
                        });
                    }
                }).setSubmitText(getString(R.string.sure)).setContentTextSize(23).setSubCalSize(17).setTitleText(getString(R.string.set_work_times)).setOutSideCancelable(true).setLabels("h", "min", "s").setSubmitColor(Color.parseColor("#00aeff")).setCancelColor(Color.parseColor("#00aeff")).setTitleBgColor(0xFFFFFFFF).setTextColorCenter(Color.parseColor("#333333")).build();
                // The same minute list serves as the second column.
                pvOptions.setNPicker(hourList, minList, minList);
                pvOptions.show();
            }
        });


        // If nothing was picked, the passed time is returned ("time1" is 0 when none was passed).
        saveTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sdf = timeTxt.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("time", timeTxt.getText().toString());
                intent.putExtra("time1", tims);

                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
