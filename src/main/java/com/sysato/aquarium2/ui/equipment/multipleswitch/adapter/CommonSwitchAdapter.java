/*
 * Binds one channel of a multi-switch device into a list row through BaseQuickAdapter's convert
 * callback, which the library calls for each row it binds. The switch state chooses between a
 * greyed disabled look and an active one. In the active case the live state chooses the on or off
 * artwork, and the work mode chooses which detail block is shown: sensor conditions (1), a timed
 * plan (2) or a cycle (3). Taps on the row container, and on the toggle button for enabled
 * channels, are registered as child clicks for the hosting screen to handle.
 */
package com.sysato.aquarium2.ui.equipment.multipleswitch.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.bean.MutiSwitchChannelInfoModel;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SensorUnit;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * Holds no state beyond the list kept by the base class. All display logic lives in convert and
 * reads only getters of the channel bean.
 */
public class CommonSwitchAdapter extends BaseQuickAdapter<MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean, BaseViewHolder> {
    public CommonSwitchAdapter(int layoutResId, List<MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Also runs when a recycled row is rebound to another channel, so each branch sets visibility
     * and images for the views it relies on. A switchState of 0 means disabled, and any other
     * value is treated as enabled.
     */
    @Override
    protected void convert(final BaseViewHolder baseViewHolder, MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean channelsBean) {
        int isOpen = channelsBean.getSwitchState();
        int workMode = channelsBean.getWorkMode();
        baseViewHolder.setText(R.id.switch_name, channelsBean.getNickname());
        Logger.i("switch_name:" + channelsBean.getNickname());
        // 名称以 7 开头时不显示 K 序号
        String sn = channelsBean.getName();
        // TextUtils.isEmpty covers both null and empty, so substring(0, 1) only runs on a name of
        // at least one character. Otherwise the label reads K plus the position, for example K3
        // for position 3.
        if (!TextUtils.isEmpty(sn) && sn.substring(0, 1).equals("7")) {
            baseViewHolder.setGone(R.id.switch_sn, false);
        } else {
            baseViewHolder.setGone(R.id.switch_sn, true);
            baseViewHolder.setText(R.id.switch_sn, "K" + channelsBean.getmPosition());
        }

        // The row container is clickable in both states. The toggle button is registered only in
        // the enabled branch below.
        baseViewHolder.addOnClickListener(R.id.relayout);

        // Disabled shows only the disabled block and switches the name, the label and both images
        // to grey artwork.
        if (isOpen == 0) {
            baseViewHolder.setGone(R.id.disabled_mode_layout, true);
            baseViewHolder.setGone(R.id.sensor_mode_layout, false);
            baseViewHolder.setGone(R.id.plan_mode_layout, false);
            baseViewHolder.setTextColor(R.id.switch_name, Color.parseColor("#888888"));
            baseViewHolder.setTextColor(R.id.switch_sn, Color.parseColor("#888888"));
            baseViewHolder.setImageResource(R.id.switch_img, R.mipmap.switch_disabled_state);
            baseViewHolder.setBackgroundRes(R.id.switch_sn, R.mipmap.switch_label_disabled);
            baseViewHolder.setImageResource(R.id.switch_state, R.mipmap.switch_disabled_btn);
        } else {
            baseViewHolder.addOnClickListener(R.id.switch_state);
            // A liveState of 1 draws the blue label and the on artwork, and 0 draws the dark grey
            // off artwork. Other values set no image in this branch.
            if (channelsBean.getLiveState() == 1) {
                baseViewHolder.setTextColor(R.id.switch_sn, Color.parseColor("#00afff"));
                baseViewHolder.setImageResource(R.id.switch_img, R.mipmap.switch_on_state);
                baseViewHolder.setBackgroundRes(R.id.switch_sn, R.mipmap.switch_label_on);
                baseViewHolder.setImageResource(R.id.switch_state, R.mipmap.switch_on_btn);
            } else if (channelsBean.getLiveState() == 0) {
                baseViewHolder.setTextColor(R.id.switch_sn, Color.parseColor("#555555"));
                baseViewHolder.setImageResource(R.id.switch_img, R.mipmap.switch_off_state);
                baseViewHolder.setBackgroundRes(R.id.switch_sn, R.mipmap.switch_label_off);
                baseViewHolder.setImageResource(R.id.switch_state, R.mipmap.switch_off_btn);
            }

            baseViewHolder.setTextColor(R.id.switch_name, Color.parseColor("#555555"));

            baseViewHolder.setGone(R.id.disabled_mode_layout, false);

            // Sensor mode reads getSensorMode() and its detail list without null checks, so both
            // must be present whenever workMode is 1.
            if (workMode == 1) {
                int sensorSize = channelsBean.getSensorMode().getDetail().size();
                baseViewHolder.setGone(R.id.sensor_mode_layout, true);
                baseViewHolder.setGone(R.id.plan_mode_layout, false);
                // With no sensor entries, the placeholder view "sensor" is shown. The sensor row,
                // the overflow marker, the power state and the delay are hidden.
                if (sensorSize == 0) {
                    baseViewHolder.setGone(R.id.sensor_layout, false);
                    baseViewHolder.setGone(R.id.omitted, false);
                    baseViewHolder.setGone(R.id.sensor, true);
                    //隐藏下面
                    baseViewHolder.setGone(R.id.switch_power_layout, false);
                    baseViewHolder.setGone(R.id.delay_time_layout, false);
                } else {
                    baseViewHolder.setGone(R.id.sensor, false);
                    baseViewHolder.setGone(R.id.switch_power_layout, true);
                    // Only the first entry's type and condition mode reach the screen. Any further
                    // entries are signalled only by the omitted marker.
                    int sensorType = channelsBean.getSensorMode().getDetail().get(0).getType();
                    int sesorMode = channelsBean.getSensorMode().getDetail().get(0).getConditionMode();
                    // One entry shows the sensor row alone. More than one also shows the omitted
                    // marker, so three entries display the first entry plus the marker.
                    if (sensorSize == 1) {
                        baseViewHolder.setGone(R.id.sensor_layout,true);
                        baseViewHolder.setGone(R.id.omitted, false);
                    } else if (sensorSize > 1) {
                        baseViewHolder.setGone(R.id.sensor_layout, true);
                        baseViewHolder.setGone(R.id.omitted, true);
                    }
                    baseViewHolder.setImageResource(R.id.sensor_img, SensorUnit.getSwitchSensorImg(sensorType));
                    // Type 1 ignores the low and high values. Condition modes 0 and 2 both read as
                    // alert, and mode 1 reads as normal.
                    if (sensorType == 1) {
                        //类型 1 只显示报警或正常状态
                        if (sesorMode == 0) {
                            baseViewHolder.setText(R.id.sensor_threshold, MyApplication.getInstance().getString(R.string.alert));
                        } else if (sesorMode == 1) {
                            baseViewHolder.setText(R.id.sensor_threshold, MyApplication.getInstance().getString(R.string.normal));
                        } else if (sesorMode == 2) {
                            baseViewHolder.setText(R.id.sensor_threshold, MyApplication.getInstance().getString(R.string.alert));
                        }
                    } else {
                        // Other types print a bound followed by the unit from
                        // AppUtils.getSensorUnit: mode 0 is "<" then low, mode 2 is ">" then high,
                        // and mode 1 is low, a tilde, then high, all with no spaces.
                        if (sesorMode == 0) {
                            baseViewHolder.setText(R.id.sensor_threshold, "<" + channelsBean.getSensorMode().getDetail().get(0).getLow() + AppUtils.getSensorUnit(sensorType));
                        } else if (sesorMode == 1) {
                            baseViewHolder.setText(R.id.sensor_threshold, channelsBean.getSensorMode().getDetail().get(0).getLow() + "~" + channelsBean.getSensorMode().getDetail().get(0).getHigh() + AppUtils.getSensorUnit(sensorType));
                        } else if (sesorMode == 2) {
                            baseViewHolder.setText(R.id.sensor_threshold, ">" + channelsBean.getSensorMode().getDetail().get(0).getHigh() + AppUtils.getSensorUnit(sensorType));
                        }
                    }

                }
                // Action 1 shows the delay block with the keep time in seconds: a keeptime of 10
                // gives the delay string, a space and "10s". Action 0 hides the delay block and
                // shows the power-off icon and label.
                if (channelsBean.getSensorMode().getAction() == 1) {
                    baseViewHolder.setGone(R.id.delay_time_layout, true);
                    baseViewHolder.setImageResource(R.id.switch_power, R.mipmap.switch_power_on);
                    baseViewHolder.setText(R.id.switch_power_state, MyApplication.getInstance().getString(R.string.power_up));
                    baseViewHolder.setText(R.id.switch_delay_time, MyApplication.getInstance().getString(R.string.delay) + " " + channelsBean.getSensorMode().getKeeptime() + "s");
                } else if (channelsBean.getSensorMode().getAction() == 0) {
                    baseViewHolder.setGone(R.id.delay_time_layout, false);
                    baseViewHolder.setImageResource(R.id.switch_power, R.mipmap.switch_power_off);
                    baseViewHolder.setText(R.id.switch_power_state,MyApplication.getInstance().getString(R.string.power_off));
                }
            } else if (workMode == 2) {
                // Plan mode shows the next plan as start, a tilde, then end, so start a and end b
                // give "a~b". If the plan is null, or either end is null, the generic plan label
                // is shown instead.
                baseViewHolder.setGone(R.id.sensor_mode_layout, false);
                baseViewHolder.setGone(R.id.plan_mode_layout, true);
                baseViewHolder.setBackgroundRes(R.id.plan_img, R.mipmap.switch_time);
                MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean.NextPlanBean nextPlanBean = channelsBean.getNextPlan();
                Logger.i("nextPlan：" + nextPlanBean);
                if (nextPlanBean != null) {
                    String s = nextPlanBean.getS();
                    String e = nextPlanBean.getE();
                    if (s != null && e != null) {
                        baseViewHolder.setText(R.id.time_range, s + "~" + e);
                    } else {
                        baseViewHolder.setText(R.id.time_range,MyApplication.getInstance().getString(R.string.plan));
                    }
                } else {
                    baseViewHolder.setText(R.id.time_range,MyApplication.getInstance().getString(R.string.plan));
                }

            } else if (workMode == 3) {
                // Cycle mode uses the same layout as plan mode, with the circle artwork and the
                // circle label as its fallback text.
                baseViewHolder.setGone(R.id.sensor_mode_layout, false);
                baseViewHolder.setGone(R.id.plan_mode_layout, true);
                baseViewHolder.setBackgroundRes(R.id.plan_img, R.mipmap.home_circle);
                MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean.NextPlanBean nextPlanBean = channelsBean.getNextPlan();
                Logger.i("nextPlan：" + nextPlanBean);
                if (nextPlanBean != null) {
                    String s = nextPlanBean.getS();
                    String e = nextPlanBean.getE();
                    if (s != null && e != null) {
                        baseViewHolder.setText(R.id.time_range, s + "~" + e);
                    } else {
                        baseViewHolder.setText(R.id.time_range,MyApplication.getInstance().getString(R.string.circle));
                    }
                } else {
                    baseViewHolder.setText(R.id.time_range,MyApplication.getInstance().getString(R.string.circle));
                }

            }

        }


    }
}
