package com.sysato.aquarium2.ui.mian.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.sysato.aquarium2.AppTest;
import com.sysato.aquarium2.Phone;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.rxtools.zxing.CaptureActivity;
import com.sysato.aquarium2.ui.mian.activity.ImportantActivity;
import com.sysato.aquarium2.ui.equipment.monitor.activity.ConfigNetworkActivity;
import com.sysato.aquarium2.ui.equipment.monitor.activity.DistributionNetworkHelpActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.AddControllerFailActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.AddControllerNameActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.DeviceAddSuccessActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.InputSerialNumberActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.ModifyControllerNameActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.SearchControllerActivity;
import com.sysato.aquarium2.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * Controller management, the controller's home tabs, adding devices, scenes and the power unit,
 * on the seeded account u86-13700000000 (controllers "Manage tank" dc0003, "Terrarium" dc0004,
 * the offline "Old tank" dc0006 and "Paludarium" dc0007) and the unowned controller dc0002, on a
 * tall screen so that whole lists show.
 */
@Config(qualifiers = "w411dp-h2000dp")
public class ManageTest extends AppTest {
    static final String MANAGER = "u86-13700000000";

    /** Logs the manager in: the controller list shows. */
    private Phone managerIn() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.setLoginStatus(app, "loginStatus", 1);
        SharedPreferencesUtil.setString(app, "userName", MANAGER);
        SharedPreferencesUtil.setString(app, "password", "manage123");
        return phone.start(ImportantActivity.class).waitFor("Manage tank");
    }

    /** The camera of the top CaptureActivity reads this code. */
    private void scan(String code) {
        CaptureActivity capture = phone.waitFor(CaptureActivity.class);
        capture.onScanResultCallback(new Result(code, null, null, BarcodeFormat.QR_CODE));
        phone.settle(300);
    }

    /** Searches the search screen's field for this text, as the keyboard's search key does. */
    private void search(String text) {
        phone.type("et_search", text);
        TextView field = phone.view("et_search");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        phone.settle(200);
    }

    /** Taps the view with this id name in the list row that shows this text. */
    private Phone tapInRow(String text, String id) {
        View row = phone.view(text);
        if (row == null) {
            throw new AssertionError("no row " + text + "; on screen: " + phone.texts());
        }
        while (!(row.getParent() instanceof AdapterView) && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName())).performClick();
        return phone.settle(300);
    }

    /** Taps the list or grid item (a RecyclerView row) that shows this text. */
    private Phone tapItem(String text) {
        View row = phone.view(text);
        if (row == null) {
            throw new AssertionError("no item " + text + "; on screen: " + phone.texts());
        }
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        return phone.settle(300);
    }

    /** Adds dc0002 by its serial number, typed on the scanner's manual input, with this name. */
    private void addSpareController(String name) {
        phone.tap("iv_add");
        phone.waitFor(CaptureActivity.class);
        phone.tap("manual_input");
        phone.waitFor(InputSerialNumberActivity.class);
        phone.type("et_input", "0.1.000002").tap("iv_enter");
        phone.waitFor(DistributionNetworkHelpActivity.class);
        phone.tap("tv_add_directly");
        phone.waitFor(AddControllerNameActivity.class);
        phone.type("et_add", name).tap("tv_right");
        phone.waitFor(DeviceAddSuccessActivity.class);
    }

    /** Unbinds the controller of this row of the controller list. */
    private void unbindInList(String name) {
        tapInRow(name, "iv_del").tap("line_remove");
        phone.tap(app().getString(R.string.contrl_relieve));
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
        phone.tap("iv_filter");
        assertFalse(phone.shows("Old tank"));
        assertTrue(phone.shows("Terrarium"));
        phone.tap("iv_filter").tap("iv_filter");
        assertTrue(phone.shows("Old tank"));

        phone.tap("line_search");
        phone.waitFor(SearchControllerActivity.class);
        search("Terr");
        assertTrue(phone.shows("Terrarium"));
        assertFalse(phone.shows("Manage tank"));
        tapInRow("Terrarium", "iv_del").tap("line_reset");
        phone.waitFor(ModifyControllerNameActivity.class);
        phone.type("et_input", "Dry tank").tap("tv_right");
        phone.waitFor(SearchControllerActivity.class);
        phone.back();
        phone.waitFor(ImportantActivity.class);
        phone.waitFor("Dry tank");
        // and back
        tapInRow("Dry tank", "iv_del").tap("line_reset");
        phone.type("et_input", "Terrarium").tap("tv_right");
        phone.waitFor(ImportantActivity.class);
        phone.waitFor("Terrarium");

        addSpareController("Spare tank");
        phone.tap("tv_back");
        phone.waitFor(ImportantActivity.class);
        phone.waitFor("Spare tank");
        unbindInList("Spare tank");
        System.out.println("END " + phone.texts());
    }

    @Test
    public void addsControllerByQrCodeThroughTheWifiGuideAndRefusesAnInviteItNeverGave() {
        managerIn();
        phone.tap("iv_add");
        scan("0.1.000002\nKICC1");
        phone.waitFor(DistributionNetworkHelpActivity.class);
        phone.tap("tv_start_net");
        phone.waitFor(ConfigNetworkActivity.class);
        phone.tap("line_flicker").tap("line_flicker").tap("line_flicker");
        assertTrue(phone.shows(app().getString(R.string.code_add)));
        phone.tap("line_flicker");
        phone.waitFor(AddControllerNameActivity.class);
        phone.type("et_add", "Guest tank").tap("tv_right");
        phone.waitFor(DeviceAddSuccessActivity.class);
        phone.tap("tv_back");
        phone.waitFor(ImportantActivity.class);
        phone.waitFor("Guest tank");
        System.out.println("G1 " + phone.texts());
        unbindInList("Guest tank");

        phone.tap("iv_add");
        scan("1@@<dc0001>&<1>&<made-up-token>");
        phone.waitFor(AddControllerNameActivity.class);
        phone.type("et_add", "Borrowed").tap("tv_right");
        phone.waitFor(AddControllerFailActivity.class);
        assertTrue(phone.shows(app().getString(R.string.contrl_error_belongs)));
    }

    private void show(String tag) {
        System.out.println(tag + " " + phone.screens() + " " + phone.texts() + " toast=" + phone.toast());
    }

    @Test
    public void exploreScenes() {
        managerIn();
        phone.tap("tv_scene");
        phone.settle(2000);
        show("S1");
        RecyclerView rv = phone.view("deviceRecyclerView");
        System.out.println("S1rv " + rv.getHeight() + " " + rv.getChildCount() + " " + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " shown=" + rv.isShown());
        phone.tap("scenes_select");
        phone.settle(500);
        show("S2");
        phone.tap("Terrarium");
        phone.settle(2000);
        show("S3");
        phone.tap("add_btn");
        show("S4");
        phone.tap(app().getString(R.string.scene_management));
        phone.settle(2000);
        show("S5");
        phone.back();
        phone.settle(1000);
        show("S6");
    }

    @Test
    public void exploreHome() {
        managerIn();
        phone.tap("Manage tank");
        phone.settle(4000);
        show("H1");
        phone.tap("rb_alert");
        phone.settle(3000);
        show("H2");
        phone.tap("rb_set");
        phone.settle(3000);
        show("H3");
        phone.tap("rb_device");
        tapItem("Energy meter");
        phone.settle(3000);
        show("H4");
        phone.tap("time_search");
        show("H5");
        phone.tap(app().getString(R.string.sure));
        phone.settle(2000);
        show("H6");
        phone.back();
        tapItem("Vivarium box");
        phone.settle(2000);
        show("H7");
        phone.tap("btn_add");
        phone.settle(2000);
        show("H8");
        phone.back();
        phone.back();
        phone.tap("rb_alert");
        tapInRow("Tank pH", "line_item");
        phone.settle(1000);
        show("H9");
        phone.tap("line_alarm3");
        phone.settle(2000);
        show("H10");
        phone.back();
        phone.back();
        phone.tap("line_filter");
        phone.settle(2000);
        show("H11");
        phone.back();
        phone.tap("line_time");
        phone.settle(1000);
        show("H12");
        phone.back();
        phone.tap("iv_right");
        show("H13");
        phone.back();
        phone.tap("rb_set");
        phone.tap("time_synch_layout");
        phone.settle(2500);
        show("T1");
        phone.tap("log_upload_layout");
        phone.settle(2500);
        show("T2");
        phone.tap("line_maintain");
        phone.settle(3000);
        show("T3");
        phone.back();
        phone.tap("line_screen");
        phone.settle(2000);
        show("T4");
        phone.back();
        phone.tap("wifi_set_layout");
        phone.settle(1000);
        show("T5");
        phone.back();
        phone.tap("line_qr_code");
        phone.settle(1000);
        show("T6");
        phone.back();
        phone.tap("version_introduction_layout");
        phone.settle(1000);
        show("T7");
        phone.back();
        phone.tap("audio_out_layout");
        show("T8");
    }

    @Test
    public void exploreUpdate() {
        managerIn();
        phone.tap("Terrarium");
        phone.settle(4000);
        show("U1");
        phone.tap(app().getString(R.string.update_now));
        phone.settle(6000);
        show("U2");
    }

    @Test
    public void exploreAdd() {
        managerIn();
        phone.tap("Manage tank");
        phone.waitFor("2.1.000222.1");
        tapItem("1.1.494760001.10");
        phone.settle(3000);
        show("A10");
        phone.tap("line_tab_set");
        phone.settle(2000);
        show("A11");
        phone.back();
        phone.settle(1000);
        tapItem("2.1.000222.1");
        phone.settle(3000);
        show("A12");
        phone.tap("btn_add");
        phone.settle(2000);
        show("A13");
    }

    @Test
    public void exploreScenes2() {
        managerIn();
        phone.tap("tv_scene");
        phone.waitFor("Smart controller");
        tapItem("Smart controller");
        phone.settle(3000);
        show("B1");
        phone.back();
        phone.tap("add_btn");
        phone.tap(app().getString(R.string.scene_management));
        phone.waitFor("Paludarium");
        phone.tap("btn_add");
        show("B2");
        tapInRow("Paludarium", "remove_scene_img");
        show("B3");
        phone.tap("btn_add");
        phone.settle(2000);
        show("B4");
        tapItem("Terrarium");
        phone.settle(1000);
        show("B5");
        phone.back();
        phone.back();
        phone.tap("add_btn");
        phone.tap(app().getString(R.string.add_scene));
        phone.settle(1000);
        show("B6");
        tapItem(app().getString(R.string.aquarium));
        phone.settle(1000);
        show("B7");
        phone.type("editText", "Guest tank");
        phone.tap("btn_add_layout");
        phone.settle(1000);
        show("B8");
        phone.tap("tv_start_net");
        phone.tap("line_flicker").tap("line_flicker").tap("line_flicker").tap("line_flicker");
        show("B9");
        phone.type("et_add", "Guest tank").tap("tv_right");
        phone.settle(3000);
        show("B10");
    }
}
