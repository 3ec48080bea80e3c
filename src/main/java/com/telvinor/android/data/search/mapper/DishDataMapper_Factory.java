/*
 * Supplies DishDataMapper objects for Dagger: get resolves the single DishStatusDataMapper
 * provider and hands the result to newInstance, which constructs a new mapper on each call.
 */
package com.telvinor.android.data.search.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DishDataMapper_Factory implements Factory<DishDataMapper> {
  private final Provider<DishStatusDataMapper> dishStatusDataMapperProvider;

  public DishDataMapper_Factory(Provider<DishStatusDataMapper> dishStatusDataMapperProvider) {
    this.dishStatusDataMapperProvider = dishStatusDataMapperProvider;
  }

  @Override
  public DishDataMapper get() {
    return newInstance(dishStatusDataMapperProvider.get());
  }

  public static DishDataMapper_Factory create(
      Provider<DishStatusDataMapper> dishStatusDataMapperProvider) {
    return new DishDataMapper_Factory(dishStatusDataMapperProvider);
  }

  /**
   * Needs no factory instance, so code already holding a DishStatusDataMapper can build a mapper
   * directly without any provider.
   */
  public static DishDataMapper newInstance(DishStatusDataMapper dishStatusDataMapper) {
    return new DishDataMapper(dishStatusDataMapper);
  }
}
