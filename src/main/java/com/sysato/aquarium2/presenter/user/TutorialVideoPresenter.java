/*
 * Pages through tutorial videos using the XMPP service. refreshData or searchVideo clears fileList
 * and sends a query, loadMoreData requests the next page, and each reply arrives as a ChatEvent on
 * the RxBus. parseData appends the new files to fileList and re-sorts the whole list by seqNo, so
 * pages accumulate until the next clear. The view gets the full list together with the current
 * offset.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.user.TutorialVideoContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.PublicInfoBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class TutorialVideoPresenter extends RxPresenter<TutorialVideoContract.View> implements TutorialVideoContract.Presenter {

    Gson gson;
    @Inject
    public TutorialVideoPresenter(XMPPService mXMPPService, Activity mActivity,Gson gson) {
        super(mXMPPService, mActivity);
        this.gson=gson;
    }

    int position = 0;
    /**
     * Paging state set by refreshData and advanced by loadMoreData. The offset is also passed to
     * the view with each reply.
     */
    int offset, count;
    List<PublicInfoBean.DetailBean.FilesBean> fileList = new ArrayList<>();

    @Override
    public void attachView(TutorialVideoContract.View view) {
        super.attachView(view);

        registerEvent();
    }

    private void registerEvent() {
        addSubscribe(
                RxBus.getDefault().toFlowable(ChatEvent.class)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                            @Override
                            public void onNext(ChatEvent chatEvent) {
                                paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                // Resubscribes, since an error ends the RxJava subscription.
                                registerEvent();
                            }
                        })
        );
    }

    private void paraseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.search.file.info.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    PublicInfoBean publicInfoBean = gson.fromJson(resultMsg, PublicInfoBean.class);
                    // Files are appended only when the page is non-empty and fileType is 0. Any
                    // other verified reply still refreshes the view with the existing list.
                    if (publicInfoBean != null && publicInfoBean.getDetail() != null && publicInfoBean.getDetail().getFiles().size() > 0&&publicInfoBean.getDetail().getFileType() == 0) {
                        fileList.addAll(publicInfoBean.getDetail().getFiles());
                        listSort();
                    }
                    mView.refreshView(fileList, offset);
                }
                break;
        }
    }

    /**
     * Orders fileList by ascending seqNo using the difference of the two values. For example,
     * seqNo 2 and 9 give -7, so the file with seqNo 2 stays first.
     */
    private void listSort() {
        Comparator comparator = new Comparator<PublicInfoBean.DetailBean.FilesBean>() {
            @Override
            public int compare(PublicInfoBean.DetailBean.FilesBean o1, PublicInfoBean.DetailBean.FilesBean o2) {
                long a = 0, b = 0;
                try {
                    a = o1.getSeqNo();
                    b = o2.getSeqNo();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return (int) (a - b);
            }
        };
        Collections.sort(fileList, comparator);//sort ascending
    }

    /**
     * Uses the caller's offset and count directly and leaves the offset and count fields
     * unchanged, so a later loadMoreData continues from the last refreshData state.
     */
    @Override
    public void searchVideo(int filetype, String keyword, int offset, int count, int parmKey, int resKey) {
        fileList.clear();
        mXMPPService.QueryTutorial(filetype, keyword, offset, count, parmKey, resKey);

    }


    @Override
    public void refreshData(String key) {
        mView.showCircleProgress(0,3500);
        fileList.clear();
        offset = 0;
        position = 0;
        count = 5;
        // The fifth query argument is 0 when the language string contains zh and 1 otherwise.
        if (AppUtils.getCurrentLanguage().contains("zh"))
            mXMPPService.QueryTutorial(0, key, offset, count, 0, 1);
        else
            mXMPPService.QueryTutorial(0, key, offset, count, 1, 1);
    }


    @Override
    public void loadMoreData(String key) {
        // Each call adds 5 to offset and 4 to position. After refreshData and two calls, offset is
        // 10 and position is 8.
        count = 5;
        offset = offset + 5;
        position = position + 4;
        if (AppUtils.getCurrentLanguage().contains("zh"))
            mXMPPService.QueryTutorial(0, key, offset, count, 0, 1);
        else
            mXMPPService.QueryTutorial(0, key, offset, count, 1, 1);
    }

}
