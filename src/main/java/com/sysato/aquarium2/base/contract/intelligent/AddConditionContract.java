/*
 * Pairs a view and presenter for choosing scene conditions: searSensorList takes a type, getData
 * returns condition models, and refreshView passes no data.
 */
package com.sysato.aquarium2.base.contract.intelligent;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.intelligent.AddConditionModel;

import java.util.List;

public interface AddConditionContract {
    interface View extends BaseView {
        void refreshView();
    }

    interface Presenter extends BasePresenter<View> {
        void searSensorList(int type);    //初始化所有的传感器查询接口

        List<AddConditionModel> getData();

    }
}
