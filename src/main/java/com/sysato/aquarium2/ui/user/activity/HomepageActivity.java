/*
 * Shows a user's profile page: a collapsing header with avatar, nickname and follow and fan
 * counts, plus a tab pager of fragments. It serves either the signed-in user or another user
 * chosen by intent extras. initEventAndData reads the extras and runs setView, which decides isMe
 * and userName, before setFragment, which builds the tab list from them. It then wires the pager,
 * toolbar and avatar. onResume asks the presenter for profile data, which setuserInfo and
 * setFollowState apply to the header and tabs. The follow button, edit button and count labels all
 * go through Click, and isFollowed, userName and isMe are shared by these paths once setView has
 * set them.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.user.HomepageContract;
import com.sysato.aquarium2.presenter.user.HomepagePresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.user.adapter.HomePageAdapter;
import com.sysato.aquarium2.ui.user.fragment.CollectionFragment;
import com.sysato.aquarium2.ui.user.fragment.HomePageAdoutFragment;
import com.sysato.aquarium2.ui.user.fragment.WorkFragment;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class HomepageActivity extends BaseActivity<HomepagePresenter> implements HomepageContract.View {


    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.maintoolbar_title)
    TextView titleTxt;

    @BindView(R.id.attention_num_txt)
    TextView attentionNumTxt;   //关注数量

    @BindView(R.id.attention_txt)
    TextView attentionTxt;      //关注

    @BindView(R.id.fans_num_txt)
    TextView fansnumTxt;        //粉丝数量

    @BindView(R.id.fan_txt)
    TextView fanTxt;            //粉丝

    @BindView(R.id.edit_btn)
    LinearLayout editBtn;

    @BindView(R.id.attention_btn)
    TextView attentionBtn;      //关注按钮

    @BindView(R.id.user_head_img)
    CircleImageView circleImageView;

    @BindView(R.id.txt_username)
    TextView usernameTxt;

    @BindView(R.id.tablayout)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Starts true but is overwritten in setView, so anything that reads it before setView runs
     * sees the own-profile default.
     */
    boolean isMe = true;
    /**
     * Tab order follows insertion order in setFragment, and its size matches titles: 2 tabs for
     * another user, 3 for the own profile.
     */
    List<Fragment> fragments = new ArrayList<>();
    HomePageAdapter mAdapter;

    /**
     * These are keys understood by getTargetFragment, where 15 selects the work fragment, 16 the
     * about fragment and 18 the collection fragment; both keys start at 15.
     */
    private int hideFragment = 15;//隐藏
    private int showFragment = 15;


    WorkFragment workFragment;
    HomePageAdoutFragment homePageAdoutFragment;
    CollectionFragment collectionFragment;

    String userName;
    String imgHeadUrl;//头像
    int userState;//用户状态
    String nick;

    /**
     * 0 means not followed and 1 means followed; any other value leaves the button styling
     * untouched in setView, setFollowState and Click.
     */
    int isFollowed;
    String[] titles;
    String dirpath;

    /**
     * Local avatar path built in initEventAndData from the stored user name; file wraps the same
     * path and is checked again when edit is tapped.
     */
    String sdCardImage;
    File file;



    @Override
    public void showCircleProgress(int type, int time) {
        showProgressDialog(this,type);
        dismissDelayDialog(time);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String text) {
        ToastUtil.show(text);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_homepage;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // Swaps the toolbar background by collapse state. When the absolute offset equals the full
        // scroll range (for example offset -300 with range 300), the header is fully collapsed and
        // the toolbar gets the image background; any partial offset makes it transparent. The null
        // checks cover callbacks that arrive after unbind has cleared the views.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {

                    if (toolbar != null) {
                        toolbar.setBackgroundResource(R.mipmap.home_bg);
                    }
                } else {
                    if (toolbar != null) {
                        toolbar.setBackgroundResource(R.color.transparent);
                    }
                }
            }
        });


        // Missing extras fall back to 0 or null; a missing headurl simply skips the Glide load
        // further down.
        userState = getIntent().getIntExtra("userid_state", 0);

        imgHeadUrl = getIntent().getStringExtra("headurl");
        nick = getIntent().getStringExtra("nickname");
        isFollowed = getIntent().getIntExtra("isFollowed", 0);

        // setView must run first because it sets userName and isMe, which setFragment copies into
        // the fragments' arguments and which decide whether a collection tab exists.
        setView();

        setFragment();

        // titles was just built by setFragment, so its length matches fragments.
        mAdapter = new HomePageAdapter(getSupportFragmentManager(), fragments, titles);

        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Both keys are 15 here, so the work fragment is passed as both the shown and the hidden
        // fragment; hideFragment then records the shown key.
        showHideFragment(
                getTargetFragment(showFragment),
                getTargetFragment(hideFragment));
        hideFragment = showFragment;

        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();


        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationIcon(R.mipmap.back_white);
        // The up arrow and the back key both report RESULT_OK before leaving, so the caller sees
        // the same result either way.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });

        // Example: a stored user name abc gives AppUtils.getDefaultPath() followed by
        // image/abc.png; an empty stored name gives image/.png.
        sdCardImage = AppUtils.getDefaultPath() + "image/"
                + SharedPreferencesUtil.getString(MyApplication.getInstance(),"userName","") + ".png";

        file = new File(sdCardImage);


        titleTxt.setText(getString(R.string.home_page));

        // Another user's avatar comes from the intent URL, and that user gets the follow button;
        // the own profile shows the edit button and loads the avatar from the local file only if
        // it exists.
        if (!isMe){
            if (imgHeadUrl != null){
                Glide.with(mContext).load(imgHeadUrl).into(circleImageView);
            }
            attentionBtn.setVisibility(View.VISIBLE);
            editBtn.setVisibility(View.GONE);
        }
        else{
            attentionBtn.setVisibility(View.GONE);
            editBtn.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(sdCardImage)
                    && file.exists()){

                Bitmap bitmap = AppUtils.getDiskBitmap(sdCardImage);

                circleImageView.setImageBitmap(bitmap);

            }


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the edit screen, so the profile is
        // requested again each time the page comes back to the front.
        mPresenter.searchUserInfo(userName, AppUtils.changeBase("11101111110100110",2),0);//去服务器获取用户信息

    }

    /**
     * Builds the tab fragments and their titles in matching order: work and about for another
     * user, with collection inserted between them for the own profile. One shared Bundle carries
     * is_me and userName to every fragment, so it is filled before any setArguments call.
     */
    private void setFragment(){
        workFragment = new WorkFragment();
        homePageAdoutFragment = new HomePageAdoutFragment();

        Bundle bundle = new Bundle();
        Logger.i("USER_NAME:" + userName);
        bundle.putBoolean("is_me",isMe);
        bundle.putString("userName",userName);

        workFragment.setArguments(bundle);
        homePageAdoutFragment.setArguments(bundle);



        // The two default titles are replaced when isMe, so the middle label lines up with the
        // collection fragment.
        titles = new String[]{getString(R.string.dynamic),getString(R.string.about)};
        fragments.add(workFragment);

        if (isMe){
            titles = new String[]{getString(R.string.dynamic),getString(R.string.collection),getString(R.string.about)};
            collectionFragment = new CollectionFragment();
            collectionFragment.setArguments(bundle);
            fragments.add(collectionFragment);
        }
        fragments.add(homePageAdoutFragment);

    }

    /**
     * Styles the follow button from isFollowed, shows the nickname, then resolves userName. With
     * no userID extra, the stored user name is used and the page is the own profile. Otherwise the
     * page is the own profile only when u plus the extra equals the stored name; for example,
     * extra 42 with stored name u42 gives isMe true.
     */
    private void setView(){
        if(isFollowed == 0) {
            attentionBtn.setText(getString(R.string.not_attention));
            attentionBtn.setTextColor(Color.parseColor("#00afff"));
            attentionBtn.setBackgroundResource(R.drawable.attention_bg);
        }
        else if(isFollowed == 1) {
            attentionBtn.setText(getString(R.string.has_been_concerned));
            attentionBtn.setTextColor(Color.parseColor("#b2b2b2"));
            attentionBtn.setBackgroundResource(R.drawable.attention_bg_grey);
        }

        // Concatenating with an empty string turns a missing nickname into the text null instead
        // of passing null to setText.
        usernameTxt.setText("" + nick);
        userName = getIntent().getStringExtra("userID");

        if (TextUtils.isEmpty(userName)){
            userName = SharedPreferencesUtil.getString(this, "userName", "");
            isMe = true;
        }
        else{
            if(("u" + userName).equals(SharedPreferencesUtil.getString(this, "userName", ""))){
                isMe = true;
            }
            else
                isMe = false;
        }
        dirpath = SharedPreferencesUtil.getString(this,"dirPath","kamoertest20160825:Icon/");

    }

    /**
     * Single handler for the six bound views. With no network it shows a toast and returns before
     * any branch, so no follow change or navigation happens offline.
     */
    @OnClick({R.id.edit_btn,R.id.attention_btn,
                R.id.attention_txt,R.id.attention_num_txt,R.id.fan_txt,R.id.fans_num_txt})
    public void Click(View v){

        if (!SystemUtil.isNetworkConnected()){
            ToastUtil.show(getString(R.string.net_is_disconnected));
            return;
        }

        switch (v.getId()){
            case R.id.attention_btn:

                // Follow toggling applies only to other users. Going from 0 to 1 updates the
                // button at once and tells the presenter; going from 1 to 0 first asks for
                // confirmation, and cancel leaves both the state and the button unchanged.
                if (!isMe){

                    if(isFollowed==0){
                        isFollowed = 1;
                        attentionBtn.setText(getString(R.string.has_been_concerned));
                        attentionBtn.setTextColor(Color.parseColor("#b2b2b2"));
                        attentionBtn.setBackgroundResource(R.drawable.attention_bg_grey);
                        mPresenter.setAttention(userName,isFollowed);//设置关注状态
                    }else if (isFollowed ==1){
                        final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
                        rxDialogSureCancel.setContent(getString(R.string.cancel_attention_hint));
                        rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rxDialogSureCancel.dismiss();
                            }
                        });
                        rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isFollowed = 0;
                                attentionBtn.setText(getString(R.string.not_attention));
                                attentionBtn.setTextColor(Color.parseColor("#00afff"));
                                attentionBtn.setBackgroundResource(R.drawable.attention_bg);
                                mPresenter.setAttention(userName,isFollowed);//设置关注状态

                                rxDialogSureCancel.dismiss();
                            }
                        });

                        rxDialogSureCancel.show();
                    }


                }

                break;

            case R.id.edit_btn://编辑

                // The edit screen opens only when AppUtils.isverify() returns true. It receives
                // the local avatar path if that file exists, otherwise an empty string, and
                // request code 215 is the code onActivityResult checks for.
                if (AppUtils.isverify()){
                    if (file.exists()){
                        startActivityForResult(new Intent(this, UserInfoActivity.class).putExtra("headurl",sdCardImage),215);
                    }else {
                        startActivityForResult(new Intent(this, UserInfoActivity.class).putExtra("headurl",""),215);

                    }
                }

                break;

            case R.id.attention_num_txt:
            case R.id.attention_txt:

                // The count and its caption open the same list, passing whose list it is and
                // whether it belongs to the viewer.
                Intent intent4 = new Intent(this, AttentionActivity.class);
                intent4.putExtra("userName",userName);
                intent4.putExtra("is_me",isMe);
                startActivity(intent4);


                break;

            case R.id.fan_txt:
            case R.id.fans_num_txt:

                Intent intent5 = new Intent(this, FansAcitivity.class);
                intent5.putExtra("userName",userName);
                intent5.putExtra("is_me",isMe);
                startActivity(intent5);


                break;



        }
    }

    /**
     * Maps a key to a fragment: 16 gives about, 18 gives collection, and 15 or any other value
     * gives work. The collection fragment is only created for the own profile, so 18 yields null
     * for another user.
     */
    private SupportFragment getTargetFragment(int item) {

        switch (item) {
            case 16:
                return homePageAdoutFragment;
            case 18:
                return collectionFragment;
            case 15:
                return workFragment;
            default:
                return workFragment;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the edit screen (request 215) refreshes the header: the
        // nickname comes from preferences and, for the own profile, the avatar is reread from the
        // same local path.
        if (resultCode == RESULT_OK && requestCode == 215){

            String nick = SharedPreferencesUtil.getString(mContext,"nickname","");
            usernameTxt.setText(nick);

            if (isMe){
                Bitmap bitmap = AppUtils.getDiskBitmap(sdCardImage);

                circleImageView.setImageBitmap(bitmap);
            }

        }

    }

    /**
     * Applies fetched profile data. The nickname and counts go to the header, and the about tab
     * gets location, signature, sex, nick and tag through setData. The first title becomes the
     * dynamic label plus a space and workCount, so a count of 12 appends 12. notifyDataSetChanged
     * then lets the pager rebuild from the changed titles array, which is the array given to the
     * adapter's constructor.
     */
    @Override
    public void setuserInfo(String nick,int workCount, int likeCount, int followCount,int fanCount, int sex, String location, String signature,String tags) {

        usernameTxt.setText("" + nick);
        fansnumTxt.setText("" + fanCount);
        attentionNumTxt.setText("" + followCount);

        Bundle bundle = new Bundle();
        bundle.putString("location",location);
        bundle.putString("signature",signature);
        bundle.putInt("sex",sex);
        bundle.putString("nick",nick);
        bundle.putString("tag",tags);
        homePageAdoutFragment.setData(bundle);

        titles[0] = getString(R.string.dynamic) + " " + workCount;

        mAdapter.notifyDataSetChanged();

    }

    /**
     * Overrides the local follow state with the given one, using the same styling as setView so 0
     * and 1 look the same wherever they are set.
     */
    @Override
    public void setFollowState(int state) {
        isFollowed = state;

        if (isFollowed == 0){
            attentionBtn.setText(getString(R.string.not_attention));
            attentionBtn.setTextColor(Color.parseColor("#00afff"));
            attentionBtn.setBackgroundResource(R.drawable.attention_bg);
        }
        else if (isFollowed == 1){
            attentionBtn.setText(getString(R.string.has_been_concerned));
            attentionBtn.setTextColor(Color.parseColor("#b2b2b2"));
            attentionBtn.setBackgroundResource(R.drawable.attention_bg_grey);
        }
    }

    /**
     * Sets RESULT_OK before delegating to the base back handling, matching the toolbar's up arrow.
     */
    @Override
    public void onBackPressedSupport() {
        setResult(RESULT_OK);
        super.onBackPressedSupport();
    }
}
