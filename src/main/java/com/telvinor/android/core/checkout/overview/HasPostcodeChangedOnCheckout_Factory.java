/*
 * Supplies HasPostcodeChangedOnCheckout objects from four repositories: selected location,
 * restaurant, country and language. The constructor only saves the providers, and the lookups
 * happen on each get(), which passes the four results to newInstance. create wraps the constructor
 * with the same argument list. newInstance is the one place the target constructor is called, so
 * any change to that constructor's parameters has to be mirrored there and in get().
 */
package com.telvinor.android.core.checkout.overview;

import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository;
import com.telvinor.android.repositories.config.country.CountryRepository;
import com.telvinor.android.repositories.config.language.LanguageRepository;
import com.telvinor.android.repositories.restaurant.RestaurantRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HasPostcodeChangedOnCheckout_Factory implements Factory<HasPostcodeChangedOnCheckout> {
  private final Provider<SelectedLocationRepository> selectedLocationRepositoryProvider;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<LanguageRepository> languageRepositoryProvider;

  public HasPostcodeChangedOnCheckout_Factory(
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider) {
    this.selectedLocationRepositoryProvider = selectedLocationRepositoryProvider;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
  }

  @Override
  public HasPostcodeChangedOnCheckout get() {
    // Every call yields a new HasPostcodeChangedOnCheckout. The four provider lookups run left to
    // right, and a failure in any of them stops construction.
    return newInstance(selectedLocationRepositoryProvider.get(), restaurantRepositoryProvider.get(), countryRepositoryProvider.get(), languageRepositoryProvider.get());
  }

  public static HasPostcodeChangedOnCheckout_Factory create(
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider) {
    return new HasPostcodeChangedOnCheckout_Factory(selectedLocationRepositoryProvider, restaurantRepositoryProvider, countryRepositoryProvider, languageRepositoryProvider);
  }

  /**
   * Accepts the repositories directly and bypasses the providers, so an instance can be built
   * without the injection graph.
   */
  public static HasPostcodeChangedOnCheckout newInstance(
      SelectedLocationRepository selectedLocationRepository,
      RestaurantRepository restaurantRepository, CountryRepository countryRepository,
      LanguageRepository languageRepository) {
    return new HasPostcodeChangedOnCheckout(selectedLocationRepository, restaurantRepository, countryRepository, languageRepository);
  }
}
