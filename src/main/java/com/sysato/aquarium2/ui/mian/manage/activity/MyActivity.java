/*
 * Shows the signed-in user's profile page, with nickname, avatar and scene number, and routes taps
 * to the user's other screens. Data comes from MyPresenter: onResume asks it to load when the XMPP
 * session is authenticated, and it pushes results back through setUserInfo and setUserHead.
 * setUserInfo also caches the email-push settings that are passed to the settings screen, and a
 * RESULT_OK return from that screen reloads the data. Every click first needs a network
 * connection, and several destinations are further gated on AppUtils.isverify or
 * mPresenter.isUser.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.main.MyContract;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.presenter.main.MyPresenter;
import com.sysato.aquarium2.ui.set.activity.FeedbackActivity;
import com.sysato.aquarium2.ui.set.activity.SetActivity;
import com.sysato.aquarium2.ui.user.activity.HomepageActivity;
import com.sysato.aquarium2.ui.user.activity.MyBiologicalActivity;
import com.sysato.aquarium2.ui.user.activity.PersonalMessageActivity;
import com.sysato.aquarium2.ui.user.activity.ShopWebViewActivity;
import com.sysato.aquarium2.ui.user.activity.UserInfoActivity;
import com.sysato.aquarium2.ui.video.activity.LabelActivity;
import com.sysato.aquarium2.ui.video.activity.MyDynamicActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class MyActivity extends BaseActivity<MyPresenter> implements MyContract.View {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.scene_num_txt)
    TextView scene_num_txt;
    @BindView(R.id.user)
    CircleImageView userImg;
    @BindView(R.id.txt_username)
    TextView usernameTxt;

    /**
     * Cached from setUserInfo and forwarded to SetActivity. It is null, and isEmailPush is 0,
     * until the presenter has delivered user info.
     */
    private String pushEmail;
    private int isEmailPush;

    @Override
    protected void initInject() {

        // mPresenter stays unset until this injection runs, so no presenter call can precede it.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {

        tv_title.setText(getString(R.string.my));
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the session is not authenticated the load is skipped, and the views keep whatever
        // they last showed.
        if (XMPPService.isAuthenticated()) {
            mPresenter.initData();
        }
    }

    @Override
    public void showCircleProgress(int type, int time) {

        // type is passed to the dialog, and time is passed to the delayed dismissal.
        showProgressDialog(this, type);

        dismissDelayDialog(time);
    }

    @Override
    public void dismissProgress() {

        dismissProgressDialog();
    }

    @Override
    public void showMsg(String str) {

        ToastUtil.show(str);
    }


    @OnClick({R.id.shop_layout,R.id.edit_img, R.id.biological_layout, R.id.label_layout, R.id.set_layout, R.id.feedback_layout, R.id.user, R.id.message, R.id.works_layout})
    public void OnClick(View v) {
        // The network check runs before the id switch, so offline no branch below is reached and
        // only the toast appears.
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.show(getString(R.string.net_is_disconnected));
            return;
        }
        switch (v.getId()) {
            case R.id.shop_layout:
                startActivity(ShopWebViewActivity.class);
                break;
            case R.id.edit_img:

                if (AppUtils.isverify()) {
                    // The avatar path is the default directory plus image/<userName>.png. User amy
                    // gives image/amy.png under that directory, and a missing userName gives
                    // image/.png.
                    String url = AppUtils.getDefaultPath() + "image/" + SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "") + ".png";
                    File icon = new File(url);
                    // UserInfoActivity receives the path only when the file exists; otherwise it
                    // receives an empty headurl.
                    if (icon.exists()) {
                        // Request code 215, like 199 below, has no case in onActivityResult, so
                        // returns from these screens trigger no reload.
                        startActivityForResult(new Intent(this, UserInfoActivity.class).putExtra("headurl", url), 215);
                    } else {
                        startActivityForResult(new Intent(this, UserInfoActivity.class).putExtra("headurl", ""), 215);
                    }
                }

                break;
            case R.id.biological_layout:         //我的生物
                if (AppUtils.isverify()) {
                    startActivity(MyBiologicalActivity.class);
                }

                break;
            case R.id.label_layout:                      //标签
                if (AppUtils.isverify()) {
                    Intent intent = new Intent(this, LabelActivity.class);
                    intent.putExtra("is_manage", true);
                    startActivityForResult(intent, 199);
                }

                break;
            case R.id.user:                     //用户主页
                if (mPresenter.isUser()) {
                    // The nickname extra comes from the view text, so it is whatever setUserInfo
                    // last wrote, or the layout default before that.
                    startActivity(new Intent(this, HomepageActivity.class).putExtra("userid_state", 1)
                            .putExtra("nickname", usernameTxt.getText() + ""));
                }
                break;
            case R.id.works_layout:             //我的动态
                // This entry skips the verify and user checks and is keyed by the stored userName.
                startActivity(new Intent(this, MyDynamicActivity.class).putExtra("userName",
                        SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "")));
                break;
            case R.id.message:                  //消息
                if (AppUtils.isverify() && mPresenter.isUser()) {
                    startActivity(PersonalMessageActivity.class);
                }
                break;
            case R.id.set_layout:               //设置
                // Request 237 is the only code onActivityResult acts on. The cached push settings
                // are sent along with it.
                startActivityForResult(new Intent(this, SetActivity.class).putExtra("isEmailPush", isEmailPush).putExtra("pushEmail", pushEmail), 237);
                break;

            case R.id.feedback_layout:                  //意见反馈

                if (AppUtils.isverify() && mPresenter.isUser()) {
                    startActivity(FeedbackActivity.class);
                }
                break;

            case R.id.scene_num_txt:

                // An empty number leaves the clipboard untouched and shows no toast.
                if (TextUtils.isEmpty(scene_num_txt.getText()))
                    return;

                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // If the clipboard service comes back null, nothing is copied and no toast
                // appears.
                if (cmb != null) {
                    cmb.setPrimaryClip(ClipData.newPlainText(null, scene_num_txt.getText().toString().trim()));

                    ToastUtil.show(getString(R.string.copy_success));
                }
                break;
        }
    }

    @Override
    public void setUserHead(Bitmap thumb) {

        userImg.setImageBitmap(thumb);
    }

    @Override
    public void setUserInfo(String nickname, String scene_num, int isEmailPush, String pushEmail) {

        // Prefixing "" turns a null nickname into the text null instead of throwing.
        usernameTxt.setText("" + nickname);
        // Drops the first character of scene_num before display, so A1234 shows as 1234. An empty
        // string makes substring throw.
        scene_num_txt.setText(scene_num.substring(1));

        this.isEmailPush = isEmailPush;
        this.pushEmail = pushEmail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancelled settings screen, changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 237:              //SetActivity设置返回

                    mPresenter.initData();
                    break;
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my;
    }

    /**
     * This contract callback and the two below are no-ops on this screen.
     */
    @Override
    public void setRedPoint(boolean show) {

    }

    @Override
    public void refreshHeadView(int state) {

    }

    @Override
    public void refreshBodyView() {

    }
}
