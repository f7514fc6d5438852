/*
 * Pairs a view and presenter for a voltage unit's channels: searchChannel takes a command, unit
 * id, version, type and parameter, and the view is refreshed with a channel list of the same type
 * getList returns.
 */
package com.sysato.aquarium2.base.contract.equipment.voltage;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.VoltageBean;

import java.util.List;

public interface VoltageUnitContract {

    interface View extends BaseView {
        void refreshView(List<VoltageBean.DetailBean.ChansBean> list);
    }


    interface Presenter extends BasePresenter<View> {
        void searchChannel(String cmd, String unitId ,int ver, int type, String parm);

        List<VoltageBean.DetailBean.ChansBean> getList();

        void setChanneclSwitch(String parm);

    }
}
