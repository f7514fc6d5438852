/*
 * Binds FAQ file entries to rows, showing each entry's title and a date trimmed from its creation
 * time.
 */
package com.sysato.aquarium2.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.PublicInfoBean;

import java.util.List;

public class TutorialFAQAdapter extends BaseQuickAdapter<PublicInfoBean.DetailBean.FilesBean, BaseViewHolder> {
    public TutorialFAQAdapter(int layoutResId, List<PublicInfoBean.DetailBean.FilesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicInfoBean.DetailBean.FilesBean item) {
        helper.setText(R.id.tv_title_name,item.getFileTitle());
        // A creation time that contains a space keeps only the text before the first space, so "A
        // B" shows "A"; a value without a space is shown whole.
        if (item.getCreateTime().contains(" ")){
            helper.setText(R.id.tv_date,item.getCreateTime().split(" ")[0]);
        }else {
            helper.setText(R.id.tv_date,item.getCreateTime());
        }
    }
}
