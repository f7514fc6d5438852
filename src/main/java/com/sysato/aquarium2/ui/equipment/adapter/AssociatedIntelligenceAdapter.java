/*
 * Binds each AssociatedIntellBaen in the list to one row of the layout given to the constructor,
 * writing only the item's name into that row's tv_choose text view.
 */
package com.sysato.aquarium2.ui.equipment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.AssociatedIntellBaen;

import java.util.List;

public class AssociatedIntelligenceAdapter extends BaseQuickAdapter<AssociatedIntellBaen, BaseViewHolder> {
    public AssociatedIntelligenceAdapter(int layoutResId, List<AssociatedIntellBaen> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, AssociatedIntellBaen item) {
        helper.setText(R.id.tv_choose, item.getName());
    }
}
