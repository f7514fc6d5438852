/*
 * Loads tutorial and FAQ file lists one page at a time through the XMPP service. searchInstruct
 * resets paging and sends the first query, and loadMore moves the offset forward by five. Each
 * reply arrives later as a ChatEvent on the RxBus, where parseData replaces fileList's contents
 * with the returned files sorted by seqNo. getList returns that same list object, so later changes
 * to it are visible to the caller.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.user.TutorialFAQContract;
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

public class TutorialFAQPresenter extends RxPresenter<TutorialFAQContract.View> implements TutorialFAQContract.Presenter {

    private Gson gson;
    @Inject
    public TutorialFAQPresenter(XMPPService mXMPPService, Activity mActivity,Gson gson) {
        super(mXMPPService, mActivity);
        this.gson=gson;
    }
    private int position = 0;
    /**
     * Paging state: offset is where the next query starts and count is the page size. Both are set
     * by searchInstruct and loadMore.
     */
    private int offset, count;
    private List<PublicInfoBean.DetailBean.FilesBean> fileList = new ArrayList<>();

    @Override
    public void attachView(TutorialFAQContract.View view) {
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
                                parseData(chatEvent.getCmd(),chatEvent.getResultMsg());
                            }
                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                // Resubscribes, because an error ends the RxJava subscription.
                                registerEvent();
                            }
                        })
        );
    }

    private void parseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.search.file.info.result.":
                mView.dismissProgress();
                // Only replies accepted by the base class's verify are parsed; any other reply is
                // dropped after progress is dismissed.
                if (verify(resultMsg)) {
                        PublicInfoBean publicInfoBean = gson.fromJson(resultMsg, PublicInfoBean.class);
                        // Cleared before the null checks, so every verified reply replaces the
                        // previous page rather than extending it.
                        fileList.clear();
                        if(publicInfoBean!=null&&publicInfoBean.getDetail()!=null) {
                            // Files are kept only when the page is non-empty and fileType is
                            // non-zero. Otherwise the view still gets the empty list together with
                            // the reply's fileType.
                            if (publicInfoBean.getDetail().getFiles().size() > 0&&publicInfoBean.getDetail().getFileType() != 0) {
                                fileList.addAll(publicInfoBean.getDetail().getFiles());
                                listSort();
                            }

                            mView.refreshView(fileList, publicInfoBean.getDetail().getFileType());
                        }
                    }

                break;
        }
    }

    /**
     * Sorts fileList in place by ascending seqNo. For seqNo 7 and 3 the comparator returns 4, so
     * the second file goes first. Collections.sort is stable, so files with equal seqNo keep their
     * reply order.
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


    @Override
    public void searchInstruct(String key, int parm) {
        fileList.clear();
        offset = 0;
        position = 0;
        count = 5;
        // The fifth argument is 0 when the language string contains zh and 1 otherwise. The last
        // argument is 1 in both branches.
        if(AppUtils.getCurrentLanguage().contains("zh"))
            mXMPPService.QueryTutorial(parm,key,offset,count,0,1);
        else
            mXMPPService.QueryTutorial(parm,key,offset,count,1,1);
    }

    @Override
    public List<PublicInfoBean.DetailBean.FilesBean> getList() {
        return fileList;
    }

    @Override
    public void stopload(int parm) {

    }

    @Override
    public void loadMore(String key, int parm) {
        // Moves forward one page of five, so offsets run 0, 5, 10 across successive calls after a
        // search.
        count = 5;
        offset = offset + 5;
        if(AppUtils.getCurrentLanguage().contains("zh"))
            mXMPPService.QueryTutorial(parm,key,offset,count,0,1);
        else
            mXMPPService.QueryTutorial(parm,key,offset,count,1,1);
    }

}
