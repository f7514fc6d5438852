/*
 * Runs the app once under Robolectric on a 360x640 dp xhdpi screen on Wi-Fi, starting from
 * WelcomeActivity, and replays the steps through Phone. Each known step is followed by a second of
 * running and a printout of the top screen's class, any toast and the visible texts.
 */
package com.sysato.aquarium2;

import com.sysato.aquarium2.ui.mian.activity.WelcomeActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric from its launcher screen and drives it with the steps given in
 * -Dsteps, separated by ";": "tap <text or id name>", "type <id name> <text>", "wait <seconds>",
 * "back". After the start and after each step it prints the texts on screen; at the end it writes
 * a PNG of the screen to target/screen.png (or to -Dpng). Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {
    @Test
    public void run() throws Exception {
        Phone phone = new Phone().onWifi().start(WelcomeActivity.class).settle(2000);
        print(phone, "start");
        for (String step : System.getProperty("steps", "").split(";")) {
            // Split into at most three words so the text of a type step may hold spaces: "type
            // tv_name my tank" gives the id tv_name and the text "my tank".
            String[] w = step.trim().split(" ", 3);
            switch (w[0]) {
                case "tap":
                    // Taps with everything after "tap ", so a label with spaces works: "tap Add
                    // device" taps "Add device".
                    phone.tap(step.trim().substring(4));
                    break;
                case "type":
                    phone.type(w[1], w.length > 2 ? w[2] : "");
                    break;
                case "wait":
                    // Seconds may be fractional: "wait 1.5" runs the app for 1500 ms.
                    phone.settle((long) (Double.parseDouble(w[1]) * 1000));
                    break;
                case "back":
                    phone.back();
                    break;
                default:
                    // An empty or unknown step, such as the single empty string an unset property
                    // yields, skips the settle and the printout.
                    continue;
            }
            phone.settle(1000);
            print(phone, step.trim());
        }
        File png = new File(System.getProperty("png", "target/screen.png"));
        phone.shot(png);
        System.out.println("screen written to " + png);
    }

    private static void print(Phone phone, String step) {
        System.out.println("== " + step + " -> " + phone.top().getClass().getSimpleName()
                + (phone.toast() != null ? " (toast: " + phone.toast() + ")" : ""));
        for (String t : phone.texts()) {
            System.out.println("   " + t);
        }
    }
}
