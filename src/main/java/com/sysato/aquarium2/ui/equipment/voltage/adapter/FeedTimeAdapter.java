/*
 * Shows each feed plan as a "start~end" range cut to its first two colon fields, and sends taps on
 * the row layout to the child click listener.
 */
package com.sysato.aquarium2.ui.equipment.voltage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.VoltageUnitBean;

import java.util.List;

public class FeedTimeAdapter extends BaseQuickAdapter<VoltageUnitBean.DetailBean.UnitsBean.FeedParmBean.FeedPlansBean, BaseViewHolder> {

    public FeedTimeAdapter(int layoutResId, List<VoltageUnitBean.DetailBean.UnitsBean.FeedParmBean.FeedPlansBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoltageUnitBean.DetailBean.UnitsBean.FeedParmBean.FeedPlansBean item) {
        // "08:30:00" becomes "08:30"; a value with no ':' becomes empty, so the row can show just
        // "~" or half a range.
        String str1 = item.getS().contains(":") ?item.getS().split(":")[0] +":" + item.getS().split(":")[1] : "";
        String str2 = item.getE().contains(":") ?item.getE().split(":")[0] +":" + item.getE().split(":")[1] : "";
        helper.setText(R.id.feed_time_txt,str1 + "~" + str2);
        helper.addOnClickListener(R.id.layout);
    }
}
