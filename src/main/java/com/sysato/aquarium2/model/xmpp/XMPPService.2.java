package com.sysato.aquarium2.model.xmpp;

import com.sysato.aquarium2.model.bean.UserInfoBean;
import com.sysato.aquarium2.util.AppUtils;
import com.orhanobut.logger.Logger;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.roster.RosterListener;

// Builds JSON-like command strings for sensors, titration pumps, logs and user info,
// then sends them over the chat connection.
public class XMPPService implements RosterListener {

    public void QueryAddedEquiment(int deviceType, int parmKey, int resKey) {
        String str = "cmd.search.added.device.list.{\"controllerID\":\"" +
                AppUtils.getControllerID() + "\",\"deviceType\":" + deviceType +
                ",\"parmKey\":" + parmKey + ",\"resKey\":" + resKey + "}";
        Logger.i("cmd:" + str);
        try {
            if (initChat() == null) return;
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 查询家设备
     */
    public void QueryHomeSensor() {
        String str = "cmd.search.home.sensor.{\"controllerID\":\"" + AppUtils.getControllerID()
                + "\"}";
        Logger.i("cmd:" + str);
        try {
            if (initChat() == null) return;
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 排序家设备
     */
    public void SortHomeSensor(String sensorUnits) {
        String str = "cmd.sort.home.sensor.{\"controllerID\":\"" + AppUtils.getControllerID()
                + "\",\"sensors\":[" + sensorUnits + "]}";
        Logger.i("cmd:" + str);
        try {
            if (initChat() == null) return;
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置传感设备别名
     *
     * @param name
     * @param nickName
     */
    public void SetSensorUnitNickName(String name, String nickName) {
        String str = "cmd.set.sensorunit.nickname.{\"controllerID\":\"" + AppUtils.getControllerID()
                + "\",\"sensorUnit\":{\"name\":\"" + name + "\",\"nickname\":\"" + nickName +
                "\"}}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 查询传感器设备固件版本
     *
     * @param name
     */
    public void QuerySensorVersion(String name) {
        String str = "cmd.search.sensorunit.version.{\"controllerID\":\"" + AppUtils.getControllerID()
                + "\",\"name\":\"" + name + "\"}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新传感器版本
     *
     * @param name
     * @param hardVer
     * @param softVer
     */
    public void UpdateSensorVersion(String name, String hardVer, String softVer) {
        String str = "cmd.update.sensorunit.version.{\"controllerID\":\"" + AppUtils.getControllerID()
                + "\",\"name\":\"" + name + "\",\"hwVer\":\"" + hardVer + "\",\"sVer\":\"" + softVer + "\"}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除传感器设备
     *
     * @param name
     */
    public void DeleteSensorUnit(String name) {

        String str = "cmd.del.sensorunit.self.{\"controllerID\":\"" + AppUtils.getControllerID()
                + "\",\"name\":\"" + name + "\"}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询设备
     *
     * @param name 传感设备的唯一标识
     * @param type 0:进步查询 1:传感单元明细数据查询
     */
    public void QuerySensorUnit(String name, int type, int parmKey, int resKey) {
        String str = "cmd.search.sensorunit.self.{\"controllerID\":\"" + AppUtils.getControllerID()
                + "\",\"name\":\"" + name + "\",\"unitType\":" + type + ",\"parmKey\":" + parmKey + ",\"resKey\":" + resKey + "}";
        Logger.i("cmd:" + str);
        try {
            if (initChat() == null) return;
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置分组
     *
     * @param group   组ID
     * @param sensors { 传感器列表
     *                "name": "ZXBX00238", 传感器名称
     *                }
     */
    public void AddSensorToGroup(String group, String sensors) {
        String str = "cmd.add.sensor.group.{\"controllerID\":\"" + AppUtils.getControllerID()
                + "\",\"group\":\"" + group + "\",\"sensors\":[" + sensors + "]}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解绑分组
     *
     * @param group   组ID
     * @param sensors { 传感器列表
     *                "name": "ZXBX00238", 传感器名称
     *                }
     */
    public void RemoveSensorFromGroup(String group, String sensors) {
        String str = "cmd.rm.sensor.group.{\"controllerID\":\"" + AppUtils.getControllerID()
                + "\",\"group\":\"" + group + "\",\"sensors\":[" + sensors + "]}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询传感器明细
     *
     * @param sensorUnitName 传感设备名称
     * @param sensorName     传感器名称
     * @param parmkey        请求唯一标识
     * @param resultKey      相应唯一标识
     */
    public void QuerySensor(String sensorUnitName, String sensorName, int parmkey, int resultKey) {
        String str = "cmd.search.sensor.self.{\"controllerID\":\"" + AppUtils.getControllerID()
                + "\",\"sensorUnitName\":\"" + sensorUnitName + "\",\"sensorName\":\"" + sensorName + "\",\"parmKey\":" + parmkey + ",\"resKey\":" + resultKey + "}";
        Logger.i("cmd:" + str);
        try {
            if (initChat() == null) return;
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 温度、酸碱度、盐度、氧化还原、溶氧等传感器别名的设置
     *
     * @param name     传感器名称
     * @param nickName 别名
     */
    public void SetSensorNickName(String name, String nickName) {
        String str = "cmd.set.sensor.nickname.{\"controllerID\":\"" + AppUtils.getControllerID()
                + "\",\"sensors\":[{\"name\":\"" + name + "\",\"nickname\":\"" + nickName + "\"}" + "]}";
        Logger.i("cmd:" + str);
        try {
            if (initChat() == null) return;
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置sensor的系数
     * @param sensors
     */
    public void setSensorCoeff(String sensors) {
        String cmd = "cmd.set.sensor.coeff.{\"controllerID\":\"" + AppUtils.getControllerID()+ "\""
                + ",\"sensors\":["+sensors+"]}";
        Logger.i( "cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询传感器系数
     * @param names
     */
    public  void searchSensorCoeff(String names){
        String cmd = "cmd.search.sensor.coeff.{\"controllerID\":\"" + AppUtils.getControllerID()+ "\""
                + ",\"sensors\":["+names+"]}";
        Logger.i( "cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**
     * ph传感器二点校正
     *
     * @param name       传感器名称
     * @param type       校准方式 1:二点校准 2:一点校准 高PH2 低PH1
     * @param meterIndex 仪表下标 0-4
     * @param targetPh   目标PH
     */
    public void PHSensorTarget(String name, int type, int meterIndex, double targetPh) {

        String str = "cmd.cal.sensor.{\"controllerID\":\"" + AppUtils.getControllerID()
                + "\",\"sensor\":{\"name\":\"" + name + "\",\"type\":" + type + ",\"index\":"
                + meterIndex + ",\"ph\":" + targetPh + "}}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 电导率调节
     *
     * @param name
     * @param type
     * @param meterIndex
     * @param targetSalt
     * @param temp
     */
    public void ConductSensorTarget(String name, int type, int meterIndex, double targetSalt, double temp) {
        String str = "cmd.cal.sensor.{\"controllerID\":\"" + AppUtils.getControllerID()
                + "\",\"sensor\":{\"name\":\"" + name + "\",\"type\":" + type + ",\"index\":"
                + meterIndex + ",\"ec\":" + targetSalt + ",\"temp\":" + temp + "}}";

        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 氧化还原传感器校准
     *
     * @param name       传感器名称
     * @param type       1:二点校准 2:一点校准
     * @param meterIndex 仪表下标 0-4
     * @param temp       温度值
     * @param atm        气压值
     */
    public void OrpSensorTarget(String name, int type, int meterIndex, double temp, double atm) {
        String str = "cmd.cal.sensor.{\"controllerID\":\"" + AppUtils.getControllerID()
                + "\",\"sensor\":{\"name\":\"" + name + "\",\"type\":" + type + ",\"index\":"
                + meterIndex + ",\"temp\":" + temp + ",\"atm\":" + atm + "}}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止校准
     *
     * @param name 传感器名称
     */
    public void StopSensorCali(String name) {
        String str = "cmd.abort.cal.sensor.{\"controllerID\":\"" + AppUtils.getControllerID()
                + "\",\"name\":\"" + name + "\"" + "}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 传感器的调节范围设置
     *
     * @param name
     * @param saltlowage
     * @param althighage
     */
    public void SensorAlertValueSet(String name, double saltlowage, double althighage) {

        String str = "cmd.set.sensor.threshold.{\"controllerID\":\"" + AppUtils.getControllerID()
                + "\",\"sensors\":[" + "{\"name\":\"" + name + "\",\"low\":" + saltlowage + ",\"high\":" + althighage + "}" + "]}";
        Logger.i("cmd:" + str);
        try {
            if (initChat() == null) return;
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 传感器预警开关的设置
     *
     * @param name
     * @param close 0:关闭 1:打开
     */
    public void SetSensorAlarmState(String name, int close) {
        String str = "cmd.set.sensor.alarm.switch.{\"controllerID\":\"" + AppUtils.getControllerID()
                + "\",\"sensors\":[" + "{\"name\":\"" + name + "\",\"isAlarm\":" + close + "}" + "]}";

        Logger.i("cmd:" + str);
        try {
            if (initChat() == null) return;
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 【接收】 温盐pro双传感器状态
     * 【发送】 查询温盐pro双传感器即时状态
     *
     * @param names 设备的唯一标识
     */
    public void searchSensorLiveState(String names) {
        String str = "cmd.search.sensor.live-state.{\"controllerID\":\"" + AppUtils.getControllerID()
                + "\",\"sensors\":["+names+"]}";

        Logger.i("cmd:" + str);
        try {
            if (initChat() == null) return;
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 【接收】 温盐pro双传感器历史数据
     * 【发送】 查询温盐pro双传感器历史数据
     *
     * @param names        设备的唯一标识
     * @param beginTime 请求开始时间字符串格式：yyyy-MM-dd HH:mm:ss
     * @param endTime   请求截止时间字符串格式：yyyy-MM-dd HH:mm:ss
     */
    public void searchSensorHistoryState(String names, String beginTime, String endTime) {
         String str = "cmd.search.sensor.history-state.{\"controllerID\":\"" + AppUtils.getControllerID()
                + "\",\"sensors\":["+"{\"name\":\"" + names+"\",\"beginTime\":\""
                +beginTime+"\",\"endTime\":\""+endTime+"\"}"+"]}";

        Logger.i("cmd:" + str);
        try {
            if (initChat() == null) return;
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 发送查询服务地址的命令
     *
     * @param cmd 完整的命令字符串
     */
    public void QueryServiceAddress(String cmd) {
        Logger.i("cmd:" + cmd);
        try {
            if (initChat() == null) return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }

    }

    /**
     * 查询添加的泵的昵称
     *
     * @param name
     */
    public void QueryTitrationPumpNickName(String name) {
        String str = "cmd.search.titration-pump.nickname.{\"controllerID\":\"" + AppUtils.getControllerID() +
                "\",\"name\":\"" + name + "\"}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置tiration pum的nick name
     *
     * @param name
     * @param nickname
     */
    public void setTratitionPumpNickName(String name, String nickname) {
        String str = "cmd.set.titration-pump.nickname.{\"controllerID\":\"" + AppUtils.getControllerID() +
                "\",\"titrationPump\":{\"name\":\"" + name + "\",\"nickname\":\"" + nickname + "\"}}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新滴定泵版本
     *
     * @param name
     * @param hardVer
     * @param softVer
     */
    public void updateTitrationPumpVer(String name, String hardVer, String softVer) {
        String str = "cmd.update.titration-pump.version.{\"controllerID\":\"" + AppUtils.getControllerID() +
                "\",\"name\":\"" + name + "\",\"hwVer\":\"" + hardVer + "\",\"sVer\":\"" + softVer + "\"}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 泵的某个通道
     *
     * @param titrationPumpName
     * @param channelName
     */
    public void titrationPumpChannel(String titrationPumpName, String channelName, int parmKey, int resultKey) {
        String str = "cmd.search.titration-pump.channel.self.{\"controllerID\":\"" + AppUtils.getControllerID()
                + "\",\"titrationPumpName\":\"" + titrationPumpName + "\",\"channelName\":\"" + channelName + "\",\"parmKey\":" + parmKey + ",\"resKey\":" + resultKey +
                "}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
/**
 * 查询容量
 *
 * @param name
 */
    public void titrationSurplusvolume(String name) {
        String str = "cmd.search.titration-pump.channel-container-surplus-volume.{\"controllerID\":\""+ AppUtils.getControllerID()
                + "\",\"channels\":"+name +
                "}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自动开关
     *
     * @param name             泵名称
     * @param AutoModeSwState 自动开关状态  （int） 0：关闭      1：开启
     */
    public void SetPumpChAuMoSwState(String name, int AutoModeSwState) {
        String str = "cmd.set.titration-pump.channel-auto-mode-switch.{\"controllerID\":\""+ AppUtils.getControllerID()
                + "\",\"channels\":[{\"name\":\""+name +
                "\",\"autoModeSwitchState\":"+AutoModeSwState+"}]}";

        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * channel添加的
     *
     * @param name             泵名称
     * @param daysvalue 日添加值
     */
    public void channelDayvalueSet(String name, double daysvalue) {
        String str = "cmd.set.titration-pump.channel.dayvalue.{\"controllerID\":\""+ AppUtils.getControllerID()
                + "\",\"channels\":[{\"name\":\""+name +
                "\",\"dayValue\":"+daysvalue+"}]}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * 软管开始关闭的时间
     *
     * @param channelsName
     * @param startTime
     * @param offTime
     */
    public void titrationPumpChannelStartOffTime(String channelsName, String startTime, String offTime) {
         String str = "cmd.set.titration-pump.channel-start-off-time.{\"controllerID\":\""+ AppUtils.getControllerID()
                + "\",\"channels\":[{\"name\":\""+ channelsName +
                "\",\"startTime\":\""+startTime+ "\",\"closeTime\":\""+offTime
                +"\"}]}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void TitrationChannelVolumeSet(String name, double volume) {
         String str = "cmd.set.titration-pump.channel-container-volume.{\"controllerID\":\""+ AppUtils.getControllerID()
                + "\",\"channels\":[{\"name\":\""+ name +
                "\",\"volume\":"+volume+"}]}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 次数
     *
     * @param channelsName
     * @param workTime     (6表示6次/日 0：无限制)
     */
    public void titrationPumpChannelWorkTimes(String channelsName, int workTime) {
        String str = "cmd.set.titration-pump.channel-work-times.{\"controllerID\":\""+ AppUtils.getControllerID()
                + "\",\"channels\":[{\"name\":\""+ channelsName +
                "\",\"workTimes\":"+workTime+"}]}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 工作模式
     *
     * @param channelsName
     * @param workMode     0: 周工作模式  1:增量工作模式 （注意：设置该模式后，关闭泵后会切换到周工作模式）
     */
    public void titrationPumpChannelWorkMode(String channelsName, int workMode) {
        String str = "cmd.set.titration-pump.channel-work-mode.{\"controllerID\":\""+ AppUtils.getControllerID()
                + "\",\"channels\":[{\"name\":\""+channelsName +
                "\",\"workMode\":"+workMode+"}]}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 一周的添加
     *
     * @param name         泵名称
     * @param weekWordMode 一周的日添加     fff ml,fff ml,fff ml,fff ml,fff ml,fff ml,fff ml（如 12.1,3.5,0,0.001,102.1,9.999,123.123）
     */
    public void titrationPumpChannelWeekWorkMode(String name, String weekWordMode) {
        String str = "cmd.set.titration-pump.channel-week-work-mode.{\"controllerID\":\"" +
                AppUtils.getControllerID() + "\",\"channels\":[{\"name\":\"" + name + "\"," +
                "\"weekWorkMode\":\"" + weekWordMode + "\"}]}";

        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否自定义
     *
     * @param name              泵名称
     * @param isUseCustomState int 0：不使用  1使用
     */
    public void SetTitrationPump_IsUse_Custom(String name, int isUseCustomState) {

        String str = "cmd.set.titration-pump.channel-is-use-custom.{\"controllerID\":\"" +
                AppUtils.getControllerID() + "\",\"channels\":[{\"name\":\"" + name + "\"," +
                "\"isUseCustom\":" + isUseCustomState + "}]}";

        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * swich的开关
     *
     * @param channelsName
     * @param switchState  0:关, 1:开
     */
    public void titrationPumpChannelsSwitchState(String channelsName, int switchState) {
        String str = "cmd.set.titration-pump.channel-switch.state.{\"controllerID\":\"" +
                AppUtils.getControllerID() + "\",\"channels\":[{\"name\":\"" + channelsName + "\"," +
                "\"switchState\":" + switchState + "}]}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 全部阻止添加的时间
     *
     * @param cahnnelPreventChemTimes
     */
    public void titrationPumpChannelPreventChemTime(String cahnnelPreventChemTimes) {
        String str = "cmd.set.titration-pump.channel-prevent-chem-time.{\"controllerID\":\"" +
                AppUtils.getControllerID() + "\",\"channels\":[" + cahnnelPreventChemTimes + "]}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 校准的发送条
     *
     * @param channelsName
     * @param category10mlTime
     */
    public void titrationPumpChannel10mlQuantityTime(String channelsName, String category10mlTime) {
        String str = "cmd.set.titration-pump.channel-control-10ml-quantity-time.{\"controllerID\":\"" + AppUtils.getControllerID() +
                "\",\n" + "\"channels\":[{\"name\":\"" + channelsName + "\",\"controlQuantity10mlTime\":" + category10mlTime + "}]}";

        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 滴定泵手动校准
     *
     * @param channelName
     * @param Second
     */
    public void titrationManualCheck(String channelName, int Second) {
        String str = "cmd.set.titration-pump.channel.manual.dose.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"name\":\"" + channelName + "\",\"time\":" + Second + "}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 滴定泵手动校准完成后发的
     *
     * @param channelName
     * @param Ml
     */
    public void titrationManualDose(String channelName, double Ml) {
        String str = "cmd.set.titration-pump.channel.manual.dose.{\"controllerID\":\"" + AppUtils.getControllerID()
                + "\",\"name\":\"" + channelName + "\",\"vol\":" + Ml + "}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 停止校准微量泵用
     *
     * @param channelName
     * @param state
     * @param time
     */
    public void titrationManualAddLiquid(String channelName, int state, long time) {
        String str = "cmd.set.titration-pump.channel.manual.dose.{\"controllerID\":\"" +
                AppUtils.getControllerID() + "\",\"name\":\"" + channelName + "\",\"state\":" + state + ",\"time\":" + time + "}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * xmpp搜索视频的方法
     *
     * @param type       type 只有 0 -> 喂食 1 -> 开灯
     * @param channelID  通道id
     * @param keyword    关键词
     * @param offset     查询起始下标
     * @param count      数量
     * @param parmKey    请求唯一标识
     * @param resultKey 响应唯一标识
     */
    public void NMSearchVideoInfoByKeyword(int type, int channelID, String keyword, int offset, int count, int parmKey,
                                           int resultKey) {
        String cmd = "cmd.keyword.search.video.{" + "\"type\":" + type + ",\"channelID\":" +
                channelID + ",\"keyword\":\"" + keyword + "\",\"offset\":" + offset +
                ",\"count\":" + count + ",\"parmKey\":" + parmKey + ",\"resKey\":" +
                resultKey + "}";
        Logger.i("cmd:" + cmd);
        try {
            if (initChat() == null) return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }

    }

    /**
     * 删除消息
     *
     * @param id 消息ID
     */
    public void DeleteMessage(int id) {
        String cmd = "cmd.delete.msg.{" + "\"id\":" + id + "}";

        Logger.i("cmd:" + cmd);
        try {
            if (initChat() == null) return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }


    /**
     * 阅读消息
     *
     * @param id 消息ID
     */
    public void ReadMsg(int id) {
        String cmd = "cmd.read.msg.{" + "\"id\":" + id + "}";
        Logger.i("cmd:" + cmd);
        try {
            if (initChat() == null) return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }


    /**
     * 用户修改账户信息
     *
     * @param userInfoModel
     */
    public void SetUserInfo(UserInfoBean userInfoModel) {
        String cmd = "cmd.update.user.info.{\"nickname\":\"" + userInfoModel.getNickname() + "\"," +
                "\"sex\":" + userInfoModel.getSex() + ",\"country\":\"" + userInfoModel.getCountry()
                + "\",\"province\":\"" + userInfoModel.getProvince() + "\",\"city\":\"" +
                userInfoModel.getCity() + "\",\"location\":\"" + userInfoModel.getLocation() +
                "\",\"signature\":\"" + userInfoModel.getSignature() + "\",\"phone\":\"" +
                userInfoModel.getPhone() + "\",\"photo\":\"" + userInfoModel.getPhoto() + "\"" + "}";

        Logger.i("cmd:" + cmd);
        try {
            if (initChat() == null) return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }


    /**
     * 上传控制器日志
     *
     * @param mode         上传模式
     * @param autoInterval 自动上传间隔
     * @param autoHour     自动上传的小时
     * @param autoMin      自动上传的分钟
     */
    public void UpLoadMonitorLog(int mode, int autoInterval, int autoHour, int autoMin) {
        String cmd = "cmd.upload.controller.log.{\"controllerID\":\"" + AppUtils.getControllerID()
                + "\"," + "\"mode\":" + mode + ",\"autoInterval\":" + autoInterval + ",\"autoHour\":" + autoHour + ",\"autoMin\":" + autoMin + "}";
        Logger.i("cmd:" + cmd);
        try {
            if (initChat() == null) return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

}
