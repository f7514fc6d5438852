/*
 * Wires AppModule's providers into the AppComponent interface. Builder.build requires an AppModule
 * and hands it to the constructor, which creates every provider once in initialize; the getters
 * then just call get(). DBHelper is built with RealmHelper's factory and DataManager with the
 * DBHelper and XMPPService providers, so DataManager receives the same DBHelper and XMPPService as
 * the rest of the component.
 */
package com.sysato.aquarium2.di.component;

import android.os.Handler;

import com.google.gson.Gson;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.di.module.AppModule;
import com.sysato.aquarium2.di.module.AppModule_ProvideApplicationContextFactory;
import com.sysato.aquarium2.di.module.AppModule_ProvideDBHelperFactory;
import com.sysato.aquarium2.di.module.AppModule_ProvideDataManagerFactory;
import com.sysato.aquarium2.di.module.AppModule_ProvideGsonFactory;
import com.sysato.aquarium2.di.module.AppModule_ProvideHandlerFactory;
import com.sysato.aquarium2.di.module.AppModule_ProvideXMPPServiceFactory;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.db.DBHelper;
import com.sysato.aquarium2.model.db.RealmHelper;
import com.sysato.aquarium2.model.db.RealmHelper_Factory;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements AppComponent. Every @Singleton binding of AppModule is wrapped in DoubleCheck, so it
 * is made once per component; RealmHelper is unscoped and made anew for each request.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<MyApplication> provideApplicationContextProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<XMPPService> provideXMPPServiceProvider;

  private Provider<Handler> provideHandlerProvider;

  private Provider<DBHelper> provideDBHelperProvider;

  private Provider<DataManager> provideDataManagerProvider;

  /**
   * Only the Builder calls this, after its null check.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the DBHelper and XMPPService providers must be assigned before DataManager's
   * factory captures them, or it would hold null.
   */
  private void initialize(final Builder builder) {
    this.provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
    this.provideGsonProvider =
        DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));
    this.provideXMPPServiceProvider =
        DoubleCheck.provider(AppModule_ProvideXMPPServiceFactory.create(builder.appModule));
    this.provideHandlerProvider =
        DoubleCheck.provider(AppModule_ProvideHandlerFactory.create(builder.appModule));
    // The DBHelper factory gets RealmHelper_Factory as its provider; DoubleCheck still keeps the
    // DBHelper it builds to a single instance.
    this.provideDBHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideDBHelperFactory.create(
                builder.appModule, RealmHelper_Factory.create()));
    this.provideDataManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideDataManagerFactory.create(
                builder.appModule, provideDBHelperProvider, provideXMPPServiceProvider));
  }

  @Override
  public MyApplication getContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public Gson getGson() {
    return provideGsonProvider.get();
  }

  @Override
  public XMPPService getXMPPService() {
    return provideXMPPServiceProvider.get();
  }

  @Override
  public RealmHelper realmHelper() {
    return new RealmHelper();
  }

  @Override
  public Handler handler() {
    return provideHandlerProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    return provideDataManagerProvider.get();
  }

  /**
   * Collects the one required module; each build() call makes a separate component with its own
   * set of singletons.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // Failing here keeps initialize from passing a null module to every factory.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws NullPointerException at once for a null module, before build is
      // reached.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
