/*
 * Pairs a view and presenter for flow calibration: the presenter sends dose settings and manual
 * doses as JSON objects, and the view only refreshes.
 */
package com.sysato.aquarium2.base.contract.f4pro;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

import org.json.JSONObject;

public interface FlowCalibrationContract {
    interface View extends BaseView {
        void refreshView();
    }


    interface Presenter extends BasePresenter<View> {
        void setDose(JSONObject send);

        void manualDose(JSONObject send);
    }
}
