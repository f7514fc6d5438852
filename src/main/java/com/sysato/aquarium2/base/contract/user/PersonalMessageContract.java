/*
 * The presenter drives a paged notification list: it refreshes, loads more, handles content and
 * image clicks by position, checks attention, and deletes by id. The view gets the list, ends
 * refresh and opens screens from an Intent.
 */
package com.sysato.aquarium2.base.contract.user;

import android.content.Intent;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.NotificationMsgModel;

import java.util.List;

public interface PersonalMessageContract {


    interface Presenter extends BasePresenter<View> {
        void refreshData();

        void loadMoerData();

        void msgContentClick(int position);

        void imgShowClick(int position);

        void checkAttentionState(int userId);

        void deleteMsg(int everyThingId);
    }

    interface View extends BaseView {

        void toNextPage(Intent intent, int requestCode);

        void toNextPage(Intent intent);

        void refreshView(List<NotificationMsgModel.DetailBean.ArrBean> listArr);

        void finishRefresh();
    }

}
