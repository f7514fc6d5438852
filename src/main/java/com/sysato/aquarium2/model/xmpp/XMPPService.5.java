package com.sysato.aquarium2.model.xmpp;
import android.util.Log;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.util.AppUtils;
import com.orhanobut.logger.Logger;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.roster.RosterListener;

/**
 * Each method builds one text command of the form "cmd." + a dotted action + "." + a JSON object,
 * and sends it as a chat message body. Most payloads carry the controller ID read from
 * AppUtils.getControllerID() at the moment of the call. Methods that take controllerID as an
 * argument, or send none, are noted where they occur.
 */
public class XMPPService implements RosterListener {
    /**
     * Static, so every instance sends over the same connection. DeleteMointor reads it directly
     * instead of going through initChat().
     */
    public static AbstractXMPPConnection mXMPPTCPConnection;
    /**
     * DeleteMointor replaces this field with the chat it creates.
     */
    Chat mChat;

    /**
     * 添加电子灯程序
     */
    public void AddMaxElampAuto(String name, String plans) {
        // plans is placed between [ and ] as given, so it must be zero or more JSON objects joined
        // by commas, without outer brackets. Example: controller ID C1, name L1 and plans
        // {"a":1},{"a":2} give
        // cmd.add.maxspect.elamp.auto.{"controllerID":"C1","name":"L1","plans":[{"a":1},{"a":2}]}.
        // An empty plans gives "plans":[].
        String cmd = "cmd.add.maxspect.elamp.auto.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"name\":\"" + name + "\",\"plans\":["
                + plans + "]}";
        // The full command, including every field passed in, is written to the log before sending.
        Logger.i("cmd==" + cmd);
        try {
            // Any exception from initChat() or the send is printed and swallowed here, so the
            // caller gets no signal that the command was not delivered. Every method below handles
            // failure the same way.
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void DelMaxElampAuto(String name, String plans) {
        // Same payload shape as AddMaxElampAuto; only the verb after "cmd." differs.
        String cmd = "cmd.del.maxspect.elamp.auto.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"name\":\"" + name + "\",\"plans\":["
                + plans + "]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除一个灯
     */
    public void DeleteLightModuar(String name) {
        String cmd = "cmd.del.light.self.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"name\":\"" + name + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置电子灯程序
     */
    public void SetMaxElampAuto(String name, String plans) {
        String cmd = "cmd.set.maxspect.elamp.auto.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"name\":\"" + name + "\",\"plans\":["
                + plans + "]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加电泵设备
     *
     * @param name         电泵sn号
     * @param nickname     电泵昵称
     * @param switchState  电泵开关状态
     * @param channelCount 电泵通道数
     * @param initMode     初始模式
     */
    public void AddVCM(String name, String nickname, int switchState, int channelCount, int initMode) {
        // The numbers are appended unquoted, so they arrive as JSON numbers. For example,
        // switchState 1, channelCount 4 and initMode 0 give
        // "switchState":1,"channelCount":4,"initMode":0. The language comes from
        // AppUtils.getCurrentLanguage().
        String cmd = "cmd.add.vcm.self.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"lang\":\"" + AppUtils.getCurrentLanguage() + "\",\"unit\":{\"name\":\"" + name + "\",\"nickname\":\"" + nickname + "\",\"switchState\":" + switchState + ",\"channelCount\":" + channelCount + ",\"initMode\":"
                + initMode + "}}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除一个电泵
     */
    public void DelVCM(String name) {
        String cmd = "cmd.del.vcm.self.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"name\":\"" + name + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询电泵
     *
     * @param name    电泵名
     * @param parmKey 查询参数key
     * @param resKey  查询结果key
     */
    public void SearchVCM(String name, int parmKey, int resKey) {
        // parmKey and resKey are sent as JSON numbers, not strings.
        String cmd = "cmd.search.vcm.self.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"name\":\"" + name + "\",\"parmKey\":" + parmKey + ",\"resKey\":" + resKey + "}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SetVCMNick(String name, String nick) {
        // name and nickname are nested in a "unit" object rather than sent at the top level.
        String cmd = "cmd.set.vcm.nickname.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"unit\":{\"name\":\"" + name + "\",\"nickname\":\"" + nick + "\"}}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SetVCMFeedParm(String unitName, int feedSwitch, int feedChanSwitch, String feedPlans) {
        // This command names the unit under "unitName", not "name". feedPlans follows the same
        // comma-joined list rule as plans.
        String cmd = "cmd.set.vcm.feed.parm.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"unitName\":\"" + unitName + "\",\"feedSwitch\":" + feedSwitch + ",\"feedChanSwitch\":" + feedChanSwitch
                + ",\"feedPlans\":[" + feedPlans + "]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索支持的电泵设备
     */
    public void SearchSupportVCMDevice() {
        // No controller ID is sent. The language is the app's R.string.language resource, so it
        // follows the resource set Android picks for the current locale, not
        // AppUtils.getCurrentLanguage().
        String cmd = "cmd.search.vcm.support.device.{\"lang\":\"" + MyApplication.getInstance().getString(R.string.language) + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索电泵通道
     *
     * @param unitName     电泵sn
     * @param chanName     通道名
     * @param parmKey      搜索参数key
     * @param resKey       搜索结果key
     * @param mouth        时间
     */
    public void SearchVCMChannel(String unitName, String chanName, int parmKey, int resKey, String mouth) {
        // The mouth argument is sent under the key "time" as a quoted string.
        String cmd = "cmd.search.vcm.channel.self.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"unitName\":\"" + unitName + "\",\"chanName\":\"" + chanName + "\",\"parmKey\":" + parmKey + ",\"resKey\":" + resKey + ",\"time\":\"" + mouth + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置电泵通道昵称
     */
    public void SetVCMChannelNick(String chans) {
        // chans is placed inside [ ] as given; the other channel setters below follow the same
        // rule.
        String cmd = "cmd.set.vcm.channel.nickname.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"chans\":[" + chans + "]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置电泵通道状态
     */
    public void SetVCMChannelSwitchState(String chans) {
        String cmd = "cmd.set.vcm.channel.switch.state.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"chans\":[" + chans + "]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置电泵通道量
     */
    public void SetVCMChannelIntensity(String chans) {
        String cmd = "cmd.set.vcm.channel.intensity.range.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"chans\":[" + chans + "]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置电泵通道工作模式
     */
    public void SetVCMChannelWorkMode(String chans) {
        String cmd = "cmd.set.vcm.channel.workmode.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"chans\":[" + chans + "]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置电泵通道工作参数
     */
    public void SetVCMChannelWorkParm(String chans) {
        String cmd = "cmd.set.vcm.channel.workparm.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"chans\":[" + chans + "]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void AddVCMChannelPlan(String chanName, int isClear, String plans) {
        // isClear is an int sent as a JSON number, not a boolean.
        String cmd = "cmd.add.vcm.channel.plan.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"chanName\":\"" + chanName + "\",\"isClear\":" + isClear + ",\"plans\":[" + plans + "]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制
     *
     * @param srcChan   源通道.
     * @param dstChan   目的通道.
     * @param isReverse 是否镜像
     */
    public void CopyVCMChannelPlan(String srcChan, String dstChan, int isReverse) {
        // isReverse is sent as a JSON number; for example, 1 gives "isReverse":1.
        String cmd = "cmd.copy.vcm.channel.plan.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"srcChan\":\"" + srcChan + "\",\"dstChan\":\"" + dstChan + "\",\"isReverse\":" + isReverse + "}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SearchVCMChannelPlan(String chanName) {
        String cmd = "cmd.search.vcm.channel.plan.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"chanName\":\"" + chanName + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SetVCMChannelPlan(String chanName, String plans) {
        String cmd = "cmd.set.vcm.channel.plan.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"chanName\":\"" + chanName + "\",\"plans\":[" + plans + "]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除一个电泵灯程序
     */
    public void DelVCMChannelPlan(String chanName, String plans) {
        String cmd = "cmd.del.vcm.channel.plan.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"chanName\":\"" + chanName + "\",\"plans\":[" + plans + "]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 搜索版本号
     *
     * @param unitName 设备型号.
     */
    public void SearchVCMVer(String unitName) {
        // unitName goes out under the key "name".
        String cmd = "cmd.search.vcm.version.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"name\":\"" + unitName + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新版本号
     *
     * @param unitName   设备型号
     * @param hardWarVer 硬件版本
     * @param softWarVer 软件版本
     */
    public void upDateVCMVer(String unitName, String hardWarVer, String softWarVer) {
        // The version keys are shortened to "hwVer" and "sVer".
        String cmd = "cmd.update.vcm.version.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"name\":\"" + unitName + "\",\"hwVer\":\"" + hardWarVer + "\",\"sVer\":\"" + softWarVer + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除电灯程序
     */
    public void ClearMaxElampAuto(String name) {
        String cmd = "cmd.clear.maxspect.elamp.auto.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"name\":\"" + name + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取报警信息
     */
    public void ReadAlarm(int id) {
        // Only the alarm id is sent, with no controller ID.
        String cmd = "cmd.read.history-alarm.{\"id\":" + id + "}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ReadAllAlarm(String controllerID, int chanType, String begin, String end) {
        // Uses the controllerID argument, not AppUtils.getControllerID(). begin and end are quoted
        // strings sent as given.
        String cmd = "cmd.read.all.history-alarm.{\"controllerID\":\"" + controllerID + "\",\"chanType\":" + chanType + ",\"begin\":\"" + begin + "\",\"end\":\"" + end + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void DeleteHistoryAlarmByTime(String controllerID, int chanType, String begin, String end) {
        // Same payload as ReadAllAlarm with only the verb changed, so the controller ID, channel
        // type and time range select what is deleted.
        String cmd = "cmd.del.all.history-alarm.{\"controllerID\":\"" + controllerID + "\",\"chanType\":" + chanType + ",\"begin\":\"" + begin + "\",\"end\":\"" + end + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除历史报警
     */
    public void DeleteHistoryAlarm(int id) {
        String cmd = "cmd.del.history-alarm.{\"id\":" + id + "}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加监控设备
     */
    public void AddMointor(String value, int scene, String nick) {
        // value becomes the controllerID field; scene is sent as a number and nick as a string.
        String cmd = "cmd.auth.apply.owner.{\"controllerID\":\"" + value + "\",\"scene\":" + scene + ",\"nick\":\"" + nick + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除监控
     *
     * @param value 要删除控制器的序列号
     */
    public void DeleteMointor(String value) {
        String cmd = "cmd.auth.remove.owner.{\"controllerID\":\"" + value + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            // Unlike the other methods, this creates a new chat addressed to "svr@" plus the
            // connection's service name and stores it in mChat. It then sends a Message whose body
            // is the command.
            mChat = ChatManager.getInstanceFor(mXMPPTCPConnection).createChat("svr@" + mXMPPTCPConnection.getServiceName());

            Message message = new Message();
            message.setBody(cmd);
            mChat.sendMessage(message);
        } catch (Exception e) {
            // Failures here are logged under the tag "rock" as well as printed.
            Log.i("rock", "NotConnectedException:" + e);
            e.printStackTrace();
        }

    }

    /**
     * 上传设备的经纬度地址
     */
    public void uploadMoitorLocation(int coordtype, double longitude, double latitude) {
        // The doubles use Java's default string form. For example, longitude 113.95 and latitude
        // 22.54 give "longitude":113.95,"latitude":22.54. Very small or very large values come out
        // in exponent form such as 1.0E-4, which JSON accepts.
        String cmd = "cmd.report.controller.location.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"coordtype\":" + coordtype + ",\"longitude\":" + longitude + ",\"latitude\":" + latitude + "}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取监控的场景
     */
    public void QuerySceneInfo() {
        // This command has no JSON body; the text ends at the trailing dot.
        String cmd = "cmd.search.controller.scene.";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 搜索升级消息
     */
    public void searchHoistoryVer(int type, String name) {
        String cmd = "cmd.search.version.history.{\"type\":" + type + ",\"name\":\"" + name + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置音箱输出
     */
    public void setAudioOutputMode(int mode) {
        String cmd = "cmd.set.controller.audio.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"mode\":" + mode + "}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void MointerTimeSet(int year, int month, int day, int hour, int min, int second, int week) {
        // Each field is sent as given with no range check here; for example, month 3 and day 7
        // give "month":3,"day":7.
        String cmd = "cmd.set.system.time.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"time\":{\"year\":" + year + ",\"month\":" + month + ",\"day\":" + day + ",\"hour\":" + hour + ",\"min\":" + min + ",\"second\":" + second + ",\"week\":" + week + "}}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置设备联网
     *
     * @param SSID     WiFi名称
     * @param password WiFi密码
     */
    public void ConnectInternetByWifi(String SSID, String password) {
        // This full command, with the real password, is what gets sent. The logged copy below must
        // keep the same shape, with only routerPWD replaced.
        String cmd = "cmd.set.controller.linkrouter.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"routerName\":\"" + SSID + "\",\"routerPWD\":\"" + password + "\"}";
        // the router password is masked in the log
        String logCmd = "cmd.set.controller.linkrouter.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"routerName\":\"" + SSID + "\",\"routerPWD\":\"***\"}";
        Logger.i("cmd==" + logCmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置设备名称
     */
    public void SetMonitorNick(String controllerID, String nick) {
        // controllerID comes from the argument, so a nickname can be set on a controller other
        // than the current one.
        String cmd = "cmd.set.controller.nick.{\"controllerID\":\"" + controllerID + "\",\"nick\":\"" + nick + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求设备版本号
     */
    public void QueryMonitorVersion(String controllerID) {
        String cmd = "cmd.search.controller.version.{\"controllerID\":\"" + controllerID + "\"}";

        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备的音箱输出
     */
    public void getAudioOutputMode() {
        String cmd = "cmd.search.controller.audio.{\"controllerID\":\"" + AppUtils.getControllerID() + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新设备的版本号
     */
    public void UpdateMointorVersion(String controllerID, String hwVer, String sVer) {
        // Uses the controllerID argument rather than the current controller.
        String cmd = "cmd.update.controller.version.{\"controllerID\":\"" + controllerID + "\",\"hwVer\":\"" + hwVer + "\",\"sVer\":\"" + sVer + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置控制器通用场景
     */
    public void SetCommonScene(String commonScene) {
        // No controller ID is sent; commonScene is placed inside the "arr" array as given.
        String cmd = "cmd.set.common.controller.{\"arr\":[" + commonScene + "]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加宠物
     */
    public void addScenePet(int type, String name, int sex, String place, String birth, String ct) {
        // birth and ct are sent as quoted strings and are not reformatted here.
        String cmd = "cmd.add.scene.pet.{\"type\":" + type + ",\"name\":\"" + name + "\",\"sex\":" + sex + ",\"place\":\"" + place + "\",\"birth\":\"" + birth + "\",\"ct\":\"" + ct + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 删除宠物
     */
    public void deleteScenePet(int id) {
        String cmd = "cmd.del.scene.pet.{\"id\":" + id + "}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 查询宠物
     */
    public void searchScenePet(String userID) {
        // The lookup uses userID only; no controller ID is sent.
        String cmd = "cmd.search.scene.pet.{\"userID\":\"" + userID + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改pet
     */
    public void setScenePet(int id, int type, String name, int sex, String place, String birth) {
        String cmd = "cmd.set.scene.pet.{\"id\":" + id + ",\"type\":" + type + ",\"name\":\"" + name + "\",\"sex\":" + sex + ",\"place\":\"" + place + "\",\"birth\":\"" + birth + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 读取传感器昵称
     */
    public void getSensorNick(String sensorKeys) {
        String cmd = "cmd.search.sensor.nickname.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"sensors\":[" + sensorKeys + "]}";
        // This log line uses "cmd:" instead of "cmd==", so a log filter on "cmd==" misses it.
        Logger.i("cmd:" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加云泵设备
     *
     * @param name         云泵sn号
     * @param nickname     云泵昵称
     * @param switchState  云泵开关状态
     * @param channelCount 云泵通道数
     * @param initMode     初始模式
     */
    public void addYunPump(String name, String nickname, int switchState, int channelCount, int initMode) {
        // Same payload shape as AddVCM, under the yun-pump action.
        String cmd = "cmd.add.yun-pump.self.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"lang\":\"" + AppUtils.getCurrentLanguage() + "\",\"unit\":{\"name\":\"" + name + "\",\"nickname\":\"" + nickname + "\",\"switchState\":" + switchState + ",\"channelCount\":" + channelCount + ",\"initMode\":"
                + initMode + "}}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除一个云泵
     */
    public void delYunPump(String name) {
        String cmd = "cmd.del.yun-pump.self.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"name\":\"" + name + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置云泵昵称
     *
     * @param name     云泵名字
     * @param nickname 云泵昵称
     */
    public void setYunPumpNick(String name, String nickname) {
        String cmd = "cmd.set.yun-pump.nickname.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"unit\":{\"name\":\"" + name + "\",\"nickname\":\"" + nickname + "\"}}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索云泵通道
     *
     * @param unitName 云泵名
     * @param chanName 通道名
     * @param parmKey  搜索参数key
     * @param resKey   搜索结果key
     */
    public void searchYunPumpChannel(String unitName, String chanName, int parmKey, int resKey) {

        String cmd = "cmd.search.yun-pump.channel.self.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"unitName\":\"" + unitName + "\",\"chanName\":\"" + chanName + "\",\"parmKey\":" + parmKey + ",\"resKey\":" + resKey + "}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置云泵通道昵称
     */
    public void setYunPumpChannelNick(String cmd) {
        // The parameter named cmd holds the channel list on entry and is then overwritten with the
        // full command. The two methods below reuse their parameter the same way.
        cmd = "cmd.set.yun-pump.channel.nickname.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"chans\":[" + cmd + "]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置云泵通道的方向
     */
    public void setYunPumpChannelDir(String cmd) {
        cmd = "cmd.set.yun-pump.channel.dir.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"chans\":[" + cmd + "]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置云泵通道流速系数
     */
    public void setYunPumpChannelCoeff(String cmd) {
        cmd = "cmd.set.yun-pump.channel.coeff.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"chans\":[" + cmd + "]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
