/*
 * A base presenter that holds an XMPPService, the host Activity and a CompositeDisposable that is
 * created lazily. Subclasses register Rx subscriptions with addSubscribe and drop them together
 * with unSubscribe. verify reads a JSON reply and shows a toast when its state is not "0".
 * isNetworkConnected asks the ConnectivityManager for the active network. The Activity serves as
 * the context for both the error-text lookup and the system-service lookup.
 */
package com.sysato.aquarium2.base;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleRxPresenter {
    protected CompositeDisposable mCompositeDisposable;
    protected XMPPService mXMPPService;
    protected Activity mActivity;


    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear() disposes every registered subscription but leaves the container usable, so
            // addSubscribe can go on adding after an unsubscribe.
            mCompositeDisposable.clear();
        }
    }

    @Inject
    public SimpleRxPresenter(XMPPService xmppService, Activity activity) {
        this.mXMPPService = xmppService;
        this.mActivity = activity;
    }

    /**
     * 将异步任务对象添加到容器内
     */
    public void addSubscribe(Disposable subscription) {
        // The container is made on the first add, which is why unSubscribe checks for null before
        // a subscription has ever been added.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }


    /**
     * Returns true only when the JSON parses and its "state" equals "0". For {"state":"3"} it
     * toasts the description of "3" and returns false. A missing key or malformed JSON throws
     * JSONException and returns false with no toast.
     */
    public boolean verify(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String state = jsonObject.getString("state");
            if (!state.equals("0")) {
                ToastUtil.show(AppUtils.getErrorDescription(state, mActivity));
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean isNetworkConnected() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) mActivity.getSystemService(mActivity.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no active network, and that case counts as
        // disconnected.
        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable();
        }
        return false;
    }
}
