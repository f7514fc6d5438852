/*
 * Adds a presenter and a loading dialog to the shared screen base. SimpleActivity.onCreate calls
 * onViewCreated after the views are bound. There the subclass's initInject runs, and any presenter
 * it leaves in mPresenter is attached. onDestroy detaches the presenter and closes the dialog
 * before the base teardown runs. At most one CustomerLoading is tracked in customLoading, and each
 * show call first dismisses one that is visible.
 */
package com.sysato.aquarium2.base;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.di.component.ActivityComponent;
import com.sysato.aquarium2.di.component.DaggerActivityComponent;
import com.sysato.aquarium2.di.module.ActivityModule;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.widget.CustomerLoading;

import javax.inject.Inject;

public abstract class BaseActivity<T extends BasePresenter> extends SimpleActivity implements BaseView {
    /**
     * Filled by the subclass in initInject, which runs before the null check in onViewCreated;
     * when it stays null, attach and detach are both skipped.
     */
    @Inject
    protected T mPresenter; //p层接口

    public CustomerLoading customLoading;
    /**
     * Static and overwritten by each onViewCreated, so it holds the most recently created screen;
     * SimpleActivity's event handler uses it as a context.
     */
    public static Activity mActivity;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mActivity = this;

        initInject();
        if (null != mPresenter) {
            mPresenter.attachView(this);
        }
    }

    protected abstract void initInject();//依赖注入

    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(getActivityModule())
                .build();
    }

    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }


    @Override
    protected void onDestroy() {
        if (null != mPresenter) {
            mPresenter.detachView();
        }
        dismissProgressDialog();
        super.onDestroy();
    }


    public CustomerLoading showProgressDialog(Activity context, int width) {//ProgressDialog显示
        if (customLoading != null && customLoading.isShowing()) {
            customLoading.dismiss();
        }
        customLoading = new CustomerLoading(context, R.style.CustomDialog, width);
        customLoading.setCancelable(false);
        // Shown only while SystemUtil reports a connection; when offline, the caller still gets
        // the dialog, created but hidden.
        if (SystemUtil.isNetworkConnected()) {
            customLoading.show();
        }
        return customLoading;
    }

    boolean flag = true;
    public CustomerLoading showProgressClickCancel(Activity context, int width, CustomerLoading.OnClickListener click) {//ProgressDialog显示
        if (customLoading != null && customLoading.isShowing()) {
            customLoading.dismiss();
        }
        flag = true;
        customLoading = new CustomerLoading(context, R.style.CustomDialog, width);
        customLoading.setCancelable(false);
        if (SystemUtil.isNetworkConnected()) {
            customLoading.show();
        }
        customLoading.setClick(click);
        return customLoading;
    }


    public void dismissProgressDialog() {
        flag = false;
        // The reference is cleared only when the dialog was showing, so a hidden one from an
        // offline show call stays held.
        if (customLoading != null && customLoading.isShowing()) {
            customLoading.dismiss();
            customLoading = null;
        }

    }

    /**
     * i is the delay in milliseconds: dismissDelayDialog(2000) closes the dialog about two seconds
     * later, on the handler's looper.
     */
    public void dismissDelayDialog(int i) {
        Runnable runnable = new Runnable() { // 创建runnable
            @Override
            public void run() {// 重写run
                dismissProgressDialog();
            }
        };
        handler.postDelayed(runnable, i); // 调用postDelayed(runnable,时间)方法
    }

    @Override
    public void finish(View view) {
        finish();
    }


    /**
     * Created with the activity, so it posts to the looper of the thread that constructed it.
     */
    Handler handler = new Handler();//可用于延时关闭对话框
}
