/*
 * Builds GetRestaurantList use case objects for a Dagger graph. The factory holds one Provider for
 * each of the use case's nine constructor dependencies. Every get call asks each provider again
 * and hands the results to newInstance, so whether two use cases share a repository depends only
 * on how each Provider is scoped. newInstance can also be called on its own with objects that are
 * already built, and it does the same construction.
 */
package com.telvinor.android.core.restaurantlist.usecase;

import com.telvinor.android.domain.constants.DomainConstants;
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository;
import com.telvinor.android.localfeaturetoggle.FeatureFlagClient;
import com.telvinor.android.optimizely.feature.FeatureManager;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.favorite.FavoriteRepository;
import com.telvinor.android.repositories.prefilladdress.repository.PrefillAddressRepository;
import com.telvinor.android.repositories.restaurant.RestaurantListRepository;
import com.telvinor.android.repositories.userlocation.UserLocationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Providers are held instead of instances, so building the factory looks up no dependency; the
 * first lookups happen inside get.
 */
public final class GetRestaurantList_Factory implements Factory<GetRestaurantList> {
  /**
   * Each provider field matches one GetRestaurantList constructor parameter, and each is asked
   * again on every get call rather than cached here.
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<RestaurantListRepository> restaurantListRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SelectedLocationRepository> selectedLocationRepositoryProvider;

  private final Provider<PrefillAddressRepository> prefillAddressRepositoryProvider;

  private final Provider<FeatureFlagClient> featureFlagClientProvider;

  private final Provider<FeatureManager> remoteFeatureManagerProvider;

  private final Provider<UserLocationProvider> locationProvider;

  private final Provider<DomainConstants> domainConstantsProvider;

  public GetRestaurantList_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<RestaurantListRepository> restaurantListRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider,
      Provider<PrefillAddressRepository> prefillAddressRepositoryProvider,
      Provider<FeatureFlagClient> featureFlagClientProvider,
      Provider<FeatureManager> remoteFeatureManagerProvider,
      Provider<UserLocationProvider> locationProvider,
      Provider<DomainConstants> domainConstantsProvider) {
    // The assignments only keep references; a null provider is not caught here and would fail with
    // a NullPointerException at the first get call.
    this.configRepositoryProvider = configRepositoryProvider;
    this.restaurantListRepositoryProvider = restaurantListRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.selectedLocationRepositoryProvider = selectedLocationRepositoryProvider;
    this.prefillAddressRepositoryProvider = prefillAddressRepositoryProvider;
    this.featureFlagClientProvider = featureFlagClientProvider;
    this.remoteFeatureManagerProvider = remoteFeatureManagerProvider;
    this.locationProvider = locationProvider;
    this.domainConstantsProvider = domainConstantsProvider;
  }

  @Override
  public GetRestaurantList get() {
    // Arguments are resolved left to right in constructor order, from configRepositoryProvider
    // first to domainConstantsProvider last. All nine types differ, so a reordering that does not
    // match newInstance fails to compile instead of silently swapping values.
    return newInstance(configRepositoryProvider.get(), restaurantListRepositoryProvider.get(), favoriteRepositoryProvider.get(), selectedLocationRepositoryProvider.get(), prefillAddressRepositoryProvider.get(), featureFlagClientProvider.get(), remoteFeatureManagerProvider.get(), locationProvider.get(), domainConstantsProvider.get());
  }

  /**
   * This static entry point does the same as the constructor and keeps no cache, so two calls give
   * two separate factories with the same providers.
   */
  public static GetRestaurantList_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<RestaurantListRepository> restaurantListRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider,
      Provider<PrefillAddressRepository> prefillAddressRepositoryProvider,
      Provider<FeatureFlagClient> featureFlagClientProvider,
      Provider<FeatureManager> remoteFeatureManagerProvider,
      Provider<UserLocationProvider> locationProvider,
      Provider<DomainConstants> domainConstantsProvider) {
    return new GetRestaurantList_Factory(configRepositoryProvider, restaurantListRepositoryProvider, favoriteRepositoryProvider, selectedLocationRepositoryProvider, prefillAddressRepositoryProvider, featureFlagClientProvider, remoteFeatureManagerProvider, locationProvider, domainConstantsProvider);
  }

  /**
   * Builds the use case straight from resolved dependencies without touching any provider; get
   * delegates here so the construction happens in one place.
   */
  public static GetRestaurantList newInstance(ConfigRepository configRepository,
      RestaurantListRepository restaurantListRepository,
      FavoriteRepository favoriteRepository,
      SelectedLocationRepository selectedLocationRepository,
      PrefillAddressRepository prefillAddressRepository, FeatureFlagClient featureFlagClient,
      FeatureManager remoteFeatureManager, UserLocationProvider locationProvider,
      DomainConstants domainConstants) {
    return new GetRestaurantList(configRepository, restaurantListRepository, favoriteRepository, selectedLocationRepository, prefillAddressRepository, featureFlagClient, remoteFeatureManager, locationProvider, domainConstants);
  }
}
