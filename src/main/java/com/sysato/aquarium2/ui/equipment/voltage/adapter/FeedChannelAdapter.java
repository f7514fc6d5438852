/*
 * Lists channels given as string maps, taking the label from "nick" and the checkbox image from
 * "ischeck". Only "1" shows as checked and any other value as unchecked. Checkbox taps go to the
 * child click listener.
 */
package com.sysato.aquarium2.ui.equipment.voltage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;

import java.util.List;
import java.util.Map;

public class FeedChannelAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public FeedChannelAdapter(int layoutResId, List<Map<String, String>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.setText(R.id.channel_nick_txt, item.get("nick"));
        // equals is called on the stored value, so a map without "ischeck" throws
        // NullPointerException.
        if (item.get("ischeck").equals("1")) {
            helper.setBackgroundRes(R.id.checkbox, R.mipmap.check_box_on);
        } else {
            helper.setBackgroundRes(R.id.checkbox, R.mipmap.check_box_off);
        }
        helper.addOnClickListener(R.id.checkbox);
    }
}
