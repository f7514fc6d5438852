package com.sysato.aquarium2.ui.equipment.titrationpump;

import androidx.recyclerview.widget.RecyclerView;

import com.sysato.aquarium2.AppTest;

import org.junit.Test;

/** Scratch: prints what each pump screen shows (removed before the report). */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "h900dp")
public class PumpExploreTest extends AppTest {

    void openUnit(String nick) {
        inController();
        RecyclerView rv = phone.view("deviceRecyclerView");
        phone.waitUntil("the device list", 20000, () -> rv.getAdapter().getItemCount() > 1);
        phone.waitUntil(nick, 5000, () -> {
            rv.requestLayout();
            return phone.shows(nick);
        });
        android.view.View v = phone.view(nick);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (android.view.View) v.getParent();
        }
        v.performClick();
        phone.settle(3000);
    }

    void print(String what) {
        System.out.println("=== " + what + " screens " + phone.screens() + " toast " + phone.toast());
        System.out.println("    " + phone.texts());
    }

    void step(String what, Runnable r) {
        try {
            r.run();
        } catch (Throwable t) {
            System.out.println("!!! " + what + ": " + t);
            t.printStackTrace(System.out);
        }
        print(what);
    }

    static android.view.View rowOf(android.view.View v) {
        while (!(v.getParent() instanceof RecyclerView) && !(v.getParent() instanceof android.widget.AdapterView)) {
            v = (android.view.View) v.getParent();
        }
        return v;
    }

    static android.view.View findText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) { android.view.View f = findText(g.getChildAt(i), text); if (f != null) return f; }
        }
        return null;
    }

    static void click(android.view.View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof android.view.View) v = (android.view.View) v.getParent();
        v.performClick();
    }

    static void dump(android.view.View v, String indent) {
        String id = "";
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { }
        System.out.println("    " + indent + v.getClass().getSimpleName() + " " + id + (v.hasOnClickListeners() ? " CLICK" : "")
                + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "") + (v.isShown() ? "" : " hidden")
                + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    @Test
    public void explore() {
        String[] steps = System.getProperty("explore", "").split(";");
        for (String s : steps) {
            String[] w = s.trim().split(" ", 2);
            switch (w[0]) {
                case "open": step(s, () -> openUnit(w[1])); break;
                case "tap": step(s, () -> phone.tap(w[1])); break;
                case "row": step(s, () -> { android.view.View v = phone.view(w[1]); while (!(v.getParent() instanceof RecyclerView)) v = (android.view.View) v.getParent(); v.performClick(); phone.settle(1000); }); break;
                case "child": step(s, () -> { String[] t = w[1].split(" ", 2); android.view.View v = phone.view(t[1]); while (!(v.getParent() instanceof RecyclerView)) v = (android.view.View) v.getParent(); v.findViewById(v.getResources().getIdentifier(t[0], "id", v.getContext().getPackageName())).performClick(); phone.settle(1000); }); break;
                case "type": { String[] t = w[1].split(" ", 2); step(s, () -> phone.type(t[0], t.length > 1 ? t[1] : "")); break; }
                case "wait": step(s, () -> phone.settle((long) (Double.parseDouble(w[1]) * 1000))); break;
                case "back": step(s, () -> phone.back()); break;
                case "rowtap": step(s, () -> { String[] t = w[1].split("\\|", 2); click(findText(rowOf(phone.view(t[0])), t[1])); phone.settle(1000); }); break;
                case "click": step(s, () -> { click(phone.view(w[1])); phone.settle(1000); }); break;
                case "dump": step(s, () -> dump(w.length > 1 ? phone.view(w[1]) : phone.top().getWindow().getDecorView(), "")); break;
                case "swipe": step(s, () -> { android.view.View r = rowOf(phone.view(w[1])); r.scrollTo(r.findViewById(r.getResources().getIdentifier("swipe_right", "id", r.getContext().getPackageName())).getWidth(), 0); phone.settle(300); }); break;
                case "close": phone.close(); break;
                case "shot": step(s, () -> { try { phone.shot(new java.io.File(w[1])); } catch (Exception e) { throw new RuntimeException(e); } }); break;
                default: break;
            }
        }
    }
}
