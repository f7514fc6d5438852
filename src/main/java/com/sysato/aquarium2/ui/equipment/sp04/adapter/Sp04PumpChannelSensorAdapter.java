/*
 * Lists one sensor trigger condition per row with its nickname, a type icon and a threshold text,
 * and registers the row's sensor_layout as a child click target for the host. The threshold text
 * follows cond: below low, between low and high, or above high. Type 1 conditions show an alert or
 * normal word instead of numbers.
 */
package com.sysato.aquarium2.ui.equipment.sp04.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.bean.Sp04PumpModel;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SensorUnit;

import java.util.List;

public class Sp04PumpChannelSensorAdapter extends BaseQuickAdapter<
        Sp04PumpModel.DetailBeanX.ChannelsBean.SensorModeBean.DetailBean, BaseViewHolder> {

    public Sp04PumpChannelSensorAdapter(int layoutResId, List<Sp04PumpModel.DetailBeanX.ChannelsBean.SensorModeBean.DetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Sp04PumpModel.DetailBeanX.ChannelsBean.SensorModeBean.DetailBean item) {
        int cond = item.getCond();//0 当维度值小于low时触发,1 当维度值介于low与high之间时触发,2 当维度值大于high时触发
        int type = item.getType();//1警报

        double low = item.getLow();//最小值
        double high = item.getHigh();//最大值
        item.getPri();
        baseViewHolder.addOnClickListener(R.id.sensor_layout);
        baseViewHolder.setText(R.id.sensor_name,item.getNick());
        // For type 1, cond 0 and 2 both read as alert and cond 1 as normal, and the low and high
        // values are not shown.
        if (type == 1) {
            if (cond == 0) {
                baseViewHolder.setText(R.id.sensor_value_txt, MyApplication.getInstance().getString(R.string.alert));
            } else if (cond == 1) {
                baseViewHolder.setText(R.id.sensor_value_txt, MyApplication.getInstance().getString(R.string.normal));
            } else if (cond == 2) {
                baseViewHolder.setText(R.id.sensor_value_txt, MyApplication.getInstance().getString(R.string.alert));
            }
        } else {
            // Other types print the raw double values with the unit AppUtils gives for that type,
            // so low 6.5 and high 8.0 with cond 1 read "6.5~8.0" followed by the unit. A cond
            // outside 0 to 2 leaves the text untouched.
            if (cond == 0) {
                baseViewHolder.setText(R.id.sensor_value_txt, "<" + low
                          + AppUtils.getSensorUnit(type));
            } else if (cond == 1) {
                baseViewHolder.setText(R.id.sensor_value_txt, low
                        + "~" + high + AppUtils.getSensorUnit(type));
            } else if (cond == 2) {
                baseViewHolder.setText(R.id.sensor_value_txt, ">" + high
                        + AppUtils.getSensorUnit(type));
            }
        }

        baseViewHolder.setImageResource(R.id.sensor_img, SensorUnit.getSwitchSensorImg(type));
        baseViewHolder.setText(R.id.sensor_name, item.getNick());
    }
}
