/*
 * Shows a titration pump's channels in a two-column grid and opens LiquidStatusSetActivity to edit
 * a channel when a child view in its row is clicked. initEventAndData reads the unit name from the
 * arguments, derives the F4 flag, wires the adapter and asks the presenter to search the pump's
 * channels. The presenter answers through refreshView, which marks each channel with the F4 flag
 * and hands the list to the adapter. A RESULT_OK reply to the edit request runs the same search
 * again so the grid shows the changed values.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseFragment;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.TitrationLiquidContract;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationLiquidPresenter;
import com.sysato.aquarium2.ui.equipment.titrationpump.activity.LiquidStatusSetActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.adapter.TitrationLiquidAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

public class TitrationLiquidFragment extends BaseFragment<TitrationLiquidPresenter>
    implements TitrationLiquidContract.View {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  String name;

  /**
   * Formats channel volumes for the edit screen with exactly one decimal place, for example 12.345
   * becomes "12.3".
   */
  DecimalFormat df = new DecimalFormat("0.0");

  @Override
  public void showCircleProgress(int msgId, int duration) {
    showProgressDialog(getActivity(), msgId);
    dismissDelayDialog(duration);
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
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  protected void initEventAndData() {
    // Forces '.' as the separator so the volume string is the same in every locale; a
    // comma-decimal locale would otherwise produce "12,3".
    DecimalFormatSymbols symbols = new DecimalFormatSymbols();
    symbols.setDecimalSeparator('.');
    df.setDecimalFormatSymbols(symbols);

    // The fragment must be created with a "name" argument, because a null name would make the
    // split below throw.
    name = getArguments().getString("name");

    // A fourth name segment of "2" marks an F4 unit
    if (name.split("\\.").length > 3 && name.split("\\.")[3].equals("2")) {
      // For example "a.b.c.2" splits into four segments with "2" at index 3, so the flag is set.
      isF4 = true;
    }

    mAdapter = new TitrationLiquidAdapter(R.layout.view_titration_liquid_fragment_adapter, null);

    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
    recyclerView.setAdapter(mAdapter);
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Intent intent1 = new Intent(getActivity(), LiquidStatusSetActivity.class);
        // Indexes the presenter's list by the clicked adapter position, so the presenter's list
        // must stay in the same order as the rows shown.
        intent1.putExtra("channel_name", mPresenter.getList().get(i).getName());
        intent1.putExtra("sensor_name", mPresenter.getList().get(i).getSensorname());
        intent1.putExtra("switchState", mPresenter.getList().get(i).getSensorswitchstate());
        intent1.putExtra("is_f4", isF4);
        intent1.putExtra("unit_name", name);
        intent1.putExtra("all_volume", df.format(mPresenter.getList().get(i).getVolume()));
        // The same request code is checked in onActivityResult to decide whether to reload.
        startActivityForResult(intent1, 0x117);
      }
    });
    // Initial channel query; exactly the same call is repeated after a successful edit.
    mPresenter.searchPumpChannel(name, "", AppUtils.changeBase("00000001000010001011", 2), 0);
  }

  @Override
  protected void initInject() {
    getFragmentComponent().inject(this);
  }

  TitrationLiquidAdapter mAdapter;

  boolean isF4;

  @Override
  public void refreshView(
      ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> mList) {
    // Copies the unit-level F4 flag onto every channel so each row can be rendered by the adapter
    // without access to the fragment.
    if (isF4) {
      for (int i = 0; i < mList.size(); i++) {
        mList.get(i).setF4(true);
      }
    }
    mAdapter.setNewData(mList);
  }

  @Override
  public String getName() {
    // Reads the argument directly rather than the field, so it works even before initEventAndData
    // has run.
    return getArguments().getString("name");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.view_titration_liquid_fragment;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other result, such as a cancelled edit, leaves the current list as it is.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 0x117) {
        mPresenter.searchPumpChannel(name, "", AppUtils.changeBase("00000001000010001011", 2), 0);
      }
    }
  }
}
