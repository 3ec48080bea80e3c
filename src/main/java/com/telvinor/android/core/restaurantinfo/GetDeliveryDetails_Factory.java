/*
 * Supplies GetDeliveryDetails instances through Dagger's Factory interface from three stored
 * providers: restaurant, selected-location and language repositories. create() and the constructor
 * only store the providers, so no repository is resolved until get() runs. get() then resolves all
 * three and passes them to newInstance, which calls the GetDeliveryDetails constructor with the
 * arguments in the same order.
 */
package com.telvinor.android.core.restaurantinfo;

import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository;
import com.telvinor.android.repositories.config.language.LanguageRepository;
import com.telvinor.android.repositories.restaurant.RestaurantRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDeliveryDetails_Factory implements Factory<GetDeliveryDetails> {
  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  private final Provider<SelectedLocationRepository> selectedLocationRepositoryProvider;

  private final Provider<LanguageRepository> languageRepositoryProvider;

  public GetDeliveryDetails_Factory(Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider) {
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    this.selectedLocationRepositoryProvider = selectedLocationRepositoryProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
  }

  @Override
  public GetDeliveryDetails get() {
    // Providers are resolved left to right, restaurant first, then selected location, then
    // language, on every call. If one provider throws, the later ones are never asked and no use
    // case is built.
    return newInstance(restaurantRepositoryProvider.get(), selectedLocationRepositoryProvider.get(), languageRepositoryProvider.get());
  }

  public static GetDeliveryDetails_Factory create(
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider) {
    // The argument order matches the constructor, and each provider type differs, so swapping two
    // of them fails to compile rather than wiring the wrong repository.
    return new GetDeliveryDetails_Factory(restaurantRepositoryProvider, selectedLocationRepositoryProvider, languageRepositoryProvider);
  }

  /**
   * Lets callers that already hold the three repositories build the use case directly, without any
   * providers.
   */
  public static GetDeliveryDetails newInstance(RestaurantRepository restaurantRepository,
      SelectedLocationRepository selectedLocationRepository,
      LanguageRepository languageRepository) {
    return new GetDeliveryDetails(restaurantRepository, selectedLocationRepository, languageRepository);
  }
}
