/*
 * RecyclerView rows built by BaseQuickAdapter from plan strings. convert splits each item at the
 * dash into start and end and numbers the rows from one by layout position. It then shows either
 * the end as given or, in water change mode, the run time computed from both times with seconds.
 */
package com.sysato.aquarium2.ui.equipment.multipleswitch.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;

import java.util.List;

/**
 * Preview rows of QuickPlanActivity. Each item is one plan "HH:mm:ss-HH:mm:ss"; a row shows its
 * number, the start and the end. A water change plan shows its run time in seconds in place of
 * the end, as the water change screen lists its plans.
 */
public class QuickPlanAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private boolean isChangeWater;

    public QuickPlanAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public QuickPlanAdapter(int layoutResId, List<String> data, boolean isChangeWater) {
        super(layoutResId, data);
        this.isChangeWater = isChangeWater;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        String start = item.split("-")[0];
        String end = item.split("-")[1];
        helper.setText(R.id.sn_txt, (helper.getLayoutPosition() + 1) + "");
        helper.setText(R.id.start_time_txt, start);
        if (isChangeWater) {
            // The difference wraps through midnight: 23:59:30-00:00:10 gives (10 - 86370 + 86400)
            // % 86400 = 40s, and equal start and end give 0s.
            helper.setText(R.id.end_time_txt, (seconds(end) - seconds(start) + 86400) % 86400 + "s");
        } else {
            helper.setText(R.id.end_time_txt, end);
        }
    }

    /**
     * Seconds since midnight of "HH:mm:ss".
     */
    private int seconds(String time) {
        String[] parts = time.split(":");
        // For example 08:30:15 gives 8*3600 + 30*60 + 15 = 30615.
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }
}
