/*
 * Drives the app end to end through the Phone helper from AppTest, one scripted user journey per
 * test: storing a login, then tapping, typing, scanning and waiting across the controller list, a
 * controller's device, alert and settings tabs, staff, firmware, power units and scenes. Private
 * helpers wrap the repeated gestures. scan feeds a decoded result straight into the top
 * CaptureActivity. tapInRow and tapItem climb from a text view to its list row. pull and drag
 * reach private listener and callback fields by reflection, and editDialog and pick act on the
 * latest dialog. Each helper expects the screen it acts on to be on top, so calls must follow
 * screen order. Several tests put back what they change, such as names, added controllers, home
 * sensors and scene membership, so the names later steps wait for are back in place.
 */
package com.sysato.aquarium2.ui.mian.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.contrarywind.view.WheelView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.sysato.aquarium2.AppTest;
import com.sysato.aquarium2.Phone;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.presenter.manage.ControllerHomePresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.rxtools.zxing.CaptureActivity;
import com.sysato.aquarium2.ui.equipment.DeviceVerInfoActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.ChannelParamListActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.SensorStateDetailActivity;
import com.sysato.aquarium2.ui.equipment.activity.AssociatedIntelligenceActivity;
import com.sysato.aquarium2.ui.equipment.activity.FilterDeviceActivity;
import com.sysato.aquarium2.ui.common.activity.FilterTimeActivity;
import com.sysato.aquarium2.ui.equipment.activity.NewAlarmDetailActivity;
import com.sysato.aquarium2.ui.mian.fragment.DeviceFragment;
import com.sysato.aquarium2.ui.mian.manage.activity.ExternalScreenActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.QRCodeActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.WIFISetActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.WIFISetStateActivity;
import com.sysato.aquarium2.ui.mian.activity.ImportantActivity;
import com.sysato.aquarium2.ui.equipment.monitor.activity.ConfigNetworkActivity;
import com.sysato.aquarium2.ui.equipment.monitor.activity.DistributionNetworkHelpActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.AddControllerFailActivity;
import com.sysato.aquarium2.ui.equipment.RainforestSetActivity;
import com.sysato.aquarium2.ui.equipment.multipleswitch.activity.MultipleSwitchUnitActivity;
import com.sysato.aquarium2.ui.mian.activity.HomeActivity;
import com.sysato.aquarium2.ui.equipment.power.activity.PowerUnitActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.AddControllerNameActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.AddStaffActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.BusinessActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.MonitorUpdateActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.MonitorUpdateStateActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.AddDeviceHelpActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.AddSupportDeviceActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.AddingDeviceActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.SearchDeviceActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.DeviceAddSuccessActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.InputSerialNumberActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.ModifyControllerNameActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.SearchControllerActivity;
import com.sysato.aquarium2.ui.equipment.monitor.activity.MonitorDetailActivity;
import com.sysato.aquarium2.ui.equipment.monitor.activity.SceneManageActivity;
import com.sysato.aquarium2.ui.equipment.monitor.activity.AddDeviceNewActivity;
import com.sysato.aquarium2.ui.equipment.monitor.activity.AddSetNameActivity;
import com.sysato.aquarium2.ui.equipment.monitor.activity.SelectSceneActivity;
import com.sysato.aquarium2.ui.equipment.monitor.activity.SceneSetActivity;
import com.sysato.aquarium2.util.SharedPreferencesUtil;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

/**
 * Controller management, the controller's home tabs, adding devices, scenes and the power unit,
 * on the seeded account u86-13700000000 (controllers "Manage tank" dc0003, "Terrarium" dc0004,
 * the offline "Old tank" dc0006 and "Paludarium" dc0007) and the unowned controller dc0002, on a
 * tall screen so that whole lists show.
 */
@Config(qualifiers = "w411dp-h2000dp")
public class ManageTest extends AppTest {
    /**
     * Written to the userName preference by managerIn; the controller names the tests wait for
     * belong to this account.
     */
    static final String MANAGER = "u86-13700000000";

    /** Logs the manager in: the controller list shows. */
    private Phone managerIn() {
        // The login status and credentials are written before phone.start, so they are in place
        // when ImportantActivity starts; waiting for "Manage tank" shows that the list has loaded.
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.setLoginStatus(app, "loginStatus", 1);
        SharedPreferencesUtil.setString(app, "userName", MANAGER);
        SharedPreferencesUtil.setString(app, "password", "manage123");
        return phone.start(ImportantActivity.class).waitFor("Manage tank");
    }

    /** The camera of the top CaptureActivity reads this code. */
    private void scan(String code) {
        // waitFor(Class) hands back the screen itself, so the code goes to the scanner's own
        // result callback and skips the camera; the text reaches the app unchanged, line breaks
        // included.
        CaptureActivity capture = phone.waitFor(CaptureActivity.class);
        // Only the text and the QR_CODE format are given; the raw bytes and result points are
        // null.
        capture.onScanResultCallback(new Result(code, null, null, BarcodeFormat.QR_CODE));
        phone.settle(300);
    }

    /** Searches the search screen's field for this text, as the keyboard's search key does. */
    private void search(String text) {
        // Typing alone does not search here. onEditorAction with IME_ACTION_SEARCH runs the
        // field's editor-action listener, the same path the keyboard's search key takes.
        phone.type("et_search", text);
        TextView field = phone.view("et_search");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        phone.settle(200);
    }

