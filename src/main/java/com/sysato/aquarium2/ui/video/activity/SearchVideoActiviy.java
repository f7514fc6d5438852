/*
 * Search screen with three tabs for pictures, videos and users, each a fragment paged by a
 * ViewPager. Pressing the keyboard's search action sends the trimmed keyword to refreshKeyWord on
 * all three fragments at once, so switching tabs shows results for the same query. The cancel
 * button closes the screen. setupUI walks a view tree and makes touches on non-input views hide
 * the keyboard.
 */
package com.sysato.aquarium2.ui.video.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.ui.video.adapter.SearchVideoAdapter;
import com.sysato.aquarium2.ui.video.fragment.SearchImgFragment;
import com.sysato.aquarium2.ui.video.fragment.SearchUserFragment;
import com.sysato.aquarium2.ui.video.fragment.SearchVideoFragment;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchVideoActiviy extends SimpleActivity {
    @BindView(R.id.lin_layout)
    LinearLayout linLayout;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Page order matches titles: pictures, videos, users.
     */
    List<Fragment> fragments=new ArrayList<>();
    SearchImgFragment searchImgFragment;
    SearchVideoFragment searchVideoFragment;
    SearchUserFragment searchUserFragment;
    SearchVideoAdapter mAdapter;
    String[] titles;
    String userName;

    @Override
    protected int getLayout() {
        return R.layout.view_search_video;
    }

    @Override
    protected void initEventAndData() {
        userName= SharedPreferencesUtil.getString(MyApplication.getInstance(),"userName","");
        titles=new String[]{getString(R.string.img),getString(R.string.video),getString(R.string.users)};
        searchImgFragment=new SearchImgFragment();
        searchVideoFragment=new SearchVideoFragment();
        searchUserFragment=new SearchUserFragment();
        fragments.add(searchImgFragment);
        fragments.add(searchVideoFragment);
        fragments.add(searchUserFragment);
        mAdapter=new SearchVideoAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(mAdapter);
        // setupWithViewPager rebuilds the tabs from the pager adapter, replacing the three tabs
        // added here, so their texts are set again afterwards through getTabAt.
        tabLayout.addTab(tabLayout.newTab().setText(titles[0]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[1]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[2]));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText(titles[0]);
        tabLayout.getTabAt(1).setText(titles[1]);
        tabLayout.getTabAt(2).setText(titles[2]);
        editContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. An empty keyword shows a toast for 1000
                // instead of searching, and other actions return false so the field handles them
                // normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(SearchVideoActiviy.this);
                    String keyword = editContent.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        searchImgFragment.refreshKeyWord(keyword);
                        searchVideoFragment.refreshKeyWord(keyword);
                        searchUserFragment.refreshKeyWord(keyword);
                    } else {
                        ToastUtil.show(getString(R.string.edit_search_is_not_empty), 1000);
                    }
                    return true;
                }
                return false;
            }
        });
        // Gives the search field focus when the screen opens.
        editContent.requestFocus();
    }

    /**
     * Recurses through every child. Each view other than an EditText or Button hides the keyboard
     * on touch, and returning false lets the touch still reach the view's own handling.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText) && !(view instanceof Button)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(SearchVideoActiviy.this);
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    @OnClick({R.id.btn_cancel})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_cancel:
                finish();
                break;
        }
    }
}
