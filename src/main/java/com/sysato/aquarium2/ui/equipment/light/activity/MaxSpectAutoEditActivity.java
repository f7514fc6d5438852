/*
 * Edits one automatic lighting entry: five main-light channel levels, held in seek bars and text
 * labels, and one ambient RGB colour picked from a colour wheel. Starting values arrive as intent
 * extras and are spread into the controls. The seek bars and the plus/minus buttons keep each
 * channel's bar and label equal, and the labels are the source read on finish. The radio group
 * switches between the channel panel and the colour panel. Finish sends the five levels, the
 * colour and the unchanged position back with RESULT_OK; cancel closes without a result.
 */
package com.sysato.aquarium2.ui.equipment.light.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.orhanobut.logger.Logger;
import com.skydoves.colorpickerview.ColorListener;
import com.skydoves.colorpickerview.ColorPickerView;

/**
 * 创建自动模式页面
 */
public class MaxSpectAutoEditActivity extends SimpleActivity {
    @BindView(R.id.yellow_minus_img)
    ImageView yellowminusImg;
    @BindView(R.id.yellow_seekbar)
    SeekBar yellowSeekBar;
    @BindView(R.id.yellow_process_txt)
    TextView yellowprogressTxt;
    @BindView(R.id.yellow_add_img)
    ImageView yellowaddImg;
    @BindView(R.id.orange_minus_img)
    ImageView orangeminusImg;
    @BindView(R.id.orange_seekbar)
    SeekBar orangeSeekBar;
    @BindView(R.id.orange_process_txt)
    TextView orangeprogressTxt;
    @BindView(R.id.orange_add_img)
    ImageView orangeaddImg;
    @BindView(R.id.green_minus_img)
    ImageView greenminusImg;
    @BindView(R.id.green_seekbar)
    SeekBar greenSeekBar;
    @BindView(R.id.green_process_txt)
    TextView greenprogressTxt;
    @BindView(R.id.green_add_img)
    ImageView greenaddImg;
    @BindView(R.id.blue_minus_img)
    ImageView blueminusImg;
    @BindView(R.id.blue_seekbar)
    SeekBar blueSeekBar;
    @BindView(R.id.blue_process_txt)
    TextView blueprogressTxt;
    @BindView(R.id.blue_add_img)
    ImageView blueaddImg;
    @BindView(R.id.purple_minus_img)
    ImageView purpleminusImg;
    @BindView(R.id.purple_seekbar)
    SeekBar purpleSeekBar;
    @BindView(R.id.purple_process_txt)
    TextView purpleprogressTxt;
    @BindView(R.id.purple_add_img)
    ImageView purpleaddImg;
    @BindView(R.id.cancel_txt)
    TextView cancelTxt;
    @BindView(R.id.finish_txt)
    TextView finishTxt;
    /**
     * Incoming "mainlamp" extra, five space-separated integers in yellow, orange, green, blue,
     * purple order; read only during setup.
     */
    String mainlamps;
    /**
     * Ambient colour as three space-separated channel values on a 0..1023 scale; set from the
     * extra, replaced by each colour-wheel pick, and returned on finish, null if neither supplied
     * it.
     */
    String atrgb;
    @BindView(R.id.tab_mainlight)
    RadioButton mainlightRB;
    @BindView(R.id.tab_ambient_light)
    RadioButton ambientRB;
    @BindView(R.id.colorPickerView)
    ColorPickerView colorPickerView;
    @BindView(R.id.color_show_view)
    View colorShowView;
    @BindView(R.id.manual_radiogroup)
    RadioGroup radioGroup;
    @BindView(R.id.manual_seek_layout)
    LinearLayout manualseekLayout;
    @BindView(R.id.manual_color_layout)
    RelativeLayout manualColorLayout;
    /**
     * Outgoing channel string, built from the five labels only when finish is tapped.
     */
    String mainlamp;
    /**
     * Caller's index for this entry, echoed back unchanged so the caller knows which entry was
     * edited; 0 when the extra is absent.
     */
    int position;
    /**
     * When true the screen opens on the ambient colour panel instead of the channel sliders.
     */
    boolean ismanual;

    @Override
    protected int getLayout() {
        return R.layout.view_maxspect_auto_edit_activity;
    }

