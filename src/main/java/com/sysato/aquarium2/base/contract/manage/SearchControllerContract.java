/*
 * Mirrors the controller home contract's listing, unbinding and in-use callbacks for a search
 * screen.
 */
package com.sysato.aquarium2.base.contract.manage;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.manage.ControllerListBean;

import java.util.List;

public interface SearchControllerContract {


    interface Presenter extends BasePresenter<SearchControllerContract.View> {

        void unBInd(String id);

        void contrList(String keyWords);

        /**
         * Unlike the controller home contract, entering here takes a serial code rather than an id
         * and an online flag.
         */
        void enterContr(String serialCode);


    }

    interface View extends BaseView {
        void refreshController(int size, List<ControllerListBean> list);

        void setViewList();

        void isUsing(String id, String contrId, String contrName);

        void enterContrSuccess();

    }

}
