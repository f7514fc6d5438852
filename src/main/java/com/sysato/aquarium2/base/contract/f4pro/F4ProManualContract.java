/*
 * Pairs a view and presenter for manual dosing: manualList queries by type and parameter, and
 * manualDose sends a JSON object. refreshView passes no data, and the list is exposed through
 * getManualList instead.
 */
package com.sysato.aquarium2.base.contract.f4pro;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.f4pro.F4ProManual;

import java.util.List;

import org.json.JSONObject;

public interface F4ProManualContract {
    interface View extends BaseView {//逻辑传输接口
        void refreshView();
    }

    interface Presenter extends BasePresenter<View> {//逻辑管理接口
        void manualList(int type, String parm);

        void manualDose(JSONObject send);

        List<F4ProManual> getManualList();

    }
}
