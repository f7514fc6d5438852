/*
 * Dagger Factory for RealmHelper: create() hands out one shared factory instance, and each get()
 * builds a new RealmHelper through its no-argument constructor.
 */
package com.sysato.aquarium2.model.db;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealmHelper_Factory implements Factory<RealmHelper> {
  private static final RealmHelper_Factory INSTANCE = new RealmHelper_Factory();

  @Override
  public RealmHelper get() {
    return new RealmHelper();
  }

  public static Factory<RealmHelper> create() {
    return INSTANCE;
  }
}
