/*
 * Lists the device models that can be added, lets the user filter them by typing and opens the
 * help screen for the chosen model. initEventAndData asks the presenter for the list, and
 * refreshDeviceList receives it, drops one model for some controller IDs, sorts by sequence and
 * builds the adapter that both the search box and list clicks read. The help screen is started for
 * a result, and a RESULT_OK return closes this screen as well. Most other contract callbacks do
 * nothing or return defaults.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.monitor.AddDeviceContract;
import com.sysato.aquarium2.model.bean.SupportDeviceBean;
import com.sysato.aquarium2.presenter.equipment.monitor.AddDevicePresenter;
import com.sysato.aquarium2.ui.mian.manage.adapter.SupportDeviceAdapter;
import com.sysato.aquarium2.util.AppUtils;

import java.util.Collections;
import java.util.List;

public class AddSupportDeviceActivity extends BaseActivity<AddDevicePresenter>
    implements
        AddDeviceContract.View,
        TextWatcher,
        AdapterView.OnItemClickListener {
  /**
   * Null until the first refreshDeviceList, so typing before then filters nothing.
   */
  private SupportDeviceAdapter mAdapter;
  @BindView(R.id.lv_support)
  ListView lv_support;
  @BindView(R.id.et_search)
  EditText et_search;
  @BindView(R.id.tv_title)
  TextView tv_title;

  @Override
  protected int getLayout() {
    return R.layout.activity_add_device;
  }

  @Override
  protected void initEventAndData() {
    tv_title.setText(getString(R.string.add_devices));
    mPresenter.searchDeviceList();
    et_search.addTextChangedListener(this);
    lv_support.setOnItemClickListener(this);
  }

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }

  @Override
  public void showCircleProgress(int id, int progress) {
    showProgressDialog(this, id);
    dismissDelayDialog(progress);
  }

  @Override
  public void dismissProgress() {
    dismissProgressDialog();
  }

  @Override
  public void showMsg(String msg) {}

  @Override
  public void refreshDeviceList(List<SupportDeviceBean.DetailBean.DevicesBean> mList) {

    // A controller ID with more than three dot-separated parts, such as "a.b.c.d", excludes the
    // KICC2 model.
    if (AppUtils.getControllerID().split("\\.").length > 3) {
      for (int i = 0; i < mList.size(); i++) {
        if (mList.get(i).getModel().equals("KICC2")) {
          mList.remove(i);
          // Stepping back keeps the index on the element that slid into the removed slot, so
          // adjacent KICC2 entries are all removed.
          i--;
        }
      }
    }
    // Ascending by seq; equal seq keeps the incoming order because Collections.sort is stable.
    Collections.sort(
        mList,
        (o1, o2) -> {
          if (o1.getSeq() > o2.getSeq()) {
            return 1;
          }
          if (o1.getSeq() < o2.getSeq()) {
            return -1;
          }
          return 0;
        });

    mAdapter = new SupportDeviceAdapter(this, mList);
    lv_support.setAdapter(mAdapter);
    mAdapter.addData(mList);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any RESULT_OK closes this screen, whatever the request code.
    if (resultCode == RESULT_OK) {
      finish();
    }
  }

  @Override
  public void toNextActivity() {}

  @Override
  public void contrFail(String msg) {}

  @Override
  public int getSceneType() {
    return 0;
  }

  @Override
  public String getSceneNick() {
    return null;
  }

  @Override
  public void showDialog() {}


  @Override
  public void showDialog(String msg, String code, int... errCode) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Filtering runs only once the adapter exists and offers a filter.
    if (mAdapter != null && mAdapter.getFilter() != null && s != null) {
      mAdapter.getFilter().filter(s);
    }
  }


  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}


  @Override
  public void afterTextChanged(Editable s) {}

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    SupportDeviceBean.DetailBean.DevicesBean item =
            (SupportDeviceBean.DetailBean.DevicesBean) mAdapter.getItem(position);
    // The chosen display name is kept in a shared static field.
    AppConstants.DEVICE_NAME = item.getShowName();
    Intent intent = new Intent(this, AddDeviceHelpActivity.class);
    // Picks the help variant: model IDs 8, 9, 10, 11, 13 or 14 give 3; otherwise device type 5
    // with model 1 to 3 gives 1; device type 7 gives 1; model 0 to 2 gives 2; anything else gives
    // 1. So device type 4 with model 2 gives 2, while device type 5 with model 2 gives 1.
    if (item.getModelID() == 10
            || item.getModelID() == 8
            || item.getModelID() == 9
            || item.getModelID() == 11
            || item.getModelID() == 13
            || item.getModelID() == 14) {
      intent.putExtra("type", 3);
    } else {
      if (item.getDeviceType() == 5
              && (item.getModelID() == 1 || item.getModelID() == 2 || item.getModelID() == 3)) {
        intent.putExtra("type", 1);
      } else {
        if (item.getDeviceType() == 7) {
          intent.putExtra("type", 1);
        } else {
          if (item.getModelID() == 0 || item.getModelID() == 1 || item.getModelID() == 2) {
            intent.putExtra("type", 2);
          } else {
            intent.putExtra("type", 1);
          }
        }
      }
    }
    // The whole bean goes into the intent, so it travels as a Serializable or Parcelable extra.
    intent.putExtra("model", item);
    // Request code 199; onActivityResult does not check it.
    startActivityForResult(intent, 199);
  }
}
