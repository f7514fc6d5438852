/*
 * Binds voltage plans as rows. Each row shows its time range cut to hours and minutes. It is
 * styled as running or not by comparing the current time with the plan's start and end. It then
 * shows either the four cycle strengths and durations (type 1) or the ramp start and end strengths
 * (type 2). Both click and long click on the row layout are passed on.
 */
package com.sysato.aquarium2.ui.equipment.voltage.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.VoltagePlanBean;
import com.sysato.aquarium2.util.AppUtils;

import java.util.List;

public class VoltagePlanAdapter extends BaseQuickAdapter<VoltagePlanBean.DetailBean.PlansBean, BaseViewHolder> {

    public VoltagePlanAdapter(int layoutResId, List<VoltagePlanBean.DetailBean.PlansBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoltagePlanBean.DetailBean.PlansBean item) {

        // Keeps the first two colon fields, so "07:15:00" shows as "07:15"; a value without ':'
        // shows as empty.
        String str1 = item.getS().contains(":") ? item.getS().split(":")[0] + ":" + item.getS().split(":")[1] : "";
        String str2 = item.getE().contains(":") ? item.getE().split(":")[0] + ":" + item.getE().split(":")[1] : "";
        helper.setText(R.id.time_range_txt, str1 + "~" + str2);
        String currentTIme = AppUtils.getCurrentTime("HH:mm:ss");
        // The current time is read when the row is bound, so its style changes only on a rebind.
        // The row gets the running look only when both CompareTime checks are false: one between
        // now and the end, one between the start and now.
        boolean flag = AppUtils.CompareTime(currentTIme, item.getE()) || AppUtils.CompareTime(item.getS(), currentTIme);

        if (!flag) {
            helper.setBackgroundRes(R.id.time_img, R.mipmap.plan_run);
            helper.setBackgroundRes(R.id.arrow_state_img, R.mipmap.arrow_run);
            helper.setBackgroundRes(R.id.img1, R.mipmap.num1);
            helper.setBackgroundRes(R.id.img2, R.mipmap.num2);
            helper.setBackgroundRes(R.id.img3, R.mipmap.num3);
            helper.setBackgroundRes(R.id.img4, R.mipmap.num4);
            helper.setTextColor(R.id.time_range_txt, Color.parseColor("#00afff"));
        } else {
            helper.setBackgroundRes(R.id.time_img, R.mipmap.plan_not_run);
            helper.setBackgroundRes(R.id.arrow_state_img, R.mipmap.arrow_not_run);
            helper.setBackgroundRes(R.id.img1, R.mipmap.num1_grey);
            helper.setBackgroundRes(R.id.img2, R.mipmap.num2_grey);
            helper.setBackgroundRes(R.id.img3, R.mipmap.num3_grey);
            helper.setBackgroundRes(R.id.img4, R.mipmap.num4_grey);
            helper.setTextColor(R.id.time_range_txt, Color.parseColor("#333333"));

        }

        // setGone shows the view when passed true and hides it when passed false. Type 1 shows the
        // cycle layout and hides the ramp layout, and type 2 does the reverse. Any other type
        // changes neither, so a recycled row keeps its earlier layout.
        if (item.getType() == 1) {
            helper.setGone(R.id.sclope_layout, false);
            helper.setGone(R.id.cycle_mode_layout, true);
            // Type 1 rows must carry a cycle parameter object, or these calls throw
            // NullPointerException.
            helper.setText(R.id.strength1_txt, item.getCycleParm().getI1() + "%");
            helper.setText(R.id.strength2_txt, item.getCycleParm().getI2() + "%");
            helper.setText(R.id.strength3_txt, item.getCycleParm().getI3() + "%");
            helper.setText(R.id.strength4_txt, item.getCycleParm().getI4() + "%");
            helper.setText(R.id.time1_txt, item.getCycleParm().getT1() + "s");
            helper.setText(R.id.time2_txt, item.getCycleParm().getT2() + "s");
            helper.setText(R.id.time3_txt, item.getCycleParm().getT3() + "s");
            helper.setText(R.id.time4_txt, item.getCycleParm().getT4() + "s");
        } else if (item.getType() == 2) {
            helper.setGone(R.id.sclope_layout, true);
            helper.setGone(R.id.cycle_mode_layout, false);
            helper.setGone(R.id.sploe_min_strength_txt, true);
            // Type 2 rows must carry a ramp parameter object; getSi and getEi are shown as
            // percentages.
            helper.setText(R.id.sploe_min_strength_txt, item.getRampParm().getSi() + "%");
            helper.setText(R.id.sploe_max_strength_txt, item.getRampParm().getEi() + "%");

        }
        // Click and long click are both registered on the same layout, so one row can start two
        // different actions.
        helper.addOnLongClickListener(R.id.layout);
        helper.addOnClickListener(R.id.layout);
    }
}
