/*
 * Renders video comments in a list: Glide loads the avatar, and the row shows the nickname, time
 * and comment text. When the item is a reply, it also shows a quoted parent comment. Five child
 * views are registered so the adapter's child-click listener can react to taps on the avatar,
 * report icon, parent nickname, user info area and comment text.
 */
package com.sysato.aquarium2.ui.video.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.VideoCommentInfoBean;
import com.sysato.aquarium2.util.AppUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<VideoCommentInfoBean.CommentsBean, BaseViewHolder> {
    public CommentAdapter(int layoutResId, List<VideoCommentInfoBean.CommentsBean> mlist) {
        super(layoutResId,mlist);
    }
    @Override
    protected void convert(BaseViewHolder helper, VideoCommentInfoBean.CommentsBean item) {
        //设置父评论内容和评论时间
        Logger.i("headUrl:"+item.getHeadUrl());
        Glide.with(mContext).load(item.getHeadUrl()).into((ImageView) helper.getView(R.id.userhead));
        helper.setText(R.id.nick_name,item.getNick());
        helper.setText(R.id.last_time,item.getCreateTime());
        TextView commentContent = (TextView) helper.getView(R.id.comment_content);
        TextView parentComment = (TextView) helper.getView(R.id.parent_comment);
        AppUtils.setString(commentContent,item.getComment());
        // An rcid of 0 marks a top-level comment, so the reply block is hidden; the parent text
        // views keep whatever they held, but their layout is gone, so stale text from a recycled
        // row stays out of sight.
        if(item.getRcid()==0){
            helper.setGone(R.id.child_comment_layout,false);
        }else{
            helper.setGone(R.id.child_comment_layout,true);

            // The parent nickname is wrapped with a leading @ and a trailing colon, so abc is
            // shown as @abc:.
            helper.setText(R.id.parent_nick,"@"+item.getParentNick()+":");
            AppUtils.setString(parentComment,item.getParentComment());
        }
        helper.addOnClickListener(R.id.userhead);
        helper.addOnClickListener(R.id.report_img);
        helper.addOnClickListener(R.id.parent_nick);
        helper.addOnClickListener(R.id.user_info_layout);
        helper.addOnClickListener(R.id.comment_content);
    }
}
