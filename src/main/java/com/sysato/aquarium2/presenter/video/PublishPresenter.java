/*
 * Uploads a recorded video for the signed-in user, after an upload token and key arrive over the
 * chat event bus. Attaching the view reads the stored user name, subscribes to ChatEvent and sends
 * the address query. The matching reply fills Token and privkey, which must be set before
 * openThread runs mRunable on a new thread. That runnable computes a login checksum, copies the
 * view's path, description, type and tags into mUploadModel, and calls upLoad. upLoad sends
 * hand-built HTTP PUT requests over one socket in a fixed order (login, start_upload, chunked file
 * body, stop_upload), and setUploadResult turns the last reply into a message before finishing the
 * activity.
 */
package com.sysato.aquarium2.presenter.video;

import android.app.Activity;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.video.PublishContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.bean.UploadModel;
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
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishPresenter extends RxPresenter<PublishContract.View> implements PublishContract.Presenter {
    private DataManager mDataManager;
    /**
     * Read from shared preferences under "userName" in registerEvent, defaulting to an empty
     * string; it becomes the model's user id and the "jid" in each request.
     */
    String userName;
    String Token;                // Upload access token, received with the upload server address query
    String privkey;              // Key used for the upload checksums, received together with the token
    /**
     * Holds only the most recently started upload thread; each openThread call replaces it.
     */
    Thread mThread;
    /**
     * Built by mRunable and read by upLoad and stopUpload; it stays null until the runnable gets
     * past the privkey check.
     */
    UploadModel mUploadModel;
    boolean isUpload;
    /**
     * Kept as a field so that stopUpload can write to the same connection upLoad opened.
     */
    Socket socket;
    /**
     * Login checksum from mRunable; when privkey is empty it keeps its earlier value, which is
     * null before the first computation.
     */
    String md5value;
    /**
     * Runs on the thread started by openThread, so the blocking socket work in upLoad stays off
     * the UI thread.
     */
    Runnable mRunable = new Runnable() {
        @Override
        public void run() {
            // Checksum rule shared with upLoad: each character is multiplied by 17 and reduced mod
            // 256, e.g. 'a' (97) gives 1649 % 256 = 113; results of 128 and above wrap on the byte
            // cast, e.g. 'b' gives 130, stored as -126.
            String md5Str = userName + Token;
            byte[] mUserIdTokenArray = new byte[md5Str.length()];

            for (int i = 0; i < md5Str.length(); i++) {
                mUserIdTokenArray[i] = (byte) (md5Str.charAt(i) * 17 % 256);
            }

            if (privkey == null) {
                // the upload address reply has not arrived yet, so nothing can be signed
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.dismissProgress();
                        mView.showMsg(MyApplication.getInstance().getString(R.string.upload_failed));
                    }
                });
                return;
            }
            // With a non-empty key, the scrambled bytes are followed by the key's characters cast
            // to bytes (low 8 bits kept), and the merged array is MD5-hashed into md5value.
            if (!privkey.equals("")) {
                byte[] mPrivArray = new byte[privkey.length()];
                for (int i = 0; i < privkey.length(); i++) {
                    mPrivArray[i] = (byte) privkey.charAt(i);
                }
                byte[] mByteSum = AppUtils.byteMerger(mUserIdTokenArray, mPrivArray);//Merge two arrays
                md5value = AppUtils.Md5(mByteSum);
            }
            // Saves the key under "privKey"; this runs whether or not the key was empty.
            SharedPreferencesUtil.setString(MyApplication.getInstance(), "privKey", privkey);
            try {
                mUploadModel = new UploadModel();
                // Without a selected video the runnable ends here, before anything is sent.
                if (mView.getPathList().size() == 0) {
                    return;
                }
                mUploadModel.setVIDEOPATH(mView.getPathList().get(0));//Video path
                mUploadModel.setTOKEN(Token);//token
                mUploadModel.setMD5VALUE(md5value);//md5
                mUploadModel.setUSER_ID(userName);
                mUploadModel.setPRIVKEY(privkey);
                mUploadModel.setTITLE("");  //video title
                mUploadModel.setDESCRIPTION(mView.getDescription());
                // View type 1 selects directory type 1; any other value selects 0.
                if (mView.getType() == 1) {
                    mUploadModel.setDIRTYPE(1);
                } else {
                    mUploadModel.setDIRTYPE(0);
                }
                mUploadModel.setCONTENTTYPE("");

                // Joins the labels with "#" and no trailing separator, e.g. ["cat","fish"] gives
                // "cat#fish"; an empty label list gives "".
                String strTag = "";
                for (int i = 0; i < mView.getLabList().size(); i++) {
                    if (i == mView.getLabList().size() - 1)
                        strTag += mView.getLabList().get(i); //Tag
                    else
                        strTag += mView.getLabList().get(i) + "#"; //Tag
                }
                Logger.i("stop upload recvjson:" + strTag);
                mUploadModel.setTag(strTag);
                isUpload = true;
                // Called on this worker thread; the argument is the same object as the
                // mUploadModel field that upLoad reads.
                upLoad(mUploadModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Inject
    public PublishPresenter(DataManager dataManager, XMPPService xmppService, Activity activity) {
        super(xmppService, activity);
        mDataManager = dataManager;
    }

    /**
     * registerEvent hands mView to its subscriber, so it runs after the base class has attached
     * the view.
     */
    @Override
    public void attachView(PublishContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    /**
     * Each call adds a new subscription and sends a new address query; onError calls it again, so
     * a failed stream is followed by a fresh subscription and query.
     */
    private void registerEvent() {
        userName = SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "");
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        Logger.i("PublishVideo-chatEvent:" + chatEvent.getCmd());
                        paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());//rec UploadAddress
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        registerEvent();
                    }
                })

        );

        // Sent after the subscription is in place; the reply comes back as a ChatEvent whose cmd
        // is "cmd.upload.query.vrs-svr.result.".
        mDataManager.QueryServiceAddress("cmd.upload.query.vrs-svr.");

    }

    /**
     * Each call starts a separate thread named by desc; nothing here stops an earlier upload
     * thread.
     */
    @Override
    public void openThread(String desc) {
        mThread = new Thread(mRunable, desc);
        mThread.start();
    }

    /**
     * Only the upload address result is handled; other commands change nothing. The loop keeps the
     * values of the last map, and parseUploadAddress produces at most one.
     */
    private void paraseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.upload.query.vrs-svr.result.":
                List<Map<String, Object>> list = parseUploadAddress(resultMsg);
                for (int i = 0; i < list.size(); i++) {
                    Token = (String) list.get(i).get("token");
                    privkey = (String) list.get(i).get("privKey");
                }
                break;

        }

    }

    /**
     * Reads state, ip, port, token and privKey from a flat JSON object into a one-entry list; a
     * missing key or malformed JSON prints the stack trace and returns null. The port is stored as
     * an Integer, so a non-numeric port throws NumberFormatException, which this catch does not
     * handle.
     */
    private List<Map<String, Object>> parseUploadAddress(String resultMsg) {

        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        try {
            JSONObject jsonObject = new JSONObject(resultMsg);

            String state = jsonObject.getString("state");
            String ip = jsonObject.getString("ip");
            String port = jsonObject.getString("port");
            String token = jsonObject.getString("token");
            String privKey = jsonObject.getString("privKey");
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("state", state);
            map.put("ip", ip);
            map.put("port", Integer.parseInt(port));
            map.put("token", token);
            map.put("privKey", privKey);
            list.add(map);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }

    /**
     * Blocking. All requests share one socket and run strictly in order; each reply is read before
     * the next request, except that stop_upload follows the chunked body directly. Any exception
     * in the sequence reaches the final catch, which shows the failure message on the UI thread.
     */
    @Override
    public void upLoad(UploadModel uploadModel) {
        Logger.i("checkSum is: " + mUploadModel.getMD5VALUE());
        String servIp = AppConstants.host("203.0.113.10");
        String servUri = "/api/user/login";
        int servPort = 32025;
        String userId = mUploadModel.getUSER_ID();
        socket = new Socket();
        InetSocketAddress socketAddress = new InetSocketAddress(servIp, servPort);

        String recvjson = "";
        OutputStream output;
        InputStream input;
        try {
            // The connect timeout is 600000 ms, i.e. ten minutes; a failed connect throws and
            // lands in the final catch.
            socket.connect(socketAddress, 600000);
            if (socket.isConnected()) {
                Logger.i("socked connected");
            } else {
                Logger.i("socked connect failed");
                mView.dismissProgress();
                mView.showMsg(MyApplication.getInstance().getString(R.string.upload_failed));
                mActivity.finish();
            }
            output = socket.getOutputStream();
            input = socket.getInputStream();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "LOGIN");                   //request type
            jsonObject.put("jid", userId);                      //user id
            jsonObject.put("checkSum", mUploadModel.getMD5VALUE());      //md5 value
            Logger.i(jsonObject + "login");

            String jsonbuf = jsonObject.toString();
            StringBuilder sb = new StringBuilder();
            // The request is written by hand: request line, headers, a blank line, then the body.
            // Content-Length is the body's byte count in the platform default charset, so a
            // 40-character ASCII body gives "Content-Length: 40".
            sb.append(String.format("PUT %s HTTP/1.1\r\n", servUri));
            sb.append(String.format("Host: %s:%d\r\n", servIp, servPort));
            sb.append("Content-Type: application/json\r\n");
            sb.append("Accept-Charset: utf-8\r\n");
            sb.append(String.format("X-Auth-Token: %s\r\n", mUploadModel.getTOKEN()));
            sb.append("Connection: keep-alive\r\n");
            sb.append(String.format("Content-Length: %d\r\n\r\n%s", jsonbuf.getBytes().length, jsonbuf));

            output.write(sb.toString().getBytes());
            output.flush();
            int ret = 0;
            byte[] buffer512 = new byte[512];

            // A positive return is used below as the number of body bytes to read; zero or less
            // ends the upload here.
            ret = AppUtils.recv_http_header(input, buffer512, 512);
            if (ret <= 0) {
                Logger.i("recieve login http failed");
                mView.showMsg(MyApplication.getInstance().getString(R.string.upload_failed));
                return;
            }

            buffer512 = new byte[ret];
            // Reads exactly ret bytes, one at a time, into the buffer just sized to ret.
            recv_packet(input, buffer512, ret);

            String responseJson = new String(buffer512);
            Logger.i("login responseJson: " + responseJson);

            // get video sha, read in pieces so that a large video is not held in memory.
            File videoFile = new File(mUploadModel.getVIDEOPATH());
            // The DigestInputStream updates the SHA-1 as bytes pass through, so the empty loop
            // only drains the file to feed the digest.
            MessageDigest videoSha = MessageDigest.getInstance("SHA-1");
            try (InputStream videoIn = new DigestInputStream(new FileInputStream(videoFile), videoSha)) {
                byte[] videoBuf = new byte[8192];
                while (videoIn.read(videoBuf) != -1) {
                }
            }

            // BigInteger(1, ...) treats the digest as positive, and %040x pads it to 40 hex
            // digits, so a digest that begins with zero bytes keeps its full width.
            String videoHashValue = String.format("%040x", new BigInteger(1, videoSha.digest()));
            // Parsing through a string makes a file longer than Integer.MAX_VALUE bytes throw
            // NumberFormatException, which ends the upload through the final catch.
            int videoLength = Integer.parseInt(videoFile.length() + "");

            // Same rule as the login checksum, applied to user id, token, file hash and size, e.g.
            // user "u", token "t", hash H and size 1000 give "utH1000".
            String mStr = mUploadModel.getUSER_ID() + mUploadModel.getTOKEN() + videoHashValue + videoLength;
            Logger.i("start upload mStr: " + mStr);
            //checksum文件的校验规则
            byte[] mUserIdTokenArray = new byte[mStr.length()];
            for (int i = 0; i < mStr.length(); i++) {
                mUserIdTokenArray[i] = (byte) (mStr.charAt(i) * 17 % 256);
            }

            // This local shadows the field and takes the key stored in the model; it is reused for
            // the stop_upload checksum.
            String privkey = mUploadModel.getPRIVKEY();
            byte[] mPrivArray = new byte[privkey.length()];
            for (int i = 0; i < privkey.length(); i++) {
                mPrivArray[i] = (byte) privkey.charAt(i);
            }

            byte[] mByteSum = AppUtils.byteMerger(mUserIdTokenArray, mPrivArray);//Merge two arrays
            String checksum = AppUtils.Md5(mByteSum);//return Md5 string

            JSONObject jsonObject_video = new JSONObject();
            jsonObject_video.put("type", "START_UPLOAD");     //发起上传请求类型
            jsonObject_video.put("jid", mUploadModel.getUSER_ID());         //用户id
            jsonObject_video.put("fileHash", videoHashValue);   //视频的HASH值
            jsonObject_video.put("fileSize", videoLength);      //视频的文件大小
            jsonObject_video.put("checkSum", checksum);         //校验和

            jsonbuf = jsonObject_video.toString();
            StringBuilder sb_video = new StringBuilder();
            sb_video.append(String.format("PUT %s HTTP/1.1\r\n", "/api/user/start_upload"));
            sb_video.append(String.format("Host: %s:%d\r\n", servIp, servPort));
            sb_video.append("Content-Type: application/json\r\n");
            sb_video.append("Accept-Charset: utf-8\r\n");
            sb_video.append(String.format("X-Auth-Token: %s\r\n", mUploadModel.getTOKEN()));
            sb_video.append("Connection: keep-alive\r\n");
            sb_video.append(String.format("Content-Length: %d\r\n\r\n%s", jsonbuf.getBytes().length, jsonbuf));

            output.write(sb_video.toString().getBytes());
            output.flush();

            // A fresh 512-byte buffer, because the previous one was shrunk to the login body's
            // length.
            buffer512 = new byte[512];
            ret = AppUtils.recv_http_header(input, buffer512, 512);
            if (ret <= 0) {
                Logger.i("recieve startupload http failed");
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.showMsg(MyApplication.getInstance().getString(R.string.upload_failed));
                    }
                });
                return;
            }

            buffer512 = new byte[ret];
            recv_packet(input, buffer512, ret);

            responseJson = new String(buffer512);
            Logger.i("start upload responseJson: " + responseJson);

            // Headers only: the file follows in chunks, so no Content-Length is sent.
            StringBuilder sb_uploading = new StringBuilder();
            sb_uploading.append(String.format("PUT %s HTTP/1.1\r\n", "/api/user/uploading"));
            sb_uploading.append(String.format("Host: %s:%d\r\n", servIp, servPort));
            sb_uploading.append("Content-Type: application/json\r\n");
            sb_uploading.append("Accept-Charset: utf-8\r\n");
            sb_uploading.append(String.format("X-Auth-Token: %s\r\n", mUploadModel.getTOKEN()));
            sb_uploading.append("Connection: keep-alive\r\n");
            sb_uploading.append("Transfer-Encoding:chunked\r\n\r\n");

            output.write(sb_uploading.toString().getBytes());
            output.flush();

            Logger.i("视频文件:" + videoFile);
            FileInputStream fis_video = new FileInputStream(videoFile);
            byte[] buffer;
            // Reads the file in 4 MiB (4194304-byte) pieces. Each piece is preceded by its length
            // in hex, a space and the string AppUtils.getSHA returns for it, e.g. a full piece
            // starts "400000 <sha>\r\n".
            int buffer_size = 1024 * 1024 * 4;
            do {
                buffer = new byte[buffer_size];
                int count = fis_video.read(buffer, 0, buffer_size);
                if (count > 0) {
                    byte[] realBuffer = new byte[count];

                    // Copies only the bytes actually read, so the hash and the write both cover
                    // exactly count bytes.
                    System.arraycopy(buffer, 0, realBuffer, 0, count);
                    String shaValue = AppUtils.getSHA(realBuffer);
                    String chunkedStart = String.format("%x %s\r\n", realBuffer.length, shaValue);
                    output.write(chunkedStart.getBytes());
                    output.flush();
                    output.write(realBuffer);
                    output.flush();
                }

                // a short read or end of file closes the chunked body
                if (count < buffer_size) {
                    // Example: an 8 MiB file sends two full pieces, then read returns -1 and
                    // "0\r\n" is written; a 5 MiB file read in full sends a 4 MiB piece and a 1
                    // MiB piece, then the terminator.
                    String chunkedEnd = String.format("%x\r\n", 0);
                    output.write(chunkedEnd.getBytes());
                    output.flush();
                    break;
                }

            } while (true);

            // DIRTYPE is an int, so concatenation turns it into decimal digits; e.g. type 1, empty
            // content type and title, user "u", token "t", description "d", location "L" and tags
            // "a#b" give "1utdLa#b". trim removes only outer whitespace.
            String mStr2 = (mUploadModel.getDIRTYPE() + mUploadModel.getCONTENTTYPE() + mUploadModel.getUSER_ID() + mUploadModel.getTOKEN() + mUploadModel.getTITLE() + mUploadModel.getDESCRIPTION() + mView.getLocation() + mUploadModel.getTag()).trim();
            Logger.i("发送视频信息 mStr: " + mStr2.trim());
            //checksum文件的校验规则
            String newStr = null;

            try {
                // Decoding the UTF-8 bytes as ISO-8859-1 yields one char per byte, so the
                // multiply-by-17 rule runs over the UTF-8 bytes; "é" becomes the two chars 0xC3
                // and 0xA9. Both charsets are required on every Java platform, so the catch is not
                // reached in practice.
                byte[] utf8 = mStr2.getBytes("UTF-8");
                newStr = new String(utf8, "ISO8859_1");
            } catch (UnsupportedEncodingException e) {
            }

            byte[] mUserIdTokenArray2 = new byte[newStr.length()];
            for (int i = 0; i < newStr.length(); i++) {
                mUserIdTokenArray2[i] = (byte) (newStr.charAt(i) * 17 % 256);
            }

            byte[] mPrivArray2 = new byte[privkey.length()];
            for (int i = 0; i < privkey.length(); i++) {
                mPrivArray2[i] = (byte) privkey.charAt(i);
            }

            byte[] mByteSum2 = AppUtils.byteMerger(mUserIdTokenArray2, mPrivArray2);//两个数组合并
            String checksum2 = AppUtils.Md5(mByteSum2);

            // checksum2 covers these same fields in the order they were concatenated above.
            JSONObject jsonObject_upload = new JSONObject();
            jsonObject_upload.put("type", "STOP_UPLOAD");                       //视频上传类型
            jsonObject_upload.put("jid", mUploadModel.getUSER_ID());                      //用户id
            jsonObject_upload.put("dirType", mUploadModel.getDIRTYPE());                   //所属分类
            jsonObject_upload.put("contentType", mUploadModel.getCONTENTTYPE());               //需要的内容
            JSONObject videoDes = new JSONObject();
            videoDes.put("title", mUploadModel.getTITLE());                       //视频标题信息
            videoDes.put("description", mUploadModel.getDESCRIPTION());
            videoDes.put("uploadLocation", mView.getLocation());
            videoDes.put("tag", mUploadModel.getTag());
            jsonObject_upload.put("videoDes", videoDes);
            jsonObject_upload.put("checkSum", checksum2);   //校验和
            Logger.i(jsonObject_upload.toString() + " json detail");
            jsonbuf = jsonObject_upload.toString();
            StringBuilder sb_upload = new StringBuilder();
            sb_upload.append(String.format("PUT %s HTTP/1.1\r\n", "/api/user/stop_upload"));
            sb_upload.append(String.format("Host: %s:%d\r\n", servIp, servPort));
            sb_upload.append("Content-Type: application/json\r\n");
            sb_upload.append("Accept-Charset: utf-8\r\n");
            sb_upload.append(String.format("X-Auth-Token: %s\r\n", mUploadModel.getTOKEN()));
            sb_upload.append("Connection: keep-alive\r\n");
            sb_upload.append(String.format("Content-Length: %d\r\n\r\n%s", jsonbuf.getBytes().length, jsonbuf));

            output.write(sb_upload.toString().getBytes());
            output.flush();

            // Only this last reply is passed on; if its header read fails, the method returns
            // without showing a message.
            buffer512 = new byte[512];
            ret = AppUtils.recv_http_header(input, buffer512, 512);
            if (ret <= 0) {
                Logger.i("bcount failed");
                return;
            }
            buffer512 = new byte[ret];
            recv_packet(input, buffer512, ret);
            recvjson = new String(buffer512);
            Logger.i("stop upload recvjson: " + recvjson);
            setUploadResult(recvjson);

        } catch (Exception e) {
            Logger.i("connect Exception");
            e.printStackTrace();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mView.dismissProgress();
                    mView.showMsg(MyApplication.getInstance().getString(R.string.upload_failed));
                }
            });
        }


    }

    /**
     * Fills pkt_buf with exactly pkt_len bytes, one byte per read. Returns 0 when all of them
     * arrive, and -1 when the stream ends or an IOException occurs, since count is then -1 or 0. A
     * pkt_len of 0 returns 0 without reading.
     */
    static int recv_packet(InputStream input, byte[] pkt_buf, int pkt_len) {
        byte[] buf = new byte[1];
        int count = 0;
        int len = pkt_len;
        int index = 0;
        while (len > 0) {
            count = 0;
            try {
                count = input.read(buf, 0, 1);
                pkt_buf[index++] = buf[0];
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (count <= 0) {
                Logger.i("recv_packet failed");
                return -1;
            }
            len -= count;
        }
        if (len != 0)
            return -1;

        return 0;
    }

    /**
     * Writes a chunked stop_upload header on the open socket, with no body, and reads no reply; it
     * does nothing when no socket exists or it is not connected.
     */
    @Override
    public void stopUpload() {
        if (null != socket && socket.isConnected()) {
            StringBuilder sb_upload = new StringBuilder();
            sb_upload.append(String.format("PUT %s HTTP/1.1\r\n", "/api/user/stop_upload"));
            // Same host and port that upLoad connects to.
            sb_upload.append(String.format("Host: %s:%d\r\n", AppConstants.host("203.0.113.10"), 32025));
            sb_upload.append("Content-Type: application/json\r\n");
            sb_upload.append("Accept-Charset: utf-8\r\n");
            sb_upload.append(String.format("X-Auth-Token: %s\r\n", mUploadModel.getTOKEN()));
            sb_upload.append("Connection: keep-alive\r\n");
            sb_upload.append("Transfer-Encoding:chunked\r\n\r\n");

            byte[] stopUploadByte = sb_upload.toString().getBytes();
            try {
                socket.getOutputStream().write(stopUploadByte);
                socket.getOutputStream().flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Success needs both "type" 7 and "res" 0; any other pair shows the failure message. In both
     * cases the activity finishes after the message. A reply that is not valid JSON, or that lacks
     * those ints, shows nothing.
     */
    public void setUploadResult(String recvjson) {
        try {
            JSONObject jsonObj = new JSONObject(recvjson);
            int type = jsonObj.getInt("type");
            int res = jsonObj.getInt("res");
            if (type == 7 && res == 0) {
                mView.dismissProgress();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.showMsg(MyApplication.getInstance().getString(R.string.upload_success));
                        mActivity.finish();
                    }
                });
            } else {
                mView.dismissProgress();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.showMsg(MyApplication.getInstance().getString(R.string.upload_failed));
                        mActivity.finish();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
