/*
 * Creates, edits and deletes a pet record through XMPP commands. When an image path is given, it
 * also uploads that file to an upload server over a plain socket, using hand-built HTTP requests.
 * attachView subscribes to ChatEvent on the RxBus and queries the upload server's token and key,
 * and paraseData routes each result command: the query result fills Token and privkey, add/set
 * results either start the upload worker or close the view, and the delete result closes the view.
 * The worker mRunable checks privkey and then calls upload, which runs LOGIN, START_UPLOAD, a
 * chunked file body and STOP_UPLOAD in that order on one connection. Token, privkey, imgPath and
 * id are shared between the event handler, the request methods and the worker thread.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.user.BiologicalDetailContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.UploadModel;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.ToastUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

public class BiologicalDetailPredenter extends RxPresenter<BiologicalDetailContract.View>
        implements BiologicalDetailContract.Presenter {

    /**
     * User name read from shared preferences at the start of each worker run; it opens every
     * checksum string and is sent as "jid".
     */
    String USER_ID;
    /**
     * Upload token from the query result; sent in every X-Auth-Token header and mixed into the
     * LOGIN, START_UPLOAD and STOP_UPLOAD checksums.
     */
    String Token;
    /**
     * Key from the query result; its characters, cast to bytes, are appended after the transformed
     * string before each MD5.
     */
    String privkey;
    /**
     * Path of the image to upload, stored by setBiological or addBiological; null or empty means
     * the add/set result closes the view with no upload.
     */
    String imgPath;
    File cropFile;
    /**
     * Record id, set by setBiological or read from the add result's "id"; sent as parmKey in
     * STOP_UPLOAD.
     */
    int id;
    /**
     * Latest worker thread; each start overwrites the reference without waiting for an earlier
     * run.
     */
    Thread mThread;

    @Inject
    public BiologicalDetailPredenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    /**
     * Runs the base attach first, then registerEvent, which hands mView to the subscriber and
     * sends the upload address query.
     */
    @Override
    public void attachView(BiologicalDetailContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    /**
     * The subscription is added before the query is sent, so the query result arrives through it.
     * If the stream errors, the base handler runs and registerEvent is called again, which adds a
     * new subscription and sends the query again.
     */
    private void registerEvent() {

        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.<ChatEvent>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        registerEvent();
                    }

                })
        );
       mXMPPService.QueryServiceAddress("cmd.upload.query.vrs-svr.");
    }

    /**
     * Dispatches on the result command name; commands not listed are ignored. Each branch acts
     * only when verify accepts resultMsg.
     */
    private void paraseData(String cmd, String resultMsg) {

        switch (cmd) {
            case "cmd.upload.query.vrs-svr.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    List<Map<String, Object>> maps = parseUploadAddress(resultMsg);
                    // parseUploadAddress builds a single map, so this loop sets Token and privkey
                    // once; with more maps the last one would win.
                    for (int i = 0; i < maps.size(); i++) {
                        String str = (String) maps.get(i).get("token");
                        Token = str;
                        String privKey = (String) maps.get(i).get("privKey");
                        this.privkey = privKey;
                    }
                    // Saves privkey under "privKey" in shared preferences.
                    SharedPreferencesUtil.setString(MyApplication.getInstance(), "privKey", privkey);
                }

                break;
                // The add result carries the new record's id, which the upload needs as parmKey.
                // With an image path the progress stays shown while the worker uploads; otherwise
                // the view closes.
                case "cmd.add.scene.pet.result.":
                if (verify(resultMsg)) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultMsg);
                        // If the result is not valid JSON or lacks "id", id keeps its earlier
                        // value.
                        id = jsonObject.getInt("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(!TextUtils.isEmpty(imgPath)){
                        mThread = new Thread(mRunable);
                        mThread.start();
                    }else{
                        mView.backView();
                        mView.dismissProgress();
                    }
                } else {
                    mView.dismissProgress();
                }
                break;
                // Same upload-or-close choice as the add branch, but id was already stored by
                // setBiological.
                case "cmd.set.scene.pet.result.":
                if (verify(resultMsg)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.set_success));
                    if(!TextUtils.isEmpty(imgPath)){
                        mThread = new Thread(mRunable);
                        mThread.start();
                    }else{
                        mView.dismissProgress();
                        mView.backView();
                    }
                }else{
                    mView.dismissProgress();
                }
                break;
                // Progress is dismissed before the check, so it closes whether or not the delete
                // succeeded.
                case "cmd.del.scene.pet.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.delete_success));
                    mView.backView();

                }
                break;
        }
    }

    /**
     * Reads state, ip, port, token and privKey from one JSON object into one map, with port
     * converted to Integer, and returns a one-element list. It returns null when the text is not
     * JSON or a key is missing.
     */
    public List<Map<String, Object>> parseUploadAddress(String json_svr) {
        List<Map<String, Object>> mlist_svr = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(json_svr);
            String state = jsonObject.getString("state");
            String ip = jsonObject.getString("ip");
            String port = jsonObject.getString("port");
            String token = jsonObject.getString("token");
            String privKey = jsonObject.getString("privKey");

            Map<String, Object> map = new HashMap<>();
            map.put("state", state);
            map.put("ip", ip);
            map.put("port", Integer.parseInt(port));
            map.put("token", token);
            map.put("privKey", privKey);
            mlist_svr.add(map);
            return mlist_svr;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Stores id and imgPath before the request so the set result can start the upload with them.
     */
    @Override
    public void setBiological(int id, int type, String name, int sex, String place, String birth, String ct, String imgPath) {
        mView.showCircleProgress(8, 2000);
        this.id = id;
        this.imgPath = imgPath;
        mXMPPService.setScenePet(id, type, name, sex, place, birth, ct);
    }


    /**
     * Only imgPath is stored here; the id arrives later in the add result.
     */
    @Override
    public void addBiological(int type, int sex, String name, String place, String birth, String ct, String imgPath) {
        mView.showCircleProgress(15, 30 * 1000);
        this.imgPath = imgPath;
        mXMPPService.addScenePet(type, name, sex, place, birth, ct);
    }

    /**
     * Starts a worker run using the imgPath, Token, privkey and id currently stored.
     */
    @Override
    public void setBg(Bitmap bitmap) {
        mThread = new Thread(mRunable);
        mThread.start();
    }

    /**
     * Runs off the UI thread. The login checksum is MD5 over two parts: each character of
     * USER_ID+Token times 17 modulo 256, followed by the bytes of privkey.
     */
    Runnable mRunable = new Runnable() {
        @Override
        public void run() {
            USER_ID = SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "");
            String  checksumMD516 = USER_ID + Token;

            byte[] bytechecksumMD516 = new byte[checksumMD516.length()];

            for (int i = 0; i < checksumMD516.length(); ++i) {
                // Example: 'a' is 97, 97*17 = 1649, and 1649 mod 256 = 113, so it becomes byte
                // 113.
                bytechecksumMD516[i] = (byte) (checksumMD516.charAt(i) * 17 % 256);
            }

            // With privkey null or empty the run ends here: no upload and no change to the view.
            if (privkey != null && privkey.length() > 0) {
                byte[] checksumMD5KeyBytes = new byte[privkey.length()];
                for (int i = 0; i < privkey.length(); ++i) {
                    // The cast keeps only the low 8 bits of each character.
                    checksumMD5KeyBytes[i] = (byte) privkey.charAt(i);
                }

                String checksumMD5 = AppUtils.Md5(AppUtils.byteMerger(bytechecksumMD516, checksumMD5KeyBytes));

                try {
                    UploadModel mUploadModel = new UploadModel();
                    Logger.i("imgPath:" + imgPath);
                    mUploadModel.setVIDEOPATH(imgPath);
                    mUploadModel.setTOKEN(Token);
                    mUploadModel.setMD5VALUE(checksumMD5);
                    mUploadModel.setUSER_ID(USER_ID);
                    mUploadModel.setPRIVKEY(privkey);
                    mUploadModel.setParmKey(id);
                    // The empty title, description and content type still enter the STOP_UPLOAD
                    // checksum string, so they must equal what that request sends.
                    mUploadModel.setTITLE("");
                    mUploadModel.setDESCRIPTION("");
                    mUploadModel.setDIRTYPE(100);
                    mUploadModel.setCONTENTTYPE("");
                    // If the file is missing, progress is dismissed and the view closed without
                    // connecting. Any exception from dismissProgress is swallowed so backView
                    // still runs.
                    if (new File(mUploadModel.getVIDEOPATH()).exists()) {
                        upload(mUploadModel);
                    } else {
                        try {
                            mView.dismissProgress();
                        }catch (Exception e){}
                        mView.backView();
                    }
                } catch (IOException e) {
                    // IOException and JSONException thrown by upload end the run with only a stack
                    // trace.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }
    };

    @Override
    public void deleteBio(int id) {
        mView.showCircleProgress(7,2 * 1000);
        mXMPPService.deleteScenePet(id);
    }


    /**
     * All requests are PUTs on one keep-alive socket. For each JSON request, the value returned by
     * recv_http_header is used as the count of body bytes that recv_packet reads next. A failed
     * login or start_upload posts upload_failed to the UI thread and returns.
     */
    public void upload(UploadModel mUploadModel) throws IOException, JSONException {


        FileInputStream fis;


        Logger.i("checkSum is: " + mUploadModel.getMD5VALUE());
        int tcpport = 32025;
        String hostName = AppConstants.host("203.0.113.10");
        Socket socket = new Socket();
        InetSocketAddress socketAddr = new InetSocketAddress(hostName, tcpport);
        try {


            // The connect timeout is 10*60*1000 = 600000 ms, ten minutes.
            socket.connect(socketAddr, 10 * 60 * 1000);


            if (socket.isConnected()) {
                Logger.i("socked connected");
            } else {
                Logger.i("socked connect failed");
                try {
                    mView.dismissProgress();
                }catch (Exception e){}
                mView.showMsg(MyApplication.getInstance().getString(R.string.upload_failed));
                mActivity.finish();
            }

            OutputStream os = socket.getOutputStream();
            InputStream is = socket.getInputStream();


            JSONObject jb = new JSONObject();
            jb.put("type", "LOGIN");
            jb.put("jid", mUploadModel.getUSER_ID());
            jb.put("checkSum", mUploadModel.getMD5VALUE());


            // Content-Length counts the bytes of the body in the platform default charset, and the
            // body follows the blank line.
            String getheaderlogin = String.format("PUT %s HTTP/1.1\r\n" +
                    "Host: %s:%d\r\n" +
                    "Content-Type: application/json\r\n" +
                    "Accept-Charset: utf-8\r\n" +
                    "X-Auth-Token: %s\r\n" +
                    "Connection: keep-alive\r\n" +
                    "Content-Length: %d\r\n" +
                    "\r\n" +
                    "%s",
                    "/api/user/login", hostName, tcpport, mUploadModel.getTOKEN(),
                    jb.toString().getBytes().length,
                    jb.toString());


            os.write(getheaderlogin.getBytes());


            os.flush();

            byte[] login_recvbuf = new byte[512];


            // A result of zero or less from the 512-byte header read counts as failure.
            int realreadlogin = AppUtils.recv_http_header(is, login_recvbuf, 512);
            if (realreadlogin <= 0) {
                Logger.i("recieve login http failed");

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.showMsg(MyApplication.getInstance().getString(R.string.upload_failed));
                        mView.dismissProgress();
                    }
                });
                return;
            }

            byte[] loginrecvjson = new byte[realreadlogin];
            byte[] login_httpcontent_body = loginrecvjson;
            recv_packet(is, login_httpcontent_body, realreadlogin);


            // The login response is only logged; nothing in it is checked.
            Logger.i("login responseJson: " + new String(login_httpcontent_body));


            String VIDEOPATH = mUploadModel.getVIDEOPATH();
            File currentFile = new File(VIDEOPATH);

            // The whole file is loaded into memory to hash it.
            String filesha = AppUtils.getSHA(AppUtils.getFileToByte(currentFile));


            // The length goes through a string to an int. A file of 2^31 bytes or more makes
            // parseInt throw NumberFormatException, which this method does not catch.
            int filesize = Integer.parseInt(currentFile.length() + "");


            //本地校验码：用户ID(JID)+登录TOKEN+文件哈希+待上传文件大小

            String str = mUploadModel.getUSER_ID() + mUploadModel.getTOKEN() + filesha + filesize;


            String md5_json = "";

            // Same times-17 modulo 256 transform as the login checksum, over
            // USER_ID+Token+fileHash+fileSize, with the size as decimal text; a 2048-byte file
            // appends "2048".
            byte[] byteChar = new byte[str.length()];


            for (int i = 0; i < str.length(); ++i) {
                byteChar[i] = (byte) (str.charAt(i) * 17 % 256);
            }


            // privkey is non-empty here because mRunable calls upload only after checking it.
            byte[] checkfilekey = new byte[privkey.length()];

            for (int i = 0; i < privkey.length(); ++i) {
                checkfilekey[i] = (byte) privkey.charAt(i);
            }

            md5_json = AppUtils.Md5(AppUtils.byteMerger(byteChar, checkfilekey));


            JSONObject jb_upload = new JSONObject();
            jb_upload.put("type", "START_UPLOAD");
            jb_upload.put("jid", mUploadModel.getUSER_ID());
            jb_upload.put("fileHash", filesha);

            jb_upload.put("fileSize", filesize);
            jb_upload.put("checkSum", md5_json);

            Logger.i(jb_upload.toString());


            String header = String.format("PUT %s HTTP/1.1\r\n" +
                    "Host: %s:%d\r\n" +
                    "Content-Type: application/json\r\n" +
                    "Accept-Charset: utf-8\r\n" +
                    "X-Auth-Token: %s\r\n" +
                    "Connection: keep-alive\r\n" +
                    "Content-Length: %d\r\n" +
                    "\r\n" +
                    "%s",
                    "/api/user/start_upload", hostName, tcpport, mUploadModel.getTOKEN(),
                    jb_upload.toString().getBytes().length,
                    jb_upload.toString());


            os.write(header.getBytes());


            os.flush();


            byte[] startuprecvbuf = new byte[512];
            int realread = AppUtils.recv_http_header(is, startuprecvbuf, 512);
            if (realread <= 0) {
                Logger.i("recieve startupload http failed");

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.showMsg(MyApplication.getInstance().getString(R.string.upload_failed));
                        mView.dismissProgress();
                    }
                });
                return;
            }

            byte[] recvjson = new byte[realread];
            byte[] httpcontent_body = recvjson;
            recv_packet(is, httpcontent_body, realread);
            String recvjson_str = new String(httpcontent_body);


            JSONObject startuploadjson = new JSONObject(recvjson_str);
            // A "res" other than 0 means the server refused the upload; the error is shown and
            // nothing is sent.
            int res = startuploadjson.getInt("res");


            if (res != 0) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.showMsg(MyApplication.getInstance().getString(R.string.upload_failed));
                        mView.dismissProgress();
                    }
                });
                return;
            }

            Logger.i("start upload responseJson: " + recvjson_str);


            // No Content-Length here: the body that follows is the chunk sequence written below.
            String header_vidosend = String.format("PUT %s HTTP/1.1\r\n" +
                            "Host: %s:%d\r\n" +
                            "Content-Type: application/json\r\n" +
                            "Accept-Charset: utf-8\r\n" +
                            "X-Auth-Token: %s\r\n" +
                            "Connection: keep-alive\r\n" +
                            "Transfer-Encoding:chunked\r\n" +
                            "\r\n",
                    "/api/user/uploading", hostName, tcpport, mUploadModel.getTOKEN());


            os.write(header_vidosend.getBytes());
            os.flush();


            fis = new FileInputStream(currentFile);


            // Send the file in 4 MB chunks, each preceded by its size and SHA
            while (true) {
                // 4194304 is 4*1024*1024. Each chunk is written as hex size, a space, the block
                // SHA, CRLF, then the raw bytes; a full chunk starts "400000 ". An empty file
                // reads -1 at once, so only the terminator is sent.
                byte[] bufRead = new byte[4194304];
                int readnum = fis.read(bufRead, 0, 4194304);
                if (readnum < 0) {
                    break;
                }
                byte[] bufRealRead = new byte[readnum];
                System.arraycopy(bufRead, 0, bufRealRead, 0, readnum);


                String blocksha = AppUtils.getSHA(bufRealRead);

                String first = String.format("%x %s\r\n", readnum, blocksha);
                os.write(first.getBytes());
                os.flush();


                os.write(bufRealRead);
                os.flush();

                // A short read is taken as the end of the file, so the loop stops without another
                // read.
                if (readnum < 4194304) {
                    break;
                }
            }


            // The terminator line is "0\r\n".
            String end_header = String.format("%x\r\n", 0);
            os.write(end_header.getBytes());

            os.flush();


            // STOP_UPLOAD checksum input: dirType as decimal text, then content type, user id,
            // token, title, description and the same fixed location text sent as uploadLocation,
            // in this order.
            String str_vid = mUploadModel.getDIRTYPE() + mUploadModel.getCONTENTTYPE() + mUploadModel.getUSER_ID() + mUploadModel.getTOKEN() + mUploadModel.getTITLE() + mUploadModel.getDESCRIPTION() + "Yong Chuang";

            byte[] tmp = new byte[0];
            String strqq = null;

            try {
                tmp = str_vid.getBytes("UTF-8");

                // Rereading the UTF-8 bytes as ISO-8859-1 makes each character of strqq one UTF-8
                // byte valued 0 to 255, so a two-byte character becomes two transformed bytes.
                strqq = new String(tmp,"ISO8859_1");
            } catch (UnsupportedEncodingException e) {
            }


            byte[] vidbyteChar = new byte[strqq.length()];
            for (int i = 0; i < strqq.length(); ++i) {
                vidbyteChar[i] = (byte) (strqq.charAt(i) * 17 % 256);
            }

            byte[] vid_checkfilekey = new byte[privkey.length()];
            for (int i = 0; i < privkey.length(); ++i) {
                vid_checkfilekey[i] = (byte) privkey.charAt(i); // 密钥


            }
            md5_json = AppUtils.Md5(AppUtils.byteMerger(vidbyteChar, vid_checkfilekey));


            JSONObject jb_stop_upload = new JSONObject();     //将json对象转换成字符串发送
            jb_stop_upload.put("type", "STOP_UPLOAD");                  //指令类型
            jb_stop_upload.put("jid", mUploadModel.getUSER_ID());                          //用户ID
            jb_stop_upload.put("dirType", mUploadModel.getDIRTYPE());

            jb_stop_upload.put("parmKey", mUploadModel.getParmKey());

            jb_stop_upload.put("contentType", mUploadModel.getCONTENTTYPE());
            JSONObject jb_stop_upload_video = new JSONObject();
            jb_stop_upload_video.put("title", mUploadModel.getTITLE());
            jb_stop_upload_video.put("description", mUploadModel.getDESCRIPTION());
            jb_stop_upload_video.put("uploadLocation", "Yong Chuang");
            jb_stop_upload.put("videoDes", jb_stop_upload_video);


            jb_stop_upload.put("checkSum", md5_json); // 完成上传(本地计算得到)

            Logger.i(jb_stop_upload.toString() + " json detail");

            String stopuploadheader = String.format("PUT %s HTTP/1.1\r\n" +
                            "Host: %s:%d\r\n" +
                            "Content-Type: application/json\r\n" +
                            "Accept-Charset: utf-8\r\n" +
                            "X-Auth-Token: %s\r\n" +
                            "Connection: keep-alive\r\n" +
                            "Content-Length: %d\r\n" +
                            "\r\n" +
                            "%s",
                    "/api/user/stop_upload", hostName, tcpport, mUploadModel.getTOKEN(),
                    jb_stop_upload.toString().getBytes().length,
                    jb_stop_upload.toString());

            os.write(stopuploadheader.getBytes());
            os.flush();

            byte[] stopuploadrecvbuf = new byte[512];


            // A failed header read here is only logged, and the method returns.
            realread = AppUtils.recv_http_header(is, stopuploadrecvbuf, 512);
            if (realread <= 0) {
                Logger.i("bcount failed");
                return;
            }
            byte[] stopuploadjson = new byte[realread];
            byte[] content_body = stopuploadjson;


            recv_packet(is, content_body, realread);


            String recvjson_str_last = new String(content_body);
            Logger.i("stop upload recvjson: " + recvjson_str_last);
            // On a response, the progress closes and the view goes back before the result JSON is
            // parsed.
            mView.dismissProgress();
            if (mView != null) {
                mView.backView();
            }
            setUploadResult(recvjson_str_last);
        } catch (IOException e) {
            Logger.i(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reads the integer "type" and "res" fields from the STOP_UPLOAD response; invalid JSON or a
     * missing field only prints a stack trace.
     */
    public void setUploadResult(String json_svr) {

        try {
            JSONObject json = new JSONObject(json_svr);
            int type = json.getInt("type");
            int res = json.getInt("res");
            if (type == 7 && res == 0) {
                Message msg = Message.obtain();
                msg.what = 0;
            } else {
            }


        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

    /**
     * Reads exactly response_length bytes, one at a time, into recv_buff starting at index 0, so
     * the buffer must be at least that long. It returns 0 when all bytes arrive and -1 at end of
     * stream or on a read error.
     */
    static int recv_packet(InputStream is, byte[] recv_buff, int response_length) {
        byte[] tmp = new byte[1];
        int count = 0;

         int bcount;
        int leftbytes = response_length;
        while (leftbytes> 0) {
            // Reset each pass so an IOException from read leaves bcount at 0 and is treated as a
            // failed read.
            bcount=0;
            try {
                bcount = is.read(tmp, 0, 1);
                recv_buff[count] = tmp[0];
                count++;
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bcount <= 0) {
                Logger.i("recv_packet failed");
                return -1;
            }
            leftbytes -= bcount;
        }

        if (leftbytes != 0)
            return -1;
        return 0;

    }
}
