/*
 * Bottom-anchored, full-width dialog with one non-cyclic wheel for picking a single string value.
 * initData fills the wheel, and its selection listener records the chosen entry in time1. Done
 * hands that value, or a fallback, to the OnCurrentItemListener and dismisses, and setDefault
 * chooses the fallback used when nothing was recorded.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.sysato.aquarium2.R;

import java.util.List;

public class DayOrTimePickerDialog extends Dialog {
    private Context mContext;
    private WheelView options1;
    private Button btnSubmit, btnCancel;
    /**
     * Empty until the wheel's selection listener stores an entry; Done treats empty as nothing
     * chosen.
     */
    private String time1 = "";
    private OnCurrentItemListener currentItem;
    private TextView tv_colon;
    /**
     * Picks Done's fallback: true gives "0", false gives "1".
     */
    private boolean isDefault;


    public DayOrTimePickerDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.item_day_time_pricker);
        mContext = context;
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度铺满屏幕
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(p);// 设置生效
        tv_colon = (TextView) findViewById(R.id.tv_colon);
        options1 = (WheelView) findViewById(R.id.options1);
        // tv_colon and options1 are looked up here so the setters and initData can use them.
        initView();

    }


    private void initView() {
        View rv_topbar = findViewById(R.id.rv_topbar);
        rv_topbar.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        btnCancel = findViewById(R.id.btnCancel);
        btnSubmit = findViewById(R.id.btnSubmit);
        initEvent();


    }

    private void initEvent() {
        btnCancel.setText(mContext.getString(R.string.cancel));
        btnCancel.setAllCaps(false);
        btnCancel.setTextColor(mContext.getResources().getColor(R.color.emphasize_function));
        btnSubmit.setTextColor(mContext.getResources().getColor(R.color.emphasize_function));
        btnSubmit.setText(mContext.getString(R.string.done));
        btnSubmit.setAllCaps(false);
        btnSubmit.setOnClickListener(v -> {
            if (currentItem != null) {
                // With no selection recorded the reported value is the fallback, not the wheel's
                // first entry; once one is recorded, isDefault has no effect.
                if (isDefault) {
                    currentItem.time(TextUtils.isEmpty(time1) ? "0" : time1);

                } else {
                    currentItem.time(TextUtils.isEmpty(time1) ? "1" : time1);
                }


            }
            dismiss();

        });

    }

    /**
     * A null list returns at once, leaving the wheel without an adapter and Cancel without its
     * click handler.
     */
    public void initData(final List<String> mlist) {
        if (mlist == null) {
            return;
        }

        options1.setAdapter(new ArrayWheelAdapter<String>(mlist));  //设置显示数据
        // The lambda reads mlist, so the index always refers to the list given here.
        options1.setOnItemSelectedListener(index -> time1 = mlist.get(index));
        //不循环滚动
        options1.setCyclic(false);
        options1.setCurrentItem(0);
        // Cancel is wired here rather than in initEvent, so it dismisses only once initData has
        // run with a list.
        btnCancel.setOnClickListener(v -> dismiss());
    }


    public void setColon(String colon) {
        tv_colon.setText(colon);
    }

    public void setColon(int colon) {
        tv_colon.setText(colon);
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }


    public void setCurrentItem(OnCurrentItemListener currentItem) {
        this.currentItem = currentItem;
    }

    public interface OnCurrentItemListener {
        void time(String time);

    }
}
