/*
 * Binds one notification to a message row: unread dot, sender avatar, relative time, optional
 * thumbnail, and title and content chosen by message type. Types 2, 3, 4 and 5 are system notices,
 * new followers, likes and comments, and only likes show the like icon. Taps and a long press are
 * registered for the host's listeners.
 */
package com.sysato.aquarium2.ui.user.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.bean.NotificationMsgModel;
import com.sysato.aquarium2.util.AppUtils;

import java.util.List;

public class PersonMsgAdapter extends BaseQuickAdapter<NotificationMsgModel.DetailBean.ArrBean, BaseViewHolder> {

    public PersonMsgAdapter(int layoutResId, List<NotificationMsgModel.DetailBean.ArrBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationMsgModel.DetailBean.ArrBean arrBean) {
        BGABadgeTextView badgeView = helper.getView(R.id.redpoint);
        // Unread (0) shows a circle dot; any other value hides the badge.
        if (arrBean.getIsread() == 0) {
            badgeView.showCirclePointBadge();
        } else {
            badgeView.hiddenBadge();
        }
        // System notices (type 2) hide the avatar with INVISIBLE, keeping its space; every other
        // type loads the sender's head image.
        if (arrBean.getType() != 2) {
            helper.setVisible(R.id.user_head, true);
            Glide.with(mContext).load(arrBean.getHeadUrl()).into((ImageView) helper.getView(R.id.user_head));
        } else {
            helper.setVisible(R.id.user_head, false);
        }

        helper.setText(R.id.msg_time_txt,"" + AppUtils.getTimeRange(arrBean.getTime()));

        // Only null hides the thumbnail; any other value, even empty, is shown and passed to
        // Glide.
        if(arrBean.getImgUrl()==null){
            helper.setVisible(R.id.img_show,false);
        }else {
            helper.setVisible(R.id.img_show,true);
            Glide.with(mContext).load(arrBean.getImgUrl()).into((ImageView) helper.getView(R.id.img_show));
        }

        helper.setText(R.id.msg_title_txt, arrBean.getNick());
        // The like icon is removed by default and restored only for likes, so recycled rows do not
        // keep it.
        helper.setGone(R.id.img_like, false);
        if (arrBean.getType() == 2) {//系统通知
            // System notices show no title, and their content is desc's first string.
            helper.setText(R.id.msg_title_txt,"");
            helper.setText(R.id.msg_content_txt, arrBean.getDesc().getStr1());

        } else if (arrBean.getType() == 3) {//新增关注

            helper.setText(R.id.msg_content_txt, MyApplication.getInstance().getString(R.string.who_attention_you));
        } else if (arrBean.getType() == 4) {//点赞

            // For likes the content is the localized "praised my" text plus desc's first string,
            // set through AppUtils.setString.
            AppUtils.setString((TextView) helper.getView(R.id.msg_content_txt)," "+MyApplication.getInstance().getString(R.string.praise_my)+" "+arrBean.getDesc().getStr1());
            helper.setGone(R.id.img_like,true);

        } else if (arrBean.getType() == 5) {//评论
            AppUtils.setString((TextView) helper.getView(R.id.msg_content_txt),"  "+MyApplication.getInstance().getString(R.string.comment_my)+" "+arrBean.getDesc().getStr1());
            // This setText runs after AppUtils.setString on the same view, so its plain string,
            // with a single leading space, is what the row shows.
            helper.setText(R.id.msg_content_txt," "+MyApplication.getInstance().getString(R.string.comment_my)+" "+arrBean.getDesc().getStr1());
        }

        // The content layout takes both a tap and a long press; all three ids reach the host with
        // the row position.
        helper.addOnClickListener(R.id.user_head);
        helper.addOnClickListener(R.id.msg_content_layout);
        helper.addOnClickListener(R.id.img_show);
        helper.addOnLongClickListener(R.id.msg_content_layout);
    }
}
