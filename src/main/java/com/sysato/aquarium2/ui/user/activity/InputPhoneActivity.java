/*
 * Lets the user enter a phone number with a country dialing code and then moves on to the
 * verification-code screen, in registration or password-recovery mode as chosen by the "IS" extra.
 * initEventAndData sets the toolbar title, builds the country picker from a JSON asset and
 * prepares the spans for the terms hint. The picker is a list inside a PopupWindow, and tapping a
 * row writes the country name and code into two text views. The next-step button reads those views
 * with the typed number, confirms them in a dialog and passes all three plus the mode to
 * SendVerCodeActivity. The country list, adapter and popup views are created once and shared by
 * these handlers.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.model.bean.CountryCodeModel;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.user.adapter.MyCodeAdapter;
import com.sysato.aquarium2.ui.video.activity.UserAgreementActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.SideBar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class InputPhoneActivity extends SimpleActivity {
    @BindView(R.id.edittext)
    EditText editText;
    @BindView(R.id.btn_Next_Step)
    TextView nextStepbtn;
    @BindView(R.id.aquarium_service_terms_txt)
    TextView txtHint1;
    @BindView(R.id.privacy_policy_txt)
    TextView txtHint2;
    @BindView(R.id.country_select_layout)
    LinearLayout countryselectLayout;
    @BindView(R.id.country_txt)
    TextView countrtTxt;
    @BindView(R.id.country_code)
    TextView countrtCodeTxt;
    /**
     * Backs MyCodeAdapter and is also indexed by the row click handler, so its order must match
     * the rows the adapter shows; it is filled once from the asset in getCountryCode.
     */
    ArrayList<CountryCodeModel> mList = new ArrayList<>();
    MyCodeAdapter myCodeAdapter;
    /**
     * Popup content inflated once in initPhoneList and reused each time the popup window is
     * rebuilt.
     */
    View brandView;
    View headerView;
    SideBar sideBar;
    TextView dialog; //显示当前点击的字母的View
    ListView brandListView;
    TextView headerTextView;
    /**
     * Null whenever no picker is open: initPopupWindow builds a window only when this is null, and
     * closePopupWindow resets it so the next tap creates a fresh one.
     */
    PopupWindow popupWindow;
    /**
     * Mode from the "IS" extra: 1 titles the screen for registration, 2 for password recovery, and
     * any other value skips initMainToolBar; it is forwarded unchanged to SendVerCodeActivity.
     */
    int isToRegister;
    /**
     * Opens the user agreement; wrapped in Clickable for the first link span of the hint.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(InputPhoneActivity.this, UserAgreementActivity.class));
        }
    };
    /**
     * Opens the privacy clause; wrapped in Clickable for the second link span of the hint.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(InputPhoneActivity.this, PrivacyClauseActivity.class));
        }
    };

    @Override
    protected void initEventAndData() {
        isToRegister = getIntent().getIntExtra("IS", 0);
        if (isToRegister == 1) {//注册
            initMainToolBar(getString(R.string.new_user_register));
        } else if (isToRegister == 2) {//重置密码
            initMainToolBar(getString(R.string.recover_password));
        }

        // Must run before any tap on the country layout, because initPopupWindow shows the
        // brandView built here.
        initPhoneList(); //国家列表

        String hint = getResources().getString(R.string.input_phone_next_step_hint);
        SpannableString spanString = new SpannableString(hint);
        // Span offsets are character indexes into the localized hint string, start inclusive and
        // end exclusive, so they must change together with the string resources; for example
        // 10..17 colours seven characters. This branch uses AppUtils.getCurrentLanguage, while the
        // row click handler reads the configuration locale instead.
        if (AppUtils.getCurrentLanguage().contains("zh")) {//中/英文的按语言适配
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff00afff")), 10, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff00afff")), 18, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new Clickable(click), 10, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置点击事件
            spanString.setSpan(new Clickable(clickListener), 18, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff00afff")), 25, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff00afff")), 35, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new Clickable(click), 25, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置点击事件
            spanString.setSpan(new Clickable(clickListener), 35, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }

    /**
     * Inflates the popup layout, adds a header row for the international-code entry above the
     * country rows, fills the list, and then wires the side letter bar and row clicks. Because the
     * header takes list position 0, every country row sits one position after its index in mList.
     */
    private void initPhoneList() {
        brandView = LayoutInflater.from(InputPhoneActivity.this).inflate(R.layout.popup_country_code, null);
        sideBar = brandView.findViewById(R.id.sb_product_brand_listView);
        dialog = brandView.findViewById(R.id.tv_product_brand_listView);
        brandListView = brandView.findViewById(R.id.lv_product_brand_listView);
        headerView = LayoutInflater.from(InputPhoneActivity.this).inflate(R.layout.country_code_header_item, null);
        headerTextView = headerView.findViewById(R.id.tv_product_brand_header_item);
        headerTextView.setText(getString(R.string.international_num));//国际区号
        brandListView.addHeaderView(headerView);//添加头部
        //设置SideBar的TextView
        sideBar.setTextView(dialog);
        //初始化国家代码列表
        initCountryCode();
        //设置Letter更改的监听事件
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = myCodeAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    brandListView.setSelection(position);
                }
            }
        });

        //设置ListView的Item点击事件
        brandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the header: it clears the adapter's highlight and colours the
                // header blue, without changing the shown country or code.
                if (i == 0) {
                    myCodeAdapter.setColor("");

                    headerTextView.setTextColor(Color.parseColor("#3aa3ee"));
                } else {
                    // Shift by one for the header; for example, tapping position 3 reads
                    // mList.get(2).
                    String nameC = mList.get(i - 1).getCname();
                    String nameE = mList.get(i - 1).getEname();
                    // Shows the Chinese name for a zh locale and the English name otherwise; the
                    // dialing code is the same in both cases.
                    if (getResources().getConfiguration().locale.getLanguage().equals("zh")) {
                        countrtTxt.setText(nameC);
                        countrtCodeTxt.setText(mList.get(i - 1).getNum());
                    } else {
                        countrtTxt.setText(nameE);
                        countrtCodeTxt.setText(mList.get(i - 1).getNum());
                    }
                    // The joined names act as the key the adapter uses to mark the selected row,
                    // and the header is greyed to show it is no longer the choice.
                    myCodeAdapter.setColor(nameC + nameE);

                    headerTextView.setTextColor(Color.parseColor("#848484"));
                }
                // Closes the picker after every choice, the header included.
                closePopupWindow();
            }
        });

    }

    /**
     * Attaches the adapter to the still-empty mList before parsing, so that notifyDataSetChanged
     * in getCountryCode refreshes the visible list.
     */
    private void initCountryCode() {
        myCodeAdapter = new MyCodeAdapter(InputPhoneActivity.this, mList);
        brandListView.setAdapter(myCodeAdapter);
        String myCode = getDataJson("country_code.json");
        getCountryCode(myCode);
    }

    /**
     * 获取国家列表
     *
     * @param jsonData
     */
    private void getCountryCode(String jsonData) {
        // A null result from getDataJson (the asset read failed) or an empty file leaves the list
        // empty.
        if (jsonData == null || jsonData.equals("")) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(jsonData);
            for (int i = 0; i < jsonArray.length(); i++) {
                CountryCodeModel countryCodeBean = new CountryCodeModel();
                // Each array item is a string of three dash-separated fields: English name,
                // Chinese name, dialing code. For example, "Aa-Bb-+1" gives ename Aa, cname Bb and
                // num +1. An item with fewer than two dashes throws
                // ArrayIndexOutOfBoundsException, which the JSONException catch does not handle,
                // and a dash inside a name shifts the fields.
                countryCodeBean.setEname(jsonArray.getString(i).split("-")[0]);
                countryCodeBean.setCname(jsonArray.getString(i).split("-")[1]);
                countryCodeBean.setNum(jsonArray.getString(i).split("-")[2]);
                mList.add(countryCodeBean);
            }
            // One refresh after the whole loop; if a JSONException stops parsing, the rows already
            // added stay in mList but this refresh does not run.
            myCodeAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取assets中的文件内容，失败时返回null
     */
    private String getDataJson(String fileName) {
        // Reads the whole asset in 1024-byte chunks and decodes it with the platform default
        // charset through toString.
        ByteArrayOutputStream outputStream = null;
        try {
            InputStream inputStream = getAssets().open(fileName);
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
                outputStream.flush();
            }
            return outputStream.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.view_input_phone_activity;
    }

    @OnClick({R.id.btn_Next_Step, R.id.aquarium_service_terms_txt, R.id.privacy_policy_txt, R.id.country_select_layout})
    public void Click(View view) {
        switch (view.getId()) {

            case R.id.btn_Next_Step://注册验证码
                // Trimmed, so input made only of spaces counts as empty and shows the toast
                // instead of the dialog.
                String str = editText.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.show(getString(R.string.phone_is_null));
                } else {

                    final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
                    rxDialogSureCancel.setTitle(getString(R.string.sure_phone_number));
                    // The dialog shows the code and the number joined with no separator; for
                    // example, code +1 and number 5550100 display as +15550100.
                    rxDialogSureCancel.setContent(countrtCodeTxt.getText().toString() + str);
                    rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Phone, code and mode travel as separate extras, and the code is read
                            // from the text view at confirm time, so it reflects the latest picker
                            // choice.
                            Intent intent = new Intent(InputPhoneActivity.this, SendVerCodeActivity.class);
                            intent.putExtra("phone", str);
                            intent.putExtra("country_code", countrtCodeTxt.getText().toString());
                            intent.putExtra("IS", isToRegister);
                            // Request code 270; onActivityResult only calls super, so the result
                            // is not acted on here.
                            startActivityForResult(intent, 270);
                            rxDialogSureCancel.dismiss();
                        }
                    });
                    rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rxDialogSureCancel.dismiss();
                        }
                    });
                    rxDialogSureCancel.show();
                }
                break;
            case R.id.country_select_layout: //选择国家代码
                // Passes the shared popup view; while a popup is already open this call does
                // nothing.
                initPopupWindow(brandView);
                break;
            case R.id.aquarium_service_terms_txt://用户协议
                startActivity(new Intent(InputPhoneActivity.this, UserAgreementActivity.class));
                break;

            case R.id.privacy_policy_txt://隐私条款
                startActivity(new Intent(InputPhoneActivity.this, PrivacyClauseActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Builds and shows the picker only when none exists. The window is focusable through the last
     * constructor argument, and together with outside touch and a background drawable this lets a
     * back press or a tap outside dismiss it, which runs popupDismissListener.
     */
    private void initPopupWindow(View view) {
        if (popupWindow == null) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            popupWindow = new PopupWindow(view,
                    WindowManager.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            //设置外部可点击
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            //这个是为了点击“返回Back”能隐藏掉PopupWindow，如果PopupWindow中有EditTExt的话，不添加这一个则不弹出软键盘
            //同时也表示在PopupWindow以外点击PopupWindow会消失，也会影响Menu和Spinner
            popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            // Anchors the drop-down under the country selector, found inside the
            // activity_send_ver_code view of this screen's layout.
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.activity_send_ver_code)
                    .findViewById(R.id.country_select_layout);
            popupWindow.showAsDropDown(linearLayout);
            /*
              设置popupWindow关闭监听
             */
            popupWindow.setOnDismissListener(popupDismissListener);
        }
    }

    /*
   popupDismissListener监听
   */
    PopupWindow.OnDismissListener popupDismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            closePopupWindow();
        }
    };

    /**
     * Dismisses the window and clears the field so that initPopupWindow will build a new one;
     * dismiss also fires popupDismissListener, which calls back into this method.
     */
    private void closePopupWindow() {
        popupWindow.dismiss();
        popupWindow = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 用户隐私政策和协议的点击跳转
     */
    class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View view) {
            mListener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);//去除超链接的下划线
            ds.setColor(getResources().getColor(R.color.blue));
        }
    }
}
