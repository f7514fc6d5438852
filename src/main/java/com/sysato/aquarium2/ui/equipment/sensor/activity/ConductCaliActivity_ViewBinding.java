/*
 * Binds the views of the conductivity calibration screen to the fields of a ConductCaliActivity
 * and sends clicks on three of them to its Click method. The constructor looks each view up by id
 * in a root view and stores it on the target, so the activity can use its fields only after this
 * object is built. unbind reverses this: it clears every field on the target, detaches the click
 * listeners, and may be called only once.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

/**
 * Holds the target and the three clickable views so that unbind can clear the fields and remove
 * the listeners it set up.
 */
public class ConductCaliActivity_ViewBinding implements Unbinder {
    private ConductCaliActivity target;

    /**
     * Kept as the plain View found by id, separately from the typed field on the target, so unbind
     * can still reach it after the target's fields are set to null.
     */
    private View standardSoluValueLayoutView;
    private View btnCaliView;
    private View stopCaliView;

    public ConductCaliActivity_ViewBinding(ConductCaliActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // window content of the activity.
        this(target, target.getWindow().getDecorView());
    }

    public ConductCaliActivity_ViewBinding(final ConductCaliActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is missing from the layout or the view is
        // not of the given class; the quoted text names the field in that error.
        target.flowImg = Utils.findRequiredViewAsType(source, R.id.flow_img, "field 'flowImg'", ImageView.class);
        target.stepTxt1 = Utils.findRequiredViewAsType(source, R.id.step_txt1, "field 'stepTxt1'", TextView.class);
        target.stepTxt2 = Utils.findRequiredViewAsType(source, R.id.step_txt2, "field 'stepTxt2'", TextView.class);
        target.stepTxt3 = Utils.findRequiredViewAsType(source, R.id.step_txt3, "field 'stepTxt3'", TextView.class);
        target.stepRemarkTxt = Utils.findRequiredViewAsType(source, R.id.step_remark_txt, "field 'stepRemarkTxt'", TextView.class);
        target.conductValueTxt = Utils.findRequiredViewAsType(source, R.id.conduct_value_txt, "field 'conductValueTxt'", TextView.class);
        target.conducterrorTxt = Utils.findRequiredViewAsType(source, R.id.conduct_error_txt, "field 'conducterrorTxt'", TextView.class);
        target.sensorImg = Utils.findRequiredViewAsType(source, R.id.sensor_img, "field 'sensorImg'", ImageView.class);
        target.sensorName = Utils.findRequiredViewAsType(source, R.id.sensor_name, "field 'sensorName'", TextView.class);
        target.phLayout = Utils.findRequiredViewAsType(source, R.id.ph_layout, "field 'phLayout'", LinearLayout.class);
        target.phValueTxt = Utils.findRequiredViewAsType(source, R.id.ph_value_txt, "field 'phValueTxt'", TextView.class);
        target.phErrorTxt = Utils.findRequiredViewAsType(source, R.id.ph_error_txt, "field 'phErrorTxt'", TextView.class);
        target.view1 = Utils.findRequiredView(source, R.id.view_line1, "field 'view1'");
        target.view2 = Utils.findRequiredView(source, R.id.view_line2, "field 'view2'");
        View view;
        // The view is looked up once and used twice: it is cast into the typed field, and it
        // receives a click listener, so the layout and the handler share one instance.
        view = Utils.findRequiredView(source, R.id.standard_solution_value_layout, "field 'standardSoluValueLayout' and method 'Click'");
        target.standardSoluValueLayout = Utils.castView(view, R.id.standard_solution_value_layout, "field 'standardSoluValueLayout'", LinearLayout.class);
        standardSoluValueLayoutView = view;
        // DebouncingOnClickListener ignores clicks that arrive before it has re-enabled itself
        // after a click, so a fast double tap reaches target.Click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.standardSoluValueTxt = Utils.findRequiredViewAsType(source, R.id.standard_solution_value_txt, "field 'standardSoluValueTxt'", TextView.class);
        target.tempValueTxt = Utils.findRequiredViewAsType(source, R.id.temp_value_txt, "field 'tempValueTxt'", TextView.class);
        target.temperrorTxt = Utils.findRequiredViewAsType(source, R.id.temp_error_txt, "field 'temperrorTxt'", TextView.class);
        // The start and stop buttons go through the same Click method as the solution value
        // layout, so Click must tell them apart by the id of the view it gets.
        view = Utils.findRequiredView(source, R.id.start_cali_btn, "field 'btnCali' and method 'Click'");
        target.btnCali = Utils.castView(view, R.id.start_cali_btn, "field 'btnCali'", Button.class);
        btnCaliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stop_cali_btn, "field 'stopCali' and method 'Click'");
        target.stopCali = Utils.castView(view, R.id.stop_cali_btn, "field 'stopCali'", Button.class);
        stopCaliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.conductUnitTxt = Utils.findRequiredViewAsType(source, R.id.conduct_unit, "field 'conductUnitTxt'", TextView.class);
        target.tempUnitTxt = Utils.findRequiredViewAsType(source, R.id.temp_unit, "field 'tempUnitTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        ConductCaliActivity target = this.target;
        // A second unbind call finds target already null and throws rather than failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so an exception later in this method
        // still leaves the binding marked as released.
        this.target = null;

        target.flowImg = null;
        target.stepTxt1 = null;
        target.stepTxt2 = null;
        target.stepTxt3 = null;
        target.stepRemarkTxt = null;
        target.conductValueTxt = null;
        target.conducterrorTxt = null;
        target.sensorImg = null;
        target.sensorName = null;
        target.phLayout = null;
        target.phValueTxt = null;
        target.phErrorTxt = null;
        target.view1 = null;
        target.view2 = null;
        target.standardSoluValueLayout = null;
        target.standardSoluValueTxt = null;
        target.tempValueTxt = null;
        target.temperrorTxt = null;
        target.btnCali = null;
        target.stopCali = null;
        target.conductUnitTxt = null;
        target.tempUnitTxt = null;

        // Without removing the listeners, the views would keep a reference to the target through
        // the anonymous listener classes after unbind.
        standardSoluValueLayoutView.setOnClickListener(null);
        standardSoluValueLayoutView = null;
        btnCaliView.setOnClickListener(null);
        btnCaliView = null;
        stopCaliView.setOnClickListener(null);
        stopCaliView = null;
    }
}
