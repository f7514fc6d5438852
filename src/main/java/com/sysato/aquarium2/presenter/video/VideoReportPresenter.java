/*
 * Sends reports about a video or a comment and reacts to the server's result. reportVideo goes
 * through DataManager and reportComment through the inherited XMPP service. The outcome comes back
 * later as a ChatEvent on the bus subscription made at attachView. A verified video or comment
 * result shows a success message and closes the Activity.
 */
package com.sysato.aquarium2.presenter.video;

import android.app.Activity;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.video.VideoReportContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import javax.inject.Inject;

public class VideoReportPresenter extends RxPresenter<VideoReportContract.View> implements VideoReportContract.Presenter {

    private DataManager mDataManager;

    /**
     * 构造函数注入
     */
    @Inject
    public VideoReportPresenter(DataManager mDataManager, XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
        this.mDataManager = mDataManager;
    }

    /**
     * Leaves mDataManager unset; only the three-argument constructor, which Dagger uses, sets it.
     */
    public VideoReportPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }


    @Override
    public void attachView(VideoReportContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    /**
     * 注册事件
     */
    private void registerEvent() {

        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        Logger.i("VideoReport-chatEvent:" + chatEvent.getCmd());

                        paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Subscribes again after an error so that later report results are still
                        // handled.
                        registerEvent();
                    }
                })
        );
    }

    /**
     * 解析数据
     */
    private void paraseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.tip.off.video.result.":
                // A result that fails verify leaves the screen open with no message from this
                // presenter.
                if (super.verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.video_report_success));
                    mActivity.finish();
                }
                break;
            case "cmd.tip.off.comment.result.":
                if (super.verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.comment_report_success));
                    mActivity.finish();
                }
                break;
        }

    }

    @Override
    public void reportVideo(int vid, int type, String detail) {
        // Only sends the request; success is handled in paraseData when
        // "cmd.tip.off.video.result." arrives.
        mDataManager.ReportVideo(vid, type, detail);
    }

    @Override
    public void reportComment(int vid, int commentid, int type, String detail) {
        // Only sends the request; success is handled in paraseData when
        // "cmd.tip.off.comment.result." arrives.
        mXMPPService.ReportComment(vid, commentid, type, detail);
    }

}
