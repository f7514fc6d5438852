/*
 * A Factory that produces a DataManager by asking its two providers for a DBHelper and an
 * XMPPService and passing both to AppModule.provideDataManager. create wraps the constructor,
 * while the static proxy skips the providers and the null check.
 */
package com.sysato.aquarium2.di.module;

import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.db.DBHelper;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 为 DataManager 生成对象的工厂，调用 AppModule 中的 provideDataManager 方法。
 */
public final class AppModule_ProvideDataManagerFactory
        implements Factory<DataManager> {

    private final AppModule module;

    private final Provider<DBHelper> dBHelperProvider;

    private final Provider<XMPPService> xmppServiceProvider;



    public AppModule_ProvideDataManagerFactory (
            AppModule module,
            Provider<DBHelper> dBHelperProvider,
            Provider<XMPPService> xmppServiceProvider) {

        this.module = module;
        this.dBHelperProvider = dBHelperProvider;
        this.xmppServiceProvider = xmppServiceProvider;
    }

    @Override
    public DataManager get() {
        // Nothing is cached here: every call asks both providers again and builds a new
        // DataManager. A null result makes checkNotNull throw a NullPointerException carrying the
        // message.
        return Preconditions.checkNotNull(
                module.provideDataManager(dBHelperProvider.get(), xmppServiceProvider.get()),"Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DataManager> create(
            AppModule module,
            Provider<DBHelper> dBHelperProvider,
            Provider<XMPPService> xmppServiceProvider) {
        return new AppModule_ProvideDataManagerFactory(module,dBHelperProvider,xmppServiceProvider);
    }

    /**
     * Calls the module directly with arguments the caller has already resolved, skipping the
     * providers and the null check.
     */
    public static DataManager proxyProvideDataManager(
            AppModule instance, DBHelper DBHelper, XMPPService mXMPPService) {
        return instance.provideDataManager(DBHelper, mXMPPService);
    }

}
