/*
 * Shows a bottom dialog with two option rows and a cancel text. onCreate inflates the layout,
 * binds the views with ButterKnife, stretches the window to full width along the bottom, and makes
 * cancel dismiss the dialog. The two setters attach caller handlers to the rows through the bound
 * fields, so they work only after onCreate has run, for example after show().
 */
package com.sysato.aquarium2.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.rxtools.dialogs.RxDialog;

public class BusinessDialog extends RxDialog {

    @BindView(R.id.line_maint)
    LinearLayout line_maint;
    @BindView(R.id.line_visitor)
    LinearLayout line_visitor;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    public BusinessDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_business);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // window.
        ButterKnife.bind(this);
        Window window = getWindow();
        // The width change takes effect only when the attributes are written back with
        // setAttributes below.
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);

        tv_cancel.setOnClickListener(view -> dismiss());
    }

    public void setOnMaintListener(View.OnClickListener click) {
        line_maint.setOnClickListener(click);
    }

    public void setOnVisitorListener(View.OnClickListener click) {
        line_visitor.setOnClickListener(click);
    }

}
