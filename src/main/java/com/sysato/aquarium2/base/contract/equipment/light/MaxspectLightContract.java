/*
 * An MVP contract for a light control screen. The presenter fetches run info, which it also
 * returns through getData, and manages a list of automatic parameter sets that it can add, delete,
 * set, clear and return. It switches mode and drives the main and ambient lights manually. It also
 * starts or exits a quick demonstration.
 */
package com.sysato.aquarium2.base.contract.equipment.light;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.MaxSpectAutoBean;
import com.sysato.aquarium2.model.bean.MaxspectInfoBean;

import java.util.List;

public interface MaxspectLightContract {
    interface View extends BaseView {
        String getName();
        void refreshView(MaxspectInfoBean maxspectInfoBean);
        void refreshList(List<MaxSpectAutoBean> data);
    }

    interface Presenter extends BasePresenter<View> {
        MaxspectInfoBean getData();
        void searchRuninfo(String mac, int mmc ,int page);
        void addAutoParam(String mac,  String model);
        void delAutoParam(String mac, String model);
        void setAutoParam(String mac, String model);
        void clearAutoParam(String mac);
        void setMode(String mac, int mode);
        List<MaxSpectAutoBean> getAutoList();
        void setManualMainLight(String mac,String param);
        void setManualAmbientLight(String mac,int code,String param);
        /**
         * Six int channel levels are passed in the fixed order orange, red, whiteRed, whiteBlue,
         * blue, ultraviolet.
         */
        void setQuickDemonstration(String mac,int orange, int red, int whiteRed, int whiteBlue, int blue, int ultraviolet);
        void exitQuickDemonstration(String mac);

    }
}
