/*
 * Robolectric tests that drive the sensor screens through the shared `phone` helper. Each test
 * taps views found by text or id name and waits for an activity or a text before acting again; it
 * then asserts on view, intent or adapter state. The private helpers chain, so that a test starts
 * from a known screen: `openUnit` calls `openTile`, `settingsOf` opens a channel's settings from
 * the open unit, and `calibrationOf` and `newGroup` build on those. Unit choices set on
 * `MyApplication` (`setTemp`, `setSal`) are made after `inController` and before the tile opens,
 * so the screens open already showing °F or SG.
 */
package com.sysato.aquarium2.ui.equipment.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.sysato.aquarium2.AppTest;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.bean.HomeSensorLiveBean;
import com.sysato.aquarium2.ui.common.activity.FilterTimeActivity;
import com.sysato.aquarium2.ui.equipment.activity.NewAlarmActivity;
import com.sysato.aquarium2.ui.equipment.activity.NewAlarmDetailActivity;
import com.sysato.aquarium2.ui.equipment.adapter.HomeLiveValueAdapter;
import com.sysato.aquarium2.ui.equipment.sensor.activity.GroupManageActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.NewCalibrationSuccessActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.NewOrpReadyActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.NewPhReadyActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.NewUseAttentionActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.SalinityActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.SelectParamsActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.SensorChannelActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.SensorChannelSetActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.SensorSetActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.SensorStateDetailActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.TempCaliStartActivity;
import com.sysato.aquarium2.ui.mian.activity.HomeActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.MonitorUpdateStateActivity;
import com.sysato.aquarium2.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The sensor unit, reached from the device tab: the channels of "Sensors" (5.1.000501.1) and of
 * "Lab sensors" (5.1.000502.3, whose conductivity probe is worn: each calibration point fails on
 * its first try), their history, settings, groups and calibrations, and the settings of a unit
 * the test adds and unbinds itself. Each test puts back what it changed.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class SensorTest extends AppTest {

    /** Enters "Reef tank" and opens the sensor unit with this nickname from the device tab. */
    private void openUnit(String nick) {
        // Must come first: `openTile` only waits for the tile text, so it depends on the home
        // screen already showing the unit's tile.
        inController();
        openTile(nick);
    }

    private void openTile(String nick) {
        // Waits for the tile before tapping, because `tapTile` throws as soon as the text is
        // absent.
        phone.waitFor(nick);
        tapTile(nick);
        phone.waitFor(SensorChannelActivity.class);
        // Idling after the activity appears lets the channel list bind, so callers can look rows
        // up straight away.
        phone.idle();
    }

    /** Taps the view with this text as a finger does: the nearest view that takes clicks gets it. */
    private void tapTile(String text) {
        // `phone.view` is given either a shown text or an id name elsewhere in this class; here it
        // is a text.
        View v = phone.view(text);
        if (v == null) {
            throw new AssertionError("nothing to tap: " + text + "; on screen: " + phone.texts());
        }
        // Labels inside tiles and rows often have no listener of their own, so the climb stops at
        // the first ancestor that has one. If no ancestor has one, it stops at the top view, and
        // the click then reaches no listener.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // The settle gives the click's follow-up work time to run before the caller's next step.
        phone.settle(300);
    }

    /** The list row that shows this text. */
    private View row(String text) {
        View v = phone.view(text);
        if (v == null) {
            throw new AssertionError("no row " + text + "; on screen: " + phone.texts());
        }
        // Stops at the direct child of a `RecyclerView` or `AdapterView` (an `ExpandableListView`
        // counts as one), which is the item view. The text must sit inside such a list, because
        // the climb has no other end.
        while (!(v.getParent() instanceof RecyclerView) && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the view with this id name in the row that shows this text. */
    private void tapIn(String rowText, String id) {
        View row = row(rowText);
        // The id name is resolved at run time in the app's package, and only this row is searched,
        // so the same id in other rows is not hit. The name must exist in this row, or `v` is
        // null.
        View v = row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName()));
        v.performClick();
        phone.settle(300);
    }

    /** Long-presses the channel row that shows this text. */
    private void longPress(String text) {
        View row = row(text);
        // Unlike `row`, this needs the row's parent to be the `ExpandableListView` of channels.
        ExpandableListView list = (ExpandableListView) row.getParent();
        // A flat position, counting group headers and children together, as the list itself passes
        // to its long-click listener.
        int position = list.getPositionForView(row);
        // Calls the list's own listener with the same arguments a real long press would give, so
        // the menu appears without a touch sequence.
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
        phone.settle(300);
    }

    /** Types into the dialog's field and confirms. */
    private void enter(String text) {
        // `editText` and `tv_sure` are the field and confirm ids of the input dialog used for
        // limits, nicknames and group names.
        phone.type("editText", text).tap("tv_sure");
    }

    private String text(String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    private LineChart chart() {
        return phone.view("chart");
    }

    @Test
    public void channelsShowGroupedLiveValuesSwitchOffAndOpen() {
        openUnit("Sensors");
        // One wait per channel: temperature 25.6, pH 8.10, salinity 35.00 and the ORP label, under
        // the Ungrouped header.
        phone.waitFor("Ungrouped").waitFor("25.6").waitFor("8.10").waitFor("35.00").waitFor("ORP");
        assertTrue(phone.shows("Temperature") && phone.shows("Good"));

        // a channel switched off shows no value and does not open
        tapIn("ORP", "toggleBtn");
        // The toggle is read again from the row, after the tap, to check that the switch-off took.
        assertFalse(((ToggleButton) row("ORP").findViewById(com.sysato.aquarium2.R.id.toggleBtn)).isChecked());
        // A switched-off row must not open the detail.
        phone.tap("ORP");
        assertFalse(phone.top() instanceof SensorStateDetailActivity);
        // Leaving and reopening checks that the off state comes back from the unit and is not only
        // a view state.
        phone.back().waitFor(HomeActivity.class);
        openTile("Sensors");
        phone.waitFor("ORP");
        assertFalse(((ToggleButton) row("ORP").findViewById(com.sysato.aquarium2.R.id.toggleBtn)).isChecked());
        tapIn("ORP", "toggleBtn");
        // Switching ORP on again brings its value, 350, back into the row.
        phone.waitFor("350");

        phone.tap("pH");
        phone.waitFor(SensorStateDetailActivity.class);
        phone.waitFor("8.10");
        // The detail's title shows the channel that was tapped.
        assertEquals("pH", text("sensor_name"));
    }

    @Test
    public void detailShowsHistoryByDayWeekAndMonthThroughDates() {
        openUnit("Sensors");
        phone.waitFor("pH").tap("pH");
        phone.waitFor(SensorStateDetailActivity.class);
        String today = AppUtils.getCurrentTime("yyyy-MM-dd");
        // `substring(5)` drops "yyyy-", leaving "MM-dd", and the first x label of the day reads
        // "MM-dd\n00:00".
        phone.waitFor("8.10").waitFor(today.substring(5) + "\n00:00").idle();
        // The label counts fit one label per 10 minutes plus a closing point: a day is 24 × 6 + 1
        // = 145, a week 7 × 144 + 1 = 1009, a month 30 × 144 + 1 = 4321.
        assertEquals(145, chart().getData().getXVals().size());
        assertTrue(chart().getData().getDataSetByIndex(0).getEntryCount() > 0);

        phone.tap("rb_week").idle();
        assertEquals(1009, chart().getData().getXVals().size());
        // The back arrow moves the week window to the date `AppUtils.setDate(-7, today)` returns;
        // both the header and the first label must follow.
        phone.tap("iv_last").idle();
        String weekBack = AppUtils.setDate(-7, today);
        phone.waitFor("Last: " + weekBack).waitFor(weekBack.substring(5) + "\n00:00");

        phone.tap("rb_month").idle();
        assertEquals(4321, chart().getData().getXVals().size());
        assertTrue(chart().getData().getDataSetByIndex(0).getEntryCount() > 1000);
        // In month view, `iv_next` brings the window back to end on today.
        phone.tap("iv_next").idle();
        phone.waitFor("Last: " + today);
        // At the latest window there is nothing later to show, so the next arrow is hidden.
        assertEquals(View.INVISIBLE, phone.top().findViewById(com.sysato.aquarium2.R.id.iv_next).getVisibility());
    }

    @Test
    public void channelSettingsNicknameFahrenheitThresholdAndAlarm() {
        inController();
        // Set before the tile opens, so the detail and settings render in °F.
        MyApplication.getInstance().setTemp(1);
        openTile("Sensors");
        phone.waitFor("Temperature").tap("Temperature");
        phone.waitFor(SensorStateDetailActivity.class);
        // the day's readings (24.4 to 26.8 °C) are judged in °F against the limits in °F
        phone.waitFor("78.1").waitFor(AppUtils.getCurrentTime("MM-dd") + "\n00:00").idle();
        // The limits 82.4 °F and 75.2 °F are 28 °C and 24 °C, and the day's range, 75.9 °F to 80.2
        // °F, stays inside them, so no High or Low shows.
        assertFalse(phone.shows("High") || phone.shows("Low"));
        phone.tap("btn_add");
        phone.waitFor(SensorChannelSetActivity.class);
        // The stored limits come back in °F: 28.0 °C is 82.4℉ and 24.0 °C is 75.2℉.
        phone.waitFor("82.4℉").waitFor("75.2℉").idle();

        phone.tap("max_value_layout");
        enter("84.2");
        phone.waitFor("Settings saved").idle();
        phone.tap("sensor_nick_layout");
        enter("Tank temp");
        phone.waitFor("Settings saved").idle();
        phone.tap("toogleBtn").waitFor("Settings saved").idle();

        // the detail gets the limits back in °C (84.2 °F = 29.0 °C, 75.2 °F = 24.0 °C) and hands them on
        phone.back().waitFor(SensorStateDetailActivity.class);
        phone.waitFor("Tank temp");
        phone.tap("btn_add").waitFor(SensorChannelSetActivity.class);
        // With a default of 0, a missing extra fails here rather than passing unnoticed.
        assertEquals(29.0, phone.top().getIntent().getDoubleExtra("high", 0), 0.001);
        assertEquals(24.0, phone.top().getIntent().getDoubleExtra("low", 0), 0.001);
        phone.waitFor("84.2℉").idle();
        assertFalse(((ToggleButton) phone.view("toogleBtn")).isChecked());

        // put back what was changed
        phone.tap("max_value_layout");
        // 82.4 °F puts back the 28.0 °C maximum.
        enter("82.4");
        phone.waitFor("Settings saved").idle();
        phone.tap("sensor_nick_layout");
        enter("Temperature");
        phone.waitFor("Settings saved").idle();
        // A second tap turns the alarm back on.
        phone.tap("toogleBtn").waitFor("Settings saved").idle();
        phone.back().waitFor(SensorStateDetailActivity.class);
        phone.back().waitFor(SensorChannelActivity.class);
        phone.waitFor("Temperature");
    }

    /** Opens the settings of a channel of the open unit. */
    private void settingsOf(String channel) {
        phone.waitFor(channel).tap(channel);
        phone.waitFor(SensorStateDetailActivity.class);
        phone.idle();
        phone.tap("btn_add");
        phone.waitFor(SensorChannelSetActivity.class);
        phone.idle();
    }

    @Test
    public void channelSettingsSalinityInSgLiquidTypeAndDisplayInterval() {
        inController();
        MyApplication.getInstance().setSal(1);
        openTile("Sensors");
        settingsOf("Salinity");
        // In SG, the stored maximum shows rounded to two decimals.
        phone.waitFor("1.03SG");
        phone.tap("max_value_layout");
        enter("1.027");
        phone.waitFor("Settings saved").idle();
        // in ppt the new maximum is ln(1.027 / 1.0001) / 0.0007
        MyApplication.getInstance().setSal(0);
        // Switched before going back, so the reopened settings render in ppt.
        phone.back();
        phone.waitFor(SensorStateDetailActivity.class);
        phone.idle();
        phone.tap("btn_add");
        phone.waitFor(SensorChannelSetActivity.class);
        // ln(1.027 / 1.0001) = 0.026542, and 0.026542 / 0.0007 = 37.92.
        phone.waitFor("37.92ppt");
        phone.tap("max_value_layout");
        // 36 ppt is the limit that showed as 1.03 SG: 1.0001 × e^(0.0007 × 36) ≈ 1.0256.
        enter("36");
        phone.waitFor("Settings saved").idle();
        // Two backs close the settings and the detail.
        phone.back().back();
        phone.waitFor(SensorChannelActivity.class);
        phone.back().waitFor(HomeActivity.class);

        openTile("Lab sensors");
        settingsOf("Water level");
        phone.waitFor("Alarm when high");
        // `line_liquid` opens the chooser and `line_low` picks the low alarm; back returns to the
        // settings, which save it.
        phone.tap("line_liquid").tap("line_low").back();
        phone.waitFor(SensorChannelSetActivity.class);
        phone.waitFor("Settings saved").waitFor("Alarm when low").idle();
        // Puts the water level alarm back to high.
        phone.tap("line_liquid").tap("line_high").back();
        phone.waitFor(SensorChannelSetActivity.class);
        phone.waitFor("Alarm when high").idle();

        // The option is picked by its shown text, which the interval row must then show.
        phone.tap("display_interval").tap("10分钟").back();
        phone.waitFor(SensorChannelSetActivity.class);
        assertEquals("10分钟", text("tv_interval"));
    }

    @Test
    public void groupsCreateMoveAChannelAndRemove() {
        newGroup("Lab sensors", "Lab pH", "Probes", "Conductivity");
        // Ticks the two channels for the new group; Lab ORP stays out, so it can be moved in
        // later.
        tapIn("Conductivity", "line_checkbox");
        tapIn("Lab pH", "line_checkbox");
        // `btn_add` here saves the group with the ticked channels.
        phone.tap("btn_add").waitFor("Added successfully");
        phone.waitFor(GroupManageActivity.class);
        phone.waitFor("Probes");
        phone.back().waitFor(SensorSetActivity.class);
        phone.back().waitFor(SensorChannelActivity.class);
        phone.back().waitFor(HomeActivity.class);

        openTile("Lab sensors");
        // Both headers show: the new group and Ungrouped, which still holds Lab ORP.
        phone.waitFor("Probes").waitFor("Ungrouped");
        longPress("Lab ORP");
        // Picked from the menu that the long press opens.
        phone.tap("Move to group");
        phone.waitFor(GroupManageActivity.class);
        phone.waitFor("Probes").idle();
        // Ticks the target group in the group list.
        tapIn("Probes", "check_box");
        phone.tap("btn_add").waitFor("Succeeded");
        phone.waitFor(SensorChannelActivity.class);
        phone.idle();
        // Lab ORP now follows the other two probes, in the Probes group above Ungrouped
        ExpandableListView list = phone.view("expand_listview");
        // Group 0 is Probes, the header listed first; the count is polled for up to 10 seconds
        // while the list reloads.
        phone.waitUntil("three probes", 10000, () -> list.getExpandableListAdapter().getChildrenCount(0) == 3);

        longPress("Lab ORP");
        phone.tap("Remove from group").idle();
        // Removal takes Lab ORP back out, leaving the two probes that were ticked.
        phone.waitUntil("two probes", 10000, () -> list.getExpandableListAdapter().getChildrenCount(0) == 2);

        // From the channel list, `btn_add` opens the unit's settings.
        phone.tap("btn_add").waitFor(SensorSetActivity.class);
        phone.idle();
        phone.tap("group_manage_layout");
        phone.waitFor(GroupManageActivity.class);
        phone.waitFor("Probes").idle();
        SwipeMenuLayout swiped = (SwipeMenuLayout) row("Probes");
        // A duration of 0 and an explicit `computeScroll` finish the open at once, so the Delete
        // button is in place without a swipe gesture.
        swiped.smoothOpenRightMenu(0);
        swiped.computeScroll();
        assertTrue(swiped.isMenuOpen());
        // `tapTile` climbs from the Delete label to whichever view holds the listener.
        tapTile("Delete");
        phone.waitFor("Deleted");
        phone.back().waitFor(SensorSetActivity.class);
        phone.back().waitFor(SensorChannelActivity.class);
        phone.back().waitFor(HomeActivity.class);
        openTile("Lab sensors");
        phone.waitFor("Lab pH");
        assertFalse(phone.shows("Probes"));
        // With Probes deleted, only the Ungrouped block remains.
        assertEquals(1, ((ExpandableListView) phone.view("expand_listview")).getExpandableListAdapter().getGroupCount());
    }

    /** Opens the unit, the channel's settings and its calibration row. */
    private void calibrationOf(String unit, String channel) {
        openUnit(unit);
        settingsOf(channel);
        // The same row id opens the calibration for pH, ORP and EC channels as well as salinity.
        phone.tap("line_salinity_cali");
    }

    @Test
    public void phCalibratesAt686Then918AndOrpCalibrates() {
        calibrationOf("Lab sensors", "Lab pH");
        // The first `tv_next` leaves the intro; the second leaves the ready screen
        // (`NewPhReadyActivity`).
        phone.waitFor("pH calibration").tap("tv_next");
        phone.tap("tv_next");
        phone.waitFor(NewUseAttentionActivity.class);
        phone.tap("tv_ok");              // the notes dialog
        phone.tap("tv_ok");              // start: 6.86 is sent once the probe is ready
        phone.waitFor("pH 6.86 calibration done");
        // The done screen's buttons are tapped by their shown text.
        phone.tap("Calibrate pH 9.18");
        phone.waitFor(NewUseAttentionActivity.class);
        phone.tap("tv_ok");
        phone.waitFor("pH 9.18 calibration done");
        phone.tap("Finish calibration");
        phone.waitFor(SensorChannelActivity.class);
        settingsOf("Lab pH");
        phone.tap("line_salinity_cali");
        phone.waitFor("pH calibration");
        // After both points, the calibration screen no longer reports the channel as uncalibrated.
        assertFalse(phone.shows("Not calibrated"));
        // Three backs close the calibration screen, the settings and the detail.
        phone.back().back().back();

        phone.waitFor(SensorChannelActivity.class);
        settingsOf("Lab ORP");
        phone.tap("line_salinity_cali");
        // `tv_change` opens entry of a custom solution value.
        phone.waitFor("ORP calibration").tap("tv_change");
        phone.type("et_mv", "225").type("et_temp", "25").tap("tv_next");
        // The summary joins the entered millivolts and temperature as "225mV,25℃".
        phone.waitFor("225mV,25℃").tap("tv_next");
        phone.waitFor(NewUseAttentionActivity.class);
        phone.tap("tv_ok");              // the notes dialog
        phone.tap("tv_ok");              // start: calibrating (-115), then done
        phone.waitFor("ORP calibration done").tap("Finish calibration");
        phone.waitFor(SensorChannelActivity.class);
    }

    @Test
    public void conductivityFailedStepIsRepeated() {
        calibrationOf("Lab sensors", "Conductivity");
        phone.waitFor("EC calibration").tap("tv_change");
        // A custom solution of 53000 µS/cm at 25 °C.
        phone.type("et_us_cm", "53000").type("et_temp", "25").tap("tv_next");
        phone.tap("tv_ok");
        phone.waitFor(NewUseAttentionActivity.class);
        phone.tap("tv_ok");              // the notes dialog
        phone.tap("tv_ok");              // start: the worn probe fails the first try
        phone.waitFor("EC calibration failed");
        // Restarts the failed point; the second try succeeds.
        phone.tap("Calibrate again").idle();
        phone.tap("tv_ok");
        phone.waitFor(NewCalibrationSuccessActivity.class);
        phone.tap("Finish calibration");
        phone.waitFor(SensorChannelActivity.class);
        settingsOf("Conductivity");
        phone.tap("line_salinity_cali");
        phone.waitFor("EC calibration");
        // After a failed first try followed by success, the channel still counts as calibrated.
        assertFalse(phone.shows("Not calibrated"));
    }

    @Test
    public void salinityCalibratedInSgThenCleared() {
        inController();
        // Set before the tile opens, so the calibration takes its entry in SG.
        MyApplication.getInstance().setSal(1);
        openTile("Sensors");
        settingsOf("Salinity");
        phone.tap("line_salinity_cali");
        phone.waitFor(SalinityActivity.class);
        phone.waitFor("Not calibrated");
        phone.tap("line_cali").tap("tv_next");
        // 35.00 ppt read, 1.0260 SG = 36.53 ppt measured: the offset is 1.53 ppt
        phone.type("et_input", "1.0260").tap("tv_ok");
        phone.waitFor("Salinity calibration done").tap("Finish calibration");
        phone.waitFor(SalinityActivity.class);
        // The offset shown is the measured value minus the reading.
        phone.waitFor("1.53");
        assertFalse(phone.shows("Not calibrated"));
        // `line_clear` asks first; "Clear" confirms.
        phone.tap("line_clear").tap("Clear");
        phone.waitFor("Calibration data cleared").idle();
        phone.back();
        phone.waitFor(SensorChannelSetActivity.class);
        phone.tap("line_salinity_cali");
        phone.waitFor(SalinityActivity.class);
        // Reopening shows the cleared state came back from the unit rather than living only in the
        // screen.
        phone.waitFor("Not calibrated");
    }

    @Test
    public void temperatureOffsetFromAFahrenheitEntry() {
        inController();
        // Set before the tile opens, so the reading and the entry are in °F.
        MyApplication.getInstance().setTemp(1);
        openTile("Lab sensors");
        settingsOf("Lab temperature");
        phone.tap("line_temp_cali");
        phone.waitFor(SalinityActivity.class);
        phone.idle();
        phone.tap("line_cali").tap("tv_next");
        phone.waitFor(TempCaliStartActivity.class);
        phone.tap("tv_ok");
        phone.waitFor("77.0℉");
        // the reading is 25.0 °C (77.0 °F); the thermometer says 78.8 °F = 26.0 °C
        phone.type("et_input", "78.8").tap("tv_ok");
        phone.waitFor("Finish calibration").tap("Finish calibration");
        phone.waitFor(SalinityActivity.class);
        // The offset is kept in °C: 26.0 − 25.0 = 1.0.
        phone.waitFor("1.0");
        // and back to the thermometer's 77.0 °F
        phone.tap("line_cali").tap("tv_next");
        phone.waitFor(TempCaliStartActivity.class);
        phone.tap("tv_ok");
        phone.waitFor("77.0℉");
        // Entering the reading itself makes the offset 0.0 again, leaving the channel as the test
        // found it.
        phone.type("et_input", "77.0").tap("tv_ok");
        phone.waitFor("Finish calibration").tap("Finish calibration");
        phone.waitFor(SalinityActivity.class);
        phone.waitFor("0.0");
    }

    @Test
    public void unitSettingsVersionUpdateNicknameAndUnbind() {
        loggedIn(USER, PASSWORD);
        // the test's own unit, added as the add-device screens add one
        MyApplication.appComponent.getXMPPService().AddRainForestSensorUnit("5.1.000509.2", "", 1, 1, 1, "5", 0);
        // The settle gives the added unit time to arrive before the tank is entered.
        phone.settle(500).tap("Reef tank");
        phone.waitFor(HomeActivity.class);
        openTile("5.1.000509.2");
        phone.tap("btn_add").waitFor(SensorSetActivity.class);
        phone.idle();
        // Shows the installed version and the one offered.
        phone.waitFor("Current version: 1.0.0").waitFor("1.0.3");
        phone.tap("program_update_layout").tap("Update now");
        phone.waitFor(MonitorUpdateStateActivity.class);
        // Leaving the update screen returns to settings, which must now report the new version as
        // current.
        phone.tap("tv_back");
        phone.waitFor(SensorSetActivity.class);
        phone.waitFor("Current version: 1.0.3").waitFor("Up to date");

        phone.tap("remark_layout");
        enter("Spare unit");
        phone.waitFor("Settings saved");
        phone.back().waitFor(SensorChannelActivity.class);
        // The channel list shows the new nickname in place of the serial.
        assertTrue(phone.shows("Spare unit"));

        phone.tap("btn_add").waitFor(SensorSetActivity.class);
        phone.idle();
        // `unbind_btn` asks first; OK confirms and returns home.
        phone.tap("unbind_btn").tap("OK");
        phone.waitFor(HomeActivity.class);
        phone.waitFor("Deleted");
        // The tile can outlast the toast briefly, so its absence is polled for up to 5 seconds.
        phone.waitUntil("the tile gone", 5000, () -> !phone.shows("Spare unit"));
    }

    @Test
    public void channelSettingsRefuseValuesOutOfRange() {
        openUnit("Sensors");
        settingsOf("pH");
        phone.tap("max_value_layout");
        enter("15");
        // The expected text keeps the trailing space the message has.
        phone.waitFor("The value must be between 0.0 and 14.0 ");
        // The dialog stays open after a refusal, so the same field is typed into again. 7.5 is
        // within 0–14 but is refused, so the current minimum is at least 7.5.
        enter("7.5");
        phone.waitFor("The maximum must be larger than the minimum");
        // `tv_cancle` closes the dialog without saving.
        phone.tap("tv_cancle");
        phone.back().waitFor(SensorStateDetailActivity.class);
        phone.idle();
        phone.back().waitFor(SensorChannelActivity.class);
        phone.waitFor("8.10");
        // After both refusals, the value and its status are unchanged.
        assertTrue(phone.shows("Good"));
    }

    @Test
    public void removingAChannelFromTheOnlyGroupKeepsItListed() {
        newGroup("Sensors", "pH", "Tank", "ORP");
        // Ticks all four channels, leaving Ungrouped empty.
        for (String channel : new String[]{"Temperature", "pH", "Salinity", "ORP"}) {
            tapIn(channel, "line_checkbox");
        }
        phone.tap("btn_add").waitFor("Added successfully");
        phone.waitFor(GroupManageActivity.class);
        phone.waitFor("Tank");
        phone.back().waitFor(SensorSetActivity.class);
        phone.back().waitFor(SensorChannelActivity.class);
        phone.back().waitFor(HomeActivity.class);

        // every channel is in Tank: the one taken out makes an ungrouped block of its own
        openTile("Sensors");
        phone.waitFor("Tank").waitFor("8.10");
        ExpandableListView list = phone.view("expand_listview");
        // With every channel grouped, the list holds only the Tank block.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        longPress("pH");
        phone.tap("Remove from group").idle();
        phone.waitUntil("pH ungrouped", 10000, () -> list.getExpandableListAdapter().getGroupCount() == 2);
        // Group 0 is Tank with the other three; group 1 is the new Ungrouped block holding only
        // pH.
        assertEquals(3, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(1));
        assertTrue(phone.shows("pH") && phone.shows("Ungrouped"));

        // put back what was changed
        phone.tap("btn_add").waitFor(SensorSetActivity.class);
        phone.idle();
        phone.tap("group_manage_layout");
        phone.waitFor(GroupManageActivity.class);
        phone.waitFor("Tank").idle();
        SwipeMenuLayout swiped = (SwipeMenuLayout) row("Tank");
        // Opened at once, as in `groupsCreateMoveAChannelAndRemove`, so Delete can be tapped
        // without a swipe.
        swiped.smoothOpenRightMenu(0);
        swiped.computeScroll();
        tapTile("Delete");
        phone.waitFor("Deleted");
        phone.back().waitFor(SensorSetActivity.class);
        phone.back().waitFor(SensorChannelActivity.class);
        phone.back().waitFor(HomeActivity.class);
        openTile("Sensors");
        phone.waitFor("Ungrouped");
        // With Tank gone, the channels are back under Ungrouped.
        assertFalse(phone.shows("Tank"));
    }

    @Test
    public void phCalibrationGoesOnAfterTheUserBacksOut() {
        calibrationOf("Lab sensors", "Lab pH");
        phone.waitFor("pH calibration").tap("tv_next");
        phone.waitFor(NewPhReadyActivity.class);
        phone.tap("tv_next");
        phone.waitFor(NewUseAttentionActivity.class);
        phone.back();                    // the notes dialog
        // A second back leaves the notes screen for the ready screen.
        phone.back();
        phone.waitFor(NewPhReadyActivity.class);
        // From the ready screen, the flow can start again and reach the notes screen.
        phone.tap("tv_next");
        phone.waitFor(NewUseAttentionActivity.class);
    }

    @Test
    public void aSignAloneIsNoNumberForLimitsOrOrpCalibration() {
        openUnit("Sensors");
        settingsOf("pH");
        phone.tap("max_value_layout");
        // A lone minus sign gets the same message as an empty field.
        enter("-");
        phone.waitFor("Please enter something");
        phone.tap("tv_cancle");
        phone.tap("min_value_layout");
        // So does a lone decimal point.
        enter(".");
        phone.waitFor("Please enter something");
        phone.tap("tv_cancle");
        phone.back().waitFor(SensorStateDetailActivity.class);
        phone.idle();
        phone.back().waitFor(SensorChannelActivity.class);
        phone.back().waitFor(HomeActivity.class);

        openTile("Lab sensors");
        settingsOf("Lab ORP");
        phone.tap("line_salinity_cali");
        phone.waitFor("ORP calibration").tap("tv_change");
        phone.type("et_mv", "-").type("et_temp", "25").tap("tv_next");
        // The summary shows the raw text "-" before "mV".
        phone.waitFor("-mV,25℃").tap("tv_next");
        // The next step opens the ORP ready screen and no other, checked by exact class.
        assertSame(NewOrpReadyActivity.class, phone.top().getClass());
    }

    /** A home tile: sensor type 7 (ppm) on a holder that last showed a pH tile keeps no pH icon. */
    @Test
    public void homeTileOfTypeSevenDropsTheIconOfTheTileBefore() {
        List<HomeSensorLiveBean.SensorsBean> tiles = new ArrayList<>();
        // Type 2 is the pH tile; type 7 comes next, so it is bound into the same holder
        // afterwards.
        for (int type : new int[] {2, 7}) {
            HomeSensorLiveBean.SensorsBean tile = new HomeSensorLiveBean.SensorsBean();
            tile.setName("5.1.000501.1-" + type);
            // Both tiles are switched on.
            tile.setSwitchState(1);
            tile.setType(type);
            tiles.add(tile);
        }
        HomeLiveValueAdapter adapter = new HomeLiveValueAdapter(R.layout.home_livevalue_item_layout, tiles);
        // A bare `FrameLayout` serves as the parent for inflating the item layout, with view type
        // 0.
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        ImageView icon = holder.getView(R.id.sensor_img);
        adapter.onBindViewHolder(holder, 0);
        // The shadow reports which resource the drawable came from: here the pH icon.
        assertEquals(R.mipmap.home_ph, shadowOf(icon.getDrawable()).getCreatedFromResId());
        adapter.onBindViewHolder(holder, 1);
        // Rebinding the same holder with type 7 leaves the image empty, not showing the pH icon
        // from before.
        assertNull(icon.getDrawable());
    }

    /**
     * The alarm screen: today's pH alarm, once read, outlives a deletion of what the unread-only
     * category shows (today's Trace level alarm).
     */
    @Test
    public void deletingTheUnreadDisplayKeepsTheReadAlarms() {
        loggedIn(USER, PASSWORD).tap("tv_scene");
        phone.waitFor("X4 doser");
        // pH limits of 7.8 to 8.0 against the 8.10 reading, so a pH alarm is raised.
        MyApplication.getAppComponent().getXMPPService().SensorAlertValueSet("5.1.000501.1-2", 7.8, 8.0);
        phone.settle(1000).tap("home_alarm");
        phone.waitFor(NewAlarmActivity.class);
        phone.tap("line_time");
        phone.waitFor(FilterTimeActivity.class);
        // Choosing the custom time range, then confirming.
        phone.tap(str(R.string.customer)).tap(str(R.string.sure));
        phone.waitFor(NewAlarmActivity.class);
        phone.waitFor("Trace level").waitFor("pH");
        // Opening the pH alarm marks it read.
        phone.tap("pH");
        phone.waitFor(NewAlarmDetailActivity.class);
        phone.back().waitFor(NewAlarmActivity.class);
        // back in range, so that a deleted pH alarm is not raised again
        MyApplication.getAppComponent().getXMPPService().SensorAlertValueSet("5.1.000501.1-2", 7.8, 8.4);
        phone.tap("line_unread").tap(str(R.string.alarm_unread));
        // The unread view shows no pH, since that alarm was read.
        phone.waitUntil("only Trace level", 10000, () -> !phone.shows("pH"));
        for (String kept : new String[] {"pH", "Trace level"}) {
            // Each pass deletes what the current category shows, waits for Trace level to go, then
            // switches to the full category list and waits for the kept text.
            phone.tap("iv_right").tap(str(R.string.alarm_del_current_display)).tap(str(R.string.delete));
            phone.waitUntil("list empty", 10000, () -> !phone.shows("Trace level"));
            phone.tap("line_unread").tap(str(R.string.alarm_categories));
            phone.waitFor(kept);
        }
    }

    /** From the channel's settings, opens the unit's groups and names a new one, up to its channel list. */
    private void newGroup(String unit, String channel, String group, String listed) {
        openUnit(unit);
        // From the channel list, `btn_add` opens the unit's settings.
        phone.waitFor(channel).tap("btn_add");
        phone.waitFor(SensorSetActivity.class);
        phone.idle();
        phone.tap("group_manage_layout");
        phone.waitFor(GroupManageActivity.class);
        phone.idle();
        phone.tap("add_layout");
        // The same `btn_add` id here confirms the name and opens the channel picker.
        phone.type("editText", group).tap("btn_add");
        phone.waitFor(SelectParamsActivity.class);
        // Waits for a channel that will be listed, so rows can be ticked right after.
        phone.waitFor(listed).idle();
    }
}
