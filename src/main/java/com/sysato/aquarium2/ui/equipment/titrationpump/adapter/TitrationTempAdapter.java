/*
 * Shows one temperature reading per HistorySensorBean next to its time, converting the stored
 * Celsius value to Fahrenheit when the app's temperature setting is 1.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.bean.HistorySensorBean;
import com.sysato.aquarium2.util.AppUtils;

import java.util.List;

/**
 *  Adapter: TitrationTempAdapter
 *  Actions:
 *  Another temperature data adapter.
 */
public class TitrationTempAdapter extends BaseQuickAdapter<HistorySensorBean, BaseViewHolder> {
    public TitrationTempAdapter(int layoutResId, List<HistorySensorBean> data) {
        super(layoutResId, data);
    }
    String[] recordTimes = {"AM 00:00", "PM 12:00", "AM 02:00", "PM 14:00", "AM 04:00", "PM 16:00", "AM 06:00", "PM 18:00", "AM 08:00", "PM 20:00", "AM 10:00", "PM 22:00"};

    @Override
    protected void convert(BaseViewHolder helper, HistorySensorBean item) {
        helper.setText(R.id.gridview_title_txt, item.getTime());

        // temperature unit setting 1: convert the Celsius value for display in Fahrenheit
        if (MyApplication.getInstance().getTemp() == 1) {
            // Splitting on the Celsius sign keeps the text before it; for example, "25.5℃" gives
            // "25.5", which is converted, while text that fails isNumeric is shown unchanged.
            if (isNumeric(item.getValue().split("\u2103")[0])) {
                helper.setText(R.id.gridview_time_txt, AppUtils.tempConversion(1, Double.parseDouble(item.getValue().split("\u2103")[0])) + "\u2109");
            } else
                helper.setText(R.id.gridview_time_txt, item.getValue());
        } else {
            helper.setText(R.id.gridview_time_txt, item.getValue());
        }
    }
    private boolean isNumeric(String str) {
        if (str == null || "".equals(str.trim())){
            return false;
        }

        // Accepts only unsigned decimals such as "25" or "25.5"; a minus sign, a leading dot or an
        // exponent fails, so those readings skip conversion.
        return str.matches("^[0-9]+(\\.[0-9]+)?$");
    }


}
