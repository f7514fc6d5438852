/*
 * An MVP contract in which the presenter searches for entries by type and page and keeps them in a
 * list returned by getList. The view is refreshed with that same ArrayList type.
 */
package com.sysato.aquarium2.base.contract.equipment.light;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.MaxSpectMMCModel;

import java.util.ArrayList;

public interface SearchLightContract {
    interface View extends BaseView {
        void refreshView(ArrayList<MaxSpectMMCModel.DetailBean> data);
    }

    interface Presenter extends BasePresenter<View> {
        void searchMMC(int type, int page);
        ArrayList<MaxSpectMMCModel.DetailBean> getList();
    }
}
