/*
 * Maps integer sensor type codes to display settings: how many decimal places a reading is shown
 * with, and which mipmap drawable stands for the sensor on a switch screen. Both lookups are plain
 * switch tables, and codes without a case fall through to 0.
 */
package com.sysato.aquarium2.util;

import com.sysato.aquarium2.R;

public class SensorUnit {

    // 传感器数值显示的小数位数
    public static int getSensorAccuracy(int sensor) {
        int accuraty = 0;
        // Example: type 5 gives 1 decimal place and type 2 gives 2, while type 3 matches no case
        // and keeps 0, so its readings are shown as whole numbers.
        switch (sensor) {
            case 2:
            case 4:
            case 7:
            case 14:
            case 101:
                accuraty = 2;
                break;
            case 5:
            case 8:
                accuraty = 1;
                break;
        }
        return accuraty;
    }

    public static int getSwitchSensorImg(int sensor) {
        int res = 0;
        // A code with no case, such as 7, returns 0, which is never a valid Android resource id,
        // so callers must check for 0 before loading the drawable.
        switch (sensor) {
            case 5:    //温度传感器
                res = R.mipmap.switch_environment_temp;
                break;
            case 1:    // 液位传感器
                res = R.mipmap.switch_liquid;
                break;
            case 2://ph传感器
                res = R.mipmap.switch_ph;
                break;
            case 3://orp传感器
                res = R.mipmap.switch_orp;
                break;
            case 6:
                res = R.mipmap.switch_conductivity;
                break;
            case 14://KH传感器
                res = R.mipmap.kh_switch_home;
                break;
            case 9:    //光照传感器
                res = R.mipmap.switch_light;
                break;
            case 8:    //湿度传感器
                res = R.mipmap.switch_humidity;
                break;

            case 4:    //盐度传感器
                res = R.mipmap.salinity_switch_home;
                break;
        }
        return res;
    }
}
