package com.sysato.aquarium2.ui.equipment.titrationpump.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;

import java.util.List;

/**
 * Adapter: TitrationPumpListAdapter
 * Actions:
 * This is just a normal Adapter which shows a list item for each pump.
 */
public class TitrationPumpListAdapter extends BaseQuickAdapter<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean, BaseViewHolder> {
    public TitrationPumpListAdapter(int res, List<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> list) {
        super(res, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TitrationChannelModel.DetailBean.TitrationPumpChannelsBean model) {

//        Set pump name
        baseViewHolder.setText(R.id.name_txt, model.getNickname());
//        Set pump status value ,we have 3 modes,it shows different .
//        ml/min is calculated from the 10ml pump time, formula is : ml/min = 600000 / 10ml pump time
        if (model.getMode() == 0) {
            // This uses the third 10ml time entry, so the list needs at least three entries. A
            // time of 20000 gives 30 ml/min, because the cast truncates.
            baseViewHolder.setText(R.id.value_txt, (int) (600000.0 / model.getControlQuantity10mlTime().get(2).getTime().doubleValue()) + "ml/min");
        } else if (model.getMode() == 1) {
            // Mode 1 shows minutes, so the unit goes after the nickname.
            baseViewHolder.setText(R.id.name_txt, model.getNickname() + "(" + MyApplication.getInstance().getString(R.string.min) + ")");
            baseViewHolder.setText(R.id.value_txt, model.getPreventChemTime() + "");
        } else if (model.getMode() == 2) {
            // Mode 2 shows the name as the title and the nickname as the value.
            baseViewHolder.setText(R.id.name_txt, model.getName());
            baseViewHolder.setText(R.id.value_txt, model.getNickname());
        }

        baseViewHolder.addOnClickListener(R.id.layout);
    }
}
