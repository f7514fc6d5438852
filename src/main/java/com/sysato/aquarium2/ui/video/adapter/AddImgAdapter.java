/*
 * Binds a list of bitmaps to grid cells where a null entry acts as the add slot, showing the add
 * view and hiding the image, while a bitmap entry shows the image with a delete control.
 */
package com.sysato.aquarium2.ui.video.adapter;

import android.graphics.Bitmap;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;

import java.util.List;

public class AddImgAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {


    public AddImgAdapter(int layoutResId, List<Bitmap> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bitmap item) {
        // setGone hides with GONE, but setVisible uses INVISIBLE, so the delete view keeps its
        // space in the add slot.
        if (item == null) {
            helper.setGone(R.id.img_view, false);
            helper.setGone(R.id.img_add, true);
            helper.setVisible(R.id.img_delete, false);
        } else {
            helper.setImageBitmap(R.id.img_view, item);
            helper.setGone(R.id.img_view, true);
            helper.setGone(R.id.img_add, false);
            helper.setVisible(R.id.img_delete,true);
        }
        // All three child clicks are registered on every bind and reach the adapter's child-click
        // listener; in the add slot the image is gone and cannot be tapped.
        helper.addOnClickListener(R.id.img_view);
        helper.addOnClickListener(R.id.img_add);
        helper.addOnClickListener(R.id.img_delete);
    }
}
