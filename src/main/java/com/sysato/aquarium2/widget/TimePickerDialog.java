/*
 * Shows a full-width dialog anchored to the bottom of the screen, with two non-cyclic wheels
 * listing two-digit values "00"–"23" and "00"–"59". The constructor finds the wheels and the colon
 * label, then initView, initEvent and initData run in a chain that wires the buttons and fills
 * both lists and adapters. Submit joins the first wheel's value, the colon label's text and the
 * second wheel's value, hands the result to the listener if one is set, and dismisses.
 * setTimeIndex moves the wheels to match a colon-separated string.
 */
package com.sysato.aquarium2.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.sysato.aquarium2.R;

import java.util.ArrayList;
import java.util.List;

public class TimePickerDialog extends Dialog {
    private Button btnCancel, btnSubmit;
    private WheelView options1, options2;
    private TextView tv_colon;
    /**
     * May stay null, in which case submit only dismisses.
     */
    private OnCurrentItemListener userCurrentItem;
    private Context mContext;

    public interface OnCurrentItemListener {
        void time(String time);
    }

    public void setUserCurrentItem(OnCurrentItemListener userCurrentItem) {
        this.userCurrentItem = userCurrentItem;
    }

    /**
     * Holds "00" to "23" and backs options1, while timeList holds "00" to "59" and backs options2.
     */
    private List<String> minList;
    private List<String> timeList;

    public TimePickerDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.item_time_pricker);
        this.mContext = context;
        Window window = this.getWindow(); // 得到对话框
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(wl);
        // These lookups must come before initView, because initData, reached through it, sets
        // adapters on options1 and options2.
        tv_colon = findViewById(R.id.tv_colon);
        options1 = findViewById(R.id.options1);
        options2 = findViewById(R.id.options2);
        initView();
    }

    private void initView() {
        findViewById(R.id.rv_topbar).setBackgroundColor(mContext.getResources().getColor(R.color.white));
        btnCancel = findViewById(R.id.btnCancel);
        btnSubmit = findViewById(R.id.btnSubmit);
        initEvent();
    }


    private void initEvent() {
        btnCancel.setText(mContext.getString(R.string.cancel));
        btnCancel.setAllCaps(false);
        btnCancel.setTextColor(mContext.getResources().getColor(R.color.emphasize_function));
        btnSubmit.setTextColor(mContext.getResources().getColor(R.color.emphasize_function));
        btnSubmit.setText(mContext.getString(R.string.sure));
        btnSubmit.setAllCaps(false);
        btnSubmit.setOnClickListener(v -> {
            if (null != userCurrentItem) {
                // With the first wheel at index 9, the second at 5 and colon text ":", this gives
                // "09:05". The lists are read only at click time, after initData has filled them.
                userCurrentItem.time(minList.get(options1.getCurrentItem()) + tv_colon.getText().toString() + timeList.get(options2.getCurrentItem()));
            }
            dismiss();
        });
        initData();
    }

    private void initData() {
        minList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // Values below 10 get a leading zero so every entry has two characters, e.g. 7 becomes
            // "07".
            if (i < 10) {
                minList.add("0" + i);
            } else {
                minList.add("" + i);
            }
        }
        timeList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                timeList.add("0" + i);
            } else {
                timeList.add("" + i);
            }
        }
        options1.setAdapter(new ArrayWheelAdapter(minList));
        options2.setAdapter(new ArrayWheelAdapter(timeList));
        options1.setCurrentItem(0);
        options1.setOnItemSelectedListener(index -> {
            options1.setCurrentItem(index);
        });
        options1.setCyclic(false);
        options2.setCyclic(false);
        options2.setCurrentItem(0);
        options2.setOnItemSelectedListener(index -> {
            options2.setCurrentItem(index);
        });
        btnCancel.setOnClickListener(v -> dismiss());
    }

    public void setColon(String string) {
        tv_colon.setText(string);
    }

    /**
     * This overload takes a string resource id rather than literal text.
     */
    public void setColon(int string) {
        tv_colon.setText(string);
    }

    public void setTimeIndex(String time) {
        // Splits on ":" whatever separator setColon set, so a string without ":" yields one part
        // and leaves both wheels unchanged.
        String[] split = time.split(":");
        if (split.length > 1) {
            for (int i = 0; i < minList.size(); i++) {
                // Matching is on exact text, so "7:30" leaves the first wheel in place because "7"
                // is not "07", while the second wheel still moves to index 30.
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
    }
}
