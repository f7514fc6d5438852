/*
 * Lists the channels of a multi-switch unit in one column, reads the live on/off state of enabled
 * channels, and lets the user toggle a channel or open its settings. getSwitchChannel refills
 * mList and, when any channel has switchState 1, sends the presenter a comma-joined list of
 * {"name":...} objects. refreshData then copies the returned "live" values into mList by matching
 * names. Pull-to-refresh sends the same query built from the current mList. initEventAndData
 * creates mAdapter, so it must run before getSwitchChannel or the refresh callbacks use the
 * adapter.
 */
package com.sysato.aquarium2.ui.equipment.multipleswitch.fragment;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseFragment;
import com.sysato.aquarium2.base.contract.equipment.multipleswitch.CommonSwitchContract;
import com.sysato.aquarium2.model.OnMultiPurposeImpl;
import com.sysato.aquarium2.model.bean.MutiSwitchChannelInfoModel;
import com.sysato.aquarium2.presenter.equipment.multipleswitch.CommonSwitchPresenter;
import com.sysato.aquarium2.ui.equipment.multipleswitch.activity.SwitchModeSetActivity;
import com.sysato.aquarium2.ui.equipment.multipleswitch.adapter.CommonSwitchAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CommonSwitchFragment extends BaseFragment<CommonSwitchPresenter> implements CommonSwitchContract.View {


    /**
     * Created in initEventAndData and null before that.
     */
    CommonSwitchAdapter mAdapter;

    /**
     * The channel items shown by the adapter. getSwitchChannel clears and refills the list, and
     * clicks and refreshData change its items in place.
     */
    List<MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean> mList = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Query text such as {"name":"A"},{"name":"B"}, rebuilt from empty on each use.
     */
    String names = "";

    /**
     * Unit name from the "unit_name" argument, passed on to SwitchModeSetActivity.
     */
    String name;

    boolean isVisible;

    @Override
    public void showCircleProgress(int circle, int time) {
        showProgressDialog(getActivity(), circle);
        dismissDelayDialog(time);
        refreshLayout.finishLoadmore(true);
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
        refreshLayout.finishLoadmore(true);
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
        } else {
            isVisible = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_common_switch_fragment;
    }

    @Override
    protected void initInject() {
        this.getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // The fragment must be created with an arguments bundle, or getArguments() returns null
        // and this call throws.
        name = getArguments().getString("unit_name");
        Logger.i("name:" + name);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no rows until setNewData is called.
        mAdapter = new CommonSwitchAdapter(R.layout.view_common_switch_adapter_item, null);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeImpl() {
            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    // The header turns to refreshing only after this callback, so its end is
                    // scheduled rather than called at once.
                    refreshLayout.finishRefresh(1000, false);
                    return;
                }
                // Schedules the load-more and refresh to end as failed after 15000 ms.
                // showCircleProgress and dismissProgress end them as successful sooner.
                refreshLayout.finishLoadmore(15000, false);
                refreshLayout.finishRefresh(15000, false);
                names = "";
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getSwitchState() == 1) {

                        names += ("{\"name\":\"" + mList.get(i).getName() + "\"},");
                    }
                }

                // Each appended entry ends with a comma, so a comma is present exactly when at
                // least one channel has switchState 1. Example: enabled A and B give
                // {"name":"A"},{"name":"B"}, and the substring drops the final comma before the
                // query.
                if (names.contains(",")) {
                    names = names.substring(0, names.length() - 1);
                    mPresenter.searchSwitchLiveState(names);
                } else {
                    // With no enabled channel there is nothing to query, so the list is redrawn
                    // and the refresh ends at once.
                    mAdapter.setNewData(mList);
                    dismissProgress();
                }
            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {
            }
        });
        // A tap on the switch_state child toggles the channel. A tap on any other child opens that
        // channel's settings.
        mAdapter.setOnItemChildClickListener(((baseQuickAdapter, view, i) ->{
            Logger.i("view.getId():" + view.getId());
            if (view.getId() == R.id.switch_state) {
                // When AppUtils.isAccess() returns true, the toggle is ignored.
                if (AppUtils.isAccess()){
                    return;
                }
                // Guards against a position beyond the current mList.
                if(mList.size() > i){
                    // A channel with switchState 0 cannot be toggled.
                    if (mList.get(i).getSwitchState() == 0)
                        return;
                    // The live state is flipped locally before manualSwitch is sent, so the row
                    // shows the new state without waiting for a reply.
                    if (mList.get(i).getLiveState() == 0) {
                        mList.get(i).setLiveState(1);
                        mPresenter.manualSwitch(mList.get(i).getName(), 1);
                    } else {
                        mList.get(i).setLiveState(0);
                        mPresenter.manualSwitch(mList.get(i).getName(), 0);
                    }
                    mAdapter.setNewData(mList);
                }
            } else {
                // Sends the channel's fields as extras. Request code 0x104 is matched in
                // onActivityResult to reload after a successful edit.
                Intent intent = new Intent(getActivity(), SwitchModeSetActivity.class);
                intent.putExtra("name", mList.get(i).getName());
                intent.putExtra("switchState", mList.get(i).getSwitchState());
                intent.putExtra("workMode", mList.get(i).getWorkMode());
                intent.putExtra("nick", mList.get(i).getNickname());
                intent.putExtra("unit_name", name);
                intent.putExtra("cycle",mList.get(i).getCycleDays());
                intent.putExtra("cycler_start",mList.get(i).getCycleStart());
                startActivityForResult(intent, 0x104);
            }
        }));
    }

    /**
     * The progress dialog is shown for 3000 ms only when a live-state query is sent.
     */
    public void getSwitchChannel(List<MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean> data) {

        mList.clear();
        mList.addAll(data);
        names = "";
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getSwitchState() == 1) {
                names += ("{\"name\":\"" + data.get(i).getName() + "\"},");
            }
        }
        if (names.contains(",")) {
            showCircleProgress(0, 3000);
            names = names.substring(0, names.length() - 1);
            mPresenter.searchSwitchLiveState(names);
        } else {
            // The adapter gets data rather than mList here. mList.addAll copied only references,
            // so both lists hold the same channel objects that clicks change.
            mAdapter.setNewData(data);
            dismissProgress();
        }
    }

    @Override
    public void refreshData(JSONArray jsonArray) {

        if (mList.size() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                for (int j = 0; j < mList.size(); j++) {
                    try {
                        if (mList.get(j).getName().equals(jsonArray.getJSONObject(i).getString("name"))) {
                            mList.get(j).setLiveState(jsonArray.getJSONObject(i).getInt("live"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                mAdapter.setNewData(mList);

            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 0x104:
                    mPresenter.refreshData();
                    break;
            }
        }
    }
}
