/*
 * Shows a list of region names read from the bundled provinces.json asset and returns the tapped
 * name to the caller. initEventAndData reads the asset into a string, takes the "name" of each
 * entry in its "provinces" array and hands the names to ChinaProvincesAdapter. onItemClick marks
 * the row, puts the chosen name in the "provinces" extra and closes with RESULT_OK.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.ui.user.adapter.ChinaProvincesAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChinaProvincesActivity extends SimpleActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv_provinces)
    ListView lv_provinces;
    private ChinaProvincesAdapter mAdapter;
    @Override
    protected int getLayout() {
        return R.layout.activity_china_provinces;
    }

    @Override
    protected void initEventAndData() {
        tv_title.setText(getString(R.string.set_region));
        List<String> mList =new ArrayList();
        String data = getDataJson("provinces.json");
        try {
            JSONObject jsonObject =new JSONObject(data);
            JSONArray jsonArray = jsonObject.getJSONArray("provinces");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // contains checks for 市 anywhere in the name, but the last character is dropped
                // whatever it is; a three-character name ending in 市 becomes its first two
                // characters.
                if(object.getString("name").contains("市")){
                    mList.add(object.getString("name").substring(0,object.getString("name").length()-1));
                }else {
                    mList.add(object.getString("name"));
                }

            }
            mAdapter = new ChinaProvincesAdapter(this,mList);
            lv_provinces.setAdapter(mAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        lv_provinces.setOnItemClickListener(this);
    }

    /**
     * Reads the whole asset in 1024-byte chunks and decodes it with the platform default charset.
     * It returns null if opening or reading fails.
     */
    private String getDataJson(String fileName) {
        ByteArrayOutputStream bout = null;
        try {
            InputStream inputStream = getAssets().open(fileName);

            bout = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(buffer)) != -1) {
                bout.write(buffer, 0, length);
                bout.flush();
            }

            return bout.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bout != null) {
                try {
                    bout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Marks the tapped row in the adapter before the result is sent back.
        mAdapter.setIds(position);
        mAdapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra("provinces",mAdapter.getItem(position).toString());
        // -1 is the value of Activity.RESULT_OK, which the caller needs in order to accept the
        // result.
        setResult(-1,intent);
        finish();

    }
}
