/*
 * Asks whether a scene's conditions must all be met or whether any one is enough, then opens
 * AddConditionActivity with that choice.
 */
package com.sysato.aquarium2.ui.mian.intelligent;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.SimpleActivity;

public class ConditionRelationActivity extends SimpleActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected int getLayout() {
        return R.layout.activity_condition_relation;
    }

    @Override
    protected void initEventAndData() {
        tv_title.setText(getString(R.string.intell_select_condition));
    }

    /**
     * "All" sends type 1 and sets condMode 1; "one" sends type 2 and sets condMode 0. condMode is
     * a static field that later screens save to preferences.
     */
    @OnClick({R.id.rl_all, R.id.rl_one})
    public void OnClick(View view) {
        Intent intent = new Intent(this, AddConditionActivity.class);
        int id = view.getId();
        if (id == R.id.rl_all) {
            intent.putExtra("type", 1);
            MyApplication.condMode = 1;
        } else if (id == R.id.rl_one) {
            intent.putExtra("type", 2);
            MyApplication.condMode = 0;
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the condition flow closes this screen with OK, passing the result
        // further back.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

}
