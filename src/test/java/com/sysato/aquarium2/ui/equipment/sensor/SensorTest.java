package com.sysato.aquarium2.ui.equipment.sensor;

import android.view.View;

import com.sysato.aquarium2.AppTest;
import com.sysato.aquarium2.ui.equipment.sensor.activity.SensorChannelActivity;

import org.junit.Test;

public class SensorTest extends AppTest {

    /** Taps the view with this text as a finger does: the nearest view that takes clicks gets it. */
    private void tapTile(String text) {
        View v = phone.view(text);
        if (v == null) {
            throw new AssertionError("nothing to tap: " + text + "; on screen: " + phone.texts());
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        phone.settle(300);
    }

    private void dump(String what) {
        System.out.println("== " + what + " " + phone.screens() + " toast=" + phone.toast());
        System.out.println("   " + phone.texts());
    }

    @Test
    public void explore() {
        inController();
        phone.waitFor("Lab sensors");
        tapTile("Sensors");
        phone.waitFor(SensorChannelActivity.class);
        phone.settle(2000);
        dump("channels");
        phone.tap("pH");
        phone.settle(4000);
        dump("detail");
        phone.tap("rb_week");
        phone.settle(4000);
        dump("week");
    }
}
