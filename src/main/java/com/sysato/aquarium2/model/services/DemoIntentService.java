/*
 * Handles the push SDK's callbacks: the client id is kept in preferences for later reporting, and
 * each pushed payload is split into a command part and a JSON part and posted on EventBus to
 * whatever is registered.
 */
package com.sysato.aquarium2.model.services;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.sysato.aquarium2.model.event.AlertMsgEvent;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the push client id, which login reports to the server (cmd.auth.report.token), and
 * the pushed notices: "cmd{json}" goes to every open screen as an AlertMsgEvent.
 */
public class DemoIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Logger.i("push clientId:" + clientId);
        // Stored under the key "cid"; any later read of the client id must use the same key.
        SharedPreferencesUtil.setClientId(context, "cid", clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        // A message without a payload is dropped and nothing is posted.
        if (message.getPayload() == null) {
            return;
        }
        String data = new String(message.getPayload());
        Logger.i("push message:" + data);
        // Splits at the first brace: cmd.x{"a":1} gives the command cmd.x and the JSON {"a":1};
        // text with no brace is posted whole, with empty JSON.
        int index = data.indexOf("{");
        if (index < 0) {
            EventBus.getDefault().post(new AlertMsgEvent(data, ""));
        } else {
            EventBus.getDefault().post(new AlertMsgEvent(data.substring(0, index), data.substring(index)));
        }
    }
}
