/*
 * Binds tutorial video entries to rows that hold a title and an embedded video player; the
 * player's thumbnail and playback source both come from the entry.
 */
package com.sysato.aquarium2.ui.user.adapter;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.PublicInfoBean;

import java.util.List;

public class VideoTutorialAdapter  extends BaseQuickAdapter<PublicInfoBean.DetailBean.FilesBean, BaseViewHolder> {
    public VideoTutorialAdapter(int layoutResId, List<PublicInfoBean.DetailBean.FilesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PublicInfoBean.DetailBean.FilesBean videosBean) {
        baseViewHolder.setText(R.id.video_tutorial_title,videosBean.getFileTitle());
        JZVideoPlayerStandard mJZVideoPlayerStandard  = baseViewHolder.getView(R.id.videoplayer);
        // The file URL feeds the thumbnail image, while the link URL feeds playback.
        Glide.with(mContext).load(videosBean.getFileUrl()).into(mJZVideoPlayerStandard.thumbImageView);
        try {
            // Any exception thrown while setting up the player is swallowed, so the row still
            // shows its title and thumbnail.
            mJZVideoPlayerStandard.setUp(videosBean.getLinkUrl(),
                    1, "");
        }catch (Exception e){

        }
    }
}
