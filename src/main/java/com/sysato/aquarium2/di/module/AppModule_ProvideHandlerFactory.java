/*
 * Factory that obtains a Handler from AppModule.provideHandler and rejects a null result. create
 * builds the factory, and the static proxy calls the module method without the check.
 */
package com.sysato.aquarium2.di.module;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideHandlerFactory implements Factory<Handler> {
    private final AppModule module;

    public AppModule_ProvideHandlerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Handler get() {
        // Each get calls provideHandler again, so each call yields a new Handler tied to the
        // calling thread's Looper.
        return Preconditions.checkNotNull(
                module.provideHandler(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Handler> create(AppModule module) {
        return new AppModule_ProvideHandlerFactory(module);
    }

    public static Handler proxyProvideHandler(AppModule instance) {
        return instance.provideHandler();
    }
}
