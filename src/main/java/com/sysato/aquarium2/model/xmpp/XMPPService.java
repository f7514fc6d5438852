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

/**
 * des:xmpp操作类
 */
public class XMPPService implements RosterListener {

    public static Presence.Type presenceType;
    public static Roster roster;

    // 端口5222
    public static final int PORT = 5222;
    public static String USER_ID = "";
    public static AbstractXMPPConnection mXMPPTCPConnection;

    public static boolean isHome = false;
    public static boolean addCtrl;
    public static boolean isLoginOut;

    Chat mChat;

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
        SmackConfiguration.DEBUG = true;
        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("TLS");
            sc.init(null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("connecting failed", e);
        }
        XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder();
        builder.setHost("203.0.113.10");
        builder.setServiceName("xmpp.example");
        builder.setPort(PORT);
        // 禁止压缩
        builder.setCompressionEnabled(false);
        //设置连接超时的最大值
        builder.setConnectTimeout(15000);
        // 开启debug调试
        builder.setDebuggerEnabled(true);
        builder.setSendPresence(true);
        builder.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
        builder.setCustomSSLContext(sc);
        SASLAuthentication.unBlacklistSASLMechanism("PLAIN");

        mXMPPTCPConnection = new XMPPTCPConnection(builder.build());

        mXMPPTCPConnection.addAsyncStanzaListener(packet -> {

            if (packet instanceof Presence) {
                Presence ps = (Presence) packet;
                if (addCtrl){
                    MonitorInfoBean bean = new MonitorInfoBean();
                    bean.setOnLine(ps.isAvailable());
                    if (ps.getFrom() != null) {
                        bean.setMoitorId(ps.getFrom().split("@")[0]);
                    }
                    bean.setRole("owner");
                    bean.setNo(1);
                    bean.setScene(0);
                    bean.setName(AppConstants.SCENES_NAME);
                    MyApplication.addMonitorInfoBeanList(bean);
                    RxBus.getDefault().post(new ChatEvent("cmd.auth.apply.owner.result.","add_monitor_success"));
                } else  if (ps.getType().toString().equals("unavailable")) {
                    String id = ps.getFrom().split("@")[0];
                    if (id != null && id.startsWith("d")) {
                        if (MyApplication.getMonitorInfoBeanList() != null) {
                            for (int i = 0; i < MyApplication.getMonitorInfoBeanList().size(); i++) {
                                if (MyApplication.getMonitorInfoBeanList().get(i).getMoitorId().equals(id)) {
                                    MyApplication.getMonitorInfoBeanList().get(i).setOnLine(false);
                                    break;
                                }
                            }
                        }
                        RxBus.getDefault().post(new ChatEvent("controller.unavailable.", id));
                    }
                }
            } else if (packet instanceof Message) {
                Message message = (Message) packet;
                String msg = message.getBody();
                String cmd = message.getBody().split(Pattern.quote("{"))[0];
                String json = msg.replace(cmd,"");
                Logger.i("MessageListener:"+"接口返回数据=" + message.getBody());
                switch (cmd) {
                    case "cmd.notify.exit.controller.result.":
                        try {
                            if (!isHome) {
                                JSONObject jsonObject = new JSONObject(json);
                                if (jsonObject.getInt("state") == 0 ||"-4150".equals(jsonObject.getString("state"))) {
                                    Intent intent = new Intent(MyApplication.getInstance(), NotifyExitActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
                                isHome = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;
                    case "cmd.notify.user.logout":
                        if (!MyApplication.getInstance().isLoginOut()){
                            logout();
                            MyApplication.finishAll();
                            MyApplication.clearList();
                            SharedPreferencesUtil.setLoginStatus(MyApplication.getInstance(), "loginStatus", 0);
                            SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "isLogout", true);
                            Intent intent1 = new Intent(MyApplication.getInstance(), LoginActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MyApplication.getInstance().startActivity(intent1);
                            SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "isneedrefresh", true);
                            SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "dcontroller", false);
                        }
                        MyApplication.getInstance().setLoginOut(false);
                        break;
                    default:
                        RxBus.getDefault().post(new ChatEvent(cmd, json));
                        break;
                }
            } else if (packet instanceof IQ) {
                IQ iq = (IQ) packet;

                if (iq.toString().contains("urn:ietf:params:xml:ns:xmpp-bind")) {
                    String[] array = iq.toString().split("<jid>");
                    if (array.length > 1) {
                        SharedPreferencesUtil.setString(MyApplication.getInstance(), "userName", array[1].split("@")[0]);
                    }

                }
            }
        }, stanza -> true);

        mXMPPTCPConnection.addPacketInterceptor(packet -> {
            if (packet instanceof IQ) {
                IQ iq = (IQ) packet;
                if (MyApplication.getMonitorInfoBeanList() != null && iq.getType().toString().equals("error")) {
                    for (MonitorInfoBean bean : MyApplication.getMonitorInfoBeanList()) {
                        if (iq.getTo().contains(bean.getMoitorId())) {
                            MyApplication.getMonitorInfoBeanList().remove(bean);
                            Intent intent_important = new Intent(MyApplication.getInstance(), ImportantActivity.class);
                            intent_important.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            MyApplication.getInstance().startActivity(intent_important);
                        }
                    }
                }

            }
        }, stanza -> true);


        return mXMPPTCPConnection;
    }

    public void queryALiYun(){
        try {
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
            initChat().sendMessage("cmd.search.user.photo.dir.");
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询文件信息
     */
    public void QuestPublicInfoByNickName(int filetype, int offsrt, int count, int parmkey, int rescey) {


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


        Logger.i( "cmd:" + "cmd.search.user.tag.");

        try {
            if (initChat()==null)return;
            initChat().sendMessage("cmd.search.user.tag.");
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    public void DelUserLabel(String ids) {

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
        String cmd = "cmd.search.video.info." + "{\"userID\":" + "\"" + userid + "\"" + ",\"channelID\":" + channel + ",\"isDigest\":" + digest + ",\"offset\":" + offSet + ",\"count\":" + count + ",\"parmKey\":" + poarm + ",\"resKey\":" + resey + "}";

        Logger.i( "cmd:" + cmd);

        try {
            initChat().sendMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cmd;
    }


    public void QueryDbSpLiuyanInformationByNickname(int vid) {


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

        String cmd = "cmd.keyword.search.user." + "{\"keyword\":" + JSONObject.quote(keyword) + ",\"offset\":" + offsrt + ",\"count\":" + count +"}";

        Logger.i("cmd:" + cmd);


        try {
            if (initChat()==null)return;
            initChat().sendMessage(cmd);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

}
