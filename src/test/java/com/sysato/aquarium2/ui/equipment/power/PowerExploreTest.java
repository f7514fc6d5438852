package com.sysato.aquarium2.ui.equipment.power;

import androidx.recyclerview.widget.RecyclerView;

import com.sysato.aquarium2.AppTest;

import org.junit.Test;

/** Scratch: prints what each power screen shows (removed before the report). */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PowerExploreTest extends AppTest {

    void openUnit(String nick) {
        inController();
        phone.waitFor("Doser");
        RecyclerView rv = phone.view("deviceRecyclerView");
        for (int i = 0; i < rv.getAdapter().getItemCount() && !phone.shows(nick); i++) {
            rv.scrollToPosition(i);
            phone.settle(100);
        }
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
                case "close": phone.close(); break;
                case "shot": step(s, () -> { try { phone.shot(new java.io.File(w[1])); } catch (Exception e) { throw new RuntimeException(e); } }); break;
                default: break;
            }
        }
    }
}
