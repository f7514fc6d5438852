/*
 * Pairs an upload presenter, which uploads an UploadModel, stops uploading and opens a thread from
 * a string, with a view that hands over its inputs through getters: path and label lists, files,
 * text fields and an int type.
 */
package com.sysato.aquarium2.base.contract.video;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.UploadModel;

import java.io.File;
import java.util.List;

public interface PublishContract {
    interface Presenter extends BasePresenter<View> {
        void openThread(String s);
        void upLoad( UploadModel  model);
        void    stopUpload();     //  停止上传
    }

    interface View extends BaseView {
        List<String>  getPathList();
        List<String>  getLabList();
        String  getImagePath();
        File    getVideoPath();
        File  getTakepath();
        String   getDescription();
        String   getLocation();
        String   getmTitle();
        int    getType();
    }
}
