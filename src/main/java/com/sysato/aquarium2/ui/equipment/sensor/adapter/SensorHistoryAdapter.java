/*
 * Binds sensor history entries into rows showing the time of day taken from createTime, a
 * formatted value, and a status word coloured by comparing the live reading with the entry's high
 * and low bounds. Type 1 entries get only an alert or normal verdict. Other types get high, low or
 * suitable.
 */
package com.sysato.aquarium2.ui.equipment.sensor.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.bean.SensorHistoryStatusModel;
import com.sysato.aquarium2.util.AppUtils;

import java.util.List;

public class SensorHistoryAdapter extends BaseQuickAdapter<SensorHistoryStatusModel.DetailBean.SensorsBean, BaseViewHolder> {

  public SensorHistoryAdapter(int layoutResId, List<SensorHistoryStatusModel.DetailBean.SensorsBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, SensorHistoryStatusModel.DetailBean.SensorsBean item) {
    String time = item.getCreateTime();
    // createTime must be non-null here. For a value such as "D 08:15:30", the part after the first
    // space is split on ':' to give "08:15". Without both a space and a colon, the time is
    // cleared.
    if (time.contains(" ") && time.contains(":")) {
      time = time.split(" ")[1].split(":")[0] + ":" + time.split(" ")[1].split(":")[1];
      helper.setText(R.id.time_txt, time);
    } else {
      helper.setText(R.id.time_txt, "");
    }
    if (item.getType() != 1) {
      helper.setGone(R.id.value_txt, true);
    } else {
      // Type 1 shows no value, only a verdict, so its value text is cleared.
      helper.setText(R.id.value_txt, "");
    }
    // With a null name, the value is cleared. The state text is cleared only when live equals
    // -0.001 exactly.
    if (item.getName() == null) {
      helper.setText(R.id.value_txt, "");
      if (item.getLive() == -0.001) {
        helper.setText(R.id.state_txt, "");
      }
    } else {
      double high = item.getHigh();
      double low = item.getLow();
      if (item.getType() != 1) {
        helper.setText(R.id.value_txt, AppUtils.getSensorValue(item.getLive(), item.getType()));
      }

      if (item.getType() == 1) {
        // Type 1 is alert if the reading is outside either bound. For example, with low 6 and high
        // 8, a reading of 9 or 5 gives red alert, and 7 gives normal in dark grey.
        if (item.getLive() > high || item.getLive() < low) {
          helper.setTextColor(R.id.state_txt, Color.RED);
          helper.setText(R.id.state_txt, MyApplication.getInstance().getString(R.string.alert));
        } else {
          helper.setText(R.id.state_txt, MyApplication.getInstance().getString(R.string.normal));
          helper.setTextColor(R.id.state_txt, Color.parseColor("#333333"));
        }
      } else {
        // For other types, with low 24 and high 28, a reading of 30 gives slant_high in red, 22
        // gives slant_low in green, and 26 gives suitable. Equal to a bound counts as suitable.
        if (item.getLive() > high) {
          helper.setText(R.id.state_txt, MyApplication.getInstance().getString(R.string.slant_high));
          helper.setTextColor(R.id.state_txt, Color.RED);
        } else if (item.getLive() < low) {
          helper.setText(R.id.state_txt, MyApplication.getInstance().getString(R.string.slant_low));
          helper.setTextColor(R.id.state_txt, Color.GREEN);
        } else {
          helper.setText(R.id.state_txt, MyApplication.getInstance().getString(R.string.suitable));
          helper.setTextColor(R.id.state_txt, Color.parseColor("#333333"));
        }
      }
    }
  }
}
