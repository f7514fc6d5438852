/*
 * Bottom-anchored picker with two non-cyclic wheels that runs in one of two modes, chosen by flag.
 * With flag true it picks a period from string-array resources: moving the start wheel moves both
 * wheels to the same index, the end may not sit above the start, and Done reports "start~end".
 * With flag false the wheels hold hours 00–23 and minutes 00–59, the hour is clamped between the
 * bounds from setTimeIndex and setEndTime, and Done reports "HH:MM". Choices live in time1 and
 * time2, and Done fills empty ones from currentTime, singleTime or fixed defaults.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.sysato.aquarium2.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TimePickerDialog2 extends Dialog {
    private Context mContext;
    private WheelView options1, options2;
    private Button btnSubmit, btnCancel;
    private List<String> timeList, minList;
    /**
     * time1 and time2 hold the start/hour and end/minute choices, empty meaning not moved or
     * preset; currentTime stays null until setCurrentIndex.
     */
    private String time1 = "", time2 = "", singleTime = "", currentTime, endTime = "";
    /**
     * Hour-wheel bounds used only when flag is false; both stay 0 until setTimeIndex and
     * setEndTime find a match.
     */
    private int singleIndex, endIndex;
    private boolean flag;
    private OnCurrentItemListener userCurrentItem;
    private TextView tv_colon;


    public TimePickerDialog2(Context context, boolean flag) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.item_time_pricker);
        mContext = context;
        this.flag = flag;
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度铺满屏幕
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(p);// 设置生效
        tv_colon = (TextView) findViewById(R.id.tv_colon);
        options1 = (WheelView) findViewById(R.id.options1);
        options2 = (WheelView) findViewById(R.id.options2);
        initView();

    }


    private void initView() {
        View rv_topbar = findViewById(R.id.rv_topbar);
        rv_topbar.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        btnCancel = findViewById(R.id.btnCancel);
        btnSubmit = findViewById(R.id.btnSubmit);
        initEvent();
    }

    private void initEvent() {
        btnCancel.setText(mContext.getString(R.string.cancel));
        btnCancel.setAllCaps(false);
        btnCancel.setTextColor(mContext.getResources().getColor(R.color.emphasize_function));
        btnSubmit.setTextColor(mContext.getResources().getColor(R.color.emphasize_function));
        btnSubmit.setText(mContext.getString(R.string.done));
        btnSubmit.setAllCaps(false);
        btnSubmit.setOnClickListener(v -> {
            if (userCurrentItem != null) {
                // flag picks the output format: a "start~end" period, or a single hour:minute
                // time.
                if (flag) {
                    // An untouched start becomes "00:00". An untouched end becomes the timeList
                    // entry at the end wheel's position.
                    userCurrentItem.time((TextUtils.isEmpty(time1) ? "00:00" : time1) + "~" + (TextUtils.isEmpty(time2) ? timeList.get(options2.getCurrentItem()) : time2));
                } else {
                    // currentTime is non-null only after setCurrentIndex; its hour and minute
                    // stand in for any wheel left unmoved.
                    if (currentTime != null) {
                        userCurrentItem.time((TextUtils.isEmpty(time1) ? currentTime.split(":")[0] : time1) + ":" + (TextUtils.isEmpty(time2) ? currentTime.split(":")[1] : time2));
                    } else {
                        // Without currentTime an unmoved hour comes from singleTime and an unmoved
                        // minute is "00"; singleTime "08:30" with nothing moved gives "08:00".
                        userCurrentItem.time((TextUtils.isEmpty(time1) ? singleTime.split(":")[0] : time1) + ":" + (TextUtils.isEmpty(time2) ? "00" : time2));

                    }
                }

            }
            dismiss();

        });
        // initData runs inside the constructor, so the lists and wheel listeners exist before any
        // public setter is called.
        initData();

    }

    private void initData() {
        if (flag) {
            minList = Arrays.asList(mContext.getResources().getStringArray(R.array.time));
            timeList = Arrays.asList(mContext.getResources().getStringArray(R.array.time2));
            options1.setAdapter(new ArrayWheelAdapter<String>(minList));  //设置显示数据
            options2.setAdapter(new ArrayWheelAdapter<String>(timeList));  //设置显示数据
            options1.setCurrentItem(0); //初始化时显示的数据
        } else {
            minList = new ArrayList<>();
            // Zero-pads to two digits: 7 becomes "07" and 15 stays "15"; the minute loop below
            // pads the same way.
            for (int i = 0; i < 24; i++) {
                if (i < 10) {
                    minList.add("0" + i);
                } else {
                    minList.add(i + "");
                }
            }
            timeList = new ArrayList<>();
            for (int i = 0; i < 60; i++) {
                if (i < 10) {
                    timeList.add("0" + i);
                } else {
                    timeList.add(i + "");
                }
            }
            options1.setAdapter(new ArrayWheelAdapter<String>(minList));  //设置显示数据
            options2.setAdapter(new ArrayWheelAdapter<String>(timeList));  //设置显示数据
            options1.setCurrentItem(0); //初始化时显示的数据

        }
        options1.setOnItemSelectedListener(index -> {
            // Needs timeList to have an entry at every index minList has, since both are read with
            // the start wheel's index.
            if (flag) {
                options1.setCurrentItem(index);
                options2.setCurrentItem(index);
                time1 = minList.get(index);
                time2 = timeList.get(index);
            } else {
                // Clamps the hour to singleIndex..endIndex: with singleTime "08:30" and endTime
                // "20:00", scrolling to 22 snaps back to 20 and scrolling to 5 snaps to 08. If
                // setEndTime never matched, endIndex is 0 and every hour snaps to 00.
                if (index >= endIndex) {
                    time1 = minList.get(endIndex);
                    options1.setCurrentItem(endIndex);
                } else {
                    if (singleIndex <= index) {
                        time1 = minList.get(index);
                    } else {
                        options1.setCurrentItem(singleIndex);
                        time1 = minList.get(singleIndex);
                    }
                }
            }

        });

        //不循环滚动
        options1.setCyclic(false);
        options2.setCyclic(false);
        options2.setCurrentItem(0);
        //添加联动监听
        options2.setOnItemSelectedListener(index -> {
            if (flag) {
                // Keeps the end no earlier than the start: with start at index 3 and end scrolled
                // to 1, the end snaps back to 3 and stores timeList's entry there.
                if (options1.getCurrentItem() <= index) {
                    time2 = timeList.get(index);
                } else {
                    options2.setCurrentItem(options1.getCurrentItem());
                    time2 = timeList.get(options1.getCurrentItem());


                }
            } else {
                time2 = timeList.get(index);
            }

        });


        btnCancel.setOnClickListener(v -> dismiss());
    }


    public void setColon(String colon) {
        tv_colon.setText(colon);
    }

    public void setColon(int colon) {
        tv_colon.setText(colon);

    }


    /**
     * Matches the part before the colon against the start wheel's list; with no match singleIndex
     * keeps its old value.
     */
    public void setTimeIndex(String singleTime) {
        this.singleTime = singleTime;
        if (minList != null) {
            for (int i = 0; i < minList.size(); i++) {
                if (this.singleTime.split(":")[0].equals(minList.get(i))) {
                    singleIndex = i;
                }
            }

        }

    }


    /**
     * Same lookup as setTimeIndex, setting the upper bound for the hour clamp.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
        if (minList != null) {
            for (int i = 0; i < minList.size(); i++) {
                if (this.endTime.split(":")[0].equals(minList.get(i))) {
                    endIndex = i;
                }
            }

        }

    }

    /**
     * Moves both wheels to currentTime's parts without setting time1 or time2, so Done falls back
     * to currentTime for any wheel left alone; "14:05" in flag-false mode lands on indexes 14 and
     * 5. A value without a colon makes split[1] throw.
     */
    public void setCurrentIndex(String currentTime) {
        this.currentTime = currentTime;
        String[] split = currentTime.split(":");
        for (int i = 0; i < minList.size(); i++) {
            if (minList.get(i).equals(split[0])) {
                options1.setCurrentItem(i);
            }
        }

        for (int i = 0; i < timeList.size(); i++) {
            if (timeList.get(i).equals(split[1])) {
                options2.setCurrentItem(i);
            }
        }

    }


    public void setUserCurrentItem(OnCurrentItemListener currentItem) {
        this.userCurrentItem = currentItem;
    }


    /**
     * Sets time1 and time2, so an untouched end on Done keeps the end set here, also one that no
     * end wheel entry shows.
     */
    public void setPeriod(String startTime, String endTime) {
        // With no entry equal to startTime, the start wheel and time1 stay unchanged.
        for (int i = 0; i < minList.size(); i++) {
            if (minList.get(i).equals(startTime)) {
                options1.setCurrentItem(i);
                time1 = minList.get(i);
            }
        }
        time2 = endTime;

        for (int i = 0; i < timeList.size(); i++) {
            if (timeList.get(i).equals(endTime)) {
                options2.setCurrentItem(i);
            }
        }

    }


    public interface OnCurrentItemListener {
        void time(String curItem);

    }
}
