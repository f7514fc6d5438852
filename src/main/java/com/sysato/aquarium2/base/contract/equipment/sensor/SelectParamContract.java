/*
 * The Presenter searches sensors by group id and adds a group from a unit id and a name; the View
 * shows a flat sensor list, not a nested one, and handles backView.
 */
package com.sysato.aquarium2.base.contract.equipment.sensor;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.SensorChannleBean;

import java.util.List;

public interface SelectParamContract {
    interface View extends BaseView{
        void refreshView(List<SensorChannleBean.DetailBean.SensorsBean> list);
        void backView();
    }
    interface Presenter extends BasePresenter<SelectParamContract.View>{
        void searchSensor(String groupId);
        //添加分组
        void addGroup(String unitId,String name);
    }
}
