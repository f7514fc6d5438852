/*
 * The presenter searches supported devices with category, keywords, index, page number, page and
 * status in one call. The view receives the matching device list.
 */
package com.sysato.aquarium2.base.contract.user;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.SearchDeviceBean;

import java.util.List;

public interface TutorialHomeContract {


    interface Presenter extends BasePresenter<TutorialHomeContract.View> {

        void searchSupportDevice(int category, String keyWords, int index, int pageNum, int page, int status);

    }

    interface View extends BaseView {

        void refreshView(List<SearchDeviceBean.DetailBean.DevicesBean> devices);

    }

}
