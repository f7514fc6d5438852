/*
 * Binds a scene-type name to a row and picks its picture by comparing the name with the localized
 * aquarium, rainforest and reptile strings. The list must hold those same resource texts, and any
 * other name keeps the layout's current image.
 */
package com.sysato.aquarium2.ui.equipment.monitor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;

import java.util.List;

/**
 * 选择场景适配器
 */
public class SelectSceneAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectSceneAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.scen_name, item);
        // The strings are fetched from the application on each bind, so matching follows the
        // current locale.
        if (item.equals(MyApplication.getInstance().getString(R.string.aquarium))) {
            helper.setImageResource(R.id.scene_img, R.mipmap.aqua_scene);
        }else if (item.equals(MyApplication.getInstance().getString(R.string.rainforest))) {
            helper.setImageResource(R.id.scene_img,R.mipmap.rainforest_scene);
        }else if (item.equals(MyApplication.getInstance().getString(R.string.reptile))) {
            helper.setImageResource(R.id.scene_img,R.mipmap.reptile_add_scene);
        }

    }
}
