/*
 * The presenter loads, adds and deletes tags, with delete taking an int, and exposes its list
 * through getData. The view is handed the tag list to render.
 */
package com.sysato.aquarium2.base.contract.user;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.TagBean;

import java.util.List;

public interface LabelContract {


    interface Presenter extends BasePresenter<View> {

        void searchLabel();

        void delete(int i);

        void addTag(String tag);

        List<TagBean.TagsBean> getData();


    }

    interface View extends BaseView {

        void refreshView(List<TagBean.TagsBean> tags);

    }

}
