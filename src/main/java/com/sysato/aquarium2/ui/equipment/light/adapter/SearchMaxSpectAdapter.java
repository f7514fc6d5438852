/*
 * Fills each search-result row with the item's version after a fixed prefix and its MAC address,
 * and registers the whole row as a child click so the host screen receives the tapped position.
 */
package com.sysato.aquarium2.ui.equipment.light.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.MaxSpectMMCModel;

import java.util.List;

public class SearchMaxSpectAdapter extends BaseQuickAdapter<MaxSpectMMCModel.DetailBean, BaseViewHolder> {


    public SearchMaxSpectAdapter(int layoutResId, List<MaxSpectMMCModel.DetailBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MaxSpectMMCModel.DetailBean item) {

        helper.setText(R.id.name_txt,"ICV6-"+item.getVer());
        helper.setText(R.id.mac_txt,item.getMac());
        helper.addOnClickListener(R.id.layout);
    }





}
