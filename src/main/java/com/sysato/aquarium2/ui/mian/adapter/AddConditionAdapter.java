/*
 * Binds each AddConditionModel to a row with its nickname, a "from" source line that is filled but
 * then hidden, and an icon chosen by sensor type number. Taps on rl_condition reach the host
 * through the adapter's child-click mechanism.
 */
package com.sysato.aquarium2.ui.mian.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.intelligent.AddConditionModel;

import java.util.List;

public class AddConditionAdapter extends BaseQuickAdapter<AddConditionModel, BaseViewHolder> {
  public AddConditionAdapter(int layoutResId, List<AddConditionModel> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, AddConditionModel item) {
    helper.setText(R.id.tv_title, item.getNickname());
    helper.setText(R.id.tv_content, MyApplication.getInstance().getResources()
        .getString(R.string.from) + "“" + item.getUnitNickname() + "”");
    // setGone(true) hides the source line right after it is set, so it never shows in this list.
    helper.setGone(R.id.tv_content,true);
    int type = item.getType();
    // 按传感器类型显示图标
    switch (type){
      case 5:
        helper.setImageResource(R.id.iv_icon,R.mipmap.icon_temp);
        break;
      case 4:
        helper.setImageResource(R.id.iv_icon,R.mipmap.icon_salinity);
        break;
      case 2:
        helper.setImageResource(R.id.iv_icon,R.mipmap.icon_ph);
        break;
      case 1:
        helper.setImageResource(R.id.iv_icon,R.mipmap.icon_level);
        break;
      case 6:
        helper.setImageResource(R.id.iv_icon,R.mipmap.icon_ec);
        break;
      case 8:
        helper.setImageResource(R.id.iv_icon,R.mipmap.icon_humidity);
        break;
      case 9:
        helper.setImageResource(R.id.iv_icon,R.mipmap.icon_illumination);
        break;
      // Any type without its own case, 3 for example, gets the check_box_off image.
      default:
        helper.setImageResource(R.id.iv_icon,R.mipmap.check_box_off);
        break;
    }
    helper.addOnClickListener(R.id.rl_condition);
  }

}
