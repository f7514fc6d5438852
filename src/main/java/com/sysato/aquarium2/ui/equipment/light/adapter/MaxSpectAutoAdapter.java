/*
 * Binds each MaxSpectAutoBean to a list row: a zero-padded HH:MM time, five percentages from the
 * space-separated mainlamp string and a colour swatch from the space-separated atrgb string. The
 * delete icon, the row and the swatch card are registered as child clicks for the host screen to
 * handle.
 */
package com.sysato.aquarium2.ui.equipment.light.adapter;

import android.graphics.Color;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.MaxSpectAutoBean;

import java.util.List;

public class MaxSpectAutoAdapter extends BaseQuickAdapter<MaxSpectAutoBean,BaseViewHolder> {
    public MaxSpectAutoAdapter(int layoutResId, List<MaxSpectAutoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MaxSpectAutoBean bean) {
        // Pads to two digits, e.g. hour 7 and minute 5 give "07:05".
        String hh = bean.getHr() < 10 ? "0" + bean.getHr() : bean.getHr() + "";
        String mm = bean.getMin() < 10 ? "0" + bean.getMin() : bean.getMin() + "";
        try {
            baseViewHolder.setText(R.id.time_txt,hh+":"+mm);
            baseViewHolder.addOnClickListener(R.id.delete_img);
            // A mainlamp string with fewer than five parts throws here and skips the rest of the
            // block.
            baseViewHolder.setText(R.id.yellow_txt, bean.getMainlamp().split(" ")[0] + "%");
            baseViewHolder.setText(R.id.orange_txt, bean.getMainlamp().split(" ")[1] + "%");
            baseViewHolder.setText(R.id.green_txt, bean.getMainlamp().split(" ")[2] + "%");
            baseViewHolder.setText(R.id.blue_txt, bean.getMainlamp().split(" ")[3] + "%");
            baseViewHolder.setText(R.id.purple_txt, bean.getMainlamp().split(" ")[4] + "%");
            // Scales 0–1023 to 0–255 by integer division, e.g. 512 * 255 / 1023 gives 127 and 1023
            // gives 255.
            int r = Integer.parseInt(bean.getAtrgb().split(" ")[0]) * 255 / 1023;
            int g = Integer.parseInt(bean.getAtrgb().split(" ")[1]) * 255 / 1023;
            int b = Integer.parseInt(bean.getAtrgb().split(" ")[2]) * 255 / 1023;
            CardView cardView = baseViewHolder.getView(R.id.cardview);
            if (r == 0 && g == 0 && b == 0) { //没有此颜色，不显示
                baseViewHolder.setVisible(R.id.ambientlight_color_img, true);
                cardView.setCardBackgroundColor(Color.TRANSPARENT);

            } else { //展示灯的颜色
                baseViewHolder.setVisible(R.id.ambientlight_color_img, false);
                cardView.setCardBackgroundColor(Color.rgb(r, g, b));
            }

        }catch (Exception e){}
        // These sit outside the try, so the row and card stay clickable even if parsing above
        // failed.
        baseViewHolder.addOnClickListener(R.id.layout);
        baseViewHolder.addOnClickListener(R.id.cardview);
    }


}
