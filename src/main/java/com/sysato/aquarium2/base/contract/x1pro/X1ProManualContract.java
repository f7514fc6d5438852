/*
 * Pairs a presenter that takes a String through manual and a JSONObject through manualDose with a
 * view that redraws from an F4ProManual, a type from the f4pro model package.
 */
package com.sysato.aquarium2.base.contract.x1pro;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.f4pro.F4ProManual;

import org.json.JSONObject;

public interface X1ProManualContract {
    interface Presenter extends BasePresenter<View> {
        void    manual(String sn);
        void manualDose(JSONObject pumpJson);
    }

    interface View extends BaseView {
        void  refreshView(F4ProManual mData);
    }
}