    /** Taps the view with this id name in the list row that shows this text. */
    private Phone tapInRow(String text, String id) {
        // phone.view finds a view by its text, and returns null when nothing shows it.
        View row = phone.view(text);
        if (row == null) {
            // The message lists what is on screen instead, so a wrong screen or a stale name is
            // plain from the failure.
            throw new AssertionError("no row " + text + "; on screen: " + phone.texts());
        }
        // Climbs parents until the view is a direct child of an AdapterView or RecyclerView, which
        // is the row's root. The text must sit inside a list row, or the climb runs out of views.
        while (!(row.getParent() instanceof AdapterView) && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // The id is looked up by its name at run time, so callers pass names such as "iv_del".
        // findViewById searches only this row, so the same button in other rows is not hit.
        row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName())).performClick();
        // Returns the phone so callers can chain a tap on the menu or screen that the click opens.
        return phone.settle(300);
    }

    /** Taps the list or grid item (a RecyclerView row) that shows this text. */
    private Phone tapItem(String text) {
        View row = phone.view(text);
        if (row == null) {
            throw new AssertionError("no item " + text + "; on screen: " + phone.texts());
        }
        // Unlike tapInRow, only a RecyclerView parent stops the climb, so the text must be inside
        // a RecyclerView item.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // Clicks the whole item, so the item's own click listener runs, not a child button's.
        row.performClick();
        return phone.settle(300);
    }

    /** Adds dc0002 by its serial number, typed on the scanner's manual input, with this name. */
    private void addSpareController(String name) {
        phone.tap("iv_add");
        phone.waitFor(CaptureActivity.class);
        // The scanner screen is left for manual serial entry instead of being fed a scanned code.
        phone.tap("Got it").tap("manual_input");
        phone.waitFor(InputSerialNumberActivity.class);
        // 0.1.000002 is dc0002's serial, entered as text and confirmed with iv_enter.
        phone.type("et_input", "0.1.000002").tap("iv_enter");
        phone.waitFor(DistributionNetworkHelpActivity.class);
        // tv_add_directly goes straight to naming. The QR test instead takes tv_start_net through
        // ConfigNetworkActivity.
        phone.tap("tv_add_directly");
        phone.waitFor(AddControllerNameActivity.class);
        phone.type("et_add", name).tap("tv_right");
        // Ends on the success screen; callers leave it with tv_back.
        phone.waitFor(DeviceAddSuccessActivity.class);
    }

    /** Unbinds the controller of this row of the controller list. */
    private void unbindInList(String name) {
        // Opens the row's iv_del menu, picks line_remove, then confirms with the contrl_relieve
        // text.
        tapInRow(name, "iv_del").tap("line_remove");
        phone.tap(app().getString(R.string.contrl_relieve));
        // The row can stay on screen for a while after the confirmation, so this polls for up to
        // 10000 until the name is gone.
        phone.waitUntil(name + " gone", 10000, () -> !phone.shows(name));
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void controllerListFiltersSearchesRenamesAndUnbinds() {
        managerIn();
        phone.waitFor("Terrarium");
        assertTrue(phone.shows("Old tank"));
        // The first iv_filter tap hides the offline "Old tank" and keeps the online "Terrarium".
        // After two more taps it shows again, so three taps return to the full list. A plain
        // on/off toggle would leave it hidden after three.
        phone.tap("iv_filter");
        assertFalse(phone.shows("Old tank"));
        assertTrue(phone.shows("Terrarium"));
        phone.tap("iv_filter").tap("iv_filter");
        assertTrue(phone.shows("Old tank"));

        phone.tap("line_search");
        phone.waitFor(SearchControllerActivity.class);
        // "Terr" is only part of the name, yet it keeps "Terrarium" and drops "Manage tank".
        search("Terr");
        assertTrue(phone.shows("Terrarium"));
        assertFalse(phone.shows("Manage tank"));
        // A rename can start from the search results: line_reset in the row's menu opens
        // ModifyControllerNameActivity.
        tapInRow("Terrarium", "iv_del").tap("line_reset");
        phone.waitFor(ModifyControllerNameActivity.class);
        phone.type("et_input", "Dry tank").tap("tv_right");
        // Saving from there returns to the search screen. Only after back does the controller list
        // show the new name.
        phone.waitFor(SearchControllerActivity.class);
        phone.back();
        phone.waitFor(ImportantActivity.class);
        phone.waitFor("Dry tank");
        // and back
        tapInRow("Dry tank", "iv_del").tap("line_reset");
        // Putting "Terrarium" back matters, because other tests here tap and pick that name. A
        // rename started from the list returns to ImportantActivity.
        phone.type("et_input", "Terrarium").tap("tv_right");
        phone.waitFor(ImportantActivity.class);
        phone.waitFor("Terrarium");

        // dc0002 is added and then unbound at the end, so it is left without an owner again for
        // the other tests that add it.
        addSpareController("Spare tank");
        phone.tap("tv_back");
        phone.waitFor(ImportantActivity.class);
        phone.waitFor("Spare tank");
        unbindInList("Spare tank");
    }

    @Test
    public void addsControllerByQrCodeThroughTheWifiGuideAndRefusesAnInviteItNeverGave() {
        managerIn();
        phone.tap("iv_add");
        // A serial, a line break, then a second line. Like a typed serial, it leads to the Wi-Fi
        // guide.
        scan("0.1.000002\nKICC1");
        phone.waitFor(DistributionNetworkHelpActivity.class);
        phone.tap("tv_start_net");
        phone.waitFor(ConfigNetworkActivity.class);
        // After three line_flicker taps, ConfigNetworkActivity is still on top and shows the
        // code_add text. The fourth tap moves on to naming.
        phone.tap("line_flicker").tap("line_flicker").tap("line_flicker");
        assertTrue(phone.shows(app().getString(R.string.code_add)));
        phone.tap("line_flicker");
        phone.waitFor(AddControllerNameActivity.class);
        phone.type("et_add", "Guest tank").tap("tv_right");
        phone.waitFor(DeviceAddSuccessActivity.class);
        phone.tap("tv_back");
        phone.waitFor(ImportantActivity.class);
        phone.waitFor("Guest tank");
        // Unbinding gives dc0002 back, so the refusal below and other tests start from the same
        // state.
        unbindInList("Guest tank");

        phone.tap("iv_add");
        // Same shape as the invite the staff test reads, "1@@<id>&<1>&<token>", but for dc0001
        // with a token that no invite produced. Naming still opens; the refusal comes only after
        // tv_right.
        scan("1@@<dc0001>&<1>&<made-up-token>");
        phone.waitFor(AddControllerNameActivity.class);
        phone.type("et_add", "Borrowed").tap("tv_right");
        phone.waitFor(AddControllerFailActivity.class);
        assertTrue(phone.shows(app().getString(R.string.contrl_error_belongs)));
    }

    @Test
    public void scannedControllerCodeEndingInALineBreakAddsAndOneOfNoNumberIsRefused() {
        managerIn();
        phone.tap("iv_add");
        // A serial followed by a line break with nothing after it is enough to reach the guide,
        // just like the two-line code.
        scan("0.1.000002\n");
        phone.waitFor(DistributionNetworkHelpActivity.class);
        phone.tap("tv_add_directly");
        phone.waitFor(AddControllerNameActivity.class);
        phone.type("et_add", "Spare tank").tap("tv_right");
        phone.waitFor(DeviceAddSuccessActivity.class);
        phone.tap("tv_back");
        phone.waitFor(ImportantActivity.class);
        phone.waitFor("Spare tank");
        unbindInList("Spare tank");

        phone.tap("iv_add");
        // The first line begins with letters rather than a number. The guide and naming screens
        // still show, and the refusal only comes after tv_right, as AddDeviceNewActivity with the
        // RES_STATE_DATA_NOT_EXIST text.
        scan("KICC.1.000002\nKICC1");
        phone.waitFor(DistributionNetworkHelpActivity.class);
        phone.tap("tv_add_directly");
        phone.waitFor(AddControllerNameActivity.class);
        phone.type("et_add", "Other tank").tap("tv_right");
        phone.waitFor(AddDeviceNewActivity.class);
        phone.waitFor(app().getString(R.string.RES_STATE_DATA_NOT_EXIST));
    }

    /** Logs the manager in and enters "Manage tank" (dc0003): its device tab shows. */
    private void inManageTank() {
        managerIn();
        phone.tap("Manage tank");
        phone.waitFor(HomeActivity.class);
        // tv_agree is tapped on the controller home before the device tab is checked. "Socket
        // strip" showing means the devices have loaded.
        phone.tap("tv_agree").waitFor("Socket strip");
    }

    @Test
    public void addsDevicesFromTheCatalogueByManualSerialAndLanSearch() {
        inManageTank();
        phone.tap("add_btn");
        phone.waitFor(AddSupportDeviceActivity.class);
        phone.waitFor("Doser X4 Pro");
        // No search key is sent here. The catalogue narrows as the text changes, so "Doser X4 Pro"
        // is gone right after typing.
        phone.type("et_search", "Socket");
        assertFalse(phone.shows("Doser X4 Pro"));
        phone.tap("Socket strip RS4");
        phone.waitFor(AddDeviceHelpActivity.class);
        phone.tap("tv_conn");
        phone.waitFor(CaptureActivity.class);
        phone.tap("Got it").tap("manual_input");
        phone.waitFor(InputSerialNumberActivity.class);
        // a serial number no device has: the adding screen shows the error
        phone.type("et_input", "2.1.999999").tap("iv_enter");
        phone.waitFor(AddingDeviceActivity.class);
        // The error text is the ErrorCode string followed by "-4136". The adding screen stays up
        // showing it, and back returns to serial input for a second try.
        phone.waitFor(app().getString(R.string.ErrorCode) + "-4136");
        phone.back();
        phone.waitFor(InputSerialNumberActivity.class);
        phone.type("et_input", "2.1.000222").tap("iv_enter");
        phone.waitFor(DeviceAddSuccessActivity.class);
        assertTrue(phone.shows(app().getString(R.string.contrl_added)));
        phone.tap("tv_back");
        phone.waitFor(HomeActivity.class);
        // The new device shows on the device tab under its serial with ".1" added: 2.1.000222
        // becomes 2.1.000222.1.
        phone.waitFor("2.1.000222.1");

        // a Wi-Fi pump found on the controller's network; the one in use elsewhere is marked
        phone.tap("add_btn");
        phone.waitFor("Doser X4 Pro");
        phone.tap("Doser X4 Pro");
        phone.tap("tv_conn");
        phone.waitFor(SearchDeviceActivity.class);
        // Waits for the in-use pump's row before tapping. Its line_lan tap brings up the
        // contrl_again text, and back returns to the search list.
        phone.waitFor("1.1.494760002.10");
        tapInRow("1.1.494760002.10", "line_lan");
        phone.waitFor(app().getString(R.string.contrl_again));
        phone.back();
        // The other pump, ...0001, adds normally and then shows on the device tab under the same
        // text.
        tapInRow("1.1.494760001.10", "line_lan");
        phone.waitFor(DeviceAddSuccessActivity.class);
        phone.tap("tv_back");
        phone.waitFor(HomeActivity.class);
        phone.waitFor("1.1.494760001.10");

        // both go again: the pump from its settings, the socket strip from its unit settings
        tapItem("1.1.494760001.10");
        // The pump is removed from its own settings tab: line_tab_set, tv_remove, then the remove
        // text to confirm.
        phone.tap("line_tab_set");
        phone.tap("tv_remove");
        phone.tap(app().getString(R.string.remove));
        phone.waitFor(HomeActivity.class);
        phone.waitUntil("pump gone", 10000, () -> !phone.shows("1.1.494760001.10"));
        // The socket strip's item opens MultipleSwitchUnitActivity, and btn_add there opens its
        // RainforestSetActivity settings.
        tapItem("2.1.000222.1");
        phone.waitFor(MultipleSwitchUnitActivity.class);
        phone.tap("btn_add");
        phone.waitFor(RainforestSetActivity.class);
        // its newer firmware goes on first
        phone.waitFor(app().getString(R.string.current_version_) + "1.0.0");
        phone.tap("program_update_layout").tap(app().getString(R.string.update_now));
        MonitorUpdateStateActivity done = phone.waitFor(MonitorUpdateStateActivity.class);
        // getIntExtra returns -1 when "state" is missing, so the check fails on a missing extra as
        // well as on a non-zero state.
        assertEquals(0, done.getIntent().getIntExtra("state", -1));
        phone.tap("tv_back");
        phone.waitFor(RainforestSetActivity.class);
        // The version now reads 1.1.0 instead of 1.0.0, so the settings screen reloaded it after
        // the update.
        phone.waitFor(app().getString(R.string.current_version_) + "1.1.0");
        // unbind_btn and the sure text remove the socket strip. The device tab then loses
        // "2.1.000222.1".
        phone.tap("unbind_btn");
        phone.tap(app().getString(R.string.sure));
        phone.waitFor(HomeActivity.class);
        phone.waitUntil("socket strip gone", 10000, () -> !phone.shows("2.1.000222.1"));
    }

    /** Pulls the SwipeRefreshLayout with this id name down, as a finger does. */
    private void pull(String id) throws Exception {
        SwipeRefreshLayout layout = phone.view(id);
        // setRefreshing(true) only shows the spinner and does not call the listener. So the
        // private mListener field is read by reflection and onRefresh is called directly, as a
        // finished swipe would do.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // Set first so callers can wait for isRefreshing to turn false, which marks the end of the
        // reload.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    /**
     * Drags the tile at position from onto the tile at position to, in a list that the fragment's
     * ItemTouchHelper "helper" lets a long press drag.
     */
    private void drag(String recyclerId, Object fragment, int from, int to) throws Exception {
        RecyclerView rv = phone.view(recyclerId);
        // Reads the fragment's private "helper" field and then ItemTouchHelper's private
        // mCallback, and calls onMove with no long press or touch events. The field names must
        // match exactly, or getDeclaredField throws NoSuchFieldException.
        Field h = fragment.getClass().getDeclaredField("helper");
        h.setAccessible(true);
        ItemTouchHelper helper = (ItemTouchHelper) h.get(fragment);
        Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) f.get(helper);
        // findViewHolderForAdapterPosition returns null for a position that has no laid-out view.
        // The tall screen qualifier keeps the rows used here on screen.
        callback.onMove(rv, rv.findViewHolderForAdapterPosition(from), rv.findViewHolderForAdapterPosition(to));
        phone.settle(300);
    }

    /** The showing edit dialog gets this text, then its sure button. */
    private void editDialog(String text) {
        // getLatestDialog is the dialog shown most recently. The cast fails if that is not an
        // RxDialogEditSureCancel.
        RxDialogEditSureCancel dialog = (RxDialogEditSureCancel) ShadowDialog.getLatestDialog();
        dialog.getEditText().setText(text);
        dialog.getSureView().performClick();
        phone.settle(300);
    }

    /** The picker that shows turns its first wheel to this index and confirms. */
    private void pick(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Takes the first WheelView found depth first under the dialog's decor view, so for a
        // multi-wheel picker only the first wheel turns.
        WheelView wheel = find(dialog.getWindow().getDecorView(), WheelView.class);
        // The index counts from zero: 0 is the first entry, 1 the second.
        wheel.setCurrentItem(index);
        phone.tap(app().getString(R.string.sure));
    }

    /**
     * Depth-first search in pre-order. It returns the first view of the type, the root included,
     * or null when the tree has none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void deviceTabShowsLiveValuesRefreshesAndReordersHomeSensors() throws Exception {
        inManageTank();
        // "30.5" and "7.50" are readings shown by the device tab's sensor tiles.
        phone.waitFor("30.5");
        assertTrue(phone.shows("Energy meter") && phone.shows("Vivarium box") && phone.shows("Tank pH"));
        assertTrue(phone.shows("7.50"));
        pull("refresh");
        // The spinner was set at the start of pull, so this waits for the reload to end, up to
        // 10000. The readings must still show after it.
        phone.waitUntil("refresh done", 10000, () -> !((SwipeRefreshLayout) phone.view("refresh")).isRefreshing());
        assertTrue(phone.shows("30.5"));

        // Relies on the device tab being the first fragment of HomeActivity's fragment manager;
        // otherwise the cast fails.
        DeviceFragment devices = (DeviceFragment) ((HomeActivity) phone.top()).getSupportFragmentManager()
                .getFragments().get(0);
        // The live list starts as [Tank temp, Tank pH, add tile]. Moving position 0 onto 1 gives
        // [Tank pH, Tank temp, add tile], which the operate_success text and the first child's
        // sensor_nick confirm.
        drag("liveRecyclerView", devices, 0, 1);
        phone.waitFor(app().getString(R.string.operate_success));
        RecyclerView live = phone.view("liveRecyclerView");
        phone.waitUntil("pH first", 10000, () -> phone.shows("Tank pH")
                && ((TextView) live.getChildAt(0).findViewById(R.id.sensor_nick)).getText().toString().equals("Tank pH"));
        // the home sensors are asked for again after a sort: a drag before they come is lost
        phone.settle(2000);
        // The same move again swaps them back, so "Tank temp" is first once more.
        drag("liveRecyclerView", devices, 0, 1);
        phone.waitUntil("temperature first", 10000, () ->
                ((TextView) live.getChildAt(0).findViewById(R.id.sensor_nick)).getText().toString().equals("Tank temp"));

        // the add tile puts the salinity sensor on the home; its detail takes it off again
        live.getChildAt(2).performClick();
        phone.waitFor(ChannelParamListActivity.class);
        phone.waitFor("Tank salinity").tap("Tank salinity");
        phone.waitFor(HomeActivity.class);
        // The new sensor only appears after a pull reloads the list. The count becomes 4: three
        // sensors plus the add tile.
        phone.settle(3000);
        pull("refresh");
        phone.waitUntil("salinity on the home", 10000, () -> live.getAdapter().getItemCount() == 4
                && phone.shows("Tank salinity"));
        tapItem("Tank salinity");
        phone.waitFor(SensorStateDetailActivity.class);
        // From the sensor's detail, btn_add opens a menu whose remove_homepage entry takes the
        // sensor off again. The count then drops back to 3.
        phone.tap("btn_add").tap(app().getString(R.string.remove_homepage));
        phone.waitFor(HomeActivity.class);
        phone.settle(3000);
        pull("refresh");
        phone.waitUntil("salinity off the home", 10000, () -> live.getAdapter().getItemCount() == 3
                && !phone.shows("Tank salinity"));
    }

    /** Back from the background (home key, then the app's icon), the device tab asks again. */
    @Test
    public void deviceTabQueriesAgainWhenTheAppComesBack() throws Exception {
        inManageTank();
        phone.idle();
        // the phone's controller of the top screen, HomeActivity
        Field stack = Phone.class.getDeclaredField("stack");
        stack.setAccessible(true);
        // An unchecked cast of Phone's private list of ActivityControllers; the last entry is the
        // newest screen.
        List<ActivityController<?>> screens = (List<ActivityController<?>>) stack.get(phone);
        ActivityController<?> home = screens.get(screens.size() - 1);
        AtomicInteger replies = new AtomicInteger();
        // Subscribes before the app goes to the background, so only home-sensor replies that
        // arrive after the return are counted. The cmd must match exactly, trailing dot included.
        Disposable counter = RxBus.getDefault().toFlowable(ChatEvent.class)
                .filter(e -> e.getCmd().equals("cmd.search.home.sensor.result."))
                .subscribe(e -> replies.incrementAndGet());
        try {
            // pause then stop, and later restart then resume, follow the lifecycle of leaving by
            // the home key and coming back through the icon.
            home.pause().stop();
            phone.settle(1000);
            home.restart().resume();
            phone.waitUntil("home sensors asked again", 10000, () -> replies.get() > 0);
        } finally {
            // Disposed in finally, so the subscription to the shared bus ends even when waitUntil
            // fails.
            counter.dispose();
        }
    }

    @Test
    public void eachDeviceTypeOpensItsScreen() {
        inController();
        phone.waitFor("Water changer");
        // Each pair is a tile's text and the simple class name of the screen it should open. Names
        // are compared as strings, so the classes need no imports.
        String[][] tiles = {{"Doser", "F4ProMainActivity"}, {"Power strip", "MultipleSwitchUnitActivity"},
                {"Sensors", "SensorChannelActivity"}, {"Power meter", "PowerUnitActivity"},
                {"Water changer", "ChangeWaterActivity"}, {"Dimmer", "VoltageUnitActivity"}};
        for (String[] tile : tiles) {
            tapItem(tile[0]);
            // The top screen's class is polled for up to 10000, because the new screen starts
            // after the tap returns.
            phone.waitUntil(tile[1], 10000, () -> phone.top().getClass().getSimpleName().equals(tile[1]));
            // Idles before and after back, and waits for HomeActivity, so the next tile is tapped
            // on the device tab and not on the previous screen.
            phone.idle().back();
            phone.idle();
            phone.waitFor(HomeActivity.class);
        }
    }

    @Test
    public void alertsTabFiltersOpensReadsAndDeletes() {
        inManageTank();
        phone.tap("rb_alert");
        phone.waitFor("Tank pH");
        assertTrue(phone.shows("Tank temp"));

        // by device: the energy meter raised none
        phone.tap("line_filter");
        phone.waitFor(FilterDeviceActivity.class);
        phone.waitFor("Energy meter");
        phone.tap("Energy meter");
        phone.waitFor(HomeActivity.class);
        // Filtered to the energy meter, neither the pH nor the temperature alarm stays listed.
        phone.waitUntil("no alarm", 10000, () -> !phone.shows("Tank pH") && !phone.shows("Tank temp"));
        phone.tap("line_filter");
        phone.waitFor(FilterDeviceActivity.class);
        // tv_display_all clears the device filter, so the pH alarm returns.
        phone.tap("tv_display_all");
        phone.waitFor(HomeActivity.class);
        phone.waitFor("Tank pH");
        // by time: today's
        phone.tap("line_time");
        phone.waitFor(FilterTimeActivity.class);
        // The customer option, confirmed with sure, keeps today's alarms, and the pH alarm is
        // still listed.
        phone.tap(app().getString(R.string.customer)).tap(app().getString(R.string.sure));
        phone.waitFor(HomeActivity.class);
        phone.waitFor("Tank pH");

        phone.tap("Tank pH");
        phone.waitFor(NewAlarmDetailActivity.class);
        // The alarm detail shows three values for the pH alarm: 7.50, 8.40 and 7.80.
        assertTrue(phone.shows("7.50") && phone.shows("8.40") && phone.shows("7.80"));
        phone.tap("line_alarm3");
        phone.waitFor(AssociatedIntelligenceActivity.class);
        phone.back();
        // Two backs: one from AssociatedIntelligenceActivity and one from the alarm detail.
        phone.back();
        phone.waitFor(HomeActivity.class);

        // unread only: the pH alarm was read when opened
        phone.tap("line_unread").tap(app().getString(R.string.alarm_unread));
        phone.waitUntil("only the temperature alarm", 10000, () -> !phone.shows("Tank pH") && phone.shows("Tank temp"));
        // iv_right opens a menu whose alarm_read_all entry marks everything read. The unread
        // filter then shows neither alarm, and alarm_categories brings them back.
        phone.tap("iv_right").tap(app().getString(R.string.alarm_read_all));
        phone.tap("line_unread").tap(app().getString(R.string.alarm_unread));
        phone.waitUntil("all read", 10000, () -> !phone.shows("Tank temp"));
        phone.tap("line_unread").tap(app().getString(R.string.alarm_categories));
        phone.waitFor("Tank temp");

        // delete what shows; the sensors still out of range raise their alarms again
        phone.tap("iv_right").tap(app().getString(R.string.alarm_del_current_display));
        // Deleting asks for confirmation with the delete text before the list empties.
        phone.tap(app().getString(R.string.delete));
        phone.waitUntil("list empty", 10000, () -> !phone.shows("Tank temp"));
        phone.tap("line_unread").tap(app().getString(R.string.alarm_unread));
        // The alarms raised again are unread, so the unread filter shows both.
        phone.waitUntil("both raised again", 10000, () -> phone.shows("Tank pH") && phone.shows("Tank temp"));
    }

    @Test
    public void settingsTabSyncsTimeUploadsLogSetsAudioNickTitleAndWifi() {
        inManageTank();
        phone.tap("rb_set");
        phone.waitFor(app().getString(R.string.current_version_) + "1.2.0.0");
        assertTrue(phone.shows(app().getString(R.string.no_update)));
        phone.tap("time_synch_layout");
        phone.waitFor(app().getString(R.string.time_synce_success));
        phone.tap("log_upload_layout");
        phone.waitFor(app().getString(R.string.upload_success));

        phone.tap("audio_out_layout");
        // pick(1) takes the second audio output, which shows as "HDMI"; pick(0) puts back the
        // first, "Audio/Video".
        pick(1);
        phone.waitFor(app().getString(R.string.set_success));
        assertTrue(phone.shows("HDMI"));
        phone.tap("audio_out_layout");
        pick(0);
        phone.waitFor("Audio/Video");

        phone.tap("remark_layout");
        editDialog("Main tank");
        phone.waitFor("Main tank");
        phone.tap("remark_layout");
        // The nickname goes back to "Manage tank", which the external screen below and other tests
        // wait for.
        editDialog("Manage tank");

        phone.tap("line_screen");
        phone.waitFor(ExternalScreenActivity.class);
        phone.waitFor("Manage tank");
        phone.back();

        phone.tap("line_qr_code");
        phone.waitFor(QRCodeActivity.class);
        assertTrue(phone.shows("c0003"));
        phone.back();
        phone.tap("version_introduction_layout");
        phone.waitFor(DeviceVerInfoActivity.class);
        phone.back();

        phone.tap("wifi_set_layout");
        phone.waitFor(WIFISetActivity.class);
        // type returns the phone, so the network name, password and tv_ok are chained.
        phone.type("et_name", "ReefNet 5G").type("pwd", "secret12").tap("tv_ok");
        phone.waitFor(WIFISetStateActivity.class);
    }

    /**
     * Starts the app again (after phone.close()) with this account stored: its controller list
     * shows this text. The controllers the closed app knew go with it, as with a killed app.
     */
    private void logIn(String user, String password, String shows) {
        // The list is reached through a static getter, so it survives phone.close(). It is emptied
        // here before the next start.
        MyApplication.getMonitorInfoBeanList().clear();
        SharedPreferencesUtil.setLoginStatus(app(), "loginStatus", 1);
        SharedPreferencesUtil.setString(app(), "userName", user);
        SharedPreferencesUtil.setString(app(), "password", password);
        phone.start(ImportantActivity.class).waitFor(shows);
    }

    @Test
    public void staffIsRemovedAndInvitedBackByQrCode() {
        inManageTank();
        phone.tap("rb_set");
        phone.tap("line_maintain");
        phone.waitFor(BusinessActivity.class);
        phone.waitFor("Staffer");
        // The row's iv_del menu, then del_person, then delete to confirm.
        tapInRow("Staffer", "iv_del").tap(app().getString(R.string.del_person)).tap(app().getString(R.string.delete));
        phone.waitUntil("Staffer gone", 10000, () -> !phone.shows("Staffer"));

        phone.tap("btn_help").tap("line_maint");
        phone.waitFor(AddStaffActivity.class);
        phone.type("et_add", "86-13600000000").tap("tv_gen_code");
        QRCodeActivity qr = phone.waitFor(QRCodeActivity.class);
        // The invite is the "result" extra of the QR screen. The assertion message prints it when
        // the prefix check fails.
        String invite = qr.getIntent().getStringExtra("result");
        assertTrue(invite, invite.startsWith("1@@<dc0003>&<1>&<"));
        // Closes the manager's app before the staff account starts it again through logIn.
        phone.close();

        // The staff account's list shows "Scenes" but not "Manage tank" until the invite is
        // scanned.
        logIn("u86-13600000000", "staff123", "Scenes");
        assertFalse(phone.shows("Manage tank"));
        phone.tap("iv_add");
        scan(invite);
        phone.waitFor(AddControllerNameActivity.class);
        phone.type("et_add", "Manage tank").tap("tv_right");
        phone.waitFor(DeviceAddSuccessActivity.class);
        phone.tap("tv_back");
        phone.waitFor(ImportantActivity.class);
        phone.waitFor("Manage tank");
        // the invite is used up
        phone.tap("iv_add");
        // Scanning the same invite a second time ends on AddControllerFailActivity rather than the
        // success screen.
        scan(invite);
        phone.type("et_add", "Manage tank").tap("tv_right");
        phone.waitFor(AddControllerFailActivity.class);
    }

    /** The staff list shows, without head images, while no photo directory is stored yet. */
    @Test
    public void staffShowsBeforeThePhotoDirectoryIsKnown() {
        inManageTank();
        // Set after the controller home has loaded and before the staff list opens, so only the
        // staff screen meets it.
        SharedPreferencesUtil.setString(app(), "dirPath", "");
        phone.tap("rb_set");
        phone.tap("line_maintain");
        phone.waitFor(BusinessActivity.class);
        phone.waitFor("Staffer");
    }

    /** The staff list shows, without head images, while no OSS client exists yet. */
    @Test
    public void staffShowsBeforeAnyOssClientExists() {
        inManageTank();
        // The static oss field is cleared at the same point as dirPath in the test above, just
        // before the staff list opens.
        ControllerHomePresenter.oss = null;
        phone.tap("rb_set");
        phone.tap("line_maintain");
        phone.waitFor(BusinessActivity.class);
        phone.waitFor("Staffer");
    }

    /** A scanned code with "@@" that is no invite leaves the naming screen as it was. */
    @Test
    public void aScannedCodeThatIsNoInviteAddsNothing() {
        managerIn();
        phone.tap("iv_add");
        // The text contains "@@" but not the invite's angle-bracket fields.
        scan("see you@@soon");
        phone.waitFor(AddControllerNameActivity.class);
        phone.type("et_add", "Someone's tank").tap("tv_right");
        // After settling, the naming screen is still on top: neither a success screen nor a
        // failure screen opened.
        phone.settle(1000);
        assertTrue(phone.top() instanceof AddControllerNameActivity);
    }

    @Test
    public void firmwareUpdateShowsItsProgressAndEnds() {
        managerIn();
        // Terrarium's home offers update_now, and the update screen reports progress, "50%" among
        // it, before the state screen.
        phone.tap("Terrarium");
        phone.waitFor(HomeActivity.class);
        phone.waitFor(app().getString(R.string.update_now));
        phone.tap(app().getString(R.string.update_now));
        phone.waitFor(MonitorUpdateActivity.class);
        phone.waitFor("50%");
        MonitorUpdateStateActivity done = phone.waitFor(MonitorUpdateStateActivity.class);
        assertEquals(0, done.getIntent().getIntExtra("state", -1));
        assertTrue(phone.shows(app().getString(R.string.update_success)));
        phone.tap("tv_back");
        phone.waitFor(HomeActivity.class);
        // Back on the controller home, tv_agree then rb_set opens settings, which now shows
        // no_update.
        phone.tap("tv_agree").tap("rb_set");
        phone.waitFor(app().getString(R.string.no_update));
    }

    @Test
    public void powerUnitShowsChannelsAndClearsItsTotals() throws Exception {
        inManageTank();
        tapItem("Energy meter");
        phone.waitFor(PowerUnitActivity.class);
        phone.waitFor("221.00");
        assertTrue(phone.shows("0.40") && phone.shows("0.950"));
        // time_search then sure clears the totals. The first row's value_txt becomes "0.000",
        // while the 221.00 reading stays, so only totals are cleared.
        phone.tap("time_search").tap(app().getString(R.string.sure));
        phone.waitFor(app().getString(R.string.clear_successs));
        RecyclerView rows = phone.view("recyclerView");
        assertEquals("0.000", ((TextView) rows.getChildAt(0).findViewById(R.id.value_txt)).getText().toString());
        assertTrue(phone.shows("221.00"));
        phone.back();

        // The vivarium box is also a power unit; its readings are "3.500" and "2.750".
        tapItem("Vivarium box");
        phone.waitFor(PowerUnitActivity.class);
        phone.waitFor("3.500");
        assertTrue(phone.shows("2.750"));
        phone.tap("btn_add");
        phone.waitFor(RainforestSetActivity.class);
        phone.waitFor(app().getString(R.string.current_version_) + "1.1.0");
        assertTrue(phone.shows(app().getString(R.string.no_update)));
        // its nickname, shown on the device tab, and back
        phone.tap("remark_info_txt");
        editDialog("Reptile box");
        // Two backs return to the device tab, and the pull reloads it so the new nickname shows.
        phone.back();
        phone.idle().back();
        phone.waitFor(HomeActivity.class);
        pull("refresh");
        phone.waitFor("Reptile box");
        tapItem("Reptile box");
        phone.tap("btn_add");
        phone.waitFor(RainforestSetActivity.class);
        phone.tap("remark_info_txt");
        // The nickname goes back to "Vivarium box", which
        // deviceTabShowsLiveValuesRefreshesAndReordersHomeSensors checks.
        editDialog("Vivarium box");
        phone.back();
        phone.idle().back();
        phone.waitFor(HomeActivity.class);
        pull("refresh");
        phone.waitFor("Vivarium box");
    }

    /**
     * Moves this controller into or out of the common scenes in scene management (edit, its icon,
     * finish): the common list then holds this many.
     */
    private void toggleCommon(String name, int commonAfter) {
        // btn_add enters edit mode, the row's remove_scene_img moves the controller in or out, and
        // btn_add again finishes. The edit text showing again marks the end.
        phone.tap("btn_add");
        tapInRow(name, "remove_scene_img");
        phone.tap("btn_add");
        phone.waitFor(app().getString(R.string.edit));
        RecyclerView common = phone.view("commomn_recyclerview");
        // Worked case: with three common scenes, Paludarium joining makes 4 and leaving makes 3
        // again.
        assertEquals(commonAfter, common.getAdapter().getItemCount());
    }

    /** Renames the scene of this row of scene management. */
    private void renameScene(String name, String newName) {
        // Tapping the row opens SceneSetActivity, where scene_set_layout opens the edit dialog for
        // the name.
        tapItem(name);
        phone.waitFor(SceneSetActivity.class);
        phone.tap("scene_set_layout");
        editDialog(newName);
        phone.back();
        phone.waitFor(SceneManageActivity.class);
        phone.waitFor(newName);
    }

    /**
     * The scene home (the controller list's "Scenes"): a scene is picked and its controller's detail
     * opens; in scene management a controller joins the common scenes (so the controller list shows
     * it) and is renamed, then both are undone.
     */
    @Test
    public void scenesArePickedShowTheControllerAndAreSetAndJoined() {
        managerIn();
        phone.tap("tv_scene");
        phone.waitFor("Smart controller");
        // scenes_select switches the scene home to Terrarium, whose devices include "Wi-Fi doser".
        phone.tap("scenes_select").tap("Terrarium");
        phone.waitFor("Wi-Fi doser");
        tapItem("Smart controller");
        phone.waitFor(MonitorDetailActivity.class);
        // it asks for its version and audio output
        String version = app().getString(R.string.current_version_);
        phone.waitUntil("version and audio", 10000, () -> phone.shows("HDMI")
                && phone.texts().stream().anyMatch(t -> t.startsWith(version) && t.length() > version.length()));
        // not_updated_yet is tapped before leaving the controller detail.
        phone.tap(app().getString(R.string.not_updated_yet)).back();

        phone.tap("add_btn").tap(app().getString(R.string.scene_management));
        phone.waitFor(SceneManageActivity.class);
        phone.waitFor("Paludarium");
        toggleCommon("Paludarium", 4);
        renameScene("Paludarium", "Swamp");
        // Once joined to the common scenes and renamed, the controller shows in the controller
        // list as "Swamp".
        phone.back();
        phone.idle().back();
        phone.waitFor(ImportantActivity.class);
        phone.waitFor("Swamp");

        phone.tap("tv_scene").tap("add_btn").tap(app().getString(R.string.scene_management));
        phone.waitFor(SceneManageActivity.class);
        phone.waitFor("Swamp");
        // Undone in reverse order: the rename first, while the row still reads "Swamp", then
        // leaving the common scenes.
        renameScene("Swamp", "Paludarium");
        toggleCommon("Paludarium", 3);

        // a new reptile scene: the guide ends waiting for its controller to come online
        phone.back();
        // add_scene opens SelectSceneActivity, and the reptile tile leads to AddSetNameActivity,
        // where the scene gets its name.
        phone.tap("add_btn").tap(app().getString(R.string.add_scene));
        phone.waitFor(SelectSceneActivity.class);
        tapItem(app().getString(R.string.reptile));
        phone.waitFor(AddSetNameActivity.class);
        phone.type("editText", "Gecko tank").tap("btn_add_layout");
        phone.waitFor(DistributionNetworkHelpActivity.class);
        phone.tap("tv_start_net");
        phone.waitFor(ConfigNetworkActivity.class);
        // Four line_flicker taps reach naming, the same count as in the QR test.
        phone.tap("line_flicker").tap("line_flicker").tap("line_flicker").tap("line_flicker");
        phone.waitFor(AddControllerNameActivity.class);
        phone.type("et_add", "Gecko tank").tap("tv_right");
        phone.waitFor(AddDeviceNewActivity.class);
        // AppConstants.SCENES_TYPE is a static value left behind by the scene choice; after
        // picking the reptile scene it is 2.
        assertEquals(2, AppConstants.SCENES_TYPE);
    }
}