    @Override
    protected void initEventAndData() {
        mainlamps = getIntent().getStringExtra("mainlamp");
        atrgb = getIntent().getStringExtra("atrgb");
        ismanual = getIntent().getBooleanExtra("is_manual", false);
        position = getIntent().getIntExtra("position", 0);
        Logger.i("传过来：" + mainlamps + "-" + atrgb + "-" + position);
        // Each level is written to both the label and the bar, because the buttons and the finish
        // action read the label, not the bar. The string needs at least five integer tokens, or
        // split/parseInt throws.
        if (mainlamps != null) {
            yellowprogressTxt.setText(mainlamps.split(" ")[0]);
            yellowSeekBar.setProgress(Integer.parseInt(mainlamps.split(" ")[0]));
            orangeprogressTxt.setText(mainlamps.split(" ")[1]);
            orangeSeekBar.setProgress(Integer.parseInt(mainlamps.split(" ")[1]));
            greenprogressTxt.setText(mainlamps.split(" ")[2]);
            greenSeekBar.setProgress(Integer.parseInt(mainlamps.split(" ")[2]));
            blueprogressTxt.setText(mainlamps.split(" ")[3]);
            blueSeekBar.setProgress(Integer.parseInt(mainlamps.split(" ")[3]));
            purpleprogressTxt.setText(mainlamps.split(" ")[4]);
            purpleSeekBar.setProgress(Integer.parseInt(mainlamps.split(" ")[4]));
        }
        if (atrgb != null) {
            // Scales each 0..1023 value down to 0..255 with integer division, e.g. 1023 -> 255 and
            // 512 -> 130560/1023 = 127.
            colorShowView.setBackgroundColor(Color.rgb(Integer.parseInt(atrgb.split(" ")[0]) * 255 / 1023, Integer.parseInt(atrgb.split(" ")[1]) * 255 / 1023, Integer.parseInt(atrgb.split(" ")[2]) * 255 / 1023));
        }
        // The layout and buttons are switched directly here, before the radio listener is
        // attached, so this initial setup does not go through the listener.
        if (ismanual) {
            manualseekLayout.setVisibility(View.GONE);
            manualColorLayout.setVisibility(View.VISIBLE);
            mainlightRB.setChecked(false);
            ambientRB.setChecked(true);
        }
        // Only the visible panel changes; values in the hidden panel are kept and are still
        // returned on finish.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.tab_mainlight:
                        manualseekLayout.setVisibility(View.VISIBLE);
                        manualColorLayout.setVisibility(View.GONE);
                        break;
                    case R.id.tab_ambient_light:
                        manualseekLayout.setVisibility(View.GONE);
                        manualColorLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // One shared listener serves all five bars and tells them apart by view id.
        yellowSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);
        orangeSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);
        greenSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);
        blueSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);
        purpleSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);
        colorPickerView.setColorListener(new ColorListener() {
            @Override
            public void onColorSelected(int i) {
                colorShowView.setBackgroundColor(i);
                // Scales the picked 0..255 channels up to 0..1023, the reverse of the setup
                // scaling, e.g. 255 -> 1023 and 128 -> 130944/255 = 513. Round trips can drift by
                // one, since 512 shows as 127 and 127 comes back as 509.
                atrgb = colorPickerView.getColorRGB()[0] * 1023 / 255 + " " + colorPickerView.getColorRGB()[1] * 1023 / 255 + " " + colorPickerView.getColorRGB()[2] * 1023 / 255;
            }
        });

    }

    /**
     * seekbar改变监听事件
     */
    SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        // The bar's progress is written back to the same bar, which changes nothing, and then
        // copied into its label so the label tracks dragging and programmatic changes.
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            switch (seekBar.getId()) {
                case R.id.yellow_seekbar:
                    yellowSeekBar.setProgress(seekBar.getProgress());
                    yellowprogressTxt.setText(seekBar.getProgress() + "");
                    break;
                case R.id.orange_seekbar:
                    orangeSeekBar.setProgress(seekBar.getProgress());
                    orangeprogressTxt.setText(seekBar.getProgress() + "");
                    break;
                case R.id.green_seekbar:
                    greenSeekBar.setProgress(seekBar.getProgress());
                    greenprogressTxt.setText(seekBar.getProgress() + "");
                    break;
                case R.id.blue_seekbar:
                    blueSeekBar.setProgress(seekBar.getProgress());
                    blueprogressTxt.setText(seekBar.getProgress() + "");
                    break;
                case R.id.purple_seekbar:
                    purpleSeekBar.setProgress(seekBar.getProgress());
                    purpleprogressTxt.setText(seekBar.getProgress() + "");
                    break;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    @OnClick({R.id.yellow_add_img, R.id.yellow_minus_img, R.id.orange_add_img, R.id.orange_minus_img, R.id.green_add_img, R.id.green_minus_img, R.id.blue_add_img, R.id.blue_minus_img, R.id.purple_add_img, R.id.purple_minus_img, R.id.cancel_txt, R.id.finish_txt})
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.yellow_add_img:
                // Each step reads the current label, adds or removes one, writes the label, then
                // moves the bar. Moving the bar fires the seek listener, which writes the same
                // number into the label again. The label is capped at 100 here and floored at 0 in
                // the minus cases.
                if (Integer.parseInt(yellowprogressTxt.getText().toString()) < 100) {
                    yellowprogressTxt.setText((Integer.parseInt(yellowprogressTxt.getText().toString()) + 1) + "");
                    yellowSeekBar.setProgress(Integer.parseInt(yellowprogressTxt.getText().toString()));
                }
                break;
            case R.id.yellow_minus_img:
                // Lower bound 0: at 0 the minus button does nothing.
                if (Integer.parseInt(yellowprogressTxt.getText().toString()) > 0) {
                    yellowprogressTxt.setText((Integer.parseInt(yellowprogressTxt.getText().toString()) - 1) + "");
                    yellowSeekBar.setProgress(Integer.parseInt(yellowprogressTxt.getText().toString()));
                }
                break;
            case R.id.orange_add_img:
                if (Integer.parseInt(orangeprogressTxt.getText().toString()) < 100) {
                    orangeprogressTxt.setText((Integer.parseInt(orangeprogressTxt.getText().toString()) + 1) + "");
                    orangeSeekBar.setProgress(Integer.parseInt(orangeprogressTxt.getText().toString()));
                }
                break;
            case R.id.orange_minus_img:
                if (Integer.parseInt(orangeprogressTxt.getText().toString()) > 0) {
                    orangeprogressTxt.setText((Integer.parseInt(orangeprogressTxt.getText().toString()) - 1) + "");
                    orangeSeekBar.setProgress(Integer.parseInt(orangeprogressTxt.getText().toString()));
                }
                break;
            case R.id.green_add_img:
                if (Integer.parseInt(greenprogressTxt.getText().toString()) < 100) {
                    greenprogressTxt.setText((Integer.parseInt(greenprogressTxt.getText().toString()) + 1) + "");
                    greenSeekBar.setProgress(Integer.parseInt(greenprogressTxt.getText().toString()));

                }
                break;
            case R.id.green_minus_img:
                if (Integer.parseInt(greenprogressTxt.getText().toString()) > 0) {
                    greenprogressTxt.setText((Integer.parseInt(greenprogressTxt.getText().toString()) - 1) + "");
                    greenSeekBar.setProgress(Integer.parseInt(greenprogressTxt.getText().toString()));
                }
                break;
            case R.id.blue_add_img:
                if (Integer.parseInt(blueprogressTxt.getText().toString()) < 100) {
                    blueprogressTxt.setText((Integer.parseInt(blueprogressTxt.getText().toString()) + 1) + "");
                    blueSeekBar.setProgress(Integer.parseInt(blueprogressTxt.getText().toString()));
                }
                break;
            case R.id.blue_minus_img:
                if (Integer.parseInt(blueprogressTxt.getText().toString()) > 0) {
                    blueprogressTxt.setText((Integer.parseInt(blueprogressTxt.getText().toString()) - 1) + "");
                    blueSeekBar.setProgress(Integer.parseInt(blueprogressTxt.getText().toString()));
                }
                break;
            case R.id.purple_add_img:
                if (Integer.parseInt(purpleprogressTxt.getText().toString()) < 100) {
                    purpleprogressTxt.setText((Integer.parseInt(purpleprogressTxt.getText().toString()) + 1) + "");
                    purpleSeekBar.setProgress(Integer.parseInt(purpleprogressTxt.getText().toString()));
                }
                break;
            case R.id.purple_minus_img:
                if (Integer.parseInt(purpleprogressTxt.getText().toString()) > 0) {
                    purpleprogressTxt.setText((Integer.parseInt(purpleprogressTxt.getText().toString()) - 1) + "");
                    purpleSeekBar.setProgress(Integer.parseInt(purpleprogressTxt.getText().toString()));
                }
                break;
            case R.id.cancel_txt:
                finish();
                break;
            case R.id.finish_txt:
                // Read from the labels in the same yellow, orange, green, blue, purple order the
                // incoming string used, so the caller can parse the result the same way.
                mainlamp = yellowprogressTxt.getText().toString() + " " + orangeprogressTxt.getText().toString() + " " + greenprogressTxt.getText().toString() + " " + blueprogressTxt.getText().toString() + " " + purpleprogressTxt.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("mainlamp", mainlamp);
                // Sent as last set, whether from the incoming extra or the colour wheel, and
                // whichever panel is showing.
                intent.putExtra("atrgb", atrgb);
                intent.putExtra("position", position);
                Logger.i("mainlamp:" + mainlamp + ",atrgb:" + atrgb);
                this.setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
