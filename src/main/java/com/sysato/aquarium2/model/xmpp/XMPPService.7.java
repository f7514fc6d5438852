package com.sysato.aquarium2.model.xmpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.orhanobut.logger.Logger;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterListener;

public class XMPPService implements RosterListener {

    public static AbstractXMPPConnection mXMPPTCPConnection;
    public static Roster roster;




    private static class MyTrustManager implements X509TrustManager {

        private final X509TrustManager platformTrustManager = loadPlatformTrustManager();

        private static X509TrustManager loadPlatformTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager tm : factory.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            throw new IllegalStateException("No X509TrustManager available");
        }

        @Override
        public void checkClientTrusted( X509Certificate[] aX509Certificates, String aS ) throws CertificateException {
            Logger.i("checkClientTrusted:" + aS);
            platformTrustManager.checkClientTrusted(aX509Certificates, aS);
        }

        @Override
        public void checkServerTrusted( X509Certificate[] aX509Certificates, String aS ) throws CertificateException {
            Logger.i("checkServerTrusted:" +aS);
            platformTrustManager.checkServerTrusted(aX509Certificates, aS);

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            Logger.i("getAcceptedIssuers");
            return platformTrustManager.getAcceptedIssuers();
        }
    }




    public   static void  reLogin(final Activity activity,final String userName, final String password){
        Logger.i("RELOGIN发送");
        new Thread(new Runnable() {
            @Override
           public void run() {
                try {
                    initXMPPTCPConnection();
                    // drop an already authenticated connection and start a fresh one
                    if (mXMPPTCPConnection.isAuthenticated()){
                        Logger.i("isAuthenticated:" +  mXMPPTCPConnection.isAuthenticated());
                        mXMPPTCPConnection.disconnect();
                        mXMPPTCPConnection=null;
                        initXMPPTCPConnection();
                    }
                    if (!mXMPPTCPConnection.isConnected()){
                        Logger.i("!mXMPPTCPConnection.isConnected():" );
                        mXMPPTCPConnection.connect();
                    }

                } catch (Exception aE) {
                    Looper.prepare();
                    Logger.i("connect exception  检查网络"+aE);
                    aE.printStackTrace();
                    if (mXMPPTCPConnection!=null){
                        mXMPPTCPConnection.disconnect();
                    }
                    mXMPPTCPConnection=null;
                    initXMPPTCPConnection();
                    Looper.loop();

                }
                if (mXMPPTCPConnection.isConnected()) {
                    Logger.i("XMPPService connected=" + mXMPPTCPConnection.isConnected());
                    try {


                        if (!mXMPPTCPConnection.isAuthenticated()){
                            mXMPPTCPConnection.login(userName, password);
                        }
                        Logger.i("XMPPService login " + mXMPPTCPConnection.isAuthenticated());
                        SharedPreferencesUtil.setString(activity, "userName", userName);
                        SharedPreferencesUtil.setString(activity, "password", password);
                        mXMPPTCPConnection.addConnectionListener(new XMPPConnectionListener(activity));
                        activity.startService(new Intent(activity,ReconnectService.class));
                        roster = Roster.getInstanceFor(mXMPPTCPConnection);
                        SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "is_kick_off",false);
                        SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "isLogout",false);
                        Logger.i("start addRosterListener");




                    } catch (Exception aE) {
                        aE.printStackTrace();
                        Logger.i("登录异常返回值：" + aE);

                    }

                } else {
                    Logger.i("connect failed");
                }
            }

        }).start();
    }

    public static boolean isAuthenticated(){
        if (mXMPPTCPConnection!=null){
            return mXMPPTCPConnection.isAuthenticated();
        }else {
            return false;
        }
    }

    public static void  logout(){
        if (mXMPPTCPConnection!=null){
            mXMPPTCPConnection.disconnect();
        }
    }




    public void scenesList(String aControllerId){
        String cmd="cmd.search.auto.list."+
                aControllerId;

        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);


        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }

    public void deviceList(String aControllerId){
        String cmd="cmd.search.auto.act.devices."+
                aControllerId;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);


        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }

    public void addAutoScenes(String aJson){
        String cmd="cmd.add.auto.self."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }

    public void removeScenes(String aJson){
        String cmd="cmd.del.auto.self."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }

    public void isSwitch(String aJson){
        String cmd="cmd.set.auto.switch.state."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }

    public void manualExecute(String aJson){
        String cmd="cmd.set.auto.manual."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }

    }

    public void selectScene(String aJson){
        String cmd="cmd.search.auto.self."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }

    public void setSceneName(String aJson){
        String cmd="cmd.set.auto.name."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }

    public void editConditionScene(String aJson){
        String cmd="cmd.edit.auto.cond."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void editActionScene(String aJson){
        String cmd="cmd.edit.auto.act."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void actionLog(String aJson){
        String cmd="cmd.search.auto.act.log.time."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void timeLog(String aJson){
        String cmd="cmd.search.auto.log.time."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void clearLog(String aJson){
        String cmd="cmd.del.auto.log.time."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }

    public void setParam(String aJson){
        String cmd="cmd.set.auto.cycle.parm."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }

    public void setRepeatPram(String aJson){
        String cmd="cmd.set.auto.repeat.parm."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void refreshHomePage(String aJson){
        String cmd="cmd.refresh.homepage."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }

    public void QueryAddedEquiment2(int aDeviceType, String aCtrID, int aParmKey, int aResKey){
        String cmd="cmd.search.added.device.list."+
                "{\"controllerID\":" + "\""+aCtrID + "\"" +
                ",\"deviceType\":" + aDeviceType +
                ",\"parmKey\":" + aParmKey +
                ",\"resKey\":" + aResKey + "}";


        Logger.i("cmd:" + cmd);
        try {
            if (initChat()==null){
                return;
            }
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }

    public void historyAlarm(String aJson){
        String cmd="cmd.search.history-alarm.time."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void ReadAllAlarm(String aJson){
        String cmd="cmd.read.all.history-alarm."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void DeleteHistoryAlarmByTime(String aJson){
        String cmd="cmd.del.all.history-alarm."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }

    public void linkList(String aJson){
        String cmd="cmd.search.link.auto.list."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void selectCoeff(String aJson){
        String cmd="cmd.search.sensor.coeff."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }

    public void remoteDB(String aJson){
        String cmd="cmd.add.remotedp.self."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void remoteDel(String aJson){
        String cmd="cmd.del.remotedp.self."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void remoteChannelList(String aJson){
        String cmd="cmd.search.remotedp.channel.list."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void remoteChannelNick(String aJson){
        String cmd="cmd.set.remotedp.channel.nick."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void remoteSwitch(String aJson){
        String cmd="cmd.set.remotedp.channel.switchstate."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void remoteCycle(String aJson){
        String cmd="cmd.set.remotedp.channel.cycle."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void remotePlanGroup(String aJson){
        String cmd="cmd.search.remotedp.channel.plangroup."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }

    public void remoteEditGroup(String aJson){
        String cmd="cmd.edit.remotedp.channel.plangroup."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }

    public void quickPlan(String aJson){
        String cmd="cmd.add.remotedp.channel.quickplan."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }

    public void singlePlan(String aJson){
        String cmd="cmd.add.remotedp.channel.plan."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void removePlan(String aJson){
        String cmd="cmd.del.remotedp.channel.plan."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void setPlan(String aJson){
        String cmd="cmd.set.remotedp.channel.plan."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void manualVol(String aJson){
        String cmd="cmd.set.remotedp.channel.manualvol."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void totalVol(String aJson){
        String cmd="cmd.set.remotedp.channel.totalvol."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void channelPlan(String aJson){
        String cmd="cmd.search.remotedp.channel.plan."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void manualList(String aJson){
        String cmd="cmd.search.remotedp.channel.manual.dose."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void manualDose(String aJson){
        String cmd="cmd.set.remotedp.channel.manual.dose."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void setDose(String aJson){
        String cmd="cmd.set.remotedp.channel.coeff."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void invite(String aJson){
        String cmd="cmd.query.invite.token."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void staff(String aJson){
        String cmd="cmd.add.maint.staff."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void searchStaff(String aJson){
        String cmd="cmd.search.maint.staff."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void removeStaff(String aJson){
        String cmd="cmd.remove.maint.staff."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void contrList(String aJson){
        String cmd="cmd.refresh.controller.list."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void enterContr(String aJson){
        String cmd="cmd.enter.controller."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }


    public void exitContr(String aJson){
        String cmd="cmd.exit.controller." +
                "{\"ctrID\":\"" + aJson + "\"}";
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void searchLan(String aJson){
        String cmd="cmd.search.remotedp.lan."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void setPref(String aJson){
        String cmd="cmd.search.user.pref."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void updatePref(String aJson){
        String cmd="cmd.update.user.pref."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void modifyPhone(String aJson){
        String cmd="cmd.change.userid.to.phone."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void contrlDisplay(String aJson){
        String cmd="cmd.search.controller.display.title."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void setContrlDisplay(String aJson){
        String cmd="cmd.set.controller.display.title."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void emailPush(String aJson){
        String cmd="cmd.set.email.push."+
                aJson;
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }

    public void updatePhone(String aPhone){
        String cmd="cmd.change.user.phone.{\"phone\":\""+aPhone+"\"}";
        Logger.i("cmd=="+cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }


    public void salinityTarget(String aSensorName, int aType, double...aT){
        String cmd;
        if (aT.length>0){
            cmd ="cmd.cal.sensor."+
                    "{\"controllerID\":" + "\""+AppUtils.getControllerID() + "\"" +
                    ",\"sensor\":" +
                    "{\"name\":" + "\""+ aSensorName + "\"" +
                    ",\"type\":" + aType +
                    ",\"salt_ppt\":" + aT[0] +
                    "}" +
                    "}";
        }else {
            cmd ="cmd.cal.sensor."+
                    "{\"controllerID\":" + "\""+AppUtils.getControllerID() + "\"" +
                    ",\"sensor\":" +
                    "{\"name\":" + "\""+ aSensorName + "\"" +
                    ",\"type\":" + aType +
                    "}" +
                    "}";
        }



        Logger.i("cmd:" + cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void tempCali(String aSensorName, double aOffS){
        String cmd ="cmd.cal.sensor."+
                "{\"controllerID\":" + "\""+AppUtils.getControllerID() + "\"" +
                ",\"sensor\":" +
                "{\"name\":" + "\""+ aSensorName + "\"" +
                ",\"offset\":" + aOffS +
                "}" +
                "}";

        Logger.i("cmd:" + cmd);
        try {
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }
    public void deleteAccount(){
        AccountManagerModify accountManager = AccountManagerModify.getInstance(mXMPPTCPConnection);
        try {
            if (accountManager.supportsAccountCreation()) {
                accountManager.deleteAccount();
            }

        } catch(SmackException.NoResponseException | XMPPException.XMPPErrorException | SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

}
