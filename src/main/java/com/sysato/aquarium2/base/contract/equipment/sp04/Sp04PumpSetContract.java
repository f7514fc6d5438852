/*
 * Every presenter call is keyed by the device's compId; setVer delivers the new and old software
 * versions, the hardware version and an info text in a single call, and backView is the view's
 * only other hook.
 */
package com.sysato.aquarium2.base.contract.equipment.sp04;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

/**
 * Contract for the SP04 settings: version, remark, update and unbind.
 */
public interface Sp04PumpSetContract {
    interface View extends BaseView {
        void setVer(String newVer, String oldVer, String hardver, String info);

        void backView();
    }

    interface Presenter extends BasePresenter<View> {
        void searchVer(String compId);

        void setNick(String compId, String nickname);

        void updateVersion(String compId, String hardver, String newsver);

        void deleteSp04(String compId);
    }
}
