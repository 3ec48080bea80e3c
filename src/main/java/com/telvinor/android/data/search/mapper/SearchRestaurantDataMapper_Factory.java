/*
 * Supplies SearchRestaurantDataMapper objects for Dagger from a cuisine mapper and a
 * restaurant-status mapper. The two providers are stored at construction and resolved only inside
 * get, which forwards them to newInstance.
 */
package com.telvinor.android.data.search.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchRestaurantDataMapper_Factory implements Factory<SearchRestaurantDataMapper> {
  private final Provider<CuisineDataMapper> cuisineDataMapperProvider;

  private final Provider<RestaurantStatusDataMapper> restaurantStatusDataMapperProvider;

  public SearchRestaurantDataMapper_Factory(Provider<CuisineDataMapper> cuisineDataMapperProvider,
      Provider<RestaurantStatusDataMapper> restaurantStatusDataMapperProvider) {
    this.cuisineDataMapperProvider = cuisineDataMapperProvider;
    this.restaurantStatusDataMapperProvider = restaurantStatusDataMapperProvider;
  }

  @Override
  public SearchRestaurantDataMapper get() {
    // Both providers are queried on every call, cuisine mapper first, and newInstance then calls
    // the constructor, so each call returns a distinct SearchRestaurantDataMapper.
    return newInstance(cuisineDataMapperProvider.get(), restaurantStatusDataMapperProvider.get());
  }

  /**
   * Only wraps the providers; neither one is resolved until get runs.
   */
  public static SearchRestaurantDataMapper_Factory create(
      Provider<CuisineDataMapper> cuisineDataMapperProvider,
      Provider<RestaurantStatusDataMapper> restaurantStatusDataMapperProvider) {
    return new SearchRestaurantDataMapper_Factory(cuisineDataMapperProvider, restaurantStatusDataMapperProvider);
  }

  public static SearchRestaurantDataMapper newInstance(CuisineDataMapper cuisineDataMapper,
      RestaurantStatusDataMapper restaurantStatusDataMapper) {
    return new SearchRestaurantDataMapper(cuisineDataMapper, restaurantStatusDataMapper);
  }
}
