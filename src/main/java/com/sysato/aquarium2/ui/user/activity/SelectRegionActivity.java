/*
 * Shows a searchable, letter-indexed list of countries and their dialling codes, loaded from a
 * JSON asset, and returns the picked entry to the caller as an activity result. The "isRegion"
 * extra picks one of two modes. In region mode the header row opens a province picker, and leaving
 * by the back button or back key returns "中国-" plus the chosen province. Otherwise the header
 * returns "+86", and a tapped row returns its trimmed code and name. Under a Chinese locale each
 * country's sort key is built from its Chinese name: each character's GBK area-position code is
 * looked up in ranges of initial letters, and the list is sorted by the key's first letter.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.model.bean.CountryCodeModel;
import com.sysato.aquarium2.ui.user.adapter.NewMyCodeAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.widget.SideBar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

public class SelectRegionActivity extends SimpleActivity implements TextWatcher,
        AdapterView.OnItemClickListener {
    @BindView(R.id.lv_product_brand_listView)
    ListView lvProductBrandListView;
    @BindView(R.id.tv_product_brand_listView)
    TextView tvProductBrandListView;
    @BindView(R.id.sb_product_brand_listView)
    SideBar sbProductBrandListView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.line_search)
    LinearLayout line_search;
    private NewMyCodeAdapter myCodeAdapter;
    private ArrayList<CountryCodeModel> mList = new ArrayList<>();
    /**
     * Read once from the launching intent in initCountryCode; it decides the header's look and
     * click action, the title, and what the adapter is given.
     */
    private boolean isRegion;
    private TextView tv_code;
    /**
     * Null until the province picker returns a result; once set, both back paths report it as the
     * region.
     */
    private String provinces;
    /**
     * Subtracted from each GBK byte in convert to turn the byte into an area or position number.
     */
    private final int GB_SP_DIFF = 160;

    // 存放国标一级汉字不同读音的起始区位码
    private final int secPosValueList[] = {1601, 1637, 1833, 2078, 2274, 2302,
            2433, 2594, 2787, 3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027,
            4086, 4390, 4558, 4684, 4925, 5249, 5600};
    // 存放国标一级汉字不同读音的起始区位码对应读音
    private final char firstLetter[] = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h',
            'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x',
            'y', 'z',};

    @Override
    protected int getLayout() {
        return R.layout.activity_select_region;
    }

    @Override
    protected void initEventAndData() {
        et_search.addTextChangedListener(this);

        lvProductBrandListView.setOnItemClickListener(this);

        initCountryCode();
    }

    @SuppressLint("SetTextI18n")
    private void initCountryCode() {
        isRegion = getIntent().getBooleanExtra("isRegion", false);
        // The header is inflated with no parent and added to the list, so it takes list position 0
        // and shifts every country row down by one.
        View view = LayoutInflater.from(this).inflate(R.layout.include_region, null);
        tv_code = view.findViewById(R.id.tv_code);
        ImageView iv_arrow = view.findViewById(R.id.iv_arrow);
        if (isRegion) {
            // The cast assumes tv_code sits directly in a LinearLayout in include_region.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_code.getLayoutParams();
            layoutParams.setMargins(0, 0, 10, 0);
            tv_code.setVisibility(View.GONE);
            iv_arrow.setVisibility(View.VISIBLE);
            line_search.setVisibility(View.GONE);
            tv_title.setText(getString(R.string.set_region));
            // The result is set only when a province was chosen; otherwise the activity finishes
            // without setting one.
            findViewById(R.id.iv_back).setOnClickListener(v -> {
                if (provinces != null) {
                    Intent intent = new Intent();
                    intent.putExtra("region", "中国-" + provinces);
                    setResult(RESULT_OK, intent);
                }
                finish();
            });
        } else {
            tv_title.setText(getString(R.string.attribution));
        }

        // In code mode the header row stands for China itself and returns "+86" with the localized
        // name at once.
        view.findViewById(R.id.region).setOnClickListener(v -> {
            Intent intent = new Intent();
            if (isRegion) {
                intent.setClass(this, ChinaProvincesActivity.class);
                // Request 234 brings the province back through onActivityResult, which does not
                // look at the request code.
                startActivityForResult(intent, 234);
            } else {
                intent.putExtra("code", "+86");
                intent.putExtra("region", getString(R.string.china));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        lvProductBrandListView.addHeaderView(view);
        // The adapter is built on the still-empty mList and filled by getCountryCode just after.
        myCodeAdapter = new NewMyCodeAdapter(SelectRegionActivity.this, mList, isRegion);
        lvProductBrandListView.setAdapter(myCodeAdapter);
        String data = getDataJson("country_code.json");
        getCountryCode(data);
        sbProductBrandListView.setTextView(tvProductBrandListView);
        // Maps the touched letter to the adapter's first row for it; -1 means no row has that
        // letter, so the list does not move.
        sbProductBrandListView.setOnTouchingLetterChangedListener(s -> {
            int position = myCodeAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                lvProductBrandListView.setSelection(position);
            }
        });
    }

    /**
     * Each array element is a string split on "-" into English name, Chinese name and dialling
     * code; e.g. "A-B-+1" gives ename "A", cname "B" and num "+1". Null or empty input adds
     * nothing, and a JSONException stops the loop before the adapter is updated.
     */
    private void getCountryCode(String data) {
        if (data != null && !data.equals("")) {
            try {
                JSONArray jObject = new JSONArray(data);
                for (int i = 0; i < jObject.length(); i++) {
                    CountryCodeModel countryCodeModel = new CountryCodeModel();
                    if (AppUtils.getCurrentLanguage().contains("zh")) {
                        // Under a Chinese locale ename holds the uppercased letters from
                        // getSpells, so it becomes the sort and index key in place of the English
                        // name.
                        String sortString = getSpells(jObject.getString(i).split("-")[1]).toUpperCase();
                        countryCodeModel.setEname(sortString);
                    } else {
                        countryCodeModel.setEname(jObject.getString(i).split("-")[0]);
                    }
                    countryCodeModel.setCname(jObject.getString(i).split("-")[1]);
                    countryCodeModel.setNum(jObject.getString(i).split("-")[2]);
                    mList.add(countryCodeModel);
                }
                // Only the first letter of each ename is compared, through getAlpha.
                // Collections.sort is stable, so countries sharing a letter keep their file order,
                // and "#" sorts before "A" because its char code is lower.
                if (AppUtils.getCurrentLanguage().contains("zh")) {
                    //按a-z排序
                    Collections.sort(mList, (o1, o2) -> getAlpha(o1.getEname()).compareTo(getAlpha(o2.getEname())));
                }
                myCodeAdapter.addData(mList);
                myCodeAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the whole asset into memory in 1024-byte chunks and decodes it with the platform
     * default charset. An IOException is logged and gives null, which getCountryCode treats as no
     * data.
     */
    private String getDataJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        ByteArrayOutputStream arrayOutputStream = null;
        try {
            //获取assets资源管理器
            AssetManager assetManager = getAssets();
            //通过管理器打开文件并读取
            InputStream inputStream = assetManager.open(fileName);
            arrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = inputStream.read(buffer)) != -1) {
                arrayOutputStream.write(buffer, 0, len);
                arrayOutputStream.flush();
            }
            stringBuilder.append(arrayOutputStream.toString());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (arrayOutputStream != null) {
                try {
                    arrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position counts the header row as 0, so one is subtracted to index the adapter's rows.
        CountryCodeModel selectCode = (CountryCodeModel) myCodeAdapter.getItem(position - 1);
        if (selectCode != null) {
            Intent intent = new Intent();
            intent.putExtra("code", selectCode.getNum().trim());
            // The region text follows the locale: the Chinese name under zh, otherwise ename,
            // which then holds the English name.
            if (AppUtils.getCurrentLanguage().contains("zh")) {
                intent.putExtra("region", selectCode.getCname());
            } else {
                intent.putExtra("region", selectCode.getEname());
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        myCodeAdapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Adds one letter for each character whose code is 128 or above. Characters below 128, such as
     * ASCII letters, digits and spaces, are dropped, so a name made only of them gives an empty
     * string.
     */
    private String getSpells(String ChineseLanguage) {
        char[] cl_chars = ChineseLanguage.trim().toCharArray();
        StringBuffer hexstr = new StringBuffer();
        for (int i = 0; i < cl_chars.length; i++) {
            if (((int) cl_chars[i] >> 7) != 0) {
                String str = String.valueOf(getFirstLetter(cl_chars[i]).charValue());
                hexstr.append(str);
            }
        }
        return hexstr.toString();
    }

    /**
     * A first GBK byte in 1..127 marks a single-byte character and gives null; otherwise both
     * bytes go to convert.
     */
    private Character getFirstLetter(final char ch) {
        byte[] uniCode = null;
        try {
            uniCode = String.valueOf(ch).getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        if (uniCode[0] < 128 && uniCode[0] > 0) { // 非汉字
            return null;
        } else {
            return convert(uniCode);
        }
    }

    /**
     * Subtracting 160 from each byte, with Java byte wrap-around, turns a GBK pair into an area
     * and a position. For example, bytes 0xB0 0xA1 (signed -80 and -95) become 16 and 1, giving
     * 1601. That value falls in the first half-open range [1601, 1637) and yields 'a'. A value
     * outside all 23 ranges keeps the initial result. The array is changed in place, but getBytes
     * returned it fresh.
     */
    private char convert(final byte[] bytes) {
        char result = 'f';
        int secPosValue = 0;
        int i;
        for (i = 0; i < bytes.length; i++) {
            bytes[i] -= GB_SP_DIFF;
        }
        secPosValue = bytes[0] * 100 + bytes[1];
        for (i = 0; i < 23; i++) {
            if (secPosValue >= secPosValueList[i]
                    && secPosValue < secPosValueList[i + 1]) {
                result = firstLetter[i];
                break;
            }
        }
        return result;
    }

    private String getAlpha(String str) {
        // A blank str, as the empty ename of a Chinese name with no char of 128 or above, sorts
        // under "#".
        if (str.trim().isEmpty()) {
            return "#";
        }
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    /**
     * Any RESULT_OK result is taken to be the province picker's; a non-null province is stored and
     * shown in the header.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            provinces = data.getStringExtra("provinces");
            if (provinces != null) {
                tv_code.setText(provinces);
                tv_code.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The result is set before super handles the key, so it is already in place when the activity
     * finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (provinces != null) {
                Intent intent = new Intent();
                intent.putExtra("region", "中国-" + provinces);
                setResult(RESULT_OK, intent);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
