/*
 * Builds a SearchRestaurantApiMapper around a CuisineApiMapper taken from the injected provider on
 * each get() call.
 */
package com.telvinor.android.bff.search.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchRestaurantApiMapper_Factory implements Factory<SearchRestaurantApiMapper> {
  private final Provider<CuisineApiMapper> cuisineApiMapperProvider;

  public SearchRestaurantApiMapper_Factory(Provider<CuisineApiMapper> cuisineApiMapperProvider) {
    this.cuisineApiMapperProvider = cuisineApiMapperProvider;
  }

  @Override
  public SearchRestaurantApiMapper get() {
    // A new mapper is returned per call. Whether the cuisine mapper is shared is up to the
    // provider.
    return newInstance(cuisineApiMapperProvider.get());
  }

  public static SearchRestaurantApiMapper_Factory create(
      Provider<CuisineApiMapper> cuisineApiMapperProvider) {
    return new SearchRestaurantApiMapper_Factory(cuisineApiMapperProvider);
  }

  public static SearchRestaurantApiMapper newInstance(CuisineApiMapper cuisineApiMapper) {
    return new SearchRestaurantApiMapper(cuisineApiMapper);
  }
}
