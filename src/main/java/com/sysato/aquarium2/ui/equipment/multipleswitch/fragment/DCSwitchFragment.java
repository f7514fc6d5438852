/*
 * Shows a unit's channels in a two-column grid, reads the live on/off state of enabled channels,
 * and lets the user toggle a channel or open its settings. It follows the same flow as
 * CommonSwitchFragment with three differences. initEventAndData only installs the pull-to-refresh
 * listener, while onActivityCreated creates the grid, the adapter and the click handler.
 * getSwitchChannel and refreshData sort mList by the number after the first "-" in each name
 * before redrawing. Returning from the settings screen does not reload.
 */
package com.sysato.aquarium2.ui.equipment.multipleswitch.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseFragment;
import com.sysato.aquarium2.base.contract.equipment.multipleswitch.DCSwitchContract;
import com.sysato.aquarium2.model.OnMultiPurposeImpl;
import com.sysato.aquarium2.model.bean.MutiSwitchChannelInfoModel;
import com.sysato.aquarium2.presenter.equipment.multipleswitch.DCSwitchPresenter;
import com.sysato.aquarium2.ui.equipment.multipleswitch.activity.SwitchModeSetActivity;
import com.sysato.aquarium2.ui.equipment.multipleswitch.adapter.DCSwitchAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DCSwitchFragment extends BaseFragment<DCSwitchPresenter> implements DCSwitchContract.View {


    /**
     * Created in onActivityCreated. The null checks in getSwitchChannel and refreshData cover
     * calls that arrive before that.
     */
    DCSwitchAdapter mAdapter;

    /**
     * The channel items shown by the adapter. getSwitchChannel refills the list, and clicks and
     * refreshData change and reorder it.
     */
    List<MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean> mList = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Unit name from the "unit_name" argument, passed on to SwitchModeSetActivity.
     */
    String name;

    /**
     * Query text of {"name":...} objects for enabled channels, rebuilt from empty on each use.
     */
    String names = "";

    boolean isVisible;


    @Override
    protected int getLayoutId() {
        return R.layout.view_dc_switch_fragment;
    }

    @Override
    public void showCircleProgress(int circle, int time) {
        showProgressDialog(getActivity(), circle);
        dismissDelayDialog(time);
        refreshLayout.finishLoadmore(true);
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
    protected void initInject() {
        this.getFragmentComponent().inject(this);
    }





    @Override
    protected void initEventAndData() {
        // Requires an arguments bundle holding "unit_name", or getArguments() returns null and
        // this call throws.
        name = getArguments().getString("unit_name");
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
                // Schedules the load-more and refresh to end as failed after 15000 ms unless
                // dismissProgress ends them sooner.
                refreshLayout.finishLoadmore(15000, false);
                refreshLayout.finishRefresh(15000, false);
                // Only channels with switchState 1 are added, each as {"name":"X"} followed by a
                // comma.
                names = "";
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getSwitchState() == 1) {
                        names += ("{\"name\":\"" + mList.get(i).getName() + "\"},");
                    }
                }

                // A comma is present exactly when one or more channels were added. The final comma
                // is then removed before the query.
                if (names.contains(",")) {
                    names = names.substring(0, names.length() - 1);
                    mPresenter.searchSwitchLiveState(names);
                } else {
                    // The list is redrawn in its current order, without the sort that
                    // getSwitchChannel applies.
                    mAdapter.setNewData(mList);
                    dismissProgress();
                }
            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Two columns. The adapter and the click handler are set up here, so getSwitchChannel must
        // arrive after onActivityCreated for the list to show.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new DCSwitchAdapter(R.layout.view_dc_switch_adapter_item, null);
        // The next two statements cast the RecyclerView's default item animator, a
        // DefaultItemAnimator. They turn off change animations and set the change duration to 0,
        // so rows redrawn after a toggle do not cross-fade.
        recyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((DefaultItemAnimator)recyclerView.getItemAnimator()).setChangeDuration(0);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Logger.i("view.getId():" + view.getId());
                if (view.getId() == R.id.switch_state) {
                    // When AppUtils.isAccess() returns true, the toggle is ignored.
                    if (AppUtils.isAccess()){
                        return;
                    }
                    // Guards against a position beyond the current mList, and channels with
                    // switchState 0 are not toggled.
                    if(mList.size() > i){
                        if (mList.get(i).getSwitchState() == 0)
                            return;
                        // The live state is flipped locally before manualSwitch is sent, so the
                        // cell shows the new state at once.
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
                    // Sends the channel's fields as extras under request code 0x104.
                    // onActivityResult only calls super, so the list is not reloaded on return.
                    Intent intent = new Intent(getActivity(), SwitchModeSetActivity.class);
                    intent.putExtra("name", mList.get(i).getName());
                    intent.putExtra("switchState", mList.get(i).getSwitchState());
                    intent.putExtra("workMode", mList.get(i).getWorkMode());
                    intent.putExtra("nick", mList.get(i).getNickname());
                    intent.putExtra("unit_name", name);
                    intent.putExtra("cycle",mList.get(i).getCycleDays());
                    intent.putExtra("cycler_start",mList.get(i).getCycleStart());
                    startActivityForResult(intent,0x104);
                }
            }
        });
    }

    /**
     * Replaces mList with data, then either sends a live-state query with a 3000 ms progress
     * dialog or sorts and shows the list directly.
     */
    public void getSwitchChannel(List<MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean> data) {

        mList.clear();
        mList.addAll(data);
        names = "";
        Logger.i("DC通道数：" + data.size());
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
            // The sort and redraw need an adapter and a non-empty list. dismissProgress runs in
            // every case so the refresh header ends.
            if (mAdapter != null && data != null && data.size() > 0){
                // Orders channels numerically by the text after the first "-". Example: "CH-10"
                // and "CH-2" compare as 10 and 2, so CH-2 comes first. "A-3-1" compares as 3, and
                // a name without a dash counts as 0. The text after the dash must parse as an int,
                // or Integer.parseInt throws. Collections.sort is stable, so channels with equal
                // numbers keep their order.
                Collections.sort(mList, ((o1, o2) -> {
                    int num1 = 0;
                    int num2 = 0;
                    //首先判断名字中是否包含-
                    String name1 = o1.getName();
                    if (name1.contains("-")){
                        num1 = Integer.parseInt(name1.split("-")[1]);
                    }

                    String name2 = o2.getName();
                    if (name2.contains("-")){
                        num2 = Integer.parseInt(name2.split("-")[1]);
                    }

                    if (num1 > num2) {
                        return 1;
                    } else if (num1 < num2) {
                        return -1;
                    } else {
                        return 0;
                    }
                }));
                mAdapter.setNewData(mList);
            }
            dismissProgress();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
                // Skips the sort and redraw when a reply arrives before onActivityCreated has
                // created the adapter. The live states are still stored in mList.
                if (mAdapter != null){
                    Collections.sort(mList, ((o1, o2) -> {
                        int num1 = 0;
                        int num2 = 0;
                        //首先判断名字中是否包含-
                        String name1 = o1.getName();
                        if (name1.contains("-")){
                            num1 = Integer.parseInt(name1.split("-")[1]);
                        }

                        String name2 = o2.getName();
                        if (name2.contains("-")){
                            num2 = Integer.parseInt(name2.split("-")[1]);
                        }

                        if (num1 > num2) {
                            return 1;
                        } else if (num1 < num2) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }));
                    mAdapter.setNewData(mList);
                }
            }
        }
    }
}
