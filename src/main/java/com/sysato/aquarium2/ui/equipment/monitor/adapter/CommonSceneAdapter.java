/*
 * Binds one saved scene to a list row. It finds the scene's monitor in the application-wide
 * monitor list to learn whether the scene is online, then picks the row's icon and text color from
 * the scene type and that state, and finally shows or hides the edit controls.
 */
package com.sysato.aquarium2.ui.equipment.monitor.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.bean.MonitorInfoBean;
import com.sysato.aquarium2.model.bean.SceneInfo;

import java.util.List;

public class CommonSceneAdapter extends BaseQuickAdapter<SceneInfo.DetailBean.ArrBean, BaseViewHolder> {

    public CommonSceneAdapter(int layoutResId, List<SceneInfo.DetailBean.ArrBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneInfo.DetailBean.ArrBean item) {
        int type = item.getScene();
        boolean isEdit = item.isOnEdit();
        List<MonitorInfoBean> moitorConfigInfos = MyApplication.getMonitorInfoBeanList();
        boolean isOnline = false;
        // Takes the first monitor whose id equals the scene's name; when none matches, or the list
        // is empty, the scene counts as offline.
        for (int i = 0; i < moitorConfigInfos.size(); i++) {
            if (moitorConfigInfos.get(i).getMoitorId().equals(item.getName())) {
                isOnline = moitorConfigInfos.get(i).isOnLine();
                break;
            }
        }
        // The plain nickname is set first; the offline branches below overwrite it with the
        // nickname plus the offline suffix, so online rows keep it as is.
        helper.setText(R.id.scene_nick, item.getNick());
        // Scene types 0, 1 and 2 each have an online and an offline icon; any other type sets
        // neither icon nor color here, so the row keeps whatever the view already shows.
        if (type == 0) {
            if (isOnline) {
                helper.setTextColor(R.id.scene_nick, Color.parseColor("#555555"));
                helper.setImageResource(R.id.scene_img,R.mipmap.fish);
            }else {
                helper.setImageResource(R.id.scene_img,R.mipmap.aqua_scene_offline);
                helper.setTextColor(R.id.scene_nick,Color.GRAY);
                helper.setText(R.id.scene_nick,item.getNick()+mContext.getString(R.string.off_line));
            }
        }else if (type == 1){
            if (isOnline) {
                helper.setTextColor(R.id.scene_nick, Color.parseColor("#555555"));
                helper.setImageResource(R.id.scene_img,R.mipmap.rainforest);
            }else {
                helper.setImageResource(R.id.scene_img,R.mipmap.rainforest_scene_offline);
                helper.setTextColor(R.id.scene_nick,Color.GRAY);
                helper.setText(R.id.scene_nick,item.getNick()+mContext.getString(R.string.off_line));
            }

        }else if (type == 2){
            if (isOnline) {
                helper.setTextColor(R.id.scene_nick, Color.parseColor("#555555"));
                helper.setImageResource(R.id.scene_img,R.mipmap.reptile_online);
            }else {
                helper.setImageResource(R.id.scene_img,R.mipmap.reptile_offline);
                helper.setTextColor(R.id.scene_nick,Color.GRAY);
                helper.setText(R.id.scene_nick,item.getNick()+mContext.getString(R.string.off_line));
            }

        }

        // In edit mode the remove button is made visible and the leading arrow becomes a move
        // handle; a positive number gives the remove icon, zero or less gives the add icon.
        if (isEdit) {
            helper.setGone(R.id.remove_scene_img, true);
            helper.setImageResource(R.id.left_arrow, R.mipmap.move);
            if (item.getNo() > 0) {
                helper.setImageResource(R.id.remove_scene_img, R.mipmap.scene_remove);
            } else {
                helper.setImageResource(R.id.remove_scene_img, R.mipmap.scene_add_logo);
            }
        } else {
            helper.setGone(R.id.remove_scene_img, false);
            helper.setImageResource(R.id.left_arrow, R.mipmap.to_right);
        }
        // The listener is registered on every bind, even outside edit mode when the button is
        // gone; taps reach whatever child-click listener the owner sets on the adapter.
        helper.addOnClickListener(R.id.remove_scene_img);
    }
}
