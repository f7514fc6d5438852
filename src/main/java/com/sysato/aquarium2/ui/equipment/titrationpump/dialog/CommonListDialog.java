/*
 * Bottom-anchored, full-width dialog that lists items and reports which one was tapped. The caller
 * calls setLayout, then setData, which picks the row layout and wraps the list in an adapter whose
 * row binding goes to the subclass's getData. Tapping a row passes its position to the
 * OnItemListener and then dismisses, while the cancel row only dismisses. Title and cancel texts
 * are set on the dialog's own views.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.f4pro.CommonListModel;
import com.sysato.aquarium2.ui.common.adapter.CommonAdapter;
import com.sysato.aquarium2.ui.common.adapter.ViewHolder;
import com.sysato.aquarium2.widget.MyListView;

import java.util.List;

public abstract class CommonListDialog<T> extends Dialog {
    private MyListView lv_day;
    private Context mContext;
    private TextView tv_title, tv_cancel;
    private LinearLayout line_cancel;
    private int mCurrentItem = -1;
    /**
     * Read only when setData builds the adapter, so setLayout must come before setData to take
     * effect.
     */
    private boolean isLayout;


    public CommonListDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.common_list_dialog);
        mContext = context;
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width =  WindowManager.LayoutParams.MATCH_PARENT; // 宽度铺满屏幕
        // Bottom gravity with full width makes the dialog sit as a sheet along the screen's lower
        // edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(p);// 设置生效
        // Runs after setContentView, since the view lookups in initView need the inflated layout.
        initView();


    }

    private void initView() {

        tv_title = (TextView) findViewById(R.id.tv_title);
        line_cancel = (LinearLayout) findViewById(R.id.line_cancel);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        lv_day = (MyListView) findViewById(R.id.lv_day);
        initEvents();

    }

    private void initEvents() {
        line_cancel.setOnClickListener(v ->
                dismiss());

        // The listener is optional; with none set, a tap just dismisses.
        lv_day.setOnItemClickListener((parent, view, position, id) -> {
            setCurrentItem(position);
            if (onItem != null)
                onItem.onItem(position);
            dismiss();
        });

    }


    /**
     * Replaces any earlier adapter; the row layout is fixed by isLayout as it stands at this call.
     */
    public void setData(List<T> list) {
        if (isLayout) {
            lv_day.setAdapter(new CommonAdapter<T>(mContext, list, R.layout.item_flow_dialog) {
                @Override
                public void setData(ViewHolder holder, Object o) {
                    getData(holder, o);
                }

            });

        } else {
            lv_day.setAdapter(new CommonAdapter<T>(mContext, list, R.layout.item_commont_dialog) {
                @Override
                public void setData(ViewHolder holder, Object o) {
                    TextView textView = (TextView) holder.getView(R.id.tv_content);
                    // In this branch every item must be a CommonListModel or the cast throws;
                    // items with cycle_time get the emphasis colour, others black, before the
                    // subclass fills the row.
                    if (((CommonListModel) o).cycle_time) {
                        textView.setTextColor(mContext.getResources().getColor(R.color.emphasize_function));
                    } else {
                        textView.setTextColor(mContext.getResources().getColor(R.color.black));
                    }
                    getData(holder, o);

                }

            });

        }

    }


    /**
     * Subclass hook that fills one row; o is the list item for that row, typed as Object.
     */
    public abstract void getData(ViewHolder holder, Object o);


    public void setLayout(boolean layout) {
        isLayout = layout;

    }


    private void setCurrentItem(int currentItem) {
        mCurrentItem = currentItem;
    }


    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * Overrides Dialog.setTitle so the resource text goes to the layout's own title view instead
     * of the window title.
     */
    @Override
    public void setTitle(int titleId) {
        tv_title.setText(titleId);

    }

    public void setTitleColor(int color) {
        tv_title.setTextColor(color);

    }

    public void setCancelText(String cancel) {
        tv_cancel.setText(cancel);
    }


    public void setCancelText(int cancelId) {
        tv_cancel.setText(cancelId);

    }

    public void setCancelTextColor(int color) {
        tv_cancel.setTextColor(color);
    }



    public void setOnItem(OnItemListener onItem) {
        this.onItem = onItem;
    }

    private OnItemListener onItem;

    public interface OnItemListener {
        void onItem(int position);

    }


}
