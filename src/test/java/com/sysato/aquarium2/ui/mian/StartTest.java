/*
 * Runs the app on a Robolectric phone, taken from the inherited AppTest, through its start. It
 * covers welcome consent, automatic login from stored preferences, the controller list, entering
 * and leaving a controller, pushed notices, update checks and reading a QR code from a picked
 * picture. Each test drives the shared phone helper to start screens, tap views by text or id and
 * wait for screens or texts. OtherPhone opens a second XMPP session to the same server, so a test
 * can see what the server reports about this phone. Tests that change system properties or the
 * security manager restore them in finally blocks.
 */
package com.sysato.aquarium2.ui.mian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.igexin.sdk.message.GTTransmitMessage;
import com.sysato.aquarium2.AppTest;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.services.DemoIntentService;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.rxtools.zxing.CaptureActivity;
import com.sysato.aquarium2.ui.equipment.activity.NewAlarmActivity;
import com.sysato.aquarium2.ui.equipment.monitor.activity.DistributionNetworkHelpActivity;
import com.sysato.aquarium2.ui.mian.activity.HomeActivity;
import com.sysato.aquarium2.ui.mian.activity.ImportantActivity;
import com.sysato.aquarium2.ui.mian.activity.WelcomeActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.AddControllerNameActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.MyActivity;
import com.sysato.aquarium2.ui.set.activity.PushTestActivity;
import com.sysato.aquarium2.ui.set.activity.SetActivity;
import com.sysato.aquarium2.ui.user.activity.LoginActivity;
import com.sysato.aquarium2.util.SharedPreferencesUtil;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The start of the app: the privacy dialog, the login by a stored account and the controller list,
 * entering and leaving a controller, the server's notices, the update check and the QR code of a
 * picked image.
 */
public class StartTest extends AppTest {
    /** The maintainer of "Reef tank" (dc0001), used as another phone. */
    private static final String MAINT = "u86-13900000000";
    /**
     * Used only for OtherPhone logins in storedAccountLogsInAndEntersController.
     */
    private static final String MAINT_PASSWORD = "aqua5678";

    @Test
    public void firstStartAgreeInitialisesAndOpensTheControllerList() {
        // Set to -1 so the later assertion proves that agreeing measured the screen; a width left
        // over from an earlier test would otherwise pass.
        MyApplication.SCREEN_WIDTH = -1;
        // The account is stored first, so after Agree the list screen logs in by itself instead of
        // sending the user to login.
        storeAccount(PASSWORD);
        phone.start(WelcomeActivity.class).waitFor("Agree");
        assertTrue(phone.shows("Later"));
        phone.tap("Agree");
        phone.waitFor(ImportantActivity.class);
        phone.waitFor("Reef tank");
        assertTrue(MyApplication.SCREEN_WIDTH > 0);
        // The shown assertions make this flag false after Agree and true after Later.
        assertFalse(SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getPrivacy());
    }

