/*
 * Renders each pump channel as a card whose content depends on its work mode: 1 single, 2 sensor,
 * 3 time and 4 volume, going by the mode labels each branch sets. Each branch first fills the
 * velocity and rotating-speed fields from that mode's settings, converting through the channel's
 * coeff. It then picks which sub-layouts are visible, and which status text and image to show,
 * depending on whether the mode is running. The running sensor branch also inflates one child view
 * per sensor condition into a container. Two child views are registered for click handling on
 * every bind.
 */
package com.sysato.aquarium2.ui.equipment.sp04.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.Sp04PumpModel;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SensorUnit;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

public class Sp04PumpAdapter extends BaseQuickAdapter<Sp04PumpModel.DetailBeanX.ChannelsBean, BaseViewHolder> {
    /**
     * Built from the context passed to the constructor and used only to inflate the per-sensor
     * child rows in the sensor branch.
     */
    LayoutInflater layoutInflater;
    /**
     * Formats each number shown with exactly one decimal place, so 12.345 becomes "12.3" and 7
     * becomes "7.0".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.0");
    public Sp04PumpAdapter(int layoutResId, List<Sp04PumpModel.DetailBeanX.ChannelsBean> data
            , Context context) {
        super(layoutResId, data);
        this.layoutInflater = LayoutInflater.from(context);
        // Forcing '.' as the separator keeps output the same in every locale. This matters for the
        // single-mode branch, which parses the formatted speed back with Double.parseDouble and
        // would fail on a comma.
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Sp04PumpModel.DetailBeanX.ChannelsBean item) {
        baseViewHolder.setText(R.id.nick_txt, item.getNickname());
        // BaseViewHolder.setGone with false hides the view and with true shows it. All three
        // optional layouts are hidden first because rows are recycled and would otherwise keep the
        // visibility left by an earlier channel, so each branch below re-shows only what it needs.
        baseViewHolder.setGone(R.id.manual_volume_layout,false);
        baseViewHolder.setGone(R.id.time_volume_layout,false);
        baseViewHolder.setGone(R.id.sensor_layout,false);
        // Work mode values other than 1 to 4 fall through every branch, leaving only the nickname,
        // the hidden layouts and the click listeners set.
        if (item.getWorkMode() == 1){
            double speed = 0;
            // Speed mode 1 means the stored speed is the velocity, and the rotating speed is
            // derived as speed / coeff. Otherwise the stored speed is the rotating speed, and
            // velocity is speed * coeff. For example, speed 12.0 with coeff 0.5 gives a rotating
            // speed of 24.0 in the first case and a velocity of 6.0 in the second. The same split
            // repeats in each mode branch.
            if (item.getSingleMode().getSpeedMode() == 1){
                baseViewHolder.setText(R.id.velocity_txt,"" + decimalFormat.format(item.getSingleMode().getSpeed()));
                // The velocity is kept rounded to one decimal, the same value the user sees, so
                // the remaining-volume and remaining-time figures below are computed from the
                // displayed velocity.
                speed = Double.parseDouble(decimalFormat.format(item.getSingleMode().getSpeed()));
                baseViewHolder.setText(R.id.rotating_speed_txt,
                        "" + decimalFormat.format(item.getSingleMode().getSpeed() / item.getCoeff()));
            }else {
                speed = Double.parseDouble(decimalFormat.format(item.getSingleMode().getSpeed()  * item.getCoeff()));
                baseViewHolder.setText(R.id.rotating_speed_txt,
                        "" + decimalFormat.format(item.getSingleMode().getSpeed()));
                baseViewHolder.setText(R.id.velocity_txt,""
                        + decimalFormat.format(item.getSingleMode().getSpeed() * item.getCoeff()));
            }
            // When the mode is not running, the time/volume panel and bottom layout are shown, the
            // progress counter stays hidden, and the idle single-mode image is used.
            if (item.getIsModeRun() == 0){
                baseViewHolder.setGone(R.id.time_volume_layout,true);
                baseViewHolder.setGone(R.id.butom_layout,true);

                baseViewHolder.setGone(R.id.current_process_value_txt,false);
                baseViewHolder.setText(R.id.current_process_txt,
                        mContext.getString(R.string.single_mode));
                baseViewHolder.setBackgroundRes(R.id.time_volume_img,
                        R.mipmap.sp04_manual_mode_notrun);
            }else {
                // When the mode is running, only the manual volume layout is shown, holding a
                // countdown and a volume figure.
                baseViewHolder.setGone(R.id.manual_volume_layout,true);
                // remaining time is in milliseconds; a negative value means the run is limited by volume instead
                if (item.getRemainTime() >= 0){
                    baseViewHolder.setText(R.id.manual_time_txt, AppUtils.geTCountdown(item.getRemainTime() / 1000));
                    // The volume still to pump is the seconds left times the velocity, divided by
                    // 60. For example, 90000 ms left at velocity 20.0 gives 90 * 20.0 / 60 =
                    // 30.0ml.
                    baseViewHolder.setText(R.id.manual_volume_txt, decimalFormat.format((item.getRemainTime() / 1000) * speed / 60) + "ml");
                }else {
                    // The reverse conversion turns the remaining volume into seconds. For example,
                    // 30.0 ml left at velocity 20.0 gives 60 * 30.0 / 20.0 = 90 seconds for the
                    // countdown, and the cast to long drops any fractional second.
                    baseViewHolder.setText(R.id.manual_time_txt,AppUtils.geTCountdown((long)(60 * item.getRemainVol() / speed)));
                    baseViewHolder.setText(R.id.manual_volume_txt, decimalFormat.format(item.getRemainVol()) + "ml");
                }
            }
        }else if (item.getWorkMode() == 2){
            if (item.getSensroMode().getSpeedMode() == 1){
                baseViewHolder.setText(R.id.velocity_txt,"" + decimalFormat.format(item.getSensroMode().getSpeed()));
                baseViewHolder.setText(R.id.rotating_speed_txt,
                        "" + decimalFormat.format(item.getSensroMode().getSpeed() / item.getCoeff()));
            }else {
                baseViewHolder.setText(R.id.rotating_speed_txt, "" + decimalFormat.format(item.getSensroMode().getSpeed()));
                baseViewHolder.setText(R.id.velocity_txt,""
                        + decimalFormat.format(item.getSensroMode().getSpeed() * item.getCoeff()));
            }
            // Not running, or running with a null or empty condition list as checked below, both
            // show the same idle sensor-mode panel.
            if (item.getIsModeRun() == 0){
                baseViewHolder.setGone(R.id.time_volume_layout,true);
                baseViewHolder.setGone(R.id.butom_layout,true);
                baseViewHolder.setGone(R.id.current_process_value_txt,false);
                baseViewHolder.setText(R.id.current_process_txt,
                        mContext.getString(R.string.sensor_mode));
                baseViewHolder.setBackgroundRes(R.id.time_volume_img,
                        R.mipmap.sp04_sensor_mode_notrun);
            }else {
                if (item.getSensroMode().getDetail() == null || item.getSensroMode().getDetail().size() == 0){
                    baseViewHolder.setGone(R.id.time_volume_layout,true);
                    baseViewHolder.setGone(R.id.butom_layout,true);
                    baseViewHolder.setGone(R.id.current_process_value_txt,false);
                    baseViewHolder.setText(R.id.current_process_txt,
                            mContext.getString(R.string.sensor_mode));
                    baseViewHolder.setBackgroundRes(R.id.time_volume_img,
                            R.mipmap.sp04_sensor_mode_notrun);
                }else {
                    // With conditions present, the sensor layout is shown, and the time/volume
                    // panel is explicitly hidden in its place.
                    baseViewHolder.setGone(R.id.sensor_layout,true);
                    baseViewHolder.setGone(R.id.time_volume_layout,false);
                    LinearLayout linearLayout =
                            (LinearLayout) baseViewHolder.getView(R.id.sensor_item_layout);
                    // Act mode 1 labels the action by time and 2 labels it by volume. Any other
                    // value leaves the label from the recycled row.
                    if (item.getSensroMode().getActMode() == 1){
                        baseViewHolder.setText(R.id.by_volume_txt,mContext.getString(R.string.by_time));
                    }else if (item.getSensroMode().getActMode() == 2){
                        baseViewHolder.setText(R.id.by_volume_txt,mContext.getString(R.string.by_volume));
                    }
                    // The container is cleared before rows are added because a recycled card still
                    // holds the child views of the channel it showed before, and these would
                    // otherwise pile up.
                    linearLayout.removeAllViews();
                    for (int s = 0; s < item.getSensroMode().getDetail().size(); s++) {
                        // Each condition gets one child row. The icon comes from SensorUnit by
                        // sensor type. The text shows the threshold by cond (0 "<low", 1
                        // "low~high", 2 ">high") with the unit for that type, except that type 1
                        // shows alert for cond 0 and 2 and normal for cond 1. A cond outside 0 to
                        // 2 leaves the text as inflated.
                        View view = layoutInflater.inflate(R.layout.view_sp04_sensor_item, null);
                        ImageView imageView = (ImageView) view.findViewById(R.id.sensor1_img);
                        TextView textView = (TextView) view.findViewById(R.id.sensor1_value_txt);
                        imageView.setBackgroundResource(SensorUnit.getSwitchSensorImg(
                                item.getSensroMode().getDetail().get(s).getType()));
                        if (item.getSensroMode().getDetail().get(s).getCond() == 0){
                            if (item.getSensroMode().getDetail().get(s).getType() == 1){
                                textView.setText(mContext.getString(R.string.alert));
                            }else {
                                textView.setText("<" + item.getSensroMode().getDetail().get(s).getLow()
                                 + AppUtils.getSensorUnit(item.getSensroMode().getDetail().get(s).getType()));
                            }
                        }else if (item.getSensroMode().getDetail().get(s).getCond() == 1){
                            if (item.getSensroMode().getDetail().get(s).getType() == 1){
                                textView.setText(mContext.getString(R.string.normal));
                            }else {
                                textView.setText(item.getSensroMode().getDetail().get(s).getLow() + "~"+
                                        item.getSensroMode().getDetail().get(s).getHigh()
                                        + AppUtils.getSensorUnit(item.getSensroMode().getDetail().get(s).getType()));
                            }
                        }else if (item.getSensroMode().getDetail().get(s).getCond() == 2){
                            if (item.getSensroMode().getDetail().get(s).getType() == 1){
                                textView.setText(mContext.getString(R.string.alert));
                            }else {
                                textView.setText(">" + item.getSensroMode().getDetail().get(s).getHigh()
                                        + AppUtils.getSensorUnit(item.getSensroMode().getDetail().get(s).getType()));
                            }
                        }
                        linearLayout.addView(view);
                    }
                    // The interval line appends rpttime with an "s" suffix, so rpttime 30 shows
                    // the interval label followed by "30s".
                    baseViewHolder.setText(R.id.time_range_txt,
                            mContext.getString(R.string.interval) + item.getSensroMode().getRpttime() + "s");
                }
            }
        }else if (item.getWorkMode() == 3){

            // Time and volume modes always show the time/volume panel; only the progress counter
            // and the image change with the run state.
            baseViewHolder.setGone(R.id.time_volume_layout,true);
            if (item.getTimeMode().getSpeedMode() == 1){
                baseViewHolder.setText(R.id.velocity_txt,"" + decimalFormat.format(item.getTimeMode().getSpeed()));
                baseViewHolder.setText(R.id.rotating_speed_txt,
                        "" + decimalFormat.format(item.getTimeMode().getSpeed() / item.getCoeff()));
            }else {
                baseViewHolder.setText(R.id.rotating_speed_txt, "" + decimalFormat.format(item.getTimeMode().getSpeed()));
                baseViewHolder.setText(R.id.velocity_txt,""
                        + decimalFormat.format(item.getTimeMode().getSpeed() * item.getCoeff()));
            }
            if (item.getIsModeRun() == 0){
                baseViewHolder.setGone(R.id.current_process_value_txt,false);
                baseViewHolder.setText(R.id.current_process_txt,
                        mContext.getString(R.string.time_mode));
                baseViewHolder.setBackgroundRes(R.id.time_volume_img,
                        R.mipmap.sp04_time_mode_notrun);
            }else {
                // While running, the counter shows completed runs over total cycles, so runTimes 2
                // with cycles 5 reads "2/5".
                baseViewHolder.setGone(R.id.current_process_value_txt,true);
                baseViewHolder.setText(R.id.current_process_value_txt,
                        item.getRunTimes()+"/"+item.getTimeMode().getCycles() );
                baseViewHolder.setText(R.id.current_process_txt,
                        mContext.getString(R.string.time_mode));
                baseViewHolder.setBackgroundRes(R.id.time_volume_img,
                        R.mipmap.sp04_time_mode);
            }
        }else if (item.getWorkMode() == 4){
            baseViewHolder.setGone(R.id.time_volume_layout,true);
            if (item.getVolMode().getSpeedMode() == 1){
                baseViewHolder.setText(R.id.velocity_txt,"" + decimalFormat.format(item.getVolMode().getSpeed()));
                baseViewHolder.setText(R.id.rotating_speed_txt,
                        "" + decimalFormat.format(item.getVolMode().getSpeed() / item.getCoeff()));
            }else {
                baseViewHolder.setText(R.id.rotating_speed_txt, "" + decimalFormat.format(item.getVolMode().getSpeed()));
                baseViewHolder.setText(R.id.velocity_txt,""
                        + decimalFormat.format(item.getVolMode().getSpeed() * item.getCoeff()));
            }
            if (item.getIsModeRun() == 0){
                baseViewHolder.setGone(R.id.current_process_value_txt,false);
                baseViewHolder.setText(R.id.current_process_txt,
                        mContext.getString(R.string.volume_mode));
                baseViewHolder.setBackgroundRes(R.id.time_volume_img,
                        R.mipmap.sp04_volume_mode_notrun);
            }else {
                // Mirrors the running time-mode branch, using the volume mode's cycles and the
                // running volume-mode image.
                baseViewHolder.setGone(R.id.current_process_value_txt,true);
                baseViewHolder.setText(R.id.current_process_txt,
                        mContext.getString(R.string.volume_mode));
                baseViewHolder.setBackgroundRes(R.id.time_volume_img,
                        R.mipmap.sp04_volume_mode);
                baseViewHolder.setText(R.id.current_process_value_txt,
                        item.getRunTimes() + "/" + item.getVolMode().getCycles());
            }
        }
        // relayout and mick_set reach the host through BaseQuickAdapter's item-child click
        // listener and are registered whatever the mode.
        baseViewHolder.addOnClickListener(R.id.relayout);
        baseViewHolder.addOnClickListener(R.id.mick_set);
    }
}
