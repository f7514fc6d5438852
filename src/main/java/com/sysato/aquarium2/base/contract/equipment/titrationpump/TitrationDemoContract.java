/*
 * The presenter keeps two lists, channel info from getChannelInfoList and switch parameters from
 * getSwitchParamList, plus the manual add-liquid state from getmanualAddLiquid. The view has four
 * refresh hooks: refreshNick takes channel info, refreshView switch parameters, and
 * refeshX4MixState and refreshManualState raw JSON arrays. Most setters take a single channels
 * string; manualMix and manualAddLiquid take a name, an int state and a long time.
 */
package com.sysato.aquarium2.base.contract.equipment.titrationpump;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;
import com.sysato.aquarium2.model.bean.TitrationChannelSwitchParam;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Contract for the demo pumps (X4 and X2 demo): switch parameters, manual dose and mix.
 */
public interface TitrationDemoContract {
    interface View extends BaseView {
        void refreshNick(ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> mList);

        void refeshX4MixState(JSONArray object);

        void refreshView(ArrayList<TitrationChannelSwitchParam.DetailBean.ChannelsBean> mList);

        void refreshManualState(JSONArray jsonArray);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Unlike the other queries, searchChannel also carries a type beside the parameter and
         * result keys.
         */
        void searchChannel(String name, String channelName, int parmKey, int resKey, int type);

        void searchChannelSwicthParam(int parmKey, String channels);

        void setPWM(String channels);

        ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> getChannelInfoList();

        ArrayList<TitrationChannelSwitchParam.DetailBean.ChannelsBean> getSwitchParamList();

        void searchManualMix(String channels);

        void searchManualAddLiquid(String channels);

        void manualMix(String name, int state, long time);

        void manualAddLiquid(String name, int state, long time);

        JSONArray getmanualAddLiquid();

        void openAutoStirring(String channels);

        void setmagneticForceTime(String channels);

        void setsuckBackTime(String channels);

        void setSuckBackSwitch(String channels);

        void setChanneltitrationDirection(String channels);
    }
}
