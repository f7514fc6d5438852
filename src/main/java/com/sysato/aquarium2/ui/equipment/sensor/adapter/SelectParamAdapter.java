/*
 * Binds sensor beans into a selectable list. Each row shows a checkbox from the bean's check flag,
 * the nickname, and an icon picked by sensor type and rtState. Clicks on the checkbox and on its
 * line are reported through the quick adapter's child-click callback, so whoever owns the list
 * decides how the check flags change.
 */
package com.sysato.aquarium2.ui.equipment.sensor.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.SensorChannleBean;
import com.sysato.aquarium2.util.AppUtils;

import java.util.List;

public class SelectParamAdapter extends BaseQuickAdapter<SensorChannleBean.DetailBean.SensorsBean, BaseViewHolder> {
  public SelectParamAdapter(int layoutResId, List<SensorChannleBean.DetailBean.SensorsBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, SensorChannleBean.DetailBean.SensorsBean item) {
    // Both states are set explicitly because rows are recycled, and a reused row would otherwise
    // keep the previous item's checkbox state.
    if (item.isCheck()) {
      helper.setChecked(R.id.checkbox, true);
    } else {
      helper.setChecked(R.id.checkbox, false);
    }
    helper.setText(R.id.sensor_name, item.getNickname());
    // An rtState of 0 gets the normal icon, and any other value gets the "off" icon for that type.
    if (item.getRtState() == 0) {
      helper.setImageResource(R.id.sensor_img, AppUtils.getSensorImg(item.getType()));
    } else {
      helper.setImageResource(R.id.sensor_img, AppUtils.getSensorImgOff(item.getType()));
    }
    // Both the checkbox and its surrounding line are registered as child-click targets, so a tap
    // on either reaches the same callback. The bean's check flag is not changed here.
    helper.addOnClickListener(R.id.checkbox);
    helper.addOnClickListener(R.id.line_checkbox);
    helper.setOnCheckedChangeListener(R.id.checkbox, new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      }
    });
  }
}
