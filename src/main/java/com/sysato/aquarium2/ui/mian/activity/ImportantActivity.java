/*
 * Maps the presenter's integer tags to fragments in one container and switches between them with
 * the Fragmentation library's loadMultipleRootFragment and showHideFragment. The update check
 * works in three steps: checkUpdate picks a manifest URL by language and creates the
 * UpdateVersion, getConn fetches the manifest on a worker thread and posts its body, and MyHandler
 * compares versions and fills and shows that same UpdateVersion. Back handling is layered: first
 * the loading dialog, then returning to the controller list, then a timed double press.
 */
package com.sysato.aquarium2.ui.mian.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.main.ImportantContract;
import com.sysato.aquarium2.model.down.UpdateVersion;
import com.sysato.aquarium2.presenter.main.ImportantPresenter;
import com.sysato.aquarium2.ui.mian.fragment.ControllerHomeFragment;
import com.sysato.aquarium2.ui.mian.fragment.DiscoveryFragment;
import com.sysato.aquarium2.ui.mian.fragment.HomeFragment;
import com.sysato.aquarium2.ui.user.activity.LoginActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single-container host for ControllerHomeFragment, DiscoveryFragment and the scene home
 * (HomeFragment). It also runs the app update check and exits after two back presses.
 */
public class ImportantActivity extends BaseActivity<ImportantPresenter> implements ImportantContract.View {




    @BindView(R.id.frame_mian_content)
    FrameLayout frameLayout;

    private ControllerHomeFragment homeFragment;
    private DiscoveryFragment discoveryFragment;
    private HomeFragment sceneFragment;
    /**
     * Time of the last back press that showed the "press again" toast. It stays 0 until the first
     * such press.
     */
    private long firsTime = 0;
    /**
     * Created in checkUpdate before the request starts, so the handler has an object to fill when
     * the response arrives.
     */
    private UpdateVersion update;
    /**
     * Created on the first checkUpdate call and reused by later calls.
     */
    private MyHandler myHandler;

