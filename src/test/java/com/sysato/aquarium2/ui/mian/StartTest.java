package com.sysato.aquarium2.ui.mian;

import static org.junit.Assert.assertTrue;

import com.sysato.aquarium2.AppTest;
import com.sysato.aquarium2.ui.mian.activity.HomeActivity;
import com.sysato.aquarium2.ui.mian.activity.ImportantActivity;

import org.junit.Test;

/** The start of the app: the controller list of a stored account, entering a controller. */
public class StartTest extends AppTest {
    @Test
    public void storedAccountLogsInAndEntersController() {
        loggedIn(USER, PASSWORD);
        assertTrue(phone.texts().contains("Online"));
        phone.tap("Reef tank");
        phone.waitFor(HomeActivity.class);
        phone.waitFor("Temperature");
        phone.back();
        phone.waitFor(ImportantActivity.class);
        assertTrue(phone.shows("Reef tank"));
    }
}
