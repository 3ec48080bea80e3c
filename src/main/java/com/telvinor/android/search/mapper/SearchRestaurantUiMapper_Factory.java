/*
 * Builds SearchRestaurantUiMapper objects for Dagger from two stored providers. Each get() call
 * asks both providers for a value and hands them to newInstance, which calls the constructor
 * directly. Callers that already hold both mappers can call newInstance themselves.
 */
package com.telvinor.android.search.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchRestaurantUiMapper_Factory implements Factory<SearchRestaurantUiMapper> {
  private final Provider<AdditionalInfoUiMapper> additionalInfoUiMapperProvider;

  private final Provider<BadgeUiMapper> badgeUiMapperProvider;

  public SearchRestaurantUiMapper_Factory(
      Provider<AdditionalInfoUiMapper> additionalInfoUiMapperProvider,
      Provider<BadgeUiMapper> badgeUiMapperProvider) {
    this.additionalInfoUiMapperProvider = additionalInfoUiMapperProvider;
    this.badgeUiMapperProvider = badgeUiMapperProvider;
  }

  @Override
  public SearchRestaurantUiMapper get() {
    // Java evaluates arguments left to right, so the additional-info provider is queried before
    // the badge provider; if either throws, no mapper is built.
    return newInstance(additionalInfoUiMapperProvider.get(), badgeUiMapperProvider.get());
  }

  public static SearchRestaurantUiMapper_Factory create(
      Provider<AdditionalInfoUiMapper> additionalInfoUiMapperProvider,
      Provider<BadgeUiMapper> badgeUiMapperProvider) {
    return new SearchRestaurantUiMapper_Factory(additionalInfoUiMapperProvider, badgeUiMapperProvider);
  }

  public static SearchRestaurantUiMapper newInstance(AdditionalInfoUiMapper additionalInfoUiMapper,
      BadgeUiMapper badgeUiMapper) {
    return new SearchRestaurantUiMapper(additionalInfoUiMapper, badgeUiMapper);
  }
}
