package com.sysato.aquarium2.model.xmpp;

import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.MonitorInfoBean;
import com.sysato.aquarium2.model.event.LoginEvent;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.orhanobut.logger.Logger;
import java.util.Collection;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.roster.RosterListener;

/**
 * Builds controller commands as plain strings of the form "cmd.<verb>.<target>...{json}" and sends
 * them through initChat(); it also handles roster additions. The static fields are shared by every
 * instance, and roster and mXMPPTCPConnection must be assigned before entriesAdded runs.
 */
public class XMPPService implements RosterListener {
    public static Roster roster;
    public static String USER_ID = "";

    public static AbstractXMPPConnection mXMPPTCPConnection;

	/**
	 * Values are concatenated as-is with no escaping, here and in every command below. Quoted
	 * fields must not contain a double quote or a backslash, or the JSON breaks.
	 */
	public void searchTitrationVer(String deviceName) {
        String str = "cmd.search.titration-pump.version.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"name\":\"" + deviceName + "\"}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void DeleteTitrationPump(String titrationPumpName) {
        String str = "cmd.del.titration-pump.self.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"name\":\"" + titrationPumpName + "\"}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * parms is inserted bare as the customParams value, so it must already be a complete JSON
     * value.
     */
    public void SetChannelCustom_Params(String outletID, String parms) {
        String str = "cmd.set.titration-pump.channel-custom-params.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"channels\":[{\"name\":\"" + outletID
                + "\",\"customParams\":" + parms+ "}]}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTrtaionPumpChannelNickName(String outletID, String nickName) {
        String str = "cmd.set.titration-pump.channel-nickname.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"channels\":[{\"name\":\"" + outletID
                + "\",\"nickname\":\"" + nickName+ "\"}]}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The argument goes between [ and ], so it must be a comma-separated list of JSON elements.
     * The same applies to every parameter placed inside a "channels", "chans" or "plans" array
     * below.
     */
    public void searchTitrationChannelManualLiquid(String titrationPumpNames) {
        String str = "cmd.search.titration-pump.channel.manual.dose.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"channels\":[" + titrationPumpNames + "]}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * state and delay_time are sent as bare numbers. delay_time goes in the "time" field.
     */
    public void titrationChannelManualStirring(String channelID, int state, long delay_time) {

        String str = "cmd.set.titration-pump.channel.manual.mix.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"name\":\"" + channelID + "\",\"state\":" + state + ",\"time\":" + delay_time + "}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void searchChannelManualStirring(String outletIDArray) {
        String str = "cmd.search.titration-pump.channel.manual.mix.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"channels\":[" + outletIDArray + "]}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setChannelPWM(String channelIDs){
        String str = "cmd.set.titration-pump.channel.pwm.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"channels\":[" + channelIDs + "]}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setChanneltitrationDirection(String channelDir){

        String str = "cmd.set.titration-pump.channel.dir.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"channels\":[" + channelDir + "]}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setChannelSuckbackSiwtch(String suckbackSwitch) {
        String str = "cmd.set.titration-pump.channel.bfswitch.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"channels\":[" + suckbackSwitch + "]}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSuckbackTime(String suckbackTime) {
        String str = "cmd.set.titration-pump.channel.bftime.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"channels\":[" + suckbackTime + "]}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAutoStirringSwitch(String autoStirringSwitch) {
        String str = "cmd.set.titration-pump.channel.mixswitch.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"channels\":[" + autoStirringSwitch + "]}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setInadvanceStirring(String inadvanceStirring) {
        String str = "cmd.set.titration-pump.channel.mixperiod.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"channels\":[" + inadvanceStirring + "]}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * parmKey is sent as a bare number next to the channel list.
     */
    public void searchChannelSwitchParam(int parmKey, String outletIDArray){
        String str = "cmd.search.titration-pump.channel.switch.parms.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"parmKey\":" + parmKey + ",\"channels\":[" + outletIDArray + "]}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void entriesAdded(Collection<String> addresses) {
        Logger.i("entriesAdded ");

        // The stored "dcontroller" id is cleared only when no monitors are known yet. After that,
        // an entry whose no is 1 or -1 sets it again. If several entries qualify, the last one in
        // roster order wins.
        if (MyApplication.getMonitorInfoBeanList().size() == 0) {
            SharedPreferencesUtil.setUserId(MyApplication.getInstance(), "dcontroller", "");
        }
        try {
            // Any exception in this block is logged, and the rest of the entries and the scene
            // selection below are skipped. This includes an entry name shorter than two
            // characters, and a scene= or no= value that is not an integer. The presence, token
            // upload and refresh event still follow.
            for (int i = 0; i < roster.getEntries().toArray().length; i++) {
                RosterEntry rosterEntry = (RosterEntry) roster.getEntries().toArray()[i];

                // Only entries whose names start with "dc" or "d0" are treated as monitors. All
                // other entries are ignored.
                if (rosterEntry.getName().substring(0, 2).equals("dc") || rosterEntry.getName().substring(0, 2).equals("d0")) {
                    MonitorInfoBean monitorInfoBean = new MonitorInfoBean();
                    monitorInfoBean.setMoitorId(rosterEntry.getName());
                    Logger.i("getGroupss：" + rosterEntry.getName());
                    String name = "";
                    String version = "";
                    String role = "";
                    int scene = 0;
                    int no = 0;
                    // Each group name carries one key=value pair. In the else-if chain the first
                    // matching key takes the group. For example, "nick=Tank" splits to ["",
                    // "Tank"], so name becomes "Tank". A bare "nick=" splits to no more than one
                    // element, so the default is kept.
                    for (int j = 0; j < rosterEntry.getGroups().size(); j++) {
                        String groups = rosterEntry.getGroups().get(j).getName();
                        Logger.i("getGroups：" + groups);
                        if (groups.contains("nick=") && groups.split("nick=").length > 1) {
                            name = groups.split("nick=")[1];
                        } else if (groups.contains("scene=") && groups.split("scene=").length > 1) {
                            scene = Integer.parseInt(groups.split("scene=")[1]);
                        } else if (groups.contains("no=") && groups.split("no=").length > 1) {
                            no = Integer.parseInt(groups.split("no=")[1]);
                            // The preference is written here even when this monitor id is already
                            // in the list and its bean is not added below.
                            if (no == 1 || no == -1) {
                                SharedPreferencesUtil.setUserId(MyApplication.getInstance(), "dcontroller", rosterEntry.getName());
                            }
                        } else if (groups.split("role=").length > 1) {
                            role = groups.split("role=")[1];
                        } else if (groups.split("ver=").length > 1) {
                            version = groups.split("ver=")[1];
                        }
                    }
                    monitorInfoBean.setName(name);
                    monitorInfoBean.setScene(scene);
                    monitorInfoBean.setNo(no);
                    monitorInfoBean.setRole(role);
                    monitorInfoBean.setVersion(version);
                    // Deduplication is by monitor id only. A known id keeps its old bean, so
                    // changed group values for it are not picked up.
                    boolean isExist = false;
                    for (int s = 0; s < MyApplication.getMonitorInfoBeanList().size(); s++) {
                        if (monitorInfoBean.getMoitorId().equals(MyApplication.getMonitorInfoBeanList().get(s).getMoitorId())) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        MyApplication.addMonitorInfoBeanList(monitorInfoBean);
                    }
                }
            }

            // select the first monitor whose number is 1 or -1 as the current scene
            boolean isFind = false;
            // Only the first monitor in list order with no 1 or -1 is selected. If none qualifies,
            // sceneIndex keeps its previous value.
            for (int k = 0; k < MyApplication.getMonitorInfoBeanList().size(); k++) {
                if (!isFind) {
                    if (MyApplication.getMonitorInfoBeanList().get(k).getNo() == 1
                            || MyApplication.getMonitorInfoBeanList().get(k).getNo() == -1) {
                        isFind = true;
                        MyApplication.sceneIndex = k;
                    }
                }
            }
        } catch (Exception e) {
            Logger.i("yichang:" + e.getMessage());
        }
        // USER_ID is rebuilt from this call's addresses only. It ends up as the local part of the
        // last "dc"/"d0" address, for example "dc42@host" gives "dc42". It stays "" if no such
        // address is present.
        USER_ID = "";
        for (String str : addresses) {
            Logger.i("entriesAdded " + str);
            if(str.substring(0, 2).equals("dc") || str.substring(0, 2).equals("d0")){
                USER_ID = str.split("@")[0];
            }
            // Addresses starting with "svr@" are only logged with their current presence type.
            // They do not change any state.
            if (str.substring(0, 4).equals("svr@")) {
                Logger.i("str-presences.TYPE3:" + str + "," + roster.getPresence("" + str).getType());
            }
        }
        // Announces this client as available once the roster has been processed. A lost connection
        // is only printed, and the token upload and refresh event still run.
        Presence initPresence = new Presence(Presence.Type.available);
        try {
            mXMPPTCPConnection.sendStanza(initPresence);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
        Logger.i("hhahaha:--" + MyApplication.getMonitorInfoBeanList().size());
        UploadToken(2, SharedPreferencesUtil.getClientId(MyApplication.getInstance(), "cid"));
        // Blocks the roster callback thread for 300 ms before subscribers are told to refresh. An
        // interrupt is printed and not re-raised, and the event is still posted.
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        RxBus.getDefault().post(new LoginEvent("login_result", "monitor_refresh"));

    }

    /**
     * Unlike most senders here, this method catches only NotConnectedException. Other exceptions
     * from initChat() or sendMessage propagate to the caller, which includes entriesAdded.
     */
    public void UploadToken(int nMobileType,String szToken){
        String str = "cmd.auth.report.token.{\"mobileType\":"+nMobileType+",\"token\":\""+szToken+"\"}";
        Logger.i("cmd==" + str);
        try {
            initChat().sendMessage(str);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

	/**
	 * Sends a command with no JSON payload. As in UploadToken, only NotConnectedException is
	 * caught.
	 */
	public void PushTest() {
        String str = "cmd.test.push.";
        Logger.i("cmd==" + str);
        try {
            initChat().sendMessage(str);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * This command carries no controllerID. The device is identified by sn and model alone.
     */
    public void verifyDevice(String controllerCode,String wifi_name) {
        String cmd = "cmd.verify.device.{\"sn\":\"" + controllerCode + "\",\"model\":\"" + wifi_name + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This overload reports deviceType in "addr485" and has no channelDetail. The other overload
     * is chosen when the fifth argument is a String.
     */
    public void AddPowerMonitor(String unitName, String unitNickName, int isSwitchOn, int chanCount, int initMode, int deviceType) {
        String cmd = "cmd.add.power-monitor.self.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"lang\":\"" + AppUtils.getCurrentLanguage() + "\",\"powerMonitor\":{\"name\":\"" + unitName + "\",\"nickname\":\"" + unitNickName + "\",\"switchState\":" + isSwitchOn + ",\"channelCount\":" + chanCount + ",\"initMode\":" + initMode + ",\"addr485\":" + deviceType + "}}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This overload sends modeName as the "channelDetail" string and omits addr485.
     */
    public void AddPowerMonitor(String unitName, String unitNickName, int isSwitchOn, int chanCount, String modeName, int initMode) {
        String cmd = "cmd.add.power-monitor.self.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"lang\":\"" + AppUtils.getCurrentLanguage() + "\",\"powerMonitor\":{\"name\":\"" + unitName + "\",\"nickname\":\"" + unitNickName + "\",\"switchState\":" + isSwitchOn + ",\"channelCount\":" + chanCount + ",\"channelDetail\":\"" + modeName + "\",\"initMode\":" + initMode + "}}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * nickName is sent as "chanName". unitParm and chanRess are sent as the bare numbers parmKey
     * and resKey.
     */
    public void SearchPowerMonitorChannel(String unitName, String nickName, int unitParm, int chanRess) {
        String cmd = "cmd.search.power-monitor.channel.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"unitName\":\"" + unitName + "\",\"chanName\":\"" + nickName + "\",\"parmKey\":" + unitParm + ",\"resKey\":" + chanRess + "}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SearchPowerMonitorChannelLive(String chanIDs) {
        String cmd = "cmd.search.power-monitor.channel.live.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"chans\":[" + chanIDs + "]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ClearPowerMonitorChannel(String chanID) {
        String cmd = "cmd.clear.power-monitor.channel.sum.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"chans\":[" + chanID + "]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * chanID is sent in the "unitName" field, not as a channel name.
     */
    public void mutilSwitchChannel(String chanID, String chanName,int parmKey,int resKey) {
        String cmd = "cmd.search.mutil-switch.channel.self.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"unitName\":\"" + chanID + "\",\"chanName\":\"" + chanName + "\",\"parmKey\":" + parmKey + ",\"resKey\":" + resKey + "}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void searchMutiSwitchChannelLive(String chanIDS) {
        String cmd = "cmd.search.mutil-switch.channel.live.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"channels\":[" + chanIDS + "]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void mutiSwitchManualControl(String chanID, int controlState) {
        String cmd = "cmd.set.mutil-switch.channel.manual.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"name\":\"" + chanID + "\",\"state\":" + controlState + "}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void QueryMutiSwitchVersion(String chanID) {
        String cmd = "cmd.search.mutil-switch.version.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"name\":\"" + chanID + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void UpdateMutiSwitchVersion(String chanID, String hVer, String sVer) {
        String cmd = "cmd.update.mutil-switch.version.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"name\":\"" + chanID + "\",\"hwVer\":\""+hVer+"\",\"sVer\":\""+sVer+"\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mode is inserted bare as sensorWorkModeSet, so it must already be a JSON value.
     */
    public void SetMutiSwitchChannelSensorWorkmode(String chanID,String mode) {
        String cmd = "cmd.set.mutil-switch.channel.sensor-workmode-para.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"channels\":[{\"name\":\""+chanID+"\",\"sensorWorkModeSet\":"+mode+"}]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SetMutiSwitchChannelWorkmode(String chanID, int workmode) {
        String cmd = "cmd.set.mutil-switch.channel.workmode.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"channels\":[{\"name\":\""+chanID+"\",\"workMode\":"+workmode+"}]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void mutilSwitchChannelSwitch(String chanName, int isOpen) {
        String cmd = "cmd.set.mutil-switch.channel.switch.state.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"channels\":[{\"name\":\"" + chanName + "\",\"switchState\":" + isOpen + "}]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void QuerySensorList(int nUinitType) {
        String cmd = "cmd.search.sensor.list.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"unitType\":" + nUinitType + "}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isClear is sent as a bare number ahead of the plan list.
     */
    public void AddMutiSwitchChannelPlan(String chanName,int isClear,String planListStr){
        String cmd = "cmd.add.mutil-switch.channel.plan.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"chanName\":\""+chanName+"\",\"isClear\":"+isClear+",\"plans\":["+planListStr+"]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SearchMutiSwitchChannelPlan(String chanName){
        String cmd = "cmd.search.mutil-switch.channel.plan.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"chanName\":\""+chanName+"\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ModifyMutiSwitchChannelPlan(String chanName,String planListStr){
        String cmd = "cmd.set.mutil-switch.channel.plan.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"chanName\":\""+chanName+"\",\"plans\":["+planListStr+"]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void DeleteMutiSwitchChannelPlan(String chanName,String planListStr){
        String cmd = "cmd.del.mutil-switch.channel.plan.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"chanName\":\""+chanName+"\",\"plans\":["+planListStr+"]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void DeleteMutiSwitch(String chanName){
        String cmd = "cmd.del.mutil-switch.self.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"name\":\""+chanName+"\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMutiSwitichChannelNickName(String chanName,String nickName){
        String cmd = "cmd.set.mutil-switch.channel.nickname.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"channels\":[{\"name\":\""+chanName+"\",\"nickname\":\""+nickName+"\"}]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
