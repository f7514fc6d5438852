/*
 * Drives the app's intelligent-scene screens end to end with Robolectric against seeded server
 * data for the controller that inController opens. Each test starts from the automation tab or the
 * scene home, walks the activities with the shared phone helper, and reads back what the server
 * kept. Every scene or log entry a test makes is removed again before it ends, so the seeded
 * scenes and the switch state that later tests wait for stay as they were. The private helpers
 * find list rows by their visible text. They reach rows, wheels and swipe menus by sending real
 * touch events or by clicking the row's own views.
 */
package com.sysato.aquarium2.ui.mian.intelligent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysato.aquarium2.AppTest;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.ui.common.activity.FilterTimeActivity;
import com.sysato.aquarium2.ui.equipment.activity.IntelligentAlarmDetailActivity;
import com.sysato.aquarium2.ui.mian.activity.HomeActivity;
import com.sysato.aquarium2.widget.DisclaimerDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The intelligent scenes on the controller's "Automation" tab (and from the scene home): the list (switch, run, delete),
 * creating and editing a scene, and the run logs. The seeded scenes of dc0001 are "Feed pause"
 * (manual), "Low temperature" and "Morning dose"; scenes the tests create are deleted again.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IntelligentTest extends AppTest {

    @Test
    public void sceneListSwitchesRunsAndDeletes() {
        // Every step below works on the list that this opens, so each test that uses it first
        // waits for the seeded "Low temperature" row.
        automationTab();
        // switching an automatic scene off is kept by the server: the list read again shows it off
        touch(rowView("Low temperature", R.id.cb_switch));
        // running the manual scene logs a run today
        touch(rowView("Feed pause", R.id.iv_do));
        // The second right icon of the automation tab opens the run log; the manual run just made
        // must appear there before it can be cleared.
        phone.tap("iv_right2").waitFor(IntelligentLogActivity.class);
        phone.waitFor("Feed pause");
        // Clearing today's runs here leaves no run from today behind, so the later check that
        // "Feed pause" is gone proves the clear held, and other tests do not find this run.
        clearTodaysRuns();
        phone.back().waitFor(HomeActivity.class);
        phone.waitFor("Low temperature");
        // The tab reloads its list on return, so this unchecked box is the state the server kept
        // and not only the local tap.
        assertFalse(((CheckBox) rowView("Low temperature", R.id.cb_switch)).isChecked());
        // Switching the scene back on restores the seeded state that other tests, such as the
        // alert and log tests, expect.
        touch(rowView("Low temperature", R.id.cb_switch));
        phone.tap("iv_right2").waitFor(IntelligentLogActivity.class);
        assertFalse(phone.shows("Feed pause"));
        phone.back().waitFor(HomeActivity.class);
        phone.waitFor("Low temperature");
        assertTrue(((CheckBox) rowView("Low temperature", R.id.cb_switch)).isChecked());
        // a manual scene made here is deleted with a long press
        phone.tap("iv_right").waitFor(AddConditionActivity.class);
        // Choosing a manual trigger skips the condition and goes straight to picking an action.
        phone.tap("rl_manual").waitFor(AddActionActivity.class);
        phone.tap("rl_delay").waitFor(DelayActivity.class);
        // The seconds wheel is turned five items down; the same turn is shown as a 5 s delay
        // ("0h00m05s") in the edit test.
        spin("wv_second", 5);
        phone.tap("Done").waitFor(NewEditActivity.class);
        // The name and Save are the last step; the new scene must be on the list before
        // deleteScene can long-press it.
        phone.type("et_input", "Quick feed").tap("Save").waitFor(HomeActivity.class);
        deleteScene("Quick feed");
    }

    @Test
    public void createsSceneWithConditionsActionsRepeatAndPeriod() {
        // The test creates and then deletes "Evening heat", which exercises each kind of condition
        // and action once.
        automationTab();
        phone.tap("iv_right").waitFor(AddConditionActivity.class);
        // a sensor condition: the temperature between 24 and 26
        tapInRow("Temperature", "rl_condition");
        phone.waitFor(ConditionalParamActivity.class);
        // The "between" option takes two bounds, and both must be typed before the sure button;
        // they read back later as "24.0~26.0".
        phone.tap("rl_between").type("et_input1", "24").type("et_input2", "26").tap("tv_sure");
        // a socket channel: on for 30 s (0 s is refused on the spot)
        phone.waitFor(AddActionActivity.class);
        phone.waitFor("Power strip").tap("Power strip").waitFor(SelectPumpActivity.class);
        phone.tap("Heater");
        phone.waitFor(PumpActivity.class);
        // A zero amount only raises a toast; the dialog stays open, so the next line can type into
        // the same field again.
        phone.tap("rl_amount").type("editText", "0").tap("tv_sure");
        assertEquals("The value cannot be 0", phone.toast());
        // Only this socket action is followed by the repeat screen; the pump and delay actions
        // below return straight to the scene screen.
        phone.type("editText", "30").tap("tv_sure").waitFor(RepeatExecutionActivity.class);
        phone.tap("Done").waitFor(NewEditActivity.class);
        // a pump channel: 5 ml
        phone.tap("iv_then_run").waitFor(AddActionActivity.class);
        // The doser channel is a second device action; its amount is shown as "Dose 5.0 ml" when
        // the scene is read back.
        phone.waitFor("Doser").tap("Doser").waitFor(SelectPumpActivity.class);
        phone.tap("Calcium");
        phone.waitFor(PumpActivity.class);
        phone.tap("rl_amount").type("editText", "5").tap("tv_sure").waitFor(NewEditActivity.class);
        // a delay of 2 minutes
        phone.tap("iv_then_run").waitFor(AddActionActivity.class);
        phone.tap("rl_delay").waitFor(DelayActivity.class);
        // Two items on the minutes wheel give the "0h02m00s" checked after saving.
        spin("wv_mine", 2);
        phone.tap("Done").waitFor(NewEditActivity.class);
        // running the manual scene "Feed pause"
        phone.tap("iv_then_run").waitFor(AddActionActivity.class);
        // The "rl_one" option here runs another scene as an action; the same id on the relation
        // screen below means "either condition".
        phone.tap("rl_one").waitFor(ChooseIntelligenceActivity.class);
        phone.tap("Feed pause").waitFor(NewEditActivity.class);
        // a timing condition on Mondays, either condition enough
        phone.tap("iv_if").waitFor(ConditionRelationActivity.class);
        phone.tap("rl_one").waitFor(AddConditionActivity.class);
        phone.tap("rl_timing").waitFor(TimingActivity.class);
        // The repeat picker offers weekly or daily cycles; weekly opens a per-day checklist.
        phone.tap("rl_select").tap("tv_weekly").waitFor(WeeklyOrDayActivity.class);
        tapInRow("Monday", "rl_check");
        phone.tap("Done").waitFor(TimingActivity.class);
        phone.tap("Done").waitFor(NewEditActivity.class);
        // in force from 08:00 to 20:00, repeated 3 times every 60 s
        phone.tap("line_effective").waitFor(EffectiveTimeActivity.class);
        phone.tap("rb_custom").tap("rl_start");
        // The start hour wheel is turned eight items from its first hour, which shows as 08:00 in
        // the read-back text "08:00~20:00".
        spin("options1", 8);
        phone.tap("btnSubmit").tap("rl_end");
        spin("options1", 20);
        phone.tap("btnSubmit").tap("Done").waitFor(NewEditActivity.class);
        phone.tap("line_repeat").waitFor(RepeatExecutionActivity.class);
        phone.tap("rl_interval_time").type("editText", "60").tap("tv_sure");
        // The frequency box must be checked before its count can be typed; three runs show as "3
        // times" with "Then stop".
        phone.tap("cb_frequency").tap("rl_frequency").type("editText", "3").tap("tv_sure");
        phone.tap("Done").waitFor(NewEditActivity.class);
        // Tapping Save here only raises the confirm prompt; the second Save on the next line is
        // the one that stores the scene.
        phone.type("et_input", "Evening heat").tap("Save");
        // the screen asks whether to check the repeat settings first: save as it is
        phone.tap("Save").waitFor(HomeActivity.class);
        // it shows in the list, and opened it reads back as it was made
        openScene("Evening heat");
        // Waiting for the first condition makes sure the loaded scene has filled its lists before
        // the texts are checked one by one.
        phone.waitFor("Temperature");
        // Each text is passed as the assertion message, so a failure names the missing label.
        for (String text : new String[] {"24.0~26.0", "Timer", "Heater", "Turn on for 30 s", "Calcium", "Dose 5.0 ml",
                "Delay", "0h02m00s", "Feed pause", "08:00~20:00", "3 times", "Then stop"}) {
            assertTrue(text, phone.shows(text));
        }
        tapInRow("Timer", "rl_condition");
        phone.waitFor(TimingActivity.class);
        // The weekday set is not shown on the scene screen itself, so it is read from the timing
        // screen's repeat label.
        assertEquals("Monday", ((TextView) phone.view("tv_repeat")).getText().toString());
        phone.back().waitFor(NewEditActivity.class);
        // Leaving without saving keeps the scene as read back, and deleteScene then removes it so
        // the seeded list is unchanged.
        leaveScene();
        deleteScene("Evening heat");
    }

    @Test
    public void editsConditionsActionsCycleRepeatAndName() {
        // The helper saves a timed, 5 s delay scene and opens it again, so every change below is
        // an edit to a stored scene.
        sceneToEdit("Edit me");
        // remove the time of day, add a sensor condition and a new time of day (every 2 days)
        swipeDelete("Timer");
        phone.tap("iv_if").waitFor(AddConditionActivity.class);
        tapInRow("pH", "rl_condition");
        phone.waitFor(ConditionalParamActivity.class);
        // The "more than" option takes one value, shown later with two decimals as ">8.30".
        phone.tap("rl_more_than").type("editText", "8.3").tap("tv_sure").waitFor(NewEditActivity.class);
        // With the pH condition now present, adding a further condition goes through the relation
        // screen again.
        phone.tap("iv_if").waitFor(ConditionRelationActivity.class);
        phone.tap("rl_one").waitFor(AddConditionActivity.class);
        phone.tap("rl_timing").waitFor(TimingActivity.class);
        phone.tap("rl_select").tap("tv_day").waitFor(WeeklyOrDayActivity.class);
        // One item down on the day wheel gives a two-day cycle, read back below as "Every 2 days".
        spin("wv_day", 1);
        phone.tap("Done").waitFor(TimingActivity.class);
        phone.tap("Done").waitFor(NewEditActivity.class);
        // add a socket action (on) and remove the delay
        phone.tap("iv_then_run").waitFor(AddActionActivity.class);
        phone.waitFor("Power strip").tap("Power strip").waitFor(SelectPumpActivity.class);
        phone.tap("Light");
        phone.waitFor(PumpActivity.class);
        // For a socket channel, "rl_diding" picks the on action at once, with no duration, and
        // returns to the scene screen; it reads back as "Turn on".
        phone.tap("rl_diding").waitFor(NewEditActivity.class);
        swipeDelete("Delay");
        // by weekdays, every 300 s at most 2 times, then keep running; a new name
        phone.tap("line_effective").waitFor(EffectiveTimeActivity.class);
        phone.tap("rl_model").tap("tv_weekly").waitFor(WeeklyOrDayActivity.class);
        for (String day : new String[] {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday"}) {
            // Checkboxes toggle, so only the unchecked weekdays are tapped; tapping a day already
            // checked would clear it again.
            if (!((CheckBox) rowView(day, R.id.cb_check)).isChecked()) {
                tapInRow(day, "rl_check");
            }
        }
        phone.tap("Done").waitFor(EffectiveTimeActivity.class);
        phone.tap("Done").waitFor(NewEditActivity.class);
        phone.tap("line_repeat").waitFor(RepeatExecutionActivity.class);
        phone.tap("rl_interval_time").type("editText", "300").tap("tv_sure");
        // Two runs show as "Twice"; rb_start chooses to keep running after the limit, read back as
        // "Then continue".
        phone.tap("rl_frequency").type("editText", "2").tap("tv_sure").tap("rb_start");
        phone.tap("Done").waitFor(NewEditActivity.class);
        phone.type("et_input", "Edited scene").tap("Save");
        phone.tap("Save").waitFor(HomeActivity.class);
        // the changes read back
        openScene("Edited scene");
        phone.waitFor("pH");
        for (String text : new String[] {">8.30", "Timer", "Light", "Turn on", "Weekdays", "Twice", "Then continue"}) {
            assertTrue(text, phone.shows(text));
        }
        // The removed delay must not come back from the server.
        assertFalse(phone.shows("Delay"));
        tapInRow("Timer", "rl_condition");
        phone.waitFor(TimingActivity.class);
        // The cycle is only visible on the timing screen.
        assertEquals("Every 2 days", ((TextView) phone.view("tv_repeat")).getText().toString());
        phone.back().waitFor(NewEditActivity.class);
        phone.tap("line_repeat").waitFor(RepeatExecutionActivity.class);
        // The interval is read on the repeat screen, where 300 typed earlier shows as "300s".
        assertEquals("300s", ((TextView) phone.view("tv_interval_time")).getText().toString());
        phone.back().waitFor(NewEditActivity.class);
        leaveScene();
        deleteScene("Edited scene");
    }

    @Test
    public void sceneListFromSceneHome() {
        // the scene home (controller list, "Scene") opens the same list of the controller's scenes
        loggedIn(USER, PASSWORD).tap("tv_scene");
        // The scene home's icon opens the same scene list as the controller's automation tab, with
        // the same seeded scenes.
        phone.tap("iv_intell").waitFor(IntelligentHomeActivity.class);
        phone.waitFor("Low temperature");
        assertTrue(phone.shows("Feed pause"));
    }

    @Test
    public void logsByTimeFailuresDetailsAndClear() {
        // This test adds one run today and clears it at the end, so the seeded runs stay the only
        // ones in the log.
        automationTab();
        // a run today besides the seeded runs of May 2024
        touch(rowView("Feed pause", R.id.iv_do));
        phone.tap("iv_right2").waitFor(IntelligentLogActivity.class);
        phone.waitFor("Feed pause");
        // "Failed" and the limit message come from the seeded older runs, which the default log
        // view shows together with today's run.
        for (String text : new String[] {"Morning dose", "Low temperature", "Failed", "Run 3 times and reached the limit"}) {
            assertTrue(text, phone.shows(text));
        }
        // failed runs only
        phone.tap("line_sort");
        // The failure option is in a popup opened by the sort line; it is touched rather than
        // clicked, and the popup is closed after the choice.
        touch(phone.view("tv_failure"));
        dismissPopup();
        // The list reloads after the filter, so the test waits up to 10 s for today's successful
        // run to vanish.
        phone.waitUntil("failed runs only", 10000, () -> !phone.shows("Feed pause"));
        assertFalse(phone.shows("Morning dose"));
        assertFalse(phone.shows("Run 3 times and reached the limit"));
        // the actions of the failed run
        phone.tap("Failed").waitFor(LogDetailsActivity.class);
        // The details are loaded after the screen opens, so the test waits for the channel line
        // before checking the rest.
        phone.waitFor("Channel:Heater");
        for (String text : new String[] {"Low temperature", "Friday May,03,2024", "Device:Power strip", "Action:On", "Failed"}) {
            assertTrue(text, phone.shows(text));
        }
        phone.back().waitFor(IntelligentLogActivity.class);
        // all of today's runs, then cleared; the older runs stay
        phone.tap("line_sort");
        // Choosing the failure option a second time turns the filter off again, so today's
        // successful run is back for clearTodaysRuns to find.
        touch(phone.view("tv_failure"));
        dismissPopup();
        clearTodaysRuns();
        phone.tap("line_time").waitFor(FilterTimeActivity.class);
        // Choosing all days after the clear shows the older seeded runs are still kept while
        // today's run stays gone.
        phone.tap("rb_all_day").tap("tv_sure").waitFor(IntelligentLogActivity.class);
        phone.waitFor("Morning dose");
        assertFalse(phone.shows("Feed pause"));
    }

    @Test
    public void automationAlarmOnTheAlertTabOpensItsRuns() {
        // the seeded alarm of "Low temperature", which reached its limit
        inController();
        // The alert tab lists alarms by the scene name, and the seeded alarm of "Low temperature"
        // opens its detail screen.
        phone.tap("rb_alert");
        phone.tap("Low temperature");
        phone.waitFor(IntelligentAlarmDetailActivity.class);
        phone.waitFor("Run 3 times and reached the limit");
        // "21:15:00" and "Failed" are the seeded run's time and result.
        for (String text : new String[] {"Controller: Reef tank", "21:15:00", "Failed"}) {
            assertTrue(text, phone.shows(text));
        }
    }

    @Test
    public void sceneWithoutNameOrActionIsNotSaved() {
        automationTab();
        phone.tap("iv_right").waitFor(AddConditionActivity.class);
        phone.tap("rl_manual").waitFor(AddActionActivity.class);
        phone.tap("rl_delay").waitFor(DelayActivity.class);
        // a delay of 0 is refused on the spot
        phone.tap("Done");
        assertEquals("Please set a delay", phone.toast());
        spin("wv_second", 5);
        phone.tap("Done").waitFor(NewEditActivity.class);
        // without a name Save does nothing
        assertFalse(phone.view("tv_right").isEnabled());
        phone.tap("Save");
        // The top activity is still the scene screen, so no save happened.
        assertTrue(phone.top() instanceof NewEditActivity);
        // without an action the server refuses it, and the screen stays
        phone.type("et_input", "No action");
        swipeDelete("Delay");
        // With a name but no action the request does reach the server; idle lets the reply arrive
        // before the error text is awaited.
        phone.tap("Save").idle();
        // The server's error code is shown on the screen, and the screen stays open for another
        // try.
        phone.waitFor("Error code: -4140");
        assertTrue(phone.top() instanceof NewEditActivity);
        leaveScene();
        // After leaving, the refused scene is not on the list.
        assertFalse(phone.shows("No action"));
    }

    @Test
    public void editSendsNeitherWhatWasRemovedAgainNorOneDelayForAll() {
        // The stored scene starts with a 5 s delay, so after the edit there are three delays that
        // must each keep their own length.
        sceneToEdit("Two delays");
        // a sensor condition and a socket action, each removed again before saving
        phone.tap("iv_if").waitFor(ConditionRelationActivity.class);
        phone.tap("rl_one").waitFor(AddConditionActivity.class);
        tapInRow("pH", "rl_condition");
        phone.waitFor(ConditionalParamActivity.class);
        phone.tap("rl_more_than").type("editText", "8.3").tap("tv_sure").waitFor(NewEditActivity.class);
        // The condition is removed before saving; the read-back below shows nothing of it reached
        // the server.
        swipeDelete(">8.30");
        phone.tap("iv_then_run").waitFor(AddActionActivity.class);
        phone.waitFor("Power strip").tap("Power strip").waitFor(SelectPumpActivity.class);
        phone.tap("Light");
        phone.waitFor(PumpActivity.class);
        phone.tap("rl_diding").waitFor(NewEditActivity.class);
        // Likewise the socket action is removed before saving.
        swipeDelete("Light");
        // two more delays, of 2 min and of 3 s
        phone.tap("iv_then_run").waitFor(AddActionActivity.class);
        phone.tap("rl_delay").waitFor(DelayActivity.class);
        spin("wv_mine", 2);
        phone.tap("Done").waitFor(NewEditActivity.class);
        phone.tap("iv_then_run").waitFor(AddActionActivity.class);
        phone.tap("rl_delay").waitFor(DelayActivity.class);
        spin("wv_second", 3);
        phone.tap("Done").waitFor(NewEditActivity.class);
        // As in the create test, the first Save raises the prompt and the second one stores.
        phone.tap("Save");
        phone.tap("Save").waitFor(HomeActivity.class);
        openScene("Two delays");
        // Each delay reads back with its own value, 5 s, 2 min and 3 s, rather than one value for
        // all three.
        phone.waitFor("0h00m05s");
        assertTrue(phone.shows("0h02m00s"));
        assertTrue(phone.shows("0h00m03s"));
        assertFalse(phone.shows(">8.30"));
        assertFalse(phone.shows("Light"));
        leaveScene();
        deleteScene("Two delays");
    }

    @Test
    public void sensorConditionTakesNoLoneSignAsAValue() {
        automationTab();
        phone.tap("iv_right").waitFor(AddConditionActivity.class);
        tapInRow("Temperature", "rl_condition");
        phone.waitFor(ConditionalParamActivity.class);
        // a lone minus sign is refused and the dialog stays
        phone.tap("rl_less_than").type("editText", "-").tap("tv_sure");
        assertEquals("Wrong format", phone.toast());
        // Back closes the single-value dialog so the between option can be tried on the same
        // screen.
        phone.back();
        phone.tap("rl_between").type("et_input1", "-").type("et_input2", "26").tap("tv_sure");
        assertEquals("Wrong format", phone.toast());
        // The between dialog also refuses the lone sign in its first bound and keeps the screen.
        assertTrue(phone.top() instanceof ConditionalParamActivity);
        // Only the first bound is retyped; the second still holds 26, and the pair is now
        // accepted.
        phone.type("et_input1", "24").tap("tv_sure").waitFor(AddActionActivity.class);
    }

    /** Logs in, enters "Reef tank", accepts the disclaimer and opens the automation tab. */
    private void automationTab() {
        // The disclaimer comes as a dialog after entering the controller; every dialog shown so
        // far is checked, and the one still showing is agreed to.
        inController();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof DisclaimerDialog && d.isShowing()) {
                d.findViewById(R.id.tv_agree).performClick();
            }
        }
        // The seeded "Low temperature" row appearing shows the list has loaded.
        phone.tap("rb_intell").waitFor("Low temperature");
    }

    /** Opens the scene of this name from the list. */
    private void openScene(String name) {
        phone.waitFor(name);
        // The row's "line_long" view carries both the click that opens a scene and the long press
        // that deletes it.
        rowView(name, R.id.line_long).performClick();
        phone.waitFor(NewEditActivity.class);
        // Idling lets the opened scene finish loading its conditions and actions before the caller
        // looks for them.
        phone.idle();
    }

    /** Leaves the scene screen without saving. */
    private void leaveScene() {
        // Back on an edited scene asks to confirm; "Leave" drops the changes.
        phone.tap("iv_back").tap("Leave").waitFor(HomeActivity.class);
    }

    /** Deletes the scene of this name with a long press on its row. */
    private void deleteScene(String name) {
        phone.waitFor(name);
        rowView(name, R.id.line_long).performLongClick();
        // The short settle lets the long-press dialog show before its "Delete" is tapped.
        phone.settle(300).tap("Delete").idle();
        // The row goes only after the server confirms, so the check repeats for up to 10 s.
        phone.waitUntil(name + " deleted", 10000, () -> !phone.shows(name));
    }

    /** On the log screen: only today's runs (time, custom, today to today), then delete them. */
    private void clearTodaysRuns() {
        phone.tap("line_time").waitFor(FilterTimeActivity.class);
        // The custom option with no dates picked is the range from today to today.
        phone.tap("rb_custom").tap("tv_sure").waitFor(IntelligentLogActivity.class);
        // The seeded runs of "Low temperature" are older, so their absence shows the filter
        // applied; a "Feed pause" run today must already exist or the first wait fails.
        phone.waitFor("Feed pause").waitUntil("today's runs only", 10000, () -> !phone.shows("Low temperature"));
        // The right icon's menu deletes the runs the filter shows, which is only today's.
        phone.tap("iv_right").tap("Delete log");
        phone.waitUntil("runs cleared", 10000, () -> !phone.shows("Feed pause"));
    }

    /** A tap outside the popup that shows: it closes. */
    private void dismissPopup() {
        // Robolectric keeps the most recently created popup; it is null when none has been shown.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p != null && p.isShowing()) {
            p.dismiss();
        }
        // The pause lets the list reload that the choice in the popup started.
        phone.settle(300);
    }

    /** The view with this id in the row (of a list) that shows that text. */
    private View rowView(String text, int id) {
        View v = phone.view(text);
        // Climbing stops at the child of the list, so the text must be inside a ListView/GridView
        // or RecyclerView row.
        while (!(v.getParent() instanceof AdapterView) && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        // View.NO_ID asks for the row itself, which swipeDelete needs; any other id is looked up
        // inside that row.
        return id == View.NO_ID ? v : v.findViewById(id);
    }

    /** Taps the view with this id name in the row that shows that text. */
    private void tapInRow(String text, String id) {
        phone.waitFor(text);
        // The id name is turned into a resource id through the top activity's package.
        View v = rowView(text, phone.top().getResources().getIdentifier(id, "id", phone.top().getPackageName()));
        v.performClick();
        phone.settle(300);
    }

    /** Swipes the row showing this text to the left and taps its "Delete". */
    private void swipeDelete(String text) {
        View row = rowView(text, View.NO_ID);
        // The row's parent is cast to RecyclerView, so this helper only works on RecyclerView
        // rows, not on adapter views.
        RecyclerView list = (RecyclerView) row.getParent();
        long t = SystemClock.uptimeMillis();
        // The touch is placed at the row's vertical middle in the list's coordinates.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10;
        // The swipe starts 10 px from the right edge; with a list 720 px wide it goes down at 710,
        // moves 60 px per step over ten steps to 110, and lifts at 10.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves at 20 ms apart make a slow drag, so the swipe reads as a drag that opens
            // the row's menu.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x - i * list.getWidth() / 12f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 10, y, 0));
        phone.settle(500);
        // The "Delete" label is searched in the swiped row; the click goes to its parent.
        View delete = find(row, "Delete");
        ((View) delete.getParent()).performClick();
        phone.settle(300);
    }

    private static View find(View v, String text) {
        // contentEquals compares the shown text, which may be a CharSequence and not a String.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            // The search is depth-first in child order, so the first matching TextView is
            // returned.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // No match anywhere in the subtree gives null.
        return null;
    }

    /** Turns the wheel with this id down by the given number of items. */
    private void spin(String id, int items) {
        View wheel = phone.view(id);
        // The step is scaled with the font density; at this class's xhdpi setting that is 2, so
        // one item is 72 px, and spinning 5 items drags 360 px up.
        float step = 18 * wheel.getResources().getDisplayMetrics().scaledDensity * 2;
        long t = SystemClock.uptimeMillis();
        float y = wheel.getHeight() / 2f;
        // The drag runs up from the wheel's middle, which moves it down the list of values by the
        // given count.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y - items * step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, y - items * step, 0));
        // The short settle lets the wheel snap to the item under its middle.
        phone.settle(100);
    }

    /** A finger's tap on the view: down and up on it. */
    private void touch(View v) {
        long t = SystemClock.uptimeMillis();
        // The touch lands 2 px inside the view's top left corner and goes through its own touch
        // handling.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        // Half a second lets the server call that the tap starts complete.
        phone.settle(500);
    }

    /** Saves and opens a scene to edit: at a time of day, a delay of 5 s. */
    private void sceneToEdit(String name) {
        automationTab();
        phone.tap("iv_right").waitFor(AddConditionActivity.class);
        phone.tap("rl_timing").waitFor(TimingActivity.class);
        // A timing condition with no change is saved as it stands.
        phone.tap("Done").waitFor(AddActionActivity.class);
        phone.tap("rl_delay").waitFor(DelayActivity.class);
        spin("wv_second", 5);
        // After a delay as the first action in a new scene, the repeat screen follows and is
        // accepted unchanged.
        phone.tap("Done").waitFor(RepeatExecutionActivity.class);
        phone.tap("Done").waitFor(NewEditActivity.class);
        phone.type("et_input", name).tap("Save").waitFor(HomeActivity.class);
        openScene(name);
        // "Timer" is the timing condition's label, shown once the stored scene has loaded.
        phone.waitFor("Timer");
    }
}
