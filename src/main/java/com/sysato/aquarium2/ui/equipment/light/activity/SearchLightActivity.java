/*
 * Shows the light devices found by the presenter's search in a list, switching to an error layout
 * when the search returns none. Tapping a child view in a row remembers that device's mac and
 * opens the QR capture screen. When the scan comes back, the scan extras and the remembered mac
 * are returned to the caller and this screen finishes.
 */
package com.sysato.aquarium2.ui.equipment.light.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.light.SearchLightContract;
import com.sysato.aquarium2.model.bean.MaxSpectMMCModel;
import com.sysato.aquarium2.presenter.equipment.light.SearchLightPresenter;
import com.sysato.aquarium2.rxtools.zxing.CaptureActivity;
import com.sysato.aquarium2.ui.equipment.light.adapter.SearchMaxSpectAdapter;
import com.sysato.aquarium2.util.ToastUtil;

import java.util.ArrayList;

public class SearchLightActivity extends BaseActivity<SearchLightPresenter> implements SearchLightContract.View {

    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.search_error_layout)
    LinearLayout searchErrorLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Starts empty and receives data only through refreshView.
     */
    SearchMaxSpectAdapter mAdapter;
    /**
     * Holds the mac from the last tapped row until onActivityResult, which adds it to the returned
     * intent.
     */
    String mac ;

    @Override
    protected int getLayout() {
        return R.layout.view_search_light_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.search_device));

        mAdapter = new SearchMaxSpectAdapter(R.layout.view_search_maxspect_adapter ,null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchLightActivity.this, CaptureActivity.class);
                // The row position is used as an index into the presenter's list, which assumes
                // the adapter shows that list in the same order.
                mac = mPresenter.getList().get(position).getMac();
                intent.putExtra("is_maxspect",true);
                // Request code 241 must match the check in onActivityResult, or the scan result
                // will be ignored.
                startActivityForResult(intent,241);

            }
        });

        // Starts the search at once when the screen is set up. The results arrive through
        // refreshView.
        mPresenter.searchMMC(0,0);

    }


    @Override
    public void showCircleProgress(int type, int i) {
        showProgressDialog(this,type);
        // The second argument is passed on to dismissDelayDialog, which controls when the dialog
        // closes.
        dismissDelayDialog(i);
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
    public void refreshView(ArrayList<MaxSpectMMCModel.DetailBean> MMCList) {
        // An empty list hides the results and shows the error layout. The adapter keeps whatever
        // data it had before.
        if(MMCList.size() == 0){
            searchErrorLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
        }else{
            mAdapter.setNewData(MMCList);
            searchErrorLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 241) {
            // A null result intent leaves this screen open, and nothing is returned to the caller.
            if(data != null){
                Intent intent = new Intent();
                intent.putExtra("is_scan",data.getBooleanExtra("is_scan",false));
                intent.putExtra("scan_result",data.getStringExtra("scan_result"));
                intent.putExtra("sn",data.getStringExtra("sn"));
                intent.putExtra("type",data.getStringExtra("type"));
                intent.putExtra("mac",mac);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

}
