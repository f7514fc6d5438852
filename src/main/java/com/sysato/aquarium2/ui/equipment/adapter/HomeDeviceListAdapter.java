/*
 * Builds each tile of the home device grid from one units entry. A sentinel entry named
 * "add_device_name" swaps the device layout for the add layout, and every tile gets an icon, an
 * online or offline label and matching colors. The icon is chosen in three tiers: first a nickname
 * equal to the localized smart_monintor string, then a name whose first character is "7", and then
 * all other names, where deviceType and the dot-separated name segments pick the drawable. Online
 * state comes from isOnline() in the first tier and from getRtState() in the other two, and all
 * strings are read through the MyApplication singleton.
 */
package com.sysato.aquarium2.ui.equipment.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.bean.AddedDeivceModel;

import java.util.List;

public class HomeDeviceListAdapter extends BaseQuickAdapter<AddedDeivceModel.DetailBean.UnitsBean, BaseViewHolder> {

    /**
     * BaseQuickAdapter inflates this layout for each row and calls convert with the matching list
     * item.
     */
    public HomeDeviceListAdapter(int layoutResId, List<AddedDeivceModel.DetailBean.UnitsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AddedDeivceModel.DetailBean.UnitsBean bean) {
        // The nickname is written before any branching, so the sentinel tile gets one too.
        baseViewHolder.setText(R.id.device_name, bean.getNickname());
        // getName() is dereferenced for every item, so each item needs a non-null name. The
        // sentinel tile still falls through to the tier checks below, which style its hidden
        // relayout.
        if (bean.getName().equals("add_device_name")) {
            baseViewHolder.setVisible(R.id.relayout, false);
            baseViewHolder.setVisible(R.id.add_layout, true);
        } else {
            baseViewHolder.setVisible(R.id.relayout, true);
            baseViewHolder.setVisible(R.id.add_layout, false);
        }
        // The null check comes first. Matching is against the localized display string, so which
        // tiles land here depends on the current locale's smart_monintor text.
        if (bean.getNickname() != null && bean.getNickname().equals(MyApplication.getInstance().getString(R.string.smart_monintor))) {
            baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.monitor);
            // Both arms set the label, label color, name color and status image, so a reused
            // holder never keeps the other state's styling.
            if (bean.isOnline()) {
                baseViewHolder.setText(R.id.device_state, MyApplication.getInstance().getString(R.string.device_is_online));
                baseViewHolder.setTextColor(R.id.device_state, Color.parseColor("#00aeff"));
                baseViewHolder.setTextColor(R.id.device_name, Color.parseColor("#333333"));
                baseViewHolder.setImageResource(R.id.offlineImg, R.mipmap.device_online);
            } else {
                baseViewHolder.setImageResource(R.id.offlineImg, R.mipmap.off_line);
                baseViewHolder.setTextColor(R.id.device_state, Color.parseColor("#ff8f00"));
                baseViewHolder.setTextColor(R.id.device_name, Color.parseColor("#888888"));
                baseViewHolder.setText(R.id.device_state, MyApplication.getInstance().getString(R.string.device_is_offline));
            }
            // Only monitor tiles touch ver_update_hint, and its visibility follows isNeedUpdate().
            if (bean.isNeedUpdate()) {
                baseViewHolder.setGone(R.id.ver_update_hint, true);

            } else {
                baseViewHolder.setGone(R.id.ver_update_hint, false);
            }

        } else if (bean.getName().substring(0, 1).equals("7")) {
            // In the "7" tier, deviceType 5, 6 and 2 each pick a rainforest_* drawable. Any other
            // type gets the plain colorAccent color resource as background.
            if (bean.getDeviceType() == 5) {
                baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.rainforest_sensorunit);
            } else if (bean.getDeviceType() == 6) {
                baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.rainforest_electricity);
            } else if (bean.getDeviceType() == 2) {
                baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.rainforest_socket);
            } else {
                baseViewHolder.setBackgroundRes(R.id.image_device, R.color.colorAccent);
            }


            // Only an rtState of -101 means offline here. Any other value, including 0, is shown
            // as online.
            if (bean.getRtState() == -101) {
                baseViewHolder.setImageResource(R.id.offlineImg, R.mipmap.off_line);
                baseViewHolder.setTextColor(R.id.device_state, Color.parseColor("#ff8f00"));
                baseViewHolder.setTextColor(R.id.device_name, Color.parseColor("#888888"));
                baseViewHolder.setText(R.id.device_state, MyApplication.getInstance().getString(R.string.device_is_offline));
            } else {
                baseViewHolder.setText(R.id.device_state, MyApplication.getInstance().getString(R.string.device_is_online));
                baseViewHolder.setTextColor(R.id.device_state, Color.parseColor("#00aeff"));
                baseViewHolder.setTextColor(R.id.device_name, Color.parseColor("#333333"));
                baseViewHolder.setImageResource(R.id.offlineImg, R.mipmap.device_online);
            }

        } else {
            // For all remaining names, deviceType picks the icon, and types 1, 5 and 9 also
            // inspect the name split into segments. The regex "\\." escapes the dot, which would
            // otherwise match any character.
            if (bean.getDeviceType() == 1) {
                // Segment count is tested first: a name with exactly three segments, such as
                // "a.b.c", gets x4_dosing. With four or more segments, the segment at index 3
                // picks the model, so "a.b.c.6" gives x2_home and "a.b.c.5" also gives x4_dosing.
                if (bean.getName().contains(".") && bean.getName().split("\\.").length == 3) {
                    baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.x4_dosing);
                } else if (bean.getName().contains(".") && bean.getName().split("\\.").length > 3 && bean.getName().split("\\.")[3].equals("1")) {
                    baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.x4_dosing_pump);
                } else if (bean.getName().contains(".") && bean.getName().split("\\.").length > 3 && bean.getName().split("\\.")[3].equals("2")) {
                    baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.f4_dosing);
                } else if (bean.getName().contains(".") && bean.getName().split("\\.").length > 3 && bean.getName().split("\\.")[3].equals("3")) {
                    baseViewHolder.setBackgroundRes(R.id.image_device, R.color.colorAccent);
                } else if (bean.getName().contains(".") && bean.getName().split("\\.").length > 3 && bean.getName().split("\\.")[3].equals("6")) {
                    baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.x2_home);
                } else if (bean.getName().contains(".") && bean.getName().split("\\.").length > 3 && bean.getName().split("\\.")[3].equals("5")) {
                    baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.x4_dosing);
                } else if (bean.getName().split("\\.").length > 3 && bean.getName().split("\\.")[3].equals("7")) {
                    baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.f4_pro);
                } else if (bean.getName().split("\\.").length > 3 && bean.getName().split("\\.")[3].equals("10")) {
                    baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.pic_add_device_x4_pro);
                } else if (bean.getName().split("\\.").length > 3 && bean.getName().split("\\.")[3].equals("11")) {
                    baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.pic_add_device_x5_s);
                }
            } else if (bean.getDeviceType() == 5) {
                // An index 1 segment of "6" is tested first and wins over any index 3 value, so
                // "a.6.c.1" shows khg_home whatever getIndvParm() returns.
                if (bean.getName().contains(".") && bean.getName().split("\\.").length > 1 && bean.getName().split("\\.")[1].equals("6")) {
                    baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.khg_home);
                } else if (bean.getName().contains(".") && bean.getName().split("\\.").length > 3 && bean.getName().split("\\.")[3].equals("1") && bean.getIndvParm().equals("1")) {
                    baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.s3_pro_sensor);
                } else if (bean.getName().contains(".") && bean.getName().split("\\.").length > 3 && bean.getName().split("\\.")[3].equals("2") && bean.getIndvParm().equals("1")) {
                    baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.s3_base);
                } else if (bean.getName().contains(".") && bean.getName().split("\\.").length > 3 && bean.getName().split("\\.")[3].equals("3") && bean.getIndvParm().equals("1")) {
                    baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.s3_ec_home);
                } else if (bean.getName().contains(".") && bean.getName().split("\\.").length > 3 && bean.getName().split("\\.")[3].equals("4") && bean.getIndvParm().equals("1")) {
                    baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.rainforest_sensorunit);
                } else if (bean.getName().contains(".") && bean.getName().split("\\.").length > 3 && bean.getName().split("\\.")[3].equals("10")) {
                    baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.rainforest_sensorunit);
                } else if (bean.getName().contains(".") && bean.getName().split("\\.").length > 3 && bean.getName().split("\\.")[3].equals("1") && bean.getIndvParm().equals("2")) {
                    baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.rainforest_sensorunit);
                }else if (bean.getName().contains(".") && bean.getName().split("\\.").length > 3 && bean.getName().split("\\.")[3].equals("11")) {
                    baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.rainforest_sensorunit);
                }else if (bean.getIndvParm().equals("2")) {
                    baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.rainforest_sensorunit);
                } else {
                    baseViewHolder.setBackgroundRes(R.id.image_device, R.color.colorAccent);
                }
            } else if (bean.getDeviceType() == 3) {
                baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.e5_light);
            } else if (bean.getDeviceType() == 2) {
                baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.p6_switch);
            } else if (bean.getDeviceType() == 8) {
                baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.change_water_home);
            } else if (bean.getDeviceType() == 9) {
                // Type 9 has two icons: an index 3 segment of "1" gives sp01_home, and every other
                // name, including one without dots, gives sp04_home.
                if (bean.getName().contains(".") && bean.getName().split("\\.").length > 3 && bean.getName().split("\\.")[3].equals("1")) {
                    baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.sp01_home);
                } else {
                    baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.sp04_home);
                }
            } else if (bean.getDeviceType() == 10) {
                baseViewHolder.setBackgroundRes(R.id.image_device, R.mipmap.v4_home);
            } else {
                baseViewHolder.setBackgroundRes(R.id.image_device, R.color.colorAccent);
            }

            // Same -101 offline rule as the "7" tier. Both arms again set all four state views, so
            // reused holders never show mixed styling.
            if (bean.getRtState() == -101) {
                baseViewHolder.setImageResource(R.id.offlineImg, R.mipmap.off_line);
                baseViewHolder.setTextColor(R.id.device_state, Color.parseColor("#ff8f00"));
                baseViewHolder.setTextColor(R.id.device_name, Color.parseColor("#888888"));
                baseViewHolder.setText(R.id.device_state, MyApplication.getInstance().getString(R.string.device_is_offline));
            } else {
                baseViewHolder.setText(R.id.device_state, MyApplication.getInstance().getString(R.string.device_is_online));
                baseViewHolder.setTextColor(R.id.device_state, Color.parseColor("#00aeff"));
                baseViewHolder.setTextColor(R.id.device_name, Color.parseColor("#333333"));
                baseViewHolder.setImageResource(R.id.offlineImg, R.mipmap.device_online);
            }

        }
    }


}
