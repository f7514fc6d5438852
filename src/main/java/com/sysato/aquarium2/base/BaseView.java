/*
 * Callbacks a presenter can invoke on its screen: messages and progress.
 */
package com.sysato.aquarium2.base;

/**
 * view的基类
 */
public interface BaseView {

    void showMsg(String s);

    void dismissProgress();

    void showCircleProgress(int totle, int s);
}
