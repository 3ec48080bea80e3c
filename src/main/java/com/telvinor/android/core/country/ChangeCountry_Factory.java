/*
 * Creates ChangeCountry objects from three dependencies: a country repository, a selected-location
 * repository and the concrete order-mode repository class. The constructor stores the providers.
 * get() asks each provider for a value and builds a fresh ChangeCountry through newInstance, which
 * holds the only call to the target constructor.
 */
package com.telvinor.android.core.country;

import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository;
import com.telvinor.android.repositories.config.country.CountryRepository;
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeCountry_Factory implements Factory<ChangeCountry> {
  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<SelectedLocationRepository> selectedLocationRepositoryProvider;

  /**
   * Keyed on OrderModeAndOrderFlowRepositoryImpl itself, not an interface, so the graph must bind
   * that class directly.
   */
  private final Provider<OrderModeAndOrderFlowRepositoryImpl> orderModeAndOrderFlowRepositoryProvider;

  public ChangeCountry_Factory(Provider<CountryRepository> countryRepositoryProvider,
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider,
      Provider<OrderModeAndOrderFlowRepositoryImpl> orderModeAndOrderFlowRepositoryProvider) {
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.selectedLocationRepositoryProvider = selectedLocationRepositoryProvider;
    this.orderModeAndOrderFlowRepositoryProvider = orderModeAndOrderFlowRepositoryProvider;
  }

  @Override
  public ChangeCountry get() {
    // The lookups run once per call and in parameter order. The resulting ChangeCountry is not
    // cached here, so each get() returns a new one.
    return newInstance(countryRepositoryProvider.get(), selectedLocationRepositoryProvider.get(), orderModeAndOrderFlowRepositoryProvider.get());
  }

  public static ChangeCountry_Factory create(Provider<CountryRepository> countryRepositoryProvider,
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider,
      Provider<OrderModeAndOrderFlowRepositoryImpl> orderModeAndOrderFlowRepositoryProvider) {
    return new ChangeCountry_Factory(countryRepositoryProvider, selectedLocationRepositoryProvider, orderModeAndOrderFlowRepositoryProvider);
  }

  /**
   * Used by get(), and can also be called directly with concrete repositories when no providers
   * are at hand.
   */
  public static ChangeCountry newInstance(CountryRepository countryRepository,
      SelectedLocationRepository selectedLocationRepository,
      OrderModeAndOrderFlowRepositoryImpl orderModeAndOrderFlowRepository) {
    return new ChangeCountry(countryRepository, selectedLocationRepository, orderModeAndOrderFlowRepository);
  }
}
