package com.sysato.aquarium2.ui.equipment.titrationpump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysato.aquarium2.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The dosing pumps, each reached from the device tab of "Reef tank": the old-style X4 and F4, the
 * F4 Pro, the X1 Pro, the SP04 and the demo pump; the X4 also from the scene home.
 */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "h900dp")
public class PumpTest extends AppTest {

    /** Enters the controller and opens the unit with this nickname from the device tab. */
    private void openUnit(String nick) {
        inController();
        openAgain(nick);
    }

    /** The list item that shows this text. */
    private View row(String text) {
        phone.waitFor(text);
        View v = phone.view(text);
        while (!(v.getParent() instanceof RecyclerView) && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the view with this id name inside the list item that shows the text. */
    private void tapIn(String text, String id) {
        View v = row(text).findViewById(RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(id, "id", RuntimeEnvironment.getApplication().getPackageName()));
        v.performClick();
        phone.settle(300);
    }

    private String textIn(String text, String id) {
        TextView v = row(text).findViewById(RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(id, "id", RuntimeEnvironment.getApplication().getPackageName()));
        return v.getText().toString();
    }

    /** Renames the SP04 channel showing this nickname through its "Edit name" dialog. */
    private void renameSp04Channel(String from, String to) {
        tapIn(from, "mick_set");
        phone.type("editText", to).tap("tv_sure").waitFor(to);
    }

    /**
     * X4 from the scene home: the plan mode of a channel set to custom, a plan added, edited and
     * removed in its plan list; then automatic again with its daily amount changed and put back.
     */
    @Test
    public void x4FromSceneHomePlanListAndDailyAmount() {
        loggedIn(USER, PASSWORD).tap("tv_scene");
        phone.waitFor("X4 doser");
        tapItem("X4 doser");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpModeActivity.class);
        phone.tap("automatic_mode").waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPlanModeActivity.class);
        phone.waitFor("Daily dose 15.0ml").idle();
        phone.tap("Alkalinity");
        phone.tap("Custom mode");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpChannelActivity.class);
        phone.waitFor("0plans").idle();
        phone.tap("plan_layout").waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPlanListActivity.class);
        phone.idle().tap("btn_add").tap("OK");
        phone.type("editText", "0").tap("tv_sure");
        assertTrue("a zero amount is refused", phone.shows("Dose (ml) (ml)"));
        phone.type("editText", "3").tap("tv_sure").waitFor("00:00");
        phone.tap("save_btn").waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpChannelActivity.class);
        phone.waitFor("1plans").idle();
        phone.tap("plan_layout").waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPlanListActivity.class);
        assertEquals("3", textIn("00:00", "fluid"));
        phone.idle();
        tapIn("00:00", "planningLayout");
        phone.tap("Edit plan").tap("OK");
        phone.type("editText", "4").tap("tv_sure");
        assertEquals("4", textIn("00:00", "fluid"));
        tapIn("00:00", "planningLayout");
        phone.tap("Delete");
        assertTrue("the plan is removed", !phone.shows("00:00"));
        phone.tap("save_btn").waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpChannelActivity.class);
        phone.waitFor("0plans").idle();
        phone.back().waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPlanModeActivity.class);
        phone.idle();
        phone.tap("Alkalinity");
        phone.tap("Automatic mode");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpChannelActivity.class);
        phone.waitFor("15.0ml").idle();
        dailyAmount("15.0ml", "3");
        phone.back().waitFor("Daily dose 3.0ml").idle();
        phone.tap("Alkalinity");
        phone.tap("Automatic mode");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpChannelActivity.class);
        dailyAmount("3.0ml", "15");
        phone.back().waitFor("Daily dose 15.0ml");
    }

    /**
     * X4 status: the level tab with a container's volume changed and put back; the temperature tab
     * with the live value, today's readings in the grid and the chart, a high limit below the low
     * one refused and a high limit kept by the server and put back.
     */
    @Test
    public void x4LevelsAndTemperatureChart() {
        loggedIn(USER, PASSWORD).tap("tv_scene");
        tapItem("X4 doser");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpModeActivity.class);
        openStatus();
        phone.waitFor("800.0ml").idle();
        containerVolume("1000.0ml", "1200");
        containerVolume("1200.0ml", "1000");
        temperatureTab().waitFor("Live value25.4℃").waitFor("High temperature limit28.0℃").idle();
        java.util.List<String> texts = phone.texts();
        String first = texts.get(texts.indexOf("AM 00:00") + 1);
        assertTrue("today's first reading is in the grid: " + first, first.endsWith("℃"));
        com.github.mikephil.charting.charts.LineChart chart = phone.view("temperature_linechart");
        phone.waitUntil("the chart shows today's first reading", 10000, () -> chart.getData() != null
                && chart.getData().getDataSetByIndex(1).getEntryForIndex(0).getY()
                        == Float.parseFloat(first.replace("℃", "")));
        highLimit("20");
        assertTrue("the dialog stays", phone.shows("Maximum"));
        phone.tap("tv_cancle");
        highLimit("29");
        phone.waitFor("High temperature limit29.0℃").idle();
        phone.back().waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpModeActivity.class);
        openStatus();
        temperatureTab().waitFor("High temperature limit29.0℃").idle();
        highLimit("28");
        phone.waitFor("High temperature limit28.0℃").idle();
    }

    /**
     * X4 settings: a channel nickname kept by the server and put back; the flow calibration of a
     * 1 s run measured as 1 ml (60 ml/min), put back with 3 s and 5 ml (100 ml/min); a manual dose
     * with no amount refused (the toggle goes off), 4 ml dosed, kept, stopped and put back.
     */
    @Test
    public void x4NicknamesCalibrationAndManualDose() {
        loggedIn(USER, PASSWORD).tap("tv_scene");
        tapItem("X4 doser");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpModeActivity.class);
        phone.idle().tap("name_setting");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpListActivity.class);
        x4ChannelName("Trace", "Trace mix");
        phone.back().waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpModeActivity.class);
        phone.idle().tap("name_setting").waitFor("Trace mix");
        x4ChannelName("Trace mix", "Trace");
        com.sysato.aquarium2.app.MyApplication.appComponent.getXMPPService()
                .SetSensorNickName("1.1.001110.4-4", "Trace level");
        phone.back().waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpModeActivity.class);

        phone.idle().tap("calibration");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpListActivity.class);
        x4Calibrate("100ml/min", "1", "1");
        x4Calibrate("60ml/min", "3", "5");
        phone.waitFor("Calcium").idle();
        assertEquals("100ml/min", textIn("Calcium", "value_txt"));
        phone.back().waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpModeActivity.class);

        x4Manual();
        // the calibration run left the pump on: stopped here
        assertTrue(toggle("Calcium").isChecked());
        tapIn("Calcium", "manual_mode_toggleBtn");
        phone.idle();
        setIn("Calcium", "manual_mode_edit", "");
        tapIn("Calcium", "manual_mode_toggleBtn");
        assertTrue("with no amount the toggle goes off", !toggle("Calcium").isChecked());
        setIn("Calcium", "manual_mode_edit", "4");
        tapIn("Calcium", "manual_mode_toggleBtn");
        phone.idle();
        phone.back().waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpModeActivity.class);
        x4Manual();
        assertEquals("4.0", textIn("Calcium", "manual_mode_edit"));
        assertTrue("the dose runs", toggle("Calcium").isChecked());
        tapIn("Calcium", "manual_mode_toggleBtn");
        phone.idle();
        setIn("Calcium", "manual_mode_edit", "5");
        tapIn("Calcium", "manual_mode_toggleBtn");
        phone.idle();
        tapIn("Calcium", "manual_mode_toggleBtn");
        phone.idle();
        phone.back().waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpModeActivity.class);
        x4Manual();
        assertEquals("5.0", textIn("Calcium", "manual_mode_edit"));
        assertTrue("the dose is stopped", !toggle("Calcium").isChecked());
    }

    /**
     * X4: the pump renamed on its name screen (a pump and a sensor rename) lists each channel
     * once; a calibration run of 3 s leaves 3 s for the next run.
     */
    @Test
    public void x4PumpRenameAndCalibrationLength() {
        loggedIn(USER, PASSWORD).tap("tv_scene");
        tapItem("X4 doser");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpModeActivity.class);
        phone.idle().tap("name_setting");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpListActivity.class);
        x4ChannelName("X4 doser", "X4 pump");
        phone.settle(1000).idle();
        assertEquals("each channel once", 1, java.util.Collections.frequency(phone.texts(), "Trace"));
        x4ChannelName("X4 pump", "X4 doser");
        com.sysato.aquarium2.app.MyApplication.appComponent.getXMPPService()
                .SetSensorNickName("1.1.001110.4-0", "X4 doser temperature");
        phone.back().waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpModeActivity.class);

        phone.idle().tap("calibration");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpListActivity.class);
        phone.waitFor("Calcium").idle().tap("Calcium");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.FlowCalibrationActivity.class);
        // 3 s giving 5 ml keeps the 100 ml/min the channel has
        phone.tap("btn_add").type("editText", "3").tap("tv_sure");
        phone.tap("btn_start").waitFor("Start calibration").waitFor("editText");
        phone.type("editText", "5").tap("tv_sure").idle();
        assertEquals("3", ((TextView) phone.view("cali_time")).getText().toString());
        phone.back().waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpListActivity.class);
    }

    private android.widget.Checkable toggle(String text) {
        return row(text).findViewById(id("manual_mode_toggleBtn"));
    }

    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    private void setIn(String text, String id, String value) {
        ((TextView) row(text).findViewById(id(id))).setText(value);
    }

    /** From the X4 screen, opens the manual dosing screen. */
    private void x4Manual() {
        phone.idle().tap("manual_mode");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpManualActivity.class);
        phone.waitFor("Calcium").idle();
    }

    /** On the X4 name screen, renames the channel showing this nickname. */
    private void x4ChannelName(String from, String to) {
        phone.waitFor(from).idle();
        phone.tap(from);
        phone.type("editText", to).tap("tv_sure").waitFor(to).idle();
    }

    /** On the X4 calibration list, calibrates Calcium (at this speed) with a run of these seconds giving these ml. */
    private void x4Calibrate(String speed, String seconds, String ml) {
        phone.waitFor("Calcium").idle();
        assertEquals(speed, textIn("Calcium", "value_txt"));
        phone.tap("Calcium");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.FlowCalibrationActivity.class);
        phone.tap("btn_add").type("editText", seconds).tap("tv_sure");
        phone.tap("btn_start").waitFor("Start calibration").waitFor("editText");
        phone.type("editText", ml).tap("tv_sure").idle();
        phone.back().waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpListActivity.class);
    }

    /** From the X4 screen, opens the status screen (level and temperature tabs). */
    private void openStatus() {
        phone.idle().tap("sensor_setting");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TempLiquidActivity.class);
    }

    /** On the level tab, sets the container volume of Calcium, showing this volume. */
    private void containerVolume(String shown, String ml) {
        assertEquals(shown, textIn("Calcium", "all_volume"));
        phone.tap("Calcium");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.LiquidStatusSetActivity.class);
        phone.waitFor(shown).idle().tap("all_volume_layout").type("editText", ml).tap("tv_sure").idle();
        phone.back().waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TempLiquidActivity.class);
        phone.waitFor(ml + ".0ml").idle();
    }

    /** Taps the temperature tab (its text sits inside the tab, which takes the tap). */
    private com.sysato.aquarium2.Phone temperatureTab() {
        View v = phone.view("Temperature");
        while (!(v instanceof com.google.android.material.tabs.TabLayout.TabView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        return phone.settle(300);
    }

    /** On the temperature tab, sets the high limit to this value. */
    private void highLimit(String value) {
        phone.tap("max_value_set").type("editText", value).tap("tv_sure");
    }

    /** On the channel screen in automatic mode, sets the daily amount showing this text. */
    private void dailyAmount(String shown, String ml) {
        phone.waitFor(shown).idle().tap("day_add_layout");
        phone.type("editText", ml).tap("tv_sure").idle();
    }

    /** X4 level tab: a dosing channel whose level sensor reads inside its range shows no alert. */
    @Test
    public void x4LevelLiveValueOfItsSensor() {
        loggedIn(USER, PASSWORD).tap("tv_scene");
        com.sysato.aquarium2.model.xmpp.XMPPService xmpp = com.sysato.aquarium2.app.MyApplication.appComponent.getXMPPService();
        xmpp.titrationPumpChannelsSwitchState("1.1.001110.4-0", 1);
        tapItem("X4 doser");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpModeActivity.class);
        openStatus();
        phone.waitFor("800.0ml").idle();
        String alarm = textIn("Calcium", "liquid_alarm");
        xmpp.titrationPumpChannelsSwitchState("1.1.001110.4-0", 0);
        phone.settle(500);
        assertEquals("Calcium level reads 1.0 of 0.5..2.0", "Normal", alarm);
    }

    /** X4 manual list: a row view bound again to another channel leaves the first channel's amount. */
    @Test
    public void x4ManualRecycledRowKeepsAmounts() {
        com.sysato.aquarium2.ui.equipment.titrationpump.adapter.TitrationPumpManualAdapter adapter =
                new com.sysato.aquarium2.ui.equipment.titrationpump.adapter.TitrationPumpManualAdapter(
                        com.sysato.aquarium2.R.layout.view_titration_pump_manual_adapter, null);
        adapter.setNewData(java.util.Arrays.asList(channel("Calcium", 4.0, 0), channel("Trace", 7.0, 0)));
        com.chad.library.adapter.base.BaseViewHolder holder =
                adapter.onCreateViewHolder(list(), 0);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals(java.util.Arrays.asList("4.0", "7.0"), adapter.getEditList());
    }

    /** X4 level tab: a channel with no capacity, bound to a row view that showed another channel. */
    @Test
    public void x4LevelRecycledRowWithNoCapacity() {
        com.sysato.aquarium2.ui.equipment.titrationpump.adapter.TitrationLiquidAdapter adapter =
                new com.sysato.aquarium2.ui.equipment.titrationpump.adapter.TitrationLiquidAdapter(
                        com.sysato.aquarium2.R.layout.view_titration_liquid_fragment_adapter, null);
        com.sysato.aquarium2.model.bean.TitrationChannelModel.DetailBean.TitrationPumpChannelsBean full = channel("Calcium", 0, 1000);
        full.setSurplusVolume(800);
        full.setDayValue(20);
        full.setAutoModeSwitchState(1);
        adapter.setNewData(java.util.Arrays.asList(full, channel("Trace", 0, 0)));
        com.chad.library.adapter.base.BaseViewHolder holder =
                adapter.onCreateViewHolder(list(), 0);
        adapter.bindViewHolder(holder, 0);
        assertEquals("Days left: 40day", ((TextView) holder.getView(id("could_use_days"))).getText().toString());
        adapter.bindViewHolder(holder, 1);
        assertEquals("Not in use", ((TextView) holder.getView(id("could_use_days"))).getText().toString());
        assertEquals("0.0%", ((TextView) holder.getView(id("liquid_percent"))).getText().toString());
    }

    /** A list for an adapter to make its row views in. */
    private static RecyclerView list() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(list.getContext()));
        return list;
    }

    private static com.sysato.aquarium2.model.bean.TitrationChannelModel.DetailBean.TitrationPumpChannelsBean channel(
            String nick, double manual, double volume) {
        com.sysato.aquarium2.model.bean.TitrationChannelModel.DetailBean.TitrationPumpChannelsBean c =
                new com.sysato.aquarium2.model.bean.TitrationChannelModel.DetailBean.TitrationPumpChannelsBean();
        c.setNickname(nick);
        c.setManualFluid(manual);
        c.setVolume(volume);
        return c;
    }

    /** Old-style X4: a channel's custom dosing times; one is added, edited and removed again. */
    @Test
    public void oldX4PlanAddEditRemove() {
        openUnit("X4 doser");
        phone.waitFor("Calcium").tap("Calcium");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.activity.OldStyleF4PlanActivity.class);
        phone.waitFor("09:00:00").waitFor("5ml").idle();
        phone.tap("iv_right3").waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.activity.OldStyleAddSingleActivity.class);
        phone.tap("rl_add").type("editText", "3").tap("tv_sure");
        phone.tap("tv_right");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.activity.OldStyleF4PlanActivity.class);
        phone.waitFor("3ml").idle();
        tapItem("3ml");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.activity.OldStyleAddSingleActivity.class);
        phone.tap("rl_add").type("editText", "4").tap("tv_sure");
        phone.tap("tv_right");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.activity.OldStyleF4PlanActivity.class);
        phone.waitFor("4ml").idle();
        assertTrue(!phone.shows("3ml"));
        swipeDelete("4ml");
        phone.idle();
        phone.back();
        phone.waitFor("Calcium").tap("Calcium");
        phone.waitFor("09:00:00").idle();
        assertTrue("the added time is gone", !phone.shows("4ml"));
    }

    /** Old-style X4 manual tab: a zero amount is refused (the dialog stays), 5 ml is dosed and stopped. */
    @Test
    public void oldX4ManualAmountRefusesZero() {
        openUnit("X4 doser");
        phone.tap("line_tab_manual").waitFor("Calcium");
        tapIn("Calcium", "line_ml");
        phone.type("editText", "0").tap("tv_sure");
        assertTrue("the amount dialog stays", phone.shows("Volume (ml)"));
        phone.type("editText", "5").tap("tv_sure");
        assertEquals("5.00ml", textIn("Calcium", "manual_value_txt"));
        // 5 ml at the 600 ms/ml of the last 10 ml calibration: a 3 s countdown, stopped within it
        tapIn("Calcium", "btn_volume_start");
        phone.settle(400);
        assertEquals("Stop", textIn("Calcium", "btn_volume_start"));
        tapIn("Calcium", "btn_volume_start");
        assertEquals("Start", textIn("Calcium", "btn_volume_start"));
        assertEquals("5ml", textIn("Calcium", "manual_value_txt"));
        phone.idle();
    }

    /**
     * Old-style F4 settings: the names of all four channels; a channel renamed and named back; the
     * flow calibration of 10 s measured as 25 ml (150 ml/min) and put back with 20 ml (120 ml/min);
     * a pump of its own unbound.
     */
    @Test
    public void oldF4SettingsNamesCalibrationAndUnbind() {
        openUnit("F4 doser");
        phone.waitFor("Calcium").tap("line_tab_set").idle();
        phone.tap("rl_name").waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.common.SetF4proNameActivity.class);
        phone.waitFor("Trace");
        renameChannel("Alkalinity", "Alkalinity mix");
        renameChannel("Alkalinity mix", "Alkalinity");
        phone.back().waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.OldStyleX4Activity.class);
        calibrate("Speed: 120.00ml/min", "25");
        calibrate("Speed: 150.00ml/min", "20");
        phone.tap("rl_flow").waitFor("Speed: 120.00ml/min");
        phone.back();
        phone.back().waitFor(com.sysato.aquarium2.ui.mian.activity.HomeActivity.class);

        com.sysato.aquarium2.app.MyApplication.appComponent.getXMPPService()
                .AddTitrationPump("1.1.001190.2", "Spare doser", 1, 4, 0);
        phone.settle(1000);
        phone.back().tap("Reef tank").waitFor(com.sysato.aquarium2.ui.mian.activity.HomeActivity.class);
        openAgain("Spare doser");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.OldStyleX4Activity.class);
        phone.tap("line_tab_set").idle();
        phone.tap("tv_remove").tap("Remove");
        phone.waitFor(com.sysato.aquarium2.ui.mian.activity.HomeActivity.class);
        phone.waitUntil("the pump gone", 10000, () -> !phone.shows("Spare doser"));
    }

    /** On the name screen of the pump, renames the channel showing this name. */
    private void renameChannel(String from, String to) {
        phone.waitFor(from).tap(from);
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.common.SetNameActivity.class);
        phone.idle().type("et_name", to).tap("tv_right");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.common.SetF4proNameActivity.class);
        phone.waitFor(to);
    }

    /** From the settings tab, calibrates the channel showing this speed with the ml measured in 10 s. */
    private void calibrate(String speed, String ml) {
        calibrate(speed, ml, com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.activity.OldStyleCalibrationActivity.class);
    }

    private void calibrate(String speed, String ml, Class<? extends android.app.Activity> screen) {
        Class<? extends android.app.Activity> settings = phone.top().getClass();
        phone.tap("rl_flow").waitFor(speed).tap(speed);
        phone.waitFor(screen);
        // the pump doses for the screen's 10 s; the ml it gave is entered when the run ends
        phone.tap("tv_add_start").waitUntil("the run's end", 30000, () -> phone.view("tv_complete").isEnabled());
        phone.type("et_volume", ml).tap("tv_complete");
        phone.waitFor(settings);
        phone.idle();
    }

    /**
     * Flow calibration runs: on the old-style F4 a second run started after a full one, then cut
     * short, which leaves Complete off; the same cut-short run on the F4 Pro.
     */
    @Test
    public void calibrationRunAgainAndCutShort() {
        openUnit("F4 doser");
        phone.waitFor("Calcium").tap("line_tab_set").idle();
        phone.tap("rl_flow").waitFor("Speed: 120.00ml/min").tap("Speed: 120.00ml/min");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.activity.OldStyleCalibrationActivity.class);
        phone.tap("tv_add_start").waitUntil("the run's end", 30000, () -> phone.view("tv_complete").isEnabled());
        phone.tap("tv_add_start");
        assertTrue("a second run starts", phone.shows("Dosing…"));
        phone.tap("tv_add_start").idle();
        assertTrue("the run stops", phone.shows("Start adding"));
        assertTrue("no volume is taken for a cut-short run", !phone.view("tv_complete").isEnabled());
        phone.back().waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.OldStyleX4Activity.class);
        phone.idle().back().waitFor(com.sysato.aquarium2.ui.mian.activity.HomeActivity.class);

        openAgain("Pro doser");
        phone.waitFor("Calcium").tap("line_tab_set").idle();
        phone.tap("rl_flow").waitFor("Speed: 60.00ml/min").tap("Speed: 60.00ml/min");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.activity.FlowCalibrationActivity.class);
        phone.tap("tv_add_start").waitFor("Dosing…");
        phone.tap("tv_add_start").idle();
        assertTrue("the run stops", phone.shows("Start adding"));
        assertTrue("no volume is taken for a cut-short run", !phone.view("tv_complete").isEnabled());
    }

    /** F4 Pro manual tab: an amount confirmed with the field cleared is refused (the dialog stays). */
    @Test
    public void f4ProManualEmptyAmount() {
        openUnit("Pro doser");
        phone.waitFor("Calcium").tap("line_tab_manual").waitFor("Pump 1").idle();
        tapIn("Pump 1", "line_ml");
        phone.type("editText", "").tap("tv_sure");
        assertTrue("the amount dialog stays", phone.shows("Volume (ml)"));
        phone.tap("tv_cancle");
    }

    /** F4 Pro: plan list, a channel's plan groups added, edited, removed; manual pumps; version; flow calibration. */
    @Test
    public void f4ProPlansManualAndSettings() {
        openUnit("Pro doser");
        phone.waitFor("Calcium").tap("Calcium");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.activity.F4ProPlanActivity.class);
        phone.waitFor("Day").waitFor("08:00~20:00");
        groupAddEditRemove();
        phone.back();
        phone.tap("line_tab_manual").waitFor("Manual").waitFor("Start");
        phone.tap("line_tab_set").waitFor("Firmware version: 2.0.0").idle();
        // flow calibration: 10 s measured as 8 ml (48 ml/min), put back with 10 ml (60 ml/min)
        calibrate("Speed: 60.00ml/min", "8", com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.activity.FlowCalibrationActivity.class);
        calibrate("Speed: 48.00ml/min", "10", com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.activity.FlowCalibrationActivity.class);
        phone.tap("rl_flow").waitFor("Speed: 60.00ml/min");
        assertTrue(!phone.shows("Speed: 48.00ml/min"));
    }

    /**
     * A weekly cycle saved with no day ticked, on the F4 Pro (plan screen and plan list) and the
     * X1 Pro plan tab; every day put back after.
     */
    @Test
    public void weeklyCycleWithNoDay() {
        openUnit("Pro doser");
        phone.waitFor("Calcium").tap("Calcium");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.activity.F4ProPlanActivity.class);
        phone.waitFor("Sun、Mon、Tue、Wed、Thu、Fri、Sat").idle();
        weekDays();
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.activity.F4ProPlanActivity.class);
        phone.idle();
        assertTrue(phone.shows("Cycle:  Weekly") && !phone.shows("Sun、Mon、Tue、Wed、Thu、Fri、Sat"));
        phone.back().waitFor("Calcium").idle().tap("Calcium");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.activity.F4ProPlanActivity.class);
        phone.waitFor("Cycle:  Weekly").idle();
        weekDays();
        phone.waitFor("Sun、Mon、Tue、Wed、Thu、Fri、Sat").idle();
        phone.back().waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.F4ProMainActivity.class);
        phone.idle().back().waitFor(com.sysato.aquarium2.ui.mian.activity.HomeActivity.class);

        openAgain("X1 doser");
        phone.waitFor("Cycle:  Weekly").waitFor("Sun、Mon、Tue、Wed、Thu、Fri、Sat").idle();
        weekDays();
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.x1pro.X1ProMainActivity.class);
        phone.idle();
        assertTrue(phone.shows("Cycle:  Weekly") && !phone.shows("Sun、Mon、Tue、Wed、Thu、Fri、Sat"));
        weekDays();
        phone.waitFor("Sun、Mon、Tue、Wed、Thu、Fri、Sat").idle();
    }

    /** From a plan screen, sets the cycle to weekly with every day's tick turned over, and saves. */
    private void weekDays() {
        phone.tap("rl_cycle").tap("Weekly");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.common.WeeklyPlanActivity.class);
        phone.waitFor("Sunday").idle();
        String[] days = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        for (int i = 0; i < days.length; i++) {
            // the list shows six days at a time: scrolled to each as a finger would
            ((android.widget.ListView) phone.view("lv_weekly")).setSelection(i);
            phone.settle(200);
            tapIn(days[i], "cb_check");
        }
        phone.tap("tv_right");
    }

    /**
     * X1 Pro: the channel's remaining volume and cycle; plan groups added, edited, removed; a manual
     * dose started and stopped; version; rename.
     */
    @Test
    public void x1ProPlanManualAndSettings() {
        openUnit("X1 doser");
        phone.waitFor("Night").waitFor("20:00~23:00").waitFor("1500.0ml").waitFor("Cycle:  Weekly");
        groupAddEditRemove();
        phone.tap("line_tab_manual").waitFor("10.00").idle();
        phone.tap("tv_start").waitFor("Stop").idle();
        phone.tap("tv_start").waitFor("Start").idle();
        phone.tap("line_tab_set").waitFor("Firmware version: 1.0.1");
        rename("X1 doser", "Kalk doser");
        rename("Kalk doser", "X1 doser");
    }

    /** X1 Pro manual tab: a dose of 0.5 ml starts and is kept by the pump as 0.5 ml; 10 ml put back. */
    @Test
    public void x1ProFractionalManualDose() {
        openUnit("X1 doser");
        phone.waitFor("Night").tap("line_tab_manual").waitFor("Start").idle();
        phone.tap("circle_progress").type("editText", "0.5").tap("tv_sure");
        phone.tap("tv_start").waitFor("Start").idle();
        phone.back().waitFor(com.sysato.aquarium2.ui.mian.activity.HomeActivity.class);
        openAgain("X1 doser");
        phone.waitFor("Night").tap("line_tab_manual").waitFor("0.50").idle();
        com.sysato.aquarium2.app.MyApplication.appComponent.getXMPPService().manualDose("{\"ctrID\":\""
                + com.sysato.aquarium2.util.AppUtils.getControllerID() + "\",\"name\":\"1.1.001140.9-0\",\"state\":0,\"time\":0,\"vol\":10}");
        phone.settle(500);
    }

    /** SP04 single mode: a volume set, then a time of 1 min picked and started: the run counts its minute. */
    @Test
    public void sp04SingleRunByTimeAfterVolume() {
        openUnit("SP04 doser");
        phone.waitFor("Refill").tap("Refill");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04PumpChannelActivity.class);
        phone.waitFor("00h 01min 00s").idle();
        phone.tap("manual_switch_time_volume").tap("manual_work_time_txt").type("editText", "20").tap("tv_sure").idle();
        phone.tap("manual_switch_time_volume").tap("manual_work_time_txt");
        ((com.contrarywind.view.WheelView) phone.view("options2")).setCurrentItem(1);
        phone.tap("btnSubmit").idle();
        phone.tap("btn_volume_start").settle(2000);
        String label = textOf("btn_volume_start");
        phone.tap("btn_volume_start").idle();
        assertEquals("the run lasts its minute", "Stop", label);
    }

    private String textOf(String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    /** From the settings tab, renames the pump through its name screen. */
    private void rename(String from, String to) {
        phone.idle().tap("rl_name");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.common.SetNameActivity.class);
        phone.waitFor(from).type("et_name", to).tap("tv_right");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.x1pro.X1ProMainActivity.class);
        phone.waitFor(to);
    }

    /** SP04: channels with their mode, a channel's single run, a nickname kept by the server, settings, tube life, drain, copy volume. */
    @Test
    public void sp04ChannelsNicknameAndSettings() {
        openUnit("SP04 doser");
        phone.waitFor("Drain").waitFor("Time mode");
        phone.tap("Refill");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04PumpChannelActivity.class);
        phone.waitFor("00h 01min 00s");
        phone.back();
        renameSp04Channel("Refill", "Top-up");
        phone.back();
        openAgain("SP04 doser");
        phone.waitFor("Top-up");
        renameSp04Channel("Top-up", "Refill");
        phone.tap("btn_add");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04PumpSetActivity.class);
        phone.waitFor("Current version: 1.0.0").idle();
        phone.tap("remark_layout").type("editText", "SP04 pump").tap("tv_sure").waitFor("SP04 pump").idle();
        phone.tap("remark_layout").type("editText", "SP04 doser").tap("tv_sure").waitFor("SP04 doser").idle();
        // tube life: the hours typed are kept (in seconds) by the server, then put back
        tubeLife("10.0h", "600");
        phone.waitFor("600.0h");
        phone.back().idle();
        tubeLife("600.0h", "500");
        phone.back().idle();
        // drain: a pump started and stopped
        phone.tap("empty_pump_layout").waitFor(com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04DrainPumpActivity.class);
        phone.waitFor("Refill").idle();
        tapIn("Refill", "empty_btn");
        assertEquals("Stop", textIn("Refill", "empty_btn"));
        phone.idle();
        tapIn("Refill", "empty_btn");
        assertEquals("Empty", textIn("Refill", "empty_btn"));
        phone.idle();
        // copy volume of the volume mode channel: a test dose started and stopped
        phone.back().back().waitFor(com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04PumpActivity.class);
        phone.tap("Dose");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04PumpChannelActivity.class);
        phone.idle().tap("copy_volume_img");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04CopyVolumeActivity.class);
        phone.idle().tap("btn_volume_start").waitFor("Stop").idle();
        phone.tap("btn_volume_start").waitFor("Start").idle();
        phone.back().waitFor(com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04PumpChannelActivity.class);
    }

    /** From the SP04 settings, sets the life of the tube in the row showing this text. */
    private void tubeLife(String rowText, String hours) {
        phone.tap("pump_tube_set_layout").waitFor(com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04PumpTubeSetActivity.class);
        phone.waitFor(rowText).idle();
        tapIn(rowText, "set_pump_tube_life_layout");
        phone.type("editText", hours).tap("tv_sure").waitFor(hours + ".0h").idle();
    }

    /** Demo X4: the switch parameters of the first pump, a manual dose started and stopped, a rename. */
    @Test
    public void demoPumpManualDoseAndRename() {
        openUnit("Demo doser");
        phone.waitFor("Pump A").waitFor("Counterclockwise").waitFor("80").idle();
        phone.tap("x4_worktime3_layout").type("editText", "30").tap("tv_sure").waitFor("30s");
        phone.tap("x4_start_btn").waitFor("Running").idle();
        phone.tap("x4_start_btn").waitFor("Start").idle();
        phone.tap("btn_add").waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationDemoSetActivity.class);
        phone.waitFor("Current version: 1.0.4").idle();
        phone.tap("remark_layout").type("editText", "Demo pump").tap("tv_sure").idle();
        phone.back().back().waitFor(com.sysato.aquarium2.ui.mian.activity.HomeActivity.class);
        openAgain("Demo pump");
        phone.waitFor("Pump A").idle();
        phone.tap("btn_add").waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationDemoSetActivity.class);
        phone.idle().tap("remark_layout").type("editText", "Demo doser").tap("tv_sure").idle();
    }

    /** F4 Pro: a plan group's time picked again with Done and no scrolling stays as it was. */
    @Test
    public void f4ProGroupTimeKeptOnDone() {
        openUnit("Pro doser");
        phone.waitFor("Calcium").tap("Calcium");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.activity.F4ProPlanActivity.class);
        phone.waitFor("08:00~20:00").idle();
        tapItem("Day");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.common.AddGroupActivity.class);
        phone.waitFor("08:00~20:00").tap("rl_time").tap("btnSubmit");
        assertTrue("the group keeps its time", phone.shows("08:00~20:00"));
    }

    /** SP04 copy volume: the volume measured by a test dose is still shown after it stops. */
    @Test
    public void sp04CopyVolumeKeptOnStop() {
        openUnit("SP04 doser");
        phone.waitFor("Dose").tap("Dose");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04PumpChannelActivity.class);
        phone.idle().tap("copy_volume_img");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04CopyVolumeActivity.class);
        phone.idle().tap("btn_volume_start").waitFor("Stop").idle();
        // 50 ml/min for at least 2 s
        phone.settle(2500);
        phone.tap("btn_volume_start").waitFor("Start").idle();
        String volume = ((TextView) phone.view("volume_txt")).getText().toString();
        assertTrue("the measured volume stays: " + volume, Double.parseDouble(volume) >= 1.6);
    }

    /** On a plan group list: adds the group "Noon", renames it "Midday", removes it again. */
    private void groupAddEditRemove() {
        phone.idle().tap("iv_right3").waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.common.AddGroupActivity.class);
        phone.tap("rl_name").type("editText", "Noon").tap("tv_sure");
        phone.tap("tv_right").waitFor("00:00~23:59").waitFor("Noon").idle();
        tapItem("Noon");
        phone.waitFor(com.sysato.aquarium2.ui.equipment.titrationpump.common.AddGroupActivity.class);
        phone.tap("rl_name").type("editText", "Midday").tap("tv_sure");
        phone.tap("tv_right").waitFor("Midday").idle();
        assertTrue(!phone.shows("Noon"));
        swipeDelete("Midday");
        phone.idle();
        assertTrue("the group is removed", !phone.shows("Midday"));
    }

    /** Taps the list item that shows this text where it takes clicks. */
    private void tapItem(String text) {
        phone.waitFor(text);
        View v = phone.view(text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        phone.settle(300);
    }

    /** Swipes the list item showing this text to the left and taps its "Delete". */
    private void swipeDelete(String text) {
        View item = row(text);
        RecyclerView list = (RecyclerView) item.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        float y = item.getTop() + item.getHeight() / 2f;
        float x = list.getWidth() - 10;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i,
                    android.view.MotionEvent.ACTION_MOVE, x - i * list.getWidth() / 12f, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, 10, y, 0));
        phone.settle(500);
        View delete = find(item, "Delete");
        ((View) delete.getParent()).performClick();
        phone.settle(300);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the unit in the device tab that shows again. */
    private void openAgain(String nick) {
        phone.waitFor(nick);
        View v = phone.view(nick);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        phone.settle(1000);
    }
}
