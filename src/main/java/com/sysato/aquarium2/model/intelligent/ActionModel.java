/*
 * Each action kind carries its server type number in type.
 */
package com.sysato.aquarium2.model.intelligent;

/**
 * The kinds of scene action, with the type number the server uses for each.
 */
public enum ActionModel {
    /**
     * type is one more than ordinal(), so DELAY has ordinal 0 but type 1; look kinds up by type,
     * not by position.
     */
    DELAY(1),
    SOCKET(2),
    PUMP(3),
    MANUAL_SCENE(4);

    public final int type;

    ActionModel(int type) {
        this.type = type;
    }
}
