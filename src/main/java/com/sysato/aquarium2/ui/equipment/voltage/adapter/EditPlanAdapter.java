/*
 * Binds EditPlanBean rows in a list of ordered steps. Each row shows a numbered badge, a duration
 * in seconds and a strength percentage coloured by whether it lies in [minInt, maxInt]. It also
 * has a SeekBar at the strength, a bar showing the min/max band as primary and secondary progress,
 * and a reversed bar at 100 minus strength. Moving a SeekBar reports the row position and new
 * progress to the SeekBarBack. Minus, plus and duration taps go to the adapter's child click
 * listener.
 */
package com.sysato.aquarium2.ui.equipment.voltage.adapter;

import android.graphics.Color;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.interfaces.SeekBarBack;
import com.sysato.aquarium2.model.bean.EditPlanBean;

import java.util.List;

import javax.inject.Inject;

public class EditPlanAdapter extends BaseQuickAdapter<EditPlanBean, BaseViewHolder> {
    SeekBarBack seekBarBack;
    /**
     * One flag shared by all rows; convert clears it while it sets progress, so a listener left on
     * a recycled SeekBar from an earlier bind does not report that change.
     */
    boolean flag;
    @Inject
    public EditPlanAdapter(int layoutResId, List<EditPlanBean> data,SeekBarBack seekBarBack) {
        super(layoutResId, data);
        this.seekBarBack = seekBarBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, EditPlanBean item) {
        // Positions 0 to 3 get badges num1 to num4; higher positions are given no badge here.
        if(helper.getAdapterPosition() == 0) {
            helper.setBackgroundRes(R.id.num_img, R.mipmap.num1_grey);
        } else if(helper.getAdapterPosition() == 1) {
            helper.setBackgroundRes(R.id.num_img, R.mipmap.num2_grey);
        } else if(helper.getAdapterPosition() == 2) {
            helper.setBackgroundRes(R.id.num_img, R.mipmap.num3_grey);
        }if(helper.getAdapterPosition() == 3) {
            helper.setBackgroundRes(R.id.num_img, R.mipmap.num4_grey);
        }
        helper.setText(R.id.duration_time_txt,item.getTime() +"s");
        helper.setText(R.id.strength_txt,item.getStrength() +"%");
        // Both bounds are inclusive; with min 20 and max 80, strength 80 is shown blue and 85 red.
        if(item.getStrength() <= item.getMaxInt() && item.getStrength()>= item.getMinInt()) {
            helper.setTextColor(R.id.strength_txt, Color.parseColor("#00afff"));
        }else {
            helper.setTextColor(R.id.strength_txt, Color.parseColor("#ed5a64"));

        }
        flag = false;
        SeekBar seekbar = helper.getView(R.id.seekbar);
        seekbar.setProgress(item.getStrength());
        ProgressBar rampPogressBar = helper.getView(R.id.progressbar);
        ProgressBar rampInvertPbar = helper.getView(R.id.slope_reverse);
        rampPogressBar.setProgress(item.getMinInt());
        rampPogressBar.setSecondaryProgress(item.getMaxInt());
        rampInvertPbar.setProgress(100- item.getStrength());

        helper.addOnClickListener(R.id.minus_img);
        helper.addOnClickListener(R.id.plus_img);
        helper.addOnClickListener(R.id.duration_time_layout);
        // The row position is stored as the SeekBar's view id so the listener, which gets only the
        // SeekBar, can report it; row 2 calls refresh(2, progress).
        seekbar.setId(helper.getAdapterPosition());
        flag = true;

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(flag) {
                    int id = seekBar.getId();
                    // fromUser is not checked, so any progress change made while flag is true is
                    // reported, whether by the user or by code.
                    seekBarBack.refresh(id, seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
}
