package com.sysato.aquarium2.ui.equipment.power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.sysato.aquarium2.AppTest;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.rxtools.zxing.CaptureActivity;
import com.sysato.aquarium2.ui.equipment.changewater.activity.AddChangeWaterPlanActivity;
import com.sysato.aquarium2.ui.equipment.changewater.activity.ChangeWaterActivity;
import com.sysato.aquarium2.ui.equipment.changewater.activity.ChangeWaterSetActivity;
import com.sysato.aquarium2.ui.equipment.changewater.activity.ChangeWaterTimeoutActivity;
import com.sysato.aquarium2.ui.equipment.light.activity.MaxSpectAutoEditActivity;
import com.sysato.aquarium2.ui.equipment.light.activity.MaxSpectSetActivity;
import com.sysato.aquarium2.ui.equipment.light.activity.MaxspectLightActivity;
import com.sysato.aquarium2.ui.equipment.light.activity.SearchLightActivity;
import com.sysato.aquarium2.ui.equipment.monitor.activity.AddDeviceActivity;
import com.sysato.aquarium2.ui.equipment.voltage.activity.VoltageChannelActivity;
import com.sysato.aquarium2.ui.equipment.voltage.activity.VoltageChannelSetActivity;
import com.sysato.aquarium2.ui.common.activity.SelectContentActiviy;
import com.sysato.aquarium2.ui.equipment.sensor.activity.UnbindReminderActivity;
import com.sysato.aquarium2.ui.equipment.RainforestSetActivity;
import com.sysato.aquarium2.ui.equipment.multipleswitch.activity.AddPlanActivity;
import com.sysato.aquarium2.ui.equipment.multipleswitch.activity.MultipleSwitchUnitActivity;
import com.sysato.aquarium2.ui.equipment.multipleswitch.activity.QuickPlanActivity;
import com.sysato.aquarium2.ui.equipment.multipleswitch.activity.SwitchModeSetActivity;
import com.sysato.aquarium2.ui.equipment.voltage.activity.TimeRangeSetActivity;
import com.sysato.aquarium2.ui.equipment.voltage.activity.VoltageCopyPlanActivity;
import com.sysato.aquarium2.ui.equipment.voltage.activity.VoltageFeedActivity;
import com.sysato.aquarium2.ui.equipment.voltage.activity.VoltagePlanEditActivity;
import com.sysato.aquarium2.ui.equipment.voltage.activity.VoltageSetActivity;
import com.sysato.aquarium2.ui.equipment.voltage.activity.VoltageUnitActivity;
import com.sysato.aquarium2.ui.mian.activity.HomeActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.AddDeviceHelpActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.AddSupportDeviceActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.DeviceAddSuccessActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.InputSerialNumberActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.MonitorUpdateStateActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The voltage unit, the multiple switch (and vivarium), the Maxspect light and the water changer,
 * each reached from the device tab of "Reef tank".
 */
