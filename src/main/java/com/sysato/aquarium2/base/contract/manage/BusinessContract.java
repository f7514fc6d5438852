/*
 * Declares a presenter that looks up staff and removes a maint entry by id, and a view that
 * receives the BusinessBean list.
 */
package com.sysato.aquarium2.base.contract.manage;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.manage.BusinessBean;

import java.util.List;

public interface BusinessContract {


    interface Presenter extends BasePresenter<View> {

        void searchStaff();

        /**
         * The list position is passed with the id, matching the int that removeMaintSuccess later
         * hands to the view.
         */
        void removeMaint(String maintId, int position);


    }

    interface View extends BaseView {
        void business(List<BusinessBean> businesses);

        void removeMaintSuccess(int position);
    }

}
