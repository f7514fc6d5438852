/*
 * Picks a repeat cycle and returns it to the caller. Mode 0 shows a wheel of day counts, and mode
 * 1 shows a list of the seven weekdays with their selected flags, seeded from the "weekly" int
 * extra. Tapping tv_right sends back either the chosen day count or the adapter's weekly text and
 * "change" value, and echoes the mode so the caller can tell them apart.
 */
package com.sysato.aquarium2.ui.mian.intelligent;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.model.intelligent.Weekly;
import com.sysato.aquarium2.ui.mian.adapter.WeeklyOrDayAdapter;
import com.sysato.aquarium2.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class WeeklyOrDayActivity extends SimpleActivity {
    @BindView(R.id.lv_weekly)
    RecyclerView lv_weekly;
    @BindView(R.id.wv_day)
    WheelView wv_day;

    @BindView(R.id.line_weekly)
    LinearLayout line_weekly;
    @BindView(R.id.line_wv)
    LinearLayout line_wv;

    /**
     * 0 means by day and any other value means by week; it is read once from the "mode" extra,
     * with 0 as the default.
     */
    private int mode;
    /**
     * Chosen day count as text. "1" matches the wheel's first item, so it is correct if the user
     * never scrolls.
     */
    private String day = "1";


    /**
     * Only created in weekly mode, and OnClick reads it only in that mode.
     */
    private WeeklyOrDayAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_weekly_or_day;
    }

    @Override
    protected void initEventAndData() {
        mode = getIntent().getIntExtra("mode", 0);
        if(mode==0){
            line_wv.setVisibility(View.VISIBLE);
            line_weekly.setVisibility(View.GONE);
            ((TextView)findViewById(R.id.tv_title)).setText(getString(R.string.intell_by_day));
        }else {
            line_wv.setVisibility(View.GONE);
            line_weekly.setVisibility(View.VISIBLE);

            ((TextView)findViewById(R.id.tv_title)).setText(getString(R.string.intell_weekly));
            List<Weekly> list = new ArrayList<>();
            // The int extra is turned into a binary string, passed through AppUtils.reverseOutPut
            // and split on commas. binary[i] is then compared with "1" to set the flag of weekday
            // i.
            String[] binary = AppUtils.reverseOutPut(Integer.toBinaryString(getIntent().getIntExtra("weekly", 0))).split(",");

            List<String> weeks = new ArrayList<>();
            weeks.add(getString(R.string.intell_1));
            weeks.add(getString(R.string.intell_2));
            weeks.add(getString(R.string.intell_3));
            weeks.add(getString(R.string.intell_4));
            weeks.add(getString(R.string.intell_5));
            weeks.add(getString(R.string.intell_6));
            weeks.add(getString(R.string.intell_7));

            for (int i = 0; i < weeks.size(); i++) {
                Weekly weekly = new Weekly();
                weekly.setWeekly(weeks.get(i));

                // Weekdays past the end of the array stay unselected. For example, if the split
                // gives ["1","0","1"], the first and third days are flagged and days four to seven
                // are not.
                if (i > binary.length - 1) {
                    weekly.setFlag(false);
                } else if (binary[i].equals("1")) {
                    weekly.setFlag(true);
                } else {
                    weekly.setFlag(false);
                }
                list.add(weekly);
            }

            lv_weekly.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new WeeklyOrDayAdapter(R.layout.item_weekly_day, list);
            lv_weekly.setAdapter(mAdapter);
        }

        // The wheel is filled in both modes, though it is only visible in mode 0.
        dayPicker();
    }

    @OnClick({R.id.tv_right})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                Intent intent = new Intent();
                if(mode==0) {
                    intent.putExtra("weekly", day);
                    intent.putExtra("mode", 0);
                }else {
                    // The caller shows "weekly" as label text and parses "change" as the cycle
                    // value.
                    intent.putExtra("weekly", mAdapter.getWeekly());
                    intent.putExtra("change", mAdapter.getChange());
                    intent.putExtra("mode", 1);
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }


    /**
     * Fills the wheel with "1" to "99" (99 entries, because the loop stops before 100). Item index
     * i therefore maps to day i + 1, e.g. index 4 gives "5", which the listener copies into day.
     */
    private void dayPicker(){

        List<String> days = new ArrayList<>();

        for (int i = 1; i < 100; i++) {
            days.add(i + "");
        }

        wv_day.setCurrentItem(0);
        wv_day.setAdapter(new ArrayWheelAdapter(days));
        wv_day.setOnItemSelectedListener(index -> {
            day = days.get(index);
        });

    }
}
