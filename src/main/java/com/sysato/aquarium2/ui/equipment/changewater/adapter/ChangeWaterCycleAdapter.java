/*
 * Binds one water-change plan row and colours it by comparing the current clock with the row's
 * start and end times. The "HH:mm:ss" strings in getS and getE are turned into seconds since
 * midnight, and so is the current time. The row is then drawn in one of three states: not run,
 * finished, or changing water now. The start is shown as hours and minutes, and the run time is
 * the end seconds minus the start seconds.
 */
package com.sysato.aquarium2.ui.equipment.changewater.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.bean.ChangeWaterPlanBean;
import com.sysato.aquarium2.util.AppUtils;

import java.util.List;

public class ChangeWaterCycleAdapter extends BaseQuickAdapter<ChangeWaterPlanBean.DetailBean.PlansBean, BaseViewHolder> {
    public ChangeWaterCycleAdapter(int layoutResId, List<ChangeWaterPlanBean.DetailBean.PlansBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeWaterPlanBean.DetailBean.PlansBean item) {
        // The empty-string append turns the numeric sn into text; setText with a bare int would be
        // read as a string resource id.
        helper.setText(R.id.sn_txt, item.getSn() + "");
        // An empty start or end string leaves its value at 0. With both empty the run time reads
        // "0s".
        int s = 0;
        int e = 0;
        if (!TextUtils.isEmpty(item.getS())) {
            // Worked example: "08:30:15" gives 8*3600 + 30*60 + 15 = 30615. A non-empty string
            // must have three numeric parts, or parseInt or the [2] index throws.
            s = Integer.parseInt(item.getS().split(":")[0]) * 3600 + Integer.parseInt(item.getS().split(":")[1]) * 60 + Integer.parseInt(item.getS().split(":")[2]);
        }
        if (!TextUtils.isEmpty(item.getE())) {
            // Worked example: "08:31:00" gives 30660, so with the start above the run time shown
            // is 30660 - 30615 = 45s.
            e = Integer.parseInt(item.getE().split(":")[0]) * 3600 + Integer.parseInt(item.getE().split(":")[1]) * 60 + Integer.parseInt(item.getE().split(":")[2]);
        }
        String currentTime = AppUtils.getCurrentTime("HH:mm:ss");
        int NowTime = Integer.parseInt(currentTime.split(":")[0]) * 3600 + Integer.parseInt(currentTime.split(":")[1]) * 60 + Integer.parseInt(currentTime.split(":")[2]);
        // Drops the seconds, so "08:30:15" is shown as "08:30".
        helper.setText(R.id.start_time, TextUtils.isEmpty(item.getS()) ? "" : item.getS().split(":")[0] + ":" + item.getS().split(":")[1]);
        helper.setText(R.id.run_time, (e - s) + "s");

        // A plan that is not for today always shows as not run, whatever the clock says. For
        // today's plan, the not-run state holds only strictly before the start second.
        if (!item.isCurrentDay() || NowTime < s) {
            helper.setBackgroundColor(R.id.buttom_line,
                    Color.parseColor("#888888"));
            helper.setBackgroundRes(R.id.sn_txt, R.drawable.shape_cycle_txt_sn_new);
            helper.setText(R.id.change_water_state, MyApplication.getInstance().getString(R.string.not_run));
            helper.setVisible(R.id.img_state, false);
            helper.setTextColor(R.id.change_water_state, Color.parseColor("#cccccc"));
            helper.setTextColor(R.id.start_time, Color.parseColor("#333333"));
            helper.setTextColor(R.id.run_time, Color.parseColor("#333333"));
            helper.setTextColor(R.id.start_txt, Color.parseColor("#555555"));
            helper.setTextColor(R.id.drain_txt, Color.parseColor("#555555"));
        } else {
            // The comparison is strict, so at exactly the end second the row still shows as
            // running. An empty end (0) makes any time after midnight count as finished.
            if (NowTime > e) {
                helper.setBackgroundColor(R.id.buttom_line, Color.parseColor("#b2e7ff"));
                helper.setBackgroundRes(R.id.sn_txt, R.drawable.shape_cycle_txt_sn_old);
                helper.setText(R.id.change_water_state, MyApplication.getInstance().getString(R.string.change_water_finish));
                helper.setBackgroundRes(R.id.img_state, R.mipmap.change_water_finish);
                // Clears any image that Glide put into this view while a recycled row was in the
                // running state, so only the finish background stays visible.
                helper.setImageDrawable(R.id.img_state, null);
                helper.setBackgroundRes(R.id.start_time_img, R.mipmap.change_water_start_finish);
                helper.setBackgroundRes(R.id.run_time_img, R.mipmap.change_water_time_finish);
                helper.setTextColor(R.id.change_water_state, Color.parseColor("#cccccc"));
                helper.setTextColor(R.id.start_time, Color.parseColor("#cccccc"));
                helper.setTextColor(R.id.run_time, Color.parseColor("#cccccc"));
                helper.setTextColor(R.id.start_txt, Color.parseColor("#cccccc"));
                helper.setTextColor(R.id.drain_txt, Color.parseColor("#cccccc"));

            } else {
                //当前正在换水回路
                helper.setBackgroundColor(R.id.buttom_line, Color.parseColor("#00afff"));
                helper.setBackgroundRes(R.id.sn_txt, R.drawable.shape_cycle_txt_sn_now);
                helper.setText(R.id.change_water_state, MyApplication.getInstance().getString(R.string.on_change_water));
                helper.setBackgroundRes(R.id.img_state, R.mipmap.change_water_finish);
                ImageView view = helper.getView(R.id.img_state);
                // Glide draws on_work on top of the background set just above.
                Glide.with(mContext).load(R.drawable.on_work).into(view);
                helper.setTextColor(R.id.change_water_state, Color.parseColor("#555555"));
                helper.setTextColor(R.id.start_time, Color.parseColor("#333333"));
                helper.setTextColor(R.id.run_time, Color.parseColor("#333333"));
                helper.setTextColor(R.id.start_txt, Color.parseColor("#555555"));
                helper.setTextColor(R.id.drain_txt, Color.parseColor("#555555"));
            }
        }
        // Taps on the layout view go to the adapter's item child click listener, which is
        // registered by the owner of the adapter.
        helper.addOnClickListener(R.id.layout);
    }
}
