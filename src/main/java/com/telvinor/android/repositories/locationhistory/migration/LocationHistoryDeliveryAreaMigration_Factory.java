/*
 * Builds LocationHistoryDeliveryAreaMigration objects for Dagger from three providers: coroutine
 * dispatchers, the location history repository and a list of countries. get() resolves all three
 * on each call and passes them in that order to the constructor through newInstance. Every call
 * therefore yields a new migration object.
 */
package com.telvinor.android.repositories.locationhistory.migration;

import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.repositories.config.country.Country;
import com.telvinor.android.repositories.locationhistory.LocationHistoryRepository;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class LocationHistoryDeliveryAreaMigration_Factory implements Factory<LocationHistoryDeliveryAreaMigration> {
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<LocationHistoryRepository> repositoryProvider;

  /**
   * Requests a plain List<Country>, so the graph must offer a binding for that exact generic type.
   * The list is fetched anew on every get() rather than once when the factory is built.
   */
  private final Provider<List<Country>> countriesProvider;

  public LocationHistoryDeliveryAreaMigration_Factory(
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<LocationHistoryRepository> repositoryProvider,
      Provider<List<Country>> countriesProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.repositoryProvider = repositoryProvider;
    this.countriesProvider = countriesProvider;
  }

  @Override
  public LocationHistoryDeliveryAreaMigration get() {
    return newInstance(dispatchersProvider.get(), repositoryProvider.get(), countriesProvider.get());
  }

  public static LocationHistoryDeliveryAreaMigration_Factory create(
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<LocationHistoryRepository> repositoryProvider,
      Provider<List<Country>> countriesProvider) {
    return new LocationHistoryDeliveryAreaMigration_Factory(dispatchersProvider, repositoryProvider, countriesProvider);
  }

  /**
   * Static path for callers that already hold all three dependencies. It adds no checks of its own
   * and keeps the constructor's parameter order.
   */
  public static LocationHistoryDeliveryAreaMigration newInstance(CoroutineContextProvider dispatchers,
      LocationHistoryRepository repository, List<Country> countries) {
    return new LocationHistoryDeliveryAreaMigration(dispatchers, repository, countries);
  }
}
