/*
 * Pairs a view and presenter for dosing device settings: the presenter looks up a version and
 * removes devices or sensor units. The view shows version details, goes back, and reports a
 * deletion or an unbind reminder.
 */
package com.sysato.aquarium2.base.contract.f4pro;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

import org.json.JSONArray;
import org.json.JSONObject;

public interface F4ProSetContract {
    interface View extends BaseView {
        void refreshView(String name , String version , String date , String des);
        void goBack();
        void delDPSuccess();
        void unBindReminder(JSONArray send);
    }

    interface Presenter extends BasePresenter<View> {
        void searchTitrationVer(String parm);
        void removeDevice(String parm);
        void deleteSensorUnit(String parm);
        /**
         * Overloads removeDevice, taking a JSONObject instead of a String.
         */
        void removeDevice(JSONObject send);
    }
}
