package com.sysato.aquarium2.model.xmpp;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.MonitorInfoBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.event.LoginEvent;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.roster.RosterGroup;
import org.jivesoftware.smack.roster.RosterListener;
import org.jivesoftware.smackx.iqregister.AccountManager;

public class XMPPService implements RosterListener {
    public static AbstractXMPPConnection mXMPPTCPConnection;
    public static Presence.Type presenceType;
    public static Roster roster;

    /**
     * 设置云气泵工作模式
     */
    public void setYunPumpChannelWorkMode(int mode,String idString) {
        String cmd = "cmd.set.yun-pump.channel.workmode.{\"controllerID\":\"" + AppUtils.getControllerID()+"\"," + "\"parmKey\":"+mode + "," + "\"chans\""+":[" + idString + "]"+"}";
        Logger.i("cmd==" + cmd);
        try {
            Chat chat = initChat();
            chat.sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置云气泵工作参数
     */
    public void setYunPumpChannelWorkParm(String idString){
        String cmd = "cmd.set.yun-pump.channel.workparm.{\"controllerID\":\"" + AppUtils.getControllerID()+"\"," +"\"chans\""+":[" + idString + "]"+"}";
        Logger.i("cmd==" + cmd);
        try {
            Chat chat = initChat();
            chat.sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置云气泵手动开关及工作参数
     */
    public void setYunPumpChannelManual(String name, int state,double speed,int time) {
        String cmd = "cmd.set.yun-pump.channel.manual.{\"controllerID\":\"" + AppUtils.getControllerID()+"\"," + "\"name\":\""+name + "\"," + "\"state\":"+state+","+ "\"speed\":"+speed+","+ "\"time\":"+time+"}";
        Logger.i("cmd==" + cmd);
        try {
            Chat chat = initChat();
            chat.sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置云气泵蠕动泵管寿命
     */
    public void setYunPumpChannelTubeLife(String name, long time) {
        String cmd = "cmd.set.yun-pump.channel.tube.life.{\"controllerID\":\"" + AppUtils.getControllerID()+"\"," + "\"name\":\""+name + "\"," + "\"life\":"+time+"}";
        Logger.i("cmd==" + cmd);
        try {
            Chat chat = initChat();
            chat.sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置云气泵蠕动泵管工作时间(清零)
     */
    public void setYunPumpChannelWorkhourZero(String name) {
        String cmd = "cmd.zero.yun-pump.channel.tube.workhours.{\"controllerID\":\"" + AppUtils.getControllerID()+"\"," + "\"name\":\""+name + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            Chat chat = initChat();
            chat.sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 查询云气泵工作参数
     */
    public void searchYunPumpChannelWorkParm(String chans) {
        String cmd = "cmd.search.yun-pump.channel.tubeparm.{\"controllerID\":\"" + AppUtils.getControllerID()+"\"," + "\"chans\""+":[" + chans + "]"+"}";
        Logger.i("cmd==" + cmd);
        try {
            Chat chat = initChat();
            chat.sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置运行模式
     */
    public void setYunPumpChannelModeRun(String name, int state, int isClear) {
        String cmd = "cmd.set.yun-pump.channel.moderun.{\"controllerID\":\"" + AppUtils.getControllerID()+"\"," + "\"name\":\""+name + "\"," + "\"state\":"+state+","+ "\"isClear\":"+isClear+"}";
        Logger.i("cmd==" + cmd);
        try {
            Chat chat = initChat();
            chat.sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置控制器显示标题
     */
    public void setMonitorTitle(String title) {

        String cmd = "cmd.set.controller.display.title.{\"controllerID\":\"" + AppUtils.getControllerID()+"\"," + "\"title\":\""+title + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            Chat chat = initChat();
            chat.sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 查询云气泵运行参数
     */
    public void searchYunPumpChannelRtParm(int index, String idString) {
        String cmd = "cmd.search.yun-pump.channel.rtparm.{\"controllerID\":\"" + AppUtils.getControllerID()+"\"," + "\"parmKey\":"+index + "," + "\"chans\""+":[" +idString+ "]"+"}";
        Logger.i("cmd==" + cmd);
        try {
            Chat chat = initChat();
            chat.sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置云气泵蠕动泵管工作总次数(清零)
     */
    public void setYunPumpChannelWorktimesZero(String name) {
        String cmd = "cmd.zero.yun-pump.channel.totaltimes.{\"controllerID\":\"" + AppUtils.getControllerID()+"\"," + "\"name\":\""+name + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            Chat chat = initChat();
            chat.sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 查询云气泵版本
     */
    public void searchYunPumpChannelVer(String name) {
        String cmd = "cmd.search.yun-pump.version.{\"controllerID\":\"" + AppUtils.getControllerID()+"\"," + "\"name\":\""+name + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            Chat chat = initChat();
            chat.sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 修改云气泵版本
     */
    public void updateYunPumpChannelVer(String name, String hjver,String sver) {
        String cmd = "cmd.update.yun-pump.version.{\"controllerID\":\"" + AppUtils.getControllerID()+"\"," + "\"name\":\""+name + "\","+ "\"hwVer\":\""+hjver + "\","+ "\"sVer\":\""+sver + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            Chat chat = initChat();
            chat.sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按关键字查询支持的设备
     */
    public void searchSupportDeviceByKeyWord(int appId,String keyWord, int offset, int count,int parmkey,int resKey) {
        String cmd = "cmd.keyword.search.support.device.{\"appID\":"+appId+"," + "\"keyword\":\""+keyWord+"\"," + "\"offset\":"+offset+","+ "\"count\":"+count+","+ "\"parmKey\":"+parmkey +"," + "\"resKey\":"+resKey + "}";
        Logger.i("cmd==" + cmd);
        try {
            Chat chat = initChat();
            chat.sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void refreshMonitor(boolean isnext) {
        String nick;
        int scene;
        int no;
        String role;
        String version;
        try {
            for (int i = 0; i < roster.getEntries().toArray().length; i++) {
                RosterEntry rosterEntry = (RosterEntry) roster.getEntries().toArray()[i];
                Logger.i("rosterEntry.getName():" + rosterEntry.getName());
                if (rosterEntry.getName().substring(0, 2).equals("dc") || rosterEntry.getName().substring(0, 2).equals("d0")) {
                    String monitorid = rosterEntry.getName();//监控ID
                    MonitorInfoBean monitorInfoBean = new MonitorInfoBean();
                    monitorInfoBean.setMoitorId(monitorid);
                    nick = "";
                    scene = 0;
                    no = 0;
                    role = "";
                    version = "";
                    for (int j = 0; j < rosterEntry.getGroups().size(); j++) {
                        RosterGroup rosterGroup = (RosterGroup) rosterEntry.getGroups().get(j);
                        String groupName = rosterGroup.getName();
                        Logger.i("getGroups：" + groupName);
                        if (groupName.contains("nick=")) {
                            nick = groupName.split("nick=")[1];
                        } else if (groupName.contains("scene=")) {
                            scene = Integer.parseInt(groupName.split("scene=")[1]);
                        } else if (groupName.contains("no=")) {
                            no = Integer.parseInt(groupName.split("no=")[1]);
                        } else if (groupName.split("role=").length > 1) {
                            role = groupName.split("role=")[1];
                        } else if (groupName.split("ver=").length > 1) {
                            version = groupName.split("ver=")[1];
                        }
                    }
                    monitorInfoBean.setName(nick);
                    monitorInfoBean.setScene(scene);
                    monitorInfoBean.setNo(no);
                    monitorInfoBean.setRole(role);
                    monitorInfoBean.setVersion(version);
                    boolean isRep = false;
                    for (int k = 0; k < MyApplication.getMonitorInfoBeanList().size(); k++) {
                        if (monitorInfoBean.getMoitorId().equals(MyApplication.getMonitorInfoBeanList().get(k).getMoitorId())) {
                            isRep = true;
                            break;
                        }
                    }
                    if (!isRep) {
                        if (isnext) {
                            monitorInfoBean.setOnLine(true);
                        }

                        Logger.i("添加新场景：" + monitorInfoBean.getMoitorId()+monitorInfoBean.getNo() + "-" + monitorInfoBean.getScene() + "-" + monitorInfoBean.getName());
                        MyApplication.addMonitorInfoBeanList(monitorInfoBean);
                    }
                }
            }
            boolean isShow = false;
            for (int j = 0; j < MyApplication.getMonitorInfoBeanList().size(); j++) {
                if (!isShow && (MyApplication.getMonitorInfoBeanList().get(j).getNo() == 1 || MyApplication.getMonitorInfoBeanList().get(j).getNo() == -1)) {
                    MyApplication.sceneIndex = j;
                    isShow = true;
                }
            }
            Logger.i("添加新场景2：" + MyApplication.getMonitorInfoBeanList().get(0).isOnLine() + "-"+ MyApplication.getMonitorInfoBeanList().get(0).getNo() + "-" + MyApplication.getMonitorInfoBeanList().get(0).getScene());

        } catch (Exception e) {
            Logger.i("yichang:" + e.getMessage());
        }
    }

    /**
     * Listener
     */
    @Override
    public void entriesUpdated(Collection<String> addresses) {
        Logger.i("entriesUpdated " + addresses);
        refreshMonitor(false);
    }

    @Override
    public void entriesDeleted(Collection<String> addresses) {
        Logger.i("entriesDeleted ");
    }

    @Override
    public void presenceChanged(Presence presence) {
        String subscriber = presence.getFrom();
        presenceType = presence.getType();
        Logger.i("presenceChanged " + subscriber + " " + presence + " " + presence.getType() + " " + presence.getMode() + " " + presence.isAvailable());
        if ((subscriber.substring(0, 2).equals("d0") || subscriber.substring(0, 2).equals("dc")) && presence.getMode().toString().equals("chat")) {
            Logger.i("智控器状态：" + presence.isAvailable());
            String monitorname = subscriber.split("@")[0];
            Logger.i("   roster.getPresence(monitorname).setType(Presence.Type.available);:" + roster.getPresence(monitorname).isAvailable());
            List<MonitorInfoBean> monitorInfoBeanList = MyApplication.getMonitorInfoBeanList();
            Logger.i("getEntries.Length:", roster.getEntries().toArray() + "");
            boolean isChanged = false;
            //是否列表中有。
            if (monitorInfoBeanList.size() < roster.getEntries().toArray().length) {
                Logger.i("此处Mark");
            }
            for (int k = 0; k < monitorInfoBeanList.size(); k++) {
                if (monitorname.equals(monitorInfoBeanList.get(k).getMoitorId())) {
                    monitorInfoBeanList.get(k).setOnLine(presence.isAvailable());
                    Logger.i("设置上线/离线:" + presence.isAvailable() + "--" + monitorInfoBeanList.get(k).getMoitorId());
                    isChanged = true;
                }

            }

            if (!isChanged) {
                refreshMonitor(true);
            }

            Logger.i(" monitorListBean_SIZE:" + monitorInfoBeanList.size());
            SharedPreferencesUtil.setBoolean(BaseActivity.mActivity, "monitor_is_online", presence.isAvailable());
            String spMonitorId = SharedPreferencesUtil.getUserId(BaseActivity.mActivity, "dcontroller");
            String presenceId = "";
            if (subscriber.contains("@")) {
                presenceId = subscriber.split("@")[0];
            }
            //监控Id与本地SP中的不同，或SP中没有且监控上线：添加成功.
            if ((!TextUtils.isEmpty(spMonitorId) && !presenceId.equals(spMonitorId) || (TextUtils.isEmpty(spMonitorId) && presence.isAvailable()))) {
                RxBus.getDefault().post(new ChatEvent("cmd.auth.apply.owner.result.", "add_monitor_success"));
            } else if ((!TextUtils.isEmpty(spMonitorId) && presenceId.equals(spMonitorId) && presence.isAvailable())) {
                if (MyApplication.getInstance().isAddAct) { //特殊情况。
                    Logger.i("特殊添加场景");
                    RxBus.getDefault().post(new ChatEvent("cmd.auth.apply.owner.result.", "add_monitor_success"));
                } else {
                    RxBus.getDefault().post(new LoginEvent("login_result", "monitor_is_online"));
                }
            }
        }

        if (subscriber.substring(0, 4).equals("svr@") && presence.getType().equals(Presence.Type.available)) {
            Logger.i("presenceChanged-登录成功");
        }
    }

    public static AbstractXMPPConnection getXMPPTCPConnection() {
        if (mXMPPTCPConnection == null) {
            return initXMPPTCPConnection();
        } else {
            return mXMPPTCPConnection;
        }
    }

    public boolean isConnected() {
        return getXMPPTCPConnection().isConnected();
    }

    /**
     * 注册新账户
     *
     * @param account
     * @param pwd
     * @return Flowable      // 成功或者 错误信息
     */
    public Flowable register(final Activity activity,final String account, final String pwd, final String phone) {
        return Flowable.create(new FlowableOnSubscribe() {
                                   @Override
                                   public void subscribe(final FlowableEmitter emitter) throws Exception {
                                       // onNext可以使用subscribe内部的参数；
                                       new Thread(new Runnable() {
                                           @Override
                                           public void run() {
                                               try {
                                                   mXMPPTCPConnection = null;
                                                   initXMPPTCPConnection();
                                                   if (!mXMPPTCPConnection.isConnected()) {
                                                       mXMPPTCPConnection.connect();
                                                   }
                                               } catch (Exception e) {
                                                   e.printStackTrace();
                                                   mXMPPTCPConnection.disconnect();
                                                   mXMPPTCPConnection = null;
                                                   initXMPPTCPConnection();
                                               }
                                               Logger.i("XMPPService connected=" + mXMPPTCPConnection.isConnected());
                                               if (mXMPPTCPConnection.isConnected()) {
                                                   try {
                                                       Map<String,String> attributes=new HashMap<String,String>();
                                                       AccountManager accountManager = AccountManager.getInstance(mXMPPTCPConnection);
                                                       //判断服务端是否支持注册
                                                       if (accountManager.supportsAccountCreation()) {
                                                           attributes.put("phone", phone);
                                                           AccountManagerModify.getInstance(mXMPPTCPConnection).createAccount(account,pwd,attributes,activity);
                                                           emitter.onNext(activity.getString(R.string.register_success));
                                                       } else {
                                                           emitter.onNext(activity.getString(R.string.register_success));
                                                           Logger.i("服务端不能注册");
                                                       }
                                                   } catch (SmackException.NoResponseException e) {
                                                       Logger.i("注册失败NoResponseException");
                                                       emitter.onNext(activity.getString(R.string.register_failed));
                                                   } catch (SmackException.NotConnectedException e) {
                                                       Logger.i("注册失败NotConnectedException");
                                                       emitter.onNext(activity.getString(R.string.register_failed));
                                                   } catch (XMPPException.XMPPErrorException e) {
                                                       Logger.i("错误码：" + e.toString() + "\n" + e.getXMPPError().toXML().toString() +"\n" + e.getXMPPError().getDescriptiveText() +"\n" + e.getXMPPError().getConditionText());
                                                       if (e.getXMPPError().toXML().toString() != null) {
                                                           emitter.onNext(e.getXMPPError().toXML().toString());
                                                       } else {
                                                           emitter.onNext(activity.getString(R.string.register_failed));
                                                       }
                                                   }
                                               } else {
                                                   Logger.i("connect failed");
                                                   emitter.onNext(activity.getString(R.string.register_failed));
                                               }
                                           }
                                       }).start();
                                   }
                               },
                BackpressureStrategy.BUFFER);
    }

    /**
     * 修改密码
     *
     * @param newPwd
     * @return Flowable    // 成功 ||  失败原因
     */
    public Flowable changePassword(final String username, final String newPwd,final String phone,final String code) {
        return Flowable.create(new FlowableOnSubscribe() {
                                   @Override
                                   public void subscribe(final FlowableEmitter emitter) throws Exception {
                                       // onNext可以使用subscribe内部的参数；
                                       new Thread(new Runnable() {
                                           @Override
                                           public void run() {
                                               mXMPPTCPConnection = null;
                                               initXMPPTCPConnection();
                                               try {
                                                   if (!mXMPPTCPConnection.isConnected()) {
                                                       mXMPPTCPConnection.connect();
                                                   }
                                               } catch (Exception e) {
                                                   e.printStackTrace();
                                                   mXMPPTCPConnection.disconnect();
                                                   mXMPPTCPConnection = null;
                                                   initXMPPTCPConnection();
                                               }
                                               if (mXMPPTCPConnection.isConnected()) {
                                                   try {
                                                       String result = AccountManagerModify.getInstance(mXMPPTCPConnection).changePassword(username,newPwd,phone, code);
                                                       emitter.onNext(MyApplication.getInstance().getString(R.string.change_pwd_success) + "="+result);
                                                   } catch (SmackException.NoResponseException e) {
                                                       Logger.i("NoResponseException");
                                                       emitter.onNext(MyApplication.getInstance().getString(R.string.change_pwd_failed));// 返回错误结果
                                                   } catch (SmackException.NotConnectedException e) {
                                                       Logger.i("NotConnectedException");
                                                       emitter.onNext(MyApplication.getInstance().getString(R.string.change_pwd_failed));// 返回错误结果
                                                   } catch (XMPPException.XMPPErrorException e) {
                                                       Logger.i("错误码：" + e.toString() + "\n" + e.getXMPPError().toXML().toString() +"\n" + e.getXMPPError().getDescriptiveText() +"\n" + e.getXMPPError().getConditionText());
                                                       if (e.getXMPPError().toXML().toString() != null) {
                                                           emitter.onNext(e.getXMPPError().toXML().toString());
                                                       } else {
                                                           emitter.onNext(MyApplication.getInstance().getString(R.string.erro_username_or_pwd));// 返回错误结果
                                                       }

                                                   }
                                               } else {
                                                   initXMPPTCPConnection();
                                                   Logger.i("connect failed");
                                                   emitter.onNext(MyApplication.getInstance().getString(R.string.change_pwd_failed));// 返回错误结果
                                               }
                                           }
                                       }).start();
                                   }
                               },
                BackpressureStrategy.BUFFER);
    }

    /**
     * 登录
     *
     * @return Flowable<String>
     */
    public Flowable<String> login(final Activity activity, final String userName, final String pwd) {
        return Flowable.create(new FlowableOnSubscribe<String>() {
                                   @Override
                                   public void subscribe(final FlowableEmitter<String> emitter) throws Exception {
                                       // onNext可以使用subscribe内部的参数；
                                       new Thread(new Runnable() {
                                           @Override
                                           public void run() {
                                               try {
                                                   initXMPPTCPConnection();
                                                   if (mXMPPTCPConnection.isAuthenticated()){
                                                       Logger.i("isAuthenticated:" + mXMPPTCPConnection.isAuthenticated());
                                                       //清理已有连接
                                                       mXMPPTCPConnection.disconnect();
                                                       mXMPPTCPConnection = null;
                                                       initXMPPTCPConnection();
                                                   }
                                                   if (!mXMPPTCPConnection.isConnected()) {
                                                       Logger.i("!mXMPPTCPConnection.isConnected():");
                                                       mXMPPTCPConnection.connect();
                                                   }
                                               } catch (Exception e) {
                                                   Looper.prepare();
                                                   emitter.onNext(activity.getString(R.string.net_error));
                                                   Logger.i("connect exception  检查网络"+e);
                                                   e.printStackTrace();
                                                   if (mXMPPTCPConnection != null) {
                                                       mXMPPTCPConnection.disconnect();
                                                   }
                                                   mXMPPTCPConnection = null;
                                                   initXMPPTCPConnection();
                                                   Looper.loop();
                                               }
                                               if (mXMPPTCPConnection.isConnected()) {
                                                   Logger.i("XMPPService connected=" + mXMPPTCPConnection.isConnected());
                                                   try {
                                                       if (!mXMPPTCPConnection.isAuthenticated()) {
                                                           // 监听smack连接
                                                           mXMPPTCPConnection.addConnectionListener(new XMPPConnectionListener(activity));
                                                           // 获得roster并且添加监听（如果有新的好友添加监听会告知）
                                                           roster = Roster.getInstanceFor(mXMPPTCPConnection);
                                                           Logger.i("start addRosterListener");
                                                           roster.addRosterListener(XMPPService.this);
                                                           mXMPPTCPConnection.login(userName, pwd);
                                                       }
                                                       Logger.i("XMPPService login " + mXMPPTCPConnection.isAuthenticated());

                                                       SharedPreferencesUtil.setString(activity, "password", pwd);

                                                       emitter.onNext(activity.getString(R.string.login_success));
                                                       SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "is_kick_off", false);
                                                       SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "isLogout", false);
                                                   } catch (Exception e) {
                                                       e.printStackTrace();
                                                       Logger.i("登录异常返回值：" + e);
                                                       emitter.onNext(activity.getString(R.string.login_account_pwd_error));// 返回错误结果
                                                   }
                                               } else {
                                                   Logger.i("connect failed");
                                                   emitter.onNext(activity.getString(R.string.connect_failed));// 返回错误结果
                                               }
                                           }
                                       }).start();
                                   }
                               },
                BackpressureStrategy.BUFFER);
    }


}
