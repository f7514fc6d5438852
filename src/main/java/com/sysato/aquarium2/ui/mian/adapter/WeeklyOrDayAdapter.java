/*
 * Shows a checkable list of Weekly day entries and turns the user's choices into either a readable
 * label or a number. Each bind and each toggle records a Weekly snapshot of the row's position,
 * day text and checked state into a shared set. getWeekly and getChange both sort that set by
 * position and read it: the first joins the checked day texts or maps whole patterns to preset
 * labels, the second packs the states into a base-2 number.
 */
package com.sysato.aquarium2.ui.mian.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.intelligent.Weekly;
import com.sysato.aquarium2.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WeeklyOrDayAdapter extends BaseQuickAdapter<Weekly, BaseViewHolder> {

    /**
     * Filled only by convert and its listeners; whether repeated snapshots of the same row
     * collapse into one entry depends on Weekly's equals and hashCode.
     */
    private Set<Weekly> weeklies = new HashSet<>();

    public WeeklyOrDayAdapter(int layoutResId, List<Weekly> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Weekly item) {
        helper.setText(R.id.tv_weekly, item.getWeekly());
        CheckBox view = helper.getView(R.id.cb_check);
        RelativeLayout view1 = helper.getView(R.id.rl_check);
        // One snapshot per bind; both listeners below capture and update this same object.
        Weekly weekly = new Weekly();
        // Cleared before setChecked so a listener left from a previously bound item does not fire
        // and write this row's state into that item.
        view.setOnCheckedChangeListener(null);
        if (item.isFlag()) {
            view.setChecked(true);
        } else {
            view.setChecked(false);
        }

        weekly.setIndex(helper.getAdapterPosition());
        weekly.setWeekly(item.getWeekly());
        weekly.setFlag(view.isChecked());
        weeklies.add(weekly);

        // Tapping the row container toggles the checkbox, which also fires the checked listener
        // set below, so the snapshot is refreshed twice per tap.
        view1.setOnClickListener(v -> {
            if (view.isChecked()) {
                view.setChecked(false);
            } else {
                view.setChecked(true);
            }
            weekly.setIndex(helper.getAdapterPosition());
            weekly.setWeekly(item.getWeekly());
            weekly.setFlag(view.isChecked());
            weeklies.add(weekly);
        });

        view.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Writing the flag back to the item keeps the checked state correct when the row is
            // rebound after scrolling.
            item.setFlag(isChecked);
            weekly.setIndex(helper.getAdapterPosition());
            weekly.setWeekly(item.getWeekly());
            weekly.setFlag(view.isChecked());
            weeklies.add(weekly);
        });
    }

    public String getWeekly() {
        if (weeklies.size() > 0) {
            List<Weekly> list = new ArrayList<Weekly>(weeklies);
            Collections.sort(list, new Comparator<Weekly>() {
                @Override
                public int compare(Weekly o1, Weekly o2) {
                    return o1.getIndex() - o2.getIndex();
                }
            });
            // Texts of checked entries are joined in position order, each followed by a separator,
            // so the result can be compared with the preset patterns built below.
            String string = "";
            for (Weekly i : list) {
                if (i.isFlag()) {
                    string += i.getWeekly() + "、";
                }
            }
            // The patterns are all seven intell strings, the first five, and the last two, each
            // entry with a trailing separator; an exact match returns the matching preset label
            // instead of the list.
            String everyDay = MyApplication.getInstance().getResources().getString(R.string.intell_1) + "、" + MyApplication.getInstance().getResources().getString(R.string.intell_2) + "、"
                    + MyApplication.getInstance().getResources().getString(R.string.intell_3) + "、" + MyApplication.getInstance().getResources().getString(R.string.intell_4) + "、" +
                    MyApplication.getInstance().getResources().getString(R.string.intell_5) + "、" + MyApplication.getInstance().getResources().getString(R.string.intell_6) + "、" +
                    MyApplication.getInstance().getResources().getString(R.string.intell_7) + "、";
            String everyDay2 = MyApplication.getInstance().getResources().getString(R.string.intell_1) + "、" + MyApplication.getInstance().getResources().getString(R.string.intell_2) + "、"
                    + MyApplication.getInstance().getResources().getString(R.string.intell_3) + "、" + MyApplication.getInstance().getResources().getString(R.string.intell_4) + "、" +
                    MyApplication.getInstance().getResources().getString(R.string.intell_5) + "、";

            String everyDay3 =
                     MyApplication.getInstance().getResources().getString(R.string.intell_6) + "、" +
                    MyApplication.getInstance().getResources().getString(R.string.intell_7) + "、";

            if (string.equals(everyDay)) {
                return MyApplication.getInstance().getResources().getString(R.string.intell_every_day2);
            }else if (string.equals(everyDay2)){
                return MyApplication.getInstance().getResources().getString(R.string.intell_weekdays);
            }else if (string.equals(everyDay3)){
                return MyApplication.getInstance().getResources().getString(R.string.intell_weekends);
            }
            // no day selected
            if (string.isEmpty()) {
                return "";
            }
            // Drops the final separator, e.g. a joined string A、B、 becomes A、B.
            return string.substring(0, string.length() - 1);
        }
        return "";
    }


    public int getChange() {
        int number;
        if (weeklies.size() > 0) {
            List<Weekly> list = new ArrayList<Weekly>(weeklies);
            Collections.sort(list, new Comparator<Weekly>() {
                @Override
                public int compare(Weekly o1, Weekly o2) {
                    return o1.getIndex() - o2.getIndex();
                }
            });
            // One digit per sorted entry, 1 for checked and 0 for unchecked, with the lowest
            // position as the leftmost digit before AppUtils.reverseOutPut processes the string.
            StringBuffer sb = new StringBuffer();
            for (Weekly i : list) {
                if (i.isFlag()) {
                    sb.append("1");
                } else {
                    sb.append("0");
                }
            }
            // The helper's result is split on commas and the pieces rejoined, leaving only digits
            // for parsing.
            String[] yys = AppUtils.reverseOutPut(sb.toString()).split(",");
            String s = "";
            for (int i = 0; i < yys.length; i++) {
                s += yys[i];
            }
            // Parsed as base 2, e.g. a digit string 0000011 yields 3; an empty set skips parsing
            // and yields 0.
            number = Integer.valueOf(s, 2);
        } else {
            number = 0;
        }
        return number;
    }
}
