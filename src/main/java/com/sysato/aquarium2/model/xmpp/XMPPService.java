/*
 * Keeps one shared Smack XMPP TCP connection through which the app talks to a server account named
 * "svr". Outgoing requests are text messages of the form "cmd.<dotted action>." plus a JSON body.
 * Incoming messages are split at the first "{" into that prefix and a payload: the payload is
 * posted on RxBus, except exit and logout notices, which start activities here. The connection,
 * the roster and several flags are static, so every instance and every static helper reads and
 * replaces the same objects, and initXMPPTCPConnection builds a new connection with its own
 * listener and interceptor each time it runs. login or reLogin must run before the roster
 * callbacks: they connect, authenticate and register a roster listener, after which entriesAdded,
 * entriesUpdated and presenceChanged update the monitor list kept by MyApplication and choose the
 * current scene. Most senders build a string, log it and send it through the chat returned by
 * initChat, printing failures instead of returning them.
 */
package com.sysato.aquarium2.model.xmpp;
import android.content.Intent;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.MonitorInfoBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.ui.mian.activity.ImportantActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.NotifyExitActivity;
import com.sysato.aquarium2.ui.user.activity.LoginActivity;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.orhanobut.logger.Logger;

import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.net.ssl.SSLContext;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterListener;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.json.JSONException;
import org.json.JSONObject;
import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.model.bean.UserInfoBean;
import com.sysato.aquarium2.model.event.LoginEvent;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.roster.RosterGroup;
import org.jivesoftware.smackx.iqregister.AccountManager;

/**
 * des:xmpp操作类
 */
public class XMPPService implements RosterListener {

    /**
     * Holds the type of the latest presence passed to presenceChanged, whatever its sender. Each
     * call overwrites it and nothing in this class clears it.
     */
    public static Presence.Type presenceType;
    /**
     * Assigned by login and reLogin once connected. entriesAdded, refreshMonitor and
     * presenceChanged dereference it, so those callbacks depend on one of the two having run
     * first.
     */
    public static Roster roster;

    // 端口5222
    public static final int PORT = 5222;
    /**
     * Starts empty. Each entriesAdded call resets and rebuilds it, and no other method here writes
     * it.
     */
    public static String USER_ID = "";
    /**
     * One connection shared by all instances and the static helpers. initXMPPTCPConnection
     * replaces it, and register, changePassword, login and reLogin can null it and build another,
     * so a copy of the reference taken elsewhere may point to a connection this class no longer
     * uses.
     */
    public static AbstractXMPPConnection mXMPPTCPConnection;

    /**
     * The exit-notice handler checks this flag and then sets it to true, so only the first such
     * notice after it is false starts NotifyExitActivity. Nothing in this class sets it back.
     */
    public static boolean isHome = false;
    /**
     * While this is true, the stanza listener treats each incoming presence as the result of
     * adding a controller. This class reads it but never sets it.
     */
    public static boolean addCtrl;
    public static boolean isLoginOut;

    /**
     * initChat and DeleteMointor overwrite this with each new chat. The senders use the chat
     * returned to them, not this field.
     */
    Chat mChat;

    /**
     * Built by the dependency injector. The connection is static, so only an instance made while
     * the field is null creates one, and later instances reuse whatever connection is current.
     */
    @Inject
    public XMPPService() {
        if (mXMPPTCPConnection == null) {
            initXMPPTCPConnection();
        }
    }



