/*
 * Maps integer device codes to display names and back, doing each lookup as a linear scan over the
 * eight constants.
 */
package com.sysato.aquarium2.model.bean;

public enum DeviceTypeModel {
    F4_PRO(7, "F4 PRO"),
    X1_PRO(8, "X1 PRO"),
    X1_PRO2(9, "X1 PRO 2"),
    X4_PRO(10, "X4 PRO"),
    X5_S(11, "X5 S"),
    X4_S(12, "X4 S"),
    X5_PRO(13, "X5 PRO"),
    T5(14, "T5");

    private int type;
    private String name;

    DeviceTypeModel(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Returns the name for a code, for example 9 gives X1 PRO 2. A code outside 7 to 14, such as
     * 6, returns an empty string.
     */
    public static String typeName(int type) {
        DeviceTypeModel[] typeDeviceTypes = DeviceTypeModel.values();
        for (DeviceTypeModel typeDeviceType : typeDeviceTypes) {
            if (typeDeviceType.type == type) {
                return typeDeviceType.name;
            }
        }
        return "";
    }

    /**
     * Matches case-insensitively and returns the canonical spelling, so x5 pro gives X5 PRO. Null
     * or unknown input yields an empty string.
     */
    public static String typeName(String name) {
        DeviceTypeModel[] typeDeviceTypes = DeviceTypeModel.values();
        for (DeviceTypeModel typeDeviceType : typeDeviceTypes) {
            if (typeDeviceType.name.equalsIgnoreCase(name)) {
                return typeDeviceType.name;
            }
        }
        return "";
    }

    public static boolean getName(String name) {
        DeviceTypeModel[] typeDeviceTypes = DeviceTypeModel.values();
        for (DeviceTypeModel typeDeviceType : typeDeviceTypes) {
            if (typeDeviceType.name.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns its argument unchanged and does not check it against the constants.
     */
    public static int toType(int type) {
        return type;
    }

}
