/*
 * Stand-in for Fragmentation (me.yokeyword.fragmentation) on androidx, written from the app's
 * calls: an AppCompatActivity that loads root fragments into a container, shows one of them and
 * hides the others, and routes the back key through onBackPressedSupport, which screens override.
 */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SupportActivity extends AppCompatActivity {

    /**
     * Adds fragments to the container containerId, each tagged with its class name, and hides all
     * but the one at showPosition.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            SupportFragment fragment = fragments[i];
            ft.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Shows showFragment and hides every other SupportFragment of this activity. */
    public void showHideFragment(SupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    /**
     * Shows showFragment and hides hideFragment; a null hideFragment hides every other
     * SupportFragment of this activity.
     */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().show(showFragment);
        if (hideFragment == null) {
            for (Fragment fragment : fm.getFragments()) {
                if (fragment instanceof SupportFragment && fragment != showFragment) {
                    ft.hide(fragment);
                }
            }
        } else {
            ft.hide(hideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Goes straight to the activity's onBackPressedSupport, unlike the library, which first
        // lets the top fragment's onBackPressedSupport take the back key.
        onBackPressedSupport();
    }

    /** The back key: pops the fragment back stack, or with none left ends the activity. */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
