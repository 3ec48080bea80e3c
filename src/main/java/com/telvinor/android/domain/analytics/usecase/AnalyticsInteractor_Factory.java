/*
 * Builds AnalyticsInteractor objects for Dagger from three providers: an analytics repository, a
 * country repository, and an order mode and order flow repository. The constructor only stores the
 * providers and resolves none of them. get asks each provider for its object when it is called and
 * passes the three results to newInstance, which calls the AnalyticsInteractor constructor in the
 * same order. create is a static shortcut for the constructor, and newInstance can be called
 * directly when the repositories are already in hand.
 */
package com.telvinor.android.domain.analytics.usecase;

import com.telvinor.android.domain.analytics.respository.AnalyticsRepository;
import com.telvinor.android.domain.country.repository.CountryRepository;
import com.telvinor.android.domain.ordermode.repository.OrderModeAndOrderFlowRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsInteractor_Factory implements Factory<AnalyticsInteractor> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<OrderModeAndOrderFlowRepository> orderModeAndOrderFlowRepositoryProvider;

  public AnalyticsInteractor_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<OrderModeAndOrderFlowRepository> orderModeAndOrderFlowRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.orderModeAndOrderFlowRepositoryProvider = orderModeAndOrderFlowRepositoryProvider;
  }

  @Override
  public AnalyticsInteractor get() {
    // Every call asks all three providers again and nothing is cached here. Whether two
    // interactors share a repository depends on how each provider is scoped, not on this factory.
    return newInstance(analyticsRepositoryProvider.get(), countryRepositoryProvider.get(), orderModeAndOrderFlowRepositoryProvider.get());
  }

  public static AnalyticsInteractor_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<OrderModeAndOrderFlowRepository> orderModeAndOrderFlowRepositoryProvider) {
    return new AnalyticsInteractor_Factory(analyticsRepositoryProvider, countryRepositoryProvider, orderModeAndOrderFlowRepositoryProvider);
  }

  public static AnalyticsInteractor newInstance(AnalyticsRepository analyticsRepository,
      CountryRepository countryRepository,
      OrderModeAndOrderFlowRepository orderModeAndOrderFlowRepository) {
    return new AnalyticsInteractor(analyticsRepository, countryRepository, orderModeAndOrderFlowRepository);
  }
}
