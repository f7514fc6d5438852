/*
 * Callback interface with a single no-argument action method.
 */
package com.sysato.aquarium2.rxtools;

public interface OnDelayListener {
    //事件
    public void doSomething();
}
