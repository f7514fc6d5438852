/*
 * searchTubeParm loads a device's tube parameters, which the presenter exposes through getList and
 * the view receives per channel in refreshView; clearWorkTime acts on the work time and
 * setTubeLife sends the life as a long.
 */
package com.sysato.aquarium2.base.contract.equipment.sp04;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.TubeParmModel;

import java.util.List;

/**
 * Contract for the pump tube settings: work hours and life of each channel's tube, in seconds.
 */
public interface Sp04PumpTubeSetContract {
    interface View extends BaseView {
        void refreshView(List<TubeParmModel.ChansBean> mList);
    }

    interface Presenter extends BasePresenter<View> {
        void searchTubeParm(String compId);

        List<TubeParmModel.ChansBean> getList();

        void clearWorkTime(String compId);

        void setTubeLife(String compId, long life);
    }
}
