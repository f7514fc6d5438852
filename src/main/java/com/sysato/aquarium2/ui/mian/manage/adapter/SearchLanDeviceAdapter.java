/*
 * Fills each row for a SearchLanBean with its nickname and name. tv_added's visibility follows
 * whether isIdle equals 1, and the picture is chosen by the numeric fourth dot-separated part of
 * the name. Clicks on line_lan are reported as item child clicks.
 */
package com.sysato.aquarium2.ui.mian.manage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.manage.SearchLanBean;

import java.util.List;

public class SearchLanDeviceAdapter extends BaseQuickAdapter<SearchLanBean, BaseViewHolder> {

    public SearchLanDeviceAdapter(int layoutResId, List<SearchLanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchLanBean item) {
        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_no, item.getName());
        if(item.getIsIdle() == 1){
            helper.setGone(R.id.tv_added,true);
        }else{
            helper.setGone(R.id.tv_added,false);
        }
        // type stays 0 unless the name has more than three dot-separated parts. For example,
        // "a.b.c.7" gives 7 and "a.b.c" gives 0. A non-numeric fourth part throws
        // NumberFormatException. Types with no branch, including 0 and 13, leave the previous
        // background in place.
        int type = 0;
        if(item.getName().split("\\.").length > 3){
            type = Integer.parseInt(item.getName().split("\\.")[3]);
        }
        if(type == 7){
            helper.setBackgroundRes(R.id.iv_pic,R.mipmap.f4_pro);
        }else if(type == 10) {
            helper.setBackgroundRes(R.id.iv_pic,R.mipmap.pic_add_device_x4_pro);
        }else if(type == 8){
            helper.setBackgroundRes(R.id.iv_pic,R.mipmap.x1_icon);
        }else if(type == 9){
            helper.setBackgroundRes(R.id.iv_pic,R.mipmap.x1_pro2);
        }else if(type == 11){
            helper.setBackgroundRes(R.id.iv_pic,R.mipmap.pic_add_device_x5_s);
        }else if(type == 13){
        }else if(type == 14){
            helper.setBackgroundRes(R.id.iv_pic, R.mipmap.icon_t5);
        }

        // Lets the adapter's item-child-click listener receive taps on this row's line_lan view.
        helper.addOnClickListener(R.id.line_lan);
    }
}
