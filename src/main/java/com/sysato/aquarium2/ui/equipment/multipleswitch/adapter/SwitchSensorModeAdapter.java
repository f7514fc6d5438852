/*
 * Binds each sensor-mode entry of a switch channel to a list row. The row's text comes from the
 * entry's type and condition mode, its icon from the type through SensorUnit.getSwitchSensorImg,
 * and its name from the nickname. Type 1 shows a localized status word, and every other type shows
 * a numeric bound followed by AppUtils.getSensorUnit(type).
 */
package com.sysato.aquarium2.ui.equipment.multipleswitch.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.bean.MutiSwitchChannelInfoModel;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SensorUnit;

import java.util.List;

public class SwitchSensorModeAdapter  extends BaseQuickAdapter<MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean.SensorModeBean.DetailBean, BaseViewHolder> {

    public SwitchSensorModeAdapter(int layoutResId, @Nullable List<MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean.SensorModeBean.DetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean.SensorModeBean.DetailBean detailBean) {
        // For numeric types, condition mode 0 means below low, 1 between low and high, and 2 above
        // high. Example: low 6.5, high 8.0, mode 1 gives "6.5~8.0" plus the unit. Any other mode
        // sets no text, so a reused row keeps whatever text it had before.
        int conditionMode = detailBean.getConditionMode();
        int type = detailBean.getType();
        double low = detailBean.getLow();
        double high = detailBean.getHigh();
        detailBean.getPri();
        // For type 1, modes 0 and 2 both show the alert string and mode 1 shows the normal string.
        if (type == 1){
            if (conditionMode == 0){
                baseViewHolder.setText(R.id.sensor_value_txt, MyApplication.getInstance().getString(R.string.alert));
            }else if (conditionMode == 1){
                baseViewHolder.setText(R.id.sensor_value_txt, MyApplication.getInstance().getString(R.string.normal));
            }else if (conditionMode == 2){
                baseViewHolder.setText(R.id.sensor_value_txt, MyApplication.getInstance().getString(R.string.alert));
            }
        }else {
            if (conditionMode == 0){
                // low and high are doubles, so a whole value prints with a decimal, for example
                // "<6.0".
                baseViewHolder.setText(R.id.sensor_value_txt, "<"+low+AppUtils.getSensorUnit(type));
            }else if (conditionMode == 1){
                baseViewHolder.setText(R.id.sensor_value_txt, low+"~"+high+AppUtils.getSensorUnit(type));
            }else if (conditionMode == 2){
                baseViewHolder.setText(R.id.sensor_value_txt, ">"+high+AppUtils.getSensorUnit(type));
            }

        }

        baseViewHolder.setImageResource(R.id.sensor_img, SensorUnit.getSwitchSensorImg(type));

        baseViewHolder.setText(R.id.sensor_name, detailBean.getNick());
    }

}
