/*
 * Binds each favourited post to a feed row: avatar, comment and like counts, like and favourite
 * icons, author, relative publish time, description, a video player or a nested image list, tag
 * chips and a follow button. Every step runs inside one try block, so an exception stops the rest
 * of the row and shows its message as a toast. Tapping an image in the nested list opens a
 * full-screen image activity with the URL list and the tapped position. The host receives row taps
 * through the registered child-click ids.
 */
package com.sysato.aquarium2.ui.user.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.bean.CollectionVideoInfoBean;
import com.sysato.aquarium2.ui.common.activity.ImageShowActivity;
import com.sysato.aquarium2.ui.video.adapter.ImageShowAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 收藏适配器
 */

public class CollectionFragmentAdapter extends BaseQuickAdapter<CollectionVideoInfoBean.DetailBean.FavoritesBean, BaseViewHolder> {


    /**
     * Reloaded from shared preferences at the start of every bind, with an empty string when
     * nothing is stored.
     */
    String userName ;

    /**
     * layoutResId is the row layout inflated for each item, and data is the initial list of
     * favourites.
     */
    public CollectionFragmentAdapter(int layoutResId, List<CollectionVideoInfoBean.DetailBean.FavoritesBean> data) {
        super(layoutResId, data);

    }

    /**
     * Runs for each row that comes on screen, often on a recycled holder, so each binary state is
     * set in both branches to clear what the previous item left behind.
     */
    @Override
    protected void convert(BaseViewHolder helper, CollectionVideoInfoBean.DetailBean.FavoritesBean item) {
        try {
            userName = SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "");
            Logger.i("imgurl:" + item.getImgHead());
            // The bundled head image is used both when the URL is null and when the server sends
            // the literal text "Not Found".
            if (item.getImgHead() != null && !item.getImgHead().equals("Not Found")) {

                Glide.with(mContext).load(item.getImgHead()).into((ImageView) helper.getView(R.id.userhead));
            } else {

                Glide.with(mContext).load(R.mipmap.head).into((ImageView) helper.getView(R.id.userhead));
            }
            // Counts of zero or below clear the text view.
            if (item.getComments() > 0) {
                // Prepending "" makes a String; passing the bare int would select the setText
                // overload that treats it as a string resource id.
                helper.setText(R.id.comment_num_txt, "" + item.getComments());
            } else {
                helper.setText(R.id.comment_num_txt, "");
            }

            // Only 0 counts as not liked; any other value shows the highlighted icon and blue
            // count.
            if (item.getIsliked() == 0) {
                helper.setImageResource(R.id.img_like, R.mipmap.like_grey);
                helper.setTextColor(R.id.like_num_txt, Color.parseColor("#b2b2b2"));
            } else {
                helper.setImageResource(R.id.img_like, R.mipmap.like_light);
                helper.setTextColor(R.id.like_num_txt, Color.parseColor("#00afff"));
            }
            if (item.getLikes() > 0) {
                helper.setText(R.id.like_num_txt, "" + item.getLikes());
            } else {
                helper.setText(R.id.like_num_txt, "");
            }

            // Unlike the like flag, only exactly 1 counts as favourited; every other value shows
            // the grey icon.
            if (item.getIsFavored() == 1) {
                helper.setImageResource(R.id.img_collection, R.mipmap.collection_light);

            } else {
                helper.setImageResource(R.id.img_collection, R.mipmap.collection_grey);
            }
            helper.setText(R.id.username, item.getNick());
            helper.setImageResource(R.id.img_comment, R.mipmap.comment);

            // AppUtils.getTimeRange turns the creation time into the displayed relative text.
            helper.setText(R.id.publish_time, AppUtils.getTimeRange(item.getCreateTime()));
            helper.setText(R.id.description_txt, item.getVideoDescription());

            // Type 0 shows the video player and type 1 the image list; any other value changes
            // neither view's visibility.
            int filetype = item.getFiletype();
            JZVideoPlayerStandard videoPlayer = helper.getView(R.id.videoplayer);
            if (filetype == 0) {//视频
                // The flag passed to setGone means "visible", so true shows the player and false
                // removes the image list from layout.
                helper.setGone(R.id.videoplayer, true);
                helper.setGone(R.id.img_recyclerview, false);
                Logger.i("imgUrl:" + item.getImgUrl() + "-videoUrl:" + item.getVideoUrl());
                Glide.with(mContext).load(item.getImgUrl()).into(videoPlayer.thumbImageView);
                // The thumbnail is loaded first so the player shows it before playback; the title
                // passed is empty.
                videoPlayer.setUp(item.getVideoUrl(), 1, "");
            } else if (filetype == 1) {//图片
                helper.setGone(R.id.videoplayer, false);
                helper.setGone(R.id.img_recyclerview, true);

                RecyclerView imgRecyclerView = helper.getView(R.id.img_recyclerview);
                // Only the single imgUrl is added, so size is 1 and the one-column linear layout
                // below is chosen; two or four URLs would give a 2-column grid, any other count 3
                // columns.
                final List<String> imgurls = new ArrayList<>();
                List<String> videoUrls = new ArrayList<>();
                imgurls.add(item.getImgUrl());
                videoUrls.add(item.getVideoUrl());

                if (imgurls.size() == 1) {
                    imgRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                } else if (imgurls.size() == 2 || imgurls.size() == 4) {
                    imgRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                } else {
                    imgRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                }

                final ImageShowAdapter imageShowAdapter = new ImageShowAdapter(R.layout.view_img_show_adapte_item, imgurls);
                imgRecyclerView.setAdapter(imageShowAdapter);
                imageShowAdapter.setNewData(imgurls);

                //图片点击监听
                imageShowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                        // The activity is started from the application object, which is not an
                        // Activity, and Android requires FLAG_ACTIVITY_NEW_TASK for that.
                        Intent imgshowIntent = new Intent(mContext, ImageShowActivity.class);
                        // ArrayList is Serializable, so the whole URL list travels as one extra
                        // together with the tapped index.
                        imgshowIntent.putExtra("imgUrl", (Serializable) imgurls);
                        imgshowIntent.putExtra("position", position);
                        imgshowIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.getInstance().startActivity(imgshowIntent);

                    }
                });
            }


            // Chips are rebuilt from scratch on every bind; without removeAllViews a recycled row
            // would keep the old item's chips and add new ones after them.
            String tag = item.getTag();
            LinearLayout tagLayout = helper.getView(R.id.tag_layout);
            tagLayout.removeAllViews();
            if (!TextUtils.isEmpty(tag) && tag.contains("#")) {

                // Each '#'-separated piece becomes a chip; split drops trailing empty pieces, so
                // "fish#coral#" gives two chips, "fish" and "coral".
                String[] tags = tag.split("#");
                for (int i = 0; i < tags.length; i++) {

                    TextView textView = new TextView(mContext);
                    textView.setBackgroundResource(R.drawable.attention_bg);
                    // setTextSize takes scaled pixels, while padding and margins here are raw
                    // pixels; only the height goes through dp2px.
                    textView.setTextSize(13);
                    textView.setText(tags[i]);
                    textView.setTextColor(Color.parseColor("#00afff"));
                    textView.setPadding(25, 20, 25, 20);
                    LinearLayout.LayoutParams layoutParams = new    LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            SystemUtil.dp2px(30));
                    layoutParams.setMargins(5, 0, 20, 0);
                    textView.setLayoutParams(layoutParams);
                    tagLayout.addView(textView);

                }
            } else if (!TextUtils.isEmpty(tag)) {

                // A non-empty tag with no '#' becomes a single chip with the whole text; an empty
                // or null tag leaves the layout empty.
                TextView textView = new TextView(mContext);
                textView.setBackgroundResource(R.drawable.attention_bg);
                textView.setTextSize(13);
                textView.setText(item.getTag());
                textView.setTextColor(Color.parseColor("#00afff"));
                textView.setPadding(25, 20, 25, 20);
                LinearLayout.LayoutParams layoutParams = new    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        SystemUtil.dp2px(30));
                layoutParams.setMargins(5, 0, 20, 0);
                textView.setLayoutParams(layoutParams);
                tagLayout.addView(textView);
            }

            // The button is set invisible (it keeps its space) but its label and style are still
            // updated from the follow state below.
            helper.setVisible(R.id.attention_btn, false);
            // Follow state 0 gets the blue "not attention" style and 1 the grey "concerned" style;
            // other values keep what the recycled view had.
            if (item.getIsFollowed() == 0) {

                helper.setText(R.id.attention_btn, mContext.getString(R.string.not_attention));
                helper.setTextColor(R.id.attention_btn, Color.parseColor("#00afff"));
                helper.setBackgroundRes(R.id.attention_btn, R.drawable.attention_bg);
            } else if (item.getIsFollowed() == 1) {

                helper.setText(R.id.attention_btn, mContext.getString(R.string.has_been_concerned));
                helper.setTextColor(R.id.attention_btn, Color.parseColor("#b2b2b2"));
                helper.setBackgroundRes(R.id.attention_btn, R.drawable.attention_bg_grey);
            }

            // Taps on these ids are routed to the item child-click listener the host sets on this
            // adapter, with the row position.
            helper.addOnClickListener(R.id.all_layout);
            helper.addOnClickListener(R.id.description_txt);
            helper.addOnClickListener(R.id.userhead);
            helper.addOnClickListener(R.id.attention_btn);
            helper.addOnClickListener(R.id.description_txt);
            helper.addOnClickListener(R.id.like_layout);
            helper.addOnClickListener(R.id.comment_layout);
            helper.addOnClickListener(R.id.collection_layout);

        } catch (Exception e) {

            // Views bound before the failing step keep the new item's values; the rest still show
            // the recycled row's old content.
            ToastUtil.show(e.getMessage());
        }


    }


}
