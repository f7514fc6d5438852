/*
 * Screen that lists the current user's biological entries in a two-column grid and opens
 * BiologicalDetailActivity to add or edit one. The presenter loads data by user name and calls
 * refreshView with the list. When a detail screen returns, onActivityResult asks for a reload and
 * records which item changed and its new image path. The next refreshView applies that image to
 * the matching entry before showing the list, then clears the path.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.user.MyBiologicalContract;
import com.sysato.aquarium2.model.bean.BiologicalBean;
import com.sysato.aquarium2.presenter.user.MyBiologicalPresenter;
import com.sysato.aquarium2.ui.user.adapter.MyBiologicalAdapter;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.ToastUtil;

import java.util.List;

/**
 * 生物管理页面
 **/
public class MyBiologicalActivity extends BaseActivity<MyBiologicalPresenter> implements MyBiologicalContract.View {

    /**
     * Starts with no data; each refreshView replaces its contents.
     */
    MyBiologicalAdapter mAdapter;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    /**
     * Bound to the btn_delete id but used here as the add button.
     */
    @BindView(R.id.btn_delete) ImageView imgAdd;
    @BindView(R.id.no_bios_layout) LinearLayout noBiosLayout;
    @BindView(R.id.create_bios_btn) LinearLayout createBiosBtn;

    String userName;//当前用户
    /**
     * Position of the edited item; only read when isEditCall is true.
     */
    private int index;//记录当前操作的条目索引
    /**
     * Non-null only between a returned result and the following refreshView.
     */
    private String imgPath;//记录修改之后用户生物详情图片信息
    /**
     * True when the returned result came from editing an existing item, false when an item was
     * added.
     */
    private boolean isEditCall;//是否回调编辑状态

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
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_mybiological_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // User name read from preferences, empty when none is saved; every load request uses it.
        userName = SharedPreferencesUtil.getString(mContext, "userName", "");
        initMainToolBar(getString(R.string.my_biological));
        imgAdd.setBackgroundResource(R.mipmap.biological_add);
        imgAdd.setVisibility(View.VISIBLE);
        mAdapter = new MyBiologicalAdapter(R.layout.view_mybiological_adapter_item, null);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(mAdapter);
        // Item fields come from the presenter's data at the clicked position, so that data must
        // match what the adapter shows.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, BiologicalDetailActivity.class);
                intent.putExtra("is_edit", true);
                intent.putExtra("type", mPresenter.getData().get(position).getType());
                intent.putExtra("sex", mPresenter.getData().get(position).getSex());
                intent.putExtra("name", mPresenter.getData().get(position).getName());
                intent.putExtra("place", mPresenter.getData().get(position).getPlace());
                intent.putExtra("birth", mPresenter.getData().get(position).getBirth());
                intent.putExtra("ct", mPresenter.getData().get(position).getCt());
                intent.putExtra("id", mPresenter.getData().get(position).getId());
                intent.putExtra("image_path", mPresenter.getData().get(position).getImage());
                // The position is returned by the detail screen so refreshView can patch the right
                // entry.
                intent.putExtra("index", position);//记录选中Item的索引
                // Request code 268 is shared by all three entry points and is the only one
                // onActivityResult handles.
                startActivityForResult(intent, 268);
            }
        });
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BiologicalDetailActivity.class);
                // The add button sends "add" true; the empty-state button sends no extras.
                intent.putExtra("add", true);
                startActivityForResult(intent, 268);
            }
        });
        createBiosBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BiologicalDetailActivity.class);
                startActivityForResult(intent, 268);
            }
        });
        // Initial load; the result arrives through refreshView.
        mPresenter.refreshView(userName);
    }

    @Override
    public void refreshView(List<BiologicalBean.DetailBean.ArrBean> mList) {
        // Patching happens only when both a list and a new image path exist; otherwise the list is
        // shown as received.
        if (mList != null && imgPath != null) {//如果图片地址有更新的话，刷新当前数据状态
            if (isEditCall) {
                // Edit case: with index 2 and path "p", the entry at position 2 gets image "p";
                // index must lie within the list.
                BiologicalBean.DetailBean.ArrBean arrBean = mList.get(index);
                arrBean.setImage(imgPath);
                mList.set(index, arrBean);
            } else {
                // Add case: the new image goes onto the last entry of the list.
                BiologicalBean.DetailBean.ArrBean arrBean = mList.get(mList.size() - 1);
                arrBean.setImage(imgPath);
                mList.set((mList.size() - 1), arrBean);
            }
        }
        mAdapter.setNewData(mList);
        // Null or empty list shows the empty-state layout; any entries hide it.
        if (mList == null || mList.size() == 0) {
            noBiosLayout.setVisibility(View.VISIBLE);
        } else {
            noBiosLayout.setVisibility(View.GONE);
        }
        // Cleared so the same image is not applied again on a later refresh.
        imgPath = null;//重置图片地址
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload is requested on every successful return, whether or not extras came back.
        if (resultCode == RESULT_OK && requestCode == 268) {
            mPresenter.refreshView(userName);
            // Without data the previous isEditCall and index values remain and imgPath is
            // unchanged.
            if (data != null) {//读取返回的编辑信息
                isEditCall = data.getBooleanExtra("isEdit", false);
                index = data.getIntExtra("index", 0);
                imgPath = data.getStringExtra("image_path");
            }
        }
    }
}
