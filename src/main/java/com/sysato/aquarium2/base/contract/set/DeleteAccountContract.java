/*
 * The presenter exposes a no-argument deleteAccount; the view declares nothing beyond what
 * BaseView already has.
 */
package com.sysato.aquarium2.base.contract.set;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface DeleteAccountContract {


    interface Presenter extends BasePresenter<View> {
        void deleteAccount();


    }

    interface View extends BaseView {


    }

}
