/*
 * Defines the View and Presenter for configuring a switch channel: nickname, work mode, on/off
 * state, cycle day, sensor-mode parameters and schedule plans. Presenter calls name their target
 * by detail, device or plan id. Results come back through View callbacks such as refreshAddPlan,
 * refreshDelet and refreshModifyPlan. The View also passes input to the Presenter through getName,
 * getUnitName and getSwitchType.
 */
package com.sysato.aquarium2.base.contract.equipment.multipleswitch;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.MutiSwitchChannelInfoModel;
import com.sysato.aquarium2.model.bean.MutiSwitchPlanInfoModel;
import com.sysato.aquarium2.model.bean.SensorListBean;

import java.util.List;

public interface SwitchModeSetContract {
    interface View extends BaseView {
        String getName();
        void setAllView(int pumpId, int state);

        String getUnitName();

        void refreshAddPlan(String groupId, int pumpId);

        void refreshDelet(String planId);

        void refreshModifyPlan();

        void refreshPlanView(List<MutiSwitchPlanInfoModel.DetailBean.PlansBean> plans);

        /**
         * Passes type, unit type, sensor type, status and value as separate ints, together with
         * the list of sensor-mode details.
         */
        void refreshSensorView(int type, int unitType, int sensorType, int status, int val, List<MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean.SensorModeBean.DetailBean> list);

        //更新模式
        void changeMode(int modeType, int powerState);

        void backBiew();
        boolean getSwitchType();


    }

    /**
     * Every Presenter method here except getSensorList returns void.
     */
    interface Presenter extends BasePresenter<SwitchModeSetContract.View> {



        //设置昵称
        void setChannelNick(String detailId, String string);

        //搜索设备数据
        void searSensorList(int mode);

        //获取设备数据
        List<SensorListBean.SensorUnitsBean.SensorsBean> getSensorList();

        //设置设备数据
        void setSensorModeParams(String detailId,String mode);

        //设置工作模式
        void setWorkMode(String detailId, int mode);

        //设置开关状态
        void setSwitchState(String detailId, int mode);

        //设置开关时间
        void setCyclerDay(String detailId, int day);

        //搜索计划
        void searPlanList(String id);

        //添加计划

        void addChannelPlan(String detailId, int sencor,String mode);

        //删除计划
        void deleteChannelPlan(String deviceId, String planId);

        //修改计划
        void modifyChannelPlan(String planId,String string);

        /**
         * Takes a plan id and a string, the same parameter shape as modifyChannelPlan.
         */
        void quickAddPlan(String planId, String string);
    }
}
