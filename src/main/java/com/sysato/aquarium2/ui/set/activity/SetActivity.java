/*
 * Main settings screen: it shows the app version and cache size, switches log upload on or off,
 * and sends taps to sub-screens, cache clearing, the update check and logout. Push settings are
 * kept in isEmailPush and pushEmail; they start from the launching intent, are passed to
 * PushTestActivity and are refreshed from its result. The update check runs an HTTP GET on a
 * worker thread. That thread posts the JSON body to MyHandler on the main thread, which compares
 * versions and fills the UpdateVersion object created just before the request. Every click is
 * refused while the network is down.
 */
package com.sysato.aquarium2.ui.set.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.set.SetContract;
import com.sysato.aquarium2.model.db.DBDataListHelper;
import com.sysato.aquarium2.model.down.UpdateVersion;
import com.sysato.aquarium2.presenter.set.SetPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.user.activity.LoginActivity;
import com.sysato.aquarium2.ui.user.activity.PrivacyClauseActivity;
import com.sysato.aquarium2.ui.video.activity.UserAgreementActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.DataCleanManager;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.util.ysf.YSFPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 设置
 */
public class SetActivity extends BaseActivity<SetPresenter> implements SetContract.View {

    @BindView(R.id.switch_user_txt)
    TextView btnLogout;
    //版本信息
    @BindView(R.id.tv_version)
    TextView versionTxt;
    @BindView(R.id.clear_data_layout)
    LinearLayout clearDataLayout;
    @BindView(R.id.cache_txt)
    TextView cacheTxt;

