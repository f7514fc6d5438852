package com.sysato.aquarium2.widget;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseView;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * onError ends the view's progress and, unless the flag is off, shows the error message given, or
 * a general one; onComplete is empty.
 */
public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {
    /**
     * Not named mView, so that the presenters' anonymous subclasses still see their own mView.
     */
    private BaseView mBaseView;
    private String mErrorMsg;
    /**
     * Defaults to true in every constructor that does not take the flag.
     */
    private boolean isShowErrorState = true;

    protected CommonSubscriber() {
    }

    protected CommonSubscriber(BaseView view) {
        mBaseView = view;
    }

    protected CommonSubscriber(BaseView view, String errorMsg) {
        mBaseView = view;
        mErrorMsg = errorMsg;
    }

    protected CommonSubscriber(BaseView view, String errorMsg, boolean isShowErrorState) {
        mBaseView = view;
        mErrorMsg = errorMsg;
        this.isShowErrorState = isShowErrorState;
    }

    protected CommonSubscriber(BaseView view, boolean isShowErrorState) {
        mBaseView = view;
        this.isShowErrorState = isShowErrorState;
    }

    @Override
    public void onError(Throwable e) {
        if (mBaseView == null) {
            return;
        }
        mBaseView.dismissProgress();
        if (isShowErrorState) {
            mBaseView.showMsg(mErrorMsg != null ? mErrorMsg : MyApplication.getInstance().getString(R.string.operational_fail));
        }
    }

    @Override
    public void onComplete() {
    }
}
