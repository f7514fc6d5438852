/*
 * Binds each pump channel to a row showing its nickname and one empty/stop button whose label,
 * text colour and background follow the channel's run state. The button is registered as a child
 * click target, so the host screen's item-child click listener receives the taps.
 */
package com.sysato.aquarium2.ui.equipment.sp04.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.Sp04PumpModel;

import java.util.List;

public class Sp04DrainPumpAdapter extends BaseQuickAdapter<Sp04PumpModel.DetailBeanX.ChannelsBean, BaseViewHolder> {

    public Sp04DrainPumpAdapter(int layoutResId, List<Sp04PumpModel.DetailBeanX.ChannelsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Sp04PumpModel.DetailBeanX.ChannelsBean item) {
        baseViewHolder.setText(R.id.nick_txt,item.getNickname());
        // Run state 1 shows the stop label in white on bg_btn_empty, and run state 0 shows the
        // empty label in #00afff on the unselected background. Any other value changes nothing, so
        // a recycled row keeps what its previous binding set.
        if (item.getRunState() == 1){
            baseViewHolder.setText(R.id.empty_btn,mContext.getString(R.string.stop));
            baseViewHolder.setTextColor(R.id.empty_btn, Color.WHITE);
            baseViewHolder.setBackgroundRes(R.id.empty_btn,R.drawable.bg_btn_empty);
        }else if (item.getRunState() == 0){
            baseViewHolder.setText(R.id.empty_btn,mContext.getString(R.string.empty));
            baseViewHolder.setTextColor(R.id.empty_btn,Color.parseColor("#00afff"));
            baseViewHolder.setBackgroundRes(R.id.empty_btn,R.drawable.bg_btn_empty_unselect);
        }
        baseViewHolder.addOnClickListener(R.id.empty_btn);
    }
}
