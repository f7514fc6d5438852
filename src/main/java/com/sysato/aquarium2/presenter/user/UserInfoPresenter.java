/*
 * Runs the user-profile edit screen and the avatar upload. When a view is attached, it subscribes
 * to ChatEvent results on RxBus and then asks DataManager for the user's profile and for upload
 * credentials. Those replies come back as events, and paraseData sends them by command string to
 * fill the view, store Token and privkey, or save the edited fields and close the activity.
 * setPicToView writes the cropped avatar and starts a worker thread. That thread opens a socket
 * and sends HTTP-style login, start, chunked-body and stop requests, each carrying an MD5
 * checksum. Fields such as Token, privkey, USER_ID, cropFile and bitmap are shared between the
 * event callbacks, the worker thread and the handler, so an upload only proceeds once the
 * credentials reply has set privkey.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.user.UserInfoContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.bean.UploadModel;
import com.sysato.aquarium2.model.bean.UserInfoBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mView, mActivity and addSubscribe come from RxPresenter; mView must be attached before any
 * method here runs.
 */
public class UserInfoPresenter extends RxPresenter<UserInfoContract.View> implements UserInfoContract.Presenter {

    /**
     * Sends profile queries, service-address queries and profile saves; their results come back
     * asynchronously as ChatEvents, not as return values.
     */
    private DataManager mDataManager;
    /**
     * Written by setPicToView and read by the upload thread as the file to send.
     */
    File cropFile;
    /**
     * Created once in initData and reused by every saveUserInfo call, which overwrites all the
     * fields it sends.
     */
    UserInfoBean userInfoModel;
    /**
     * Mostly filled from the profile query reply; city, location and photo are sent back unchanged
     * by saveUserInfo, and nickname and phone are what paraseData stores after a successful save.
     */
    public String location, headurl, city, country, province, phone, nickname, USER_ID, content, photo, signature, locationMsg;
    public String imagePath = "";
    /**
     * Token and privkey come from the upload-address reply; userName is read from shared
     * preferences and also names the saved avatar file.
     */
    public String Token, userName, privkey;

