/*
 * An MVP contract in which the presenter renames or deletes a scene by id. The view either
 * navigates back or confirms that the rename succeeded.
 */
package com.sysato.aquarium2.base.contract.equipment.monitor;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface SceneSetContract {
    interface View extends BaseView{
        void setBack();
        void setNickSuccess();
    }
    interface Presenter extends BasePresenter<View>{
        void setSceneNick(String sceneId, String nick);
        void deleteScene(String id);
    }
}
