/*
 * Holds one scene action while it is built or edited, in one flat class for every action kind;
 * which fields count depends on dtype and mode. Because mode starts at -1, a row can tell an
 * action with no mode chosen from one set to off, which is 0.
 */
package com.sysato.aquarium2.model.intelligent;

import java.io.Serializable;

/**
 * A scene action: dtype is its ActionModel type. Socket and pump actions name a unit and channel
 * with a mode (0 off, 1 on, 2 for sec seconds or vol ml); a delay keeps its text in unitNick; a
 * manual-scene action keeps the scene id in id. sceneId and no identify a stored action.
 */
public class SocketOrPumpModel implements Serializable {
    /**
     * sceneId and no remain 0 until set, since neither constructor touches them.
     */
    private int sceneId;
    private int dtype;
    private int no;
    private int id;
    private String unitName;
    private String unitNick;
    private String chanName;
    private String chanNick;
    private int state;
    /**
     * -1 until a mode is chosen; rows with mode -1 show unitNick only, as delays do.
     */
    private int mode = -1;
    /**
     * sec and vol matter only in mode 2; changing mode does not clear them, so earlier values
     * stay.
     */
    private int sec;
    /**
     * vol is a double, so millilitre amounts may carry fractions.
     */
    private double vol;

    /**
     * Leaves mode at -1, every other number at 0 and every string null.
     */
    public SocketOrPumpModel() {
    }

    /**
     * An action of the given type whose text is unitNick, such as a delay.
     */
    public SocketOrPumpModel(int dtype, String unitNick) {
        // mode is left at -1 here, which is what makes such a row show unitNick alone.
        this.dtype = dtype;
        this.unitNick = unitNick;
    }

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public int getDtype() {
        return dtype;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitNick() {
        return unitNick;
    }

    public void setUnitNick(String unitNick) {
        this.unitNick = unitNick;
    }

    public String getChanName() {
        return chanName;
    }

    public void setChanName(String chanName) {
        this.chanName = chanName;
    }

    public String getChanNick() {
        return chanNick;
    }

    public void setChanNick(String chanNick) {
        this.chanNick = chanNick;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getSec() {
        return sec;
    }

    public void setSec(int sec) {
        this.sec = sec;
    }

    public double getVol() {
        return vol;
    }

    public void setVol(double vol) {
        this.vol = vol;
    }
}
