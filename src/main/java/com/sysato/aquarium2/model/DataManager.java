/*
 * Gathers server and local-storage access behind one object. Server requests are forwarded
 * unchanged to the XMPPService, and MonitorInfoBean storage calls go to the DBHelper, which
 * AppModule binds to RealmHelper. Because it implements DBHelper itself, a DataManager can stand
 * wherever a DBHelper is expected. It keeps no state beyond the two collaborators set in the
 * constructor, and adds no checks, caching or threading to any call.
 */
package com.sysato.aquarium2.model;

import android.app.Activity;

import com.sysato.aquarium2.model.bean.MonitorInfoBean;
import com.sysato.aquarium2.model.bean.UserInfoBean;
import com.sysato.aquarium2.model.db.DBHelper;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import io.reactivex.Flowable;

import java.util.List;

public class DataManager implements DBHelper {

    /**
     * Target of all server calls except logout; it is set in the constructor and never
     * null-checked.
     */
    XMPPService mXMPPService;
    /**
     * Target of the four MonitorInfoBean methods; AppModule supplies RealmHelper here.
     */
    DBHelper mDbHelper;

    /**
     * Argument order is DBHelper first and XMPPService second, matching
     * AppModule.provideDataManager.
     */
    public DataManager(DBHelper dbHelper,  XMPPService mXMPPService) {
        this.mXMPPService = mXMPPService;
        mDbHelper = dbHelper;
    }


    /**
     * Hands back the Flowable of String produced by XMPPService.login; the Activity is passed
     * through untouched.
     */
    public Flowable<String> login(Activity activity, String username, String pwd) {
        return mXMPPService.login(activity, username, pwd);
    }

    /**
     * Like the other server calls except login, this returns void, so a caller gets no reply
     * through DataManager.
     */
    public void queryALiYun() {
         mXMPPService.queryALiYun();
    }

    public void queryUserHead() {
         mXMPPService.queryUserHead();
    }

    /**
     * parmKey and resKey, like those in the search methods below, are passed through without being
     * read here.
     */
    public void querUserInfo(String USER_ID, int parmKey, int resKey) {
         mXMPPService.QueryUserInfo(USER_ID, parmKey, resKey);
    }

    public void CheckIsReadMsg(String types) {
         mXMPPService.CheckIsReadMsg(types);
    }

    /**
     * offset and count are forwarded as given. final on these parameters only stops reassignment
     * inside this method and has no effect on callers.
     */
    public void SearchVideoInfo(int channelID, int isDigest, final int offset, final int count, int parmKey, int resKey) {
         mXMPPService.SearchVideoInfo(channelID, isDigest, offset, count, parmKey, resKey);
    }

    public void QueryDianBoSpInformation(final String userId, int channelId, int isDigest, int offset, int count, int parmKey, int resKey) {
         mXMPPService.QueryDianBoSpInformation(userId, channelId, isDigest, offset, count, parmKey, resKey);
    }

    public void QuestPublicInfoByNickName(int filetype, int offset, int count, int parmKey, int resKey) {
         mXMPPService.QuestPublicInfoByNickName(filetype, offset, count, parmKey, resKey);
    }

    public void QuestAddLike(String userid, int vid) {
         mXMPPService.QuestAddLike(userid, vid);
    }

    public void QuestCancelLike(String userid, int vid) {
         mXMPPService.QuestCancelLike(userid, vid);
    }

    public void QuestAddShoucang(int vid) {
         mXMPPService.QuestAddShoucang(vid);
    }

    public void cancelShoucang(int vid) {
         mXMPPService.cancelShoucang(vid);
    }

    public void QueryFavoriteAllVideoIndfo(int offset, int count, int parmKey, int resKey) {
         mXMPPService.QueryFavoriteAllVideoIndfo(offset, count, parmKey, resKey);
    }

    public void SearchFans(String userid, int offset, int count) {
         mXMPPService.SearchFans(userid, offset, count);
    }

    public void SearchAttentionUser(String userid, int offset, int count) {
         mXMPPService.SearchAttentionUser(userid, offset, count);
    }

    public void FoucusOnUser(String userid) {
         mXMPPService.FoucusOnUser(userid);
    }

    public void CancelFoucusOnUser(String userid) {
         mXMPPService.CancelFoucusOnUser(userid);
    }

