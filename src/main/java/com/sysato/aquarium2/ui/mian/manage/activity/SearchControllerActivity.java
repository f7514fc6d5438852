/*
 * Lets the user search the controllers held in the MyApplication list by name or ID, unbind one,
 * or open one that is online. A search runs only on the keyboard's search action. Clearing the
 * field empties the results. Tapping an online row saves its online flag and ID in shared
 * preferences. It then either asks the presenter to enter the controller or opens HomeActivity at
 * once. The presenter answers through enterContrSuccess, isUsing or setViewList. Every rebuild
 * refills the same monitorInfoBeanList and hands it to the adapter.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.manage.SearchControllerContract;
import com.sysato.aquarium2.model.bean.MonitorInfoBean;
import com.sysato.aquarium2.model.manage.ControllerListBean;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.presenter.manage.SearchControllerPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSure;
import com.sysato.aquarium2.ui.mian.activity.HomeActivity;
import com.sysato.aquarium2.ui.mian.manage.adapter.ControllerHomeAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.ClearEditTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchControllerActivity extends BaseActivity<SearchControllerPresenter> implements SearchControllerContract.View, AdapterView.OnItemClickListener {

    @BindView(R.id.lv_controller)
    ListView lv_controller;
    @BindView(R.id.et_search)
    ClearEditTextView et_search;
    /**
     * Scratch result list: cleared and refilled by the search action, the clear-text listener and
     * setViewList, and passed to mAdapter.addData each time.
     */
    private List<MonitorInfoBean> monitorInfoBeanList;


    private ControllerHomeAdapter mAdapter;
    private RxDialogSure mDialog;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        monitorInfoBeanList = new ArrayList<>();
        mAdapter = new ControllerHomeAdapter(this);
        lv_controller.setAdapter(mAdapter);
        lv_controller.setOnItemClickListener(this);
        // The unbind button in a row hands only the controller ID to the presenter; the list
        // itself is rebuilt later through setViewList.
        mAdapter.setOnUnBIndListener(new ControllerHomeAdapter.OnUnBIndListener() {
            @Override
            public void unBind(String ctrID) {
                mPresenter.unBInd(ctrID);
            }
        });
        //搜索
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for IME_ACTION_SEARCH, so only that action is consumed and any
                // other editor action keeps its default handling.
                boolean stt = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    monitorInfoBeanList.clear();
                    for (int i = 0; i < MyApplication.getMonitorInfoBeanList().size(); i++) {
                        // Matching is a case-sensitive substring test on name or ID, so "A1"
                        // matches "Tank A1" but not "tank a1", and an empty query matches every
                        // controller.
                        if (MyApplication.getMonitorInfoBeanList().get(i).getName().contains(et_search.getText().toString()) ||
                                MyApplication.getMonitorInfoBeanList().get(i).getMoitorId().contains(et_search.getText().toString())) {
                            monitorInfoBeanList.add(MyApplication.getMonitorInfoBeanList().get(i));
                        }
                    }
                    // The adapter gets the refilled list, and notifyDataSetChanged makes the
                    // ListView redraw with it.
                    mAdapter.addData(monitorInfoBeanList);
                    mAdapter.notifyDataSetChanged();
                    stt = true;
                }
                return stt;
            }
        });
        et_search.setOnClearTextListener(new ClearEditTextView.OnClearTextListener() {
            @Override
            public void onClearText() {
                // Clearing the text empties the results rather than listing all controllers.
                monitorInfoBeanList.clear();
                mAdapter.addData(monitorInfoBeanList);
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    @OnClick({R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_controller;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on offline controllers do nothing.
        MonitorInfoBean monitorInfoBean = (MonitorInfoBean) mAdapter.getItem(position);
        if (monitorInfoBean.isOnLine()) {
            // Both values are saved before navigating, so screens opened next can read the
            // selected controller and its online state.
            SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "monitor_is_online", monitorInfoBean.isOnLine());
            SharedPreferencesUtil.setUserId(MyApplication.getInstance(), "dcontroller", monitorInfoBean.getMoitorId());
            if (!TextUtils.isEmpty(monitorInfoBean.getVersion()) && AppUtils.compareVersion(monitorInfoBean.getVersion(), "1.1.5.0") == 1) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("ctrID", monitorInfoBean.getMoitorId());
                    object.put("group", monitorInfoBean.getRole());
                    // Sends {"ctrID":..., "group":...}; the reply arrives as enterContrSuccess, or
                    // as isUsing when the controller cannot be entered.
                    mPresenter.enterContr(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                startActivity(new Intent(mActivity, HomeActivity.class));
                // Clears the static XMPPService.isHome flag after starting HomeActivity;
                // enterContrSuccess does the same for the presenter path.
                XMPPService.isHome = false;
            }
        }
    }


    @Override
    public void setViewList() {
        // Unlike the search action, this rebuild also drops controllers whose getNo() is not above
        // zero, while still applying the current search text.
        monitorInfoBeanList.clear();
        for (int i = 0; i < MyApplication.getMonitorInfoBeanList().size(); i++) {
            if (MyApplication.getMonitorInfoBeanList().get(i).getNo() > 0) {
                if (MyApplication.getMonitorInfoBeanList().get(i).getName().contains(et_search.getText().toString()) ||
                        MyApplication.getMonitorInfoBeanList().get(i).getMoitorId().contains(et_search.getText().toString())) {
                    monitorInfoBeanList.add(MyApplication.getMonitorInfoBeanList().get(i));
                }
            }
        }
        mAdapter.addData(monitorInfoBeanList);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void refreshController(int Total, List<ControllerListBean> controllerAlarms) {

    }

    @Override
    public void enterContrSuccess() {
        startActivity(new Intent(mActivity, HomeActivity.class));
        XMPPService.isHome = false;
    }

    @Override
    public void isUsing(String owner, String user, String cGroup) {
        // The dialog is created once and reused, so each call only replaces its title, content and
        // button listener.
        if (mDialog == null) {
            mDialog = new RxDialogSure(this);
        }
        mDialog.setTitle(getString(R.string.contrl_uable));
        mDialog.show();
        // The message is chosen from owner and cGroup. For example, owner "access" with cGroup
        // "maint" uses contrl_owner. Owner "-4137" shows the busy text without the user name. Any
        // owner that is not listed uses contrl_visitor_present.
        if (owner.equals("maint")) {
            if (cGroup.equals("owner")) {
                mDialog.setContent(String.format(getString(R.string.contrl_present), user));
            } else {
                mDialog.setContent(String.format(getString(R.string.contrl_present2), user));
            }

        } else if (owner.equals("access")) {
            if (cGroup.equals("owner")) {
                mDialog.setContent(String.format(getString(R.string.contrl_visitor_present), user));
            } else if (cGroup.equals("maint")) {
                mDialog.setContent(String.format(getString(R.string.contrl_owner), user));
            } else {
                mDialog.setContent(String.format(getString(R.string.contrl_owner2), user));
            }
        } else if (owner.equals("-4137")) {
            mDialog.setContent(getString(R.string.RES_STATE_BUSY));
        } else {
            mDialog.setContent(String.format(getString(R.string.contrl_visitor_present), user));
        }
        // The sure button only dismisses the dialog; the user stays on this screen.
        mDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

    }


    @Override
    public void showCircleProgress(int type, int time) {
        // Shows the progress dialog and schedules its dismissal after time, so it closes even if
        // dismissProgress is never called.
        showProgressDialog(this, type);
        dismissDelayDialog(time);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }
}
