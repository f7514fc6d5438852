/*
 * Lets the user choose one of three source channels whose plan is copied onto the channel named by
 * the caller, and returns that choice as an activity result. initEventAndData reads the caller's
 * extras "nick", "name" and "name_list", then labels the three rows from the first three list
 * entries. Click, bound to the three rows, opens a confirm dialog whose wording depends on the
 * reverse checkbox. Confirming fills a result intent with srcChan, dstChan and isReverse, sets
 * RESULT_OK and finishes. Cancelling only closes the dialog and leaves no result set.
 */
package com.sysato.aquarium2.ui.equipment.voltage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;

import java.util.List;
import java.util.Map;

public class VoltageCopyPlanActivity extends SimpleActivity {
    @BindView(R.id.hint_txt)
    TextView hintTxt;
    /**
     * Display name of the destination channel, used only in the hint and dialog text.
     */
    String nick;
    /**
     * Identifier of the destination channel, returned unchanged as the dstChan extra.
     */
    String name;
    @BindView(R.id.channel1_layout)
    LinearLayout channel1Layout;
    @BindView(R.id.channel2_layout)
    LinearLayout channel2Layout;
    @BindView(R.id.channel3_layout)
    LinearLayout channel3Layout;
    @BindView(R.id.name_txt1)
    TextView nameTxt1;
    @BindView(R.id.name_txt2)
    TextView nameTxt2;
    @BindView(R.id.name_txt3)
    TextView nameTxt3;
    /**
     * Rows from the caller, each a map read by key: "nick" is the shown label and "name" is
     * returned as srcChan; only indices 0 to 2 are ever read.
     */
    List<Map<String, String>> mList;
    // whether the copied plan is reversed
    @BindView(R.id.checkbox)
    CheckBox checkBox;

    @Override
    protected int getLayout() {
        return R.layout.view_voltage_copy_plan_activity;
    }

    @Override
    protected void initEventAndData() {
        nick = getIntent().getStringExtra("nick");
        this.name = getIntent().getStringExtra("name");
        initMainToolBar(getString(R.string.copy_plan));
        // Unchecked cast: the caller must put a serializable List of String maps under
        // "name_list", and a missing extra leaves mList null.
        mList = (List<Map<String, String>>) getIntent().getSerializableExtra("name_list");
        hintTxt.setText(getString(R.string.voltage_copy_plan_hint) + " \"" + nick + "\"");
        // With a null list or fewer than three entries, the three labels keep their layout text,
        // and Click applies the same test so the rows do nothing.
        if (mList != null && mList.size() >= 3) {
            nameTxt1.setText(mList.get(0).get("nick"));
            nameTxt2.setText(mList.get(1).get("nick"));
            nameTxt3.setText(mList.get(2).get("nick"));
        }

    }

