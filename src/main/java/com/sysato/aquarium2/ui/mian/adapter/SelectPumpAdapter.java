/*
 * Binds each SelectPumpModel row to its layout by showing the model's nickname in tv_name and
 * registering rl_layout as a child-click target, so the adapter's item-child-click listener
 * receives taps on that area.
 */
package com.sysato.aquarium2.ui.mian.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.intelligent.SelectPumpModel;

import java.util.List;

public class SelectPumpAdapter extends BaseQuickAdapter<SelectPumpModel, BaseViewHolder> {

    public SelectPumpAdapter(int layoutResId, List<SelectPumpModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectPumpModel item) {
        helper.setText(R.id.tv_name, item.getNickname());
        helper.addOnClickListener(R.id.rl_layout);
    }
}
