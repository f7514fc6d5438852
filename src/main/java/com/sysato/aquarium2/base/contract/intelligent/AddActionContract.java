/*
 * Pairs a view and presenter for choosing scene actions: deviceList queries with a string
 * parameter, actions returns the action models, and refreshView passes no data.
 */
package com.sysato.aquarium2.base.contract.intelligent;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.intelligent.AddActionModelList;

import java.util.List;

public interface AddActionContract {
    interface View extends BaseView {
        void refreshView();
    }

    interface Presenter extends BasePresenter<View> {
        void deviceList(String parm);

        List<AddActionModelList> actions();

    }
}
