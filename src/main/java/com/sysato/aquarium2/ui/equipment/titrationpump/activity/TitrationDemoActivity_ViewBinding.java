/*
 * Wires a TitrationDemoActivity to its layout. The constructor looks up every required view under
 * a source view and stores each in a field of the activity. It routes clicks on seventeen of those
 * views to the activity's single Click(View) handler through debounced listeners, and keeps those
 * seventeen views here so their listeners can be detached later. unbind reverses this once: it
 * nulls the activity's view fields and this object's references, and a second call throws. Binding
 * must come after the layout is inflated, and after unbind the activity's view fields are null.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class TitrationDemoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks the bindings as already cleared,
     * and unbind checks it before doing anything.
     */
    private TitrationDemoActivity target;

    /**
     * Each of these seventeen fields keeps one view that got a click listener, so unbind can
     * remove exactly those listeners; views bound without a listener are not kept here.
     */
    private View btnAddView;
    private View pump1WorktimeLayoutView;
    private View pump1SpeedLayoutView;
    private View btnStart1View;
    private View pump2WorktimeLayoutView;
    private View pump2SpeedLayoutView;
    private View btnStart2View;
    private View selectPumpLayoutView;
    private View magneticTgbView;
    private View x4Worktime1LayoutView;
    private View stirringLayoutView;
    private View suckBackTgbView;
    private View x4Worktime2LayoutView;
    private View x4Worktime3LayoutView;
    private View directionLayoutView;
    private View speedLayoutView;
    private View x4StartBtnView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, or the first required lookup fails.
     */
    public TitrationDemoActivity_ViewBinding(TitrationDemoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds in one pass. For each id, findRequiredView throws an IllegalStateException naming the
     * field if the id is absent under source, and castView or findRequiredViewAsType throws if the
     * view has a different class. Nothing is caught, so a missing or mistyped view stops
     * construction partway: fields bound earlier stay set on the activity and no unbinder is
     * returned.
     */
    public TitrationDemoActivity_ViewBinding(final TitrationDemoActivity target, View source) {
        this.target = target;

        // Reused for each clickable view so the same lookup result can be both cast into the
        // activity field and kept in this class for unbinding.
        View view;
        // The description string only feeds the exception message; it names both the field and the
        // Click method, so a failure points at both bindings.
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'setTxt' and method 'Click'");
        target.setTxt = Utils.castView(view, R.id.btn_add, "field 'setTxt'", TextView.class);
        btnAddView = view;
        // The anonymous listener captures target, so the view keeps a path back to the activity
        // until unbind sets its listener to null. The debouncing base class ignores a repeat click
        // until it re-enables itself on the next pass of the main thread, so a fast double tap
        // yields one Click call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls the same Click(View) with the tapped view, so Click
                // has to tell the views apart from that argument, for example by its id.
                target.Click(p0);
            }
        });
        // Views that are only read or shown are bound by findRequiredViewAsType in one call and
        // get neither a listener nor a stored reference here.
        target.x2Layout = Utils.findRequiredViewAsType(source, R.id.x2_layout, "field 'x2Layout'", LinearLayout.class);
        target.pump1Txt = Utils.findRequiredViewAsType(source, R.id.pump1_txt, "field 'pump1Txt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pump1_worktime_layout, "field 'pump1worktimeLayout' and method 'Click'");
        target.pump1worktimeLayout = Utils.castView(view, R.id.pump1_worktime_layout, "field 'pump1worktimeLayout'", LinearLayout.class);
        pump1WorktimeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.pump1worktimeTxt = Utils.findRequiredViewAsType(source, R.id.pump1_worktimes_txt, "field 'pump1worktimeTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pump1_speed_layout, "field 'pump1speedLayout' and method 'Click'");
        target.pump1speedLayout = Utils.castView(view, R.id.pump1_speed_layout, "field 'pump1speedLayout'", LinearLayout.class);
        pump1SpeedLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.pump1pwmTxt = Utils.findRequiredViewAsType(source, R.id.pump1_pwm_txt, "field 'pump1pwmTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_start1, "field 'btnStart1' and method 'Click'");
        target.btnStart1 = Utils.castView(view, R.id.btn_start1, "field 'btnStart1'", TextView.class);
        btnStart1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        // Pump 2 repeats the pump 1 pattern: a plain text view, clickable worktime and speed
        // layouts each followed by their text view, and a clickable start button.
        target.pump2Ttx = Utils.findRequiredViewAsType(source, R.id.pump2_txt, "field 'pump2Ttx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pump2_worktime_layout, "field 'pump2worktimeLayout' and method 'Click'");
        target.pump2worktimeLayout = Utils.castView(view, R.id.pump2_worktime_layout, "field 'pump2worktimeLayout'", LinearLayout.class);
        pump2WorktimeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.pump2worktimeTxt = Utils.findRequiredViewAsType(source, R.id.pump2_worktimes_txt, "field 'pump2worktimeTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pump2_speed_layout, "field 'pump2speedLayout' and method 'Click'");
        target.pump2speedLayout = Utils.castView(view, R.id.pump2_speed_layout, "field 'pump2speedLayout'", LinearLayout.class);
        pump2SpeedLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.pump2pwmTxt = Utils.findRequiredViewAsType(source, R.id.pump2_pwm_txt, "field 'pump2pwmTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_start2, "field 'btnStart2' and method 'Click'");
        target.btnStart2 = Utils.castView(view, R.id.btn_start2, "field 'btnStart2'", TextView.class);
        btnStart2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        // The remaining bindings, from x4Layout on, use the same two patterns as above: plain
        // typed lookups, or a lookup plus cast, stored view and debounced listener.
        target.x4Layout = Utils.findRequiredViewAsType(source, R.id.x4_layout, "field 'x4Layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.select_pump_layout, "field 'selectPumpLayout' and method 'Click'");
        target.selectPumpLayout = Utils.castView(view, R.id.select_pump_layout, "field 'selectPumpLayout'", LinearLayout.class);
        selectPumpLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.selectpumpTxt = Utils.findRequiredViewAsType(source, R.id.select_pump_txt, "field 'selectpumpTxt'", TextView.class);
        // magneticTxt is found by R.id.magnetic_stirring, while the clickable ToggleButton uses
        // R.id.magnetic_stirring_tgb; the two ids must stay distinct in the layout.
        target.magneticTxt = Utils.findRequiredViewAsType(source, R.id.magnetic_stirring, "field 'magneticTxt'", TextView.class);
        // A CompoundButton flips its checked state in performClick before the listener runs, so
        // Click sees the new state. A repeat click dropped by the debouncer still flips the state
        // without reaching Click.
        view = Utils.findRequiredView(source, R.id.magnetic_stirring_tgb, "field 'magneticTgb' and method 'Click'");
        target.magneticTgb = Utils.castView(view, R.id.magnetic_stirring_tgb, "field 'magneticTgb'", ToggleButton.class);
        magneticTgbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.x4_worktime1_layout, "field 'x4worktimeLayout1' and method 'Click'");
        target.x4worktimeLayout1 = Utils.castView(view, R.id.x4_worktime1_layout, "field 'x4worktimeLayout1'", LinearLayout.class);
        x4Worktime1LayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.x4worktimeName1 = Utils.findRequiredViewAsType(source, R.id.x4_worktime1, "field 'x4worktimeName1'", TextView.class);
        target.x4worktimeTxt1 = Utils.findRequiredViewAsType(source, R.id.x4_worktime1_txt, "field 'x4worktimeTxt1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.stirring_layout, "field 'stirringLayout' and method 'Click'");
        target.stirringLayout = Utils.castView(view, R.id.stirring_layout, "field 'stirringLayout'", LinearLayout.class);
        stirringLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.stirringTxt = Utils.findRequiredViewAsType(source, R.id.stirring_txt, "field 'stirringTxt'", TextView.class);
        target.suckbackLayout = Utils.findRequiredViewAsType(source, R.id.suck_back_layout, "field 'suckbackLayout'", LinearLayout.class);
        // syckbackTgb is the field name the activity declares. This ToggleButton follows the same
        // toggle-then-listener order as magneticTgb.
        view = Utils.findRequiredView(source, R.id.suck_back_tgb, "field 'syckbackTgb' and method 'Click'");
        target.syckbackTgb = Utils.castView(view, R.id.suck_back_tgb, "field 'syckbackTgb'", ToggleButton.class);
        suckBackTgbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        // Worktime rows 1 and 2 each also bind a name TextView, while row 3 binds only its value
        // text view.
        view = Utils.findRequiredView(source, R.id.x4_worktime2_layout, "field 'x4worktime2Layout' and method 'Click'");
        target.x4worktime2Layout = Utils.castView(view, R.id.x4_worktime2_layout, "field 'x4worktime2Layout'", LinearLayout.class);
        x4Worktime2LayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.x4Worktime2Name = Utils.findRequiredViewAsType(source, R.id.x4_worktime2, "field 'x4Worktime2Name'", TextView.class);
        target.x4worktime2Txt = Utils.findRequiredViewAsType(source, R.id.x4_worktime2_txt, "field 'x4worktime2Txt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.x4_worktime3_layout, "field 'x4worktime3Layout' and method 'Click'");
        target.x4worktime3Layout = Utils.castView(view, R.id.x4_worktime3_layout, "field 'x4worktime3Layout'", LinearLayout.class);
        x4Worktime3LayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.x4worktime3Txt = Utils.findRequiredViewAsType(source, R.id.x4_worktime3_txt, "field 'x4worktime3Txt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.direction_layout, "field 'directionLayout' and method 'Click'");
        target.directionLayout = Utils.castView(view, R.id.direction_layout, "field 'directionLayout'", LinearLayout.class);
        directionLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.directionTxt = Utils.findRequiredViewAsType(source, R.id.direction_txt, "field 'directionTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.speed_layout, "field 'speedLayout' and method 'Click'");
        target.speedLayout = Utils.castView(view, R.id.speed_layout, "field 'speedLayout'", LinearLayout.class);
        speedLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.x4speedTxt = Utils.findRequiredViewAsType(source, R.id.x4_speed_txt, "field 'x4speedTxt'", TextView.class);
        // Last clickable view. Each clickable view bound above also has a stored field and an
        // entry in the listener-removal block of unbind, so a new one needs all three.
        view = Utils.findRequiredView(source, R.id.x4_start_btn, "field 'x4startBtn' and method 'Click'");
        target.x4startBtn = Utils.castView(view, R.id.x4_start_btn, "field 'x4startBtn'", TextView.class);
        x4StartBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
    }

    /**
     * Releases the bindings in two stages: first the activity's view fields, then the listeners on
     * the stored views.
     */
    @Override
    public void unbind() {
        TitrationDemoActivity target = this.target;
        // A null target means unbind already ran, so a second call fails at once instead of
        // touching views whose references are gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest, so the check above trips on any later call even if a step below
        // throws.
        this.target = null;

        // Nulling every view field drops the activity's references into the view tree; activity
        // code that reads these fields after unbind gets null.
        target.setTxt = null;
        target.x2Layout = null;
        target.pump1Txt = null;
        target.pump1worktimeLayout = null;
        target.pump1worktimeTxt = null;
        target.pump1speedLayout = null;
        target.pump1pwmTxt = null;
        target.btnStart1 = null;
        target.pump2Ttx = null;
        target.pump2worktimeLayout = null;
        target.pump2worktimeTxt = null;
        target.pump2speedLayout = null;
        target.pump2pwmTxt = null;
        target.btnStart2 = null;
        target.x4Layout = null;
        target.selectPumpLayout = null;
        target.selectpumpTxt = null;
        target.magneticTxt = null;
        target.magneticTgb = null;
        target.x4worktimeLayout1 = null;
        target.x4worktimeName1 = null;
        target.x4worktimeTxt1 = null;
        target.stirringLayout = null;
        target.stirringTxt = null;
        target.suckbackLayout = null;
        target.syckbackTgb = null;
        target.x4worktime2Layout = null;
        target.x4Worktime2Name = null;
        target.x4worktime2Txt = null;
        target.x4worktime3Layout = null;
        target.x4worktime3Txt = null;
        target.directionLayout = null;
        target.directionTxt = null;
        target.speedLayout = null;
        target.x4speedTxt = null;
        target.x4startBtn = null;

        // Setting each listener to null breaks the path from the view back to target that the
        // anonymous listener held; the stored reference is then dropped as well.
        btnAddView.setOnClickListener(null);
        btnAddView = null;
        pump1WorktimeLayoutView.setOnClickListener(null);
        pump1WorktimeLayoutView = null;
        pump1SpeedLayoutView.setOnClickListener(null);
        pump1SpeedLayoutView = null;
        btnStart1View.setOnClickListener(null);
        btnStart1View = null;
        pump2WorktimeLayoutView.setOnClickListener(null);
        pump2WorktimeLayoutView = null;
        pump2SpeedLayoutView.setOnClickListener(null);
        pump2SpeedLayoutView = null;
        btnStart2View.setOnClickListener(null);
        btnStart2View = null;
        selectPumpLayoutView.setOnClickListener(null);
        selectPumpLayoutView = null;
        magneticTgbView.setOnClickListener(null);
        magneticTgbView = null;
        x4Worktime1LayoutView.setOnClickListener(null);
        x4Worktime1LayoutView = null;
        stirringLayoutView.setOnClickListener(null);
        stirringLayoutView = null;
        suckBackTgbView.setOnClickListener(null);
        suckBackTgbView = null;
        x4Worktime2LayoutView.setOnClickListener(null);
        x4Worktime2LayoutView = null;
        x4Worktime3LayoutView.setOnClickListener(null);
        x4Worktime3LayoutView = null;
        directionLayoutView.setOnClickListener(null);
        directionLayoutView = null;
        speedLayoutView.setOnClickListener(null);
        speedLayoutView = null;
        // Each stored field is non-null at this point, because a constructor that returned has set
        // all seventeen; removal order among them does not matter.
        x4StartBtnView.setOnClickListener(null);
        x4StartBtnView = null;
    }
}
