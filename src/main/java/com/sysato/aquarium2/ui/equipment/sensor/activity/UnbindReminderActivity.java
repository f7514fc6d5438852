/*
 * Shows a reminder screen that lists the sensors passed in as a JSON string extra, under a header
 * built from the "nickname" extra. Tapping the enter button opens IntelligentHomeActivity and then
 * runs this screen's back handling.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.model.intelligent.IntelligentHomeModel;
import com.sysato.aquarium2.ui.common.adapter.CommonAdapter;
import com.sysato.aquarium2.ui.common.adapter.ViewHolder;
import com.sysato.aquarium2.ui.mian.intelligent.IntelligentHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnbindReminderActivity extends SimpleActivity {

  @BindView(R.id.tv_nick_name)
  TextView tv_nick_name;

  @BindView(R.id.lv_intell)
  ListView lv_intell;

  @Override
  protected int getLayout() {
    return R.layout.activity_unbind_reminder;
  }

  @Override
  protected void initEventAndData() {
    initMainToolBar(getString(R.string.unbind_reminder));
    // The added_smart string is used as a format pattern and filled with the "nickname" extra.
    tv_nick_name.setText(String.format(getString(R.string.added_smart), getIntent().getStringExtra("nickname")));
    try {
      // The "sensors" extra must be a JSON array of objects, each with an int "id" and a string
      // "nick". If any element fails to parse, the catch block skips setAdapter, so the list shows
      // nothing, not even the rows parsed before the bad one.
      JSONArray jsonArray = new JSONArray(getIntent().getStringExtra("sensors"));
      List<IntelligentHomeModel> list = new ArrayList<>();
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        IntelligentHomeModel model = new IntelligentHomeModel();
        model.setId(jsonObject.getInt("id"));
        model.setName(jsonObject.getString("nick"));
        list.add(model);
      }
      // Each row uses item_choose_intelligence and shows only the name. The parsed id is stored on
      // the model but never displayed.
      lv_intell.setAdapter(new CommonAdapter<IntelligentHomeModel>(this, list, R.layout.item_choose_intelligence) {
        @Override
        public void setData(ViewHolder holder, Object data) {
          holder.setText(R.id.tv_choose, ((IntelligentHomeModel) data).getName());
        }
      });
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @OnClick({R.id.tv_enter_intell})
  public void OnClick(View v) {
    switch (v.getId()) {
      case R.id.tv_enter_intell:
        // The new screen is started before the back handling runs, so it opens even if this
        // activity then finishes.
        startActivity(new Intent(this, IntelligentHomeActivity.class));
        onBackPressedSupport();
        break;
      default:
        break;
    }
  }

  /**
   * Only delegates to the superclass, so back behaves the same as the base activity.
   */
  @Override
  public void onBackPressedSupport() {
    super.onBackPressedSupport();
  }
}
