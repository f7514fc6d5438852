/*
 * Lists three scene types for the user to choose from and forwards the choice to
 * AddSetNameActivity as scene_type. When that screen reports RESULT_OK, this one passes RESULT_OK
 * on to its own caller and closes, so both screens leave together. Any other result keeps the list
 * open.
 */
package com.sysato.aquarium2.ui.equipment.monitor.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.monitor.SelectSceneContract;
import com.sysato.aquarium2.presenter.equipment.monitor.SelectScenePresenter;
import com.sysato.aquarium2.ui.equipment.monitor.adapter.SelectSceneAdapter;
import com.sysato.aquarium2.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectSceneActivity extends BaseActivity<SelectScenePresenter> implements SelectSceneContract.View {

    SelectSceneAdapter mAdapter;
    List<String> mList = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public void showCircleProgress(int msgId, int type) {
        showProgressDialog(this, msgId);
        dismissDelayDialog(type);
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
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.select_scene_type));
        // The order of these adds fixes the positions: aquarium is 0, rainforest is 1 and reptile
        // is 2.
        mList.add(getString(R.string.aquarium));
        mList.add(getString(R.string.rainforest));
        mList.add(getString(R.string.reptile));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new SelectSceneAdapter(R.layout.select_scene_recycler,mList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SelectSceneActivity.this,AddSetNameActivity.class);
                // The raw adapter position is sent as the type, so reordering the list changes the
                // values the next screen receives.
                intent.putExtra("scene_type",position);
                // Request code 239 must match the check in onActivityResult.
                startActivityForResult(intent,239);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            if (requestCode == 239){
                // -1 is the value of RESULT_OK; no data intent is attached.
                setResult(-1);
                finish();
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.view_select_scene_activity;
    }
}
