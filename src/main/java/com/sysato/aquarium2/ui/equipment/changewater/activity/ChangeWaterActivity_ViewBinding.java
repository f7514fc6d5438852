/*
 * Binds the change-water screen's views to fields of ChangeWaterActivity and routes their clicks
 * to it, then undoes both on request. The constructor looks up each view by id under a root view
 * and stores it in the activity. For every clickable view it also installs a listener that
 * forwards to the activity's single Click(View) method, and keeps its own reference to that view.
 * unbind() must be called at most once after construction: it nulls the activity's fields,
 * detaches every listener it installed and drops its references.
 */
package com.sysato.aquarium2.ui.equipment.changewater.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.john.waveview.WaveView;
import com.sysato.aquarium2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChangeWaterActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it stays set until unbind(), which nulls it so that a second unbind()
     * call can detect that bindings were already cleared.
     */
    private ChangeWaterActivity target;

    /**
     * Each of these 16 fields keeps one view that received a click listener, so that unbind() can
     * remove exactly those listeners; the names are kept as they stand.
     */
    private View view7f090414;
    private View view7f0905bc;
    private View view7f0901d5;
    private View view7f090075;
    private View view7f090064;
    private View view7f090123;
    private View view7f09080e;
    private View view7f0901d4;
    private View view7f0901d7;
    private View view7f0901d8;
    private View view7f090812;
    private View view7f090813;
    private View view7f090810;
    private View view7f090811;
    private View view7f0904ed;
    private View view7f090072;

    /**
     * Uses the window's decor view as the lookup root, so any id in the activity's content layout,
     * toolbar included, can be found.
     */
    public ChangeWaterActivity_ViewBinding(ChangeWaterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView or findRequiredViewAsType call fails with an exception if the id is
     * missing from the source hierarchy or has the wrong class. Every binding here is therefore
     * required, and a layout without one of these ids breaks construction.
     */
    public ChangeWaterActivity_ViewBinding(final ChangeWaterActivity target, View source) {
        this.target = target;

        View view;
        // Plain field bindings only assign the found view into the activity; they install no
        // listener and need no cleanup beyond nulling the field.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Clickable views follow a three-step pattern. The untyped view is found first, cast into
        // the activity field, and then remembered here so unbind() can reach it even after the
        // activity's field has been nulled.
        view = Utils.findRequiredView(source, R.id.mode_select, "field 'modeSelectLayout' and method 'Click'");
        target.modeSelectLayout = Utils.castView(view, R.id.mode_select, "field 'modeSelectLayout'", LinearLayout.class);
        view7f090414 = view;
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled, then passes the clicked view to target.Click. Because every handler in this
        // class calls the same Click method, that method has to tell the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.maintoolbar_title, "field 'titleTxt'", TextView.class);
        target.modeImg = Utils.findRequiredViewAsType(source, R.id.mode_img, "field 'modeImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.set, "field 'setTxt' and method 'Click'");
        target.setTxt = Utils.castView(view, R.id.set, "field 'setTxt'", TextView.class);
        view7f0905bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.stateDesTxt = Utils.findRequiredViewAsType(source, R.id.state_des_txt, "field 'stateDesTxt'", TextView.class);
        target.cycleTxt = Utils.findRequiredViewAsType(source, R.id.change_water_cycyle_txt, "field 'cycleTxt'", TextView.class);
        // The list, floating menu, refresh layout and the auto and manual mode containers are only
        // exposed to the activity; the activity drives their content and behaviour itself.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.addFloat = Utils.findRequiredViewAsType(source, R.id.add_float, "field 'addFloat'", FloatingActionMenu.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.automodeLayout = Utils.findRequiredViewAsType(source, R.id.auto_mode_layout, "field 'automodeLayout'", LinearLayout.class);
        target.manualLayout = Utils.findRequiredViewAsType(source, R.id.manual_mode_layout, "field 'manualLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.drain_img, "field 'drainImg' and method 'Click'");
        target.drainImg = Utils.castView(view, R.id.drain_img, "field 'drainImg'", ImageView.class);
        view7f0901d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.draintimeTxt = Utils.findRequiredViewAsType(source, R.id.drain_time_txt, "field 'draintimeTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_sea_water_img, "field 'addseawaterImg' and method 'Click'");
        target.addseawaterImg = Utils.castView(view, R.id.add_sea_water_img, "field 'addseawaterImg'", ImageView.class);
        view7f090075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.addseawaterTxt = Utils.findRequiredViewAsType(source, R.id.add_sea_water_txt, "field 'addseawaterTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_fresh_water_img, "field 'addfreshwaterImg' and method 'Click'");
        target.addfreshwaterImg = Utils.castView(view, R.id.add_fresh_water_img, "field 'addfreshwaterImg'", ImageView.class);
        view7f090064 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.addfreshwaterTxt = Utils.findRequiredViewAsType(source, R.id.add_fresh_water_txt, "field 'addfreshwaterTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.change_water_cycle_layout, "field 'changewaterCycleLayout' and method 'Click'");
        target.changewaterCycleLayout = Utils.castView(view, R.id.change_water_cycle_layout, "field 'changewaterCycleLayout'", LinearLayout.class);
        view7f090123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.notAddPlanTxt = Utils.findRequiredViewAsType(source, R.id.no_add_plan, "field 'notAddPlanTxt'", TextView.class);
        // Each tank section has the same shape: a WaveView, bound as a field without a listener,
        // followed by clickable level or pump Buttons. The waste-water and drain sections come
        // first, then sea water and fresh water.
        target.wastewaterWave = Utils.findRequiredViewAsType(source, R.id.wastewater_wave, "field 'wastewaterWave'", WaveView.class);
        view = Utils.findRequiredView(source, R.id.wastewater_high, "field 'wastewaterBtn' and method 'Click'");
        target.wastewaterBtn = Utils.castView(view, R.id.wastewater_high, "field 'wastewaterBtn'", Button.class);
        view7f09080e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.drainWave = Utils.findRequiredViewAsType(source, R.id.drain_wave, "field 'drainWave'", WaveView.class);
        view = Utils.findRequiredView(source, R.id.drain_high_level, "field 'drainHighBtn' and method 'Click'");
        target.drainHighBtn = Utils.castView(view, R.id.drain_high_level, "field 'drainHighBtn'", Button.class);
        view7f0901d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.drain_low_level, "field 'drainLowBtn' and method 'Click'");
        target.drainLowBtn = Utils.castView(view, R.id.drain_low_level, "field 'drainLowBtn'", Button.class);
        view7f0901d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.drain_pump, "field 'drainPump' and method 'Click'");
        target.drainPump = Utils.castView(view, R.id.drain_pump, "field 'drainPump'", Button.class);
        view7f0901d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.addseaWave = Utils.findRequiredViewAsType(source, R.id.add_sea_water_wave, "field 'addseaWave'", WaveView.class);
        view = Utils.findRequiredView(source, R.id.water_sae_level, "field 'watersealevelBtn' and method 'Click'");
        target.watersealevelBtn = Utils.castView(view, R.id.water_sae_level, "field 'watersealevelBtn'", Button.class);
        view7f090812 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.water_sea_pump, "field 'waterseapumpBtn' and method 'Click'");
        target.waterseapumpBtn = Utils.castView(view, R.id.water_sea_pump, "field 'waterseapumpBtn'", Button.class);
        view7f090813 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.addFreshWave = Utils.findRequiredViewAsType(source, R.id.add_fresh_water_wave, "field 'addFreshWave'", WaveView.class);
        view = Utils.findRequiredView(source, R.id.water_fresh_level, "field 'waterFreshlevelBtn' and method 'Click'");
        target.waterFreshlevelBtn = Utils.castView(view, R.id.water_fresh_level, "field 'waterFreshlevelBtn'", Button.class);
        view7f090810 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.water_fresh_pump, "field 'waterFreshpumpBtn' and method 'Click'");
        target.waterFreshpumpBtn = Utils.castView(view, R.id.water_fresh_pump, "field 'waterFreshpumpBtn'", Button.class);
        view7f090811 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        // The quick-plan and add-plan ids are bound for clicks only, so no activity field is set.
        // The view is kept solely in the local listener reference for later detaching.
        view = Utils.findRequiredView(source, R.id.quick_plan_float, "method 'Click'");
        view7f0904ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_plan_float, "method 'Click'");
        view7f090072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangeWaterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all 33 view fields the constructor assigned, so the activity no longer references
        // its views after unbinding.
        target.appBarLayout = null;
        target.toolbar = null;
        target.modeSelectLayout = null;
        target.titleTxt = null;
        target.modeImg = null;
        target.setTxt = null;
        target.stateDesTxt = null;
        target.cycleTxt = null;
        target.recyclerView = null;
        target.addFloat = null;
        target.refreshLayout = null;
        target.automodeLayout = null;
        target.manualLayout = null;
        target.drainImg = null;
        target.draintimeTxt = null;
        target.addseawaterImg = null;
        target.addseawaterTxt = null;
        target.addfreshwaterImg = null;
        target.addfreshwaterTxt = null;
        target.changewaterCycleLayout = null;
        target.notAddPlanTxt = null;
        target.wastewaterWave = null;
        target.wastewaterBtn = null;
        target.drainWave = null;
        target.drainHighBtn = null;
        target.drainLowBtn = null;
        target.drainPump = null;
        target.addseaWave = null;
        target.watersealevelBtn = null;
        target.waterseapumpBtn = null;
        target.addFreshWave = null;
        target.waterFreshlevelBtn = null;
        target.waterFreshpumpBtn = null;

        // Each anonymous listener captures the activity. Setting the listener to null breaks that
        // link from the view back to the activity, and nulling the field releases the view itself;
        // this is repeated for all 16 clickable views.
        view7f090414.setOnClickListener(null);
        view7f090414 = null;
        view7f0905bc.setOnClickListener(null);
        view7f0905bc = null;
        view7f0901d5.setOnClickListener(null);
        view7f0901d5 = null;
        view7f090075.setOnClickListener(null);
        view7f090075 = null;
        view7f090064.setOnClickListener(null);
        view7f090064 = null;
        view7f090123.setOnClickListener(null);
        view7f090123 = null;
        view7f09080e.setOnClickListener(null);
        view7f09080e = null;
        view7f0901d4.setOnClickListener(null);
        view7f0901d4 = null;
        view7f0901d7.setOnClickListener(null);
        view7f0901d7 = null;
        view7f0901d8.setOnClickListener(null);
        view7f0901d8 = null;
        view7f090812.setOnClickListener(null);
        view7f090812 = null;
        view7f090813.setOnClickListener(null);
        view7f090813 = null;
        view7f090810.setOnClickListener(null);
        view7f090810 = null;
        view7f090811.setOnClickListener(null);
        view7f090811 = null;
        view7f0904ed.setOnClickListener(null);
        view7f0904ed = null;
        view7f090072.setOnClickListener(null);
        view7f090072 = null;
    }
}