    @OnClick({R.id.channel1_layout, R.id.channel2_layout, R.id.channel3_layout})
    public void Click(View v) {
        // Same guard as in initEventAndData, so the get(0) to get(2) calls below cannot go out of
        // range.
        if (mList == null || mList.size() < 3)
            return;
        // All three cases follow the same flow and differ only in the list index: channel1 uses 0,
        // channel2 uses 1, channel3 uses 2.
        switch (v.getId()) {
            case R.id.channel1_layout:
                final RxDialogSureCancel rxDialogSureCancel1 = new RxDialogSureCancel(mContext);
                rxDialogSureCancel1.setTitle(getString(R.string.is_copy_plan));
                // Checked state picks the closing text: content_2 when checked, content_3
                // otherwise; e.g. nick "A" and row nick "B" gives "\"A\" " + content_1 + " \"B \""
                // + content_2.
                if (checkBox.isChecked()) {
                    rxDialogSureCancel1.setContent("\"" + nick + "\" " + getString(R.string.copy_plan_dialog_content_1) + " \"" + mList.get(0).get("nick") + " \"" + getString(R.string.copy_plan_dialog_content_2));
                } else {
                    rxDialogSureCancel1.setContent("\"" + nick + "\" " + getString(R.string.copy_plan_dialog_content_1) + " \"" + mList.get(0).get("nick") + " \"" + getString(R.string.copy_plan_dialog_content_3));
                }
                rxDialogSureCancel1.setSure(getString(R.string.copy));
                // Cancel only dismisses the dialog, so the activity stays open and the user can
                // pick another row.
                rxDialogSureCancel1.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSureCancel1.dismiss();
                    }
                });
                rxDialogSureCancel1.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Source is the chosen row's "name" and destination is this activity's own
                        // "name" extra, so the row's plan is copied onto the channel that opened
                        // this screen.
                        intent.putExtra("srcChan", mList.get(0).get("name"));
                        intent.putExtra("dstChan", name);
                        // The checkbox is read again at confirm time and sent as int 1 or 0, not
                        // as a boolean extra.
                        if (checkBox.isChecked()){
                            intent.putExtra("isReverse",1);
                        }else{
                            intent.putExtra("isReverse",0);
                        }
                        // setResult must come before finish for the caller to receive RESULT_OK
                        // and this intent.
                        setResult(RESULT_OK, intent);
                        finish();
                        rxDialogSureCancel1.dismiss();
                    }
                });
                rxDialogSureCancel1.show();
                break;
            // Same flow as channel1, using list index 1.
            case R.id.channel2_layout:
                final RxDialogSureCancel rxDialogSureCancel2 = new RxDialogSureCancel(mContext);
                rxDialogSureCancel2.setTitle(getString(R.string.is_copy_plan));
                if (checkBox.isChecked()) {
                    rxDialogSureCancel2.setContent("\"" + nick + "\" " + getString(R.string.copy_plan_dialog_content_1) + " \"" + mList.get(1).get("nick") + " \"" + getString(R.string.copy_plan_dialog_content_2));
                } else {
                    rxDialogSureCancel2.setContent("\"" + nick + "\" " + getString(R.string.copy_plan_dialog_content_1) + " \"" + mList.get(1).get("nick") + " \"" + getString(R.string.copy_plan_dialog_content_3));
                }
                rxDialogSureCancel2.setSure(getString(R.string.copy));
                rxDialogSureCancel2.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSureCancel2.dismiss();
                    }
                });
                rxDialogSureCancel2.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("srcChan", mList.get(1).get("name"));
                        intent.putExtra("dstChan", name);
                        if (checkBox.isChecked()){
                            intent.putExtra("isReverse",1);
                        }else{
                            intent.putExtra("isReverse",0);
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                        rxDialogSureCancel2.dismiss();
                    }
                });
                rxDialogSureCancel2.show();
                break;
            // Same flow as channel1, using list index 2.
            case R.id.channel3_layout:
                final RxDialogSureCancel rxDialogSureCancel3 = new RxDialogSureCancel(mContext);
                rxDialogSureCancel3.setTitle(getString(R.string.is_copy_plan));
                if (checkBox.isChecked()) {
                    rxDialogSureCancel3.setContent("\"" + nick + "\" " + getString(R.string.copy_plan_dialog_content_1) + " \"" + mList.get(2).get("nick") + " \"" + getString(R.string.copy_plan_dialog_content_2));
                } else {
                    rxDialogSureCancel3.setContent("\"" + nick + "\" " + getString(R.string.copy_plan_dialog_content_1) + " \"" + mList.get(2).get("nick") + " \"" + getString(R.string.copy_plan_dialog_content_3));
                }
                rxDialogSureCancel3.setSure(getString(R.string.copy));
                rxDialogSureCancel3.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSureCancel3.dismiss();
                    }
                });
                rxDialogSureCancel3.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("srcChan", mList.get(2).get("name"));
                        intent.putExtra("dstChan", name);
                        if (checkBox.isChecked()){
                            intent.putExtra("isReverse",1);
                        }else{
                            intent.putExtra("isReverse",0);
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                        rxDialogSureCancel3.dismiss();
                    }
                });
                rxDialogSureCancel3.show();
                break;
        }
    }
}