    @BindView(R.id.improvement_program_switchstate)
    ToggleButton improveProgramBtn;
    @BindView(R.id.changePasswordLayout)
    LinearLayout changePasswordLayout;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_unaccount)
    TextView tv_unaccount;
    /**
     * Read from the "improveProgram" preference (default false) and used only to set the toggle's
     * starting state.
     */
    boolean isImproveProgram;
    boolean istraffic;// 移动流量设置
    /**
     * A new one is created on each update-check tap, before the request starts, because MyHandler
     * fills this object when the response arrives.
     */
    private UpdateVersion update;
    @BindView(R.id.push_test_layout)
    LinearLayout pushTestLayout;

    /**
     * Replaced only when a result comes back with RESULT_OK.
     */
    private int isEmailPush;//1 开启 0 关闭
    private String pushEmail;

    @Override
    public void showCircleProgress(int type, int time) {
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

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        isImproveProgram = SharedPreferencesUtil.getBoolean(MyApplication.getInstance(), "improveProgram", false);
        istraffic = SharedPreferencesUtil.getBoolean(MyApplication.getInstance(), "is_mobile_traffic", false);
        tv_title.setText(getString(R.string.settings));
        isEmailPush = getIntent().getIntExtra("isEmailPush", 0);
        pushEmail = getIntent().getStringExtra("pushEmail");
        // Stays null when the size lookup throws; the exception is only printed.
        String totalCacheSize = null;
        try {
            totalCacheSize = DataCleanManager.getTotalCacheSize(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        File mImageCacheDir = new File(AppConstants.PATH_CACHE);
        cacheTxt.setText(totalCacheSize);
        initView();
    }

    private void initView() {
        versionTxt.setText(AppUtils.getVersionName());
        // The toggle is set before its listener is attached, so restoring the saved state neither
        // uploads nor shows a toast.
        if (isImproveProgram) {
            improveProgramBtn.setChecked(true);
        } else {
            improveProgramBtn.setChecked(false);
        }
        improveProgramBtn.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each flip both tells the presenter (first argument 1 to upload, 0 to stop, the
                // rest 0) and saves the choice, so the next opening restores it.
                if (isChecked) {
                    // 上传log
                    mPresenter.uploadLog(1, 0, 0, 0);
                    SharedPreferencesUtil.setBoolean(SetActivity.this, "improveProgram", true);

                } else {
                    // 不上传log
                    mPresenter.uploadLog(0, 0, 0, 0);
                    SharedPreferencesUtil.setBoolean(SetActivity.this, "improveProgram", false);
                }
                ToastUtil.show(getString(R.string.set_success));
            }
        });

        tv_unaccount.setText(getString(R.string.delete_account));

    }

    @OnClick({R.id.changePasswordLayout, R.id.clear_data_layout, R.id.line_display_set,
            R.id.check_update_layout, R.id.switch_user_txt, R.id.line_privacy
            , R.id.line_agree,R.id.push_test_layout, 2131296961})
    public void onClick(View view) {
        // 无网不操作
        if (!SystemUtil.isNetworkConnected()) {
            // The check runs before the switch, so even local actions such as clearing the cache
            // or opening the agreement need a connection.
            ToastUtil.show(getString(R.string.net_is_disconnected));
            return;
        }
        switch (view.getId()) {
            case R.id.changePasswordLayout:
                startActivity(new Intent(SetActivity.this, DeleteAccountActivity.class));
                break;
            case R.id.line_display_set:
                startActivity(new Intent(this, DisplaySetActivity.class));
                break;
            case R.id.push_test_layout:
                // Request code 247 is not checked in onActivityResult; any RESULT_OK return is
                // read as updated push settings.
                startActivityForResult(new Intent(this, PushTestActivity.class)
                        .putExtra("isEmailPush", isEmailPush)
                        .putExtra("pushEmail", pushEmail), 247);
                break;
            case R.id.check_update_layout:
                // Created once on the first check and reused after that; it keeps the activity
                // only through a weak reference.
                if (myHandler == null) {
                    myHandler = new MyHandler(this);
                }
                update = new UpdateVersion(this);
                String url = "";
                // A language string containing "zh" picks the Chinese manifest path; any other
                // language gets the English one under the same update base.
                if (AppUtils.getCurrentLanguage().contains("zh")) {
                    url = AppConstants.settingsUpdateUrl("http://update-server.example") + "/aquarium_cloud2/android_apk/chinese/app.json";
                } else {
                    url = AppConstants.settingsUpdateUrl("http://update-server.example") + "/aquarium_cloud2/android_apk/english/app.json";
                }
                // Returns at once; the result comes later to myHandler as a message with what ==
                // 1.
                getConn(url, myHandler);
                break;
            case R.id.clear_data_layout:
                AlertDialog();
                break;
            case R.id.line_agree:
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
            case R.id.line_privacy:
                startActivity(new Intent(this, PrivacyClauseActivity.class));
                break;
            case R.id.switch_user_txt:
                final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
                rxDialogSureCancel.setContent(getString(R.string.logout_account_hint));
                rxDialogSureCancel.setSureListener(new View.OnClickListener() {//退出帐号
                    @Override
                    public void onClick(View v) {

                        // 关闭联网操作
                        SystemUtil.OffNetAction();
                        showMsg(getString(R.string.toast_exit_success));
                        // 退出帐号
                        mPresenter.logout();
                        // 把登录状态保存未登录
                        SharedPreferencesUtil.setLoginStatus(SetActivity.this, "loginStatus", 0);
                        SharedPreferencesUtil.setBoolean(SetActivity.this, "isLogout", true);// 是否注销帐号
                        // 刷新设备列表
                        SharedPreferencesUtil.setBoolean(SetActivity.this, "isneedrefresh", true);

                        // Blanks the "dcontroller" value stored through setUserId, together with
                        // the local tables and the application list cleared next.
                        SharedPreferencesUtil.setUserId(SetActivity.this, "dcontroller", "");
                        // 删除本地所有数据
                        DBDataListHelper helper = new DBDataListHelper(SetActivity.this);
                        helper.getDeleteTable();
                        MyApplication.clearList();

                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent); //返回值

                        MyApplication.finishAll();
                        startActivity(new Intent(SetActivity.this, LoginActivity.class));
                        SharedPreferencesUtil.getBoolean(getApplicationContext(), "isLogout", true);
                        // The saved YSF user name is cleared only when one exists.
                        if (YSFPreferences.getYsfUserName() != null) {
                            YSFPreferences.saveYsfUserName(null);
                        }
                        rxDialogSureCancel.dismiss();

                    }
                });
                rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSureCancel.dismiss();
                    }
                });
                rxDialogSureCancel.show();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation, quoting the cache size currently shown. On confirm it deletes the
     * local history tables and all cache, shows a 1000 ms progress of type 12, and sets the label
     * to "0B" without measuring again.
     */
    private void AlertDialog() {
        File mImageCacheDir = new File(AppConstants.PATH_CACHE);
        final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
        rxDialogSureCancel.setTitle(getString(R.string.clear_data));
        // For example, a label reading "2.3MB" makes the prompt end with "(2.3MB)?".
        rxDialogSureCancel.setContent(getString(R.string.is_sure_clear_cache) + "(" + cacheTxt.getText().toString() + ")?");
        rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
            }
        });

        rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 本地历史记录缓存
                DBDataListHelper helper = new DBDataListHelper(SetActivity.this);
                helper.getDeleteTable();
                DataCleanManager.clearAllCache(mActivity);//清除缓存
                showCircleProgress(12,1000);
                showMsg(getString(R.string.clear_successs));
                cacheTxt.setText("0B");
                rxDialogSureCancel.dismiss();
            }
        });
        rxDialogSureCancel.show();
    }

    /**
     * 获取最新版本信息的网络请求
     *
     * @param urlPath 版本信息地址
     * @param mHandler 接收结果的Handler
     */
    private void getConn(final String urlPath, final Handler mHandler) {
        // The request runs on its own thread because Android does not allow network access on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                try {
                    URL url = new URL(urlPath);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    // Connecting and reading each give up after 8000 ms; a timeout ends in the
                    // catch block, so no message is sent and the user sees nothing.
                    connection.setConnectTimeout(8000);
                    connection.setReadTimeout(8000);
                    InputStream in = connection.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(in));
                    // Only a 200 response has its body posted; any other code sends nothing to the
                    // handler.
                    if (connection.getResponseCode() == 200) {
                        StringBuilder response = new StringBuilder();
                        String line;
                        // readLine drops line breaks, so the body is joined into one string, which
                        // is enough for JSON parsing.
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }
                        Message message = new Message();
                        // MyHandler acts only on what == 1.
                        message.what = 1;
                        message.obj = response.toString();
                        mHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether or not the request succeeded, so the reader and the connection
                    // are always released.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    private MyHandler myHandler;

    /**
     * Created on the main thread in onClick, so it handles messages on the main thread where the
     * update dialog can be shown.
     */
    private class MyHandler extends Handler {
        private final WeakReference<SetActivity> handlerActivity;

        private MyHandler(SetActivity homeActivity) {
            handlerActivity = new WeakReference<>(homeActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A result that arrives after the activity has been collected is dropped.
            if (handlerActivity.get() == null) {
                return;
            }
            if (msg.what == 1) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    // The dialog is shown only when compareVersion(installed, server) returns a
                    // negative value; an equal or newer install does nothing. A missing "version",
                    // "description" or "firmware" key throws, is caught, and shows no dialog.
                    if (AppUtils.compareVersion(AppUtils.getVersionName(), object.getString("version")) < 0) {
                        update.setVersion(object.getString("version"));
                        update.setDescribe(object.getString("description"));
                        update.setUrl(object.getString("firmware"));
                        update.showUpdateDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.view_set_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only PushTestActivity is started for a result here, so every RESULT_OK return is read as
        // push settings, whatever the request code.
        if (resultCode == RESULT_OK) {
            isEmailPush = data.getIntExtra("isEmailPush", 0);
            pushEmail = data.getStringExtra("pushEmail");
        }
    }
}
