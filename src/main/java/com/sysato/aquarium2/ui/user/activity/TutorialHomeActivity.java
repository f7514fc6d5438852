/*
 * Shows a three-column grid of tutorial entries and opens ProductTutorialActivity for the one
 * tapped. On start, and again on each keyboard search action, it shows a progress dialog and asks
 * the presenter for devices matching the search text, passing a language key chosen in initView.
 * The presenter answers through refreshView, which rebuilds mList: a synthetic cloud entry marked
 * with seq 999 goes first when the search box is empty or its text is part of the cloud label,
 * followed by the returned devices. The click handler reads that same mList by position, so the
 * list and the adapter data must stay in step.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.user.TutorialHomeContract;
import com.sysato.aquarium2.model.bean.SearchDeviceBean;
import com.sysato.aquarium2.presenter.user.TutorialHomePresenter;
import com.sysato.aquarium2.ui.user.adapter.SearchTutorialAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TutorialHomeActivity extends BaseActivity<TutorialHomePresenter> implements TutorialHomeContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Created in initView with no data; refreshView hands it mList once results arrive.
     */
    SearchTutorialAdapter mAdapter;

    /**
     * Cleared and refilled on every refreshView call; the click handler indexes into it by adapter
     * position.
     */
    List<SearchDeviceBean.DetailBean.DevicesBean> mList = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.edittext)
    EditText editText;
    /**
     * Language key sent as the last search argument: 0 when the current language contains "zh",
     * otherwise 1.
     */
    private int resultKey;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    private void initView() {
        mAdapter = new SearchTutorialAdapter(R.layout.view_tutorial_adapter, null);
        GridLayoutManager gridManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(gridManager);
        if (AppUtils.getCurrentLanguage().contains("zh")) {
            resultKey = 0;
        } else {
            resultKey = 1;
        }

        recyclerView.setAdapter(mAdapter);
        // The bounds check covers a position past the end of mList; in that case the activity is
        // still started, only without the model and nickname extras.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, ProductTutorialActivity.class);
            if (mList.size() > position) {
                // Seq 999 marks the synthetic cloud entry built in refreshView; it is sent with
                // the fixed model "AquariumCloud" instead of its own model field of "-999".
                if (mList.get(position).getSeq() == 999) {
                    intent.putExtra("model", "AquariumCloud");
                    intent.putExtra("nickname", getString(R.string.AquariumCloud));
                } else {
                    intent.putExtra("model", mList.get(position).getModel());
                    intent.putExtra("nickname", mList.get(position).getShowName());
                }

            }
            startActivity(intent);
        });


        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search is sent.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    showCircleProgress(0,2000);
                    // Same arguments as the initial load except for the query text.
                    mPresenter.searchSupportDevice(1, editText.getText().toString(), 0, 30, 0, resultKey);
                    hideSoftKeyboard(TutorialHomeActivity.this);
                }
                return false;
            }
        });
    }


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
    public void showMsg(String str) {
        ToastUtil.show(str);
    }

    @Override
    protected void initEventAndData() {
        tv_title.setText(getString(R.string.tutorial));
        // Must run before the search below, because it sets resultKey and creates mAdapter, which
        // refreshView uses.
        initView();

        showCircleProgress(0,2000);
        // An empty query loads the full list at start-up.
        mPresenter.searchSupportDevice(1, "", 0, 30, 0, resultKey);
    }

    @Override
    public void refreshView(List<SearchDeviceBean.DetailBean.DevicesBean> list) {
        mList.clear();
        // String.contains with an empty argument is true, so an empty box also passes the second
        // test; typing any part of the cloud label keeps the cloud entry at the top of the
        // results, while other text drops it.
        if (TextUtils.isEmpty(editText.getText().toString()) || getString(R.string.AquariumCloud).contains(editText.getText().toString())) {
            SearchDeviceBean.DetailBean.DevicesBean devicesBean = new SearchDeviceBean.DetailBean.DevicesBean();
            devicesBean.setModel("-999");
            devicesBean.setSeq(999);
            devicesBean.setShowName(getString(R.string.AquariumCloud));
            mList.add(devicesBean);
        }

        mList.addAll(list);
        dismissProgress();
        mAdapter.setNewData(mList);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_tutirial_home_activity;
    }

}
