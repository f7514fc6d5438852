/*
 * Callback carrying a checked flag plus an int position and type.
 */
package com.sysato.aquarium2.interfaces;

public interface SensorSwitchChange {
    /*传感器条目变化通知*/
    void toggleChange(boolean checked, int position, int type);
}
