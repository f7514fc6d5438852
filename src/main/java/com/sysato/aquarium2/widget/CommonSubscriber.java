package com.sysato.aquarium2.widget;

import com.sysato.aquarium2.base.BaseView;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * onError and onComplete are empty, so failures end without notice unless a subclass overrides
 * them.
 */
public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {
    private BaseView mView;
    private String mErrorMsg;
    /**
     * Defaults to true in every constructor that does not take the flag.
     */
    private boolean isShowErrorState = true;

    protected CommonSubscriber() {
    }

    protected CommonSubscriber(BaseView view) {
        mView = view;
    }

    protected CommonSubscriber(BaseView view, String errorMsg) {
        mView = view;
        mErrorMsg = errorMsg;
    }

    protected CommonSubscriber(BaseView view, String errorMsg, boolean isShowErrorState) {
        mView = view;
        mErrorMsg = errorMsg;
        this.isShowErrorState = isShowErrorState;
    }

    protected CommonSubscriber(BaseView view, boolean isShowErrorState) {
        mView = view;
        this.isShowErrorState = isShowErrorState;
    }

    @Override
    public void onError(Throwable e) {


    }

    @Override
    public void onComplete() {
    }
}
