/*
 * Pairs a view and presenter for channel settings: the presenter searches supported devices, whose
 * list type matches View.refreshType and getList, and sends channel intensity, nickname and
 * default strength as string parameters.
 */
package com.sysato.aquarium2.base.contract.equipment.voltage;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.VoltageSupportBean;

import java.util.List;

public interface VoltageChannelSetContract {
    interface View extends BaseView{
        void refreshType(List<VoltageSupportBean.DetailBean.DevicesBean> list);
    }


    interface Presenter extends BasePresenter<View> {
        void searchSupportDevice();

        List<VoltageSupportBean.DetailBean.DevicesBean> getList();

        void setChannelIntensity(String parm);

        void setChannelNick(String parm);

        void setDefaultStrength(String parm);
    }
}
