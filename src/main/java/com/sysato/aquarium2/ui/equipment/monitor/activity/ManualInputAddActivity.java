/*
 * Collects a serial number and, unless the launch intent sets "is_maxspect", a device type, then
 * returns both to the calling activity as the "sn" and "type" extras with RESULT_OK.
 * initEventAndData reads the launch flags and hides the type field and its divider line in that
 * mode. The add-button handler checks the network, validates the serial with verifySN, may put a
 * fixed prefix in front of it depending on the typed type, checks the type field, and only then
 * sets the result and finishes. Any failed check shows a toast, returns nothing and leaves the
 * screen open.
 */
package com.sysato.aquarium2.ui.equipment.monitor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.model.bean.DeviceTypeModel;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;

public class ManualInputAddActivity extends SimpleActivity {


    @BindView(R.id.sn_edit)
    EditText snEdit;
    @BindView(R.id.type_edit)
    EditText typeEdit;
    @BindView(R.id.btnAdd)
    TextView btnAdd;
    @BindView(R.id.blow_line)
    View line;

    boolean isMonitor;


    /**
     * When true, the type field is hidden and the type checks in Click are skipped, so the "type"
     * extra carries whatever the hidden field holds, normally an empty string.
     */
    boolean isMaxSpect;

    @Override
    protected int getLayout() {
        return R.layout.view_manual_input_add_layout;
    }

    @Override
    protected void initEventAndData() {
        isMonitor = getIntent().getBooleanExtra("ismonitor", false);
        isMaxSpect = getIntent().getBooleanExtra("is_maxspect", false);
        // The divider line is hidden along with the field so no empty row remains in the layout.
        if (isMaxSpect) {
            typeEdit.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        initMainToolBar(getString(R.string.input_sn_add));
    }

    @OnClick(R.id.btnAdd)
    public void Click() {
        // The network is checked before any validation, so the user sees no input toasts while
        // offline.
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.show(getString(R.string.net_is_disconnected));
            return;
        }
        if (verifySN()) {
            String sn = snEdit.getText().toString().trim();
            // The comparison uses trimmed text and ignores case, so " X4 Plus " matches "x4 plus"
            // and takes the first prefix.
            if (typeEdit.getText().toString().trim().equalsIgnoreCase("x4") || typeEdit.getText().
                    toString().trim().equalsIgnoreCase("x4 plus") ||
                    typeEdit.getText().toString().trim().equalsIgnoreCase("f4")) {
                sn = "1.1.47193" + snEdit.getText().toString().trim();
            } else {
                // For any other type, the prefix is added only when DeviceTypeModel.getName
                // returns true; otherwise the trimmed serial is returned as typed.
                if (DeviceTypeModel.getName(typeEdit.getText().toString().trim())) {
                    sn = "1.1.49476" + snEdit.getText().toString().trim();
                }
            }
            Intent intent = new Intent();
            intent.putExtra("sn", sn);
            // These type checks run after the serial has been built but before setResult, so a
            // failure here still returns without a result.
            if (!isMaxSpect) {
                if (TextUtils.isEmpty(typeEdit.getText().toString())) {
                    ToastUtil.show(getString(R.string.type_cannot_null));
                    return;
                }

                if (AppUtils.isContainChinese(typeEdit.getText().toString())) {
                    ToastUtil.show(getString(R.string.not_can_input_chinese));
                    return;
                }
            }

            intent.putExtra("type", typeEdit.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    /**
     * Returns true only when the raw serial text is non-empty, has no Chinese characters, and
     * either contains "E5" or passes AppUtils.CheckSn. Each failure shows its own toast. The
     * checks use untrimmed text, so a serial of only spaces counts as non-empty and goes on to the
     * format check.
     */
    private boolean verifySN() {
        if (TextUtils.isEmpty(snEdit.getText().toString())) {
            ToastUtil.show(getString(R.string.sn_cannot_null));
            return false;
        }
        if (AppUtils.isContainChinese(snEdit.getText().toString())) {
            ToastUtil.show(getString(R.string.not_can_input_chinese));
            return false;
        }

        // The "E5" match is case-sensitive and may occur anywhere, so such a serial skips CheckSn
        // entirely.
        if (snEdit.getText().toString().contains("E5") || AppUtils.CheckSn(snEdit.getText().toString())) {
            return true;
        }
        ToastUtil.show(getString(R.string.input_format_error));
        return false;
    }
}