// a phone tall enough for the scanner screen to show its manual input
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PowerTest extends AppTest {

    /** Enters the controller and opens the unit with this nickname from the device tab. */
    private void openUnit(String nick) {
        inController();
        try {
            phone.waitFor(nick);
        } catch (AssertionError e) {
            // the device tab sometimes stays without its devices: enter the controller again
            phone.back();
            phone.waitFor("Reef tank").tap("Reef tank");
            phone.waitFor(nick);
        }
        phone.tap(nick);
    }

    /**
     * Adds a unit to the controller from the catalogue, its serial typed on the scanner, opens it
     * and taps its settings button.
     */
    private void addUnitAndOpenSettings(String model, String serial, Class<? extends Activity> unitScreen,
            String settingsButton, Class<? extends Activity> settingsScreen) {
        phone.waitFor(HomeActivity.class);
        phone.idle();
        phone.tap("add_btn");
        phone.waitFor(AddSupportDeviceActivity.class);
        phone.type("et_search", model);
        phone.waitFor(model).tap(model);
        phone.waitFor(AddDeviceHelpActivity.class);
        phone.tap("tv_conn");
        phone.waitFor(CaptureActivity.class);
        phone.tap("Got it").tap("manual_input");
        phone.waitFor(InputSerialNumberActivity.class);
        phone.type("et_input", serial).tap("iv_enter");
        phone.waitFor(DeviceAddSuccessActivity.class);
        phone.tap("tv_back");
        phone.waitFor(HomeActivity.class);
        phone.waitFor(serial + ".1");
        phone.tap(serial + ".1");
        phone.waitFor(unitScreen);
        phone.idle();
        phone.tap(settingsButton);
        phone.waitFor(settingsScreen);
    }

    /** Unbinds the unit in its open settings screen: the device tab no longer lists it. */
    private void unbind(String name) {
        phone.idle().tap("unbind_btn");
        phone.tap(str(R.string.sure));
        waitToast(R.string.delete_success);
        phone.waitFor(HomeActivity.class);
        phone.waitUntil(name + " gone", 10000, () -> !phone.shows(name));
    }

    /** The row (a list item) that shows this text. */
    private View row(String text) {
        View v = phone.view(text);
        if (v == null) {
            // a row further down: scroll the lists of the screen until one shows it
            List<RecyclerView> lists = new ArrayList<>();
            collect(phone.top().getWindow().getDecorView(), RecyclerView.class, lists);
            for (RecyclerView list : lists) {
                for (int i = 0; v == null && list.isShown() && i < list.getAdapter().getItemCount(); i++) {
                    list.scrollToPosition(i);
                    phone.settle(50);
                    v = phone.view(text);
                }
            }
        }
        if (v == null) {
            throw new AssertionError("no row " + text + "; on screen: " + phone.texts());
        }
        while (!(v.getParent() instanceof RecyclerView)) {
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

    /** Swipes the row open in a list of swipe menus and taps its delete item. */
    private void swipeDelete(String listId, int position) {
        SwipeMenuRecyclerView list = view(listId);
        list.smoothOpenRightMenu(position);
        SwipeMenuLayout row = (SwipeMenuLayout) list.findViewHolderForAdapterPosition(position).itemView;
        for (int i = 0; i < 20 && !row.isRightCompleteOpen(); i++) {
            // the menu scrolls open as the row is drawn
            row.computeScroll();
            phone.settle(50);
        }
        List<TextView> texts = new ArrayList<>();
        collect(row, TextView.class, texts);
        for (TextView t : texts) {
            if (str(R.string.delete).contentEquals(t.getText())) {
                View v = t;
                while (!v.hasOnClickListeners()) {
                    v = (View) v.getParent();
                }
                v.performClick();
                phone.settle(300);
                return;
            }
        }
        throw new AssertionError("no delete item in row " + position);
    }

    /** Scrolls the list with this id name until a row shows the text. */
    private void scrollTo(String listId, String text) {
        phone.idle().waitUntil(text + " in " + listId, 10000, () -> {
            RecyclerView list = view(listId);
            for (int i = 0; i < list.getAdapter().getItemCount() && !phone.shows(text); i++) {
                list.scrollToPosition(i);
                phone.settle(50);
            }
            return phone.shows(text);
        });
    }

    /** Waits for a toast (or text) saying this. */
    private void waitToast(int id) {
        phone.waitFor(str(id));
    }

    /** Sets the shown wheels of the picker that shows (hour and minute of a time picker) and confirms it. */
    private void pick(int... items) {
        Dialog d = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        collect(d.getWindow().getDecorView(), WheelView.class, wheels);
        for (int i = 0; i < items.length; i++) {
            wheels.get(i).setCurrentItem(items[i]);
        }
        phone.tap(str(phone.shows(str(R.string.sure)) ? R.string.sure : R.string.finish));
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) {
            out.add(type.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /**
     * Voltage unit: channels, switching one, manual strength, plans of a plan-mode channel (add,
     * copy from another channel, edit, delete), the channel's nickname, and the unit's settings.
     */
    @Test
    public void voltageUnit() {
        openUnit("Dimmer");
        phone.waitFor(VoltageUnitActivity.class);
        phone.waitFor("Wave maker").idle();
        // switch the channel off and on again
        tapIn("Wave maker", "channecl_switch");
        waitToast(R.string.set_success);
        phone.idle();
        tapIn("Wave maker", "channecl_switch");
        phone.idle();
        // manual strength one up and down again
        phone.tap("Wave maker");
        phone.waitFor(VoltageChannelActivity.class);
        phone.tap("img_plus");
        assertEquals("61", phone.<TextView>view("manual_strength_txt").getText().toString());
        phone.tap("img_minus");
        phone.back();
        phone.waitFor(VoltageUnitActivity.class);
        scrollTo("recyclerView", "Return");
        phone.tap("Return");
        phone.waitFor(VoltageChannelActivity.class);
        phone.idle();
        // add a plan working in cycles, 10:00 to 11:00
        phone.tap("float_add_btn");
        phone.tap("add_plan_layout");
        phone.waitFor(VoltagePlanEditActivity.class);
        phone.tap("select_work_way_layout");
        phone.tap(str(R.string.by_cycle_work));
        phone.tap("start_time_layout");
        pick(10, 0);
        phone.tap("end_time_layout");
        pick(11, 0);
        phone.tap("btn_add");
        phone.waitFor(VoltageChannelActivity.class);
        waitToast(R.string.add_success);
        phone.idle();
        // copy the plans of "Skimmer" over them
        phone.tap("float_add_btn");
        phone.tap("copy_plan_layout");
        phone.waitFor(VoltageCopyPlanActivity.class);
        phone.tap("channel2_layout");
        phone.tap(str(R.string.copy));
        phone.waitFor(VoltageChannelActivity.class);
        phone.waitFor("12:00~23:59").idle();
        // edit the first one: the ramp starts one step higher
        tapIn("00:00~12:00", "layout");
        phone.waitFor(VoltagePlanEditActivity.class);
        phone.tap("slope_start_plus_img");
        phone.tap("btn_add");
        phone.waitFor(VoltageChannelActivity.class);
        waitToast(R.string.set_success);
        phone.idle();
        // delete both
        for (String plan : new String[] {"00:00~12:00", "12:00~23:59"}) {
            row(plan).findViewById(R.id.layout).performLongClick();
            phone.settle(300);
            phone.tap(str(R.string.delete_plan));
            waitToast(R.string.delete_success);
            phone.idle();
        }
        // the channel's nickname
        phone.tap("channel_set_txt");
        phone.waitFor(VoltageChannelSetActivity.class);
        phone.idle();
        phone.tap("remark_layout");
        phone.type("editText", "Return 2");
        phone.tap("tv_sure");
        waitToast(R.string.set_success);
        phone.idle();
        phone.tap("remark_layout");
        phone.type("editText", "Return");
        phone.tap("tv_sure");
        phone.idle();
        phone.back();
        phone.waitFor(VoltageChannelActivity.class);
        phone.back();
        phone.waitFor(VoltageUnitActivity.class);
        phone.tap("btn_add");
        phone.waitFor(VoltageSetActivity.class);
        phone.idle();
        // nickname
        phone.tap("remark_layout");
        phone.type("editText", "Dimmer 2");
        phone.tap("tv_sure");
        waitToast(R.string.set_success);
        phone.idle();
        phone.tap("remark_layout");
        phone.type("editText", "Dimmer");
        phone.tap("tv_sure");
        phone.idle();
        // feed mode: on, 08:00 to 08:30 on the first channel; then off again without times
        phone.tap("feedmode_layout");
        phone.waitFor(VoltageFeedActivity.class);
        phone.idle();
        phone.tap("toggleBtn");
        waitToast(R.string.set_success);
        phone.idle();
        phone.tap("add_time_layout");
        phone.waitFor(TimeRangeSetActivity.class);
        phone.tap("start_time_layout");
        pick(8, 0);
        phone.tap("end_time_layout");
        pick(8, 30);
        phone.tap("btn_add");
        phone.waitFor(VoltageFeedActivity.class);
        tapIn("Wave maker", "checkbox");
        phone.tap("btn_save");
        phone.waitFor(VoltageSetActivity.class);
        phone.tap("feedmode_layout");
        phone.waitFor(VoltageFeedActivity.class);
        phone.waitFor("08:00~08:30").idle();
        swipeDelete("recyclerView_time", 0);
        phone.waitUntil("no feed time", 5000, () -> !phone.shows("08:00~08:30"));
        tapIn("Wave maker", "checkbox");
        phone.tap("toggleBtn");
        phone.idle();
        phone.tap("btn_save");
        phone.waitFor(VoltageSetActivity.class);
        // firmware: update when there is a newer one; then the unit runs the newest
        if (!phone.shows(str(R.string.no_update))) {
            phone.tap("program_update_layout");
            phone.tap(str(R.string.update_now));
            waitToast(R.string.update_success);
            phone.idle();
        }
        phone.back();
        phone.waitFor(VoltageUnitActivity.class);
        phone.tap("btn_add");
        phone.waitFor(VoltageSetActivity.class);
        phone.waitFor(str(R.string.current_version_) + "1.1.0");
        assertTrue(phone.shows(str(R.string.no_update)));
        // a second unit, added from the catalogue, is unbound again
        phone.back();
        phone.waitFor(VoltageUnitActivity.class);
        phone.idle();
        phone.back();
        addUnitAndOpenSettings("Dimmer VCM", "10.1.001010", VoltageUnitActivity.class, "btn_add", VoltageSetActivity.class);
        unbind("10.1.001010.1");
    }

    /**
     * Multiple switch: channels with live state, switching one by hand, a channel in plan mode
     * (add, edit, delete plans), cycle mode and its days, one in sensor mode, a nickname, and the
     * unit's settings (version, nickname, an unbind refused while scenes use it).
     */
    @Test
    public void multipleSwitch() {
        openUnit("Power strip");
        phone.waitFor(MultipleSwitchUnitActivity.class);
        scrollTo("recyclerView", "Heater");
        assertEquals(R.mipmap.switch_off_btn, image("Heater", "switch_state"));
        // the heater on by hand: the live state the unit reports again is on
        tapIn("Heater", "switch_state");
        phone.back();
        phone.waitFor("Power strip");
        phone.tap("Power strip");
        phone.waitFor(MultipleSwitchUnitActivity.class);
        scrollTo("recyclerView", "Heater");
        assertEquals(R.mipmap.switch_on_btn, image("Heater", "switch_state"));
        tapIn("Heater", "switch_state");
        // the heater works by a sensor condition: saved as it is
        phone.tap("Heater");
        phone.waitFor(SwitchModeSetActivity.class);
        phone.waitFor("Temperature").idle();
        assertTrue(phone.shows(str(R.string.sensor_mode)));
        phone.tap("save_btn");
        waitToast(R.string.set_success);
        phone.waitFor(MultipleSwitchUnitActivity.class);
        // the light works by plans: add one for the weekend, change it, delete it
        scrollTo("recyclerView", "Light");
        phone.tap("Light");
        phone.waitFor(SwitchModeSetActivity.class);
        phone.waitFor("08:00:00~20:00:00").idle();
        phone.tap("add_plan_btn");
        phone.waitFor(AddPlanActivity.class);
        phone.tap("start_time_txt");
        pick(21, 0, 0);
        phone.tap("end_time_txt");
        pick(22, 30, 0);
        phone.tap("repeat_method_layout");
        phone.waitFor(SelectContentActiviy.class);
        phone.tap(str(R.string.every_week) + str(R.string.six));
        phone.tap(str(R.string.every_week) + str(R.string.week_seven));
        phone.tap("btn_add");
        phone.waitFor(AddPlanActivity.class);
        phone.tap("btn_add");
        phone.waitFor(SwitchModeSetActivity.class);
        waitToast(R.string.add_success);
        phone.waitFor("21:00:00~22:30:00").idle();
        assertTrue(phone.shows(str(R.string.weekend)));
        phone.tap("21:00:00~22:30:00");
        phone.waitFor(AddPlanActivity.class);
        phone.tap("end_time_txt");
        pick(23, 0, 0);
        phone.tap("btn_add");
        phone.waitFor(SwitchModeSetActivity.class);
        waitToast(R.string.modify_success);
        phone.waitFor("21:00:00~23:00:00").idle();
        swipeDelete("recyclerView", 1);
        waitToast(R.string.delete_success);
        phone.idle();
        assertFalse(phone.shows("21:00:00~23:00:00"));
        // cycle mode every 3 days, then 1 day and plan mode again
        chooseMode(R.string.circle_mode);
        phone.waitFor(str(R.string.circle_time) + " 1" + str(R.string._day));
        phone.tap("cycle_days_select_layout");
        pick(2);
        waitToast(R.string.set_success);
        phone.waitFor(str(R.string.circle_time) + " 3" + str(R.string._day)).idle();
        phone.tap("cycle_days_select_layout");
        pick(0);
        waitToast(R.string.set_success);
        phone.idle();
        chooseMode(R.string.plan_mode);
        // the channel's nickname
        phone.tap("remark_layout");
        phone.type("editText", "Lamp");
        phone.tap("tv_sure");
        waitToast(R.string.set_success);
        phone.idle();
        phone.back();
        phone.waitFor(MultipleSwitchUnitActivity.class);
        phone.waitFor("Lamp");
        phone.tap("Lamp");
        phone.waitFor(SwitchModeSetActivity.class);
        phone.idle();
        phone.tap("remark_layout");
        phone.type("editText", "Light");
        phone.tap("tv_sure");
        waitToast(R.string.set_success);
        phone.idle();
        phone.back();
        // the unit's settings: versions, nickname, and no unbind while scenes use it
        phone.waitFor(MultipleSwitchUnitActivity.class);
        phone.tap("btn_add");
        phone.waitFor(RainforestSetActivity.class);
        phone.waitFor(str(R.string.current_version_) + "1.1.0");
        phone.tap("remark_info_txt");
        phone.type("editText", "Socket strip");
        phone.tap("tv_sure");
        waitToast(R.string.set_success);
        phone.idle();
        phone.tap("remark_info_txt");
        phone.type("editText", "Power strip");
        phone.tap("tv_sure");
        phone.idle();
        phone.tap("unbind_btn");
        phone.tap(str(R.string.sure));
        phone.waitFor(UnbindReminderActivity.class);
        phone.waitFor("Low temperature");
        assertTrue(phone.shows("Feed pause"));
        // a new strip from the catalogue: its firmware updated, then unbound
        phone.back();
        phone.waitFor(RainforestSetActivity.class);
        phone.back();
        phone.waitFor(MultipleSwitchUnitActivity.class);
        phone.idle().back();
        addUnitAndOpenSettings("Socket strip RS4", "2.1.000222", MultipleSwitchUnitActivity.class, "btn_add", RainforestSetActivity.class);
        phone.waitFor("1.1.0").idle();
        phone.tap("program_update_layout");
        phone.tap(str(R.string.update_now));
        phone.waitFor(MonitorUpdateStateActivity.class);
        phone.idle();
        phone.tap("tv_back");
        phone.waitFor(RainforestSetActivity.class);
        phone.waitFor(str(R.string.no_update));
        unbind("2.1.000222.1");
    }

    /**
     * Vivarium: its 220 V and DC 12 V channels, a quick plan every day for the heat lamp (deleted
     * again), and its settings.
     */
    @Test
    public void vivarium() {
        openUnit("Vivarium");
        phone.waitFor(MultipleSwitchUnitActivity.class);
        phone.waitFor("Mister").idle();
        phone.tap("Heat lamp");
        phone.waitFor(SwitchModeSetActivity.class);
        phone.idle();
        phone.tap("quick_plan_btn");
        phone.waitFor(QuickPlanActivity.class);
        phone.tap("repeat_layout");
        phone.waitFor(SelectContentActiviy.class);
        for (int day : new int[] {R.string.one, R.string.two, R.string.three, R.string.four, R.string.five, R.string.six,
                R.string.week_seven}) {
            scrollTo("recyclerView", str(R.string.every_week) + str(day));
            phone.tap(str(R.string.every_week) + str(day));
        }
        phone.tap("btn_add");
        phone.waitFor(QuickPlanActivity.class);
        phone.tap("btn_add");
        phone.tap(str(R.string.sure));
        phone.waitFor(SwitchModeSetActivity.class);
        waitToast(R.string.add_success);
        phone.waitFor(str(R.string.every_day)).idle();
        swipeDelete("recyclerView", 0);
        waitToast(R.string.delete_success);
        phone.idle();
        phone.back();
        phone.waitFor(MultipleSwitchUnitActivity.class);
        phone.tap("DC12V");
        phone.waitFor("Rain pump");
        assertTrue(phone.shows("Fan"));
        phone.tap("btn_add");
        phone.waitFor(RainforestSetActivity.class);
        phone.waitFor(str(R.string.current_version_) + "1.0.0");
        // a second vivarium, added from the catalogue with its sensors, then unbound
        phone.back();
        phone.waitFor(MultipleSwitchUnitActivity.class);
        phone.idle().back();
        addUnitAndOpenSettings("Vivarium RF One 2", "7.1.000777", MultipleSwitchUnitActivity.class, "btn_add", RainforestSetActivity.class);
        unbind("7.1.000777.1");
    }

    /**
     * A voltage plan must end after it starts and may not overlap another plan of its channel:
     * both are refused on the phone, and nothing is added.
     */
    @Test
    public void voltagePlanRules() {
        openUnit("Dimmer");
        phone.waitFor(VoltageUnitActivity.class);
        scrollTo("recyclerView", "Skimmer");
        phone.tap("Skimmer");
        phone.waitFor(VoltageChannelActivity.class);
        phone.waitFor("00:00~12:00").idle();
        phone.tap("float_add_btn");
        phone.tap("add_plan_layout");
        phone.waitFor(VoltagePlanEditActivity.class);
        phone.tap("select_work_way_layout");
        phone.tap(str(R.string.by_cycle_work));
        phone.tap("start_time_layout");
        pick(11, 0);
        phone.tap("end_time_layout");
        pick(10, 0);
        waitToast(R.string.end_time_must_be_greater_than_start_time);
        phone.tap("end_time_layout");
        pick(13, 0);
        phone.tap("btn_add");
        phone.waitFor(VoltageChannelActivity.class);
        phone.waitFor(str(R.string.time_range_is_and) + "00:00~12:00").idle();
        assertFalse(phone.shows("11:00~13:00"));
    }

    /**
     * Maxspect light: the first main channel one step up by hand (read back on reopening), a
     * plan of the automatic mode added, edited and deleted, the settings with the versions and a
     * nickname, and the gateway (MMC) found when a light is added.
     */
    @Test
    public void maxspectLight() {
        openUnit("Maxspect light");
        phone.waitFor(MaxspectLightActivity.class);
        phone.waitFor("09:00").idle();
        phone.tap("yellow_add_img");
        phone.back();
        phone.waitFor("Maxspect light");
        phone.tap("Maxspect light");
        phone.waitFor(MaxspectLightActivity.class);
        phone.waitFor("09:00").idle();
        assertEquals("51", phone.<TextView>view("yellow_process_txt").getText().toString());
        phone.tap("yellow_minus_img");
        // the automatic mode: a plan at 18:00, one step brighter, then deleted
        phone.tap("mode_select_layout");
        phone.tap(str(R.string.auto_mode));
        waitToast(R.string.set_success);
        phone.idle();
        phone.tap("add_plan");
        pick(18, 0);
        waitToast(R.string.add_success);
        scrollTo("recyclerView", "18:00");
        phone.tap("18:00");
        phone.waitFor(MaxSpectAutoEditActivity.class);
        phone.tap("yellow_add_img");
        phone.tap("finish_txt");
        phone.waitFor(MaxspectLightActivity.class);
        waitToast(R.string.set_success);
        scrollTo("recyclerView", "1%");
        tapIn("18:00", "delete_img");
        phone.tap(str(R.string.delete));
        waitToast(R.string.delete_success);
        phone.waitUntil("plan deleted", 5000, () -> !phone.shows("18:00"));
        phone.tap("mode_select_layout");
        phone.tap(str(R.string.manual_mode));
        waitToast(R.string.set_success);
        phone.idle();
        // settings: versions and the nickname
        phone.tap("btn_set");
        phone.waitFor(MaxSpectSetActivity.class);
        phone.waitFor("2.1.0");
        phone.tap("remark_layout");
        phone.type("editText", "Reef light");
        phone.tap("tv_sure");
        waitToast(R.string.set_success);
        phone.waitFor("Reef light").idle();
        phone.tap("remark_layout");
        phone.type("editText", "Maxspect light");
        phone.tap("tv_sure");
        waitToast(R.string.set_success);
        phone.idle();
        phone.back();
        phone.waitFor(MaxspectLightActivity.class);
        phone.idle().back();
        // adding a light from the scenes tab: the search lists the gateways the controller sees
        phone.waitFor(HomeActivity.class);
        phone.idle().back();
        phone.waitFor("Scenes").tap("Scenes");
        phone.tap("add_btn");
        phone.tap(str(R.string.add_devices));
        phone.waitFor(AddDeviceActivity.class);
        phone.tap("search_layout");
        phone.waitFor(SearchLightActivity.class);
        phone.waitFor("A0:B1:C2:D3:E4:F5");
        // a light behind that gateway: its code scanned, added, then unbound in its settings
        phone.tap("A0:B1:C2:D3:E4:F5");
        phone.waitFor(CaptureActivity.class).onScanResultCallback(new Result("3.1.000333", null, null, BarcodeFormat.QR_CODE));
        phone.settle(300);
        waitToast(R.string.add_success);
        phone.waitFor("3.1.000333.1");
        phone.tap("3.1.000333.1");
        phone.waitFor(MaxspectLightActivity.class);
        phone.idle().tap("btn_set");
        phone.waitFor(MaxSpectSetActivity.class);
        phone.idle().tap("unbind_btn");
        phone.tap(str(R.string.sure));
        waitToast(R.string.delete_success);
        phone.waitUntil("light gone", 10000, () -> !phone.shows("3.1.000333.1"));
    }

    /**
     * Water changer: the drain pump on and off by hand, a plan of the automatic mode added,
     * changed and deleted, the settings (version, nickname) and the delay parameters (one refused
     * as too long, one saved and set back).
     */
    @Test
    public void waterChanger() {
        openUnit("Water changer");
        phone.waitFor(ChangeWaterActivity.class);
        phone.waitFor(str(R.string.manual_mode)).idle();
        phone.tap("drain_img");
        waitToast(R.string.set_success);
        phone.idle();
        phone.tap("drain_img");
        phone.idle();
        // automatic mode: a plan at 14:00 draining 600 s, then deleted
        phone.tap("mode_select");
        phone.tap(str(R.string.auto_mode));
        phone.waitFor("10:00").idle();
        phone.tap("add_plan_float");
        phone.waitFor(AddChangeWaterPlanActivity.class);
        phone.tap("start_time_layout");
        pick(14, 0);
        phone.tap("drain_work_time_layout");
        phone.type("editText", "600");
        phone.tap("tv_sure");
        phone.tap("btn_add");
        phone.waitFor(ChangeWaterActivity.class);
        waitToast(R.string.add_success);
        scrollTo("recyclerview", "14:00");
        assertTrue(phone.shows("600s"));
        phone.tap("14:00");
        phone.waitFor(AddChangeWaterPlanActivity.class);
        phone.tap("drain_work_time_layout");
        phone.type("editText", "900");
        phone.tap("tv_sure");
        phone.tap("btn_add");
        phone.waitFor(ChangeWaterActivity.class);
        waitToast(R.string.modify_success);
        scrollTo("recyclerview", "900s");
        phone.tap("14:00");
        phone.waitFor(AddChangeWaterPlanActivity.class);
        phone.tap("delete_plan");
        phone.waitFor(ChangeWaterActivity.class);
        waitToast(R.string.delete_success);
        phone.waitUntil("plan deleted", 5000, () -> !phone.shows("14:00"));
        phone.tap("mode_select");
        phone.tap(str(R.string.manual_mode));
        phone.waitFor(str(R.string.manual_mode)).idle();
        // the delay before adding sea water: above 3600 s is refused, 20 s is saved
        phone.tap("set");
        phone.waitFor(ChangeWaterSetActivity.class);
        phone.waitFor(str(R.string.current_version_) + "1.0.0").idle();
        phone.tap("remark_layout");
        phone.type("editText", "Changer");
        phone.tap("tv_sure");
        waitToast(R.string.set_success);
        phone.idle();
        phone.tap("remark_layout");
        phone.type("editText", "Water changer");
        phone.tap("tv_sure");
        waitToast(R.string.set_success);
        phone.idle();
        phone.tap("timeout_layout");
        phone.waitFor(ChangeWaterTimeoutActivity.class);
        phone.tap("salt_delay_layout");
        phone.type("editText", "3601");
        phone.tap("tv_sure");
        waitToast(R.string.value_is_large_then_3600);
        phone.type("editText", "20");
        phone.tap("tv_sure");
        phone.waitFor("20s").idle();
        phone.tap("salt_delay_layout");
        phone.type("editText", "10");
        phone.tap("tv_sure");
        phone.waitFor("10s").idle();
        // a second changer from the catalogue: its firmware updated, then unbound
        phone.back();
        phone.waitFor(ChangeWaterSetActivity.class);
        phone.idle().back();
        phone.waitFor(ChangeWaterActivity.class);
        phone.idle().back();
        addUnitAndOpenSettings("Water changer AWC", "8.1.000888", ChangeWaterActivity.class, "set", ChangeWaterSetActivity.class);
        phone.waitFor("1.1.0").idle();
        phone.tap("program_update_layout");
        phone.tap(str(R.string.update_now));
        waitToast(R.string.update_success);
        phone.waitFor(str(R.string.current_version_) + "1.1.0");
        unbind("8.1.000888.1");
    }

    /**
     * Water changer: the drain pump left running shows as running when the screen opens again,
     * and a tap then stops it; a delay typed with more digits than an int holds is refused as too
     * long.
     */
    @Test
    public void waterChangerRunningPumpAndLongDelay() {
        openUnit("Water changer");
        phone.waitFor(ChangeWaterActivity.class);
        phone.waitFor(str(R.string.manual_mode)).idle();
        phone.tap("drain_img");
        waitToast(R.string.set_success);
        phone.idle().back();
        for (int drain : new int[] {R.mipmap.on_drain, R.mipmap.drain}) {
            phone.waitFor("Water changer").tap("Water changer");
            phone.waitFor(ChangeWaterActivity.class);
            phone.waitFor(str(R.string.manual_mode)).idle();
            assertEquals(drain, background("drain_img"));
            if (drain == R.mipmap.on_drain) {
                phone.tap("drain_img");
                waitToast(R.string.set_success);
                phone.idle().back();
            }
        }
        phone.tap("set");
        phone.waitFor(ChangeWaterSetActivity.class);
        phone.waitFor(str(R.string.current_version_) + "1.0.0").idle();
        phone.tap("timeout_layout");
        phone.waitFor(ChangeWaterTimeoutActivity.class);
        phone.tap("salt_delay_layout");
        phone.type("editText", "99999999999");
        phone.tap("tv_sure");
        waitToast(R.string.value_is_large_then_3600);
    }

    /** Maxspect light: a second tap on play while the demonstration runs stops it. */
    @Test
    public void maxspectDemoStops() {
        openUnit("Maxspect light");
        phone.waitFor(MaxspectLightActivity.class);
        phone.waitFor("09:00").idle();
        phone.tap("mode_select_layout");
        phone.tap(str(R.string.auto_mode));
        waitToast(R.string.set_success);
        phone.idle();
        phone.tap("play_btn");
        phone.idle();
        assertEquals(R.mipmap.light_pause, background("play_img"));
        phone.tap("play_btn");
        phone.idle();
        assertEquals(R.mipmap.light_play, background("play_img"));
        phone.tap("mode_select_layout");
        phone.tap(str(R.string.manual_mode));
        waitToast(R.string.set_success);
        phone.idle();
    }

    /** A quick plan's preview starts at the chosen start time on a phone outside UTC+8. */
    @Test
    public void quickPlanTimesInAnyZone() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            openUnit("Vivarium");
            phone.waitFor(MultipleSwitchUnitActivity.class);
            phone.waitFor("Heat lamp").idle();
            phone.tap("Heat lamp");
            phone.waitFor(SwitchModeSetActivity.class);
            phone.idle();
            phone.tap("quick_plan_btn");
            phone.waitFor(QuickPlanActivity.class);
            phone.tap("time_search");
            phone.settle(300);
            RecyclerView list = view("recyclerView");
            View first = list.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("00:00:00", ((TextView) first.findViewById(R.id.start_time_txt)).getText().toString());
            assertEquals("00:00:10", ((TextView) first.findViewById(R.id.end_time_txt)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The resource of the background of the view with this id name. */
    private int background(String id) {
        return shadowOf(this.<View>view(id).getBackground()).getCreatedFromResId();
    }

    /** Chooses a channel's work mode in its mode dialog. */
    private void chooseMode(int mode) {
        phone.tap("work_mode_layout");
        phone.tap(str(mode));
        phone.waitFor(SwitchModeSetActivity.class);
        phone.idle();
    }

    /** The image resource shown by the view with this id name in the list item that shows the text. */
    private int image(String text, String id) {
        ImageView v = row(text).findViewById(RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(id, "id", RuntimeEnvironment.getApplication().getPackageName()));
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private <T extends View> T view(String id) {
        T v = phone.view(id);
        if (v == null) {
            throw new AssertionError("no view " + id + "; on screen: " + phone.texts());
        }
        return v;
    }
}
