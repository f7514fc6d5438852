/*
 * The presenter exposes the channel list through getList, and the view is handed a list in
 * refreshView to redraw; searchChannel queries one unit's channel with parameter and result keys,
 * and setNick sends a channel string.
 */
package com.sysato.aquarium2.base.contract.equipment.sp04;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.Sp04PumpModel;

import java.util.List;

/**
 * Contract for the SP04 entry screen: the channels of the pump with their run state.
 */
public interface Sp04PumpContract {
    interface View extends BaseView {
        void refreshView(List<Sp04PumpModel.DetailBeanX.ChannelsBean> mList);
    }

    interface Presenter extends BasePresenter<View> {
        void searchChannel(String unitName, String chanName, int parmKey, int resKey);

        List<Sp04PumpModel.DetailBeanX.ChannelsBean> getList();

        void setNick(String chan);
    }
}
