/*
 * Lists the channels of a multi-channel pump with their group names, and lets the user rename the
 * device or a channel through SetNameActivity. The device nickname arrives in the intent and is
 * changed by a request and result round trip with code 0xda. It is returned as the nickname result
 * when the user leaves by the back arrow or the back key. The channel list is rebuilt from
 * MyApplication's stored channel names each time the screen starts.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.common;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.model.f4pro.F4ProGroupName;
import com.sysato.aquarium2.ui.common.adapter.CommonAdapter;
import com.sysato.aquarium2.ui.common.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SetF4proNameActivity extends SimpleActivity {
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv_f4pro_aisle)
    ListView lv_f4pro_aisle;
    /**
     * Device name from the intent, forwarded unchanged to the device rename screen.
     */
    private String name;

    @Override
    protected int getLayout() {
        return R.layout.activity_set_f4pro_name;
    }

    @Override
    protected void initEventAndData() {
        name = getIntent().getStringExtra("name");
        tv_title.setText(R.string.name_setting);
        tv_device_name.setText("" + getIntent().getStringExtra("nickname"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not just the first, so the adapter reads the stored names again on
        // return from another screen.
        initEvents();
    }

    private void initEvents() {
        // There are four rows by default, and five when exactly five names are stored. The list
        // items are empty placeholders, because setData takes its text only from groupNames and
        // the row position.
        final List<F4ProGroupName> groupNames = MyApplication.getInstance().getChannelName();
        List<String> names = new ArrayList<>();
        names.add("");
        names.add("");
        names.add("");
        names.add("");
        if (groupNames != null && groupNames.size() == 5) {
            names.add("");
        }
        lv_f4pro_aisle.setAdapter(new CommonAdapter<String>(mContext, names, R.layout.item_f4pro_name) {
            @Override
            public void setData(ViewHolder holder, Object item) {
                // Searches for the entry whose index equals the row position. Each entry that does
                // not match writes the default label, pump plus position+1, and a match overwrites
                // it and stops the search. For row 2 with stored indexes 0, 1 and 2, the third
                // entry's group name is shown. With no match the row shows pump 3.
                if (groupNames != null) {
                    for (int i = 0; i < groupNames.size(); i++) {
                        if (groupNames.get(i).getIndex() == holder.getPosition()) {
                            holder.setText(R.id.tv_device_name, groupNames.get(i).getGroupName());
                            break;
                        } else {
                            holder.setText(R.id.tv_device_name, getString(R.string.pump) + (holder.getPosition() + 1));
                        }
                    }

                } else {
                    holder.setText(R.id.tv_device_name, getString(R.string.pump) + (holder.getPosition() + 1));
                }
                // Every row's channel label is channel plus position+1, so row 0 reads channel 1.
                holder.setText(R.id.tv_name, getString(R.string.channel) + (holder.getPosition() + 1));
            }
        });
        lv_f4pro_aisle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row without a stored channel has no name to rename, so nothing opens.
                if (groupNames == null || position >= groupNames.size()) {
                    return;
                }
                Intent intent = new Intent(mContext, SetNameActivity.class);
                // channel_name comes from the entry at this list position, whereas f4Name is found
                // below by matching the stored index.
                intent.putExtra("channel_name", groupNames.get(position).getName());
                intent.putExtra("f4pro", true);
                intent.putExtra("f4Index", position);
                intent.putExtra("type", getIntent().getIntExtra("type", 0));
                if (groupNames != null) {
                    // This is the same lookup as the row label, so the rename screen opens with
                    // the name the row shows.
                    for (int i = 0; i < groupNames.size(); i++) {
                        if (groupNames.get(i).getIndex() == position) {
                            intent.putExtra("f4Name", groupNames.get(i).getGroupName());
                            break;
                        } else {
                            intent.putExtra("f4Name", getString(R.string.pump) + (position + 1));
                        }
                    }
                } else {
                    intent.putExtra("f4Name", getString(R.string.pump) + (position + 1));
                }
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.rl_name, R.id.iv_back})
    public void OnClick(View view) {
        if (view.getId() == R.id.rl_name) {
            Intent intent = new Intent(SetF4proNameActivity.this, SetNameActivity.class);
            intent.putExtra("f4pro", true);
            intent.putExtra("name", name);
            intent.putExtra("device_name", getString(R.string.device_name));
            intent.putExtra("f4Name", tv_device_name.getText().toString());
            startActivityForResult(intent, 0xda);
        } else if (view.getId() == R.id.iv_back) {
            Intent intent = new Intent();
            intent.putExtra("nickname", tv_device_name.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0xda && resultCode == RESULT_OK) {
            Intent i = new Intent();

            tv_device_name.setText("" + data.getStringExtra("nickname"));
            i.putExtra("nickname", data.getStringExtra("nickname"));
            setResult(RESULT_OK, i);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent();
                intent.putExtra("nickname", tv_device_name.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
