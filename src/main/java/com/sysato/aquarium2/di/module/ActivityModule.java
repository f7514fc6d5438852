/*
 * Dagger module that keeps the Activity passed to its constructor and returns that same instance
 * whenever an ActivityScope component needs an Activity.
 */
package com.sysato.aquarium2.di.module;

import android.app.Activity;

import com.sysato.aquarium2.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the screen being injected to the presenters ActivityComponent builds.
 */
@Module
public class ActivityModule {
    private Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return mActivity;
    }
}
