/*
 * setMode picks which of the three uses the list serves, and the presenter exposes the queried
 * channels through getList, handed to the view in refreshView. setPreventChemTime sends all
 * channels' times in one string; setPumpNick and setPumpChannelNicl send a name with a type, and
 * setDosePumpNick gives the view a pump name.
 */
package com.sysato.aquarium2.base.contract.equipment.titrationpump;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;

import java.util.ArrayList;

/**
 * Contract for the channel list of one pump, used for flow calibration (mode 0), the
 * anti-chemical interference times (mode 1) and the names (mode 2).
 */
public interface TitrationPumpListContract {
    interface View extends BaseView {
        void refreshView(ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> mList);

        void setDosePumpNick(String nick);
    }

    interface Presenter extends BasePresenter<View> {
        void setMode(int mode);

        void searchChannel(String name, String chanName, int parmKey, int reskey);

        ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> getList();

        void setPreventChemTime(String cahnnelPreventChemTimes);

        void setPumpNick(String name, String nick, int type);

        void setPumpChannelNicl(String name, String nick, int type);

        void searchDosePumpNick(String name);
    }
}
