/*
 * Loads the fans of the user named by the view in pages of 20, takes each result from a ChatEvent
 * on RxBus, and shows a list sorted by seqNo. Responses gather in fanlist. When its size reaches
 * the summed totalCount, one thread per row builds a copy with a signed head image URL into mList,
 * locking on mList. The thread that completes mList posts to OpenrefreshHandler, which adjusts the
 * rows when isMe is set, sorts them and refreshes the view. setAttention toggles the follow state
 * locally and sends the request.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.user.FansContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.bean.FansBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.presenter.main.HomePresenter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.aliyun.SignURLSamples;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class FansPresenter extends RxPresenter<FansContract.View> implements FansContract.Presenter {
    private DataManager mDataManager;
    String dirpath;
    boolean isMe;
    /**
     * username is the user whose fans are searched and comes from the view; userid is the stored
     * userName preference, which the handler compares with "u" plus each row's user ID.
     */
    String userid,username;
    /**
     * Fans as parsed from responses, in arrival order; worker threads read it by index.
     */
    List<FansBean.DetailBean.ArrBean> fanlist = new ArrayList<>();
    /**
     * Rows shown by the view. It is created as an ArrayList and never reassigned, which the
     * ArrayList casts below rely on; its monitor also guards fanlist in the thread work and in
     * refreshData.
     */
    List<FansBean.DetailBean.ArrBean> mList = new ArrayList<>();
    int size=0;
    boolean isRefresh=true;
    int offset;
    /**
     * Sum of the totalCount values since the last refresh; the image pass starts only when
     * fanlist.size() equals it.
     */
    int count;
    Handler openrefreshHandler;
    Gson gson;
    /**
     * Dagger builds this presenter with the injected dependencies; the view-dependent fields are
     * filled later in registerEvent.
     */
    @Inject
    public FansPresenter(DataManager dataManager, XMPPService mXMPPService, Activity activity, Gson gson){
        super(mXMPPService,activity);
        mDataManager=dataManager;
        this.gson=gson;
    }
    @Override
    public void attachView(FansContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    /**
     * Reads username and isMe from mView, so it needs the view attached, and binds the handler to
     * the calling thread's looper.
     */
    private void registerEvent() {
        username=mView.getUsername();
        userid=SharedPreferencesUtil.getString(MyApplication.getInstance(),"userName","");
        isMe =mView.getIsMe();
        dirpath=SharedPreferencesUtil.getString(MyApplication.getInstance(),"dirPath","kamoertest20160825:Icon/");
        openrefreshHandler=new OpenrefreshHandler(Looper.myLooper());
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.<ChatEvent>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView){
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        Logger.i("FansFragment-chatEvent:"+chatEvent.getCmd());
                        paraseData(chatEvent.getCmd(),chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rebuilds the subscription after an error. The lists survive because they
                        // are field-initialized, but the handler is replaced.
                        registerEvent();
                    }
                }));
    }

    /**
     * Handles three commands; follow and cancel results are only logged.
     */
    private void paraseData(String cmd, String resultMsg) {
        switch (cmd){
            case "cmd.search.fan.result.":
                if (verify(resultMsg)){
                    FansBean fansBean=gson.fromJson(resultMsg, FansBean.class);
                    int tempcount=fansBean.getDetail().getTotalCount();
                    count+=tempcount;
                    if (fansBean.getDetail().getArr().size()>0){
                        if (isRefresh){
                            fanlist.clear();
                        }
                        fanlist.addAll(fansBean.getDetail().getArr());
                        if (fanlist.size() == count) {//在所有的数据都加载完成后统一进行刷新操作
                            // mList is cleared under its own lock because threads from an earlier
                            // pass may still be adding to it.
                            synchronized (mList) {
                                mList.clear();
                            }
                            Logger.i("FAN.SIZE:" + fanlist.size());
                            for (int i = 0; i < fanlist.size(); i++) {
                                getImageUrl(fanlist.get(i).getUserID(), i);
                            }
                        }
                    }else{
                        // For an empty page the message depends on mList: rows already shown mean
                        // the end of paging, and none means no fans. The view is not refreshed
                        // here.
                        if (mList.size()!=0){
                            mView.showMsg(MyApplication.getInstance().getString(R.string.have_no_more_data));
                        }else if (mList.size() == 0){
                            mView.showMsg(MyApplication.getInstance().getString(R.string.have_no_data));
                        }
                    }
                }
                break;
            case "cmd.follow.user.result.":
                if (verify(resultMsg)){
                    Logger.i("关注成功");
                }
                break;
            case "cmd.cancel.follow.":
                if (verify(resultMsg)){
                    Logger.i("取消关注成功");
                }
                break;
        }
    }
    /**
     * j is the row's index in fanlist when the thread starts; the thread checks it again under the
     * lock, since refreshData may have cleared fanlist in the meantime, and then drops the row.
     */
    private void getImageUrl(final String userID, final int j) {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        FansBean.DetailBean.ArrBean arrBean=new FansBean.DetailBean.ArrBean();
                        // The image URL is signed only for a non-empty userID with an existing
                        // shared client. Otherwise the client is created from stored preferences
                        // for later rows, and this row gets no image URL.
                        if (!TextUtils.isEmpty(userID)&&HomePresenter.oss !=null){
                            SignURLSamples signURLSamples=new SignURLSamples(
                                    HomePresenter.oss,
                                    dirpath.split(":")[0],
                                    dirpath.split(":")[1]+"u"+userID);
                            arrBean.setImgUrl( signURLSamples.getHeadURL());
                        }else {
                            HomePresenter.oss =AppUtils.initOSS(SharedPreferencesUtil.getString(MyApplication.getInstance(),"endpoint",""),SharedPreferencesUtil.getString(MyApplication.getInstance(),"accessKeyId",""),SharedPreferencesUtil.getString(MyApplication.getInstance(),"accessKeySecret",""));
                        }
                        synchronized (mList) {
                            if (j >= fanlist.size()) {
                                return;
                            }
                            // Only isFollowed, nick, seqNo and userID are copied from the source
                            // row, in addition to the image URL above.
                            arrBean.setIsFollowed(fanlist.get(j).getIsFollowed());
                            arrBean.setNick(fanlist.get(j).getNick());
                            arrBean.setSeqNo(fanlist.get(j).getSeqNo());
                            arrBean.setUserID(fanlist.get(j).getUserID());
                            mList.add(arrBean);
                            // The add that makes mList as long as fanlist posts the single refresh
                            // message.
                            if (mList.size() == fanlist.size()){
                                Message message=openrefreshHandler.obtainMessage();
                                message.obj=0;
                                openrefreshHandler.sendMessage(message);
                            }
                        }
                    }
                }
        ).start();
    }

    @Override
    public void refreshData() {//刷新数据
        // Clears both lists under mList's lock so running threads see them empty together, then
        // requests 20 fans from offset 0.
        synchronized (mList) {
            fanlist.clear();
            mList.clear();
        }
        isRefresh=true;
        offset=0;
        size=20;
        count=0;
        mDataManager.SearchFans(username,offset,size);
    }

    @Override
    public void loadMoreData() {//加载更多数据
        // Moves ahead by a fixed 20, so offsets run 0, 20, 40; isRefresh false makes the reply
        // append.
        isRefresh=false;
        offset+=20;
        mDataManager.SearchFans(username,offset,size);
    }

    @Override
    public ArrayList<FansBean.DetailBean.ArrBean> getLiveData() {
        return (ArrayList<FansBean.DetailBean.ArrBean>) mList;
    }

    @Override
    public void setAttention(int position) {//设置关注状态
        if (isMe){
            if (mList.get(position).getIsFollowed()==0){
                mList.get(position).setIsFollowed(1);
                mDataManager.FoucusOnUser(mList.get(position).getUserID());
            }else if (mList.get(position).getIsFollowed()==1){
                mList.get(position).setIsFollowed(0);
                mDataManager.CancelFoucusOnUser(mList.get(position).getUserID());
            }
        }else
        {
            if (mList.get(position).getIsFollowed()==0){
                mList.get(position).setIsFollowed(1);
                mDataManager.FoucusOnUser(mList.get(position).getUserID());
            }else if (mList.get(position).getIsFollowed()==1){
                mList.get(position).setIsFollowed(0);
                mDataManager.CancelFoucusOnUser(mList.get(position).getUserID());
            }
        }
        mView.refreshView((ArrayList<FansBean.DetailBean.ArrBean>) mList);
    }

    class OpenrefreshHandler extends Handler{
        public OpenrefreshHandler(Looper looper){
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // the screen may have closed while the rows were being built
            if (mView == null) {
                return;
            }
            // When isMe is set, hides the attention control on any row whose "u"-prefixed user ID
            // equals the stored user name.
            if (isMe){
                for (int i=0;i< mList.size();i++){
                    if (userid.equals("u"+ mList.get(i).getUserID())){
                        mList.get(i).setShowAttention(false);
                    }
                }
            }
            listSort();
            mView.refreshView((ArrayList<FansBean.DetailBean.ArrBean>) mList);
        }
    }
    /**
     * Sorts mList ascending by seqNo, taking the difference as a long and narrowing it to int: 20
     * against 5 gives 15, so 5 comes first.
     */
    private void listSort(){
        Comparator<FansBean.DetailBean.ArrBean> comparator=new Comparator<FansBean.DetailBean.ArrBean>() {
            @Override
            public int compare(FansBean.DetailBean.ArrBean o1, FansBean.DetailBean.ArrBean o2) {
                long a=0;
                long b=0;
                try {
                    a= o1.getSeqNo();
                    b=o2.getSeqNo();
                }catch (Exception e){
                    e.printStackTrace();
                }
                return (int) (a - b);
            }
        };
        Collections.sort(mList,comparator);
    }
}
