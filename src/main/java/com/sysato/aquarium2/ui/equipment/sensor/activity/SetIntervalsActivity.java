/*
 * Lists four fixed display-interval labels and ticks whichever row the user taps. Only one row can
 * be chosen at a time. The list is shared by the adapter and the click handler. When the user goes
 * back after tapping at least one row, the chosen label is returned to the caller as the result.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.model.bean.SetIntervals;
import com.sysato.aquarium2.ui.common.adapter.CommonAdapter;
import com.sysato.aquarium2.ui.common.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置显示间隔
 */

public class SetIntervalsActivity extends SimpleActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.lv_time)
    ListView lv_time;

    private CommonAdapter<SetIntervals> mAdapter;
    /**
     * The same objects are drawn by the adapter and changed by onItemClick, so a change to a
     * choice flag shows after notifyDataSetChanged.
     */
    private List<SetIntervals> list;

    /**
     * 是否进行了操作
     */
    private boolean isOperat;

    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.display_interval));
        // No entry is marked chosen at start, so no tick is shown until the user taps a row.
        list = new ArrayList<>();
        list.add(new SetIntervals("2小时"));
        list.add(new SetIntervals("1小时"));
        list.add(new SetIntervals("30分钟"));
        list.add(new SetIntervals("10分钟"));
        mAdapter = new CommonAdapter<SetIntervals>(this, list, R.layout.item_intervals) {
            @Override
            public void setData(ViewHolder viewHolder, Object data) {
                SetIntervals setIntervals = (SetIntervals) data;
                viewHolder.setText(R.id.tv_time, setIntervals.getTime());
                ImageView iv_choose = (ImageView) viewHolder.getView(R.id.iv_choose);
                // Rows that are not chosen use GONE, so the tick takes no space.
                iv_choose.setVisibility(setIntervals.isChoose() ? View.VISIBLE : View.GONE);
            }
        };
        lv_time.setAdapter(mAdapter);
        lv_time.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing every flag first keeps at most one entry chosen. For example, tapping position
        // 2 leaves only the third label marked.
        for (SetIntervals setIntervals : list) {
            setIntervals.setChoose(false);
        }
        isOperat = true;
        list.get(position).setChoose(true);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_set_intervals;
    }

    /**
     * 参数操作
     */
    private void operating() {
        Intent intent = new Intent();
        // After a tap exactly one entry is chosen, so "time" holds that entry's label string.
        for (SetIntervals setIntervals : list) {
            if (setIntervals.isChoose()) {
                intent.putExtra("time", setIntervals.getTime());
            }
        }
        // -1 is Activity.RESULT_OK; the result Intent carries the chosen label as "time".
        setResult(-1, intent);
    }

    @Override
    public void onBackPressedSupport() {
        // Without any tap, no result is set, so the caller gets no "time" extra.
        if (isOperat) {
            operating();
        }
        // The result is set before the superclass handles back, so it is in place when the
        // activity closes.
        super.onBackPressedSupport();
    }
}
