/*
 * Pairs a user-search presenter, which takes a keyword, pages and refreshes, acts on a user by int
 * id and exposes its FansBean entries, with a view that shows such a list and learns when a
 * refresh ends.
 */
package com.sysato.aquarium2.base.contract.video;

import com.sysato.aquarium2.base.BasePresenter;
import com.sysato.aquarium2.base.BaseView;
import com.sysato.aquarium2.model.bean.FansBean;

import java.util.List;

public interface SearchUserContract {
    interface Presenter extends BasePresenter<View> {
        public void loadMoreData();
        public void   refreshData();
        public  List<FansBean.DetailBean.ArrBean>  getLiveData();
        public void   setKeyword(String  keyword);
        public void   setAttention(int  userId);
    }

    interface View extends BaseView {
        void  notifyView(List<FansBean.DetailBean.ArrBean> val1);   //刷新
        void  finishRefresh();   //完成刷新操作
    }
}
