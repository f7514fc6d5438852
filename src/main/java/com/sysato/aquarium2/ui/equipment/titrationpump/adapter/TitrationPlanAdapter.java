/*
 * Fills one plan row for each CustomerModel with the plan number, start time and fluid, and
 * registers the row layout so that taps reach the screen's child click listener.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.bean.CustomerModel;

import java.util.List;

/**
 *  Adapter: TitrationPlanAdapter
 *  Actions:
 *  Shows each plan with its start time and fluid.
 */
public class TitrationPlanAdapter extends BaseQuickAdapter<CustomerModel, BaseViewHolder> {
    public TitrationPlanAdapter(int layoutResId, List<CustomerModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerModel item) {
        // The sn is joined straight after the localized plan text, with no separator added here,
        // so any spacing comes from the string resource.
        helper.setText(R.id.planningText, MyApplication.getInstance().getString(R.string.plan)+ item.getSn());
        helper.setText(R.id.starttime, item.getstartTime());
        helper.setText(R.id.fluid,item.getFluid());

        helper.addOnClickListener(R.id.planningLayout);
    }


}
