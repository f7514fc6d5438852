/*
 * Binds each channel reading to a list row: the channel's type picks the icon, the unit text, the
 * label and how many decimals the live value shows.
 */
package com.sysato.aquarium2.ui.equipment.power.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.PowerValueModel;
import com.orhanobut.logger.Logger;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

public class PowerUnitAdapter extends BaseQuickAdapter<PowerValueModel.DetailBean.ChansBean, BaseViewHolder> {
  /*
   * 取整
   */
  DecimalFormat integerFormat = new DecimalFormat("0");
  /*
   * 保留1位小数点
   */
  DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");
  /*
   * 保留2位小数点
   */
  DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");

  /*
   * 保留3位小数点
   */
  DecimalFormat threeDecimalFormat = new DecimalFormat("0.000");

  public PowerUnitAdapter(int layoutResId, @Nullable List<PowerValueModel.DetailBean.ChansBean> data) {
    super(layoutResId, data);
    // A DecimalFormat built from a pattern alone uses the device locale's symbols, where 1.5 might
    // print as "1,5"; one shared symbol set forcing '.' makes every format print a point.
    DecimalFormatSymbols dfs = new DecimalFormatSymbols();
    dfs.setDecimalSeparator('.');

    integerFormat.setDecimalFormatSymbols(dfs);
    oneDecimalFormat.setDecimalFormatSymbols(dfs);
    twoDecimalFormat.setDecimalFormatSymbols(dfs);
    threeDecimalFormat.setDecimalFormatSymbols(dfs);
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, PowerValueModel.DetailBean.ChansBean chansBean) {
    Logger.i("chansBean.getType():"+chansBean.getType());
    // Types 1 to 6 are handled; a row of any other type changes no views.
    switch (chansBean.getType()) {
      case 1:
        baseViewHolder.setImageResource(R.id.imageView, R.mipmap.electricity);
        // Three decimals with the formatter's default half-even rounding: a live value of 12.34567
        // shows as "12.346".
        baseViewHolder.setText(R.id.value_txt, threeDecimalFormat.format(chansBean.getLive()));
        baseViewHolder.setText(R.id.value_unit_txt, "kw.h");
        baseViewHolder.setText(R.id.channel_name_txt, R.string.sum_of_use_electricity);
        break;
      case 2:
        baseViewHolder.setImageResource(R.id.imageView, R.mipmap.voltage);
        // Two decimals: 220.456 shows as "220.46".
        baseViewHolder.setText(R.id.value_txt, twoDecimalFormat.format(chansBean.getLive()));
        baseViewHolder.setText(R.id.value_unit_txt, "v");
        baseViewHolder.setText(R.id.channel_name_txt, R.string.voltage );
        break;
      case 3:
        baseViewHolder.setImageResource(R.id.imageView, R.mipmap.electric_current);
        baseViewHolder.setText(R.id.value_txt, twoDecimalFormat.format(chansBean.getLive()));
        baseViewHolder.setText(R.id.value_unit_txt, "A");
        baseViewHolder.setText(R.id.channel_name_txt, R.string.current);
        break;
      case 4:
        baseViewHolder.setImageResource(R.id.imageView, R.mipmap.power);
        // Whole number only: 57.6 shows as "58" and 57.4 as "57".
        baseViewHolder.setText(R.id.value_txt, integerFormat.format(chansBean.getLive()));
        baseViewHolder.setText(R.id.value_unit_txt, "w");
        baseViewHolder.setText(R.id.channel_name_txt, R.string.power);
        break;
      case 5:
        baseViewHolder.setImageResource(R.id.imageView, R.mipmap.carbon_emission);
        baseViewHolder.setText(R.id.value_txt, threeDecimalFormat.format(chansBean.getLive()));
        baseViewHolder.setText(R.id.value_unit_txt, "kg");
        baseViewHolder.setText(R.id.channel_name_txt, R.string.carbon_emissions);
        break;
      case 6:
        baseViewHolder.setImageResource(R.id.imageView, R.mipmap.power_factor);
        // Unlike the other types, this one sets no unit text.
        baseViewHolder.setText(R.id.value_txt, threeDecimalFormat.format(chansBean.getLive()));
        baseViewHolder.setText(R.id.channel_name_txt, R.string.power_factor);
        break;
    }
  }
}
