/*
 * Binds each follower entry to a row showing the avatar, nickname and a follow button whose label
 * and style follow the isFollowed flag. The button is removed on the signed-in user's own row, and
 * avatar and button taps go to the host's child-click listener.
 */
package com.sysato.aquarium2.ui.user.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.bean.FansBean;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.orhanobut.logger.Logger;

import java.util.List;

public class FansFragmentAdapter extends BaseQuickAdapter<FansBean.DetailBean.ArrBean, BaseViewHolder> {

    public FansFragmentAdapter(int layoutResId, List<FansBean.DetailBean.ArrBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean.DetailBean.ArrBean arrBean) {
        Logger.i("imgurl:"+arrBean.getImgUrl());
        // Null or the literal "Not Found" falls back to the bundled head image.
        if (arrBean.getImgUrl() != null && !arrBean.getImgUrl().equals("Not Found")) {

            Glide.with(mContext).load(arrBean.getImgUrl()).into((ImageView) helper.getView(R.id.img_head));
        } else {

            Glide.with(mContext).load(R.mipmap.head).into((ImageView) helper.getView(R.id.img_head));
        }
        helper.setText(R.id.name_txt,arrBean.getNick());
        // Read on every bind; when nothing is stored the value is empty, which never equals "u"
        // plus an ID, so the button shows on all rows.
        String userName = SharedPreferencesUtil.getString(MyApplication.getInstance(),"userName","");
        helper.addOnClickListener(R.id.img_head);
        helper.addOnClickListener(R.id.attention_btn);
        // The stored user name has the form "u" + userID, so this match is the current user's own
        // row. The button is hidden only on that row and shown on every other row.
        helper.setGone(R.id.attention_btn, !userName.equals("u" + arrBean.getUserID()));
        // Only exactly 1 gives the grey "concerned" style; any other value shows the blue
        // not-followed style.
        if(arrBean.getIsFollowed() == 1){
            helper.setText(R.id.attention_btn,mContext.getString(R.string.has_been_concerned));
            helper.setTextColor(R.id.attention_btn, Color.parseColor("#b2b2b2"));
            helper.setBackgroundRes(R.id.attention_btn,R.drawable.attention_bg_grey);
        }else{

            helper.setText(R.id.attention_btn,mContext.getString(R.string.not_attention));
            helper.setTextColor(R.id.attention_btn, Color.parseColor("#00afff"));
            helper.setBackgroundRes(R.id.attention_btn,R.drawable.attention_bg);
        }
    }

}
