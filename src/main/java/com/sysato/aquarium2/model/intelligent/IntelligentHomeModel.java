/*
 * Describes one scene as the scene list shows it: its id, name and switchState, its first
 * condition and first action as two small icon beans, its active period and cycle, and its repeat
 * values interval, maxRepeat, isAlarm and isContd. The class only holds values and interprets none
 * of them. Being Serializable, a whole scene can be handed to another screen in an Intent or
 * Bundle.
 */
package com.sysato.aquarium2.model.intelligent;

import java.io.Serializable;

/**
 * One automation scene of the controller, as listed in the autos array of
 * "cmd.search.auto.list". Type 1 is a manual scene, 0 an automatic one.
 */
public class IntelligentHomeModel implements Serializable {
    private int id;
    private String name;
    /**
     * An entry without a type reads 0 and so is taken as an automatic scene.
     */
    private int type;
    private int switchState;
    private int condMode;
    /**
     * condIcon and actIcon stay null when no icon object was set, so read them only after a null
     * check.
     */
    private CondIconBean condIcon;
    private ActIconBean actIcon;
    private String periodStart;
    private String periodEnd;
    private int cycleMode;
    /**
     * cycleValue is an int here, while EffectiveTimeModel carries its cycleValue as text, so
     * moving a value between the two needs a conversion one way or the other.
     */
    private int cycleValue;
    private int interval;
    /**
     * maxRepeat, isAlarm and isContd are ints rather than booleans, so code that fills
     * RepeatExecutionModel's boolean flags from them has to compare them with a number.
     */
    private int maxRepeat;
    private int isAlarm;
    private int isContd;
    private String ct;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSwitchState() {
        return switchState;
    }

    public void setSwitchState(int switchState) {
        this.switchState = switchState;
    }

    public int getCondMode() {
        return condMode;
    }

    public void setCondMode(int condMode) {
        this.condMode = condMode;
    }

    public CondIconBean getCondIcon() {
        return condIcon;
    }

    public void setCondIcon(CondIconBean condIcon) {
        this.condIcon = condIcon;
    }

    public ActIconBean getActIcon() {
        return actIcon;
    }

    public void setActIcon(ActIconBean actIcon) {
        this.actIcon = actIcon;
    }

    public String getPeriodStart() {
        return periodStart;
    }

    public void setPeriodStart(String periodStart) {
        this.periodStart = periodStart;
    }

    public String getPeriodEnd() {
        return periodEnd;
    }

    public void setPeriodEnd(String periodEnd) {
        this.periodEnd = periodEnd;
    }

    public int getCycleMode() {
        return cycleMode;
    }

    public void setCycleMode(int cycleMode) {
        this.cycleMode = cycleMode;
    }

    public int getCycleValue() {
        return cycleValue;
    }

    public void setCycleValue(int cycleValue) {
        this.cycleValue = cycleValue;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getMaxRepeat() {
        return maxRepeat;
    }

    public void setMaxRepeat(int maxRepeat) {
        this.maxRepeat = maxRepeat;
    }

    public int getIsAlarm() {
        return isAlarm;
    }

    public void setIsAlarm(int isAlarm) {
        this.isAlarm = isAlarm;
    }

    public int getIsContd() {
        return isContd;
    }

    public void setIsContd(int isContd) {
        this.isContd = isContd;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    /**
     * Icon of the first condition: ctype is the condition type (1 sensor, 2 manual, 3 timing),
     * stype the sensor type, isList 1 when there are more conditions.
     */
    public static class CondIconBean implements Serializable {
        /**
         * This bean must be Serializable because the outer model is; a field of a non-serializable
         * type would make serializing a whole IntelligentHomeModel throw NotSerializableException.
         * isList reads 0 for a single condition.
         */
        private int isList;
        private int ctype;
        private int stype;

        public int getIsList() {
            return isList;
        }

        public void setIsList(int isList) {
            this.isList = isList;
        }

        public int getCtype() {
            return ctype;
        }

        public void setCtype(int ctype) {
            this.ctype = ctype;
        }

        public int getStype() {
            return stype;
        }

        public void setStype(int stype) {
            this.stype = stype;
        }
    }

    /**
     * Icon of the first action: atype is its ActionModel type and name the unit name,
     * isList 1 when there are more actions.
     */
    public static class ActIconBean implements Serializable {
        /**
         * Serializable for the same reason as CondIconBean; name holds the unit of the first
         * action only, and further actions keep no names here.
         */
        private int isList;
        private int atype;
        private String name;

        public int getIsList() {
            return isList;
        }

        public void setIsList(int isList) {
            this.isList = isList;
        }

        public int getAtype() {
            return atype;
        }

        public void setAtype(int atype) {
            this.atype = atype;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
