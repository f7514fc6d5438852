/*
 * Shows each channel's pump tube with its nickname, accumulated work time and configured life. It
 * registers the clear icon and the life setting row as child click targets for the host screen.
 */
package com.sysato.aquarium2.ui.equipment.sp04.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.TubeParmModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

public class Sp04PumpTubeSetAdapter extends BaseQuickAdapter<TubeParmModel.ChansBean, BaseViewHolder> {
    /**
     * One decimal place, with '.' forced as the separator in the constructor so output is the same
     * in every locale.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.0");
    public Sp04PumpTubeSetAdapter(int layoutResId, List<TubeParmModel.ChansBean> data) {
        super(layoutResId, data);
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
    }

    @Override
    protected void convert(BaseViewHolder helper, TubeParmModel.ChansBean item) {
        helper.setText(R.id.pump_nick, item.getNick());
        // Values below 3600 are shown in minutes (divided by 60) and all others in hours (divided
        // by 3600), so 1800 shows "30.0min" and 7200 shows "2.0h". The life value below uses the
        // same rule.
        if (item.getWorkHours() < 3600){
            helper.setText(R.id.pump_tube_work_time_txt, decimalFormat.format(item.getWorkHours()/60) + "min");
        }else {
            helper.setText(R.id.pump_tube_work_time_txt, decimalFormat.format(item.getWorkHours()/3600) + "h");
        }
        if (item.getLife() < 3600){
            helper.setText(R.id.set_pump_tube_life_txt, decimalFormat.format(item.getLife()/60) + "min");
        }else {
            helper.setText(R.id.set_pump_tube_life_txt, decimalFormat.format(item.getLife()/3600) + "h");
        }
        helper.addOnClickListener(R.id.clear_img);
        helper.addOnClickListener(R.id.set_pump_tube_life_layout);
    }
}
