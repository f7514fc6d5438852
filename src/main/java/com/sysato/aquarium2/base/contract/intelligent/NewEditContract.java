/*
 * Pairs a view and presenter for creating and editing scenes. The presenter takes JSON parameters,
 * adds scenes, edits actions and conditions through separate calls, selects a scene and sets its
 * name. It also exposes the action and condition lists. The view refreshes or reports a successful
 * add.
 */
package com.sysato.aquarium2.base.contract.intelligent;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.intelligent.SceneAddCondition;
import com.sysato.aquarium2.model.intelligent.SocketOrPumpModel;

import java.util.List;

import org.json.JSONObject;

public interface NewEditContract {
    interface View extends BaseView {
        void refreshView();

        void addSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void setPram(JSONObject send);

        List<SocketOrPumpModel> executeData();

        List<SceneAddCondition> ifList();

        void selectScene(String send ,int type);

        void setRepeatPram(JSONObject send); //重复执行方法

        void addScenes(JSONObject send);

        void editActionScenes(JSONObject send);

        void editConditionScenes(JSONObject send);

        /**
         * Unlike the other methods, takes a uuid string, an int uid and the name payload as
         * separate arguments.
         */
        void setSceneName(String uuid, int uid, String send);
    }
}
