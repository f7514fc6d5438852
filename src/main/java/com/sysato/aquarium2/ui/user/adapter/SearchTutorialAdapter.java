/*
 * Binds each searched device entry to a list row: the row shows the entry's display name and a
 * tutorial picture chosen by comparing the entry's model string against a fixed chain of values.
 * The model tests run top to bottom and stop at the first match. Every row registers a click on
 * its layout view, so the hosting screen handles taps through the adapter's child-click listener.
 */
package com.sysato.aquarium2.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.SearchDeviceBean;

import java.util.List;

/**
 * Rows come from the list passed to the constructor, and the caller chooses the row layout
 * resource.
 */
public class SearchTutorialAdapter extends BaseQuickAdapter<SearchDeviceBean.DetailBean.DevicesBean, BaseViewHolder> {
    public SearchTutorialAdapter(int layoutResId, List<SearchDeviceBean.DetailBean.DevicesBean> data) {
        super(layoutResId, data);
    }
    /**
     * Runs for each row as it is bound; getModel() must return a non-null string, since every
     * branch calls a method on it.
     */
    @Override
    protected void convert(BaseViewHolder helper, SearchDeviceBean.DetailBean.DevicesBean item) {
        helper.setText(R.id.name_txt,item.getShowName());
        // The first test is an exact match on "-999". The next test is a substring match, so any
        // model containing "KICC" takes the monitor picture; no exact value further down contains
        // that text.
        if (item.getModel().equals("-999")) {
            helper.setImageResource(R.id.img_view,R.mipmap.sysato_icon);
        }else if (item.getModel().contains("KICC")) {
            helper.setImageResource(R.id.img_view,R.mipmap.monito_tur);
        }else if (item.getModel().equals("X2")) {
            helper.setImageResource(R.id.img_view,R.mipmap.x2_tur);
        }else if (item.getModel().equals("X4")) {
            helper.setImageResource(R.id.img_view,R.mipmap.support_x4_tur);
        }else if (item.getModel().equals("X4 2.0")) {
            // Several models share one picture: "X4" and "X4 2.0" here, the three "RF One" values
            // further down, and "P8" with "P8A".
            helper.setImageResource(R.id.img_view,R.mipmap.support_x4_tur);
        }else if (item.getModel().equals("X4 Plus")) {
            helper.setImageResource(R.id.img_view,R.mipmap.support_x4_plus_tur);
        }else if (item.getModel().equals("F4")) {
            helper.setImageResource(R.id.img_view,R.mipmap.support_f4_tur);
        }else if (item.getModel().equals("P6")) {
            helper.setImageResource(R.id.img_view,R.mipmap.support_p6_tur);
        }else if (item.getModel().equals("R5")) {
            helper.setImageResource(R.id.img_view,R.mipmap.support_r5_tur);
        }else if (item.getModel().equals("R6")) {
            helper.setImageResource(R.id.img_view,R.mipmap.support_r6_tur);
        }else if (item.getModel().equals("E5")) {
            helper.setImageResource(R.id.img_view,R.mipmap.support_e5_tur);
        }else if (item.getModel().equals("YP-KHG")) {
            helper.setImageResource(R.id.img_view,R.mipmap.support_yp_khg_tur);
        }else if (item.getModel().equals("S3 EC")) {
            helper.setImageResource(R.id.img_view,R.mipmap.support_s3_ec_tur);
        }else if (item.getModel().equals("S3 Pro")) {
            helper.setImageResource(R.id.img_view,R.mipmap.support_s3_pro_tur);
        }else if (item.getModel().equals("S3")) {
            // Matches are exact and case sensitive, so "S3 Pro" and "S3 EC" never reach this
            // branch, and "X4 PRO" is a different value from "X4 Plus".
            helper.setImageResource(R.id.img_view,R.mipmap.support_s3_tur);
        }else if (item.getModel().equals("RF One")) {
            helper.setImageResource(R.id.img_view,R.mipmap.support_rainforest_tur);
        }else if (item.getModel().equals("RF One 2")) {
            helper.setImageResource(R.id.img_view,R.mipmap.support_rainforest_tur);
        }else if (item.getModel().equals("RF One 2L")) {
            helper.setImageResource(R.id.img_view,R.mipmap.support_rainforest_tur);
        }else if (item.getModel().equals("AWC One")) {
            helper.setImageResource(R.id.img_view,R.mipmap.support_change_water_tur);
        }else if (item.getModel().equals("SP04")) {
            helper.setImageResource(R.id.img_view,R.mipmap.support_sp04_tur);
        }else if(item.getModel().equals("SP01")){
            helper.setImageResource(R.id.img_view,R.mipmap.support_sp01_tur);
        }else if(item.getModel().equals("V4")){
            helper.setImageResource(R.id.img_view,R.mipmap.support_v4_tur);
        }else if (item.getModel().equals("P8") ||
                item.getModel().equals("P8A")) {
            helper.setImageResource(R.id.img_view,R.mipmap.support_p8_tur);
        } else if (item.getModel().equals("X1 PRO")) {
            helper.setImageResource(R.id.img_view,R.mipmap.x1_icon);
        } else if (item.getModel().equals("X1 PRO 2")) {
            helper.setImageResource(R.id.img_view,R.mipmap.x1_pro2);
        }else if (item.getModel().equals("X4 PRO")) {
            helper.setImageResource(R.id.img_view,R.mipmap.pic_add_device_x4_pro);
        }else if (item.getModel().equals("X5 S")) {
            helper.setImageResource(R.id.img_view,R.mipmap.pic_add_device_x5_s);
        }else if (item.getModel().equals("F4 PRO")) {
            helper.setImageResource(R.id.img_view,R.mipmap.f4_pro);
        }
        // When no model matches, setImageResource is never called, so the recycled row keeps
        // whatever image its layout or an earlier bound item left in img_view.
        helper.addOnClickListener(R.id.layout);
    }
}
