/*
 * Shows the app-wide list of intelligent home models as a picker and hands the tapped entry's id
 * back to the hosting activity. The list comes from MyApplication, and the same list instance
 * backs both the adapter and the click lookup, so adapter positions index straight into it. A
 * child-view tap sets result code 1 with "isAll" false and "autoID", then closes the host
 * activity.
 */
package com.sysato.aquarium2.ui.equipment.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.SimpleFragment;
import com.sysato.aquarium2.model.intelligent.IntelligentHomeModel;
import com.sysato.aquarium2.ui.mian.adapter.ChooseIntelligenceAdapter;

import java.util.List;

/**
 * 选择智能
 */
public class IntelligenceFragment extends SimpleFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_select_intell)
    TextView tv_select_intell;
    private ChooseIntelligenceAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_intelligence;
    }

    @Override
    protected void initEventAndData() {

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        List<IntelligentHomeModel> homeModels = MyApplication.getInstance().getHomeModels();
        // Only a non-null empty list hides the heading and list; a null list skips this and is
        // still handed to the adapter.
        if (homeModels != null && homeModels.size() == 0) {
            tv_select_intell.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
        mAdapter = new ChooseIntelligenceAdapter(R.layout.item_choose_intelligence, homeModels);
        recyclerView.setAdapter(mAdapter);
        // Reacts only to clicks on item child views that the adapter registers, not to whole-row
        // taps.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("isAll", false);
            intent.putExtra("autoID",homeModels.get(position).getId());
            mActivity.setResult(1, intent);
            mActivity.finish();
        });
    }
}
