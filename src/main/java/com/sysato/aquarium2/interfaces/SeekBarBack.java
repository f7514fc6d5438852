/*
 * Callback that passes a parnetPosition and a position to refresh.
 */
package com.sysato.aquarium2.interfaces;

public interface SeekBarBack {
    void refresh(int parnetPosition, int position);

}
