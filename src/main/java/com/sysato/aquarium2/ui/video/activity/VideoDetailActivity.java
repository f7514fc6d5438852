/*
 * Shows details of one uploaded video: the uploader's avatar and nickname, upload location, title
 * and description, with icons to close the screen or open a report screen. The starting intent
 * chooses which of the presenter's two video beans supplies the data, and whether the report icon
 * is shown. The video id read from the chosen bean is the value later passed to
 * VideoReportActivity.
 */
package com.sysato.aquarium2.ui.video.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.video.VideoDetailContract;
import com.sysato.aquarium2.presenter.video.VideoDetailPresenter;
import com.sysato.aquarium2.util.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoDetailActivity extends BaseActivity<VideoDetailPresenter> implements VideoDetailContract.View {
    @BindView(R.id.close_video_detail)
    ImageView closePage;
    @BindView(R.id.report_video)
    ImageView reportVideo;
    @BindView(R.id.userhead)//用户头像
            CircleImageView userHeadImg;
    @BindView(R.id.username)//用户昵称
            TextView userName;
    @BindView(R.id.uplocation)//上传地址
            TextView upLocationTxt;
    @BindView(R.id.video_name)//视频名
            TextView videoNmaeTxt;
    @BindView(R.id.description)//视频描述
            TextView descriptionTxt;
    @BindView(R.id.pet)//涉宠
            TextView petTxt;
    @BindView(R.id.device)//设备
            TextView deviceTxt;

    /**
     * Source selector from the "video_adapter_num" extra: 1 or 2 read getVideosBean1, 3 reads
     * getVideosBean2, and anything else, including the default 0, fills nothing.
     */
    int num;

    /**
     * Id of the shown video, sent as the "vid" extra when reporting; it stays 0 if no bean was
     * read.
     */
    int vid;

    boolean isNotShowReport;
    @Override
    public void showCircleProgress(int text, int delaytime) {
        showProgressDialog(this, text);
        dismissDelayDialog(delaytime);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    protected void initEventAndData() {
        initView();


    }

    private void initView(){
        num =  mActivity.getIntent().getIntExtra("video_adapter_num",0);
        isNotShowReport =  getIntent().getBooleanExtra("is_woek_video",false);
        // GONE also removes the icon from the layout, so the report screen cannot be reached from
        // here for these videos.
        if (isNotShowReport){
            reportVideo.setVisibility(View.GONE);
        }
        switch (num){
            case 1:
            case 2:
                // When the presenter holds no bean, the null check leaves the layout's default
                // texts and a vid of 0 instead of throwing.
                if (mPresenter.getVideosBean1()!=null){
                    Glide.with(mContext).load(mPresenter.getVideosBean1().getImgHead()).into(userHeadImg);
                    userName.setText(mPresenter.getVideosBean1().getNick());
                    upLocationTxt.setText(mPresenter.getVideosBean1().getUploadLocation());
                    videoNmaeTxt.setText(mPresenter.getVideosBean1().getVideoTitle());
                    descriptionTxt.setText(mPresenter.getVideosBean1().getVideoDescription());
                    // Pet and device fields are always cleared rather than filled from the bean.
                    petTxt.setText("");
                    deviceTxt.setText("");
                    vid = mPresenter.getVideosBean1().getVid();
                }

                break;
            case 3:
                if (mPresenter.getVideosBean2()!=null){
                    Glide.with(mContext).load(mPresenter.getVideosBean2().getImgHead()).into(userHeadImg);
                    userName.setText(mPresenter.getVideosBean2().getNick());
                    upLocationTxt.setText(mPresenter.getVideosBean2().getUploadLocation());
                    videoNmaeTxt.setText(mPresenter.getVideosBean2().getVideoTitle());
                    descriptionTxt.setText(mPresenter.getVideosBean2().getVideoDescription());
                    petTxt.setText("");
                    deviceTxt.setText("");
                    vid = mPresenter.getVideosBean2().getVid();
                }

                break;
                default:

                    break;
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.close_video_detail, R.id.report_video})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.close_video_detail:
                finish();
                break;
            // Passes the current vid; VideoReportActivity reads it as "vid" and, because no "type"
            // extra is set, treats it as a video report (type 0).
            case R.id.report_video:
                Intent intent =new Intent(this,VideoReportActivity.class);
                intent.putExtra("vid",vid);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.view_video_msg_detail;
    }
}
