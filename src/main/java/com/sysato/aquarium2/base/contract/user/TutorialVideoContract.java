/*
 * The presenter refreshes or loads more videos by model number, or searches with explicit
 * category, page and status values. The view gets the file list together with an index.
 */
package com.sysato.aquarium2.base.contract.user;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.PublicInfoBean;

import java.util.List;

public interface TutorialVideoContract {


    interface Presenter extends BasePresenter<TutorialVideoContract.View> {

        void refreshData(String modelNum);

        void loadMoreData(String modelNum);

        void searchVideo(int category, String modelNum, int pageNum, int index, int page, int status);





    }

    interface View extends BaseView {

        void refreshView(List<PublicInfoBean.DetailBean.FilesBean> files, int index);



    }

}
