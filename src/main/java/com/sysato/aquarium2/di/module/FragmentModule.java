/*
 * Dagger module that keeps a Fragment and, when an Activity is requested, returns that fragment's
 * host activity at the time of the call.
 */
package com.sysato.aquarium2.di.module;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.sysato.aquarium2.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the host activity of the fragment being injected to the presenters FragmentComponent
 * builds.
 */
@Module
public class FragmentModule {
    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @FragmentScope
    public Activity provideActivity() {
        // getActivity() returns null while the fragment is detached, and the matching factory's
        // get() throws in that case, so injection has to happen while the fragment is attached.
        return fragment.getActivity();
    }
}
