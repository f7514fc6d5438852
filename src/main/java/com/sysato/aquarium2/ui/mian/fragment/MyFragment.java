/*
 * Shows the signed-in user's profile screen and sends each tap on it to another screen. A
 * generated binder injects the layout views into the annotated fields. The presenter, injected
 * through the fragment component, pushes data back through the MyContract.View callbacks: header
 * state, avatar, nickname and the red dot. Data is requested from the presenter only when
 * XMPPService reports an authenticated session, both at first setup and on every resume. Each
 * click first passes a network check, then per-target checks on AppUtils.isverify() and
 * mPresenter.isUser(), before an activity is started.
 */
package com.sysato.aquarium2.ui.mian.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseFragment;
import com.sysato.aquarium2.base.contract.main.MyContract;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.presenter.main.MyPresenter;
import com.sysato.aquarium2.ui.set.activity.FeedbackActivity;
import com.sysato.aquarium2.ui.set.activity.SetActivity;
import com.sysato.aquarium2.ui.user.activity.AttentionActivity;
import com.sysato.aquarium2.ui.user.activity.FansAcitivity;
import com.sysato.aquarium2.ui.user.activity.HomepageActivity;
import com.sysato.aquarium2.ui.user.activity.MyBiologicalActivity;
import com.sysato.aquarium2.ui.user.activity.PersonalMessageActivity;
import com.sysato.aquarium2.ui.user.activity.ShopWebViewActivity;
import com.sysato.aquarium2.ui.user.activity.TutorialHomeActivity;
import com.sysato.aquarium2.ui.user.activity.UserInfoActivity;
import com.sysato.aquarium2.ui.user.activity.UserLoginActivity;
import com.sysato.aquarium2.ui.video.activity.LabelActivity;
import com.sysato.aquarium2.ui.video.activity.MyDynamicActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class MyFragment extends BaseFragment<MyPresenter> implements MyContract.View {
    @BindView(R.id.set_layout)
    LinearLayout setLayout;
    @BindView(R.id.feedback_layout)
    LinearLayout LayoutFeedback;
    @BindView(R.id.scene_num_txt)
    TextView scenenumTxt;
    @BindView(R.id.edit_btn)
    LinearLayout editBtn;
    @BindView(R.id.login)
    TextView btnLogin;
    @BindView(R.id.txt_username)
    TextView usernameTxt;
    @BindView(R.id.on_login_layout)
    LinearLayout onloginLayout;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.shop_layout)
    LinearLayout shopLayout;
    @BindView(R.id.userhead)
    CircleImageView userhead;
    @BindView(R.id.user)
    CircleImageView userImg;
    @BindView(R.id.my_relayout)
    RelativeLayout myLayout;
    @BindView(R.id.works_layout)
    LinearLayout worksLayout;
    @BindView(R.id.workCount)
    TextView workCountTxt;
    @BindView(R.id.re_head)
    LinearLayout reHeadLayout;
    @BindView(R.id.fans_layout)
    LinearLayout fansLayout;
    @BindView(R.id.fansCount)
    TextView fansCountTxt;
    @BindView(R.id.attention_layout)
    LinearLayout attentionLayout;
    @BindView(R.id.attentionCount)
    TextView attentionCountTxt;
    @BindView(R.id.label_layout)
    LinearLayout labelLayout;
    @BindView(R.id.biological_layout)
    LinearLayout biologicalLayout;
    @BindView(R.id.teachnologhy_help_layout)
    LinearLayout teachHelpLayout;

    /**
     * Badge-capable image: setRedPoint toggles a small circle badge on it, and a tap on it opens
     * the personal message screen.
     */
    @BindView(R.id.message)
    BGABadgeImageView msgImageView;



    @Override
    protected int getLayoutId() {
        // The layout must contain every id bound in the fields and in the @OnClick list, because
        // the binder requires each one and fails when one is absent.
        return R.layout.view_import_my;
    }

    @Override
    protected void initInject() {
        // mPresenter is used without null checks in the lifecycle callbacks below, so this
        // injection has to have run before them.
        getFragmentComponent().inject( this);
    }

    @Override
    public void showCircleProgress(int type, int time) {
        showProgressDialog( getActivity(), type);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }




    @Override
    public void onResume() {
        super.onResume();
        // Data is reloaded on every resume, for example after returning from a child screen, but
        // only while the XMPP session is authenticated; otherwise the views keep what they last
        // showed.
        if(XMPPService.isAuthenticated()){
            mPresenter.initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //当fragment可见的时候，isVisibleToUser为true，不可见的时候为false。
        super.setUserVisibleHint(isVisibleToUser);
        // Tells the presenter whether this page is currently the one the user sees; a hidden page
        // passes false.
        if (isVisibleToUser ) {//fragment可见
            mPresenter.setShow(true);
        } else {//fragment不可见
            mPresenter.setShow(false);
        }
    }


    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void refreshBodyView() {

    }

    @Override
    protected void initEventAndData() {
        // The scene count text is written only when the application-wide monitor list is
        // non-empty. With 3 entries it shows 3 followed by the s_scene string; with 0 the layout's
        // own text remains.
        if (MyApplication.getMonitorInfoBeanList().size() > 0) {
            scenenumTxt.setText(MyApplication.getMonitorInfoBeanList().size() + getString(R.string.s_scene));
        }
        // Same authentication gate as onResume, so the first load also waits for a signed-in XMPP
        // session.
        if(XMPPService.isAuthenticated()){
            mPresenter.initData();
        }
    }

    @Override
    public void refreshHeadView(int state) {
        // State 1 hides the head block and shows the on-login block, and every other value does
        // the opposite, so only 1 has a special meaning here.
        if (state == 1) {
            headLayout.setVisibility(View.GONE);
            onloginLayout.setVisibility(View.VISIBLE);
        } else {
            headLayout.setVisibility(View.VISIBLE);
            onloginLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void setUserHead(Bitmap bitmap) {
        userImg.setImageBitmap(bitmap);
    }

    @Override
    public void setUserInfo(String nickname, String userID, int isEmailPush, String pushEmail) {
        // Only the nickname is displayed; appending an empty string turns a null nickname into the
        // text null.
        usernameTxt.setText(nickname+"");
    }


    @Override
    public void setRedPoint(boolean isShow) {
        // True shows a circle badge on the message icon; false removes any badge.
        if (isShow){
            msgImageView.showCirclePointBadge();
        }else {
            msgImageView.hiddenBadge();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * One handler serves all fifteen ids, and the binder wires each of them to it through a
     * debouncing listener; the branch is chosen by the tapped view's id.
     */
    @OnClick({R.id.set_layout, R.id.feedback_layout, R.id.edit_btn, R.id.login, R.id.shop_layout, R.id.user, R.id.works_layout, R.id.fans_layout, R.id.attention_layout, R.id.label_layout, R.id.biological_layout, R.id.teachnologhy_help_layout, R.id.message, R.id.edit_img, R.id.tutorial_layout})
    public void onClick(View view) {
        // Every tap is refused with a toast while offline, including taps that open local screens
        // such as the tutorial.
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.show(getString(R.string.net_is_disconnected));
            return;
        }
        Intent it;
        switch (view.getId()) {
            case R.id.set_layout:
                // Request code 237 is the only one onActivityResult reacts to, where a RESULT_OK
                // result reloads the presenter data.
                startActivityForResult(new Intent(getActivity(), SetActivity.class), 237);
                break;
            case R.id.feedback_layout:
                if(AppUtils.isverify()&&mPresenter.isUser()){
                    startActivity(new Intent(getActivity(), FeedbackActivity.class));
                }

                break;
            case R.id.edit_btn:
                break;
            case R.id.login:
                // Result code 236 is not matched in onActivityResult, so coming back from login
                // reloads data only through onResume and its authentication check.
                startActivityForResult(new Intent(getActivity(), UserLoginActivity.class), 236);
                break;
            case R.id.shop_layout:
                startActivity(new Intent(getActivity(), ShopWebViewActivity.class));
                break;
            case R.id.user://用户主页
                if(mPresenter.isUser()){
                    // The user id comes from shared preferences, while the nickname is the text
                    // currently shown in usernameTxt, so it reflects the last setUserInfo call.
                    String userID = SharedPreferencesUtil.getUserId(getActivity(), "userID");
                    it = new Intent(getActivity(), HomepageActivity.class);
                    it.putExtra("userid_state", 1);
                    it.putExtra("userID", userID);
                    it.putExtra("nickname", usernameTxt.getText() + "");
                    startActivity(it);
                }
                break;
            case R.id.works_layout:
                it = new Intent(getActivity(), MyDynamicActivity.class);
                // The works, fans and attention screens all receive the stored userName, which is
                // an empty string when none is saved; fans and attention also get is_me set to
                // true.
                it.putExtra("userName", SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", ""));
                startActivity(it);
                break;
            case R.id.fans_layout:
                it = new Intent(getActivity(), FansAcitivity.class);
                it.putExtra("userName", SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", ""));
                it.putExtra("is_me", true);
                startActivity(it);
                break;
            case R.id.attention_layout:
                it = new Intent(getActivity(), AttentionActivity.class);
                it.putExtra("userName", SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", ""));
                it.putExtra("is_me", true);
                startActivity(it);
                break;
            case R.id.message:
                if(AppUtils.isverify()&&mPresenter.isUser())
                    startActivity(new Intent(getActivity(),PersonalMessageActivity.class));
                break;
            case R.id.label_layout://管理标签
                // Opens labels in manage mode with request code 199, which onActivityResult does
                // not match.
                if (AppUtils.isverify()) {
                    it = new Intent(getActivity(), LabelActivity.class);
                    it.putExtra("is_manage", true);
                    startActivityForResult(it, 199);
                }
                break;
            case R.id.edit_img://修改个人资料
                if (AppUtils.isverify()) {
                    String portID = SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "");
                    // The path is the default path plus image/ plus the stored userName plus .png,
                    // so with userName u1 it ends in image/u1.png.
                    String path = AppUtils.getDefaultPath() + "image/" + portID + ".png";
                    File file = new File(path);
                    // When that file is missing, UserInfoActivity gets an empty headurl instead of
                    // the path; both branches use request code 215.
                    if (file.exists()) {
                        startActivityForResult(new Intent(getActivity(), UserInfoActivity.class).putExtra("headurl",path), 215);
                    }else {
                        startActivityForResult(new Intent(getActivity(), UserInfoActivity.class).putExtra("headurl", ""), 215);

                    }


                }
                break;
            case R.id.biological_layout:
                if (AppUtils.isverify()) {
                    startActivity(new Intent(getActivity(), MyBiologicalActivity.class));
                }
                break;
            case R.id.teachnologhy_help_layout://技术帮助
                // Gated by both verification and the user check, like feedback and messages.
                if(AppUtils.isverify()&&mPresenter.isUser()){
                    mPresenter.consultService(getActivity(),null,null);
                }

                break;
            case R.id.tutorial_layout://教程
                startActivity(new Intent(getActivity(), TutorialHomeActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and request codes other than 237, are ignored.
        if(resultCode==Activity.RESULT_OK){
            switch (requestCode){
                case 237:
                    // After an OK return from settings the presenter reloads its data, and the log
                    // line records a sign-out.
                    mPresenter.initData();
                    Logger.i("退出登录");
                    break;
            }
        }

    }
}
