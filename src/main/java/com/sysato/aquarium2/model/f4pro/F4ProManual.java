/*
 * Plain holder for one pump's manual dose state, read and written through setters with no checks.
 */
package com.sysato.aquarium2.model.f4pro;

/**
 * The manual dose state of one pump: whether a dose runs, the amount set for it and the pump's
 * flow coefficient.
 */
public class F4ProManual {

    /**
     * An int, not a boolean; it is 0 when never set.
     */
    private int doseState;
    private double totalVol;
    /**
     * Kept as given with no range check; 0 when never set.
     */
    private double coeff;

    public int getDoseState() {
        return doseState;
    }

    public void setDoseState(int doseState) {
        this.doseState = doseState;
    }

    public double getTotalVol() {
        return totalVol;
    }

    public void setTotalVol(double totalVol) {
        this.totalVol = totalVol;
    }

    public double getCoeff() {
        return coeff;
    }

    public void setCoeff(double coeff) {
        this.coeff = coeff;
    }
}
