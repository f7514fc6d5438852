/*
 * Name-entry screen with three modes chosen from intent extras, checked in this order: group
 * management, the is_from_conduct_cali mode, and a default scene-naming mode. Group mode validates
 * a group name and opens SelectParamsActivity for request 255. The is_from_conduct_cali mode reads
 * a number and opens ConductCaliActivity. The default mode validates a name, stores it and the
 * scene type in AppConstants, and opens DistributionNetworkHelpActivity for request 240.
 * onActivityResult passes a RESULT_OK from either requested screen back to this screen's caller
 * and finishes, adding the group name for request 255.
 */
package com.sysato.aquarium2.ui.equipment.monitor.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.ConductCaliActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.SelectParamsActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;

public class AddSetNameActivity extends SimpleActivity {

    @BindView(R.id.btn_add_layout)
    CardView btnAdd;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.btn_name_txt)
    TextView btnnameTxt;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.btn_add)
    TextView btnNext;
    /**
     * Holds the last entered text. Group mode sets it only after validation, while the other modes
     * set it before their checks. onActivityResult returns it as the group_name extra.
     */
    String content;
    /**
     * Defaults to 0 when the extra is absent, which selects the first image in the default mode.
     */
    int sceneType;
    boolean isFromGroupManage;
    boolean isFromConduct;
    String name;
    String tempName;

    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.set_name_monitor));
        name = getIntent().getStringExtra("name");
        // If both mode flags are true, group mode wins because it is checked first.
        isFromGroupManage = getIntent().getBooleanExtra("is_grom_group_manage", false);
        isFromConduct = getIntent().getBooleanExtra("is_from_conduct_cali", false);
        sceneType = getIntent().getIntExtra("scene_type", 0);
        tempName = getIntent().getStringExtra("temp_name");

        if (isFromGroupManage) {
            initMainToolBar(getString(R.string.new_group_set_name));
            btnNext.setText(getString(R.string.next_step));
            btnNext.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            editText.setHint(getString(R.string.please_input_new_group_name));
            btnAdd.setVisibility(View.GONE);
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order: empty, exactly one character, then more than 20 by
                    // AppUtils.getWordCount. Each failure shows a toast and leaves the screen
                    // open; for example "A" is rejected as too short, while "Tank" passes.
                    String content = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.show(getString(R.string.input_content_is_null));
                        return;
                    }
                    if (content.length() == 1) {
                        ToastUtil.show(getString(R.string.name_is_too_short));
                        return;
                    }
                    if (AppUtils.getWordCount(content) > 20) {
                        ToastUtil.show(getString(R.string.nick_length_large_then_20));
                        return;
                    }
                    // Stored in the field so onActivityResult can return it after
                    // SelectParamsActivity replies.
                    AddSetNameActivity.this.content = content;
                    Intent intent = new Intent(mContext, SelectParamsActivity.class);
                    intent.putExtra("groups", content);
                    intent.putExtra("name", name);
                    startActivityForResult(intent, 255);
                }
            });
        } else if (isFromConduct) {
            initMainToolBar(getString(R.string.standard_solution_set));
            imageView.setVisibility(View.GONE);
            btnnameTxt.setText(getString(R.string.next_step));
            editText.setHint(getString(R.string.please_input_standard_solution_value));
            // Number input type, matching the Long.parseLong call in the click handler.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String temp = editText.getText().toString().trim();
                    content = temp;
                    if (TextUtils.isEmpty(temp)) {
                        ToastUtil.show(getString(R.string.input_name_is_null));
                        return;
                    }
                    // Started without a result request, so this screen stays open. temp_switch is
                    // forwarded from this screen's own intent with a default of 0, and the text
                    // becomes ec_value; for example "1413" becomes 1413L.
                    startActivity(new Intent(AddSetNameActivity.this, ConductCaliActivity.class)
                            .putExtra("name", name)
                            .putExtra("temp_name", tempName)
                            .putExtra("temp_switch", getIntent().getIntExtra("temp_switch", 0))
                            .putExtra("ec_value", Long.parseLong(content)));
                }
            });
        } else {
            // Only types 0, 1 and 2 set an image. Any other value leaves the view's default
            // background.
            if (sceneType == 0) {
                imageView.setBackgroundResource(R.mipmap.fish);
            } else if (sceneType == 1) {
                imageView.setBackgroundResource(R.mipmap.rainforest);
            } else if (sceneType == 2) {
                imageView.setBackgroundResource(R.mipmap.reptile_online);
            }
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String temp = editText.getText().toString().trim();
                    content = temp;
                    if (TextUtils.isEmpty(temp)) {
                        ToastUtil.show(getString(R.string.input_name_is_null));
                        return;
                    }
                    if (content.length() == 1) {
                        ToastUtil.show(getString(R.string.name_is_too_short));
                        return;
                    }
                    // Written to static fields so later screens, such as AddDeviceNewActivity
                    // through its scene getters, read the name and type without intent extras.
                    AppConstants.SCENES_NAME = content;
                    AppConstants.SCENES_TYPE = sceneType;
                    startActivityForResult(new Intent(AddSetNameActivity.this, DistributionNetworkHelpActivity.class), 240);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, leaving this screen open for another try.
        if (resultCode == RESULT_OK) {
            if (requestCode == 240) {
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 255) {
                Intent intent = new Intent();
                intent.putExtra("group_name", content);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.view_add_device_set_name_layout;
    }
}