    public void SearchMessage(int type, int offset, int count) {
         mXMPPService.SearchMessage(type, offset, count);
    }

    public void DeleteMessage(int id) {
         mXMPPService.DeleteMessage(id);
    }

    public void CheckAttentionState(String userid) {
         mXMPPService.CheckAttentionState(userid);
    }

    public void ReadMsg(int id) {
         mXMPPService.ReadMsg(id);
    }

    public void QueryServiceAddress(String cmd) {
         mXMPPService.QueryServiceAddress(cmd);
    }

    /**
     * The UserInfoBean is handed over by reference; this class neither reads nor copies it.
     */
    public void SetUserInfo(UserInfoBean userInfoBean) {
         mXMPPService.SetUserInfo(userInfoBean);
    }

    public void SearchVideoByVid(int vid, int parmKey, int resKey) {
         mXMPPService.SearchVideoByVid(vid, parmKey, resKey);
    }

    public void ReportVideo(int vid, int type, String detail) {
         mXMPPService.ReportVideo(vid, type, detail);
    }

    public void UpLoadMonitorLog(int mode, int autoInterval, int autoHour, int autoMin) {
         mXMPPService.UpLoadMonitorLog(mode, autoInterval, autoHour, autoMin);
    }

    /**
     * Calls logout statically on the XMPPService class rather than on mXMPPService, so it does not
     * go through the injected instance.
     */
    public void logout() {
         XMPPService.logout();
    }

    public void PushTest() {
         mXMPPService.PushTest();
    }

    public void QueryDbSpLiuyanInformationByNickname(int vid) {
         mXMPPService.QueryDbSpLiuyanInformationByNickname(vid);
    }

    public void QueryDbSpLiuyanInformation(String uid, int vid) {
         mXMPPService.QueryDbSpLiuyanInformation(uid, vid);
    }

    public void QuestAddComment(int vid, String comment, int rcid, String repalyuserid) {
         mXMPPService.QuestAddComment(vid, comment, rcid, repalyuserid);
    }

    public void SearchVideoInfoByKeyword(int type, int channelID, String keyword, final int offset, final int count, int parmKey, int resKey) {
         mXMPPService.SearchVideoInfoByKeyword(type, channelID, keyword, offset, count, parmKey, resKey);
    }

    public void NMSearchVideoInfoByKeyword(int type, int channelID, String keyword, final int offset, final int count, int parmKey, int resKey) {
         mXMPPService.NMSearchVideoInfoByKeyword(type, channelID, keyword, offset, count, parmKey, resKey);
    }

    public void SearchUserInfoByKeyword(String keyword, final int offset, final int count) {
         mXMPPService.SearchUserInfoByKeyword(keyword, offset, count);
    }

    public void QueryAddedEquiment(int deviceType, int parmKey, int resKey) {
         mXMPPService.QueryAddedEquiment(deviceType, parmKey, resKey);
    }

    public void QueryHomeSensor() {
         mXMPPService.QueryHomeSensor();
    }

    public void searchSensorLiveState(String names) {
         mXMPPService.searchSensorLiveState(names);
    }

    /**
     * The four DBHelper overrides below delegate one-to-one to mDbHelper and return its results
     * unchanged, including whatever it returns for an unknown uid.
     */
    @Override
    public void insertMonitorInfoBean(MonitorInfoBean monitorInfoBean) {
        mDbHelper.insertMonitorInfoBean(monitorInfoBean);
    }

    @Override
    public void deleteMonitorInfoBean(String uid) {
        mDbHelper.deleteMonitorInfoBean(uid);
    }

    @Override
    public MonitorInfoBean queryMonitorMsg(String uid) {
        return mDbHelper.queryMonitorMsg(uid);
    }

    /**
     * Returns the list exactly as mDbHelper gives it; no copy is made here.
     */
    @Override
    public List<MonitorInfoBean> getMonitors() {
        return mDbHelper.getMonitors();
    }

    /**
     * refreshHomePage, exitContr and emailPush pass their single string on as is; no encoding or
     * validation of params or ctrID happens here.
     */
    public void refreshHomePage(String params) {
         mXMPPService.refreshHomePage(params);
    }

    public void exitContr(String ctrID) {
         mXMPPService.exitContr(ctrID);
    }

    public void emailPush(String params) {
         mXMPPService.emailPush(params);
    }
}
