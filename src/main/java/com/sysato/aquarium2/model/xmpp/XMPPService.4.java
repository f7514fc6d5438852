package com.sysato.aquarium2.model.xmpp;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.roster.RosterListener;

import java.util.Locale;

// Builds command strings for aquarium devices (switches, pumps, lights, sensors, and similar units)
// and sends them over the shared XMPP chat. Numbers are formatted with Locale.ROOT so the
// commands always carry plain ASCII digits.
public class XMPPService implements RosterListener{
    /**
     * Shared by all instances. It must be assigned before any command method runs, because
     * initChat reads it for both the chat manager and the service name.
     */
    public static AbstractXMPPConnection mXMPPTCPConnection;
    /**
     * Holds only the chat from the most recent send.
     */
    Chat mChat;
    /*************************************************SWITCH CONTROL************************************************************/

    //Set channel cycle days
    public void SetSwitchChannelCycleDays(String unit, int day) {
        // A command is the dotted verb and path followed directly by the JSON body. String
        // arguments go between quotes with no escaping, so a double quote or backslash in a name
        // breaks the JSON; this holds for every quoted %s in this class.
        String cmd = String.format(Locale.ROOT, "cmd.set." + "mutil-switch.channel.cycle.days.{\"controllerID\":\"%s\",\"channels\":[{\"name\":\"%s\",\"cycleDays\":%d}]}",
                AppUtils.getControllerID(), unit, day);
        Logger.i("cmd==" + cmd);
        try {
            // If the send throws, or initChat returned null, the exception is only printed and the
            // method returns normally; callers get no sign of failure.
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMutiSwitichNickName(String devname, String nickname) {
        // devname picks the multi-switch by its name field, and nickname is the new label.
        String cmd = String.format(Locale.ROOT, "cmd.set." + "mutil-switch.nickname.{\"controllerID\":\"%s\",\"mutilPowerSwitch\":{\"name\":\"%s\",\"nickname\":\"%s\"}}",
                AppUtils.getControllerID(), devname, nickname);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*************************************************TITRATION PUMP CONTRL************************************************************/


    public Chat initChat() {
        // Every command passes through here. When the network is down it shows a toast and returns
        // null, so the caller's sendMessage throws a NullPointerException that its catch block
        // swallows, and the command is dropped without a retry.
        if(SystemUtil.isNetworkConnected()) {
            ChatManager chatManager = ChatManager.getInstanceFor(mXMPPTCPConnection);
            // A new Chat to the server's "svr" account is created on every call and replaces
            // mChat, so no chat state carries over from one command to the next.
            mChat = chatManager.createChat("svr@" + mXMPPTCPConnection.getServiceName());
            return mChat;
        }else {
            ToastUtil.show(MyApplication.getInstance().getString(R.string.network_is_not_available));
            return null;
        }

    }

    public void AddTitrationPump(String pump, String mac, int pumpmodeltype, int channelcont, int pumpmode) {
        // Arguments map by position: mac fills the nickname field, pumpmodeltype fills switchState
        // and pumpmode fills initMode.
        String cmd = String.format(Locale.ROOT, "cmd.add."+"titration-pump.self.{\"controllerID\":\"%s\",\"lang\":\"%s\",\"titrationPump\":{\"name\":\"%s\",\"nickname\":\"%s\",\"switchState\":%d,\"channelCount\":%d,\"initMode\":%d}}"
                ,AppUtils.getControllerID(),AppUtils.getCurrentLanguage(),pump,mac,pumpmodeltype,channelcont,pumpmode);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void AddTitrationPumpChannel(String pumpchannel, String pumpName, String pumpNick, int switchMode) {
        // switchMode is sent as initMode, and pumpName links the channel to its pump by the
        // titrationPumpName key.
        String cmd = String.format(Locale.ROOT, "cmd.add."+"titration-pump.channel.self.{\"controllerID\":\"%s\",\"lang\":\"%s\",\"channel\":{\"name\":\"%s\",\"titrationPumpName\":\"%s\",\"nickname\":\"%s\",\"initMode\":%d}}",
                AppUtils.getControllerID(),AppUtils.getCurrentLanguage(),pumpchannel,pumpName,pumpNick,switchMode);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*************************************************WAVE MAKER CONTROL************************************************************/


    public void AddWavePumpUnit(String pump, String mac, int pumpmodeltype, int channelcont, int pumpmode) {
        // The format is split over several literals, so the pieces must keep their quotes and
        // braces in step with the argument list.
        String cmd = String.format(Locale.ROOT, "cmd.add."+"wave-pumpunit.self.{\"controllerID\":" +
                "\"%s\",\"lang\":\"%s\",\"wavePumpUnit\":{\"name\":\"%s\",\"nickname\":\"%s\",\"switchState\":%d," +
                "\"channelCount\":%d,\"initMode\":%d}}"
                ,AppUtils.getControllerID(),AppUtils.getCurrentLanguage(),pump,mac,pumpmodeltype,channelcont,pumpmode);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void AddWavePump(String wavepump, String wavePumpUnitName, String pumpNick, int switchMode) {
        // Unlike the other add commands here, this one carries no lang field.
        String cmd = String.format(Locale.ROOT, "cmd.add."+"wave-pump.self.{\"controllerID\":\"%s\",\"wavePump\":{\"name\":\"%s\",\"wavePumpUnitName\":\"%s\",\"nickname\":\"%s\",\"initMode\":%d}}",
                AppUtils.getControllerID(),wavepump,wavePumpUnitName,pumpNick,switchMode);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*************************************************RAIN FOREST SWITCH CONTROL************************************************************/
    public void AddRainForestMutiSwtich(String sensor, String sensorname, int modelType, int switchcount, String nick, int def) {
        // Arguments map by position: sensorname becomes nickname, modelType becomes switchState,
        // nick becomes channelDetail and def becomes initMode.
        String cmd = String.format(Locale.ROOT, "cmd.add." + "mutil-switch.self.{\"controllerID\":\"%s\",\"lang\":\"%s\",\"mutilPowerSwitch\":{\"name\":\"%s\",\"nickname\":\"%s\",\"switchState\":%d,\"channelCount\":%d,\"channelDetail\":\"%s\",\"initMode\":%d}}",
                AppUtils.getControllerID(), AppUtils.getCurrentLanguage(), sensor, sensorname, modelType, switchcount, nick, def);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*************************************************LIGHT CONTROL************************************************************/

    public void AddLightModular(String lightModu, String mac, int modulType, int chancount, int initmode) {
        String cmd = String.format(Locale.ROOT, "cmd.add." + "light.self.{\"controllerID\":\"%s\",\"lang\":\"%s\",\"light\":{\"name\":\"%s\",\"nickname\":\"%s\",\"switchState\":%d,\"channelCount\":%d,\"initMode\":%d}}",
                AppUtils.getControllerID(), AppUtils.getCurrentLanguage(), lightModu, mac, modulType, chancount, initmode);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void AddMaxSpect(String lightModu, String mac, int modulType, int chancount, int initmode, String gatewayMac) {
        // This is the same command as AddLightModular, with gatewayMac appended to the light
        // object.
        String cmd = String.format(Locale.ROOT, "cmd.add." + "light.self.{\"controllerID\":\"%s\",\"lang\":\"%s\",\"light\":{\"name\":\"%s\",\"nickname\":\"%s\",\"switchState\":%d," +
                        "\"channelCount\":%d,\"initMode\":%d,\"gatewayMac\":\"%s\"}}",
                AppUtils.getControllerID(), AppUtils.getCurrentLanguage(), lightModu, mac, modulType, chancount, initmode, gatewayMac);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void AddLightModularChannel(String lightMo, String bindlight, String lightNick, int switchState) {
        // The switchState argument is sent as initMode.
        String cmd = String.format(Locale.ROOT, "cmd.add." + "light.channel.{\"controllerID\":\"%s\",\"lang\":\"%s\",\"channel\":{\"name\":\"%s\",\"lightName\":\"%s\",\"nickname\":\"%s\",\"initMode\":%d}}",
                AppUtils.getControllerID(), AppUtils.getCurrentLanguage(), lightMo, bindlight, lightNick, switchState);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /*************************************************RAIN FOREST SENSOR CONTROL************************************************************/
    public void AddRainForestSensorUnit(String sensorUnite, String nick,
                                        int sieModel, int sensorcount, int pumpcont,
                                        String tankdetail, int switchState) {
        // Nine placeholders take nine values in order: sieModel becomes switchState, sensorcount
        // becomes type, pumpcont becomes channelCount, tankdetail becomes channelDetail and
        // switchState becomes initMode.
        String cmd = String.format(Locale.ROOT, "cmd.add." + "sensorunit.self.{\"controllerID\":\"%s\",\"lang\":\"%s\",\"sensorUnit\":{" +
                        "\"name\":\"%s\",\"nickname\":\"%s\",\"switchState\":%d,\"type\":%d,\"channelCount\":%d,\"channelDetail\":\"%s\",\"initMode\":%d}}",
                AppUtils.getControllerID(), AppUtils.getCurrentLanguage(), sensorUnite, nick, sieModel, sensorcount, pumpcont, tankdetail, switchState);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void QuerySensorHistoryAlertInfo(String controllerID, int alertlevel, int alertype, int moduleType,
                                            int sensortype, int offset, int pagesize, int flag, int flag2) {
        // The controller ID comes from the caller rather than AppUtils. offset and pagesize are
        // sent as "offset" and "count", so offset 20 with pagesize 10 sends
        // "offset":20,"count":10. flag and flag2 become parmKey and resKey.
        String cmd = String.format(Locale.ROOT, "cmd.search.history-alarm.count.{\"controllerID\":\"%s\",\"alarmLevel\":%d,\"alarmType\":%d,\"unitType\":%d,\"chanType\":%d,\"offset\":%d,\"count\":%d,\"parmKey\":%d,\"resKey\":%d}"
                , controllerID, alertlevel, alertype, moduleType, sensortype, offset, pagesize,flag,flag2);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //Query by time
    public void QuerySensorHistoryAlertInfo(String controllerID, int alertlevel, int alertype, int moduleType,
                                            int sensortype, int offset, int pagesize, int flag, int flag2, String begin, String end) {
        // This is the same query as the overload above, plus begin and end, which are sent as
        // quoted strings in whatever form the caller passes.
        String cmd = String.format(Locale.ROOT, "cmd.search.history-alarm.count.{\"controllerID\":\"%s\",\"alarmLevel\":%d,\"alarmType\":%d,\"unitType\":%d,\"chanType\":%d,\"offset\":%d,\"count\":%d,\"parmKey\":%d,\"resKey\":%d,\"begin\":\"%s\",\"end\":\"%s\"}"
                , controllerID, alertlevel, alertype, moduleType, sensortype, offset, pagesize, flag, flag2, begin, end);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SetSensorState(String unitName, int switchState) {
        // This sends a one-element sensors array; switching several sensors takes one call each.
        String cmd = String.format(Locale.ROOT, "cmd.set." + "sensor.switch.state.{\"controllerID\":\"%s\",\"sensors\":[{\"name\":\"%s\",\"switchState\":%d}]}",
                AppUtils.getControllerID(), unitName, switchState);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**************************************RAIN FOREST CONTROL ************************************************************/
    public void SetRainforestUnitNick(String unitName, String nick) {
        String cmd = String.format(Locale.ROOT, "cmd.set." + "vivarium.nickname.{\"controllerID\":\"%s\",\"unit\":{\"name\":\"%s\",\"nickname\":\"%s\"}}",
                AppUtils.getControllerID(), unitName, nick);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void SearchRainforestUnitVersion(String devString) {
        String cmd = String.format(Locale.ROOT, "cmd.search." + "vivarium.version.{\"controllerID\":\"%s\",\"name\":\"%s\"}",
                AppUtils.getControllerID(), devString);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void UpdateRainforestUnitVersion(String unitName, String hVer, String sVer) {
        // hVer and sVer are sent under "hwVer" and "sVer".
        String cmd = String.format(Locale.ROOT, "cmd.update." + "vivarium.version.{\"controllerID\":\"%s\",\"name\":\"%s\",\"hwVer\":\"%s\",\"sVer\":\"%s\"}",
                AppUtils.getControllerID(), unitName, hVer, sVer);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void DeleteRainforestUnit(String unitName) {
        String cmd = String.format(Locale.ROOT, "cmd.del." + "vivarium.self.{\"controllerID\":\"%s\",\"name\":\"%s\"}",
                AppUtils.getControllerID(), unitName);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**************************************Change Water************************************************************/


    public void AddChangeWater(String addDevice, String nickStr, int sieModel, int sensorcount) {
        // sieModel fills switchState and sensorcount fills initMode.
        String cmd = String.format(Locale.ROOT, "cmd.add." + "awc.self.{\"controllerID\":\"%s\",\"lang\":\"%s\",\"unit\":{\"name\":\"%s\",\"nickname\":\"%s\",\"switchState\":%d,\"initMode\":%d}}",
                AppUtils.getControllerID(), AppUtils.getCurrentLanguage(), addDevice, nickStr, sieModel, sensorcount);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void DelChangeWater(String unitName) {
        String cmd = String.format(Locale.ROOT, "cmd.del." + "awc.self.{\"controllerID\":\"%s\",\"name\":\"%s\"}",
                AppUtils.getControllerID(), unitName);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SearchChangeWater(String unitName, int paramkey, int reskey) {
        String cmd = String.format(Locale.ROOT, "cmd.search." + "awc.self.{\"controllerID\":\"%s\",\"name\":\"%s\",\"parmKey\":%d,\"resKey\":%d}",
                AppUtils.getControllerID(), unitName, paramkey, reskey);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SetChangeWaterNick(String unitName, String nick) {
        String cmd = String.format(Locale.ROOT, "cmd.set." + "awc.nickname.{\"controllerID\":\"%s\",\"unit\":{\"name\":\"%s\",\"nickname\":\"%s\"}}",
                AppUtils.getControllerID(), unitName, nick);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SetChangeWaterParam(int reskey, String param) {
        // param is inserted raw between braces, so it must be comma-separated JSON members without
        // the outer braces; for example "\"a\":1,\"b\":2" yields "unit":{"a":1,"b":2}.
        String cmd = String.format(Locale.ROOT, "cmd.set." + "awc.workparms.{\"controllerID\":\"%s\",\"resKey\":%d,\"unit\":{%s}}",
                AppUtils.getControllerID(), reskey, param);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void AddChangeWaterPlan(String unitName, int dellist, String infolist) {
        // infolist goes between the square brackets unchanged, so it must be zero or more JSON
        // objects joined by commas; an empty string sends "plans":[]. dellist is sent as the
        // number isClear.
        String cmd = String.format(Locale.ROOT, "cmd.add." + "awc.plan.{\"controllerID\":\"%s\",\"unitName\":\"%s\",\"isClear\":%d,\"plans\":[%s]}",
                AppUtils.getControllerID(), unitName, dellist, infolist);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SearchChangeWaterPlan(String unitName) {
        String cmd = String.format(Locale.ROOT, "cmd.search." + "awc.plan.{\"controllerID\":\"%s\",\"unitName\":\"%s\"}",
                AppUtils.getControllerID(), unitName);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SetChangeWaterPlan(String unitName, String planlist) {
        // planlist is placed inside the brackets verbatim, under the same rule as when adding
        // plans.
        String cmd = String.format(Locale.ROOT, "cmd.set." + "awc.plan.{\"controllerID\":\"%s\",\"unitName\":\"%s\",\"plans\":[%s]}",
                AppUtils.getControllerID(), unitName, planlist);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void DelChangeWaterPlan(String unitName, String planlist) {
        // The same bracket rule applies: planlist holds the plans to delete as comma-joined JSON
        // objects.
        String cmd = String.format(Locale.ROOT, "cmd.del." + "awc.plan.{\"controllerID\":\"%s\",\"unitName\":\"%s\",\"plans\":[%s]}",
                AppUtils.getControllerID(), unitName, planlist);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ReadChangeWaterParam(String unitName, int paramkey) {
        String cmd = String.format(Locale.ROOT, "cmd.search." + "awc.liveparms.{\"controllerID\":\"%s\",\"name\":\"%s\",\"parmKey\":%d}",
                AppUtils.getControllerID(), unitName, paramkey);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ManualChangeWaterPump(String unitName, String sChannelBit) {
        // sChannelBit is written inside "pumps":[...] as is, so it must already be the body of a
        // JSON list.
        String cmd = String.format(Locale.ROOT, "cmd.set." + "awc.pump.manual.{\"controllerID\":\"%s\",\"name\":\"%s\",\"pumps\":[%s]}",
                AppUtils.getControllerID(), unitName, sChannelBit);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SearchChangeWaterVer(String unitName) {
        String cmd = String.format(Locale.ROOT, "cmd.search." + "awc.version.{\"controllerID\":\"%s\",\"name\":\"%s\"}",
                AppUtils.getControllerID(), unitName);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void UpdateChangeWaterVer(String unitName, String hVer, String sVer) {
        // This uses the same field names as the vivarium version update: hwVer and sVer.
        String cmd = String.format(Locale.ROOT, "cmd.update." + "awc.version.{\"controllerID\":\"%s\",\"name\":\"%s\",\"hwVer\":\"%s\",\"sVer\":\"%s\"}",
                AppUtils.getControllerID(), unitName, hVer, sVer);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /******************************************************************MAX SPECT**********************************************************/
    public void SearchMaxElampRuninfo(String unitName, int paramkey, int reskey) {
        String cmd = String.format(Locale.ROOT, "cmd.search." + "maxspect.elamp.runinfo.{\"controllerID\":\"%s\",\"name\":\"%s\",\"parmKey\":%d,\"resKey\":%d}",
                AppUtils.getControllerID(), unitName, paramkey, reskey);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SetMaxElampRunmode(String unitName, int module) {
        // module is sent as the runmode value.
        String cmd = String.format(Locale.ROOT, "cmd.set." + "maxspect.elamp.runmode.{\"controllerID\":\"%s\",\"elamp\":{\"name\":\"%s\",\"runmode\":%d}}",
                AppUtils.getControllerID(), unitName, module);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SearchMaxTeInfo(String unitName, int paramkey, int reskey) {
        // paramkey and reskey are passed through as plain numbers under parmKey and resKey.
        String cmd = String.format(Locale.ROOT, "cmd.search." + "maxspect.te.info.{\"controllerID\":\"%s\",\"name\":\"%s\",\"parmKey\":%d,\"resKey\":%d}",
                AppUtils.getControllerID(), unitName, paramkey, reskey);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This carries only the controller ID and the two keys, with no unit name.
     */
    public void SearchMMC(int paramkey, int reskey) {
        String cmd = String.format(Locale.ROOT, "cmd.search." + "maxspect.mmc.{\"controllerID\":\"%s\",\"parmKey\":%d,\"resKey\":%d}",
                AppUtils.getControllerID(), paramkey, reskey);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SetMMCNickname(String unitName, String nick) {
        // unitName is sent under the "mac" key, not "name".
        String cmd = String.format(Locale.ROOT, "cmd.set." + "maxspect.mmc.nickname.{\"controllerID\":\"%s\",\"mmc\":{\"mac\":\"%s\",\"nickname\":\"%s\"}}",
                AppUtils.getControllerID(), unitName, nick);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /*************************************************LIGHT CONTROL************************************************************/

    //Lighting
    public void setLightModarNickName(String modal, String nick) {
        String cmd = String.format(Locale.ROOT, "cmd.set." + "light.nickname.{\"controllerID\":\"%s\",\"light\":{\"name\":\"%s\",\"nickname\":\"%s\"}}",
                AppUtils.getControllerID(), modal, nick);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SetMaxElampAutoDemo(String unitName, int allhour, int allmin, int allsec, int runhour, int runmin, int runsec) {
        // Durations are split into hour, minute and second fields. A total of 1 h 30 min with a
        // current 0 h 10 min sends totalHr 1, totalMin 30, totalSec 0, currentHr 0, currentMin 10,
        // currentSec 0.
        String cmd = String.format(Locale.ROOT, "cmd.set." + "maxspect.elamp.autodemo.{\"controllerID\":\"%s\",\"elamp\":{\"name\":\"%s\"," +
                        "\"totalHr\":%d,\"totalMin\":%d,\"totalSec\":%d,\"currentHr\":%d,\"currentMin\":%d,\"currentSec\":%d}}",
                AppUtils.getControllerID(), unitName, allhour, allmin, allsec, runhour, runmin, runsec);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void ExitElampAutoDemo(String unitName) {
        // This is the only command here that uses the "exit" verb.
        String cmd = String.format(Locale.ROOT, "cmd.exit.maxspect.elamp.autodemo.{\"controllerID\":\"%s\",\"name\":\"%s\"}",
                AppUtils.getControllerID(), unitName);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void SetMaxElampMainmanual(String unitName, String mainlight) {
        // mainlight is sent as a quoted string under "mainlamp", so any structure it holds travels
        // as text.
        String cmd = String.format(Locale.ROOT, "cmd.set." + "maxspect.elamp.mainmanual.{\"controllerID\":\"%s\",\"elamp\":{\"name\":\"%s\",\"mainlamp\":\"%s\"}}",
                AppUtils.getControllerID(), unitName, mainlight);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SetMaxElampAtmanual(String unitName, int mode, String argstr) {
        // mode goes out as the numeric atmode, and argstr as the quoted atrgb string.
        String cmd = String.format(Locale.ROOT, "cmd.set." + "maxspect.elamp.atmanual.{\"controllerID\":\"%s\",\"elamp\":{\"name\":\"%s\",\"atmode\":%d,\"atrgb\":\"%s\"}}",
                AppUtils.getControllerID(), unitName, mode, argstr);
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
