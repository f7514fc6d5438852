/*
 * Shows the channels of one voltage unit, named by the "unit_name" intent extra, in a
 * pull-to-refresh list whose rows come from the presenter. A fresh query is sent from onResume and
 * again when the refresh header is released. refreshView then replaces the adapter's rows and ends
 * the refresh. The click handlers index mPresenter.getList() by adapter position, so they rely on
 * that list matching what the adapter shows. Switch toggles send the new state and update the
 * presenter's bean in place, a row tap opens VoltageChannelActivity, and the set button opens
 * VoltageSetActivity; an OK result from the latter (request 292) closes this screen.
 */
package com.sysato.aquarium2.ui.equipment.voltage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.voltage.VoltageUnitContract;
import com.sysato.aquarium2.model.bean.VoltageBean;
import com.sysato.aquarium2.presenter.equipment.voltage.VoltageUnitPresenter;
import com.sysato.aquarium2.ui.equipment.voltage.adapter.VoltageUnitAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoltageUnitActivity extends BaseActivity<VoltageUnitPresenter> implements VoltageUnitContract.View {
    /**
     * Unit name from the "unit_name" extra; every channel query uses it, and the child screens
     * receive it as "name".
     */
    String name;
    /**
     * Display name from the "nick" extra; it is the toolbar title and is passed on to
     * VoltageSetActivity.
     */
    String nick;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Bound to btn_add but relabelled with R.string.set and made visible in initEventAndData, so
     * it acts as the settings button.
     */
    @BindView(R.id.btn_add)
    TextView setTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    VoltageUnitAdapter mAdapter;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_voltage_unit_activity;
    }

    @Override
    public void showCircleProgress(int resId, int timeoutSec) {
        showProgressDialog(this, resId);
        dismissDelayDialog(timeoutSec);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();

    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    protected void initEventAndData() {

        name = getIntent().getStringExtra("unit_name");
        nick = getIntent().getStringExtra("nick");

        setTxt.setText(getString(R.string.set));
        setTxt.setVisibility(View.VISIBLE);
        initMainToolBar(nick);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Built with no data; rows appear only once refreshView passes a list to setNewData.
        mAdapter = new VoltageUnitAdapter(R.layout.view_voltage_unit_adapter_item, null);
        recyclerView.setAdapter(mAdapter);


        // Only onHeaderReleased does real work here; the other callbacks are empty or only log.
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                // When offline it shows a toast and ends the refresh, and no search is sent.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    // The header turns to refreshing only after this callback, so its end is
                    // scheduled rather than called at once.
                    refreshLayout.finishRefresh(1000);
                    return;
                }

                // Same query as onResume, so a pull and a return to the screen ask for the same
                // data with the current "HH:mm:ss" time.
                mPresenter.searchChannel(name, "", AppUtils.changeBase("0111111111", 2), 0, AppUtils.getCurrentTime("HH:mm:ss"));

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {
            }

            @Override
            public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int offset, int footerHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int headerHeight, int extendHeight) {
                Logger.i("onFooterStartAnimator");
            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
                Logger.i("onFooterFinish");
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                Logger.i("onLoadmore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Logger.i("onRefresh");
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.channecl_switch:
                        // When AppUtils.isAccess() is true the toggle is ignored: nothing is sent
                        // and the bean keeps its old state.
                        if (AppUtils.isAccess()) {
                            return;
                        }
                        // Guards the get(position) calls below when the presenter holds no
                        // channels.
                        if (mPresenter.getList().size() == 0) {
                            return;
                        }
                        // isChecked is read inside the click callback, so it is the state the user
                        // just chose; switching channel "A" on sends {"name":"A","switchState":1}.
                        if (((ToggleButton) view).isChecked()) {
                            String channeclSwitchStr = "{\"name\":\"" + mPresenter.getList().get(position).getName() + "\",\"switchState\":1}";
                            mPresenter.setChanneclSwitch(channeclSwitchStr);
                            mPresenter.getList().get(position).setSwitchState(1);
                        } else {
                            String channeclSwitchStr = "{\"name\":\"" + mPresenter.getList().get(position).getName() + "\",\"switchState\":0}";
                            mPresenter.setChanneclSwitch(channeclSwitchStr);
                            mPresenter.getList().get(position).setSwitchState(0);
                        }
                        // Passing the bean as payload rebinds just this row, so it reflects the
                        // switchState set above.
                        mAdapter.notifyItemChanged(position, mPresenter.getList().get(position));
                        break;
                    case R.id.relayout:
                        // The intent is built before the empty-list check; if the list is empty
                        // nothing is started.
                        Intent intent = new Intent(VoltageUnitActivity.this, VoltageChannelActivity.class);
                        intent.putExtra("name", name);
                        if (mPresenter.getList().size() == 0) {
                            return;
                        }
                        intent.putExtra("nick", mPresenter.getList().get(position).getNickname());
                        intent.putExtra("channel_name", mPresenter.getList().get(position).getName());
                        // The cast requires the bean to implement Serializable, or a
                        // ClassCastException is thrown here.
                        intent.putExtra("voltage_model", (Serializable) mPresenter.getList().get(position));
                        List<Map<String,String>> list = new ArrayList<>();
                        // Only a channel whose switchState is 1 opens the detail screen; tapping a
                        // channel that is off does nothing. name_list holds every other channel's
                        // name and nick; with three channels, tapping position 1 sends channels 0
                        // and 2.
                        if(mPresenter.getList().get(position).getSwitchState() == 1) {
                            for(int i=0;i<mPresenter.getList().size();i++) {
                                if(i != position) {
                                    Map<String,String> map = new HashMap<>();
                                    map.put("name",mPresenter.getList().get(i).getName());
                                    map.put("nick",mPresenter.getList().get(i).getNickname());
                                    list.add(map);
                                }
                            }
                            intent.putExtra("name_list", (Serializable) list);
                            // Request 287 has no case in onActivityResult, so returning from this
                            // screen only triggers the onResume reload.
                            startActivityForResult(intent, 287);

                        }
                        break;
                }

            }
        });

        setTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VoltageUnitActivity.this, VoltageSetActivity.class);
                intent.putExtra("nick", nick);
                intent.putExtra("name", name);
                // Every channel goes in, each marked "ischeck" "0"; these are the same keys
                // FeedChannelAdapter reads.
                List<Map<String, String>> list = new ArrayList<>();
                for (int i = 0; i < mPresenter.getList().size(); i++) {
                    Map<String, String> map = new HashMap<>();
                    map.put("name", mPresenter.getList().get(i).getName());
                    map.put("nick", mPresenter.getList().get(i).getNickname());
                    map.put("ischeck", "0");
                    list.add(map);
                }
                intent.putExtra("name_list", (Serializable) list);
                startActivityForResult(intent, 292);
            }
        });
    }

    @Override
    public void refreshView(List<VoltageBean.DetailBean.ChansBean> mList) {

        // setNewData replaces the whole row list, then finishRefresh closes the header if a pull
        // started this load.
        mAdapter.setNewData(mList);
        refreshLayout.finishRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return from a child screen, so edits made there show
        // after coming back. Unlike the pull path it does not check the network first.
        mPresenter.searchChannel(name, "", AppUtils.changeBase("0111111111", 2), 0, AppUtils.getCurrentTime("HH:mm:ss"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 292 closes this screen; any other result or request code
        // is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 292:
                    finish();
                    break;
            }
        }
    }
}
