/*
 * Lets the user type an account to invite as a visitor or staff member, asks the presenter for an
 * invitation and shows the answer as a QR code. The intent's "type" extra picks the title and is
 * sent with the request and placed in the QR payload. OnClick checks the input and builds the JSON
 * request, and the presenter replies through the contract callbacks, where certificate opens
 * QRCodeActivity.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.manage.AddStaffContract;
import com.sysato.aquarium2.presenter.manage.AddStaffPresenter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.ClearEditTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class AddStaffActivity extends BaseActivity<AddStaffPresenter> implements AddStaffContract.View {

    @BindView(R.id.et_add)
    ClearEditTextView et_add;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * 0 means visitor and any other value staff; it is read once in initEventAndData and reused
     * for the request and the QR payload.
     */
    private int type;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_staff;
    }

    @Override
    protected void initEventAndData() {
        addActivity(AddStaffActivity.class.getSimpleName(), this);
        // A missing extra gives 0, so the screen falls back to adding a visitor.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            tv_title.setText(getString(R.string.add_visitors));
        } else {
            tv_title.setText(getString(R.string.add_staff));
        }
    }

    @OnClick({R.id.tv_gen_code})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_gen_code:
                // An empty field is ignored with no message.
                if (TextUtils.isEmpty(et_add.getText())) {
                    return;
                } else {
                    if (!SystemUtil.isNetworkConnected()) {
                        ToastUtil.show(getString(R.string.net_error));
                        return;
                    }
                    // The stored name carries a "u" prefix, so input "123" is compared as "u123"
                    // to stop inviting one's own account; an absent preference gives "", which
                    // never equals a "u"-prefixed name.
                    String u = SharedPreferencesUtil.getString(this, "userName", "");
                    String name = "u".concat(et_add.getText().toString());
                    if (u.equals(name)) {
                        ToastUtil.show(getString(R.string.invite_myself));
                        return;
                    }
                    try {
                        // The request carries the trimmed text as userID, together with the
                        // controller ID and the visitor or staff type.
                        String userID = et_add.getText().toString().trim();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("ctrID", AppUtils.getControllerID());
                        jsonObject.put("userID", userID);
                        jsonObject.put("type", type);
                        mPresenter.inviteToken(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showCircleProgress(int id, int progress) {
        showProgressDialog(mActivity, id);
        dismissDelayDialog(progress);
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
    public void certificate(String user) {
        // Joins the controller ID, type and returned user in angle brackets after "1@@":
        // controller "C1", type 1 and user "abc" give "1@@<C1>&<1>&<abc>".
        String result = "1@@<" + AppUtils.getControllerID() + ">&<" + type + ">&<" + user + ">";
        // QRCodeActivity receives the payload plus state false, the type and the untrimmed typed
        // text.
        startActivity(new Intent(this, QRCodeActivity.class)
                .putExtra("state", false)
                .putExtra("type", type)
                .putExtra("phone", et_add.getText().toString())
                .putExtra("result", result));
    }
}
