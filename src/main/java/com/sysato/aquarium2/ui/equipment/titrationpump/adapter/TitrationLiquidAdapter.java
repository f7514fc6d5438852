package com.sysato.aquarium2.ui.equipment.titrationpump.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.john.waveview.WaveView;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;
import com.sysato.aquarium2.util.ToastUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

/**
 * Adapter: TitrationLiquidAdapter
 * Actions:
 * Shows the liquid data of each channel, like surplus volume and liquid percent.
 * 'gridview_waveview' shows the liquid surplus as progress.
 * Workable days are shown red when no more than 2 days are left, otherwise black.
 */
public class TitrationLiquidAdapter extends BaseQuickAdapter<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean, BaseViewHolder> {

    /**
     * One decimal place is always shown, e.g. 12 becomes "12.0".
     */
    DecimalFormat df = new DecimalFormat("0.0");

    public TitrationLiquidAdapter(int layoutResId, List<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> data) {
        super(layoutResId, data);
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(decimalFormatSymbols);
    }

    @Override
    protected void convert(BaseViewHolder helper, TitrationChannelModel.DetailBean.TitrationPumpChannelsBean item) {

//        set channel(pump) name
        try {
            helper.setText(R.id.pump_name, item.getNickname() + "");

//        set channel surplus volume
            double remain = item.getSurplusVolume();
            // A surplus above the capacity is shown as the capacity, so the percent never goes over 100.
            if (remain > item.getVolume()) {
                remain = item.getVolume();
            }
            helper.setText(R.id.txt_surplus, df.format(remain) + "ml");

//        set channel capacity
            helper.setText(R.id.all_volume, df.format(item.getVolume()) + "ml");

//        set channel percent
            WaveView mGridWaveView = helper.getView(R.id.gridview_waveview);
            if (item.getVolume() > 0) {
                helper.setText(R.id.liquid_percent, df.format(remain * 100 / item.getVolume()) + "%");
                // The wave takes the one-decimal percent cut to an int. For example, remain 37.5
                // with volume 50 gives "75.0", which becomes 75.
                mGridWaveView.setProgress((int) Double.parseDouble(df.format(remain * 100 / item.getVolume())));
            } else {
                // With a capacity of zero or less there is no percent; the days text, alarm and
                // click listener below are still set for this row.
                helper.setText(R.id.liquid_percent, df.format(0) + "%");
                mGridWaveView.setProgress(0);
            }

            // Days are truncated, so remain 25 with a day value of 10 gives 2. With a day value of
            // 0, the cast turns Infinity into Integer.MAX_VALUE and NaN into 0.
            int days = (int) (remain / item.getDayValue());

//        set channel workable days
            if (item.getAutoModeSwitchState() == 1) {
                if (item.getDayValue() > 0) {
                    // Less than one day's dose left is shown as 0 days.
                    if (item.getDayValue() > remain) {
                        helper.setText(R.id.could_use_days, MyApplication.getInstance().getString(R.string.can_use) + "0"
                                + MyApplication.getInstance().getString(R.string._day));
                    } else {
                        helper.setText(R.id.could_use_days, MyApplication.getInstance().getString(R.string.can_use) + days
                                + MyApplication.getInstance().getString(R.string._day));
                    }
                } else {
                    helper.setText(R.id.could_use_days, MyApplication.getInstance().getString(R.string.not_use));
                }
                // The colour follows the computed days, so 2 or fewer is red.
                if (days > 2) {
                    helper.setTextColor(R.id.could_use_days, Color.BLACK);
                } else {
                    helper.setTextColor(R.id.could_use_days, Color.RED);
                }
            } else {
                helper.setText(R.id.could_use_days, MyApplication.getInstance().getString(R.string.not_use));
                helper.setTextColor(R.id.could_use_days, Color.BLACK);
            }

//        set channel alarm status
            if (item.getSwitchState() == 1) {
                // The alert shows when the live reading is outside the range from low to high.
                if ((item.getSensorLive() > item.getSensorHigh()) || (item.getSensorLive() < item.getSensorLow())) {
                    helper.setText(R.id.liquid_alarm, MyApplication.getInstance().getString(R.string.liquid_level_alert));
                    helper.setVisible(R.id.liquid_alarm, true);
                    helper.setTextColor(R.id.liquid_alarm, Color.RED);
                } else {
                    helper.setText(R.id.liquid_alarm, MyApplication.getInstance().getString(R.string.normal));
                    helper.setVisible(R.id.liquid_alarm, true);
                    helper.setTextColor(R.id.liquid_alarm, Color.BLACK);

                }
            } else {
                helper.setVisible(R.id.liquid_alarm, false);
            }

//    hide the alarm when the channel is flagged F4
            if (item.isF4()) {
                helper.setVisible(R.id.liquid_alarm, false);
            }
            helper.addOnClickListener(R.id.layout);
        }catch (Exception e){
            // Any exception while binding a row is shown as a toast.
            ToastUtil.show(e.getMessage());
        }
    }
}
