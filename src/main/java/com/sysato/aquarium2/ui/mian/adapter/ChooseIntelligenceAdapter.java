/*
 * Shows each IntelligentHomeModel's name in tv_choose and registers that view for child clicks, so
 * the host gets taps through the child-click listener, not the item click.
 */
package com.sysato.aquarium2.ui.mian.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.intelligent.IntelligentHomeModel;

import java.util.List;

public class ChooseIntelligenceAdapter extends BaseQuickAdapter<IntelligentHomeModel, BaseViewHolder> {
  public ChooseIntelligenceAdapter(int layoutResId, List<IntelligentHomeModel> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, IntelligentHomeModel item) {
    helper.setText(R.id.tv_choose, item.getName());
    helper.addOnClickListener(R.id.tv_choose);
  }
}
