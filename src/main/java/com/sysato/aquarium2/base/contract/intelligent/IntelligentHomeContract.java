/*
 * Pairs a view and presenter for the scene list. The presenter searches the list, and by scene id
 * switches, runs manually or removes a scene, each call also taking a position int. The view
 * refreshes and declares contrlState and delScenes.
 */
package com.sysato.aquarium2.base.contract.intelligent;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.intelligent.IntelligentHomeModel;

import java.util.List;

public interface IntelligentHomeContract {
    interface View extends BaseView {//逻辑传输接口
        void refreshView();

        void contrlState();    //控制智能接口的状态

        void delScenes();
    }

    interface Presenter extends BasePresenter<View> {//逻辑管理接口
        void searchList(String parm, int type, int scenesCompentCode);//获取列表信息

        List<IntelligentHomeModel> getData();

        void isSwitch(String sceneid, int type, int intflagPosition);

        void manualExecute(String  sceneid, int type, int flagPositon);  //请求手动接口的

        void removeScenes(String sceneid, int intflagPosition);

    }
}
