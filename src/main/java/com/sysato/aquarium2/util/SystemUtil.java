/*
 * Android helpers grouped in one place: network state read through the application's
 * ConnectivityManager, clipboard copy, saving a bitmap as PNG under AppConstants.PATH_SDCARD and
 * registering it with the gallery, dp/px/sp conversion from display density, the process name read
 * from /proc, and a check for whether a package is running. Several helpers report to the user
 * through ToastUtil or SnackbarUtil rather than returning errors.
 */
package com.sysato.aquarium2.util;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.app.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class SystemUtil {

    /**
     * 判断WiFi是否连接
     */
    public static boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getInstance().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Only true when a Wi-Fi NetworkInfo exists and it reports connected.
        return wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
    }

    /**
     * 判断移动网络是否连接
     */
    public static boolean isMobileNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getInstance().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return mobileNetworkInfo != null && mobileNetworkInfo.isConnected();
    }

    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getInstance().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Any active network info counts as connected; isConnected is not checked, so a network
        // that is still connecting also returns true.
        return mobileNetworkInfo != null;
    }

    /**
     * 复制到剪贴板
     */
    public static void copyToClipBoard(Context context, String content) {
        ClipData clipData = ClipData.newPlainText("url", content);
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtil.show("已复制到剪贴板");
    }

    /**
     * 把bitmap保存成文件
     */
    public static Uri saveBitmapToFile(Context context, String url, Bitmap bitmap, View v, boolean isShare) {
        int slashIndex = url.lastIndexOf("/");
        int dotIndex = url.lastIndexOf(".");
        String fileName = url.substring(slashIndex, dotIndex > slashIndex ? dotIndex : url.length()) + ".png";

        File destFile = new File(AppConstants.PATH_SDCARD);
        if (!destFile.exists()) {
            destFile.mkdirs();
        }
        File file = new File(destFile, fileName);
        Uri uri = Uri.fromFile(file);

        // When sharing and the PNG already exists, the existing URI is returned without rewriting
        // the file or notifying the gallery again.
        if (isShare && file.exists()) {
            return uri;
        }

        try {
            FileOutputStream out = new FileOutputStream(file);

            // PNG is lossless, so the quality value 90 is ignored; the snackbar reports whether
            // compress succeeded.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                SnackbarUtil.showShort(v, "保存成功");
            } else {
                SnackbarUtil.showShort(v, "保存失败");
            }

            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            SnackbarUtil.showShort(v, "保存失败");
        }

        try {
            // Also copies the image into MediaStore; a FileNotFoundException is only logged and
            // the method still returns the URI.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Asks the media scanner to index the saved file so it shows up in gallery apps.
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        return uri;
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Same rounding, but uses the application's resources so no context is needed.
     */
    public static int dp2px(float dpValue) {
        final float scale = MyApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 将px值转换为dip或dp值，保证尺寸大小不变
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: 30px at density 2.75 is 10.91, plus 0.5 gives 11.41, truncated to 11.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int px2dp(float pxValue) {
        final float scale = MyApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * sp转px
     */
    public static float sp2px(Context context, float sp) {
        // Uses scaledDensity, which follows the user's font-size setting, and returns an unrounded
        // float.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * 获取进程名
     *
     * @param pid 进程号
     * @return 进程名
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the process arguments separated by NUL characters, and trim strips
            // trailing NULs because they are below U+0020. Any failure returns null.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Shows the disconnected toast when there is no active network and otherwise does nothing;
     * callers get no result, so they cannot branch on it.
     */
    public static void OffNetAction() {
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.show(MyApplication.getInstance().getString(R.string.net_is_disconnected));
            return;
        }
    }

    public static boolean isAppRunning(Context context, final String packagename) {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 100 tasks; since Android 5.0 this call returns only the caller's own
        // tasks.
        List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(100);
        if (runningTasks.size() <= 0) {
            return false;
        }
        // 判断程序是否在任务栈里
        for (ActivityManager.RunningTaskInfo info : runningTasks) {
            // A match is any task whose base activity belongs to packagename.
            if (info.baseActivity.getPackageName().equals(packagename)) {
                return true;
            }
        }
        // 判断当前进程是否在前台
        ActivityManager mActivityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        // The fallback checks this app's own process, named by context.getPackageName rather than
        // packagename, and answers whether it is in the foreground.
        List<ActivityManager.RunningAppProcessInfo> rinfos = mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo rinfo : rinfos) {
            // The first process with that name decides the result.
            if (rinfo.processName.equals(context.getPackageName()))
                return rinfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }
        return false;
    }
}
