/*
 * An MVP contract in which the presenter reloads the scene list, marks one scene by id as common
 * and renames scenes. The view is refreshed with the scene entries.
 */
package com.sysato.aquarium2.base.contract.equipment.monitor;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.SceneInfo;

import java.util.List;

public interface SceneManageContract {
    interface View extends BaseView{
        void refreshView(List<SceneInfo.DetailBean.ArrBean> data);
    }
    interface Presenter extends BasePresenter<View>{
        void refreshData();
        void setCommonScene(String id);
        void setSceneNick(String id,String nick);
    }
}
