/*
 * Shows one post (a video or a single image) with its author, description, tags, like, collection
 * and follow state, and its comment thread, and lets the user like, collect, follow, comment,
 * reply, report or delete. initEventAndData reads vid and userID from the launching intent, builds
 * both lists and their click handlers, then asks DynamicDetailsPresenter for the post and its
 * comments. The presenter's cached post and comment list back most handlers, while refreshView,
 * refreshComments and refreshCommentThread redraw from the data handed to them. Replies rely on
 * state shared between handlers: tapping a comment fills the input with a reply prefix and stores
 * rcid and replayUserID, which the send handler keeps or clears by checking that prefix. Outgoing
 * comment text passes through filterEmoji, which rewrites surrogate pairs as lists of byte values.
 */
package com.sysato.aquarium2.ui.video.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.video.DynamicDetailsContract;
import com.sysato.aquarium2.model.bean.VideoCommentInfoBean;
import com.sysato.aquarium2.model.bean.VideoInfoById;
import com.sysato.aquarium2.presenter.video.DynamicDetailsPresenter;
import com.sysato.aquarium2.rxtools.dialogs.ChoosePickerDialog;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.common.activity.ImageShowActivity;
import com.sysato.aquarium2.ui.user.activity.HomepageActivity;
import com.sysato.aquarium2.ui.video.adapter.CommentAdapter;
import com.sysato.aquarium2.ui.video.adapter.EmojiVpAdapter;
import com.sysato.aquarium2.ui.video.adapter.ImageShowAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.EmotionKeyboardSwitchHelper;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.tag.TagContainerLayout;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DynamicDetailsActivity extends BaseActivity<DynamicDetailsPresenter> implements DynamicDetailsContract.View {

    /**
     * Not bound by ButterKnife; initMainToolBar looks it up and assigns it.
     */
    Toolbar toolbar;

    @BindView(R.id.userhead)
    ImageView headImg; //头像
    @BindView(R.id.username)
    TextView usernameTxt;  //昵称
    @BindView(R.id.attention_btn)
    TextView attentionTxt;  //关注按钮
    @BindView(R.id.publish_time)
    TextView publishtimeTxt;   //发布时间
    @BindView(R.id.description_txt)
    TextView descriptionTxt;  //标题
    @BindView(R.id.tag_layout)
    TagContainerLayout tagLayout;  //标签
    @BindView(R.id.add_label_txt)
    TextView addedLabelTxt;  //添加标签
    @BindView(R.id.comment_num_txt)
    TextView commentnumTxt;  //评论文字
    @BindView(R.id.like_num_txt)
    TextView likenumTxt;  //喜欢文字
    @BindView(R.id.collection_txt)
    TextView collectionTxt;  //收藏文字
    @BindView(R.id.like_layout)
    LinearLayout likeLayout;
    @BindView(R.id.collection_layout)
    LinearLayout collectionLayout;
    @BindView(R.id.comment_recyclerview)
    RecyclerView commentRecyclerView;
    @BindView(R.id.btn_send_comment)
    TextView btnSendComment;
    @BindView(R.id.comment_edit)
    EditText commentEdit;

    @BindView(R.id.img_like)
    ImageView imgLike;
    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.img_expression)
    ImageView imgExpress;
    /**
     * Bound to the btn_delete view but used as the report/extend menu for the post;
     * initEventAndData hides it when the post is the user's own.
     */
    @BindView(R.id.btn_delete)
    ImageView imgReport;

    @BindView(R.id.view)
    LinearLayout viewLayout;
    @BindView(R.id.send_layout)
    LinearLayout sendLayout;

    @BindView(R.id.emoji_txt)
    TextView emojiTxt;
    @BindView(R.id.fl_emoji)
    FrameLayout mEmojiFl;
    @BindView(R.id.vp_emoji)
    ViewPager mEmojiVp;
    @BindView(R.id.ll_point)
    LinearLayout mVpPointLl;

    @BindView(R.id.img_recyclerview)
    RecyclerView imgRecyclerView;
    @BindView(R.id.videoplayer)
    JZVideoPlayerStandard videoPlayer;

    CommentAdapter commentAdapter;
    /**
     * True when the stored login name equals "u" plus the poster id from the intent; it is only
     * read to hide the post's menu button.
     */
    boolean isFromSelf;
    ImageShowAdapter mAdapter;
    /**
     * string is scratch space for filterEmoji, holding the piece about to be appended; userId is
     * the poster id from the intent; replayUserID is the author of the comment being replied to,
     * or "" when not replying.
     */
    String string, userId, replayUserID;
    /**
     * vid is the post id from the intent (0 if the extra is missing); rcid is the id of the
     * comment being replied to, with 0 meaning a top-level comment.
     */
    int vid, rcid;
    /**
     * Created in initEventAndData and then used by initListener, the back handler and the send
     * branch, so it must exist before any of them run.
     */
    EmotionKeyboardSwitchHelper mEmotionKeyboardSwitchHelper;

    @Override
    protected int getLayout() {
        return R.layout.view_dynamic_details_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showCircleProgress(int Description, int timeout) {
        showProgressDialog(this, Description);
        dismissDelayDialog(timeout);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.dynamic_detail));
        imgReport.setBackgroundResource(R.mipmap.extend);
        imgReport.setVisibility(View.VISIBLE);
        // Both ids come from the launching intent; a missing vid falls back to 0, which is then
        // sent to both presenter queries.
        vid = getIntent().getIntExtra("vid", 0);
        userId = getIntent().getStringExtra("userID");
        String user = SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "");
        Logger.i("传递过来的userid:" + userId + "--user:" + user);
        // The stored login name carries a "u" prefix, so poster id "42" matches the stored name
        // "u42".
        if (user.equals("u" + userId)) {
            isFromSelf = true;
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // This manager reports that it cannot scroll vertically, so the comment list never scrolls
        // on its own.
        LinearLayoutManager commentLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        imgRecyclerView.setLayoutManager(manager);
        commentRecyclerView.setLayoutManager(commentLayoutManager);
        // Both adapters start with no data; refreshView and refreshComments fill them later
        // through setNewData.
        mAdapter = new ImageShowAdapter(R.layout.view_img_show_adapte_item_detail, null);
        imgRecyclerView.setAdapter(mAdapter);
        commentAdapter = new CommentAdapter(R.layout.view_comment_adapter_item, null);
        commentRecyclerView.setAdapter(commentAdapter);
        // The follow button is hidden for every post here, although refreshView and Click still
        // update its text and colours.
        attentionTxt.setVisibility(View.GONE);
        if (isFromSelf) {
            imgReport.setVisibility(View.GONE);
        }
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap is refused with a toast while the device is offline, before any screen
                // is opened.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }
                Intent intent = new Intent(mContext, ImageShowActivity.class);
                List<String> list = new ArrayList<>();
                // The viewer gets a one-element list built from the presenter's getVideoUrl(),
                // together with the tapped position within the image list.
                list.add(mPresenter.getData().getVideoUrl());
                intent.putExtra("imgUrl", (Serializable) list);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }
                switch (view.getId()) {
                    // Tapping the comment text or the author block starts a reply: the input
                    // becomes the reply label, a space, the author's nick and a colon, with the
                    // cursor moved to the end. The comment's cid and author are stored for the
                    // send branch of Click.
                    case R.id.comment_content:
                        commentEdit.setText("");
                        commentEdit.setText( getString(R.string.replays) + " " + mPresenter.getComments().get(position).getNick() + ":");
                        commentEdit.setSelection(commentEdit.getText().toString().length());
                        rcid = mPresenter.getComments().get(position).getCid();
                        replayUserID = mPresenter.getComments().get(position).getUserID();
                        break;
                    case R.id.user_info_layout:
                        commentEdit.setText("");
                        commentEdit.setText( getString(R.string.replays) + " " + mPresenter.getComments().get(position).getNick() + ":");
                        commentEdit.setSelection(commentEdit.getText().toString().length());
                        rcid = mPresenter.getComments().get(position).getCid();
                        replayUserID = mPresenter.getComments().get(position).getUserID();
                        break;
                    case R.id.userhead:
                        Intent intent = new Intent(DynamicDetailsActivity.this, HomepageActivity.class);
                        intent.putExtra("userID", mPresenter.getComments().get(position).getUserID());
                        intent.putExtra("headurl", mPresenter.getComments().get(position).getHeadUrl());
                        intent.putExtra("nickname", mPresenter.getComments().get(position).getNick());
                        startActivity(intent);
                        break;
                    // Opens the homepage of the user being replied to: the loop looks for the
                    // comment whose cid equals the tapped comment's rcid. If no comment in the
                    // loaded list matches, nothing opens.
                    case R.id.parent_nick:
                        Intent intent1 = new Intent(DynamicDetailsActivity.this, HomepageActivity.class);
                        for (int i = 0; i < mPresenter.getComments().size(); i++) {
                            if (mPresenter.getComments().get(position).getRcid() == mPresenter.getComments().get(i).getCid()) {
                                intent1.putExtra("userID", mPresenter.getComments().get(i).getUserID());
                                intent1.putExtra("headurl", mPresenter.getComments().get(i).getHeadUrl());
                                intent1.putExtra("nickname", mPresenter.getComments().get(i).getNick());
                                startActivity(intent1);
                            }
                        }
                        break;
                    case R.id.report_img:
                        // The menu shows "report" unless the logged-in name equals "u" plus the
                        // comment author's id, in which case it shows "delete" instead. The choice
                        // is copied into the effectively final finalIsOwn so the dialog callback
                        // can read it.
                        boolean isOwn = false;
                        String[] finalStrings = new String[]{getString(R.string.report)};
                        String user = SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "");
                        Logger.i("用户ID：" + user + "~~~" + mPresenter.getComments().get(position).getUserID());
                        if (user.equals("u" + mPresenter.getComments().get(position).getUserID())) {
                            finalStrings = new String[]{getString(R.string.delete)};
                            isOwn = true;
                        }
                        ChoosePickerDialog choosePickerDialog = new ChoosePickerDialog(mContext, false, finalStrings, new int[]{Color.RED});
                        boolean finalIsOwn = isOwn;
                        choosePickerDialog.setClick(new ChoosePickerDialog.OnClickListener() {
                            @Override
                            public void sure(int code) {
                                if (finalIsOwn) {
                                    // Own comment: the presenter gets the list position along with
                                    // the comment's vid and cid for the delete request. Any other
                                    // comment opens VideoReportActivity with vid, cid and type 1.
                                    mPresenter.deleteComment(position, mPresenter.getComments().get(position).getVid(), mPresenter.getComments().get(position).getCid());
                                } else {
                                    Intent intent = new Intent(DynamicDetailsActivity.this, VideoReportActivity.class);
                                    intent.putExtra("vid", mPresenter.getComments().get(position).getVid());
                                    intent.putExtra("cid", mPresenter.getComments().get(position).getCid());
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                }
                                choosePickerDialog.dismiss();
                            }

                            @Override
                            public void cancel() {
                                choosePickerDialog.dismiss();
                            }
                        });
                        choosePickerDialog.show();
                        break;
                }
            }
        });
        // Both queries are sent only after the adapters and listeners exist, so results can be
        // shown and tapped at once.
        mPresenter.searchVideoDetail(vid);
        mPresenter.searchComments(vid);
        // Must run before initListener, which binds views to this helper.
        mEmotionKeyboardSwitchHelper = EmotionKeyboardSwitchHelper.with(this);
        initViewPager();
        initListener();
    }

    private void initListener() {
        // Links the emoji toggle, the comment input, the expression icon and the emoji panel so
        // the helper can switch between the soft keyboard and the emoji panel.
        mEmotionKeyboardSwitchHelper.bind(emojiTxt, commentEdit, imgExpress, mEmojiFl);
    }

    private void initViewPager() {
        EmojiVpAdapter emojiVpAdapter = new EmojiVpAdapter(this);
        mEmojiVp.setAdapter(emojiVpAdapter);
        emojiVpAdapter.setOnEmojiClickListener(new EmojiVpAdapter.OnEmojiClickListener() {
            @Override
            public void onClick(String emoji) {
                // The adapter reports its delete key as the string "del"; a KEYCODE_DEL key-down
                // is sent to the input so it removes the character before the cursor, the same as
                // the soft keyboard would. Any other value is appended as text.
                if ("del".equals(emoji)) {
                    KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    commentEdit.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
                } else {
                    commentEdit.append(emoji);
                }
            }
        });
        mEmojiVp.setCurrentItem(0);
        // Attaches the page-indicator dots in mVpPointLl to the emoji pager so they follow the
        // current page.
        emojiVpAdapter.setupWithPagerPoint(mEmojiVp, mVpPointLl);
    }

    @Override
    public void onBackPressedSupport() {
        // -1 is Activity.RESULT_OK, which is set on every way out of this screen.
        setResult(-1);
        // super runs only when the helper's onBackPress returns true; otherwise the press is
        // consumed by the helper and the screen stays open.
        if (mEmotionKeyboardSwitchHelper.onBackPress()) {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void refreshView(VideoInfoById bean) {
        // A null bean is ignored, so the previous contents stay on screen.
        if (bean != null) {
            // An avatar URL equal to "Not Found", or a missing one, falls back to the bundled head
            // image; real URLs load with a 20% size thumbnail first.
            if (bean.getImgHead() != null && !bean.getImgHead().equals("Not Found")) {
                Glide.with(mContext).load(bean.getImgHead()).thumbnail(0.2f).into(headImg);
            } else {
                Glide.with(mContext).load(R.mipmap.head).into(headImg);
            }
            usernameTxt.setText(bean.getNick());
            publishtimeTxt.setText(AppUtils.getTimeRange(bean.getCreateTime()));
            if (bean.getIsFollowed() == 1) {
                attentionTxt.setText(getString(R.string.has_been_concerned));
                attentionTxt.setTextColor(Color.parseColor("#b2b2b2"));
                attentionTxt.setBackgroundResource(R.drawable.attention_bg_grey);
            } else {
                attentionTxt.setText(getString(R.string.not_attention));
                attentionTxt.setTextColor(Color.parseColor("#00afff"));
                attentionTxt.setBackgroundResource(R.drawable.attention_bg);
            }
            if (bean.getIsliked() == 1) {
                imgLike.setBackgroundResource(R.mipmap.like_light);
                likenumTxt.setTextColor(Color.parseColor("#00afff"));   // 喜欢已被选中
            } else {
                imgLike.setBackgroundResource(R.mipmap.like_grey);
                likenumTxt.setTextColor(Color.parseColor("#b2b2b2"));   //喜欢未被选中
            }
            if (bean.getIsFavored() == 1) {
                imgCollection.setBackgroundResource(R.mipmap.collection_light);
                collectionTxt.setTextColor(Color.parseColor("#00afff"));   // 收藏已被选中
                collectionTxt.setText(getString(R.string.collected));
            } else {
                imgCollection.setBackgroundResource(R.mipmap.collection_grey);
                collectionTxt.setTextColor(Color.parseColor("#b2b2b2"));   //收藏未被选中
                collectionTxt.setText(getString(R.string.collection));
            }
            // A count of 0 shows the "like" label instead of the number; for example 3 shows "3".
            if (bean.getLikes() > 0) {
                likenumTxt.setText(bean.getLikes() + "");
            } else {
                likenumTxt.setText(getString(R.string.like));
            }
            descriptionTxt.setText(bean.getVideoDescription());   //视频描述
            String stringTags = bean.getTag();
            if (TextUtils.isEmpty(stringTags)) {
                addedLabelTxt.setVisibility(View.GONE);
            } else {
                addedLabelTxt.setVisibility(View.VISIBLE);
            }
            List<String> tags = new ArrayList<>();
            List<int[]> tagcolors = new ArrayList<>();
            // Tags arrive as one string joined by "#". For example "fish#coral" gives ["fish",
            // "coral"], and a string without "#" becomes a single tag. String.split keeps a
            // leading empty piece ("#fish" gives ["", "fish"]) but drops trailing empty pieces.
            if (!TextUtils.isEmpty(stringTags)) {
                if (stringTags.contains("#")) {
                    for (int t = 0; t < stringTags.split("#").length; t++) {
                        tags.add(stringTags.split("#")[t]);
                    }
                } else {
                    tags.add(stringTags);
                }
            }
            // Each tag gets the same three colours: transparent, then blue twice; tagcolors must
            // have one entry per tag when passed to setTags.
            for (int i = 0; i < tags.size(); i++) {
                tagcolors.add(new int[]{Color.TRANSPARENT, Color.parseColor("#00afff"), Color.parseColor("#00afff")});
            }
            tagLayout.setTheme(-1);
            tagLayout.setBorderColor(Color.TRANSPARENT);//设置无边框
            tagLayout.setBackgroundColor(Color.TRANSPARENT);//背景为透明色
            tagLayout.setTags(tags, tagcolors);
            commentnumTxt.setText(getString(R.string.all_comments) + "(" + bean.getComments() + ")");
            // Filetype 0 shows the video player with its cover image. Any other value hides the
            // player and shows only the single getImgUrl() in the image list.
            if (bean.getFiletype() == 0) {
                videoPlayer.setVisibility(View.VISIBLE);
                imgRecyclerView.setVisibility(View.GONE);
                Glide.with(mContext).load(bean.getImgUrl()).into(videoPlayer.thumbImageView);
                videoPlayer.setUp(bean.getVideoUrl(), 1, "");
            } else {
                videoPlayer.setVisibility(View.GONE);
                imgRecyclerView.setVisibility(View.VISIBLE);
                List<String> imgUrls = new ArrayList<>();
                imgUrls.add(bean.getImgUrl());
                mAdapter.setNewData(imgUrls);
            }
        }
    }

    @OnClick({R.id.like_layout, R.id.collection_layout, R.id.btn_send_comment, R.id.attention_btn, R.id.img_expression, R.id.btn_delete, 2131298250})
    public void Click(View view) {
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.show(getString(R.string.net_is_disconnected));
            return;
        }
        if (!AppUtils.isverify()) {
            return;
        }
        switch (view.getId()) {
            case R.id.userhead:
                // The poster's avatar opens full size.
                if (mPresenter.getData() != null) {
                    startActivity(new Intent(this, ImageReaderActivity.class).putExtra("imgUrl", mPresenter.getData().getImgHead()));
                }
                break;
            case R.id.btn_delete:
                // The menu holds only the report label. sure picks the action by that label: the
                // delete label would delete the post through the presenter, and any other label
                // opens VideoReportActivity with vid.
                String[] finalStrings = new String[]{getString(R.string.report)};
                ChoosePickerDialog choosePickerDialog = new ChoosePickerDialog(mContext, false, finalStrings, new int[]{Color.RED});
                choosePickerDialog.setClick(new ChoosePickerDialog.OnClickListener() {
                    @Override
                    public void sure(int code) {
                        if (finalStrings != null && finalStrings[0].equals(getString(R.string.delete))) {
                            mPresenter.deleteVideo(vid);
                        } else {
                            Intent intent = new Intent(DynamicDetailsActivity.this, VideoReportActivity.class);
                            intent.putExtra("vid", vid);
                            startActivity(intent);
                        }
                        choosePickerDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                        choosePickerDialog.dismiss();
                    }
                });
                choosePickerDialog.show();
                break;
            case R.id.attention_btn:
                // The current follow state is read from the button text, so it must stay equal to
                // the not_attention string for the follow branch to be taken. Following is
                // immediate; unfollowing first asks for confirmation in a dialog.
                if (attentionTxt.getText().toString().equals(getString(R.string.not_attention))) {
                    attentionTxt.setText(getString(R.string.has_been_concerned));
                    attentionTxt.setTextColor(Color.parseColor("#b2b2b2"));
                    attentionTxt.setBackgroundResource(R.drawable.attention_bg_grey);
                    //关注用户的接口
                    mPresenter.setFollow(userId, 1);
                } else {
                    //弹出一个dialog,询问是否要解除关注
                    RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
                    rxDialogSureCancel.getCancelView().setTextColor(Color.parseColor("#00afff"));
                    rxDialogSureCancel.setContent(getString(R.string.cancel_attention_hint));
                    rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rxDialogSureCancel.dismiss();
                        }
                    });
                    rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            attentionTxt.setText(getString(R.string.not_attention));
                            attentionTxt.setTextColor(Color.parseColor("#00afff"));
                            attentionTxt.setBackgroundResource(R.drawable.attention_bg);
                            //取消关注用户的接口
                            mPresenter.setFollow(userId, 0);
                            rxDialogSureCancel.dismiss();
                        }
                    });

                    rxDialogSureCancel.show();
                }
                break;
            case R.id.like_layout:
                // The new count is worked out from the presenter's cached post, not from the text
                // on screen. For example, likes 1 and already liked gives 0, which shows the
                // "like" label; likes 4 and not liked shows "5".
                if (mPresenter.getData().getIsliked() == 1) {
                    //取消喜欢
                    imgLike.setBackgroundResource(R.mipmap.like_grey);
                    likenumTxt.setTextColor(Color.parseColor("#b2b2b2"));
                    if (mPresenter.getData().getLikes() - 1 == 0) {
                        likenumTxt.setText(getString(R.string.like));
                    } else {
                        likenumTxt.setText((mPresenter.getData().getLikes() - 1) + "");
                    }
                    mPresenter.setLike(userId, 0, vid);    //1是喜欢  0是取消喜欢
                } else {
                    imgLike.setBackgroundResource(R.mipmap.like_light);
                    likenumTxt.setTextColor(Color.parseColor("#00afff"));
                    likenumTxt.setText((mPresenter.getData().getLikes() + 1) + "");
                    mPresenter.setLike(userId, 1, vid);
                }
                break;
            case R.id.collection_layout:
                // Only the icon and label depend on the cached favoured flag; the same
                // setCollection(vid) request is sent in both directions.
                if (mPresenter.getData().getIsFavored() == 1) {
                    //取消收藏
                    imgCollection.setBackgroundResource(R.mipmap.collection_grey);
                    collectionTxt.setTextColor(Color.parseColor("#b2b2b2"));
                    collectionTxt.setText(getString(R.string.collection));
                } else {
                    imgCollection.setBackgroundResource(R.mipmap.collection_light);
                    collectionTxt.setTextColor(Color.parseColor("#00afff"));
                    collectionTxt.setText(getString(R.string.collected));
                }
                mPresenter.setCollection(vid);
                break;
            case R.id.btn_send_comment:
                String comment = commentEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(comment)) {
                    Logger.i("测试评论：" + comment);
                    // A reply is recognised when the first two characters equal the reply label
                    // and the text contains a colon. Everything after the first colon is sent, so
                    // "<label> Tom:hello" sends "hello". If nothing follows the colon, a toast is
                    // shown and rcid is kept.
                    if (comment.length() >= 2 && comment.substring(0, 2).equals(getString(R.string.replays)) && comment.contains(":")) {
                        //第一个：的索引
                        int index = comment.indexOf(":");
                        //字符串截取
                        comment = comment.substring(index + 1, comment.length());
                        Logger.i("测试评论2：" + comment);
                        if (TextUtils.isEmpty(comment)) {
                            ToastUtil.show(getString(R.string.comment_is_null));
                            return;
                        }
                    } else {
                        //说明没有评论谁
                        rcid = 0;
                        replayUserID = "";
                    }
                    commentEdit.setText("");
                    // The input is cleared before the request is sent, and the helper's
                    // onBackPress then closes the emoji panel or keyboard.
                    mPresenter.QuestAddComment(vid, filterEmoji(comment), rcid, replayUserID);
                    mEmotionKeyboardSwitchHelper.onBackPress();
                } else {
                    ToastUtil.show(getString(R.string.comment_is_null));
                }
                break;
        }
    }


    /**
     * Text with no surrogate-range characters is returned unchanged. Otherwise every character
     * becomes a piece followed by "⅞", and the last "⅞" is cut off. A normal character is copied
     * as it is, and each two-char surrogate pair becomes "Γ" plus its UTF-8 bytes as
     * comma-separated signed numbers (from Arrays.toString with the brackets stripped) plus "Γ".
     * For example "a" followed by one supplementary character gives "a⅞Γb1, b2, b3, b4Γ", since
     * such a character takes four UTF-8 bytes.
     */
    public String filterEmoji(String source) {
        if (!containsEmoji(source)) {
            return source;
        }
        StringBuilder buf = null;
        String newStr;
        int len = source.length();
        char codePoint;
        System.out.println("filter running len = " + len);
        for (int i = 0; i < len; i++) {
            codePoint = source.charAt(i);
            if (buf == null) {
                buf = new StringBuilder(source.length());
            }
            if (isEmojiCharacter(codePoint)) {
                try {
                    // The matched char and the one after it are encoded together as one pair, so i
                    // is advanced past the second half after the try block.
                    String code = String.valueOf(codePoint) + String.valueOf(source.charAt(i + 1));
                    byte[] bytes = code.getBytes("UTF-8");
                    newStr = Arrays.toString(bytes);
                    string = "Γ" + newStr.substring(1, newStr.length() - 1) + "Γ";
                    System.out.println("filters running newStr = " + string);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                i++;
            } else {
                string = String.valueOf(codePoint);
            }
            // The separator is added after every piece, including the last, and is removed again
            // by the final substring.
            buf.append(string + "⅞");
        }
        if (buf == null) {
            return "";
        } else {
            if (buf.length() == len) {
                return source;
            } else {
                System.out.println("filter running buf.toString() = " + buf.toString());
                String s = buf.toString();
                // Drops the trailing "⅞" appended after the last piece.
                return s.substring(0, s.length() - 1);
            }
        }
    }

    /**
     * Scans char by char and stops at the first surrogate-range or otherwise flagged char; an
     * empty string returns false.
     */
    private boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (isEmojiCharacter(codePoint)) {
                //判断到了这里表明，确认有表情字符
                return true;
            }
        }
        return false;
    }

    @Override
    public void refreshComments(ArrayList<VideoCommentInfoBean.CommentsBean> mList) {
        // Replaces the comment list wholesale; must be called on the main thread, unlike
        // refreshCommentThread.
        Logger.i("刷新list:" + mList.size());
        commentAdapter.setNewData(mList);
    }

    @Override
    public void refreshCommentThread(final ArrayList<VideoCommentInfoBean.CommentsBean> mList) {
        // Posts setNewData through runOnUiThread, so this variant can be called from a background
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commentAdapter.setNewData(mList);
            }
        });
    }

    @Override
    public Toolbar initMainToolBar(String title) {
        //设置toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title goes into the layout's own TextView, and the ActionBar's built-in title is
        // turned off.
        TextView textView = toolbar.findViewById(R.id.maintoolbar_title);
        textView.setText(title);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);//显示左侧按钮
            actionBar.setDisplayShowTitleEnabled(false);//不显示原生标题
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        // The toolbar's back arrow sets RESULT_OK and finishes directly, without asking the emoji
        // helper as onBackPressedSupport does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(-1);
                finish();
            }
        });
        return toolbar;
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void backView() {
        // Sets RESULT_OK and closes the screen, the same way as the toolbar's back arrow.
        setResult(-1);
        finish();
    }

    // true for any char outside the valid XML character ranges, which includes surrogate halves
    private boolean isEmojiCharacter(char codePoint) {
        // For example 'a' (0x61) and '\n' give false, while each half of a surrogate pair (0xD800
        // to 0xDFFF) gives true; that is why filterEmoji consumes two chars per hit.
        return (codePoint != 0x0)
                && (codePoint != 0x9)
                && (codePoint != 0xA)
                && (codePoint != 0xD)
                && ((codePoint < 0x20) || (codePoint > 0xD7FF))
                && ((codePoint < 0xE000) || (codePoint > 0xFFFD))
                && ((codePoint < 0x10000) || (codePoint > 0x10FFFF));
    }
}
