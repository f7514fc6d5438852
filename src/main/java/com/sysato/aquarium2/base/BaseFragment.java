/*
 * Fragment base that ties a presenter to the view's lifetime and holds one loading dialog.
 * onViewBound, run by SimpleFragment after view binding, lets initInject fill mPresenter and then
 * attaches it; onDestroyView detaches it and closes the dialog before the superclass unbinds.
 * customLoading is shared by the show, dismiss and delayed-dismiss methods.
 */
package com.sysato.aquarium2.base;

import android.app.Activity;
import android.os.Handler;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.di.component.DaggerFragmentComponent;
import com.sysato.aquarium2.di.component.FragmentComponent;
import com.sysato.aquarium2.di.module.FragmentModule;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.widget.CustomerLoading;

import javax.inject.Inject;

/**
 * Injects a presenter and attaches it before initEventAndData runs; detaches it when the view
 * goes.
 */
public abstract class BaseFragment<T extends BasePresenter> extends SimpleFragment implements BaseView {
    @Inject
    protected T mPresenter;

    public CustomerLoading customLoading;

    /**
     * Tied to the Looper of the thread that creates the fragment, so delayed dismisses run on that
     * thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onViewBound() {
        // initInject is expected to set mPresenter, for example through getFragmentComponent(); if
        // it stays null, attach and detach are both skipped.
        initInject();
        if (null != mPresenter) {
            mPresenter.attachView(this);
        }
    }

    protected abstract void initInject();

    protected FragmentComponent getFragmentComponent() {
        // A new component is built on every call, from the app-wide component and
        // getFragmentModule().
        return DaggerFragmentComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .fragmentModule(getFragmentModule())
                .build();
    }

    protected FragmentModule getFragmentModule() {
        return new FragmentModule(this);
    }

    @Override
    public void onDestroyView() {
        if (null != mPresenter) {
            mPresenter.detachView();
        }
        dismissProgressDialog();
        super.onDestroyView();
    }

    /**
     * Replaces any showing dialog; it is shown only while the network is up.
     */
    public CustomerLoading showProgressDialog(Activity context, int width) {
        if (customLoading != null && customLoading.isShowing()) {
            customLoading.dismiss();
        }
        customLoading = new CustomerLoading(context, R.style.CustomDialog, width);
        customLoading.setCancelable(false);
        // Offline, the dialog is built and returned but not shown, so dismissProgressDialog leaves
        // it in place.
        if (SystemUtil.isNetworkConnected()) {
            customLoading.show();
        }
        return customLoading;
    }

    public void dismissProgressDialog() {
        if (customLoading != null && customLoading.isShowing()) {
            customLoading.dismiss();
            customLoading = null;
        }
    }

    /**
     * i is the delay in milliseconds.
     */
    public void dismissDelayDialog(int i) {
        // Example: an argument of 1500 closes, 1.5 s later, whatever dialog customLoading holds at
        // that moment.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        }, i);
    }
}
