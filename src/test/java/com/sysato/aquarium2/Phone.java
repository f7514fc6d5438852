/*
 * Drives the app under Robolectric as a user would, keeping its own stack of activity controllers
 * in place of the system's. open pauses the screen below, creates the new one and stops the one it
 * covers. settle loops the main looper against the wall clock and calls follow to grant
 * permissions, open new screens and pop finished ones with their results, then draws every window.
 * tap, type and back send input the way the platform would and then settle; finders search the
 * window roots, dialogs first, then a popup, then the top screen. close tears it all down and
 * resets the app's static fields.
 */
package com.sysato.aquarium2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.SharedPreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The app on a simulated phone, used as a user would: the screens the app starts are opened, the
 * ones it finishes are closed and their results handed back, and the main looper runs in step with
 * real time so that replies from the stand-in server arrive. Views are found by their text or by
 * their id name, on the dialogs or popup that show, else on the top screen.
 */
public class Phone {
    /**
     * The open screens, bottom first; stack and requestCodes grow and shrink together, so index k
     * of each belongs to the same screen, with -1 for a screen started without a result request.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /**
     * Requests already answered, so follow answers each one only once while the shadow keeps
     * returning the last request.
     */
    private final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();
    /**
     * Keyed by identity, so an Intent object handled once, from whichever record it came, is not
     * opened again.
     */
    private final Set<Intent> opened = Collections.newSetFromMap(new IdentityHashMap<>());
    private final List<Intent> outside = new ArrayList<>();
    /** The screens covered by another one (stopped until they show again). */
    private final Set<ActivityController<? extends Activity>> stopped = Collections.newSetFromMap(new IdentityHashMap<>());
    /** Results for screens that are covered, handed over when they show again. */
    private final Map<ActivityController<? extends Activity>, List<Object[]>> results = new IdentityHashMap<>();
    /** What the screen is drawn into, frame by frame. */
    private Bitmap frame;

    static {
        // Runs once when the class loads, so the server check happens before any Phone is made.
        standIn();
    }