    /**
     * Read from shared preferences in initData.
     */
    public String accessKeyId, accessKeySecret, endpoint, dirpath, phonePrefix;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so
     * setUploadResult posts here from the upload thread to have setHeadImg run on that thread
     * instead.
     */
    Handler mHanler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 0, posted after a successful upload, is acted on; other codes are
            // ignored.
            switch (msg.what) {
                case 0:
                    if (bitmap != null) {
                        mView.setHeadImg(bitmap);
                    }

                    break;
            }
        }
    };

    /**
     * Constructor injection; UserInfoPresenter_Factory calls this with the three provided
     * dependencies.
     */
    @Inject
    public UserInfoPresenter(DataManager dataManager, XMPPService xmppService, Activity activity) {
        super(xmppService, activity);
        mDataManager = dataManager;

    }

    @Override
    public void attachView(UserInfoContract.View view) {
        super.attachView(view);

        // Must follow super.attachView so that mView is set before the subscriber and initData use
        // it.
        registerEvent();
    }

    /**
     * Subscribes first and calls initData last, so the subscription already exists when the
     * queries that produce the replies are sent.
     */
    private void registerEvent() {
        Disposable disposable = RxBus.getDefault()
                .toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        Logger.i("UserInfo-chatEvent:" + chatEvent.getCmd());
                        paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }

                    // Resubscribing goes back through registerEvent, which also calls initData
                    // again, so every error re-sends both queries.
                    @Override                        // 解决RxJava在onError()后，解除订阅的问题
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        registerEvent();
                    }


                });
        addSubscribe(disposable);
        initData();
    }

    /**
     * Commands other than the three below are ignored.
     */
    private void paraseData(String cmd, String resultMsg) {
        switch (cmd) {
            // The saved nickname is the field from the last profile reply, not the name passed to
            // saveUserInfo. A phone text containing "*" is the masked original, so the queried
            // phone is stored; otherwise the typed text is stored.
            case "cmd.update.user.info.result.":
                if (verify(resultMsg)) {

                    Logger.i("PHOTO:" + photo);
                    mView.showMsg(MyApplication.getInstance().getString(R.string.save_success));

                    SharedPreferencesUtil.setString(MyApplication.getInstance(), "nickname", "" + nickname);
                    if (mView.getEditPhoneTxt().contains("*")) {
                        if (null != phone && !phone.equals("")) {
                            SharedPreferencesUtil.setString(MyApplication.getInstance(), "phone", "" + phone);
                        }

                    } else {
                        SharedPreferencesUtil.setString(MyApplication.getInstance(), "phone", "" + mView.getEditPhoneTxt());
                    }
                    // RESULT_OK lets the calling screen know the profile changed before this
                    // activity closes.
                    mActivity.setResult(mActivity.RESULT_OK);
                    mActivity.finish();
                }

                break;
            case "cmd.search.user.info.result.":
                if (verify(resultMsg)) {
                    ParseJsonUserInfo(resultMsg);
                }

                break;
            case "cmd.upload.query.vrs-svr.result.":
                List<Map<String, Object>> list = parseUploadAddress(resultMsg);
                // parseUploadAddress yields at most one entry, and if there were several, only the
                // last token and privKey would remain.
                for (int i = 0; i < list.size(); i++) {
                    Token = (String) list.get(i).get("token");
                    privkey = (String) list.get(i).get("privKey");

                }
                SharedPreferencesUtil.setString(MyApplication.getInstance(), "privKey", privkey);

                break;

        }
    }

    /**
     * Requires all five keys. A missing key or malformed JSON returns null instead of a list. For
     * example, a reply with port "8080" gives one map whose "port" is the Integer 8080 and whose
     * other values are strings.
     */
    public List<Map<String, Object>> parseUploadAddress(String jsonMsg) {

        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        try {
            JSONObject obj = new JSONObject(jsonMsg);
            String state = obj.getString("state");
            String ip = obj.getString("ip");
            String port = obj.getString("port");
            String token = obj.getString("token");
            String privkey = obj.getString("privKey");

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("state", state);
            map.put("ip", ip);
            map.put("port", Integer.parseInt(port));
            map.put("token", token);
            map.put("privKey", privkey);

            list.add(map);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return list;

    }

    /**
     * Any missing key throws JSONException, which is only printed, so the view is left untouched.
     * The sex field is read as an int and passed straight to the view.
     */
    private void ParseJsonUserInfo(String jsonMsg) {
        try {
            JSONObject obj = new JSONObject(jsonMsg);
            nickname = obj.getString("nickname");
            int sex = obj.getInt("sex");
            city = obj.getString("city");
            location = obj.getString("location");
            province = obj.getString("province");
            photo = obj.getString("photo");
            phone = obj.getString("phone");
            country = obj.getString("country");
            signature = obj.getString("signature");
            String userId = obj.getString("userID");
            // A leading "u" is stripped for display, so "u12345" becomes "12345" and "12345" stays
            // as it is.
            char first = userId.charAt(0);
            if ((first + "").equals("u")) {
                userId = obj.getString("userID").substring(1, userId.length());
            } else {
                userId = obj.getString("userID");
            }
            Logger.i("country-province-city:" + country + "," + province + "," + city);

            // If country or province is empty, the result is "". With country "A" and province
            // "B", city "B" gives "AB" and city "C" gives "ABC".
            locationMsg = "";
            if (TextUtils.isEmpty(country) || TextUtils.isEmpty(province)) {
                locationMsg = "";
            } else {
                if (city.equals(province)) {
                    locationMsg = (country + province);
                } else {
                    locationMsg = (country + province + city);
                }
            }
            mView.setUserInfo(userId, nickname, sex, country, province, phone, signature);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * The last cropped avatar. It is saved to disk and shown by the handler only after an upload
     * succeeds.
     */
    Bitmap bitmap;

    /**
     * Makes sure the image directory exists, loads the credentials and user name from shared
     * preferences, and fires the profile and upload-address queries, whose replies arrive through
     * paraseData. It also shows any cached head image named by the "headurl" extra.
     */
    private void initData() {
        AppUtils.makeRootDirectory(AppUtils.getDefaultPath() + "image/");
        headurl = mActivity.getIntent().getStringExtra("headurl");
        userName = SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "");

        dirpath = SharedPreferencesUtil.getString(MyApplication.getInstance(), "dirPath", "");
        accessKeyId = SharedPreferencesUtil.getString(MyApplication.getInstance(), "accessKeyId", "");
        endpoint = SharedPreferencesUtil.getString(MyApplication.getInstance(), "endpoint", "");
        accessKeySecret = SharedPreferencesUtil.getString(MyApplication.getInstance(), "accessKeySecret", "");
        USER_ID = userName;
        userInfoModel = new UserInfoBean();
        // userName is read a few lines above, so the query uses the stored user name; an empty
        // string is sent if none was saved.
        mDataManager.querUserInfo(userName, AppUtils.changeBase("0011111110110", 2), 0);
        mDataManager.QueryServiceAddress("cmd.upload.query.vrs-svr.");
        if (!TextUtils.isEmpty(headurl)) {
            Bitmap bitmap = AppUtils.getDiskBitmap(headurl);
            mView.setHeadImg(bitmap);
        }
    }


    /**
     * If the phone field has no "*", it was edited, so its text replaces the phone argument;
     * masked text means the argument is used as given. An invalid number shows a message and sends
     * nothing.
     */
    @Override
    public void saveUserInfo(String name, int gender, String phone, String dec, String country, String province) {
        if (!mView.getEditPhoneTxt().contains("*")) {
            phone = mView.getEditPhoneTxt() + "";
        }
        if (!AppUtils.isMobileNO(phone)) {
            mView.showMsg(MyApplication.getInstance().getString(R.string.is_not_mobile_no));
            return;
        }
        userInfoModel.setNickname(name);
        userInfoModel.setSex(gender);
        userInfoModel.setCountry(country);
        userInfoModel.setProvince(province);
        userInfoModel.setCity(city);
        userInfoModel.setLocation(location);
        userInfoModel.setPhone(phone);
        userInfoModel.setPhoto(photo);
        userInfoModel.setSignature(dec);
        // The outcome arrives later as "cmd.update.user.info.result." in paraseData.
        mDataManager.SetUserInfo(userInfoModel);
    }

    /**
     * A null bitmap does nothing. Otherwise the image is written to image/crop.png and a new
     * upload thread is started while a progress indicator is shown.
     */
    @Override
    public void setPicToView(Bitmap bitmap) {
        if (bitmap != null) {
            this.bitmap = bitmap;

            cropFile = new File(AppUtils.getDefaultPath() + "image", "crop.png");
            if (bitmap == null) {
                Logger.i("1bitmap为空");
                return;
            } else {
                AppUtils.saveBitmap2file(bitmap, cropFile);
            }
            if (bitmap == null) {
                Logger.i("bitmap为空");
                return;
            }


            // Each call starts a new thread on the shared mRunable, which reads cropFile, Token
            // and privkey when it runs.
            mThread = new Thread(mRunable);
            mThread.start();
            mView.showCircleProgress(6, 5000);
        }

    }

    Thread mThread;
    /**
     * Builds the login checksum from USER_ID + Token. Each char is multiplied by 17 and reduced
     * mod 256, so '1' (49) gives 833 % 256 = 65. The privkey chars, cut to their low byte, are
     * appended and the result is MD5-hashed. Nothing is uploaded while privkey is null or empty,
     * meaning the address reply has not arrived yet.
     */
    Runnable mRunable = new Runnable() {
        @Override
        public void run() {
            String str_id = USER_ID + Token;
            byte[] id_session = new byte[str_id.length()];
            for (int i = 0; i < str_id.length(); i++) {
                id_session[i] = (byte) ((str_id.charAt(i) * 17) % 256);
            }
            if (privkey != null && privkey.length() > 0) {

                byte[] key = new byte[privkey.length()];
                for (int i = 0; i < privkey.length(); i++) {
                    key[i] = (byte) (privkey.charAt(i));
                }
                byte[] all_str = AppUtils.byteMerger(id_session, key);
                String checksum = AppUtils.Md5(all_str);
                try {
                    UploadModel mUploadModel = new UploadModel();

                    if (null != cropFile && cropFile.exists()) {
                        mUploadModel.setVIDEOPATH(cropFile.getPath());
                    }
                    Logger.i("getTempImage().getPath():" + cropFile.getPath());
                    mUploadModel.setTOKEN(Token);
                    mUploadModel.setMD5VALUE(checksum);
                    mUploadModel.setUSER_ID(USER_ID);
                    mUploadModel.setPRIVKEY(privkey);
                    mUploadModel.setTITLE("");
                    mUploadModel.setDESCRIPTION("");
                    mUploadModel.setDIRTYPE(2);
                    mUploadModel.setCONTENTTYPE("");
                    // IOException and JSONException thrown by the upload are only printed, so the
                    // user sees no message for them.
                    upload(mUploadModel);

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    };

    /**
     * Returns image/temp.png when external storage is mounted, creating it if absent; if creation
     * fails, the File is still returned. Returns null when storage is not mounted.
     */
    public File getTempImage() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(AppUtils.getDefaultPath() + "image", "temp.png");

            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return file;
        }

        return null;
    }

    /**
     * Uses one keep-alive socket to the fixed upload host for four PUT steps in order: login,
     * start_upload, chunked uploading and stop_upload. Each request carries the token in
     * X-Auth-Token, and each JSON reply is read as a header followed by a body.
     */
    public void upload(UploadModel mUploadModel) throws IOException, JSONException {

        Logger.i("checkSum is: " + mUploadModel.getMD5VALUE());

        Socket sockClient = new Socket();

        InetSocketAddress ipAddress = new InetSocketAddress(AppConstants.host("203.0.113.1"), 32025);
        try {

            sockClient.connect(ipAddress, 10 * 60 * 1000); // 10分钟内如果没有连上，则报

            if (sockClient.isConnected()) {
                Logger.i("socked connected");
            } else {
                Logger.i("socked connect failed");
                mView.dismissProgress();
                mView.showMsg(MyApplication.getInstance().getString(R.string.upload_failed));
                mActivity.finish();
            }

            OutputStream os = sockClient.getOutputStream();
            InputStream in = sockClient.getInputStream();

            // login
            String buf_http_header = "";
            JSONObject object_login = new JSONObject();
            object_login.put("type", "LOGIN");
            object_login.put("jid", mUploadModel.getUSER_ID());
            object_login.put("checkSum", mUploadModel.getMD5VALUE());
            Logger.i(object_login.toString() + "login......" + mUploadModel.getUSER_ID());
            String temp_login = object_login.toString();
            String reques_line = "/api/user/login";
            // Content-Length uses the encoded byte count rather than the char count, so multi-byte
            // characters in the body are counted correctly.
            buf_http_header = String.format("PUT %s HTTP/1.1\r\n" +
                            "Host: %s:%d\r\n" +
                            "Content-Type: application/json\r\n" +
                            "Accept-Charset: utf-8\r\n" +
                            "X-Auth-Token: %s\r\n" +
                            "Connection: keep-alive\r\n" +
                            "Content-Length: %d\r\n" +
                            "\r\n" +
                            "%s",
                    reques_line, AppConstants.host("203.0.113.1"), 32025, mUploadModel.getTOKEN(),
                    temp_login.getBytes().length, temp_login);
            os.write(buf_http_header.getBytes());
            os.flush();


            byte[] hdr_size = new byte[512];
            // A positive return is taken as the length of the response body, which recv_packet
            // then reads in full.
            int result_temp = AppUtils.recv_http_header(in, hdr_size, 512);
            if (0 >= result_temp) { //失败
                Logger.i("recieve login http failed");
                showUploadResult(R.string.upload_failed);
                return;
            } else {
                byte[] login_msg = new byte[result_temp];
                recv_packet(in, login_msg, result_temp);
                String responseJson = new String(login_msg);
                Logger.i("login responseJson: " + responseJson);
            }
            String path = mUploadModel.getVIDEOPATH();
            //start uploading
            File start_upload_file = new File(path);

            // The start checksum covers USER_ID, Token, the file's SHA hash and its size as
            // decimal text, so a 2048-byte file appends "2048". It uses the same ×17 mod 256
            // scramble plus privkey as the login checksum.
            String fileHash = AppUtils.getSHA(AppUtils.getFileToByte(start_upload_file));
            String fileSize = "" + start_upload_file.length();
            int fileSize_int = Integer.parseInt(fileSize);

            String id_session_filehash_filesize = "";
            id_session_filehash_filesize += mUploadModel.getUSER_ID();
            id_session_filehash_filesize += mUploadModel.getTOKEN();
            id_session_filehash_filesize += fileHash;
            id_session_filehash_filesize += fileSize_int;

            byte[] id_session_filehash_filesize_byte = new byte[id_session_filehash_filesize.length()];
            for (int i = 0; i < id_session_filehash_filesize.length(); i++) {
                id_session_filehash_filesize_byte[i] = (byte) ((id_session_filehash_filesize.charAt(i) * 17) % 256);
            }
            String privkey = mUploadModel.getPRIVKEY();
            byte[] key = new byte[privkey.length()];
            for (int i = 0; i < privkey.length(); i++) {
                key[i] = (byte) (privkey.charAt(i));
            }
            byte[] all_str = AppUtils.byteMerger(id_session_filehash_filesize_byte, key);
            String checksum = AppUtils.Md5(all_str);
            JSONObject object_start_upload = new JSONObject();
            object_start_upload.put("type", "START_UPLOAD");
            object_start_upload.put("jid", mUploadModel.getUSER_ID());
            object_start_upload.put("fileHash", fileHash);
            object_start_upload.put("fileSize", fileSize_int);
            object_start_upload.put("checkSum", checksum);
            Logger.i(object_start_upload.toString());

            String temp_start_upload = object_start_upload.toString();
            String reques_line_upload = "/api/user/start_upload";
            buf_http_header = String.format("PUT %s HTTP/1.1\r\n" +
                            "Host: %s:%d\r\n" +
                            "Content-Type: application/json\r\n" +
                            "Accept-Charset: utf-8\r\n" +
                            "X-Auth-Token: %s\r\n" +
                            "Connection: keep-alive\r\n" +
                            "Content-Length: %d\r\n" +
                            "\r\n" +
                            "%s",
                    reques_line_upload, AppConstants.host("203.0.113.1"), 32025, mUploadModel.getTOKEN(),
                    temp_start_upload.getBytes().length, temp_start_upload);
            os.write(buf_http_header.getBytes());
            os.flush();
            result_temp = AppUtils.recv_http_header(in, hdr_size, 512);
            if (0 >= result_temp) { //失败
                Logger.i("recieve startupload http failed");
                showUploadResult(R.string.upload_failed);
                return;
            } else {
                byte[] login_msg = new byte[result_temp];
                recv_packet(in, login_msg, result_temp);
                String responseJson = new String(login_msg);
                JSONObject object = new JSONObject(responseJson);
                int res = object.getInt("res");
                // Any non-zero "res" stops the upload before a single file byte is sent.
                if (res != 0) {
                    showUploadResult(R.string.upload_failed);
                    return;
                } else {
                    Logger.i("start upload responseJson: " + responseJson);
                }
            }

            // This request has no Content-Length; its body is the chunk stream written below,
            // ended by a zero-size chunk.
            buf_http_header = String.format("PUT %s HTTP/1.1\r\n" +
                            "Host: %s:%d\r\n" +
                            "Content-Type: application/json\r\n" +
                            "Accept-Charset: utf-8\r\n" +
                            "X-Auth-Token: %s\r\n" +
                            "Connection: keep-alive\r\n" +
                            "Transfer-Encoding:chunked\r\n" +
                            "\r\n",

                    "/api/user/uploading", AppConstants.host("203.0.113.1"), 32025, mUploadModel.getTOKEN());
            os.write(buf_http_header.getBytes());
            os.flush();
            FileInputStream inputFile = new FileInputStream(start_upload_file);
            int send_bytes = 0;
            // Each pass reads up to 4 MiB and writes "<hex size> <SHA of chunk>\r\n" followed by
            // the raw bytes. The loop goes on only while a read fills the whole buffer. A 5 MiB
            // file sends "400000" and then "100000"; an exactly 4 MiB file needs one more read,
            // which returns -1 and breaks.
            do {
                byte[] buf = new byte[4 * 1024 * 1024];
                send_bytes = inputFile.read(buf, 0, 4 * 1024 * 1024);
                if (send_bytes < 0) {
                    break;
                }
                byte[] temp = new byte[send_bytes];
                System.arraycopy(buf, 0, temp, 0, send_bytes);
                String chunk_hash = AppUtils.getSHA(temp);

                buf_http_header = String.format("%x %s\r\n", send_bytes, chunk_hash);
                os.write(buf_http_header.getBytes());
                os.flush();

                os.write(temp);
                os.flush();
            } while (send_bytes >= 4 * 1024 * 1024);
            buf_http_header = String.format("%x\r\n", 0);
            os.write(buf_http_header.getBytes());
            os.flush();
            String latin = null;

            // The stop checksum input is converted to UTF-8 and read back as ISO-8859-1, so each
            // char holds exactly one byte value. That way, non-ASCII titles are scrambled byte by
            // byte.
            id_session_filehash_filesize = "";
            id_session_filehash_filesize += mUploadModel.getDIRTYPE();
            try {
                id_session_filehash_filesize += mUploadModel.getCONTENTTYPE();
                id_session_filehash_filesize += mUploadModel.getUSER_ID();
                id_session_filehash_filesize += mUploadModel.getTOKEN();
                id_session_filehash_filesize += mUploadModel.getTITLE();
                id_session_filehash_filesize += mUploadModel.getDESCRIPTION();
                id_session_filehash_filesize += ("Example Studio");

                byte[] utf_8 = id_session_filehash_filesize.getBytes("UTF-8");
                latin = new String(utf_8, "ISO8859_1");

            } catch (UnsupportedEncodingException e1) {
            }

            id_session_filehash_filesize_byte = new byte[latin.length()];
            for (int i = 0; i < latin.length(); i++) {
                id_session_filehash_filesize_byte[i] = (byte) ((latin.charAt(i) * 17) % 256);
            }
            // Here privkey is the local copy taken from the model, not the field.
            key = new byte[privkey.length()];
            for (int i = 0; i < privkey.length(); i++) {
                key[i] = (byte) (privkey.charAt(i));
            }
            all_str = AppUtils.byteMerger(id_session_filehash_filesize_byte, key);
            checksum = AppUtils.Md5(all_str);
            JSONObject object_stop_upload = new JSONObject();
            object_stop_upload.put("type", "STOP_UPLOAD");
            object_stop_upload.put("jid", mUploadModel.getUSER_ID());
            object_stop_upload.put("dirType", mUploadModel.getDIRTYPE());
            object_stop_upload.put("contentType", mUploadModel.getCONTENTTYPE());

            JSONObject videoDes = new JSONObject();
            videoDes.put("title", mUploadModel.getTITLE());
            videoDes.put("description", mUploadModel.getDESCRIPTION());
            // Keep this equal to the literal appended to the stop checksum input above, which
            // covers the same fields as this body.
            videoDes.put("uploadLocation", "Example Studio");
            object_stop_upload.put("videoDes", videoDes);

            object_stop_upload.put("checkSum", checksum);

            Logger.i(object_stop_upload.toString() + " json detail");

            String temp_stop_upload = object_stop_upload.toString();
            String reques_line_stop_upload = "/api/user/stop_upload";
            buf_http_header = String.format("PUT %s HTTP/1.1\r\n" +
                            "Host: %s:%d\r\n" +
                            "Content-Type: application/json\r\n" +
                            "Accept-Charset: utf-8\r\n" +
                            "X-Auth-Token: %s\r\n" +
                            "Connection: keep-alive\r\n" +
                            "Content-Length: %d\r\n" +
                            "\r\n" +
                            "%s",
                    reques_line_stop_upload, AppConstants.host("203.0.113.1"), 32025, mUploadModel.getTOKEN(),
                    temp_stop_upload.getBytes().length, temp_stop_upload);

            os.write(buf_http_header.getBytes());
            os.flush();

            result_temp = AppUtils.recv_http_header(in, hdr_size, 512);
            if (0 >= result_temp) { //失败
                Logger.i("bcount failed");
                return;
            } else {
                byte[] login_msg = new byte[result_temp];
                recv_packet(in, login_msg, result_temp);
                String responseJson = new String(login_msg);
                Logger.i("stop upload recvjson: " + responseJson);
                // The stop reply decides success or failure through setUploadResult.
                setUploadResult(responseJson);
            }
        } catch (IOException e) {
            Logger.i(e.getMessage());
            e.printStackTrace();

        }
    }

    /**
     * Success needs both "type" == 7 and "res" == 0. The bitmap is then saved as
     * image/<userName>.png and what 0 is posted so the new avatar is shown; any other pair reports
     * failure. JSON without these keys is only printed.
     */
    public void setUploadResult(String responseJson) {
        JSONObject object;
        try {
            object = new JSONObject(responseJson);
            int type = object.getInt("type");
            int res = object.getInt("res");
            if (type == 7 && res == 0) {
                mView.dismissProgress();
                String path = AppUtils.getDefaultPath() + "image/" + userName + ".png";
                Logger.i("上传图片的地址：" + AppUtils.getDefaultPath() + "image/" + userName + ".png");
                AppUtils.saveBitmap2file(bitmap, new File(path));
                Message message = Message.obtain();
                message.what = 0;
                mHanler.sendMessage(message);
                showUploadResult(R.string.upload_success);
            } else {
                mView.dismissProgress();
                showUploadResult(R.string.upload_failed);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Callers run on the upload thread, so the toast-style message is posted to the UI thread.
     */
    private void showUploadResult(final int msgId) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.showMsg(MyApplication.getInstance().getString(msgId));
            }
        });
    }

    /**
     * Reads exactly buf_size bytes, one at a time, into buf. Returns 0 once all have arrived, or
     * -1 if the stream ends or a read throws (recv_bytes stays 0). For example, with buf_size 3, a
     * stream that closes after 2 bytes gives -1.
     */
    static int recv_packet(InputStream sockIn, byte[] buf, int buf_size) {
        byte[] read = new byte[1];
        int recv_bytes = 0;
        int idx = 0;
        while (buf_size > 0) {
            recv_bytes = 0;
            try {
                recv_bytes = sockIn.read(read, 0, 1);
                buf[idx] = read[0];
                idx++;
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (recv_bytes <= 0) {
                Logger.i("recv_packet failed");
                return -1;
            }
            buf_size--;
        }
        if (buf_size != 0) {
            return -1;
        }
        return 0;
    }
}
