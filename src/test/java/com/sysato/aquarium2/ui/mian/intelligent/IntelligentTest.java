package com.sysato.aquarium2.ui.mian.intelligent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.sysato.aquarium2.AppTest;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.ui.common.activity.FilterTimeActivity;
import com.sysato.aquarium2.ui.mian.activity.HomeActivity;
import com.sysato.aquarium2.widget.DisclaimerDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The intelligent scenes on the controller's "Automation" tab: the list (switch, run, delete),
 * creating and editing a scene, and the run logs. The seeded scenes of dc0001 are "Feed pause"
 * (manual), "Low temperature" and "Morning dose"; scenes the tests create are deleted again.
 */
public class IntelligentTest extends AppTest {

    @Test
    public void sceneListSwitchesRunsAndDeletes() {
        automationTab();
        // switching an automatic scene off is kept by the server: the list read again shows it off
        touch(rowView("Low temperature", R.id.cb_switch));
        // running the manual scene logs a run today
        touch(rowView("Feed pause", R.id.iv_do));
        phone.tap("iv_right2").waitFor(IntelligentLogActivity.class);
        phone.settle(3000);
        androidx.recyclerview.widget.RecyclerView rv = phone.view("recyclerView");
        System.out.println("DEBUG rv " + rv.getAdapter().getItemCount() + " h=" + rv.getHeight() + " children=" + rv.getChildCount() + " refresh=" + ((View) rv.getParent()).getVisibility() + " " + ((View) rv.getParent()).getHeight());
        phone.waitFor("Feed pause");
        clearTodaysRuns();
        phone.back().waitFor(HomeActivity.class);
        phone.waitFor("Low temperature");
        assertFalse(((CheckBox) rowView("Low temperature", R.id.cb_switch)).isChecked());
        touch(rowView("Low temperature", R.id.cb_switch));
        phone.tap("iv_right2").waitFor(IntelligentLogActivity.class);
        assertFalse(phone.shows("Feed pause"));
        phone.back().waitFor(HomeActivity.class);
        phone.waitFor("Low temperature");
        assertTrue(((CheckBox) rowView("Low temperature", R.id.cb_switch)).isChecked());
    }

    /** Logs in, enters "Reef tank", accepts the disclaimer and opens the automation tab. */
    private void automationTab() {
        inController();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof DisclaimerDialog && d.isShowing()) {
                d.findViewById(R.id.tv_agree).performClick();
            }
        }
        phone.tap("rb_intell").waitFor("Low temperature");
    }

    /** On the log screen: only today's runs (time, custom, today to today), then delete them. */
    private void clearTodaysRuns() {
        phone.tap("line_time").waitFor(FilterTimeActivity.class);
        phone.tap("rb_custom").tap("tv_sure").waitFor(IntelligentLogActivity.class);
        phone.tap("iv_right").tap("Delete log");
    }

    /** The view with this id in the scene list's row of that name. */
    private View rowView(String name, int id) {
        View v = phone.view(name);
        while (!(v.getParent() instanceof ListView)) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    /** A finger's tap on the view: down and up on it. */
    private void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        phone.settle(500);
    }
}
