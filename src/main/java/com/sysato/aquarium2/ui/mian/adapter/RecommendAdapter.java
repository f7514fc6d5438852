/*
 * Binds one feed post, video or images, to each row: avatar, counts, like and favourite state,
 * author, relative publish time, description, media, tags, delete icon and follow button. convert
 * runs for each bound row. All of its work sits in one try block; if anything fails, the exception
 * message is shown as a toast and the row stays partly bound. Taps on the listed child views are
 * only registered here and go to the adapter's child-click listener. Image taps are the exception:
 * they open ImageShowActivity directly through the host Activity, and searchFlag decides which URL
 * list that screen receives.
 */
package com.sysato.aquarium2.ui.mian.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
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
import com.sysato.aquarium2.model.bean.VideoInfoBean;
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

//推荐视频
public class RecommendAdapter extends BaseQuickAdapter<VideoInfoBean.DetailBean.VideosBean, BaseViewHolder> {
    /**
     * The host activity is used to start the image viewer. The adapter's own context, mContext,
     * comes from the base class.
     */
    Activity activity;
    String userName;
    /**
     * When true, image taps pass the list built from getImgUrl; when false, they pass the list
     * built from getVideoUrl. It defaults to false.
     */
    private boolean searchFlag;
    public RecommendAdapter(int layoutResId, List<VideoInfoBean.DetailBean.VideosBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final VideoInfoBean.DetailBean.VideosBean item) {
        try {
            userName = SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "");
            Logger.i("imgurl:" + item.getImgHead());
            // A null avatar URL, or the literal text "Not Found", falls back to the bundled head
            // image.
            if (item.getImgHead() == null || item.getImgHead().equals("Not Found")){
                Glide.with(mContext)
                        .load(R.mipmap.head)
                        .into((ImageView) helper.getView(R.id.userhead));
            }else {
                Glide.with(mContext)
                        .load(item.getImgHead())
                        .into((ImageView) helper.getView(R.id.userhead));
            }
            // Zero or negative counts show blank text instead of "0"; for example, 12 comments
            // shows "12".
            if (item.getComments() > 0) {
                helper.setText(R.id.comment_num_txt, item.getComments() + "");
            } else {
                helper.setText(R.id.comment_num_txt, "");
            }
            // isliked 0 shows the grey icon and grey count, and any other value counts as liked.
            // isFavored works the other way round: only the value 1 lights its icon.
            if (item.getIsliked() == 0) {
                helper.setImageResource(R.id.img_like, R.mipmap.like_grey);
                helper.setTextColor(R.id.like_num_txt, Color.parseColor("#b2b2b2"));
            } else {
                helper.setImageResource(R.id.img_like, R.mipmap.like_light);
                helper.setTextColor(R.id.like_num_txt, Color.parseColor("#00afff"));
            }

            if (item.getLikes() > 0) {
                helper.setText(R.id.like_num_txt, item.getLikes() + "");
            } else {
                helper.setText(R.id.like_num_txt, "");
            }

            if (item.getIsFavored() == 1) {
                helper.setImageResource(R.id.img_collection, R.mipmap.collection_light);
            } else {
                helper.setImageResource(R.id.img_collection, R.mipmap.collection_grey);
            }

            helper.setText(R.id.username, item.getNick());

            helper.setImageResource(R.id.img_comment, R.mipmap.comment);

            helper.setText(R.id.publish_time, AppUtils.getTimeRange(item.getCreateTime()));
            helper.setText(R.id.description_txt, item.getVideoDescription());
            int fileType = item.getFileType();
            JZVideoPlayerStandard videoplayer = helper.getView(R.id.videoplayer);
            // In BaseViewHolder, setGone(id, true) makes a view visible and false makes it GONE,
            // so a video post shows the player and hides the image grid.
            if (fileType == 0) {
                //视频
                helper.setGone(R.id.videoplayer, true);
                helper.setGone(R.id.img_recyclerview, false);
                Logger.i("imgUrl:" + item.getImgUrl() + "-videoUrl:" + item.getVideoUrl());
                Glide.with(mContext).load(item.getImgUrl()).into(videoplayer.thumbImageView);
                try {
                    // A failure in setUp is caught and ignored, so a bad URL leaves the player
                    // without a source instead of ending the rest of the bind.
                    videoplayer.setUp(item.getVideoUrl(), 1, "");
                } catch (Exception e) {

                }
            } else if (fileType == 1) {
                //图
                helper.setGone(R.id.videoplayer, false);
                helper.setGone(R.id.img_recyclerview, true);
                RecyclerView recyclerView = helper.getView(R.id.img_recyclerview);
                // Both lists get one entry: the display list takes getImgUrl, and the list meant
                // for the viewer takes getVideoUrl.
                List<String> imgurls = new ArrayList<>();
                List<String> imgurls_origin = new ArrayList<>();
                imgurls.add(item.getImgUrl());
                imgurls_origin.add(item.getVideoUrl());
                // The column count follows the number of images: one image gives a single column,
                // two or four give a two-column grid, and any other count gives three columns.
                if (imgurls.size() == 1) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                } else if (imgurls.size() == 2 || imgurls.size() == 4) {
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                }
                // A new ImageShowAdapter is created on every bind, so a reused row never shows an
                // earlier post's images.
                ImageShowAdapter imageShowAdapter = new ImageShowAdapter(R.layout.view_img_show_adapte_item, imgurls);
                recyclerView.setAdapter(imageShowAdapter);
                imageShowAdapter.setNewData(imgurls);
                imageShowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The viewer receives the URL list as a Serializable extra along with the
                        // tapped index, and is started from the host Activity.
                        Intent intent = new Intent(mContext, ImageShowActivity.class);
                        if (searchFlag) {
                            intent.putExtra("imgUrl", (Serializable) imgurls);
                        } else {
                            intent.putExtra("imgUrl", (Serializable) imgurls_origin);
                        }

                        intent.putExtra("position", position);
                        activity.startActivity(intent);
                    }
                });
            }

            String tagstr = item.getTag();

            LinearLayout tag_layout = helper.getView(R.id.tag_layout);
            // Tags are rebuilt on every bind, so clearing the layout first stops a reused row from
            // stacking tags from earlier posts.
            tag_layout.removeAllViews();
            //有多个标签
            if (!TextUtils.isEmpty(tagstr) && tagstr.contains("#")) {
                String[] split = tagstr.split("#");
                for (int i = 0; i < split.length; i++) {
                    TextView textView = new TextView(mContext);
                    textView.setBackgroundResource(R.drawable.attention_bg);
                    textView.setTextSize(13);
                    textView.setText(split[i]);
                    textView.setTextColor(Color.parseColor("#00afff"));
                    // Padding and margins are raw pixels; only the height goes through dp2px. A
                    // single tag gets 20 px of vertical padding instead of 10.
                    textView.setPadding(25, 10, 25, 10);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, SystemUtil.dp2px(30));
                    layoutParams.setMargins(5, 0, 20, 0);
                    textView.setLayoutParams(layoutParams);
                    tag_layout.addView(textView);
                }
            } else if (!TextUtils.isEmpty(tagstr)) {
                TextView textView = new TextView(mContext);
                textView.setBackgroundResource(R.drawable.attention_bg);
                textView.setTextSize(13);
                textView.setText(item.getTag());
                textView.setTextColor(Color.parseColor("#00afff"));
                textView.setPadding(25, 20, 25, 20);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, SystemUtil.dp2px(30));
                layoutParams.setMargins(5, 0, 20, 0);
                textView.setLayoutParams(layoutParams);
                tag_layout.addView(textView);
            }
            // setVisible(false) makes the follow button INVISIBLE, so it still takes up space; its
            // text and colours are still updated below.
            helper.setVisible(R.id.attention_btn, false);

            //删除按钮，仅自己的动态显示
            if (item.isMyDynamic()) {
                helper.setGone(R.id.delete_img, true);
            } else {
                helper.setGone(R.id.delete_img, false);
            }

            //是否关注了
            if (item.getIsFollowed() == 0) {
                helper.setText(R.id.attention_btn, mContext.getString(R.string.not_attention));
                helper.setTextColor(R.id.attention_btn, Color.parseColor("#00afff"));
                helper.setBackgroundRes(R.id.attention_btn, R.drawable.attention_bg);
            } else if (item.getIsFollowed() == 1) {
                helper.setText(R.id.attention_btn, mContext.getString(R.string.has_been_concerned));
                helper.setTextColor(R.id.attention_btn, Color.parseColor("#b2b2b2"));
                helper.setBackgroundRes(R.id.attention_btn, R.drawable.attention_bg_grey);
            }

            //点赞，评论，收藏
            helper.addOnClickListener(R.id.all_layout);
            helper.addOnClickListener(R.id.description_txt);
            helper.addOnClickListener(R.id.userhead);
            helper.addOnClickListener(R.id.attention_btn);
            helper.addOnClickListener(R.id.delete_img);
            helper.addOnClickListener(R.id.description_txt);
            helper.addOnClickListener(R.id.like_layout);
            helper.addOnClickListener(R.id.comment_layout);
            helper.addOnClickListener(R.id.collection_layout);

        } catch (Exception e) {
            ToastUtil.show(e.getMessage());
        }
    }

    /**
     * The new value applies to the next tap, because the click handler reads the field when it
     * fires, not when the row is bound.
     */
    public void setSearchFlag(boolean flag) {
        searchFlag = flag;
    }


}
