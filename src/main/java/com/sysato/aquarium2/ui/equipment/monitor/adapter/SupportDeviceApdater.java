/*
 * Binds a device offered for network setup to a row. It shows the display name, routes taps on the
 * whole row to the adapter's child-click listener, and picks a background picture from the
 * device's type, model name or model id.
 */
package com.sysato.aquarium2.ui.equipment.monitor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.SupportDeviceBean;

import java.util.List;

/**
 *  配网支持设备Adapter
 */
public class SupportDeviceApdater extends BaseQuickAdapter<SupportDeviceBean.DetailBean.DevicesBean, BaseViewHolder> {

    public SupportDeviceApdater(int layoutResId, List<SupportDeviceBean.DetailBean.DevicesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupportDeviceBean.DetailBean.DevicesBean item) {
        helper.setText(R.id.device_name, item.getShowName());
        // Registered on each bind so the owning screen receives row taps through its item-child
        // click callback rather than an item click.
        helper.addOnClickListener(R.id.root_layout);

        // The chain is tried top to bottom and the first match wins. Device type 0 takes the
        // monitor picture whatever its model; model names are compared next, exactly and
        // case-sensitively; then model ids; and device types 7 and 8 only when nothing earlier
        // matched. A device that matches none of these keeps its current background.
        if (item.getDeviceType() == 0) {
            //水质仪
            helper.setBackgroundRes(R.id.device_img,R.mipmap.support_monitor);
        }else if (item.getModel().equals("X4")) {
            helper.setBackgroundRes(R.id.device_img,R.mipmap.support_x4);
        }else if (item.getModel().equals("X4 Plus")) {
            helper.setBackgroundRes(R.id.device_img,R.mipmap.support_x4_plus);
        }else if (item.getModel().equals("F4")) {
            helper.setBackgroundRes(R.id.device_img,R.mipmap.support_f4);
        }else if (item.getModel().equals("X4 2.0")) {
            helper.setBackgroundRes(R.id.device_img,R.mipmap.support_x4);
        }else if (item.getModel().equals("X2")) {
            helper.setBackgroundRes(R.id.device_img,R.mipmap.support_x2);
        }else if (item.getModel().equals("P6")) {
            helper.setBackgroundRes(R.id.device_img,R.mipmap.support_p6);
        }else if (item.getModel().equals("E5")) {
            helper.setBackgroundRes(R.id.device_img,R.mipmap.support_e5);
        }else if (item.getModel().equals("R6")) {
            helper.setBackgroundRes(R.id.device_img,R.mipmap.support_r6);
        }else if (item.getModel().equals("R5")) {
            helper.setBackgroundRes(R.id.device_img,R.mipmap.support_r5);
        }else if (item.getModel().equals("YP-KHG")) {
            helper.setBackgroundRes(R.id.device_img,R.mipmap.support_yp_khg);
        }else if (item.getModel().equals("S3 Pro")) {
            helper.setBackgroundRes(R.id.device_img,R.mipmap.support_s3pro);
        }else if (item.getModel().equals("S3")) {
            helper.setBackgroundRes(R.id.device_img,R.mipmap.support_s3);
        }else if (item.getModel().equals("S3 EC")) {
            helper.setBackgroundRes(R.id.device_img, R.mipmap.support_s3_ec);
        }else if (item.getModel().equals("SP04")) {
            helper.setBackgroundRes(R.id.device_img,R.mipmap.support_sp04);
        }else if (item.getModel().equals("SP01")) {
            helper.setBackgroundRes(R.id.device_img,R.mipmap.support_sp01);
        }else if (item.getModel().equals("V4")) {
            helper.setBackgroundRes(R.id.device_img,R.mipmap.support_v4);
        }else if(item.getModelID()==7){
            helper.setBackgroundRes(R.id.device_img, R.mipmap.f4_pro);
        }else if(item.getModelID()==10){
            helper.setBackgroundRes(R.id.device_img, R.mipmap.pic_add_device_x4_pro);
        }else if(item.getModelID()==8){
            helper.setBackgroundRes(R.id.device_img, R.mipmap.x1_icon);
        }else if(item.getModelID()==9){
            helper.setBackgroundRes(R.id.device_img, R.mipmap.x1_pro2);
        }else if(item.getModelID()==11){
            helper.setBackgroundRes(R.id.device_img, R.mipmap.pic_add_device_x5_s);
        }else if (item.getModelID() == 13) {
            // model 13 keeps the layout's default image
        } else if (item.getModelID() == 14) {
            helper.setBackgroundRes(R.id.device_img, R.mipmap.icon_t5);
        }else if (item.getDeviceType() == 7) {
            helper.setBackgroundRes(R.id.device_img, R.mipmap.support_rainforest);
        }else if (item.getDeviceType() == 8) {
            helper.setBackgroundRes(R.id.device_img,R.mipmap.support_change_water);
        }
    }
}