    @Override
    protected int getLayout() {
        return R.layout.view_import;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    protected void initEventAndData() {
        // Stores true under "is_first" every time this screen initializes.
        SharedPreferencesUtil.setBoolean(MyApplication.getInstance(),"is_first",true);
        homeFragment = new ControllerHomeFragment();
        discoveryFragment = new DiscoveryFragment();
        // Position 0 makes the controller home the visible fragment, and the discovery feed is
        // added hidden. After this, switching only shows and hides these instances.
        loadMultipleRootFragment(R.id.frame_mian_content, 0, homeFragment, discoveryFragment);
       // Tag 11 resolves to the home fragment, which is already visible after the load above.
       showHideFragment(getTargetFragment(11));
    }

    /**
     * Tag 12 is the discovery feed and 13 the scene home, added the first time it is asked for; any
     * other tag, such as the 11 in initEventAndData, is the home fragment.
     */
    private SupportFragment getTargetFragment(int uiTag) {
        if (uiTag == 13) {
            if (sceneFragment == null) {
                sceneFragment = new HomeFragment();
                // The scene home is loaded only on the first request, so later requests for tag 13
                // reuse the same instance instead of adding another.
                loadMultipleRootFragment(R.id.frame_mian_content, 0, sceneFragment);
            }
            return sceneFragment;
        }
        SupportFragment fragment = uiTag == 12 ? discoveryFragment : homeFragment;
        return fragment;
    }

    @Override
    public void showCircleProgress(int what, int msg) {
        // Shows the progress dialog for what, logs msg, and passes msg to dismissDelayDialog.
        showProgressDialog(this, what);
        Logger.i("showCircleProgress:" + msg);
        dismissDelayDialog(msg);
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
    public void setCuurentFrgament(int index) {
        showHideFragment(getTargetFragment(index));
    }

    @Override
    public void anonymousLogin() {
        ToastUtil.show(getString(R.string.please_login));
        finish();
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void checkUpdate() {
        // A Handler built without a Looper argument binds to the looper of the thread that first
        // calls checkUpdate, and handleMessage runs on that thread.
        if(myHandler==null) {
            myHandler = new MyHandler(this);
        }
        update = new UpdateVersion(this);
        // Any language code containing "zh" fetches the Chinese manifest; all others fetch the
        // English one. Both live under the base returned by AppConstants.updateUrl().
        String url = AppUtils.getCurrentLanguage().contains("zh") ? AppConstants.updateUrl() + "/aquarium_cloud2/android_apk/chinese/app.json" :
                AppConstants.updateUrl() + "/aquarium_cloud2/android_apk/english/app.json";
        getConn(url, myHandler);
    }

    @Override
    public void isToAlarmAct() {

    }

    /**
     * 请求urlPath的内容，成功后以what=1发送给mHandler
     *
     * @param urlPath
     * @param mHandler
     */
    private void getConn(final String urlPath, final Handler mHandler) {
        // Network I/O runs on its own thread, and the result comes back only through a handler
        // message.
        new Thread(new Runnable() {
            public void run() {
                BufferedReader reader = null;
                HttpURLConnection urlConnection = null;
                try {
                    URL url = new URL(urlPath);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    // Both timeouts are 8 seconds (8 * 1000 ms). A timeout throws, is caught
                    // below, and no message is sent.
                    urlConnection.setConnectTimeout(8 * 1000);
                    urlConnection.setReadTimeout(8 * 1000);
                    // For error statuses HttpURLConnection throws here, before the status check,
                    // and control lands in the catch. So only responses below 400 reach the check,
                    // and of those only 200 sends a message.
                    InputStream in = urlConnection.getInputStream();
                    //下面对获取到的输入流进行读取
                    reader = new BufferedReader(new InputStreamReader(in));
                    if (urlConnection.getResponseCode() == 200) {
                        StringBuilder response = new StringBuilder();
                        String line;
                        // readLine drops line breaks, so the body is joined into a single line.
                        // This does not change how the JSON parses.
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }
                        // what = 1 is the only code MyHandler acts on, and obj carries the whole
                        // body as a String.
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = response.toString();
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The reader and the connection are released on every path, including failures
                    // before any response was read.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
        }).start();
    }

    private class MyHandler extends Handler {
        /**
         * The activity is held weakly, so a message that arrives after the activity is gone is
         * dropped by the null check below.
         */
        private final WeakReference<ImportantActivity> handlerActivity;
        private MyHandler(ImportantActivity homeActivity) {
            handlerActivity = new WeakReference<>(homeActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (handlerActivity.get() == null) {
                return;
            }
            if (msg.what == 1) {
                JSONObject appInfo;
                try {
                    appInfo = new JSONObject(msg.obj.toString());
                    // The dialog appears only when the remote "version" is newer than the local
                    // name, compared number by number. A missing key throws JSONException, and no
                    // dialog is shown.
                    if (AppUtils.compareVersion(appInfo.getString("version"), AppUtils.getVersionName()) == 1) {
                        // Version, description and download URL come from the "version",
                        // "description" and "firmware" keys. A missing key throws before
                        // showUpdateDialog, so a partial manifest shows nothing.
                        update.setVersion(appInfo.getString("version"));
                        update.setDescribe(appInfo.getString("description"));
                        update.setUrl(appInfo.getString("firmware"));
                        update.showUpdateDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onBackPressedSupport() {
        // If the loading dialog is open, the back press only closes it.
        if (null != customLoading && customLoading.isShowing()) {
            customLoading.dismiss();
        } else if (!discoveryFragment.isHidden() || sceneFragment != null && !sceneFragment.isHidden()) {
            // The feed and the scene home have no way back of their own: back returns to the
            // controller list.
            showHideFragment(homeFragment);
        } else {
            // For example, with firsTime at 0, a press at 10000 ms is more than 2000 apart, so it
            // shows the toast and sets firsTime to 10000. A second press at 11500 (1500 apart)
            // exits; one at 12500 (2500 apart) only shows the toast again.
            long secondTime = System.currentTimeMillis();
            if (secondTime - firsTime > 2000) {
                ToastUtil.show(getString(R.string.press_again));
                firsTime = secondTime;// 更新firstTime
            } else {
                // The activity is removed from the application's list before exitApp is called.
                MyApplication.getInstance().removeActivity(this);
                MyApplication.getInstance().exitApp();
            }

        }

    }
}
