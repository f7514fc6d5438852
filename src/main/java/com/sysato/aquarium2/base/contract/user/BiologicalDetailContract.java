/*
 * The presenter edits one organism record: it sets a background bitmap, updates or deletes a
 * record by id, and adds new records. The view is told to go back.
 */
package com.sysato.aquarium2.base.contract.user;

import android.graphics.Bitmap;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;

public interface BiologicalDetailContract {


    interface Presenter extends BasePresenter<BiologicalDetailContract.View> {
        void setBg(Bitmap bitmap);

        /**
         * Parameter order differs from addBiological: here name comes before level, while
         * addBiological puts level before name.
         */
        void setBiological(int id, int typeId, String name, int level, String alias, String type, String remark, String detail);

        void deleteBio(int id);

        /**
         * Takes no id.
         */
        void addBiological(int typeId, int level, String name, String alias, String type, String remark, String detail);


    }

    interface View extends BaseView {

        void backView();

    }

}
