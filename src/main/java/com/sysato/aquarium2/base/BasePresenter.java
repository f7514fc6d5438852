/*
 * Presenter contract; BaseActivity attaches after injection and detaches in onDestroy.
 */
package com.sysato.aquarium2.base;

public interface BasePresenter<T extends BaseView>{

    void attachView(T view);
    void detachView();
}
