/*
 * Renders a simpler comment row than CommentAdapter: Glide loads the avatar, and the nickname,
 * comment text and time are set directly from the bean. Only the avatar is registered for child
 * clicks, so the adapter's child-click listener fires for that view alone.
 */
package com.sysato.aquarium2.ui.video.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.VideoCommentInfoBean;

import java.util.List;

public class VideocommentAdapter extends BaseQuickAdapter<VideoCommentInfoBean.CommentsBean, BaseViewHolder> {
    public VideocommentAdapter(int layoutResId, List<VideoCommentInfoBean.CommentsBean> mlist) {
        super(layoutResId,mlist);
    }
    @Override
    protected void convert(BaseViewHolder helper, VideoCommentInfoBean.CommentsBean item) {
        Glide.with(mContext).load(item.getHeadUrl()).into((ImageView) helper.getView(R.id.circleImageView));
        helper.setText(R.id.coment_uname,item.getNick());
        helper.setText(R.id.comment_content,item.getComment());
        helper.setText(R.id.comment_time,item.getCreateTime());
        helper.addOnClickListener(R.id.circleImageView);
    }
}
