/*
 * Binds each CommonMsgBean to a list row. The row text is the item's content, and taps on
 * R.id.layout are registered as child clicks. The check icon's visibility follows the item's
 * flags, except for the item whose content equals the run_once string, which never shows a check.
 */
package com.sysato.aquarium2.ui.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.bean.CommonMsgBean;

import java.util.List;

public class SelectContentAdapter extends BaseQuickAdapter<CommonMsgBean, BaseViewHolder> {

    public SelectContentAdapter(int layoutResId, List<CommonMsgBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonMsgBean item) {
        helper.setText(R.id.name_txt, item.getContent());
        helper.addOnClickListener(R.id.layout);
        if(item.getContent().equals(MyApplication.getInstance().getString(R.string.run_once))) {
            helper.setGone(R.id.img_check, false);
        } else {
            // In BaseQuickAdapter, setGone(id, true) shows the view and false removes it. When
            // isShowCheck is false the icon is not touched at all, so a recycled row keeps
            // whatever state an earlier item gave it.
            if (item.isShowCheck()) {
                if (item.isCheck()) {
                    helper.setGone(R.id.img_check, true);
                } else {
                    helper.setGone(R.id.img_check, false);
                }
            }
        }
    }

}
