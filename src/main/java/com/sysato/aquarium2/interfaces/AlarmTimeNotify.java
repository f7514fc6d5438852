/*
 * Callback that hands a title string to its implementer through setTitle.
 */
package com.sysato.aquarium2.interfaces;

public interface AlarmTimeNotify {

    void setTitle(String s);
}
