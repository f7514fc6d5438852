/*
 * Both interfaces declare a refreshView, but the presenter's takes a String index while the view's
 * takes the organism list. getData returns the presenter's list.
 */
package com.sysato.aquarium2.base.contract.user;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.BiologicalBean;

import java.util.List;

public interface MyBiologicalContract {


    interface Presenter extends BasePresenter<MyBiologicalContract.View> {

        void refreshView(String index);

        List<BiologicalBean.DetailBean.ArrBean> getData();

    }

    interface View extends BaseView {

        void refreshView(List<BiologicalBean.DetailBean.ArrBean> arr);

    }

}
