/*
 * Stand-in for Fragmentation (me.yokeyword.fragmentation) on androidx, written from the app's
 * calls: the androidx Fragment that SupportActivity loads, shows and hides.
 */
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

/**
 * Adds nothing to Fragment, unlike the library's, which brings back-key and visibility callbacks.
 */
public class SupportFragment extends Fragment {
}
