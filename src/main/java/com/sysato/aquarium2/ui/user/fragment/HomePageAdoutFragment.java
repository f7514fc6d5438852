/*
 * Shows a user's profile: nickname, sex, area, signature and a row of tags. setData stores the
 * profile values in fields, and setInfo writes those fields into the bound views. setInfo runs
 * from initEventAndData once the views exist, and runs again from setData when the views are
 * already bound. Because setInfo appends to labelList and colors, both callers clear the two lists
 * first, so repeated calls don't pile up duplicate tags.
 */
package com.sysato.aquarium2.ui.user.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseFragment;
import com.sysato.aquarium2.base.contract.user.HomePageAdoutContract;
import com.sysato.aquarium2.presenter.user.HomePageAdoutPresenter;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.tag.TagContainerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 用户个人信息界面
 */
public class HomePageAdoutFragment extends BaseFragment<HomePageAdoutPresenter> implements HomePageAdoutContract.View {
    @BindView(R.id.account_txt)
    TextView accountTxt;
    @BindView(R.id.sex_txt)
    TextView sexTxt;
    @BindView(R.id.area_txt)
    TextView areaTxt;
    @BindView(R.id.personal_profile_txt)
    TextView profileTxt;
    /**
     * Profile values last given to setData and read by setInfo; they stay null, and sex stays 0,
     * until setData runs.
     */
    String nick;
    int sex;
    String location;
    String signature;
    String tags;
    @BindView(R.id.tag_layout)
    TagContainerLayout tagLayout;
    /**
     * Parallel lists for the tag layout: entry n of colors is the color array for label n.
     */
    List<String> labelList=new ArrayList<>();
    List<int[]> colors=new ArrayList<>();
    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_homepage_about_fragment;
    }

    @Override
    public void showCircleProgress(int type, int time) {
        showProgressDialog(getActivity(), type);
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
    public HomePageAdoutFragment(){
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    /**
     * Keeps the profile for setInfo, and shows it at once when the page is already made (on
     * another user's page it is made with the first tab, before the profile comes). A missing
     * key leaves its string null and sex at 0, since Bundle.getInt defaults to 0.
     */
    public void setData(Bundle bundle){
        location=bundle.getString("location");
        signature=bundle.getString("signature");
        sex=bundle.getInt("sex");
        nick=bundle.getString("nick");
        tags=bundle.getString("tag");
        if (sexTxt != null) {
            labelList.clear();
            colors.clear();
            setInfo();
        }
    }
    /**
     * Dereferences the bound views, so it needs binding done first; setData covers a profile that
     * arrives after this has run.
     */
    @Override
    protected void initEventAndData() {
        tagLayout.setTheme(Color.WHITE);
        tagLayout.setBorderColor(Color.TRANSPARENT);
        tagLayout.setBackgroundColor(Color.TRANSPARENT);
        labelList.clear();
        colors.clear();
        setInfo();
    }

    private void setInfo() {
        // Sex 0 shows the privacy text, and 1 and 2 pick the other two strings; any other value
        // leaves sexTxt showing whatever it already had.
        if (sex==0){
            sexTxt.setText(getString(R.string.privacy));
        }else if (sex==1){
            sexTxt.setText(getString(R.string.man));
        }else if (sex==2){
            sexTxt.setText(getString(R.string.men));
        }
        areaTxt.setText(""+location);
        profileTxt.setText(""+signature);
        accountTxt.setText(nick);
        // One array instance is shared by every tag: transparent first, then the same blue twice.
        int [] arr=new int[]{Color.TRANSPARENT,Color.parseColor("#00afff"),Color.parseColor("#00afff")};
        if (!TextUtils.isEmpty(tags)){
            // Tags are '#'-separated: "fish#plant#reef" gives three labels, each paired with arr.
            // String.split drops trailing empty parts, so "a#b#" gives two labels, while a leading
            // '#' yields an empty first label.
            if (tags.contains("#")){
                for (int i = 0; i < tags.split("#").length; i++) {
                    labelList.add(tags.split("#")[i]);
                    colors.add(arr);
                }
            }else {
            labelList.add(tags);
            colors.add(arr);
            }
            tagLayout.setTags(labelList,colors);
        }

    }
}