    /**
     * Uses the stand-in server (stubs/server) that answers at the address stub.host; when none does,
     * starts one there for this run (once: the next check finds it) and stops it when the run ends.
     */
    private static void standIn() {
        String host = System.getProperty("stub.host", "127.0.0.1");
        // A short connect on port 5222 decides whether a server already listens; any failure
        // counts as none.
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(host, 5222), 2000);
            return;
        } catch (IOException e) {
            // no server there
        }
        File log = new File("target/stand-in-server.log");
        log.getParentFile().mkdirs();
        try {
            ProcessBuilder b = new ProcessBuilder("bash", "stubs/server/run.sh").redirectErrorStream(true)
                    .redirectOutput(log);
            b.environment().put("STUB_HOST", host);
            Process server = b.start();
            // run.sh builds with Maven, then becomes the server's java
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                server.descendants().forEach(ProcessHandle::destroy);
                server.destroy();
                try {
                    server.waitFor(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }));
            System.out.println("starting the stand-in server at " + host + " (log: " + log + ")");
            // Waits up to 10 minutes (600000 ms) for the ready line in the log, polling every half
            // second; a dead process or the timeout fails the class load with the log's path.
            long end = System.currentTimeMillis() + 600000;
            while (!new String(Files.readAllBytes(log.toPath())).contains("stand-in server ready")) {
                if (!server.isAlive() || System.currentTimeMillis() > end) {
                    throw new AssertionError("the stand-in server did not start; see " + log);
                }
                sleep(500);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public Phone start(Class<? extends Activity> screen) {
        return start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public Phone start(Intent intent) {
        // -1 marks a start that expects no result.
        open(intent, -1);
        return settle(500);
    }

    /** The open screens, bottom first. */
    public List<String> screens() {
        List<String> names = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            names.add(c.get().getClass().getSimpleName());
        }
        return names;
    }

    /** The intents started for other apps (no component: a gallery picker, a browser), oldest first. */
    public List<Intent> outside() {
        return outside;
    }

    public Activity top() {
        // null when no screen is open.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the app for the given real time, following the screens it opens and closes. */
    public Phone settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            // Each pass moves the looper's clock on by 50 ms but sleeps only 20 ms, so posted work
            // runs ahead of real time while the loop still lasts ms of wall time, giving replies
            // from other threads time to arrive. The do-while makes at least one pass, so
            // settle(0) still follows and draws once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            draw();
            sleep(20);
        } while (System.currentTimeMillis() < end);
        return this;
    }

    /**
     * Draws what shows, as the screen does each frame: scrolls that move by frames (a pager turning
     * to the page of a tab) go on only while drawn.
     */
    private void draw() {
        for (View root : roots()) {
            root = root.getRootView();
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                // One bitmap serves all windows and is replaced only when a window is larger than
                // it.
                if (frame == null || frame.getWidth() < root.getWidth() || frame.getHeight() < root.getHeight()) {
                    frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                }
                root.draw(new Canvas(frame));
            }
        }
    }

    /** Runs the app until the condition holds; fails after the timeout. */
    public Phone waitUntil(String what, long timeoutMs, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        // The condition is checked before the first settle, so one that already holds returns at
        // once; the failure lists the screens and visible texts to show where the app stood.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; screens " + screens()
                        + "; on screen: " + texts());
            }
            settle(100);
        }
        return this;
    }

    /** Runs the app until a view with this text (or a toast saying it) shows. */
    public Phone waitFor(String text) {
        // The toast counts too, so a message shown only as a toast satisfies the wait.
        return waitUntil("\"" + text + "\"", 20000, () -> shows(text));
    }

    public <T extends Activity> T waitFor(Class<T> screen) {
        waitUntil(screen.getSimpleName(), 20000, () -> screen.isInstance(top()));
        return screen.cast(top());
    }

    /** Runs the app until no dialog (such as a loading one) shows over the top screen. */
    public Phone idle() {
        return waitUntil("no dialog", 20000, () -> dialog() == null);
    }

    public boolean shows(String text) {
        // Compares exactly with the newest toast's text only.
        return find(text) != null || text.equals(toast());
    }

    /**
     * Touches the view with this text or id name at its centre, as a finger does (scrolled to first
     * if it lies out of sight): the touch goes through the window that shows there, and the view
     * under the finger that takes clicks gets it, pressed while the finger is down.
     */
    public Phone tap(String textOrId) {
        // as a user, it waits until no dialog (such as a loading one) covers the view
        waitUntil("no dialog over " + textOrId, 20000, () -> {
            View w = find(textOrId);
            // Passes when the view is gone (the error then comes below), when no dialog shows, or
            // when the view sits on the newest dialog itself.
            return w == null || dialog() == null || w.getRootView() == dialog().getWindow().getDecorView();
        });
        View v = find(textOrId);
        if (v == null) {
            throw new AssertionError("nothing to tap: " + textOrId + "; on screen: " + texts());
        }
        // Asks scrolling parents to bring the whole view into sight; the idle lets the scroll land
        // before the position is read.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // The centre in screen coordinates: a 100x40 view at (20, 300) is touched at (70, 320).
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        // Both events carry this down time, which marks them as one gesture.
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x, y);
        // the finger rests past the tap timeout (100 ms), so the view shows pressed before it lifts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        touch(down, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idle();
        // a screen the tap finished hands back the result it had then, as Android does
        follow();
        return settle(300);
    }

    /**
     * Hands a touch at this point of the screen to the window that takes it, as Android does: the
     * first of the dialogs, popup and screen that show (newest first) that holds all touches or holds
     * the point.
     */
    private void touch(long down, int action, float x, float y) {
        MotionEvent.PointerProperties finger = new MotionEvent.PointerProperties();
        finger.toolType = MotionEvent.TOOL_TYPE_FINGER;
        MotionEvent.PointerCoords at = new MotionEvent.PointerCoords();
        at.x = x;
        at.y = y;
        at.pressure = 1;
        at.size = 1;
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 1,
                new MotionEvent.PointerProperties[] {finger}, new MotionEvent.PointerCoords[] {at}, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        for (View root : roots()) {
            View window = root.getRootView();
            int[] corner = new int[2];
            window.getLocationOnScreen(corner);
            // A window without WindowManager params counts as flags 0, that is, modal.
            int flags = window.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? ((WindowManager.LayoutParams) window.getLayoutParams()).flags : 0;
            // A window is modal unless it lets outside touches through or cannot take focus; a
            // modal window takes every touch, inside or not, and no window below sees it.
            boolean modal = (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0;
            boolean inside = x >= corner[0] && y >= corner[1] && x < corner[0] + window.getWidth()
                    && y < corner[1] + window.getHeight();
            if (modal || inside) {
                // Shifted into the window's own coordinates: a point at (200, 500) on a dialog
                // whose corner is at (40, 300) arrives at (160, 200).
                e.offsetLocation(-corner[0], -corner[1]);
                window.dispatchTouchEvent(e);
                break;
            }
            // Only a window passed over, one that neither is modal nor holds the point, gets
            // ACTION_OUTSIDE, and only for the down event.
            if (action == MotionEvent.ACTION_DOWN && (flags & WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) != 0) {
                // a popup that watches for touches outside it learns of this one (and may close)
                MotionEvent outside = MotionEvent.obtain(e);
                outside.setAction(MotionEvent.ACTION_OUTSIDE);
                window.dispatchTouchEvent(outside);
                outside.recycle();
            }
        }
        e.recycle();
    }

    /** Types into the text field with this id name, replacing what it holds. */
    public Phone type(String id, String text) {
        View v = find(id);
        if (!(v instanceof TextView)) {
            throw new AssertionError("no field " + id + "; on screen: " + texts());
        }
        ((TextView) v).setText(text);
        return settle(100);
    }

    /** Presses and releases the back key: on the dialog that shows, else on the top screen. */
    public Phone back() {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The tracking flag on the up event is what onKeyUp looks for before it handles back as a
        // completed press.
        KeyEvent up = KeyEvent.changeFlags(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK),
                KeyEvent.FLAG_TRACKING);
        Dialog d = dialog();
        if (d != null) {
            d.onKeyDown(KeyEvent.KEYCODE_BACK, down);
            d.onKeyUp(KeyEvent.KEYCODE_BACK, up);
        } else {
            top().onKeyDown(KeyEvent.KEYCODE_BACK, down);
            top().onKeyUp(KeyEvent.KEYCODE_BACK, up);
        }
        return settle(300);
    }

    /** Puts the phone on a connected Wi-Fi network; until then it has mobile data only. */
    public Phone onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Registered and made the active network, so a check of the active network type sees
        // Wi-Fi.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        return this;
    }

    /** The text of the newest toast; for a toast with a view of its own, its first text. */
    public String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        Toast latest = ShadowToast.getLatestToast();
        if (t == null && latest != null && latest.getView() != null) {
            t = firstText(latest.getView());
        }
        return t == null ? null : t.toString();
    }

    /**
     * Depth first with children in order; null when the tree holds no TextView with text.
     */
    private static CharSequence firstText(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            return ((TextView) v).getText();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            CharSequence t = firstText(((ViewGroup) v).getChildAt(i));
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** The texts the user sees: the showing dialog or popup first, then the top screen. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) {
            collect(root, out);
        }
        return out;
    }

    public <T extends View> T view(String textOrId) {
        // An unchecked cast: asking for the wrong view type fails with a ClassCastException where
        // the caller uses the result.
        @SuppressWarnings("unchecked")
        T v = (T) find(textOrId);
        return v;
    }

    /** Writes a picture of the top screen (and the dialog over it) as a PNG. */
    public void shot(File file) throws Exception {
        View decor = top().getWindow().getDecorView();
        // At least 1x1, so a screen not yet laid out still gives a picture, since a zero-sized
        // bitmap cannot be created.
        Bitmap b = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        decor.draw(canvas);
        Dialog d = dialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            canvas.save();
            // The newest dialog is centred over the screen picture; other dialogs are not drawn.
            canvas.translate((b.getWidth() - dv.getWidth()) / 2f, (b.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    /** The newest dialog that shows over the top screen, if any. */
    private Dialog dialog() {
        List<Dialog> d = dialogs();
        return d.isEmpty() ? null : d.get(0);
    }

    /** The dialogs that show over the top screen, the newest shown first. */
    private List<Dialog> dialogs() {
        List<Dialog> out = new ArrayList<>();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks the shown list from the end, so the most recently shown dialog comes first.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            Context c = d.getContext();
            // Unwraps context wrappers until the owning activity is reached, so dialogs of covered
            // screens are left out.
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            // Skips a dialog already taken, which keeps out repeats when one dialog was shown more
            // than once.
            if (d.isShowing() && d.getWindow() != null && c == top() && !out.contains(d)) {
                out.add(d);
            }
        }
        return out;
    }

    /**
     * This order is the order of touch dispatch and search: dialogs newest first, then the latest
     * popup if it shows, then the top screen's decor view.
     */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog d : dialogs()) {
            roots.add(d.getWindow().getDecorView());
        }
        // Only the newest popup is considered; an older one still showing is not searched.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p != null && p.isShowing() && p.getContentView() != null) {
            roots.add(p.getContentView());
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    private View find(String textOrId) {
        for (View root : roots()) {
            View v = find(root, textOrId);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private View find(View v, String key) {
        // A hidden view and everything under it are skipped, so a match is always a view that
        // shows.
        if (!v.isShown()) {
            return null;
        }
        if (v.getId() != View.NO_ID && v.getId() > 0) {
            try {
                // A view's id name is tried before its text and a parent before its children, so
                // an outer view whose id name fits wins over a child.
                if (key.equals(v.getResources().getResourceEntryName(v.getId()))) {
                    return v;
                }
            } catch (RuntimeException ignored) {
                // an id with no resource name
            }
        }
        // contentEquals compares the characters of styled text too, so a tag with a cross matches
        // its text plus " ×", not its bare text.
        if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Texts of only whitespace are left out and the rest are trimmed.
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    private void open(Intent intent, int requestCode) {
        try {
            // The named class must be an Activity, or asSubclass throws a ClassCastException.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (below != null) {
                // Paused before the new screen is created, as on a device, so lifecycle calls come
                // in the same order as a real start.
                below.pause();
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, intent);
            stack.add(c);
            requestCodes.add(requestCode);
            // setup runs create, start, post-create, resume and visible, so the screen shows fully
            // before open returns.
            c.setup();
            // the screen now covered is stopped, as on a phone, and started again when uncovered
            if (below != null && !below.get().isDestroyed()) {
                below.stop();
                stopped.add(below);
            }
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens what was started, closes what finished and hands its result to the screen below. */
    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            Activity top = top();
            // The shadow keeps returning the last request, so answered tells which ones were
            // handled already.
            ShadowActivity.PermissionsRequest asked = top == null ? null : shadowOf(top).getLastRequestedPermission();
            if (asked != null && !answered.contains(asked)) {
                // the user allows what the app asks for
                answered.add(asked);
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                // Filled with zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
                // permission is reported granted.
                int[] granted = new int[asked.requestedPermissions.length];
                top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                changed = true;
                // Starts over so that screens the permission result started are seen in the next
                // pass.
                continue;
            }
            // Robolectric records each start twice (with and without its request code), newest
            // last: each is opened once, in the order it was started.
            List<ShadowActivity.IntentForResult> forResult = new ArrayList<>();
            for (ShadowActivity.IntentForResult r; top != null
                    && (r = shadowOf(top).getNextStartedActivityForResult()) != null; ) {
                // Each record drained is put at the front, reversing the order in which the shadow
                // hands them out.
                forResult.add(0, r);
            }
            List<Intent> plain = new ArrayList<>();
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                plain.add(0, i);
            }
            // Records with a request code go first, so a start for a result opens with its code
            // before the plain record of the same Intent is skipped as already opened.
            for (ShadowActivity.IntentForResult r : forResult) {
                if (r.intent.getComponent() != null && opened.add(r.intent)) {
                    open(r.intent, r.requestCode);
                    changed = true;
                } else if (r.intent.getComponent() == null && opened.add(r.intent)) {
                    // An intent with no component belongs to another app and is only recorded.
                    outside.add(r.intent);
                }
            }
            for (Intent i : plain) {
                if (i.getComponent() != null && opened.add(i)) {
                    open(i, -1);
                    changed = true;
                } else if (i.getComponent() == null && opened.add(i)) {
                    outside.add(i);
                }
            }
            // New screens are handled before finished ones; the loop starts over so the newly
            // opened top is checked for its own starts.
            if (changed) {
                continue;
            }
            // Scans from the top and removes one finished screen per pass, then the loop starts
            // over.
            for (int k = stack.size() - 1; k >= 0; k--) {
                Activity a = stack.get(k).get();
                if (!a.isFinishing() && !a.isDestroyed()) {
                    continue;
                }
                ActivityController<? extends Activity> c = stack.remove(k);
                int requestCode = requestCodes.remove(k);
                destroy(c);
                // A screen opened with a request code (0 or more) leaves its result code and data
                // for the screen directly below it.
                if (requestCode >= 0 && k > 0) {
                    // a result waits until the screen that asked for it shows again
                    ShadowActivity s = shadowOf(a);
                    results.computeIfAbsent(stack.get(k - 1), x -> new ArrayList<>())
                            .add(new Object[] {requestCode, s.getResultCode(), s.getResultIntent()});
                }
                // The screen below comes back only when the removed one was the top (k now equals
                // the size) and it is not finishing itself: restart if it was stopped, pending
                // results in arrival order, then resume, so results arrive before onResume.
                if (k == stack.size() && k > 0 && !stack.get(k - 1).get().isFinishing()) {
                    ActivityController<? extends Activity> below = stack.get(k - 1);
                    if (stopped.remove(below)) {
                        below.restart();
                    }
                    List<Object[]> waiting = results.remove(below);
                    for (int i = 0; waiting != null && i < waiting.size(); i++) {
                        deliver(below.get(), (Integer) waiting.get(i)[0], (Integer) waiting.get(i)[1], (Intent) waiting.get(i)[2]);
                    }
                    below.resume();
                }
                changed = true;
                break;
            }
        }
    }

    /**
     * Closes every screen and the connection to the server, as when the app is killed, and clears
     * what the app keeps in static fields, so that the next test starts as a fresh app.
     */
    public void close() {
        // Destroys from the top down.
        for (int k = stack.size() - 1; k >= 0; k--) {
            destroy(stack.get(k));
        }
        stack.clear();
        requestCodes.clear();
        if (XMPPService.mXMPPTCPConnection != null) {
            XMPPService.mXMPPTCPConnection.disconnect();
        }
        // Nulled so nothing of this run is reused by the app of the next test.
        XMPPService.mXMPPTCPConnection = null;
        XMPPService.roster = null;
        XMPPService.isHome = false;
        XMPPService.addCtrl = false;
        XMPPService.isLoginOut = false;
        MyApplication.appComponent = null;
        SharedPreferencesUtil.sf = null;
        // ButterKnife shuts its click guard for each tap and reopens it from the looper: a test
        // that failed in a tap leaves it shut for every later test, so it is reopened here
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void destroy(ActivityController<? extends Activity> c) {
        // Skips a destroyed screen, so a controller is never destroyed twice.
        if (c.get().isDestroyed()) {
            return;
        }
        // Pending results for a screen that goes away are dropped.
        results.remove(c);
        // A stopped screen is only destroyed; any other is paused and stopped first, and a failure
        // there is ignored.
        if (!stopped.remove(c)) {
            try {
                c.pause().stop();
            } catch (RuntimeException e) {
                // a screen that was paused already
            }
        }
        c.destroy();
    }

    private static void deliver(Activity to, int requestCode, int resultCode, Intent data) {
        try {
            // Looked up on Activity and made accessible because onActivityResult is protected;
            // invoke still dispatches to the screen's own override.
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(to, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupt ends the sleep early and is flagged on the thread again instead of
            // being thrown.
            Thread.currentThread().interrupt();
        }
    }
}
