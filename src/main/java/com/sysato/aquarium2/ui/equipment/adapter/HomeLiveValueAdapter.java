/*
 * Fills each tile of the home sensor grid from a SensorsBean. A sentinel named "add_sensor_name"
 * shows the add layout; other tiles show an icon, a reading with its unit and a verdict against
 * the bean's low and high bounds. convert resets the text size, then picks one of three displays:
 * closed when getSwitchState() is 0, a reading when getSt() is 0 (or -124 for type 2), and an
 * abnormal notice otherwise. Salinity and temperature units and conversions follow the getSal()
 * and getTemp() settings on the MyApplication singleton, and numbers are formatted by
 * AppUtils.getSensorValue.
 */
package com.sysato.aquarium2.ui.equipment.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.bean.HomeSensorLiveBean;
import com.sysato.aquarium2.util.AppUtils;

import java.util.List;

public class HomeLiveValueAdapter extends BaseQuickAdapter<HomeSensorLiveBean.SensorsBean, BaseViewHolder> {
    /**
     * Holds the same list reference that the constructor also passes to BaseQuickAdapter.
     */
    List<HomeSensorLiveBean.SensorsBean> data;

    public HomeLiveValueAdapter(int layoutResId, List<HomeSensorLiveBean.SensorsBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeSensorLiveBean.SensorsBean bean) {
        // getName() must be non-null for every item. The sentinel still runs through the rest of
        // convert, so its hidden relayout is styled as well.
        if (bean.getName().equals("add_sensor_name")) {
            baseViewHolder.setVisible(R.id.relayout, false);
            baseViewHolder.setVisible(R.id.add_layout, true);
        } else {
            baseViewHolder.setVisible(R.id.relayout, true);
            baseViewHolder.setVisible(R.id.add_layout, false);
        }
        // The size is reset to 25 on every bind because the closed, type 1 and abnormal displays
        // shrink it to 15, and BaseQuickAdapter reuses holders across positions.
        TextView textView= baseViewHolder.getView(R.id.live_value);
        textView.setTextSize(25);
        // The closed display shows a closed icon and word in grey, hides the unit and empties the
        // description, whatever the reading.
        if (bean.getSwitchState() == 0) {
            baseViewHolder.setImageResource(R.id.sensor_img, R.mipmap.is_closed);
            baseViewHolder.setText(R.id.live_value, MyApplication.getInstance().getString(R.string.is_closed));
            textView.setTextSize(15);
            baseViewHolder.setTextColor(R.id.live_value, Color.parseColor("#b2b2b2"));
            baseViewHolder.setVisible(R.id.value_unit, false);
            baseViewHolder.setText(R.id.sensor_description, "");
        } else {
            baseViewHolder.setTextColor(R.id.live_value, Color.parseColor("#888888"));
            baseViewHolder.setVisible(R.id.value_unit, true);
            // -124 is accepted only for type 2. For any other type it falls to the abnormal
            // display below, as does every st value other than 0.
            if (bean.getSt() == 0||(bean.getSt()==-124&&bean.getType()==2)) {
                // Types 1, 2 and 9 set an empty unit string, so the value_unit view stays visible
                // but blank.
                switch (bean.getType()) {
                    case 1:
                        baseViewHolder.setImageResource(R.id.sensor_img, R.mipmap.level);
                        baseViewHolder.setText(R.id.value_unit, "");
                        break;
                    case 2:
                        baseViewHolder.setImageResource(R.id.sensor_img, R.mipmap.home_ph);
                        baseViewHolder.setText(R.id.value_unit, "");
                        break;
                    case 3:
                        baseViewHolder.setImageResource(R.id.sensor_img, R.mipmap.orp);
                        baseViewHolder.setText(R.id.value_unit, "mV");
                        break;
                    case 4:
                        baseViewHolder.setImageResource(R.id.sensor_img, R.mipmap.salinity_home);
                        // A getSal() of 0 selects ppt and any other value SG. The same setting
                        // drives salConversion below, so the value and unit agree.
                        if (MyApplication.getInstance().getSal() == 0) {
                            baseViewHolder.setText(R.id.value_unit, "ppt");
                        } else {
                            baseViewHolder.setText(R.id.value_unit, "SG");
                        }
                        break;
                    case 5:
                        baseViewHolder.setImageResource(R.id.sensor_img, R.mipmap.temp);
                        // A getTemp() of 0 selects ℃ and any other value ℉, matching the setting
                        // that tempConversion uses below.
                        if (MyApplication.getInstance().getTemp() == 0) {
                            baseViewHolder.setText(R.id.value_unit, "℃");
                        } else {
                            baseViewHolder.setText(R.id.value_unit, "℉");
                        }
                        break;
                    case 6:
                        baseViewHolder.setImageResource(R.id.sensor_img, R.mipmap.conductivity);
                        baseViewHolder.setText(R.id.value_unit, "μs/cm");
                        break;
                    case 7:
                        // No icon exists for type 7: the tile shows none, not the holder's last one.
                        baseViewHolder.setImageResource(R.id.sensor_img, 0);
                        baseViewHolder.setText(R.id.value_unit, "ppm");
                        break;
                    case 8:
                        baseViewHolder.setImageResource(R.id.sensor_img, R.mipmap.humidity);
                        baseViewHolder.setText(R.id.value_unit, "%");
                        break;
                    case 9:
                        baseViewHolder.setImageResource(R.id.sensor_img, R.mipmap.home_light);
                        baseViewHolder.setText(R.id.value_unit, "");
                        break;
                    case 14:
                        baseViewHolder.setImageResource(R.id.sensor_img, R.mipmap.home_kh);
                        baseViewHolder.setText(R.id.value_unit, "dKH");
                        break;
                }
                // Given the outer test, an st of -124 here always means type 2. The value is shown
                // with the caveat text in "#cff08300"; parseColor reads eight digits as alpha,
                // red, green, blue, so cf is the alpha.
                if(bean.getSt()==-124){
                    textView.setTextSize(25);
                    baseViewHolder.setText(R.id.live_value, "" + AppUtils.getSensorValue(bean.getLiveValue(), bean.getType()));
                    baseViewHolder.setText(R.id.sensor_description, MyApplication.getInstance().getString(R.string.caveat));
                    baseViewHolder.setTextColor(R.id.sensor_description, Color.parseColor("#cff08300"));
                }else if (bean.getType() == 1) {
                    baseViewHolder.setText(R.id.sensor_description, "");
                    textView.setTextSize(15);
                    if (bean.getLiveValue() > bean.getHigh() || bean.getLiveValue() < bean.getLow()) {
                        baseViewHolder.setText(R.id.live_value, MyApplication.getInstance().getString(R.string.alert));
                        baseViewHolder.setTextColor(R.id.live_value, Color.parseColor("#f04844"));
                    } else {
                        baseViewHolder.setText(R.id.live_value, MyApplication.getInstance().getString(R.string.normal));
                        baseViewHolder.setTextColor(R.id.live_value, Color.parseColor("#888888"));
                    }
                } else {
                    textView.setTextSize(25);
                    if (bean.getType() == 4) {
                        // The reading and both bounds go through the same conversion, so the
                        // comparison below happens in the displayed unit and the verdict matches
                        // the number shown.
                        double liveValue = AppUtils.salConversion(MyApplication.getInstance().getSal(),bean.getLiveValue());
                        double high = AppUtils.salConversion(MyApplication.getInstance().getSal(),bean.getHigh());
                        double low = AppUtils.salConversion(MyApplication.getInstance().getSal(),bean.getLow());
                        baseViewHolder.setText(R.id.live_value, "" + AppUtils.getSensorValue(liveValue, bean.getType()));
                        // low is checked first. A reading below low is slant_low in green, one
                        // above high is slant_high in red, and a reading equal to either bound
                        // counts as suitable.
                        if (low > liveValue) {
                            baseViewHolder.setText(R.id.sensor_description, MyApplication.getInstance().getString(R.string.slant_low));
                            baseViewHolder.setTextColor(R.id.sensor_description, Color.parseColor("#85c35f"));
                        } else if (high < liveValue) {
                            baseViewHolder.setText(R.id.sensor_description, MyApplication.getInstance().getString(R.string.slant_high));
                            baseViewHolder.setTextColor(R.id.sensor_description, Color.parseColor("#f04844"));
                        } else {
                            baseViewHolder.setText(R.id.sensor_description, MyApplication.getInstance().getString(R.string.suitable));
                            baseViewHolder.setTextColor(R.id.sensor_description, Color.parseColor("#888888"));
                        }
                    } else if (bean.getType() == 5) {
                        double liveValue = AppUtils.tempConversion(MyApplication.getInstance().getTemp(),bean.getLiveValue());
                        double high = AppUtils.tempConversion(MyApplication.getInstance().getTemp(),bean.getHigh());
                        double low = AppUtils.tempConversion(MyApplication.getInstance().getTemp(),bean.getLow());
                        baseViewHolder.setText(R.id.live_value, "" + AppUtils.getSensorValue(liveValue, bean.getType()));
                        if (low > liveValue) {
                            baseViewHolder.setText(R.id.sensor_description, MyApplication.getInstance().getString(R.string.slant_low));
                            baseViewHolder.setTextColor(R.id.sensor_description, Color.parseColor("#85c35f"));
                        } else if (high < liveValue) {
                            baseViewHolder.setText(R.id.sensor_description, MyApplication.getInstance().getString(R.string.slant_high));
                            baseViewHolder.setTextColor(R.id.sensor_description, Color.parseColor("#f04844"));
                        } else {
                            baseViewHolder.setText(R.id.sensor_description, MyApplication.getInstance().getString(R.string.suitable));
                            baseViewHolder.setTextColor(R.id.sensor_description, Color.parseColor("#888888"));
                        }
                    } else {
                        // All other types show the unconverted reading and compare it with the raw
                        // bounds by the same rules.
                        baseViewHolder.setText(R.id.live_value, "" + AppUtils.getSensorValue(bean.getLiveValue(), bean.getType()));
                        if (bean.getLow() > bean.getLiveValue()) {
                            baseViewHolder.setText(R.id.sensor_description, MyApplication.getInstance().getString(R.string.slant_low));
                            baseViewHolder.setTextColor(R.id.sensor_description, Color.parseColor("#85c35f"));
                        } else if (bean.getHigh() < bean.getLiveValue()) {
                            baseViewHolder.setText(R.id.sensor_description, MyApplication.getInstance().getString(R.string.slant_high));
                            baseViewHolder.setTextColor(R.id.sensor_description, Color.parseColor("#f04844"));
                        } else {
                            baseViewHolder.setText(R.id.sensor_description, MyApplication.getInstance().getString(R.string.suitable));
                            baseViewHolder.setTextColor(R.id.sensor_description, Color.parseColor("#888888"));
                        }
                    }
                }
            } else {
                // The abnormal display uses the smaller text size, a blank unit, the abnormal icon
                // and the abnormal word in orange rgb(237, 114, 24), and clears the description.
                textView.setTextSize(15);
                baseViewHolder.setText(R.id.value_unit, "");
                baseViewHolder.setImageResource(R.id.sensor_img, R.mipmap.abnormal_logo);
                baseViewHolder.setTextColor(R.id.live_value, Color.rgb(237, 114, 24));
                baseViewHolder.setText(R.id.live_value, MyApplication.getInstance().getString(R.string.abnormal));
                baseViewHolder.setText(R.id.sensor_description, "");
            }
        }
        // This runs after every branch, so sentinel, closed and abnormal tiles all show the
        // nickname.
        baseViewHolder.setText(R.id.sensor_nick, bean.getNick());
    }

}
