/*
 * Shows toasts built from the custom R.layout.toast view, using the application context, with the
 * text placed in R.id.message. Each toast sits at the bottom of the screen, raised by one fifth of
 * the display height. The second overload also starts a Timer that cancels the toast after the
 * given milliseconds; this can only shorten the short duration it already has.
 */
package com.sysato.aquarium2.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;

import java.util.Timer;
import java.util.TimerTask;

public class ToastUtil {
    public static void show(String text) {
        Context context = MyApplication.getInstance();
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.toast, null);
        TextView message = (TextView) toastRoot.findViewById(R.id.message);
        message.setText(text);
        Toast toast = new Toast(context);
        // Example: a display 1920 pixels tall gives a y offset of 1920 / 5 = 384 pixels above the
        // bottom.
        toast.setGravity(Gravity.BOTTOM, 0, 1 * ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getHeight() / 5);//setGravity方法用于设置位置，此处为底部
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();
    }

    public static void show(String text, int time) {
        Context context = MyApplication.getInstance();
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.toast, null);
        TextView tv_content = (TextView) toastRoot.findViewById(R.id.message);
        tv_content.setText(text);
        final Toast toastStart = new Toast(context);
        toastStart.setGravity(Gravity.BOTTOM, 0, 1 * ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getHeight() / 5);//setGravity方法用于设置位置，此处为底部
        toastStart.setDuration(Toast.LENGTH_SHORT);
        toastStart.setView(toastRoot);
        toastStart.show();
        // Each call creates its own Timer thread; a time longer than the short duration has no
        // effect because the toast is already gone, and a negative time makes schedule throw
        // IllegalArgumentException.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toastStart.cancel();
            }
        }, time); // cancel toast after time ms
    }
}
