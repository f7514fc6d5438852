/*
 * Recycler adapter that shows each image URL of a post in R.id.img_view and registers that view
 * for item child clicks.
 */
package com.sysato.aquarium2.ui.video.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;

import java.util.List;

/**
 * Images of a post, one URL per row, loaded with Glide into R.id.img_view. A tap on the image is
 * reported as an item child click, which the callers use to open ImageShowActivity.
 */
public class ImageShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageShowAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // thumbnail(0.2f) first shows the same image loaded at a fifth of the target size while
        // the full one loads.
        Glide.with(mContext).load(item).thumbnail(0.2f).into((ImageView) helper.getView(R.id.img_view));
        helper.addOnClickListener(R.id.img_view);
    }
}
