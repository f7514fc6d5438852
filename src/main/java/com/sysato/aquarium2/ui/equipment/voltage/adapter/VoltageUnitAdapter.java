/*
 * Binds one voltage channel to one row of a card layout through BaseQuickAdapter, which calls
 * convert for every row it shows or recycles. The row shows the channel nickname, the device
 * nickname with the suggested strength range, an on/off toggle and a mode area. The mode area
 * depends on the switch state, the work mode (1 manual, 2 plan) and, for plans, the current plan's
 * type (1 cycle, 2 ramp). A feeding runtime state is checked after all of these and overrides the
 * mode icon and text. Taps on the switch and on the row container go to the adapter's child-click
 * listener.
 */
package com.sysato.aquarium2.ui.equipment.voltage.adapter;

import android.graphics.Color;
import android.widget.ToggleButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.VoltageBean;

import java.util.List;

public class VoltageUnitAdapter extends BaseQuickAdapter<VoltageBean.DetailBean.ChansBean, BaseViewHolder> {

    public VoltageUnitAdapter(int layoutResId, List<VoltageBean.DetailBean.ChansBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VoltageBean.DetailBean.ChansBean item) {
        baseViewHolder.setText(R.id.nick_txt, item.getNickname());
        // For example, device nick "Pump" with min 20 and max 80 gives "Pump (" + suggest text + "
        // 20%~80%)". The same min and max are the bounds the strength values are checked against
        // below.
        baseViewHolder.setText(R.id.channel_type_txt, item.getDeviceNick() + " (" + mContext.getString(R.string.suggest_strength) + " " + item.getMinInt() + "%~" + item.getMaxInt() + "%)");
        ToggleButton toggleButton = baseViewHolder.getView(R.id.channecl_switch);
        // Both strength texts are reset to the in-range color before branching. Rows are recycled,
        // so without this a row last bound to an out-of-range channel would keep the warning color
        // in branches that set no color.
        baseViewHolder.setTextColor(R.id.time_range_txt, Color.parseColor("#00afff"));
        baseViewHolder.setTextColor(R.id.percent_txt, Color.parseColor("#00afff"));

        // Only switch state 1 takes the "on" layout; any other value falls to the else branch,
        // which shows the "off" layout.
        if (item.getSwitchState() == 1) {
            // In BaseViewHolder, setGone(id, true) makes the view visible and setGone(id, false)
            // sets it to GONE. The setVisible calls further down switch between visible and
            // invisible instead.
            baseViewHolder.setGone(R.id.center_layout, true);
            baseViewHolder.setGone(R.id.time_range_layout, true);
            baseViewHolder.setGone(R.id.percent_txt, false);
            toggleButton.setChecked(true);
            // Manual mode shows the fixed strength from the manual settings. The warning color is
            // used when that strength is outside min..max inclusive: with a range of 20..80,
            // values 19 and 85 are flagged, while 20 and 80 are not.
            if (item.getWorkMode() == 1) {
                baseViewHolder.setGone(R.id.plan_ramp_layout, false);
                baseViewHolder.setBackgroundRes(R.id.mode_img, R.mipmap.voltage_manual_channel_on);
                baseViewHolder.setText(R.id.mode_des, R.string.manual_mode);
                baseViewHolder.setText(R.id.time_range_txt, item.getManualMode().getInt() + "");
                if (item.getManualMode().getInt() >= item.getMinInt() && item.getManualMode().getInt() <= item.getMaxInt()) {
                    baseViewHolder.setTextColor(R.id.time_range_txt, Color.parseColor("#00afff"));
                    baseViewHolder.setTextColor(R.id.percent_txt, Color.parseColor("#00afff"));
                } else {
                    baseViewHolder.setTextColor(R.id.time_range_txt, Color.parseColor("#ed5a64"));
                    baseViewHolder.setTextColor(R.id.percent_txt, Color.parseColor("#ed5a64"));
                }

                baseViewHolder.setGone(R.id.percent_txt, true);
            } else if (item.getWorkMode() == 2) {
                baseViewHolder.setBackgroundRes(R.id.mode_img, R.mipmap.voltage_plan_channel_on);
                // A time window is shown only when there is a current plan with a start time.
                // Otherwise the row falls back to the plan mode's idle, or default, strength.
                if (item.getCurrentPlan() != null && item.getCurrentPlan().getS() != null) {
                    String start = "";
                    String end = "";

                    // Times are cut to their first two colon-separated fields, so "08:30:00" shows
                    // as "08:30". A value without a colon leaves that end empty, giving for
                    // example "08:30~".
                    if (item.getCurrentPlan().getS().contains(":")) {
                        start = item.getCurrentPlan().getS().split(":")[0] + ":" + item.getCurrentPlan().getS().split(":")[1];
                    }
                    if (item.getCurrentPlan().getE().contains(":")) {
                        end = item.getCurrentPlan().getE().split(":")[0] + ":" + item.getCurrentPlan().getE().split(":")[1];
                    }

                    baseViewHolder.setText(R.id.time_range_txt, start + "~" + end);
                    // Cycle plans (type 1) hide the ramp layout and show four strength/duration
                    // pairs, with strengths in percent and durations in seconds. Plan types other
                    // than 1 and 2 change neither the layouts nor the mode text.
                    if (item.getCurrentPlan().getType() == 1) {
                        baseViewHolder.setGone(R.id.plan_ramp_layout, false);
                        baseViewHolder.setGone(R.id.cycleparm_layout, true);
                        baseViewHolder.setText(R.id.mode_des, mContext.getString(R.string.plan_mode) + " "+ mContext.getString(R.string.by_cycle_work));
                        baseViewHolder.setText(R.id.strength1_txt, item.getCurrentPlan().getCycleParm().getI1() + "%");
                        baseViewHolder.setText(R.id.strength2_txt, item.getCurrentPlan().getCycleParm().getI2() + "%");
                        baseViewHolder.setText(R.id.strength3_txt, item.getCurrentPlan().getCycleParm().getI3() + "%");
                        baseViewHolder.setText(R.id.strength4_txt, item.getCurrentPlan().getCycleParm().getI4() + "%");
                        baseViewHolder.setText(R.id.time1_txt, item.getCurrentPlan().getCycleParm().getT1() + "s");
                        baseViewHolder.setText(R.id.time2_txt, item.getCurrentPlan().getCycleParm().getT2() + "s");
                        baseViewHolder.setText(R.id.time3_txt, item.getCurrentPlan().getCycleParm().getT3() + "s");
                        baseViewHolder.setText(R.id.time4_txt, item.getCurrentPlan().getCycleParm().getT4() + "s");

                    } else if (item.getCurrentPlan().getType() == 2) {
                        // Ramp plans (type 2) show the ramp layout with its start and end
                        // strengths and hide the cycle parameters.
                        baseViewHolder.setGone(R.id.plan_ramp_layout, true);
                        baseViewHolder.setGone(R.id.cycleparm_layout, false);
                        baseViewHolder.setGone(R.id.ramp1_txt, true);
                        baseViewHolder.setText(R.id.mode_des, mContext.getString(R.string.plan_mode) + " " + mContext.getString(R.string.by_slope_work));
                        baseViewHolder.setText(R.id.ramp1_txt, item.getCurrentPlan().getRampParm().getSi() + "%");
                        baseViewHolder.setText(R.id.ramp2_txt, item.getCurrentPlan().getRampParm().getEi() + "%");
                    }

                } else {
                    baseViewHolder.setText(R.id.mode_des,  mContext.getString(R.string.plan_mode) + " " + mContext.getString(R.string.default_strength));
                    // Without a plan mode object only the mode text is set, and the strength text
                    // keeps whatever the row showed before.
                    if (item.getPlanMode() != null) {
                        baseViewHolder.setGone(R.id.plan_ramp_layout, false);
                        baseViewHolder.setText(R.id.time_range_txt, item.getPlanMode().getIdleInt()+"");
                        baseViewHolder.setGone(R.id.percent_txt, true);
                        if (item.getPlanMode().getIdleInt() >= item.getMinInt() && item.getPlanMode().getIdleInt() <= item.getMaxInt()) {
                            baseViewHolder.setTextColor(R.id.time_range_txt, Color.parseColor("#00afff"));
                            baseViewHolder.setTextColor(R.id.percent_txt, Color.parseColor("#00afff"));
                        } else {
                            baseViewHolder.setTextColor(R.id.time_range_txt, Color.parseColor("#ed5a64"));
                            baseViewHolder.setTextColor(R.id.percent_txt, Color.parseColor("#ed5a64"));
                        }
                    }

                }
            }

            // This check runs after the mode branches, so a feeding state of -2 replaces the mode
            // icon and text they set and shows the cover view over the row. Any other state makes
            // the cover invisible.
            if (item.getRtState() == -2) {
                baseViewHolder.setBackgroundRes(R.id.mode_img, R.mipmap.voltage_feed_on);
                baseViewHolder.setText(R.id.mode_des, R.string.on_feed);
                baseViewHolder.setVisible(R.id.cover_view, true);
            } else {
                baseViewHolder.setVisible(R.id.cover_view, false);
            }

        } else {
            // When the channel is switched off, the center, cycle and ramp areas are hidden, the
            // cover is made invisible, and only the mode icon and name change. A work mode other
            // than 1 or 2 leaves the icon and text from the row's previous binding.
            baseViewHolder.setGone(R.id.center_layout, false);
            baseViewHolder.setGone(R.id.cycleparm_layout,false);
            baseViewHolder.setGone(R.id.plan_ramp_layout,false);
            toggleButton.setChecked(false);
            baseViewHolder.setVisible(R.id.cover_view, false);
            if(item.getWorkMode() == 1) {
                baseViewHolder.setBackgroundRes(R.id.mode_img, R.mipmap.voltage_manual_channel_off);
                baseViewHolder.setText(R.id.mode_des, R.string.manual_mode);
            } else if(item.getWorkMode()==2) {
                baseViewHolder.setBackgroundRes(R.id.mode_img, R.mipmap.voltage_plan_channel_off);
                baseViewHolder.setText(R.id.mode_des, mContext.getString(R.string.plan_mode));
            }

        }

        // These are registered on every bind, so taps on the toggle and on the whole row reach the
        // adapter's OnItemChildClickListener along with the row position.
        baseViewHolder.addOnClickListener(R.id.channecl_switch);
        baseViewHolder.addOnClickListener(R.id.relayout);
    }
}