    @Test
    public void agreeWhileOfflineOpensTheLoginScreen() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app sees no connection, so Agree must route to LoginActivity.
        shadowOf(cm).setActiveNetworkInfo(null);
        storeAccount(PASSWORD);
        phone.start(WelcomeActivity.class).waitFor("Agree");
        phone.tap("Agree");
        phone.waitFor(LoginActivity.class);
        // screens() holds the names of screens that were opened, so this proves the list never
        // appeared, even briefly.
        assertFalse(phone.screens().contains("ImportantActivity"));
    }

    @Test
    public void firstStartLaterExits() {
        phone.start(WelcomeActivity.class).waitFor("Later");
        // Starts at -1 so that asserting 0 proves checkExit ran with status 0.
        AtomicInteger exitStatus = new AtomicInteger(-1);
        SecurityManager before = System.getSecurityManager();
        // The security manager traps System.exit so the test JVM survives. checkPermission is left
        // empty so every other permission check passes, while checkExit records the status and
        // throws to stop the exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus.set(status);
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // If the Later handler calls System.exit, the SecurityException thrown by checkExit
            // escapes the tap and is caught here.
            phone.tap("Later");
        } catch (SecurityException expected) {
            // the app ended its process
        } finally {
            // Restored in finally, so later tests run with the previous manager whether or not the
            // exit happened.
            System.setSecurityManager(before);
        }
        assertEquals(0, exitStatus.get());
        assertTrue(SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getPrivacy());
    }

    @Test
    public void storedAccountLogsInAndEntersController() throws Exception {
        loggedIn(USER, PASSWORD);
        assertTrue(phone.texts().contains("Online"));
        phone.tap("Reef tank");
        phone.waitFor(HomeActivity.class);
        // tv_agree has to be tapped on HomeActivity before the controller's readings show.
        phone.tap("tv_agree").waitFor("Temperature");
        try (OtherPhone maint = new OtherPhone(MAINT, MAINT_PASSWORD)) {
            // While this phone is inside dc0001, the maintainer's enter request is refused with
            // state -4150, and cUser names the user who holds the controller.
            JSONObject inUse = maint.ask("cmd.enter.controller.", "{\"ctrID\":\"dc0001\",\"group\":\"maint\"}");
            assertEquals(-4150, inUse.getInt("state"));
            assertEquals(USER, inUse.getString("cUser"));
            // idle() lets pending work finish before back leaves HomeActivity.
            phone.idle().back();
            phone.waitFor(ImportantActivity.class);
            assertTrue(phone.shows("Reef tank"));
            // the app has left the controller: the maintainer may now enter it
            phone.waitUntil("the exit to reach the server", 10000,
                    () -> maint.ask("cmd.enter.controller.", "{\"ctrID\":\"dc0001\",\"group\":\"maint\"}").optInt("state", -1) == 0);
        }
    }

    @Test
    public void withoutAccountOrWithAWrongPasswordTheLoginScreenOpens() {
        phone.start(ImportantActivity.class).waitFor(LoginActivity.class);
        // With nothing stored, ImportantActivity redirects to login and shows this toast.
        assertEquals("Please sign in", phone.toast());
        // The first phone is closed so the same test can start the screen again with a stored
        // account.
        phone.close();

        storeAccount("wrong-password");
        phone.start(ImportantActivity.class).waitFor(LoginActivity.class);
        // The wrong password fails authentication, so the XMPP service stays unauthenticated.
        assertFalse(XMPPService.isAuthenticated());
    }

    @Test
    public void loginScreenLeadsToTheListWhichQueriesOnce() {
        AtomicInteger stsReplies = new AtomicInteger();
        // Counts every sts query result posted on RxBus during the test, matched by the exact
        // command string.
        Disposable counter = RxBus.getDefault().toFlowable(ChatEvent.class)
                .filter(e -> e.getCmd().equals("cmd.oss.query.sts.result."))
                .subscribe(e -> stsReplies.incrementAndGet());
        try {
            phone.start(LoginActivity.class);
            // cb_ok has to be ticked before tv_login.
            phone.type("et_phone", "13800000000").type("password", PASSWORD).tap("cb_ok").tap("tv_login");
            phone.waitFor(ImportantActivity.class);
            // The 3000 ms settle leaves time for a duplicate query to arrive, so a count of 1
            // shows that the list queried only once, not merely once so far.
            phone.waitFor("Reef tank").settle(3000);
            assertEquals(1, stsReplies.get());
        } finally {
            // Disposed in finally so the subscription does not outlive the test and count events
            // from later tests.
            counter.dispose();
        }
    }

    @Test
    public void signInOnAnotherPhoneSignsThisOneOut() throws Exception {
        loggedIn(USER, PASSWORD);
        try (OtherPhone other = new OtherPhone(USER, PASSWORD)) {
            // Reporting a new push token from a second session of the same user makes the server
            // sign this phone out.
            other.ask("cmd.auth.report.token.", "{\"mobileType\":2,\"token\":\"another-phone\"}");
            phone.waitFor(LoginActivity.class);
            assertFalse(XMPPService.isAuthenticated());
            // storeAccount and a login set loginStatus to 1; signing out resets it to 0.
            assertEquals(0, SharedPreferencesUtil.getLoginStatus(RuntimeEnvironment.getApplication(), "loginStatus"));
            // the token the app reports again, as the test found it
            other.ask("cmd.auth.report.token.", "{\"mobileType\":2,\"token\":\"0\"}");
        }
    }

    @Test
    public void pushedLogoutNoticeShowsItsDialogAndLeadsToLogin() {
        inController();
        // A payload is the command name, followed directly by its JSON when the command has one.
        push("cmd.notify.user.logout");
        phone.waitFor("Your account signed in on another device.");
        phone.tap("Exit");
        phone.waitFor(LoginActivity.class);
    }

    @Test
    public void pushedAlarmNoticeShowsItsDialogAndLeadsToTheAlarms() {
        inController();
        // A unitID naming a unit only raises the alarm dialog on HomeActivity.
        push("cmd.notify.controller.alarm.{\"unitID\":\"5.1.000501.1\",\"ctrID\":\"dc0001\"}");
        phone.waitFor("New alarm received. View it now?");
        phone.tap("OK");
        phone.waitFor(NewAlarmActivity.class);
        phone.back().waitFor(HomeActivity.class);

        // the controller itself dropped out: the one entered shows offline in the list
        push("cmd.notify.controller.alarm.{\"unitID\":\"Controller\",\"ctrID\":\"dc0001\"}");
        // With unitID Controller, the offline message comes before the same alarm dialog.
        phone.waitFor("The controller went offline");
        phone.waitFor("New alarm received. View it now?");
        // Cancel skips the alarm screen, so back from HomeActivity returns to the list, where the
        // entered controller now reads Offline.
        phone.tap("Cancel");
        phone.back().waitFor(ImportantActivity.class);
        phone.waitFor("Offline");
    }

    @Test
    public void updateIsOfferedOnlyForANewerVersion() throws Exception {
        // the seeded app.json names the app's own version
        loggedIn(USER, PASSWORD).settle(2000);
        // The manifest's own version brings no offer.
        assertFalse(phone.shows("Update now"));
        phone.close();

        // Each update test uses its own path prefix on port 8025, so the manifests of different
        // tests never collide.
        String base = "http://" + AppConstants.host("127.0.0.1") + ":8025/c2-update";
        String file = base + "/aquarium_cloud2/android_apk/english/app.json";
        // Saved so the finally block can put back any value set before the test.
        String before = System.getProperty("aquarium.update.url");
        try {
            // The PUT places a manifest naming version 3.10.0, and the system property then points
            // the app's check at it.
            http("PUT", file, "{\"version\":\"3.10.0\",\"description\":\"Tenth\",\"firmware\":\"" + base + "/app.apk\"}");
            System.setProperty("aquarium.update.url", base);
            loggedIn(USER, PASSWORD).waitFor("Update now");
            assertTrue(phone.shows("New version: 3.10.0"));
        } finally {
            // setProperty rejects a null value, so a property absent before the test is cleared
            // instead.
            if (before == null) {
                System.clearProperty("aquarium.update.url");
            } else {
                System.setProperty("aquarium.update.url", before);
            }
            // Deleted in finally, so the manifest cannot trigger offers in later runs.
            http("DELETE", file, null);
        }
    }

    /**
     * In the settings, push settings show again the push email just changed there, and the update
     * check offers a version newer by a two-digit part.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void settingsKeepAChangedPushEmailAndOfferATwoDigitVersion() throws Exception {
        // All these screens are in the settings.
        loggedIn(USER, PASSWORD).tap("iv_user").waitFor(MyActivity.class);
        phone.tap("set_layout").waitFor(SetActivity.class);
        phone.tap("push_test_layout").waitFor(PushTestActivity.class);
        // line_email opens the email editor, and tv_right saves the typed value.
        phone.tap("line_email").type("et_email", "reef@example.com").tap("tv_right");
        phone.waitFor(PushTestActivity.class);
        phone.waitFor("reef@example.com");
        phone.back().waitFor(SetActivity.class);
        // Reopening the screen proves the email was kept, not just shown once after saving.
        phone.tap("push_test_layout").waitFor(PushTestActivity.class);
        phone.waitFor("reef@example.com");
        phone.back().waitFor(SetActivity.class);

        // Uses a path and property of its own, separate from the check at login.
        String base = "http://" + AppConstants.host("127.0.0.1") + ":8025/start-set-update";
        String file = base + "/aquarium_cloud2/android_apk/english/app.json";
        String before = System.getProperty("aquarium.settings.update.url");
        try {
            http("PUT", file, "{\"version\":\"3.10.0\",\"description\":\"Tenth\",\"firmware\":\"" + base + "/app.apk\"}");
            System.setProperty("aquarium.settings.update.url", base);
            // The check has to compare version parts as numbers: compared as text, "3.10.0" would
            // sort before "3.2.0".
            phone.tap("check_update_layout").waitFor("New version: 3.10.0");
        } finally {
            if (before == null) {
                System.clearProperty("aquarium.settings.update.url");
            } else {
                System.setProperty("aquarium.settings.update.url", before);
            }
            http("DELETE", file, null);
        }
    }

    /**
     * NATIVE graphics make Bitmap pixels, PNG encoding and decoding real. The PictureFromGallery
     * shadow replaces MediaStore's getBitmap so that the picked bytes are read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = PictureFromGallery.class)
    public void qrCodeOfAPickedImageLeadsOn() throws Exception {
        loggedIn(USER, PASSWORD).tap("iv_add");
        CaptureActivity capture = phone.waitFor(CaptureActivity.class);
        // Got it dismisses a dialog on the capture screen before the gallery button is used.
        phone.tap("Got it");

        pick(capture, qrCode("AQ-C1@@'dc0002'&'3'&'t0k3n'"));
        AddControllerNameActivity naming = phone.waitFor(AddControllerNameActivity.class);
        // The decoded text reaches the naming screen unchanged as the scan_result extra.
        assertEquals("AQ-C1@@'dc0002'&'3'&'t0k3n'", naming.getIntent().getStringExtra("scan_result"));
        phone.back();
        phone.waitFor(CaptureActivity.class);

        // Text of another form leads instead to the network help screen.
        pick(capture, qrCode("SN-000123"));
        phone.waitFor(DistributionNetworkHelpActivity.class);
        phone.back();
        phone.waitFor(CaptureActivity.class);

        // A plain white picture holds no code, so recognition fails and the message shows.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        pick(capture, blank);
        phone.waitFor("The image could not be recognised");
    }

    /** Stores an account as a login does, for ImportantActivity to log in with. */
    private static void storeAccount(String password) {
        Context app = RuntimeEnvironment.getApplication();
        // A loginStatus of 1 marks the account as signed in, next to the user name and password
        // read back at start.
        SharedPreferencesUtil.setLoginStatus(app, "loginStatus", 1);
        SharedPreferencesUtil.setString(app, "userName", USER);
        SharedPreferencesUtil.setString(app, "password", password);
    }

    /** Hands a pass-through message to the app's push service, as the push SDK does. */
    private void push(String payload) {
        // The service is built directly, outside its lifecycle; only onReceiveMessageData is
        // called, with the payload as UTF-8 bytes.
        DemoIntentService service = new DemoIntentService();
        service.onReceiveMessageData(RuntimeEnvironment.getApplication(),
                new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));
        // 300 ms lets the app react to the message before the test looks for its dialog.
        phone.settle(300);
    }

    /** Taps the gallery button and hands the screen a picked picture, as the gallery would. */
    private void pick(CaptureActivity capture, Bitmap picture) throws Exception {
        // Counts the intents sent out so far, so only intents from this tap are checked for the
        // gallery request.
        int asked = phone.outside().size();
        phone.tap("top_openpicture");
        assertTrue("the gallery opens", phone.outside().subList(asked, phone.outside().size()).stream()
                .anyMatch(i -> Intent.ACTION_PICK.equals(i.getAction())));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so every pixel of the picture reaches the decoder unchanged.
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // nanoTime makes each uri distinct, so several picks in one test never share a registered
        // stream, which is read only once.
        Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        // The registered stream is what openInputStream, and so PictureFromGallery, returns for
        // this uri.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // onActivityResult is protected, so reflection calls it on the capture screen with the
        // photo request code and the uri, as a return from the gallery would.
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(capture, CaptureActivity.REQUEST_CODE_PHOTO, Activity.RESULT_OK, new Intent().setData(uri));
        phone.settle(300);
    }

    private static Bitmap qrCode(String text) throws Exception {
        // The loop copies the 300 by 300 matrix into pixels, black where a module is set; get
        // takes column then row, matching setPixel.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    /**
     * Used for the update manifests; a null body sends no request body, as the DELETE calls do.
     */
    public static void http(String method, String url, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                o.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getResponseCode sends the request and waits for the answer, so any status of 300 or more
        // fails the test with the method, url and code in the message; a 404, for example, fails.
        assertTrue(method + " " + url + ": " + c.getResponseCode(), c.getResponseCode() < 300);
        c.disconnect();
    }

    /**
     * Robolectric's MediaStore hands back a blank 100x100 picture for any image; the gallery's
     * picture is read as the platform does, from the content resolver.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class PictureFromGallery {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
            // decodeStream returns null when the stream holds no decodable image.
            try (InputStream in = cr.openInputStream(url)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** Another phone signed in to the stand-in server (a plain XMPP client, not the app). */
    private static class OtherPhone implements AutoCloseable {
        private final XMPPTCPConnection connection;
        /**
         * Filled from the connection's listener thread and drained by ask.
         */
        private final BlockingQueue<String> replies = new LinkedBlockingQueue<>();

        OtherPhone(String user, String password) throws Exception {
            SSLContext tls = SSLContext.getInstance("TLS");
            // Null arguments select the default key managers, trust managers and random source.
            tls.init(null, null, null);
            connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                    .setHost(AppConstants.host("127.0.0.1")).setPort(XMPPService.PORT)
                    .setServiceName("xmpp.example").setCustomSSLContext(tls)
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.required).build());
            // Every message body is queued whatever its command; ask picks out the reply it waits
            // for.
            connection.addAsyncStanzaListener(s -> {
                String body = ((Message) s).getBody();
                if (body != null) {
                    replies.add(body);
                }
            }, StanzaTypeFilter.MESSAGE);
            // connect has to come before login.
            connection.connect();
            connection.login(user, password);
        }

        /** Sends a command and returns its reply. */
        JSONObject ask(String cmd, String json) {
            try {
                // The command and its JSON travel as one message body to the server's chat
                // address.
                ChatManager.getInstanceFor(connection).createChat("svr@xmpp.example").sendMessage(cmd + json);
                // One 10000 ms deadline covers all polls, and poll returns null on timeout, which
                // ends the loop.
                long end = System.currentTimeMillis() + 10000;
                for (String body; (body = replies.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
                    // A reply is recognised by the command plus result., for example
                    // cmd.enter.controller.result., and its JSON starts at the first brace.
                    // Replies to other commands are dropped.
                    if (body.startsWith(cmd + "result.")) {
                        return new JSONObject(body.substring(body.indexOf('{')));
                    }
                }
                throw new AssertionError("no reply to " + cmd);
            } catch (Exception e) {
                // An AssertionError is an Error, so the no-reply failure passes through unchanged;
                // exceptions from sending, polling or parsing are wrapped instead.
                throw new AssertionError(e);
            }
        }

        @Override
        public void close() {
            // Called by try-with-resources, so the second session ends even when the test fails.
            connection.disconnect();
        }
    }
}
