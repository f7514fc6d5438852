/*
 * Lists the scenes from MyApplication's home models whose type is not 0 and lets the user pick one
 * as the target of an action. The pick is wrapped as a SocketOrPumpModel in shared application
 * state. Depending on commFlag and the manual flag, it then either ends the flow with RESULT_OK or
 * moves on to the next editing screen.
 */
package com.sysato.aquarium2.ui.mian.intelligent;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.model.intelligent.IntelligentHomeModel;
import com.sysato.aquarium2.model.intelligent.SocketOrPumpModel;
import com.sysato.aquarium2.ui.mian.adapter.ChooseIntelligenceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择执行对象
 */
public class ChooseIntelligenceActivity extends SimpleActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ChooseIntelligenceAdapter mAdapter;
    @Override
    protected int getLayout() {
        return R.layout.activity_choose_intelligence;
    }

    @Override
    protected void initEventAndData() {
        addActivity(ChooseIntelligenceActivity.class.getSimpleName(),this);
        tv_title.setText(getString(R.string.intell_select));
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        List<IntelligentHomeModel> mList = new ArrayList<>();
        boolean isManual = getIntent().getBooleanExtra("isManual", false);
        if (MyApplication.getInstance().getHomeModels() != null) {
            for (IntelligentHomeModel model : MyApplication.getInstance().getHomeModels()){
                if(model.getType()!=0) {
                    mList.add(model);
                }
            }
        }
        // With no selectable scenes the list is hidden rather than shown empty.
        if (mList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        }

        mAdapter = new ChooseIntelligenceAdapter(R.layout.item_choose_intelligence, mList);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // When opened with "state" true, the passed "position", or -1 if it is missing, is
            // recorded in the shared positions map under key 4.
            if (getIntent().getBooleanExtra("state", false)) {
                MyApplication.getInstance().positions.put(4, getIntent().getIntExtra("position", -1));
            }
            // The scene's id and name go into a SocketOrPumpModel with dtype and mode 4 and state
            // 0, and this becomes the app's current model.
            SocketOrPumpModel socketOrPumpModel = new SocketOrPumpModel();
            socketOrPumpModel.setId(mList.get(position).getId());
            socketOrPumpModel.setDtype(4);
            socketOrPumpModel.setUnitNick(mList.get(position).getName());
            socketOrPumpModel.setState(0);
            socketOrPumpModel.setMode(4);
            MyApplication.getInstance().setModel(socketOrPumpModel);
            if (AppConstants.commFlag) {
                MyApplication.getInstance().disclaimer = true;
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                // isManual is the static flag that AddConditionActivity sets to 1 for a manual
                // trigger. Manual scenes go straight to NewEditActivity; others first choose
                // repetition under request code 3.
                if (MyApplication.isManual == 1) {
                    startActivity(new Intent(this, NewEditActivity.class));
                } else {
                    startActivityForResult(new Intent(this, RepeatExecutionActivity.class)
                            .putExtra("repeat", true), 3);
                }
            }
        });
    }
}
