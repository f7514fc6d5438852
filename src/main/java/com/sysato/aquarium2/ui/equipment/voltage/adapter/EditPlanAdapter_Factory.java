/*
 * Dagger factory for EditPlanAdapter. Each get() asks all three providers once and builds a new
 * adapter from the layout id, the data list and the SeekBarBack callback. create is the static way
 * to build the factory from those providers.
 */
package com.sysato.aquarium2.ui.equipment.voltage.adapter;

import com.sysato.aquarium2.interfaces.SeekBarBack;
import com.sysato.aquarium2.model.bean.EditPlanBean;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class EditPlanAdapter_Factory implements Factory<EditPlanAdapter> {
  private final Provider<Integer> layoutResIdProvider;

  private final Provider<List<EditPlanBean>> dataProvider;

  private final Provider<SeekBarBack> seekBarBackProvider;

  public EditPlanAdapter_Factory(Provider<Integer> layoutResIdProvider,
      Provider<List<EditPlanBean>> dataProvider, Provider<SeekBarBack> seekBarBackProvider) {
    this.layoutResIdProvider = layoutResIdProvider;
    this.dataProvider = dataProvider;
    this.seekBarBackProvider = seekBarBackProvider;
  }

  @Override
  public EditPlanAdapter get() {
    // The layout id arrives as an Integer and is unboxed here, so a null from its provider throws
    // NullPointerException.
    return new EditPlanAdapter(layoutResIdProvider.get(), dataProvider.get(), seekBarBackProvider.get());
  }

  public static Factory<EditPlanAdapter> create(Provider<Integer> layoutResIdProvider,
      Provider<List<EditPlanBean>> dataProvider, Provider<SeekBarBack> seekBarBackProvider) {
    return new EditPlanAdapter_Factory(layoutResIdProvider, dataProvider, seekBarBackProvider);
  }
}
