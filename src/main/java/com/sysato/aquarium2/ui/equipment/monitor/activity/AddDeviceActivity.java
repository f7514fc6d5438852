/*
 * Lets the user add a device either to a named scene (monitor mode) or to the account in general,
 * chosen by whether the launching intent carries a scene name. Scanning, manual entry and a light
 * search are started for result; their answers are checked against the mode's serial-number prefix
 * rule and passed to the presenter. The presenter then calls back to show progress, a sync-choice
 * dialog or the supported-device list, or to finish. The app-wide isAddAct flag is raised in
 * initEventAndData and cleared in onDestroy.
 */
package com.sysato.aquarium2.ui.equipment.monitor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.monitor.AddDeviceContract;
import com.sysato.aquarium2.model.bean.SupportDeviceBean;
import com.sysato.aquarium2.presenter.equipment.monitor.AddDevicePresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSure;
import com.sysato.aquarium2.rxtools.zxing.CaptureActivity;
import com.sysato.aquarium2.ui.equipment.light.activity.SearchLightActivity;
import com.sysato.aquarium2.ui.equipment.monitor.adapter.SupportDeviceApdater;
import com.sysato.aquarium2.ui.user.activity.ShopWebViewActivity;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.List;

public class AddDeviceActivity extends BaseActivity<AddDevicePresenter> implements AddDeviceContract.View {
    @BindView(R.id.add_steps)
    LinearLayout addSetpLayout;
    @BindView(R.id.add_scene_img)
    ImageView addSceneImg;
    @BindView(R.id.add_ok_txt)
    TextView addOkTxt;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.buttom_layout)
    LinearLayout buttomLayout;
    @BindView(R.id.scan_layout)
    LinearLayout scanLayout;
    @BindView(R.id.input_layout)
    LinearLayout inputLayout;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    /**
     * True in monitor mode; sent to the scan and manual-input screens and used to pick the prefix
     * rule for returned codes.
     */
    boolean isMonitor;
    @BindView(R.id.device_list_layout)
    LinearLayout deviceListLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    SupportDeviceApdater mAdapter;
    String scenename;
    int sceneType;
    /**
     * Held as a field because the option listeners dismiss it after showDialog has returned.
     */
    Dialog dialog;
    /**
     * Option views of the sync dialog; each one dismisses the dialog and asks the presenter to
     * sync with mode 1 or 0.
     */
    TextView sync_data_cloud, sync_cloud_data;
    int tiMode;//0本地 1云端

    /**
     * Shows a one-button dialog with the given title and text; the button only closes it, and the
     * extra state values are not read.
     */
    @Override
    public void showDialog(String title, String content, int... state) {
        RxDialogSure rxDialogSure = new RxDialogSure(mContext);
        rxDialogSure.setTitle(title);
        rxDialogSure.setContent(content);
        rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogSure.cancel();
            }
        });
        rxDialogSure.show();
    }

    @Override
    public void contrFail(String state) {
    }


    @Override
    public void showMsg(String msg) {
    }

    /**
     * Opens a progress dialog of the given type, then asks the base class to dismiss it after the
     * given time.
     */
    @Override
    public void showCircleProgress(int type, int time) {
        showProgressDialog(AddDeviceActivity.this, type);
        dismissDelayDialog(time);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_add_device_activity;
    }


    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // Raised here and lowered in onDestroy, so the flag is true while this screen exists.
        MyApplication.getInstance().isAddAct = true;
        scenename = getIntent().getStringExtra("scene_name");
        sceneType = getIntent().getIntExtra("scene_type", 0);

        // Starts with no data; the list arrives through refreshDeviceList after searchDeviceList.
        mAdapter = new SupportDeviceApdater(R.layout.view_support_device_adapter_item, null);//adapter数据
        // Four columns; vertical scrolling is disabled so the grid never scrolls on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false) {

            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        };
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(mAdapter);


        // A scene name marks monitor mode, which shows the header and hides the bottom actions and
        // the device list. Without one, the device list is shown and requested from the presenter.
        if (scenename != null) {
            initMainToolBar(getString(R.string.add_monitor));
            isMonitor = true;
            headLayout.setVisibility(View.VISIBLE);
            buttomLayout.setVisibility(View.GONE);
            deviceListLayout.setVisibility(View.GONE);
        } else {
            initMainToolBar(getString(R.string.add_devices));
            isMonitor = false;
            headLayout.setVisibility(View.GONE);
            buttomLayout.setVisibility(View.VISIBLE);
            deviceListLayout.setVisibility(View.VISIBLE);
            mPresenter.searchDeviceList();
        }


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the link from the presenter's list at the tapped position, so that list
                // must match the adapter's data. An empty link shows a not-on-shelves toast
                // instead of opening the web page.
                if (!TextUtils.isEmpty(mPresenter.getDeviceList().get(position).getLink())) {
                    Intent intent = new Intent(mContext, ShopWebViewActivity.class);
                    intent.putExtra("nickName", getString(R.string.device_introduce));
                    intent.putExtra("url", mPresenter.getDeviceList().get(position).getLink());
                    startActivity(intent);
                } else {
                    ToastUtil.show(getString(R.string.the_device_not_on_shelves));
                }
            }
        });
    }

    /**
     * The scan button and the scan area share one path. Each launch uses its own request code
     * (241, 242 or 282), which onActivityResult uses to tell the answers apart.
     */
    @OnClick({R.id.scan_layout, R.id.input_layout, R.id.scan_add_btn, R.id.search_layout})
    public void Click(View view) {

        switch (view.getId()) {
            case R.id.scan_layout:
            case R.id.scan_add_btn:
                Intent intent = new Intent(AddDeviceActivity.this, CaptureActivity.class);//扫一扫
                intent.putExtra("ismonitor", isMonitor);
                startActivityForResult(intent, 241);
                break;

            case R.id.input_layout:
                Intent inputIntent = new Intent(AddDeviceActivity.this, ManualInputAddActivity.class);//手动添加
                inputIntent.putExtra("ismonitor", isMonitor);
                startActivityForResult(inputIntent, 242);
                break;

            case R.id.search_layout:
                startActivityForResult(new Intent(this, SearchLightActivity.class), 282);//扫描
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK answers are handled; a cancelled child screen leaves this one unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 241) {//处理扫描结果（在界面上显示）
                // Request 241 can return either a raw scanned string or an sn and type pair; the
                // pair is joined as "sn\ntype" before parsing.
                if (data.getBooleanExtra("is_scan", false)) {
                    String mResultCode = data.getStringExtra("scan_result");
                    Logger.i("扫码返回：" + mResultCode);
                    // In monitor mode a code must start with "0", and in device mode it must not.
                    // A mismatch shows a toast and returns before the presenter sees the code,
                    // while a null code skips the check.
                    if (isMonitor) {
                        // The monitor image and done text are shown before the prefix check, so
                        // they appear even when the code is rejected.
                        addSceneImg.setBackgroundResource(R.mipmap.add_monitor);
                        addSetpLayout.setVisibility(View.GONE);
                        addOkTxt.setVisibility(View.VISIBLE);
                        if (mResultCode != null && !mResultCode.substring(0, 1).equals("0")) {
                            ToastUtil.show(getString(R.string.scan_error));
                            return;
                        }
                    } else {
                        if (mResultCode != null && mResultCode.substring(0, 1).equals("0")) {
                            ToastUtil.show(getString(R.string.please_select_scene_add));
                            return;
                        }
                    }
                    mPresenter.parseResultCode(mResultCode);
                } else {
                    String sn = data.getStringExtra("sn");
                    String type = data.getStringExtra("type");
                    if (isMonitor) {
                        addSceneImg.setBackgroundResource(R.mipmap.add_monitor);
                        addSetpLayout.setVisibility(View.GONE);
                        addOkTxt.setVisibility(View.VISIBLE);
                        if (sn != null && !sn.substring(0, 1).equals("0")) {
                            ToastUtil.show(getString(R.string.sn_error));
                            return;
                        }
                    } else {
                        if (sn != null && sn.substring(0, 1).equals("0")) {
                            ToastUtil.show(getString(R.string.sn_error));
                            return;
                        }
                    }
                    mPresenter.parseResultCode(sn + "\n" + type);
                }
            } else if (requestCode == 242) {//处理输入结果（发送给presenter）
                // Manual input rejects codes starting with "0" whatever the mode, then joins sn
                // and type as for a scan.
                String sn = data.getStringExtra("sn");
                String type = data.getStringExtra("type");
                if (sn != null && sn.substring(0, 1).equals("0")) {
                    ToastUtil.show(getString(R.string.scan_error));
                    return;
                }
                mPresenter.parseResultCode(sn + "\n" + type);
            } else if (requestCode == 282 && data != null) {//搜索返回的mac和sn

                // The MAC is handed to the presenter before verification. Depending on is_scan,
                // either the scanned string or the sn is verified.
                boolean is_scan = data.getBooleanExtra("is_scan", false);
                String mac = data.getStringExtra("mac");
                String sn = data.getStringExtra("sn");
                String type = data.getStringExtra("type");
                String result = data.getStringExtra("scan_result");
                mPresenter.setMac(mac);
                if (is_scan) {
                    mPresenter.verMaxSpect(result);
                } else {
                    mPresenter.verMaxSpect(sn);
                }
            }
        }
    }

    //显示同步数据dialog
    @Override
    public void showDialog() {
        //填充对话框的布局
        View inflate = getLayoutInflater().inflate(R.layout.add_titration_model, null);
        //初始化控件
        sync_data_cloud = (TextView) inflate.findViewById(R.id.sync_data_icloud);
        sync_cloud_data = (TextView) inflate.findViewById(R.id.sync_icloud_data);
        // The cloud option sends mode 1 and the local option mode 0 to syncData, each closing the
        // dialog first. Both listeners reach the dialog through the field, which is assigned below
        // before show, so it is set by the time a click can happen.
        sync_data_cloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                tiMode = 1;
                mPresenter.syncData(tiMode);
                Logger.i("云端timode:" + tiMode);

            }
        });
        sync_cloud_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                tiMode = 0;
                mPresenter.syncData(tiMode);
                Logger.i("本地timode:" + tiMode);
            }
        });
        //将布局设置给Dialog
        dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置窗口出现的位置
        wl.x = 0; //x小于0左移，大于0右移
        // Shifts the window down by the full display height, pushing the dialog toward the bottom
        // of the screen across its whole width.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();  //y小于0上移，大于0下移
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        //设置点击外围不可取消
        dialog.setCancelable(false);
        // With both set, neither back nor an outside touch closes the dialog; only picking an
        // option does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Ends the flow: closes the progress dialog, reports RESULT_OK to whatever started this
     * screen, and finishes.
     */
    @Override
    public void toNextActivity() {
        dismissProgress();
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * getSceneType and getSceneNick let the presenter read the intent values. The scene type
     * defaults to 0, and the nick is null outside monitor mode.
     */
    @Override
    public int getSceneType() {
        return sceneType;
    }

    @Override
    public String getSceneNick() {
        return scenename;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().isAddAct = false;
    }

    /**
     * Replaces the grid's data with the presenter's supported-device list.
     */
    @Override
    public void refreshDeviceList(List<SupportDeviceBean.DetailBean.DevicesBean> mList) {
        mAdapter.setNewData(mList);
    }
}
