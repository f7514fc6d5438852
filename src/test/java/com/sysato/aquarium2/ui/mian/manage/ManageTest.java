package com.sysato.aquarium2.ui.mian.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.sysato.aquarium2.AppTest;
import com.sysato.aquarium2.Phone;
import com.sysato.aquarium2.rxtools.zxing.CaptureActivity;
import com.sysato.aquarium2.ui.mian.activity.ImportantActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.ModifyControllerNameActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.SearchControllerActivity;
import com.sysato.aquarium2.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Controller management, the controller's home tabs, adding devices, scenes and the power unit,
 * on the seeded account u86-13700000000 (controllers "Manage tank" dc0003, "Terrarium" dc0004,
 * the offline "Old tank" dc0006 and "Paludarium" dc0007) and the unowned controller dc0002.
 */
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

    @Test
    public void controllerListFiltersSearchesRenamesAndUnbinds() {
        managerIn();
        phone.waitFor("Old tank");
        System.out.println("F1 " + phone.texts());
        assertTrue(phone.shows("Terrarium"));
        phone.tap("iv_filter");
        assertFalse(phone.shows("Old tank"));
        assertTrue(phone.shows("Terrarium"));
        phone.tap("iv_filter");
        System.out.println("F2 " + phone.texts());
        phone.tap("iv_filter");
        System.out.println("F3 " + phone.texts());
        assertTrue(phone.shows("Old tank"));

        phone.tap("line_search");
        phone.waitFor(SearchControllerActivity.class);
        search("Terr");
        assertTrue(phone.shows("Terrarium"));
        assertFalse(phone.shows("Manage tank"));
        phone.tap("iv_del").tap("line_reset");
        phone.waitFor(ModifyControllerNameActivity.class);
        phone.type("et_input", "Dry tank").tap("tv_right");
        phone.waitFor(SearchControllerActivity.class);
        System.out.println(phone.texts());
    }
}
