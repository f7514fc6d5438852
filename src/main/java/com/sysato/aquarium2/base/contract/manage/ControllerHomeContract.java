/*
 * Declares a presenter that lists controllers by keyword, unbinds one by id and enters one given
 * its online flag. The view receives the list with its size, in-use details and entry success.
 */
package com.sysato.aquarium2.base.contract.manage;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.manage.ControllerListBean;

import java.util.List;

public interface ControllerHomeContract {


    interface Presenter extends BasePresenter<ControllerHomeContract.View> {

        void unBInd(String id);

        void contrList(String keyWords);

        void enterContr(String id, boolean onLine);


    }

    interface View extends BaseView {
        void refreshController(int size, List<ControllerListBean> list);

        void setViewList();

        void isUsing(String id, String contrId, String contrName);

        void enterContrSuccess();
    }

}