    /**
     * 初始化AbstractXMPPConnection
     */
    public static AbstractXMPPConnection initXMPPTCPConnection() {
        // Sets Smack's global debug flag, which affects every connection created later in the
        // process, not only this one.
        SmackConfiguration.DEBUG = true;
        SSLContext sc = null;
        try {
            // A TLS context initialized with three nulls uses the platform's default key managers,
            // trust managers and random source. If this fails, setup stops with a RuntimeException
            // instead of going on without the context.
            sc = SSLContext.getInstance("TLS");
            sc.init(null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("connecting failed", e);
        }
        // Each call makes a fresh builder and connection, so two calls give two independent
        // connections, each with its own listener and interceptor.
        XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder();
        // The host comes from AppConstants.host. The service name set next is also the domain that
        // initChat and DeleteMointor append to "svr@" when addressing commands.
        builder.setHost(AppConstants.host("203.0.113.10"));
        builder.setServiceName("xmpp.example");
        builder.setPort(PORT);
        // 禁止压缩
        builder.setCompressionEnabled(false);
        //设置连接超时的最大值
        builder.setConnectTimeout(15000);
        // 开启debug调试
        builder.setDebuggerEnabled(true);
        // With this flag, Smack sends the initial available presence by itself after login, so
        // other accounts can see this client as online.
        builder.setSendPresence(true);
        // In required mode the connection fails rather than continuing unencrypted when TLS cannot
        // be negotiated. The custom context set next is the one used for that handshake.
        builder.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
        builder.setCustomSSLContext(sc);
        // This changes Smack's process-wide SASL blacklist, so PLAIN becomes selectable for any
        // connection whose server offers it, not only the one built here.
        SASLAuthentication.unBlacklistSASLMechanism("PLAIN");

        // The new connection replaces the static field before its listeners are attached. This
        // method does not disconnect a connection that was stored there before.
        mXMPPTCPConnection = new XMPPTCPConnection(builder.build());

        // Smack runs async stanza listeners off its reading thread, so this handler can run while
        // UI code is using MyApplication's monitor list. The list is read and changed here without
        // any locking.
        mXMPPTCPConnection.addAsyncStanzaListener(packet -> {

            // Presences take one of two paths. While addCtrl is set, any presence counts as the
            // result of adding a controller; otherwise only unavailable presences change anything.
            if (packet instanceof Presence) {
                Presence ps = (Presence) packet;
                if (addCtrl){
                    MonitorInfoBean bean = new MonitorInfoBean();
                    // isAvailable is true only for a presence of type available, so an unavailable
                    // presence in this branch adds a row marked offline.
                    bean.setOnLine(ps.isAvailable());
                    if (ps.getFrom() != null) {
                        // The monitor id is the local part of the sender, so "d5@host/res" gives
                        // "d5". A presence with no sender leaves the id unset, and the check below
                        // then adds no row.
                        bean.setMoitorId(ps.getFrom().split("@")[0]);
                    }
                    // A row created here starts with fixed values: role owner, no 1, scene 0 and
                    // the name held in AppConstants.SCENES_NAME.
                    bean.setRole("owner");
                    bean.setNo(1);
                    bean.setScene(0);
                    bean.setName(AppConstants.SCENES_NAME);
                    // Only a controller that is not listed yet is the new one: a second presence
                    // of it, or a presence of anyone else, adds no row.
                    boolean listed = false;
                    // The loop never exits early. Once any row matches, the || keeps listed true
                    // for the rest of the scan.
                    for (MonitorInfoBean b : MyApplication.getMonitorInfoBeanList()) {
                        listed = listed || b.getMoitorId().equals(bean.getMoitorId());
                    }
                    // Ids that do not start with "d" are never added, so presences from other
                    // accounts only cause the event below.
                    if (!listed && bean.getMoitorId() != null && bean.getMoitorId().startsWith("d")) {
                        MyApplication.addMonitorInfoBeanList(bean);
                    }
                    // The event is posted whether or not a row was added, so on its own it does
                    // not tell listeners that a new controller appeared.
                    RxBus.getDefault().post(new ChatEvent("cmd.auth.apply.owner.result.","add_monitor_success"));
                } else  if (ps.getType().toString().equals("unavailable")) {
                    // The monitor id is the local part before "@", which is the same form the
                    // stored ids use when they are compared below.
                    String id = ps.getFrom().split("@")[0];
                    if (id != null && id.startsWith("d")) {
                        if (MyApplication.getMonitorInfoBeanList() != null) {
                            // The break stops at the first row with this id, so only that row is
                            // marked offline.
                            for (int i = 0; i < MyApplication.getMonitorInfoBeanList().size(); i++) {
                                if (MyApplication.getMonitorInfoBeanList().get(i).getMoitorId().equals(id)) {
                                    MyApplication.getMonitorInfoBeanList().get(i).setOnLine(false);
                                    break;
                                }
                            }
                        }
                        // Subscribers receive the controller id as the event payload, even when no
                        // row in the list carries that id.
                        RxBus.getDefault().post(new ChatEvent("controller.unavailable.", id));
                    }
                }
            } else if (packet instanceof Message) {
                Message message = (Message) packet;
                String msg = message.getBody();
                // Everything before the first "{" is the command. "cmd.a.b.{"x":1}" gives cmd
                // "cmd.a.b." and json "{"x":1}". A body without "{" makes the whole body the
                // command and leaves json empty, and a body that starts with "{" gives an empty
                // command.
                String cmd = message.getBody().split(Pattern.quote("{"))[0];
                String json = msg.replace(cmd,"");
                Logger.i("MessageListener:"+"接口返回数据=" + message.getBody());
                // Only the two notices below are handled here. Every other command, including
                // replies to the senders in this class, is posted on RxBus as a ChatEvent keyed by
                // its prefix.
                switch (cmd) {
                    case "cmd.notify.exit.controller.result.":
                        try {
                            // The case does nothing while isHome is true, so repeated exit notices
                            // are dropped until the flag is false again.
                            if (!isHome) {
                                JSONObject jsonObject = new JSONObject(json);
                                // A state of 0 opens the exit screen, and so does a state whose
                                // text is "-4150". A missing or non-numeric state makes getInt
                                // throw; the catch then skips the rest, and isHome stays false.
                                if (jsonObject.getInt("state") == 0 ||"-4150".equals(jsonObject.getString("state"))) {
                                    // The intent is started from the application object, not from
                                    // an activity, which is why FLAG_ACTIVITY_NEW_TASK is added.
                                    Intent intent = new Intent(MyApplication.getInstance(), NotifyExitActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // A missing group or userID is sent as an empty string, so on
                                    // this path NotifyExitActivity receives both extras.
                                    if (jsonObject.has("group")) {
                                        intent.putExtra("cGroup", jsonObject.getString("group"));
                                    }else {
                                        intent.putExtra("cGroup", "");
                                    }
                                    if (jsonObject.has("userID")) {
                                        intent.putExtra("cUser", jsonObject.getString("userID"));
                                    }else {
                                        intent.putExtra("cUser", "");
                                    }
                                    MyApplication.getInstance().startActivity(intent);
                                }
                                // Set for any state that parsed, including states that did not
                                // open the activity.
                                isHome = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;
                    // The notice is acted on only when the application's isLoginOut flag is false.
                    // The line after this block clears that flag in both cases.
                    case "cmd.notify.user.logout":
                        if (!MyApplication.getInstance().isLoginOut()){
                            // The order is: disconnect, finish activities, clear cached lists,
                            // reset the stored login state, open the login screen, then reset the
                            // refresh and controller flags.
                            logout();
                            MyApplication.finishAll();
                            MyApplication.clearList();
                            SharedPreferencesUtil.setLoginStatus(MyApplication.getInstance(), "loginStatus", 0);
                            SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "isLogout", true);
                            Intent intent1 = new Intent(MyApplication.getInstance(), LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK empties the task before
                            // LoginActivity starts, so it becomes the only activity in that task.
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MyApplication.getInstance().startActivity(intent1);
                            SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "isneedrefresh", true);
                            SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "dcontroller", false);
                        }
                        // Because the flag is cleared here, a notice that was skipped because the
                        // flag was set still uses up that flag.
                        MyApplication.getInstance().setLoginOut(false);
                        break;
                    default:
                        // For example, a reply body "cmd.search.fan.{"n":1}" is posted as
                        // ChatEvent("cmd.search.fan.", "{"n":1}").
                        RxBus.getDefault().post(new ChatEvent(cmd, json));
                        break;
                }
            } else if (packet instanceof IQ) {
                IQ iq = (IQ) packet;

                // The resource-binding result carries the full JID in a <jid> element, and the
                // text after it up to "@" is stored as userName. For example,
                // "<jid>u1@host/res</jid>" stores "u1". The match is made on the IQ's XML text,
                // not on a typed element.
                if (iq.toString().contains("urn:ietf:params:xml:ns:xmpp-bind")) {
                    String[] array = iq.toString().split("<jid>");
                    if (array.length > 1) {
                        SharedPreferencesUtil.setString(MyApplication.getInstance(), "userName", array[1].split("@")[0]);
                    }

                }
            }
        }, stanza -> true);

        // Interceptors see stanzas this client is about to send, not ones it receives. The filter
        // accepts every stanza, and only outgoing error IQs are acted on below.
        mXMPPTCPConnection.addPacketInterceptor(packet -> {
            if (packet instanceof IQ) {
                IQ iq = (IQ) packet;
                // The scan is skipped when the list is null. getType().toString() is "error" only
                // for IQ.Type.error.
                if (MyApplication.getMonitorInfoBeanList() != null && iq.getType().toString().equals("error")) {
                    // The loop walks a copy, so removing rows from the list returned by
                    // MyApplication inside it does not disturb the iteration.
                    for (MonitorInfoBean bean : new ArrayList<>(MyApplication.getMonitorInfoBeanList())) {
                        // This is a substring test, so the monitor id only has to appear somewhere
                        // in the destination address.
                        if (iq.getTo().contains(bean.getMoitorId())) {
                            MyApplication.getMonitorInfoBeanList().remove(bean);
                            Intent intent_important = new Intent(MyApplication.getInstance(), ImportantActivity.class);
                            intent_important.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            // An activity start is issued for each matching row, so two matches
                            // issue two starts.
                            MyApplication.getInstance().startActivity(intent_important);
                        }
                    }
                }

            }
        }, stanza -> true);


        // Returns the connection it has just stored, so callers may use either the return value or
        // the static field.
        return mXMPPTCPConnection;
    }

    /**
     * Sends the bare command "cmd.oss.query.sts." with no JSON body. Any reply is handled by the
     * stanza listener's default case.
     */
    public void queryALiYun(){
        try {
            // initChat runs once as a network check and again to send, so each call here creates
            // two chats and sends through the second. The other senders that use this check work
            // the same way.
            if (initChat()==null)return;
            initChat().sendMessage("cmd.oss.query.sts.");
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询用户的头像url
     */
    public void queryUserHead() {
        try {
            if (initChat()==null)return;
            // The command ends at its dot and carries no payload, so the server receives only the
            // prefix.
            initChat().sendMessage("cmd.search.user.photo.dir.");
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询文件信息
     */
    public void QuestPublicInfoByNickName(int filetype, int offsrt, int count, int parmkey, int rescey) {


        // Numbers are joined as plain ints. For example, (1, 0, 20, 5, 6) gives
        // cmd.search.file.info.{"fileType":1,"offset":0,"count":20,"parmKey":5,"resKey":6}.
        String cmd = "cmd.search.file.info." + "{\"fileType\":" + filetype + ",\"offset\":" + offsrt + ",\"count\":" + count + ",\"parmKey\":" + parmkey + ",\"resKey\":" + rescey + "}";
        Logger.i( "cmd:" + cmd);
        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    public void QueryTutorial(int filetype, String keyword, int offsrt, int count, int parmkey, int rescey) {


        // This is the same command as QuestPublicInfoByNickName with a keyword added.
        // JSONObject.quote adds the quotes and escapes quotes, backslashes and control characters,
        // so any keyword text stays valid JSON.
        String cmd = "cmd.search.file.info." + "{\"fileType\":" + filetype + ",\"keyword\":" + JSONObject.quote(keyword) + ",\"offset\":" + offsrt + ",\"count\":" + count + ",\"parmKey\":" + parmkey + ",\"resKey\":" + rescey + "}";
        Logger.i("cmd:" + cmd);
        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询支持设备
     *
     * @param deviceType
     * @param parmKey
     * @param resKey
     */
    public void QuerySupportDevice(int deviceType, int parmKey, int resKey) {
        // For example, deviceType 2, parmKey 1 and resKey 1 give
        // cmd.search.support.device.list.{"deviceType":2,"parmKey":1,"resKey":1}.
        String cmd = "cmd.search.support.device.list." + "{\"deviceType\":" + deviceType + ",\"parmKey\":" + parmKey + ",\"resKey\":" + resKey + "}";

        Logger.i( "cmd:" + cmd);

        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();

        }
    }

    /**
     * 查询用户信息
     *
     * @param useId
     * @param parmKey
     * @param resKey
     */
    public void QueryUserInfo(String useId, int parmKey, int resKey) {

        //  说明:userID 用户ID, parmKey 请求序号, resKey 响应序号
        String cmd = "cmd.search.user.info." + "{\"userID\":\"" + useId + "\",\"parmKey\":" + parmKey + ",\"resKey\":" + resKey + "}";
        // The command just built puts useId between quotes as it is, without JSONObject.quote, so
        // the id must not contain a double quote or a backslash.
        Logger.i( "cmd:" + cmd);

        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加标签
     *
     * @param lable
     */
    public void AddUserLabel(String lable) {

        // JSONObject.quote escapes the tag, so a tag such as a"b is sent as "a\"b" and cannot end
        // the string early.
        String cmd = "cmd.add.user.tag." + "{\"tag\":" + JSONObject.quote(lable) + "}";

        Logger.i( "cmd:" + cmd);

        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * search用户标签
     */
    public void SearchUserLabel() {


        // The same literal is logged and sent, so there is no JSON body to build and nothing from
        // the caller goes into the command.
        Logger.i( "cmd:" + "cmd.search.user.tag.");

        try {
            if (initChat()==null)return;
            initChat().sendMessage("cmd.search.user.tag.");
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    public void DelUserLabel(String ids) {

        // ids goes between [ and ] unchanged: "3,7" gives "tags":[3,7], and an empty string gives
        // "tags":[].
        String cmd = "cmd.del.user.tag." + "{\"tags\":[" + ids + "]}";
        Logger.i( "cmd:" + cmd);
        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否有未读消息的查询
     */
    public void CheckIsReadMsg(String arr) {

        // arr is placed inside the array as given, so "1,2" sends "arr":[1,2] and an empty string
        // sends an empty array.
        String cmd = "cmd.exist.unread.msg." + "{\"arr\":[" + arr + "]}";

        Logger.i("cmd:" + cmd);
        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户举报评论
     *
     * @param vid
     * @param cid
     * @param type
     * @param detail
     */
    public void ReportComment(int vid, int cid, int type, String detail) {
        // Only detail goes through JSONObject.quote; vid, cid and type are bare ints. For example,
        // (9, 2, 1, "spam") gives {"vid":9,"cid":2,"type":1,"detail":"spam"}.
        String cmd = "cmd.tip.off.comment." +
                "{\"vid\":" +
                vid +
                ",\"cid\":" + cid +
                ",\"type\":" + type +
                ",\"detail\":" +
                JSONObject.quote(detail) + "}";
        Logger.i("cmd:" + cmd);

        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    public void DeletImgOrVideo(int vid) {

        // This sender has no null check and catches every Exception, so a null chat from initChat
        // ends in the general catch instead of an early return.
        String cmd = "cmd.delete.video.info." + "{\"vid\":" + vid + "}";

        Logger.i( "cmd:" + cmd);


        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户举报视频
     *
     * @param vid
     * @param type
     * @param detail
     */
    public void ReportVideo(int vid, int type, String detail) {
        // The body is ReportComment's without cid, and detail is escaped by JSONObject.quote. For
        // example, (9, 1, "x") gives {"vid":9,"type":1,"detail":"x"}.
        String cmd = "cmd.tip.off.video." +
                "{\"vid\":" +
                vid +
                ",\"type\":" + type +
                ",\"detail\":" +
                JSONObject.quote(detail) + "}";
        Logger.i("cmd:" + cmd);


        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据频道索引视频数据
     *
     * @param channel
     * @param digest
     * @param offSet
     * @param count
     * @param poarm
     * @param resey
     */
    public void SearchVideoInfo(int channel, int digest, int offSet, int count, int poarm, int resey) {

        // For example, channel 3, digest 1, offset 0, count 10 and keys 4 and 5 give
        // {"channelID":3,"isDigest":1,"offset":0,"count":10,"parmKey":4,"resKey":5}.
        String cmd = "cmd.search.video.info." + "{\"channelID\":" + channel + ",\"isDigest\":" + digest + ",\"offset\":" + offSet + ",\"count\":" + count + ",\"parmKey\":" + poarm + ",\"resKey\":" + resey + "}";

        Logger.i( "cmd:" + cmd);


        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询点播视频有关信息
     *
     * @param userid
     * @param channel
     * @param digest
     * @param offSet
     * @param count
     * @param poarm
     * @param resey
     */
    public String QueryDianBoSpInformation(String userid, int channel, int digest, int offSet, int count, int poarm, int resey) {
        // This is the same command as SearchVideoInfo with a quoted userID in front. userid is not
        // escaped, so its text must not contain a quote.
        String cmd = "cmd.search.video.info." + "{\"userID\":" + "\"" + userid + "\"" + ",\"channelID\":" + channel + ",\"isDigest\":" + digest + ",\"offset\":" + offSet + ",\"count\":" + count + ",\"parmKey\":" + poarm + ",\"resKey\":" + resey + "}";

        Logger.i( "cmd:" + cmd);

        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The command text is returned even when sending failed, because the catch above only
        // prints.
        return cmd;
    }


    public void QueryDbSpLiuyanInformationByNickname(int vid) {


        // Asks for comments by vid alone. QueryDbSpLiuyanInformation sends the same command with a
        // userID added.
        String cmd = "cmd.search.video.comment." + "{\"vid\":" + vid + "}";
        Logger.i("cmd:" + cmd);


        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    public void deleteComment(int vid,int cid) {
        // Both ids are bare ints, so vid 12 and cid 3 give {"vid":12,"cid":3}. Like
        // DeletImgOrVideo, this sender has no null check before the send.
        String cmd = "cmd.delete.video.comment."+ "{\"vid\":" + vid + ",\"cid\":" + cid + "}";
        Logger.i("cmd:" + cmd);


        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 查询留言信息
     *
     * @param userid
     * @param vid
     */
    public void QueryDbSpLiuyanInformation(String userid, int vid) {


        // userid is placed between quotes as it is, and vid follows as a bare int. For example,
        // ("u1", 5) gives {"userID":"u1","vid":5}.
        String cmd = "cmd.search.video.comment." + "{\"userID\":\"" + userid + "\",\"vid\":" + vid + "}";

        Logger.i( "cmd:" + cmd);

        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户留言
     */
    public void QuestAddComment(int vid, String comment, int rcid, String repalyuserid) {


        // comment is escaped with JSONObject.quote, but repalyuserid is placed between quotes as
        // given and sent under the key replayUserID. rcid is a bare int.
        String cmd = "cmd.add.video.comment." + "{\"vid\":" + vid + ",\"comment\":" + JSONObject.quote(comment) + ",\"rcid\":" + rcid + ",\"replayUserID\":\"" + repalyuserid + "\"}";

        Logger.i("cmd:" + cmd);

        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询用户全部收藏视频信息
     */
    public void QueryFavoriteAllVideoIndfo(int offset, int count, int parmkey, int rescey) {

        //  说明：offset 起始偏移量, count 查询数量, parmKey 请求序号, resKey 响应序号
        String cmd = "cmd.search.favorite." + "{\"offset\":" + offset + ",\"count\":" + count + ",\"parmKey\":" + parmkey + ",\"resKey\":" + rescey + "}";
        // For example, offset 0, count 20 and keys 1 and 2 give
        // {"offset":0,"count":20,"parmKey":1,"resKey":2}.
        Logger.i("cmd:" + cmd);

        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询粉丝
     *
     * @param offset
     * @param count
     */
    public void SearchFans(String userid, int offset, int count) {


        // userid is quoted without escaping, and offset and count page through the result: (u1,
        // 20, 10) asks for 10 rows starting at 20.
        String cmd = "cmd.search.fan." + "{\"userID\":" + "\"" + userid + "\"" + ",\"offset\":" + offset + ",\"count\":" + count + "}";

        Logger.i( "cmd:" + cmd);

        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户点赞
     */
    public void QuestAddLike(String userid, int vid) {


        // The like and cancel-like commands share this body and differ only in the verb after
        // "cmd.".
        String cmd = "cmd.add.video.like." + "{\"userID\":\"" + userid + "\",\"vid\":" + vid + "}";

        Logger.i( "cmd:" + cmd);

        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户取消点赞
     */
    public void QuestCancelLike(String userid, int vid) {


        // The payload is the same as QuestAddLike's, so only the cancel verb in the prefix tells
        // the two apart.
        String cmd = "cmd.cancel.video.like." + "{\"userID\":\"" + userid + "\",\"vid\":" + vid + "}";

        Logger.i( "cmd:" + cmd);

        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户收藏
     */
    public void QuestAddShoucang(int vid) {


        // Only the vid is sent. Unlike the like commands, no user id is included.
        String cmd = "cmd.add.favorite." + "{\"vid\":" + vid + "}";

        Logger.i( "cmd:" + cmd);

        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消收藏
     */
    public void cancelShoucang(int vid) {


        // Uses the delete verb with the same one-field body as QuestAddShoucang, for example
        // {"vid":8}.
        String cmd = "cmd.delete.favorite." + "{\"vid\":" + vid + "}";

        Logger.i("cmd:" + cmd);

        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关注用户
     */
    public void FoucusOnUser(String userid) {


        // The follow, cancel-follow and check-follow commands all carry only the quoted userID,
        // without escaping.
        String cmd = "cmd.follow.user." + "{\"userID\":\"" + userid + "\"}";


        Logger.i( "cmd:" + cmd);

        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消关注用户
     */
    public void CancelFoucusOnUser(String userid) {


        // Same body as FoucusOnUser, under the cancel.follow action.
        String cmd = "cmd.cancel.follow." + "{\"userID\":\"" + userid + "\"}";


        Logger.i("cmd:" + cmd);

        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询是否关注
     */
    public void CheckAttentionState(String userid) {


        // Same one-field body again, under the check.follow action.
        String cmd = "cmd.check.follow." + "{\"userID\":\"" + userid + "\"}";


        Logger.i("cmd:" + cmd);

        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 我关注的人列表
     *
     * @param userid
     * @param offsrt
     * @param count
     */
    public void SearchAttentionUser(String userid, int offsrt, int count) {

        // userid is quoted as given, and offsrt and count page through the list, for example
        // "offset":0,"count":20.
        String cmd = "cmd.search.follower." + "{\"userID\":\"" + userid + "\",\"offset\":" + offsrt + ",\"count\":" + count + "}";

        Logger.i( "cmd:" + cmd);


        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }
    public void SearchVideoByVid(int vid,int parmKey,int resKey) {

        // vid, parmKey and resKey are all bare ints, so 7, 1 and 2 give
        // {"vid":7,"parmKey":1,"resKey":2}.
        String cmd = "cmd.search.video.by.id."+ "{\"vid\":" + vid + ",\"parmKey\":" + parmKey + ",\"resKey\":" + resKey+"}";

        Logger.i("cmd:" + cmd);


        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询消息
     *
     * @param type
     * @param offsrt
     * @param count
     */
    public void SearchMessage(int type, int offsrt, int count) {

        // type, offset and count are bare ints. For example, (0, 20, 10) gives
        // {"type":0,"offset":20,"count":10}.
        String cmd = "cmd.search.msg." + "{\"type\":" + type + ",\"offset\":" + offsrt + ",\"count\":" + count + "}";

        Logger.i( "cmd:" + cmd);


        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频关键字搜索
     * @param type
     * @param channel 频道
     * @param keyword 关键字
     * @param offsrt
     * @param count
     * @param parmKey
     * @param resKey
     */
    public void SearchVideoInfoByKeyword(int type, int channel,String keyword, int offsrt, int count,int parmKey,int resKey) {

        // keyword is escaped by JSONObject.quote. NMSearchVideoInfoByKeyword sends the same
        // command with the keyword only wrapped in quotes.
        String cmd = "cmd.keyword.search.video." + "{\"type\":" + type + ",\"channelID\":" + channel + ",\"keyword\":" + JSONObject.quote(keyword) + ",\"offset\":" + offsrt + ",\"count\":" + count + ",\"parmKey\":" + parmKey + ",\"resKey\":" + resKey +"}";

        Logger.i("cmd:" + cmd);


        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }
    /**
     * 用户关键字搜索
     * @param keyword 关键字
     * @param offsrt
     * @param count
     */
    public void SearchUserInfoByKeyword(String keyword, int offsrt, int count) {

        // The user search takes only the escaped keyword and the paging values, with no parmKey or
        // resKey.
        String cmd = "cmd.keyword.search.user." + "{\"keyword\":" + JSONObject.quote(keyword) + ",\"offset\":" + offsrt + ",\"count\":" + count +"}";

        Logger.i("cmd:" + cmd);


        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    // Builds JSON-like command strings for sensors, titration pumps, logs and user info,
    // then sends them over the chat connection.
    public void QueryAddedEquiment(int deviceType, int parmKey, int resKey) {
        // The controller id is read from AppUtils each time a command is built, so switching the
        // current controller between calls changes which controller the next command targets.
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
        // The home-sensor query carries only the controller id and has no keys for matching a
        // reply.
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
        // sensorUnits is placed between [ and ] as given, so it must already be comma-joined JSON
        // elements; an empty string sends an empty list.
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
        // name and nickName are nested in a sensorUnit object and quoted without escaping.
        String str = "cmd.set.sensorunit.nickname.{\"controllerID\":\"" + AppUtils.getControllerID()
                + "\",\"sensorUnit\":{\"name\":\"" + name + "\",\"nickname\":\"" + nickName +
                "\"}}";
        Logger.i("cmd:" + str);
        try {
            // No null check comes before this send, so when initChat returns null the general
            // catch prints the exception and the command is dropped.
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
        // Only the controller id and the quoted sensor name are sent.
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
        // The versions are sent as strings under hwVer and sVer, in that order, for example
        // "hwVer":"1.0","sVer":"2.3".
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

        // Deletes by name under the controller id that is current at the time of the call.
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
        // type goes out under the key unitType, followed by parmKey and resKey as bare ints.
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
        // group is quoted, and sensors is inserted into the array as given, so it must be
        // comma-joined JSON elements.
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
        // Same body as AddSensorToGroup, under the rm verb.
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
        // Both names are quoted, and the two keys follow as bare ints under parmKey and resKey.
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
        // Sends a one-element sensors array. Both values are quoted without escaping.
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
        // sensors is placed into the array as given. This sender and searchSensorCoeff log with
        // "cmd==" rather than "cmd:".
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
        // Same body shape as setSensorCoeff, under the search verb. names must be comma-joined
        // JSON elements.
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

        // targetPh is written as Java's default double text, so 7 gives "ph":7.0 and 4.01 gives
        // "ph":4.01. Name S1, type 1 and index 0 give
        // "sensor":{"name":"S1","type":1,"index":0,"ph":7.0}.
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
        // Same calibration command as PHSensorTarget, with ec and temp in place of ph. For
        // example, 53.0 and 25.5 give "ec":53.0,"temp":25.5.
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
        // The ORP calibration sends temp and atm but no target value, under the same
        // cmd.cal.sensor. command.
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
        // Stops a calibration using the sensor name alone.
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

        // Both bounds use Java's double text, so 30.5 and 35 give "low":30.5,"high":35.0 inside a
        // one-element sensors array.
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
        // The alarm flag is a bare int under isAlarm, in a one-element sensors list.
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
        // names is inserted into the array as given, so it must be comma-joined JSON elements.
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
         // names fills a single "name" string in a one-element array, and beginTime and endTime
         // are quoted as passed.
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
        // The caller's string is sent unchanged, so it must already hold both the prefix and the
        // body.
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
        // Only the controller id and the quoted pump name are sent.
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
        // The pump name and nickname are nested in a titrationPump object and quoted without
        // escaping.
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
        // Uses the same hwVer and sVer fields as UpdateSensorVersion, under the titration-pump
        // action.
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
        // Pump and channel names are quoted, and parmKey and resultKey follow as bare ints under
        // parmKey and resKey.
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
        // name becomes the whole value of channels and no brackets are added, so the caller must
        // pass a complete JSON array, brackets included.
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
        // The switch state is a bare int under autoModeSwitchState, in a one-element channels
        // array.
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
        // daysvalue uses Java's double text, so 2.5 gives "dayValue":2.5 and 3 gives
        // "dayValue":3.0.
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
         // offTime is sent under closeTime, and both times are quoted as given.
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
         // volume is a double, so 250 gives "volume":250.0.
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
        // workTime is a bare int under workTimes, in a one-element channels array.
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
        // workMode is a bare int in a one-element channels array.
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
        // weekWordMode is sent as one quoted string, not as a JSON array.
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

        // The flag is a bare int under isUseCustom.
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
        // switchState is a bare int in a one-element channels array.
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
        // cahnnelPreventChemTimes supplies the whole body of the channels list.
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
        // The string holds a newline after the controller id, which JSON treats as whitespace.
        // category10mlTime is inserted bare, so it must be a JSON value.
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
        // titrationManualCheck, titrationManualDose and titrationManualAddLiquid send the same
        // command name. They differ only in their fields: time, vol, or state with time.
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
        // Ml uses Java's double text, so 10 gives "vol":10.0.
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
        // state and time are bare numbers, and time is a long, so values beyond the int range are
        // sent in full.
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
        // The keyword is wrapped in quotes without escaping, unlike SearchVideoInfoByKeyword,
        // which uses JSONObject.quote for the same command.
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
        // The message id is a bare int, for example {"id":42}.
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
        // Same one-field body as DeleteMessage, under the read verb.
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
        // Every field except sex is placed between quotes as given. A getter that returns null
        // puts the text null inside the quotes, as in "city":"null".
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
        // All four values are bare ints after the quoted controller id; for example, (1, 24, 3, 0)
        // gives "mode":1,"autoInterval":24,"autoHour":3,"autoMin":0.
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

    /**
     * Builds controller commands as plain strings of the form "cmd.<verb>.<target>...{json}" and sends
     * them through initChat(); it also handles roster additions. The static fields are shared by every
     * instance, and roster and mXMPPTCPConnection must be assigned before entriesAdded runs.
     */
	/**
	 * Values are concatenated as-is with no escaping, here and in every command below. Quoted
	 * fields must not contain a double quote or a backslash, or the JSON breaks.
	 */
	public void searchTitrationVer(String deviceName) {
        // Only the controller id and the quoted name are sent, with no parmKey or resKey.
        String str = "cmd.search.titration-pump.version.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"name\":\"" + deviceName + "\"}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void DeleteTitrationPump(String titrationPumpName) {
        // Removes a pump by its quoted name, under the current controller id.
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
        // Handles one channel per call, with outletID as its name and nickName quoted without
        // escaping.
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
        // outletIDArray goes inside the channels array unchanged.
        String str = "cmd.search.titration-pump.channel.manual.mix.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"channels\":[" + outletIDArray + "]}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setChannelPWM(String channelIDs){
        // channelIDs supplies the whole body of the channels array, so any per-channel values must
        // be inside its elements.
        String str = "cmd.set.titration-pump.channel.pwm.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"channels\":[" + channelIDs + "]}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setChanneltitrationDirection(String channelDir){

        // channelDir supplies the whole body of the channels array.
        String str = "cmd.set.titration-pump.channel.dir.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"channels\":[" + channelDir + "]}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setChannelSuckbackSiwtch(String suckbackSwitch) {
        // suckbackSwitch supplies the channel list for the bfswitch action.
        String str = "cmd.set.titration-pump.channel.bfswitch.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"channels\":[" + suckbackSwitch + "]}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSuckbackTime(String suckbackTime) {
        // suckbackTime supplies the channel list for the bftime action.
        String str = "cmd.set.titration-pump.channel.bftime.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"channels\":[" + suckbackTime + "]}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAutoStirringSwitch(String autoStirringSwitch) {
        // The mixswitch action takes its channel list from autoStirringSwitch as given.
        String str = "cmd.set.titration-pump.channel.mixswitch.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"channels\":[" + autoStirringSwitch + "]}";
        Logger.i("cmd:" + str);
        try {
            initChat().sendMessage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setInadvanceStirring(String inadvanceStirring) {
        // The mixperiod action takes its channel list from inadvanceStirring as given.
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

    /**
     * Smack calls this when roster entries are added, including the whole roster loaded at login.
     * It merges monitor entries into MyApplication's list, picks the scene, sends an available
     * presence, reports the push token and then posts a refresh event.
     */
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
                // toArray is called twice on each pass, once for the bound and once for the
                // element, and each call takes a new snapshot of the roster's entries.
                RosterEntry rosterEntry = (RosterEntry) roster.getEntries().toArray()[i];

                // Only entries whose names start with "dc" or "d0" are treated as monitors. All
                // other entries are ignored.
                if (rosterEntry.getName().substring(0, 2).equals("dc") || rosterEntry.getName().substring(0, 2).equals("d0")) {
                    // A new bean is built for each monitor entry and filled from its groups. It is
                    // discarded below if its id is already listed.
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
                        // The group name is read as text. A name holding several keys matches only
                        // the first of nick, scene, no, role and ver, in that order.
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
                    // Fields with no matching group keep their defaults: an empty name, role and
                    // version, scene 0 and no 0.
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
        // addresses holds only the entries added in this call, which may be fewer than the whole
        // roster scanned above.
        for (String str : addresses) {
            Logger.i("entriesAdded " + str);
            // The test needs at least two characters. A shorter address throws outside the try,
            // and the rest of the method does not run.
            if(str.substring(0, 2).equals("dc") || str.substring(0, 2).equals("d0")){
                USER_ID = str.split("@")[0];
            }
            // Addresses starting with "svr@" are only logged with their current presence type.
            // They do not change any state.
            if (str.substring(0, 4).equals("svr@")) {
                // getPresence takes the address as a string here, and the logged type is the
                // roster's current view of that account.
                Logger.i("str-presences.TYPE3:" + str + "," + roster.getPresence("" + str).getType());
            }
        }
        // Announces this client as available once the roster has been processed. A lost connection
        // is only printed, and the token upload and refresh event still run.
        Presence initPresence = new Presence(Presence.Type.available);
        try {
            // The presence goes straight onto the connection rather than through a chat, so
            // initChat's network check does not apply to it.
            mXMPPTCPConnection.sendStanza(initPresence);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
        Logger.i("hhahaha:--" + MyApplication.getMonitorInfoBeanList().size());
        // Reports the stored client id as the push token, with mobile type 2.
        UploadToken(2, SharedPreferencesUtil.getClientId(MyApplication.getInstance(), "cid"));
        // Blocks the roster callback thread for 300 ms before subscribers are told to refresh. An
        // interrupt is printed and not re-raised, and the event is still posted.
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Subscribers are told to refresh after the token upload, whatever the upload's outcome.
        RxBus.getDefault().post(new LoginEvent("login_result", "monitor_refresh"));

    }

    /**
     * Unlike most senders here, this method catches only NotConnectedException. Other exceptions
     * from initChat() or sendMessage propagate to the caller, which includes entriesAdded.
     */
    public void UploadToken(int nMobileType,String szToken){
        // For example, nMobileType 2 and token abc give
        // cmd.auth.report.token.{"mobileType":2,"token":"abc"}.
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
        // chanIDs is inserted into chans as given, so several channels can be asked for in one
        // call.
        String cmd = "cmd.search.power-monitor.channel.live.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"chans\":[" + chanIDs + "]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ClearPowerMonitorChannel(String chanID) {
        // chanID fills the whole body of the chans array, so several ids joined by commas are
        // cleared in one call.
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
        // chanIDS supplies the body of the channels array.
        String cmd = "cmd.search.mutil-switch.channel.live.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"channels\":[" + chanIDS + "]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void mutiSwitchManualControl(String chanID, int controlState) {
        // controlState is a bare int, and chanID is sent as the quoted name.
        String cmd = "cmd.set.mutil-switch.channel.manual.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"name\":\"" + chanID + "\",\"state\":" + controlState + "}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void QueryMutiSwitchVersion(String chanID) {
        // Asks about one multi-switch by the quoted chanID under name.
        String cmd = "cmd.search.mutil-switch.version.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"name\":\"" + chanID + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void UpdateMutiSwitchVersion(String chanID, String hVer, String sVer) {
        // Uses the same version fields, hwVer and sVer, as the other update commands.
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
        // workmode is a bare int in a one-element channels array.
        String cmd = "cmd.set.mutil-switch.channel.workmode.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"channels\":[{\"name\":\""+chanID+"\",\"workMode\":"+workmode+"}]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void mutilSwitchChannelSwitch(String chanName, int isOpen) {
        // isOpen is a bare int under switchState.
        String cmd = "cmd.set.mutil-switch.channel.switch.state.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"channels\":[{\"name\":\"" + chanName + "\",\"switchState\":" + isOpen + "}]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void QuerySensorList(int nUinitType) {
        // Only the controller id and unitType are sent.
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
        // Searches plans by the quoted channel name.
        String cmd = "cmd.search.mutil-switch.channel.plan.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"chanName\":\""+chanName+"\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ModifyMutiSwitchChannelPlan(String chanName,String planListStr){
        // planListStr replaces the plan list inside [ ] as given. Unlike AddMutiSwitchChannelPlan,
        // no isClear field is sent.
        String cmd = "cmd.set.mutil-switch.channel.plan.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"chanName\":\""+chanName+"\",\"plans\":["+planListStr+"]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void DeleteMutiSwitchChannelPlan(String chanName,String planListStr){
        // Same body as ModifyMutiSwitchChannelPlan, under the del verb.
        String cmd = "cmd.del.mutil-switch.channel.plan.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"chanName\":\""+chanName+"\",\"plans\":["+planListStr+"]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void DeleteMutiSwitch(String chanName){
        // Deletes one multi-switch by its quoted name.
        String cmd = "cmd.del.mutil-switch.self.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"name\":\""+chanName+"\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMutiSwitichChannelNickName(String chanName,String nickName){
        // Handles one channel per call, nested in a channels array.
        String cmd = "cmd.set.mutil-switch.channel.nickname.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"channels\":[{\"name\":\""+chanName+"\",\"nickname\":\""+nickName+"\"}]}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds command strings for aquarium devices (switches, pumps, lights, sensors, and similar units)
    // and sends them over the shared XMPP chat. Numbers are formatted with Locale.ROOT so the
    // commands always carry plain ASCII digits.
    /*************************************************SWITCH CONTROL************************************************************/

    //Set channel cycle days
    public void SetSwitchChannelCycleDays(String unit, int day) {
        // A command is the dotted verb and path followed directly by the JSON body. String
        // arguments go between quotes with no escaping, so a double quote or backslash in a name
        // breaks the JSON; this holds for every quoted %s in this class.
        String cmd = String.format(Locale.ROOT, "cmd.set." + "mutil-switch.channel.cycle.days.{\"controllerID\":\"%s\",\"channels\":[{\"name\":\"%s\",\"cycleDays\":%d}]}",
                AppUtils.getControllerID(), unit, day);
        // Values are passed to String.format as arguments, not joined into the pattern, so a %
        // inside a name is copied as it is rather than read as a format code. For example, day 3
        // gives "cycleDays":3.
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
            // getInstanceFor returns the chat manager of the current static connection, so a
            // connection rebuilt by login or register is used from the next command on.
            ChatManager chatManager = ChatManager.getInstanceFor(mXMPPTCPConnection);
            // A new Chat to the server's "svr" account is created on every call and replaces
            // mChat, so no chat state carries over from one command to the next.
            mChat = chatManager.createChat("svr@" + mXMPPTCPConnection.getServiceName());
            return mChat;
        }else {
            ToastUtil.show(MyApplication.getInstance().getString(R.string.network_is_not_available));
            // Returning null is the only failure signal. Senders that check for it return quietly,
            // and the rest end in their catch.
            return null;
        }

    }

    /**
     * For example, ("P1", "M1", 1, 4, 0) gives
     * "titrationPump":{"name":"P1","nickname":"M1","switchState":1,"channelCount":4,"initMode":0}.
     */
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

    /**
     * For example, ("C1", "P1", "Ch", 0) gives
     * "channel":{"name":"C1","titrationPumpName":"P1","nickname":"Ch","initMode":0}.
     */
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
        // The body matches AddTitrationPump's under the wavePumpUnit key: mac again fills nickname
        // and pumpmodeltype fills switchState.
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
        // wavePumpUnitName ties this pump to its unit by name.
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
        // For example, ("S1", "Rain", 2, 4, "A", 0) gives
        // {"name":"S1","nickname":"Rain","switchState":2,"channelCount":4,"channelDetail":"A","initMode":0}.
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*************************************************LIGHT CONTROL************************************************************/

    public void AddLightModular(String lightModu, String mac, int modulType, int chancount, int initmode) {
        // Same shape as AddTitrationPump under the light key: mac fills nickname and modulType
        // fills switchState.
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
        // bindlight goes under lightName and ties the channel to its light.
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
        // For example, ("U1", "N", 1, 2, 3, "T", 0) gives
        // {"name":"U1","nickname":"N","switchState":1,"type":2,"channelCount":3,"channelDetail":"T","initMode":0}.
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
        // Nine arguments fill nine placeholders in order, so adding a field means changing both
        // the pattern and the argument list.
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
        // Eleven placeholders take eleven arguments in order, with begin and end last.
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
        // For example, unit S1 and state 0 give "sensors":[{"name":"S1","switchState":0}].
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**************************************RAIN FOREST CONTROL ************************************************************/
    public void SetRainforestUnitNick(String unitName, String nick) {
        // The vivarium nickname is nested in a generic unit object, while the light and
        // multi-switch nicknames use their own keys.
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
        // devString is sent as the unit's name.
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
        // Deletes a vivarium unit by name, under the current controller.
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
        // For example, ("W1", "Tank", 1, 0) gives
        // "unit":{"name":"W1","nickname":"Tank","switchState":1,"initMode":0}.
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void DelChangeWater(String unitName) {
        // Deletes the change-water unit by name.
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
        // paramkey and reskey are bare ints under parmKey and resKey.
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
        // The nickname sits in a unit object, as in the vivarium command.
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
        // reskey is sent as a bare int ahead of the unit object.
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
        // Lists the plans of one unit, which is named under unitName rather than name.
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
        // Reads live parameters. Only parmKey is sent, with no resKey.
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
        // Asks for the change-water unit's version by name.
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
        // For example, unit L1 with keys 1 and 2 gives "name":"L1","parmKey":1,"resKey":2 after
        // the controller id.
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
        // For example, module 2 gives "elamp":{"name":"L1","runmode":2} for a unit named L1.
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
        // modal is the light's name and nick its new label, both quoted without escaping.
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
        // Six ints fill six %d placeholders in order after the name, so swapping two arguments
        // swaps the two fields.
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
        // Ends the demo using the name alone.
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

    /**
     * Each method builds one text command of the form "cmd." + a dotted action + "." + a JSON object,
     * and sends it as a chat message body. Most payloads carry the controller ID read from
     * AppUtils.getControllerID() at the moment of the call. Methods that take controllerID as an
     * argument, or send none, are noted where they occur.
     */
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
        // Deletes a light by its quoted name, under the current controller.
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
        // Same body as AddMaxElampAuto under the set verb. plans follows the same bracket rule.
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
        // Deletes a VCM unit by its quoted name.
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
        // chans fills the whole chans array for the switch-state action.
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
        // chans fills the array for the intensity.range action.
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
        // chans fills the array for the workmode action.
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
        // chans fills the array for the workparm action.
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
        // Searches the plans of one channel by its quoted name.
        String cmd = "cmd.search.vcm.channel.plan.{\"controllerID\":\"" + AppUtils.getControllerID() + "\",\"chanName\":\"" + chanName + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SetVCMChannelPlan(String chanName, String plans) {
        // Unlike AddVCMChannelPlan, no isClear field is sent.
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
        // Same body as SetVCMChannelPlan, under the del verb.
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
        // Clears every plan of the named lamp, which is identified by name alone.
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
        // Picks the alarm by its bare id. As in ReadAlarm, no controller id is sent.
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
        // value is the id of the controller being removed.
        String cmd = "cmd.auth.remove.owner.{\"controllerID\":\"" + value + "\"}";
        Logger.i("cmd==" + cmd);
        try {
            // Unlike the other methods, this creates a new chat addressed to "svr@" plus the
            // connection's service name and stores it in mChat. It then sends a Message whose body
            // is the command.
            mChat = ChatManager.getInstanceFor(mXMPPTCPConnection).createChat("svr@" + mXMPPTCPConnection.getServiceName());

            // The Message is built by hand with only its body set before it is sent.
            Message message = new Message();
            message.setBody(cmd);
            // This path has no network check, so it tries to send even when initChat would refuse.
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
        // type is a bare int and name is quoted. No controller id is sent.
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
        // mode is a bare int, so 1 gives "mode":1.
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
        // Asks for the version of the controller passed in, not the current one.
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
        // Reads the audio mode of the current controller.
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
        // Deletes a pet by its bare id.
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
    public void setScenePet(int id, int type, String name, int sex, String place, String birth, String ct) {
        // Same fields as addScenePet, with the pet id first.
        String cmd = "cmd.set.scene.pet.{\"id\":" + id + ",\"type\":" + type + ",\"name\":\"" + name + "\",\"sex\":" + sex + ",\"place\":\"" + place + "\",\"birth\":\"" + birth + "\",\"ct\":\"" + ct + "\"}";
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
        // Deletes a yun-pump unit by its quoted name.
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
        // Same unit-object shape as SetVCMNick, under the yun-pump action.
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

        // Both names are quoted, and parmKey and resKey follow as bare ints.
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

    /**
     * 设置云气泵工作模式
     */
    public void setYunPumpChannelWorkMode(int mode,String idString) {
        // mode is sent under parmKey, not under a mode key, and idString fills the chans array.
        String cmd = "cmd.set.yun-pump.channel.workmode.{\"controllerID\":\"" + AppUtils.getControllerID()+"\"," + "\"parmKey\":"+mode + "," + "\"chans\""+":[" + idString + "]"+"}";
        Logger.i("cmd==" + cmd);
        try {
            // The chat is kept in a local first. A null from initChat fails on the next line and
            // ends in the catch.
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
        // idString fills the chans array for the workparm action.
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
        // speed uses Java's double text, so 1.5 gives "speed":1.5 and 2 gives "speed":2.0. state
        // and time are bare ints.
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
        // time is a long, sent under the key life.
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
        // Uses the zero verb with only the channel name.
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
        // The search sends chans under the tubeparm action.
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
        // state and isClear are bare ints after the quoted name.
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

        // title is quoted without escaping. setContrlDisplay sends a caller-built body under the
        // same action.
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
        // index goes under parmKey, and idString fills chans.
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
        // Same shape as setYunPumpChannelWorkhourZero, under the totaltimes action.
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
        // Asks for a yun-pump unit's version by name.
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
        // hjver is sent as hwVer and sver as sVer.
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
        // No controller id is sent. appId is a bare int and keyWord is quoted without escaping.
        String cmd = "cmd.keyword.search.support.device.{\"appID\":"+appId+"," + "\"keyword\":\""+keyWord+"\"," + "\"offset\":"+offset+","+ "\"count\":"+count+","+ "\"parmKey\":"+parmkey +"," + "\"resKey\":"+resKey + "}";
        Logger.i("cmd==" + cmd);
        try {
            Chat chat = initChat();
            chat.sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rescans the whole roster and appends monitor entries whose ids are not yet listed, then
     * picks sceneIndex. With isnext true it also sets each new row's online state from the roster.
     */
    void refreshMonitor(boolean isnext) {
        String nick;
        int scene;
        int no;
        String role;
        String version;
        try {
            // Each pass takes a new snapshot with toArray, as in entriesAdded.
            for (int i = 0; i < roster.getEntries().toArray().length; i++) {
                RosterEntry rosterEntry = (RosterEntry) roster.getEntries().toArray()[i];
                Logger.i("rosterEntry.getName():" + rosterEntry.getName());
                // Entry names need at least two characters. A shorter name throws, and the catch
                // at the end stops the whole scan.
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
                        RosterGroup rosterGroup = rosterEntry.getGroups().get(j);
                        String groupName = rosterGroup.getName();
                        Logger.i("getGroups：" + groupName);
                        // Unlike entriesAdded, this does not check the length after split. A bare
                        // key such as "nick=" splits to an empty array, so index 1 throws and the
                        // catch stops the scan.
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
                    // Only the id decides whether a row already exists. Rows that are already
                    // listed keep their old values and online state.
                    for (int k = 0; k < MyApplication.getMonitorInfoBeanList().size(); k++) {
                        if (monitorInfoBean.getMoitorId().equals(MyApplication.getMonitorInfoBeanList().get(k).getMoitorId())) {
                            isRep = true;
                            break;
                        }
                    }
                    if (!isRep) {
                        // A presence brought the entries in: each is online as its own presence
                        // says, not as the one that came.
                        if (isnext) {
                            monitorInfoBean.setOnLine(roster.getPresence(rosterEntry.getUser()).isAvailable());
                        }

                        Logger.i("添加新场景：" + monitorInfoBean.getMoitorId()+monitorInfoBean.getNo() + "-" + monitorInfoBean.getScene() + "-" + monitorInfoBean.getName());
                        MyApplication.addMonitorInfoBeanList(monitorInfoBean);
                    }
                }
            }
            // The first row in list order whose no is 1 or -1 becomes the current scene. If there
            // is none, sceneIndex keeps its old value.
            boolean isShow = false;
            for (int j = 0; j < MyApplication.getMonitorInfoBeanList().size(); j++) {
                if (!isShow && (MyApplication.getMonitorInfoBeanList().get(j).getNo() == 1 || MyApplication.getMonitorInfoBeanList().get(j).getNo() == -1)) {
                    MyApplication.sceneIndex = j;
                    isShow = true;
                }
            }
            // With an empty list, get(0) throws here and the catch only logs it, leaving
            // sceneIndex untouched.
            Logger.i("添加新场景2：" + MyApplication.getMonitorInfoBeanList().get(0).isOnLine() + "-"+ MyApplication.getMonitorInfoBeanList().get(0).getNo() + "-" + MyApplication.getMonitorInfoBeanList().get(0).getScene());

        } catch (Exception e) {
            // A failure anywhere in the scan is logged with its message only, and rows added
            // before it stay in the list.
            Logger.i("yichang:" + e.getMessage());
        }
    }

    /**
     * Listener
     */
    @Override
    public void entriesUpdated(Collection<String> addresses) {
        // Roster updates rescan without reading presences, so online state is not refreshed here,
        // and listed rows keep their old group values.
        Logger.i("entriesUpdated " + addresses);
        refreshMonitor(false);
    }

    @Override
    public void entriesDeleted(Collection<String> addresses) {
        // Deleted entries are only logged, and their rows stay in MyApplication's list.
        Logger.i("entriesDeleted ");
    }

    @Override
    public void presenceChanged(Presence presence) {
        // The checks below need the sender address to have at least two characters, and four for
        // the svr@ test at the end.
        String subscriber = presence.getFrom();
        // Recorded before any filtering, so every presence, from any sender, updates this field.
        presenceType = presence.getType();
        Logger.i("presenceChanged " + subscriber + " " + presence + " " + presence.getType() + " " + presence.getMode() + " " + presence.isAvailable());
        // Only controllers, whose ids start with d0 or dc, that send mode chat are processed.
        // Other presences go straight to the svr@ check.
        if ((subscriber.substring(0, 2).equals("d0") || subscriber.substring(0, 2).equals("dc")) && presence.getMode().toString().equals("chat")) {
            Logger.i("智控器状态：" + presence.isAvailable());
            // The local part, for example "dc7" from "dc7@host/res", is the form the list stores.
            String monitorname = subscriber.split("@")[0];
            Logger.i("   roster.getPresence(monitorname).setType(Presence.Type.available);:" + roster.getPresence(monitorname).isAvailable());
            List<MonitorInfoBean> monitorInfoBeanList = MyApplication.getMonitorInfoBeanList();
            Logger.i("getEntries.Length:", roster.getEntries().toArray() + "");
            boolean isChanged = false;
            //是否列表中有。
            if (monitorInfoBeanList.size() < roster.getEntries().toArray().length) {
                Logger.i("此处Mark");
            }
            // The loop has no break, so every row with this id is updated.
            for (int k = 0; k < monitorInfoBeanList.size(); k++) {
                if (monitorname.equals(monitorInfoBeanList.get(k).getMoitorId())) {
                    monitorInfoBeanList.get(k).setOnLine(presence.isAvailable());
                    Logger.i("设置上线/离线:" + presence.isAvailable() + "--" + monitorInfoBeanList.get(k).getMoitorId());
                    isChanged = true;
                }

            }

            // An id that is not in the list starts a full roster rescan, which reads each new
            // entry's own presence.
            if (!isChanged) {
                refreshMonitor(true);
            }

            Logger.i(" monitorListBean_SIZE:" + monitorInfoBeanList.size());
            // Stores the online state of this latest controller presence, whichever controller
            // sent it, using BaseActivity.mActivity as the context.
            SharedPreferencesUtil.setBoolean(BaseActivity.mActivity, "monitor_is_online", presence.isAvailable());
            // The stored id is the one entriesAdded writes under "dcontroller".
            String spMonitorId = SharedPreferencesUtil.getUserId(BaseActivity.mActivity, "dcontroller");
            String presenceId = "";
            // presenceId stays empty when the sender has no "@".
            if (subscriber.contains("@")) {
                presenceId = subscriber.split("@")[0];
            }
            //监控Id与本地SP中的不同，或SP中没有且监控上线：添加成功.
            if ((!TextUtils.isEmpty(spMonitorId) && !presenceId.equals(spMonitorId) || (TextUtils.isEmpty(spMonitorId) && presence.isAvailable()))) {
                // A presence from a controller other than the stored one, or any available
                // presence when none is stored, counts as a successful add. For example, stored
                // dc1 and a presence from dc2 post add_monitor_success, while stored dc1 and an
                // available presence from dc1 take the branch below.
                RxBus.getDefault().post(new ChatEvent("cmd.auth.apply.owner.result.", "add_monitor_success"));
            } else if ((!TextUtils.isEmpty(spMonitorId) && presenceId.equals(spMonitorId) && presence.isAvailable())) {
                // While the application's isAddAct flag is set, the stored controller coming
                // online is also reported as a successful add.
                if (MyApplication.getInstance().isAddAct) { //特殊情况。
                    Logger.i("特殊添加场景");
                    RxBus.getDefault().post(new ChatEvent("cmd.auth.apply.owner.result.", "add_monitor_success"));
                } else {
                    // Otherwise subscribers are told the current controller is online. An
                    // unavailable presence from the stored controller posts nothing.
                    RxBus.getDefault().post(new LoginEvent("login_result", "monitor_is_online"));
                }
            }
        }

        // An available presence from the server account is only logged.
        if (subscriber.substring(0, 4).equals("svr@") && presence.getType().equals(Presence.Type.available)) {
            Logger.i("presenceChanged-登录成功");
        }
    }

    /**
     * Builds the connection on first use. Later calls return the current one, which login or
     * register may since have replaced.
     */
    public static AbstractXMPPConnection getXMPPTCPConnection() {
        if (mXMPPTCPConnection == null) {
            return initXMPPTCPConnection();
        } else {
            return mXMPPTCPConnection;
        }
    }

    /**
     * When no connection exists, this builds a new, unconnected one, so that first call returns
     * false.
     */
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
        // Each subscription starts a new thread that emits one result string through onNext.
        // onComplete and onError are not called, and BUFFER holds the item if the subscriber is
        // slow.
        return Flowable.create(new FlowableOnSubscribe() {
                                   @Override
                                   public void subscribe(final FlowableEmitter emitter) throws Exception {
                                       // onNext可以使用subscribe内部的参数；
                                       new Thread(new Runnable() {
                                           @Override
                                           public void run() {
                                               try {
                                                   // Drops the static connection and builds a new one,
                                                   // so registration does not reuse a logged-in
                                                   // session.
                                                   mXMPPTCPConnection = null;
                                                   initXMPPTCPConnection();
                                                   if (!mXMPPTCPConnection.isConnected()) {
                                                       mXMPPTCPConnection.connect();
                                                   }
                                               } catch (Exception e) {
                                                   // A failed connect leaves a freshly built,
                                                   // unconnected connection in place, so the check
                                                   // below emits the failure text.
                                                   e.printStackTrace();
                                                   mXMPPTCPConnection.disconnect();
                                                   mXMPPTCPConnection = null;
                                                   initXMPPTCPConnection();
                                               }
                                               Logger.i("XMPPService connected=" + mXMPPTCPConnection.isConnected());
                                               // The server is asked about registration only when
                                               // the connection is connected; otherwise the failure
                                               // text is emitted.
                                               if (mXMPPTCPConnection.isConnected()) {
                                                   try {
                                                       Map<String,String> attributes=new HashMap<String,String>();
                                                       AccountManager accountManager = AccountManager.getInstance(mXMPPTCPConnection);
                                                       //判断服务端是否支持注册
                                                       if (accountManager.supportsAccountCreation()) {
                                                           // The phone number is the only extra attribute sent
                                                           // with the new account.
                                                           attributes.put("phone", phone);
                                                           // The account is created through
                                                           // AccountManagerModify. Smack's AccountManager above
                                                           // is used only for the support check.
                                                           AccountManagerModify.getInstance(mXMPPTCPConnection).createAccount(account,pwd,attributes,activity);
                                                           // Success is emitted only when createAccount returns
                                                           // without throwing.
                                                           emitter.onNext(activity.getString(R.string.register_success));
                                                       } else {
                                                           emitter.onNext(activity.getString(R.string.register_failed));
                                                           Logger.i("服务端不能注册");
                                                       }
                                                   } catch (SmackException.NoResponseException e) {
                                                       Logger.i("注册失败NoResponseException");
                                                       emitter.onNext(activity.getString(R.string.register_failed));
                                                   } catch (SmackException.NotConnectedException e) {
                                                       Logger.i("注册失败NotConnectedException");
                                                       emitter.onNext(activity.getString(R.string.register_failed));
                                                   } catch (XMPPException.XMPPErrorException e) {
                                                       // For server errors the emitted text is the error's
                                                       // XML rather than a localized message, so
                                                       // subscribers receive both kinds of string.
                                                       Logger.i("错误码：" + e.toString() + "\n" + e.getXMPPError().toXML().toString() +"\n" + e.getXMPPError().getDescriptiveText() +"\n" + e.getXMPPError().getConditionText());
                                                       if (e.getXMPPError().toXML().toString() != null) {
                                                           emitter.onNext(e.getXMPPError().toXML().toString());
                                                       } else {
                                                           emitter.onNext(activity.getString(R.string.register_failed));
                                                       }
                                                   }
                                               } else {
                                                   // A connection that is still not connected after the
                                                   // attempt yields the failure text.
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
        // Like register, this emits one string from a new thread and leaves the stream open.
        return Flowable.create(new FlowableOnSubscribe() {
                                   @Override
                                   public void subscribe(final FlowableEmitter emitter) throws Exception {
                                       // onNext可以使用subscribe内部的参数；
                                       new Thread(new Runnable() {
                                           @Override
                                           public void run() {
                                               // Here the connection is reset before the try, while
                                               // register does it inside the try.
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
                                                       // On success the emitted text is the success
                                                       // message, then "=", then the returned result, so a
                                                       // result of ok gives the success text followed by
                                                       // "=ok".
                                                       String result = AccountManagerModify.getInstance(mXMPPTCPConnection).changePassword(username,newPwd,phone, code);
                                                       emitter.onNext(MyApplication.getInstance().getString(R.string.change_pwd_success) + "="+result);
                                                   } catch (SmackException.NoResponseException e) {
                                                       Logger.i("NoResponseException");
                                                       emitter.onNext(MyApplication.getInstance().getString(R.string.change_pwd_failed));// 返回错误结果
                                                   } catch (SmackException.NotConnectedException e) {
                                                       Logger.i("NotConnectedException");
                                                       emitter.onNext(MyApplication.getInstance().getString(R.string.change_pwd_failed));// 返回错误结果
                                                   } catch (XMPPException.XMPPErrorException e) {
                                                       // As in register, a server error is passed on as its
                                                       // XML text.
                                                       Logger.i("错误码：" + e.toString() + "\n" + e.getXMPPError().toXML().toString() +"\n" + e.getXMPPError().getDescriptiveText() +"\n" + e.getXMPPError().getConditionText());
                                                       if (e.getXMPPError().toXML().toString() != null) {
                                                           emitter.onNext(e.getXMPPError().toXML().toString());
                                                       } else {
                                                           emitter.onNext(MyApplication.getInstance().getString(R.string.erro_username_or_pwd));// 返回错误结果
                                                       }

                                                   }
                                               } else {
                                                   // Builds another connection without connecting it,
                                                   // then reports the failure.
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
        // Each subscription runs on a new thread and emits result strings: net_error on a connect
        // exception, then login_success, login_account_pwd_error or connect_failed.
        return Flowable.create(new FlowableOnSubscribe<String>() {
                                   @Override
                                   public void subscribe(final FlowableEmitter<String> emitter) throws Exception {
                                       // onNext可以使用subscribe内部的参数；
                                       new Thread(new Runnable() {
                                           @Override
                                           public void run() {
                                               try {
                                                   // Each call starts by replacing the static
                                                   // connection with a new one.
                                                   initXMPPTCPConnection();
                                                   // An already authenticated connection is dropped and
                                                   // replaced before connecting.
                                                   if (mXMPPTCPConnection.isAuthenticated()){
                                                       Logger.i("isAuthenticated:" + mXMPPTCPConnection.isAuthenticated());
                                                       //清理已有连接
                                                       mXMPPTCPConnection.disconnect();
                                                       mXMPPTCPConnection = null;
                                                       initXMPPTCPConnection();
                                                   }
                                                   // connect() blocks this worker thread until the
                                                   // connection is set up or fails.
                                                   if (!mXMPPTCPConnection.isConnected()) {
                                                       Logger.i("!mXMPPTCPConnection.isConnected():");
                                                       mXMPPTCPConnection.connect();
                                                   }
                                               } catch (Exception e) {
                                                   // Looper.prepare gives this worker thread a message
                                                   // queue, and Looper.loop below processes it. loop
                                                   // returns only when that looper is quit, so the
                                                   // checks after this catch wait until then.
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
                                               // Reached after a successful connect, or after the
                                               // looper above returns.
                                               if (mXMPPTCPConnection.isConnected()) {
                                                   Logger.i("XMPPService connected=" + mXMPPTCPConnection.isConnected());
                                                   try {
                                                       // Listeners are attached only on the path that logs
                                                       // in. An already authenticated connection skips them
                                                       // and still reports success.
                                                       if (!mXMPPTCPConnection.isAuthenticated()) {
                                                           // 监听smack连接
                                                           mXMPPTCPConnection.addConnectionListener(new XMPPConnectionListener(activity));
                                                           // 获得roster并且添加监听（如果有新的好友添加监听会告知）
                                                           roster = Roster.getInstanceFor(mXMPPTCPConnection);
                                                           // The roster is fetched and this service is added as
                                                           // its listener before login, so the roster delivered
                                                           // at login reaches entriesAdded.
                                                           Logger.i("start addRosterListener");
                                                           roster.addRosterListener(XMPPService.this);
                                                           // Any exception here, including bad credentials,
                                                           // ends in the catch below, which emits the
                                                           // account-or-password error text.
                                                           mXMPPTCPConnection.login(userName, pwd);
                                                       }
                                                       Logger.i("XMPPService login " + mXMPPTCPConnection.isAuthenticated());

                                                       // Saved under "password" only after login returns.
                                                       // reLogin writes the same key.
                                                       SharedPreferencesUtil.setString(activity, "password", pwd);

                                                       emitter.onNext(activity.getString(R.string.login_success));
                                                       // The kicked-off and logged-out flags are cleared
                                                       // only after login has succeeded.
                                                       SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "is_kick_off", false);
                                                       SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "isLogout", false);
                                                   } catch (Exception e) {
                                                       e.printStackTrace();
                                                       Logger.i("登录异常返回值：" + e);
                                                       emitter.onNext(activity.getString(R.string.login_account_pwd_error));// 返回错误结果
                                                   }
                                               } else {
                                                   Logger.i("connect failed");
                                                   // A connection that is still unconnected here yields
                                                   // connect_failed.
                                                   emitter.onNext(activity.getString(R.string.connect_failed));// 返回错误结果
                                               }
                                           }
                                       }).start();
                                   }
                               },
                BackpressureStrategy.BUFFER);
    }

    /**
     * Logs each trust call and passes the decision to the platform's default X509 trust manager,
     * adding no rules of its own.
     */
    private static class MyTrustManager implements X509TrustManager {

        /**
         * Resolved when an instance is constructed, so a platform without an X509 trust manager
         * makes construction throw IllegalStateException.
         */
        private final X509TrustManager platformTrustManager = loadPlatformTrustManager();

        private static X509TrustManager loadPlatformTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's default trusted certificates.
                factory.init((KeyStore) null);
                // The first X509TrustManager returned by the factory is used, and any others are
                // ignored.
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
            // Throws CertificateException when the platform rejects the chain, which fails the
            // handshake that asked.
            platformTrustManager.checkClientTrusted(aX509Certificates, aS);
        }

        @Override
        public void checkServerTrusted( X509Certificate[] aX509Certificates, String aS ) throws CertificateException {
            Logger.i("checkServerTrusted:" +aS);
            // Server chains are delegated the same way. Only the auth type is logged, not the
            // certificates.
            platformTrustManager.checkServerTrusted(aX509Certificates, aS);

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            Logger.i("getAcceptedIssuers");
            // Returns whatever issuers the platform trust manager accepts.
            return platformTrustManager.getAcceptedIssuers();
        }
    }




    /**
     * Static counterpart of login that reports nothing to its caller. Results show only in the
     * log, the preferences, the listeners and the service it starts.
     */
    public   static void  reLogin(final Activity activity,final String userName, final String password){
        Logger.i("RELOGIN发送");
        // Runs on its own thread, so the caller returns before any connection work starts.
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
                    // As in login, the thread gets a looper and then runs it, so the code after
                    // this catch waits until that looper is quit.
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
                // Reached after a successful connect or after the looper returns.
                if (mXMPPTCPConnection.isConnected()) {
                    Logger.i("XMPPService connected=" + mXMPPTCPConnection.isConnected());
                    try {


                        if (!mXMPPTCPConnection.isAuthenticated()){
                            // Skipped when the connection is already authenticated. The preference
                            // writes and listener setup below still run.
                            mXMPPTCPConnection.login(userName, password);
                        }
                        Logger.i("XMPPService login " + mXMPPTCPConnection.isAuthenticated());
                        SharedPreferencesUtil.setString(activity, "userName", userName);
                        SharedPreferencesUtil.setString(activity, "password", password);
                        // Listeners are added after login here, while login() adds its roster
                        // listener before logging in.
                        mXMPPTCPConnection.addConnectionListener(new XMPPConnectionListener(activity));
                        // Starts ReconnectService from the given activity once login has returned.
                        activity.startService(new Intent(activity,ReconnectService.class));
                        roster = Roster.getInstanceFor(mXMPPTCPConnection);
                        // The method is static, so the roster listener is the service instance
                        // held by the app component rather than an instance of this call.
                        roster.addRosterListener(MyApplication.getAppComponent().getXMPPService());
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

    /**
     * Returns false when no connection has been built yet, without creating one.
     */
    public static boolean isAuthenticated(){
        if (mXMPPTCPConnection!=null){
            return mXMPPTCPConnection.isAuthenticated();
        }else {
            return false;
        }
    }

    /**
     * Disconnects without clearing the field, so the same disconnected connection stays in place
     * for later calls.
     */
    public static void  logout(){
        if (mXMPPTCPConnection!=null){
            mXMPPTCPConnection.disconnect();
        }
    }




    /**
     * The controller id is appended straight after the dot, with no braces or quotes, so "dc1"
     * sends cmd.search.auto.list.dc1.
     */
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

    /**
     * Same bare-id form as scenesList, under the act.devices action.
     */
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

    /**
     * aJson is appended as the whole body, so it must already be the complete JSON object, braces
     * included.
     */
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

    /**
     * From here on most senders append a body built by the caller unchanged; this one uses the
     * del.auto.self action.
     */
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

    /**
     * The automation's switch state comes entirely from the caller's JSON.
     */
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

    /**
     * Manual execution takes its target from the caller's body.
     */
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

    /**
     * Searches one automation using the caller's body.
     */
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

    /**
     * Renames an automation. The new name is inside aJson.
     */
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

    /**
     * The edit.auto.cond action takes its condition data from aJson.
     */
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
    /**
     * The edit.auto.act action takes its action data from aJson.
     */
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
    /**
     * Reads the action log for the time range carried in aJson.
     */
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
    /**
     * Reads the automation log for the range in aJson, using the log.time action without act.
     */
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
    /**
     * Deletes the automation log, using the same body form as timeLog.
     */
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

    /**
     * Sets the cycle parameters under the auto.cycle.parm action.
     */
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

    /**
     * Sets the repeat parameters under the auto.repeat.parm action.
     */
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
    /**
     * Uses the refresh verb with the caller's body.
     */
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

    /**
     * Same command as QueryAddedEquiment, but the controller id comes from aCtrID instead of
     * AppUtils.
     */
    public void QueryAddedEquiment2(int aDeviceType, String aCtrID, int aParmKey, int aResKey){
        String cmd="cmd.search.added.device.list."+
                "{\"controllerID\":" + "\""+aCtrID + "\"" +
                ",\"deviceType\":" + aDeviceType +
                ",\"parmKey\":" + aParmKey +
                ",\"resKey\":" + aResKey + "}";


        Logger.i("cmd:" + cmd);
        try {
            // Returns quietly when the network check fails. The general catch covers everything
            // else.
            if (initChat()==null){
                return;
            }
            initChat().sendMessage(cmd);
        }
        catch (Exception aE) {
            aE.printStackTrace();
        }
    }

    /**
     * Searches history alarms with a caller-built body, under the history-alarm.time action.
     */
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
    /**
     * Overload of ReadAllAlarm that sends a ready-made body instead of building one from four
     * arguments.
     */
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
    /**
     * Overload of DeleteHistoryAlarmByTime that takes the whole body from the caller.
     */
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

    /**
     * Lists linked automations using the caller's body.
     */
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
    /**
     * Same prefix as searchSensorCoeff, but the caller supplies the full body, controller id
     * included.
     */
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

    /**
     * Starts the group of remotedp senders, each of which sends the caller's body after its own
     * action.
     */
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
    /**
     * Deletes the remotedp unit described by aJson.
     */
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
    /**
     * Lists the remotedp channels, using the caller's body to choose the unit.
     */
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
    /**
     * Sets a channel nickname under the action nick, not nickname as elsewhere.
     */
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
    /**
     * switchstate is one word here, unlike switch.state in the other device commands.
     */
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
    /**
     * Sets the channel cycle from aJson.
     */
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
    /**
     * Searches the plan group using the caller's body.
     */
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

    /**
     * Edits the plan group, under the edit verb.
     */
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

    /**
     * Adds a quick plan, using the quickplan action.
     */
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

    /**
     * Adds a single plan, under the plan action.
     */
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
    /**
     * Deletes plans, using the same action name as singlePlan.
     */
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
    /**
     * Sets plans, using the same action name again with the set verb.
     */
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
    /**
     * Sets a manual volume, under the manualvol action.
     */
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
    /**
     * Sets a total volume, under the totalvol action.
     */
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
    /**
     * Searches plans with the same action name as singlePlan, under the search verb.
     */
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
    /**
     * Searches manual doses with the caller's body.
     */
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
    /**
     * Starts a manual dose under the same action name as manualList, with the set verb.
     */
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
    /**
     * A method named setDose sends the coeff action; the payload is whatever the caller built.
     */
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
    /**
     * Uses the query verb, which no other sender in this class uses.
     */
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
    /**
     * Adds maintenance staff from the caller's body.
     */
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
    /**
     * Searches maintenance staff using the caller's body.
     */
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
    /**
     * Uses the remove verb rather than del.
     */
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
    /**
     * Asks for the controller list to be refreshed, with the caller's body.
     */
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
    /**
     * Enters a controller, using the caller's body.
     */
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


    /**
     * Here aJson is a plain controller id wrapped as {"ctrID":"..."}, so "dc1" gives
     * cmd.exit.controller.{"ctrID":"dc1"}.
     */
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
    /**
     * Searches the remotedp LAN data with the caller's body.
     */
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
    /**
     * Despite the method name, this sends the search verb, while updatePref sends the update verb.
     */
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
    /**
     * Updates user preferences with the caller's body.
     */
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
    /**
     * Uses the change.userid.to.phone action with the caller's body.
     */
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
    /**
     * Searches the display title, the read counterpart of setContrlDisplay.
     */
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
    /**
     * Same action as setMonitorTitle, but with the caller's complete body instead of one built
     * from a title.
     */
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
    /**
     * Sets email push options from the caller's body.
     */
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

    /**
     * The phone is quoted without escaping and no controller id is sent, so 123 gives
     * {"phone":"123"}.
     */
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


    /**
     * Only the first value in aT is used, and any extra values are ignored.
     */
    public void salinityTarget(String aSensorName, int aType, double...aT){
        String cmd;
        // With at least one value, aT[0] is sent as salt_ppt, so type 1 and 35 give
        // "type":1,"salt_ppt":35.0.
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
            // With no values, the sensor object carries only name and type.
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
    /**
     * aOffS is sent under offset as a double, so -0.5 gives "offset":-0.5. Unlike the other
     * calibration commands, no type field is included.
     */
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
    /**
     * Removes the logged-in account through AccountManagerModify on the current static connection.
     */
    public void deleteAccount(){
        AccountManagerModify accountManager = AccountManagerModify.getInstance(mXMPPTCPConnection);
        try {
            // Deletion is tried only when the server reports that it supports account creation.
            // Otherwise nothing happens and nothing is reported.
            if (accountManager.supportsAccountCreation()) {
                accountManager.deleteAccount();
            }

        } catch(SmackException.NoResponseException | XMPPException.XMPPErrorException | SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }
}
