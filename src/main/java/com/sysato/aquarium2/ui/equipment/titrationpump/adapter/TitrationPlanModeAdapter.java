/*
 * Lists each pump channel by nickname with its daily dose, and registers the row layout so that
 * taps reach the child click listener set on this adapter.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;

import java.util.List;

/**
 *  Adapter: TitrationPlanModeAdapter
 *  Actions:
 *  Shows each channel with its daily added liquid.
 */
public class TitrationPlanModeAdapter extends BaseQuickAdapter<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean, BaseViewHolder> {
    public TitrationPlanModeAdapter(int layoutResId, List<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TitrationChannelModel.DetailBean.TitrationPumpChannelsBean item) {
        helper.setText(R.id.channel_name, item.getNickname());
        // The dose is the channel's dayValue concatenated as is, with no rounding or number
        // format, after the localized label and a space, and is followed directly by "ml".
        helper.setText(R.id.channel_liquid, MyApplication.getInstance().getString(R.string.day_add_liquid)+" " + item.getDayValue() + "ml");
        helper.addOnClickListener(R.id.layout);
    }
}
