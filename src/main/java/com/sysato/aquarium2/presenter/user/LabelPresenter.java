/*
 * Keeps the user's tag list in step with the server over XMPP. searchLabel, addTag and delete send
 * a request and show a progress indicator. The matching ChatEvent replies arrive through the RxBus
 * subscription made on attach; they dismiss the indicator, update mList and refresh the view. The
 * add handler reads only the new id from the reply and takes the text from the tag field set by
 * addTag, and the delete handler matches on the id field set by delete. So a second add or delete
 * before the first reply arrives overwrites the saved value.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.user.LabelContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.TagBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class LabelPresenter extends RxPresenter<LabelContract.View> implements LabelContract.Presenter {
    /**
     * Tags in display order. searchLabel clears it, search and add replies append to it, and
     * delete replies remove from it.
     */
    List<TagBean.TagsBean> mList;
    Gson gson;
    @Inject
    public LabelPresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        mList = new ArrayList<>();
        this.gson = gson;
    }

    @Override
    public void attachView(LabelContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        paraseData(chatEvent.getCmd(),chatEvent.getResultMsg());
                    }

                    // After onError the subscriber gets no more events, so subscribing again keeps
                    // replies coming. Each retry adds another subscription.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        registerEvent();
                    }
                }));
    }

    /**
     * Handles three cmd values and ignores the rest. cmd must not be null, because a string switch
     * dereferences it. Every branch dismisses the progress indicator before calling verify, so the
     * indicator closes even when the reply is rejected.
     */
    private void paraseData(String cmd, String resultMsg) {
        switch (cmd){
            case "cmd.search.user.tag.result.":
                mView.dismissProgress();
                if(verify(resultMsg)){
                    TagBean mTagBean = gson.fromJson(resultMsg, TagBean.class);
                    int totalCount = mTagBean.getTotalCount();
                    List<TagBean.TagsBean> tags = mTagBean.getTags();
                    // Appends rather than replaces, relying on searchLabel having cleared the list
                    // first.
                    mList.addAll(tags);
                    mView.refreshView(mList);
                }
                break;

            case "cmd.add.user.tag.result.":
                mView.dismissProgress();
                if(verify(resultMsg)){
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.add_success));
                    int id = 0;
                    try {
                         JSONObject obj = new JSONObject(resultMsg);
                         // Only the server-assigned id comes from the reply. The tag text is
                         // whatever the most recent addTag saved.
                         id = obj.getInt("id");
                        TagBean.TagsBean bean = new TagBean.TagsBean();
                        bean.setId(id);
                        bean.setTag(tag);
                        mList.add(bean);
                        mView.refreshView(mList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;

            case "cmd.del.user.tag.result.":
                mView.dismissProgress();
                if(verify(resultMsg)){
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.delete_success));
                    // Removes entries whose id equals the id saved by the most recent delete call.
                    for (int i = 0; i < mList.size(); i++) {
                        if(mList.get(i).getId()==id){
                            mList.remove(i);
                        }
                    }
                    mView.refreshView(mList);
                }
                break;
        }
    }

    @Override
    public void searchLabel() {
        // Cleared before the request so that the reply's tags are not appended to an old list.
        mList.clear();
        mView.showCircleProgress(0, 2000);
        mXMPPService.SearchUserLabel();
    }

    String tag;
    @Override
    public void addTag(String tag) {
        this.tag = tag;
        mView.showCircleProgress(15, 2000);
        mXMPPService.AddUserLabel(tag);
    }

    int id;
    @Override
    public void delete(int id) {
        this.id = id;
        mView.showCircleProgress(17, 2000);
        // For example, id 42 gives {"id":42}.
        String json = "{\"id\":"+id+"}";
        mXMPPService.DelUserLabel(json);
    }

    /**
     * Returns mList itself, not a copy, so later appends and removals show up in what callers
     * hold.
     */
    @Override
    public List<TagBean.TagsBean> getData() {
        return mList;
    }
}
