/*
 * Builds DishUiMapper objects for Dagger: on each get() call the stored Provider is asked for an
 * AdditionalInfoUiMapper, and that value goes straight into the mapper's constructor through
 * newInstance.
 */
package com.telvinor.android.search.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DishUiMapper_Factory implements Factory<DishUiMapper> {
  private final Provider<AdditionalInfoUiMapper> additionalInfoUiMapperProvider;

  public DishUiMapper_Factory(Provider<AdditionalInfoUiMapper> additionalInfoUiMapperProvider) {
    this.additionalInfoUiMapperProvider = additionalInfoUiMapperProvider;
  }

  @Override
  public DishUiMapper get() {
    // A null provider passed to the constructor is only noticed here, as a NullPointerException.
    return newInstance(additionalInfoUiMapperProvider.get());
  }

  public static DishUiMapper_Factory create(
      Provider<AdditionalInfoUiMapper> additionalInfoUiMapperProvider) {
    return new DishUiMapper_Factory(additionalInfoUiMapperProvider);
  }

  public static DishUiMapper newInstance(AdditionalInfoUiMapper additionalInfoUiMapper) {
    return new DishUiMapper(additionalInfoUiMapper);
  }
}
