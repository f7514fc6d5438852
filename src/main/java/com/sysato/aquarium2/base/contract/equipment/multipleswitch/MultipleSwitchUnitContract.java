/*
 * Couples a View that redraws from a list of channel beans with a Presenter whose only action
 * sends a channel's new state, passing both the detail id and the state as strings.
 */
package com.sysato.aquarium2.base.contract.equipment.multipleswitch;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.MutiSwitchChannelInfoModel;

import java.util.List;

public interface MultipleSwitchUnitContract {


    interface View extends BaseView {

        //刷新界面
        void refreshData(List<MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean>  bean);

    }

    interface Presenter extends BasePresenter<MultipleSwitchUnitContract.View> {



        void mutilSwitchChannel(String detailId,String valueState);

    }


}
