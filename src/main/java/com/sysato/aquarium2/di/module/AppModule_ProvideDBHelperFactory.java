/*
 * Dagger factory that builds a DBHelper from an AppModule and a RealmHelper provider. get() first
 * pulls a RealmHelper from the provider, then passes it to provideDBHelper and rejects a null
 * result with a NullPointerException. The static proxy takes a RealmHelper directly and skips the
 * null check.
 */
package com.sysato.aquarium2.di.module;

import com.sysato.aquarium2.model.db.DBHelper;
import com.sysato.aquarium2.model.db.RealmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDBHelperFactory implements Factory<DBHelper> {
  private final AppModule module;

  private final Provider<RealmHelper> realmHelperProvider;

  public AppModule_ProvideDBHelperFactory(
      AppModule module, Provider<RealmHelper> realmHelperProvider) {
    this.module = module;
    this.realmHelperProvider = realmHelperProvider;
  }

  @Override
  public DBHelper get() {
    // realmHelperProvider.get() runs on every call, so whether each DBHelper gets a new or a
    // shared RealmHelper depends on the provider passed in.
    return Preconditions.checkNotNull(
        module.provideDBHelper(realmHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DBHelper> create(
      AppModule module, Provider<RealmHelper> realmHelperProvider) {
    return new AppModule_ProvideDBHelperFactory(module, realmHelperProvider);
  }

  public static DBHelper proxyProvideDBHelper(AppModule instance, RealmHelper realmHelper) {
    return instance.provideDBHelper(realmHelper);
  }
}
