/*
 * Pairs a view and presenter for the main container: the presenter disconnects and sets and gets
 * the current item index and a version-point flag. The view declares setCuurentFrgament, update
 * checking, isToAlarmAct and anonymous login.
 */
package com.sysato.aquarium2.base.contract.main;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface ImportantContract {
    interface View extends BaseView{
        void setCuurentFrgament(int position);
        void checkUpdate();
        void isToAlarmAct();
        void anonymousLogin();


    }


    interface Presenter extends BasePresenter<View>{
        void disConnect();

        void setCurrentItem(int currentFrgament);
        int getCurrentItem();

        void setVersionPoint(boolean isPoint);
        boolean getVersionPoint();
    }
}
