/*
 * Shows an update dialog with the new version and its description, then either downloads the
 * package inside the app and launches the system installer, or sends the user to the Play Store.
 * Callers construct it with a Context, set version, describe and url, and then call
 * showUpdateDialog; the dialog's progress views are kept in fields that the background download
 * updates. Progress reaches the label as "current&total" strings posted to a Handler. Completion
 * passes the file name to update, which starts the installer and ends the process.
 */
package com.sysato.aquarium2.model.down;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * 版本更新
 */
public class UpdateVersion {
    /**
     * pBar and tv_progress are set only by showUpdateDialog, and the download callbacks write to
     * them, so the dialog must be shown before any download starts.
     */
    private ProgressBar pBar;
    private TextView tv_progress;
    /**
     * Turns "current&total" messages from the download threads into a percentage on tv_progress;
     * set to null once a download completes.
     */
    private Handler handler;
    private Context context;
    private final int CHECK_STORAGE_PERMISSION = 0x12;
    private String describe;
    private String url;
    private String version;

    /**
     * Leaves context null, so showUpdateDialog, update and isAppInstalled need the Context
     * constructor instead.
     */
    public UpdateVersion() {
        // Handler(Callback) binds to the looper of the constructing thread, so this object must be
        // created on a thread with a Looper, normally the main thread, where tv_progress is then
        // updated.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // A message "512&2048" splits into two parts and shows keep2 of 25.0 followed by
                // %; a total of 0 gives an infinite or NaN percentage, and a message without & is
                // ignored.
                String[] data = msg.obj.toString().split("&");
                if (data.length > 1) {
                    tv_progress.setText(AppUtils.keep2(Float.parseFloat(data[0]) / Float.parseFloat(data[1]) * 100) + "%");
                }
                return false;
            }
        });
    }

    public UpdateVersion(Context context) {

        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                String[] data = msg.obj.toString().split("&");
                if (data.length > 1) {
                    tv_progress.setText(AppUtils.keep2(Float.parseFloat(data[0]) / Float.parseFloat(data[1]) * 100) + "%");
                }
                return false;
            }
        });
        this.context = context;
        //验证是否许可权限，未许可时不做处理
        if (Build.VERSION.SDK_INT >= 23
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        }

    }

    /**
     * 显示软件更新对话框
     */
    public void showUpdateDialog() {
        // context and the values from setVersion and setDescribe must be set before this call; url
        // is read only when the update button is pressed.
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        View dView = LayoutInflater.from(context).inflate(R.layout.dialog_update_app, null);

        dialog.setContentView(dView);
        dialog.setCanceledOnTouchOutside(false);
        Window dialog_window = dialog.getWindow();
        WindowManager.LayoutParams dialog_lp = dialog_window.getAttributes();
        dialog_lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        dialog_window.setAttributes(dialog_lp);
        final ImageView iv_close = (ImageView) dView.findViewById(R.id.iv_close);
        TextView tv_version = (TextView) dView.findViewById(R.id.tv_version);
        TextView tv_content = (TextView) dView.findViewById(R.id.tv_content);
        final LinearLayout line_content = (LinearLayout) dView.findViewById(R.id.line_content);
        final LinearLayout line_progress = (LinearLayout) dView.findViewById(R.id.line_progress);
        tv_progress = (TextView) dView.findViewById(R.id.tv_progress);
        pBar = (ProgressBar) dView.findViewById(R.id.mBar);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        tv_version.setText(context.getString(R.string.new_version) + version);
        tv_content.setText(describe);

        dView.findViewById(R.id.tv_to_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a Chinese system language downloads the package from url inside the app;
                // any other language goes to the Play Store app, or sees a toast when that app is
                // not installed.
                if (AppUtils.getCurrentLanguage().contains("zh")) {
                    // During the in-app download the close button is hidden and the description is
                    // replaced by the progress area.
                    iv_close.setVisibility(View.INVISIBLE);
                    line_content.setVisibility(View.GONE);
                    line_progress.setVisibility(View.VISIBLE);
                    download(url);
                } else {
                    if (isAppInstalled("com.android.vending")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.sysato.aquarium2"));
                        // setPackage limits the view intent to the Play Store app, which
                        // isAppInstalled has just confirmed is present.
                        intent.setPackage("com.android.vending");
                        context.startActivity(intent);
                    } else {
                        ToastUtil.show(context.getString(R.string.go_google));
                    }
                }
            }
        });

        dialog.show();
    }

    private void downFile(final String url) {
        new Thread() {
            public void run() {
                try {
                    // The file is saved in the external storage root when that storage is mounted,
                    // otherwise in the data directory, as the app name followed by .apk.
                    String dir = Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED) ? Environment
                            .getExternalStorageDirectory() + "/" : Environment
                            .getDataDirectory() + "/";
                    URL myURL = new URL(url);
                    URLConnection conn = myURL.openConnection();
                    HttpURLConnection con = (HttpURLConnection) conn;
                    con.setReadTimeout(5 * 1000);
                    con.setRequestMethod("POST");
                    con.setRequestProperty("Charset", "GBK,utf-8;q=0.7,*;q=0.3");
                    // getContentLength returns -1 when the server sends no length; that value then
                    // becomes the bar maximum and the total in each message.
                    int count = con.getContentLength();
                    InputStream is = con.getInputStream();
                    pBar.setMax(count);
                    if (is != null) {
                        File file = new File(dir, context.getResources().getString(R.string.app_name) + ".apk");
                        FileOutputStream os = new FileOutputStream(file);
                        byte[] buf = new byte[1024];
                        int len = 0;
                        int current = 0;
                        // Each read of up to 1024 bytes advances the byte count, moves the bar and
                        // posts "current&count" to the handler.
                        while ((len = is.read(buf)) != -1) {
                            os.write(buf, 0, len);
                            current += len;
                            pBar.setProgress(current);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = current + "&" + count;
                            handler.sendMessage(msg);
                        }
                        os.flush();
                        os.close();
                        // down runs only after the file is flushed and closed, so the installer
                        // gets the complete file.
                        down();
                    }
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }
        }.start();
    }

    private void download(final String url) {
        new Thread() {
            public void run() {
                // DownloadManager reports through the observer; onNext supplies progress and
                // total, which are cast to int for the bar and the message.
                DownloadManager.getInstance().download(url, new DownLoadObserver() {
                    @Override
                    public void onNext(DownloadInfo downloadInfo) {
                        super.onNext(downloadInfo);

                        pBar.setMax((int) downloadInfo.getTotal());
                        pBar.setProgress((int) downloadInfo.getProgress());
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = (int) downloadInfo.getProgress() + "&" + (int) downloadInfo.getTotal();
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onComplete() {
                        // downloadInfo here is the observer's own field, not a parameter; if it is
                        // still null at completion, nothing is installed.
                        if (downloadInfo != null) {
                            Logger.e("aabbcc" + "下载完成\t" + downloadInfo.getFileName());
                            handler = null;
                            // update gets only the file name and resolves it against the external
                            // storage root.
                            update(downloadInfo.getFileName());
                        }

                    }
                });
            }
        }.start();
    }

    /**
     * 下载到本地后执行安装
     */
    private void down() {
        handler = null;
        update();
    }

    /**
     * 安装到本地
     */
    private void update(String... name) {
        // With no argument the installer opens the app-name .apk in the external storage root;
        // with a name it opens that file there instead.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            uri = FileProvider.getUriForFile(context, "com.sysato.aquarium2.fileProvider", new File(Environment.getExternalStorageDirectory(), name == null || name.length == 0 ? context.getResources().getString(R.string.app_name) + ".apk" : name[0]));
            // setFlags replaces all flags, so it must run before addFlags or the read grant would
            // be lost.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), name == null || name.length == 0 ? context.getResources().getString(R.string.app_name) + ".apk" : name[0]));
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent); //启动安装
        // The app process ends right after the installer is launched, so no code after the call to
        // update runs.
        android.os.Process.killProcess(android.os.Process.myPid());     //结束掉当前进程
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String data) {
        version = data;
    }

    /**
     * uri holds a package name; getPackageInfo throws NameNotFoundException for a package that is
     * not installed, which leaves pi null and the result false.
     */
    private boolean isAppInstalled(String uri) {
        PackageInfo pi = null;
        PackageManager pm = context.getPackageManager();
        try {
            pi  = pm.getPackageInfo(uri, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi != null;
    }

}
