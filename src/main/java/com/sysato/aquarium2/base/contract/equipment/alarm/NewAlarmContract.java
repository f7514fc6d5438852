/*
 * An MVP contract for an alarm list. The presenter exposes its NewAlarmBean entries through
 * getData. It marks entries read in bulk using start, page, time-range, text and type filters, or
 * one at a time by position. It deletes by position or by time and accepts a JSONObject of alarm
 * history. The view has only refreshView to redraw.
 */
package com.sysato.aquarium2.base.contract.equipment.alarm;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.NewAlarmBean;

import java.util.List;

import org.json.JSONObject;

public interface NewAlarmContract {
    interface View extends BaseView {
        void refreshView();
    }

    interface Presenter extends BasePresenter<View> {
        void allRead(String start, int page, String startTime, String endTime, String text, String type);
        void readSingle(int position);
        void delSingle(int position);
        List<NewAlarmBean> getData();

        void historyAlarm(JSONObject jsonObject);

        void delByTime(String time);
    }
}
