/*
 * Pairs a view and presenter for the dosing home screen: the presenter lists and switches remote
 * channels and exposes F4ProInfo items through getData, while refreshView passes no data.
 */
package com.sysato.aquarium2.base.contract.f4pro;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.f4pro.F4ProInfo;

import java.util.List;

public interface F4ProPlanHomeContract {
    interface View extends BaseView {//逻辑传输接口
        void refreshView();


    }

    interface Presenter extends BasePresenter<View> {//逻辑管理接口
        void remoteChannelList(String parm, String state);

        void remoteSwitch(String parm, int type);

        List<F4ProInfo> getData();

    }
}
