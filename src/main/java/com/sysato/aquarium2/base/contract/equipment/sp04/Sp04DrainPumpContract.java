/*
 * The presenter queries live state for a channels string and the view receives it raw as a
 * JSONArray; manualEmpty runs one unit's channel at a speed for a time.
 */
package com.sysato.aquarium2.base.contract.equipment.sp04;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

import org.json.JSONArray;

/**
 * Contract for draining the SP04 pumps.
 */
public interface Sp04DrainPumpContract {
    interface View extends BaseView {
        void refreshLive(JSONArray jsonArray);
    }

    interface Presenter extends BasePresenter<View> {
        void searchLive(String chans);

        void manualEmpty(String unitName, int chanState, double speed, int emptyTime);
    }
}
