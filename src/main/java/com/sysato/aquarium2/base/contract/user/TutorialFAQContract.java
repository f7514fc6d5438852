/*
 * The presenter searches and pages files by model number and tab index, stops loading for an
 * index, and exposes its list. The view refreshes either the whole list for an index or a single
 * item.
 */
package com.sysato.aquarium2.base.contract.user;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.PublicInfoBean;

import java.util.List;

public interface TutorialFAQContract {


    interface Presenter extends BasePresenter<TutorialFAQContract.View> {

        void searchInstruct(String modelNum, int index);

        void loadMore(String modelNum, int index);

        void stopload(int index);

        List<PublicInfoBean.DetailBean.FilesBean> getList();
    }

    interface View extends BaseView {
        void refreshView(List<PublicInfoBean.DetailBean.FilesBean> files,int index);

        void refreshIntem(int i, PublicInfoBean.DetailBean.FilesBean bean);
    }

}
