/*
 * Supplies Properties by gathering six inputs and passing them to
 * JetFeatureManagementModule.INSTANCE.properties: the app configuration, a set of
 * RestrictionsProvider, BundledProperties, FetcherProperties, EvaluationProperties and a
 * CacheStrategy. Apart from the app configuration, each input has the type returned by another
 * factory in this package, such as JetFeatureManagementModule_RestrictionsProvidersFactory or
 * JetFeatureManagementModule_CacheStrategyFactory. The Properties result has the type that
 * JetFeatureManagementModule_FeatureManagementFactory consumes. This factory caches nothing, so
 * each get() triggers six provider calls and one module call.
 */
package com.renvalio.di.modules;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import featuremanagement.BundledProperties;
import featuremanagement.CacheStrategy;
import featuremanagement.EvaluationProperties;
import featuremanagement.FetcherProperties;
import featuremanagement.Properties;
import featuremanagement.RestrictionsProvider;

import appconfig.AppConfiguration;

public final class JetFeatureManagementModule_PropertiesFactory implements Factory<Properties> {
  private final Provider<AppConfiguration> appConfigProvider;

  /**
   * The provider yields the full restrictions set in one call rather than one provider per
   * restriction.
   */
  private final Provider<Set<RestrictionsProvider>> restrictionsProvidersProvider;

  private final Provider<BundledProperties> bundledPropertiesProvider;

  private final Provider<FetcherProperties> fetcherPropertiesProvider;

  private final Provider<EvaluationProperties> evaluationPropertiesProvider;

  private final Provider<CacheStrategy> cacheStrategyProvider;

  /**
   * Stores the six providers as given, with no null checks; a null one shows up only when get()
   * calls it.
   */
  public JetFeatureManagementModule_PropertiesFactory(Provider<AppConfiguration> appConfigProvider,
      Provider<Set<RestrictionsProvider>> restrictionsProvidersProvider,
      Provider<BundledProperties> bundledPropertiesProvider,
      Provider<FetcherProperties> fetcherPropertiesProvider,
      Provider<EvaluationProperties> evaluationPropertiesProvider,
      Provider<CacheStrategy> cacheStrategyProvider) {
    this.appConfigProvider = appConfigProvider;
    this.restrictionsProvidersProvider = restrictionsProvidersProvider;
    this.bundledPropertiesProvider = bundledPropertiesProvider;
    this.fetcherPropertiesProvider = fetcherPropertiesProvider;
    this.evaluationPropertiesProvider = evaluationPropertiesProvider;
    this.cacheStrategyProvider = cacheStrategyProvider;
  }

  public static JetFeatureManagementModule_PropertiesFactory create(
      javax.inject.Provider<AppConfiguration> appConfigProvider,
      javax.inject.Provider<Set<RestrictionsProvider>> restrictionsProvidersProvider,
      javax.inject.Provider<BundledProperties> bundledPropertiesProvider,
      javax.inject.Provider<FetcherProperties> fetcherPropertiesProvider,
      javax.inject.Provider<EvaluationProperties> evaluationPropertiesProvider,
      javax.inject.Provider<CacheStrategy> cacheStrategyProvider) {
    // Each of the six javax.inject providers is wrapped with Providers.asDaggerProvider; callers
    // with dagger.internal.Provider values reach the overload below and skip the wrapping.
    return new JetFeatureManagementModule_PropertiesFactory(Providers.asDaggerProvider(appConfigProvider), Providers.asDaggerProvider(restrictionsProvidersProvider), Providers.asDaggerProvider(bundledPropertiesProvider), Providers.asDaggerProvider(fetcherPropertiesProvider), Providers.asDaggerProvider(evaluationPropertiesProvider), Providers.asDaggerProvider(cacheStrategyProvider));
  }

  public static Properties properties(AppConfiguration appConfig,
      Set<RestrictionsProvider> restrictionsProviders, BundledProperties bundledProperties,
      FetcherProperties fetcherProperties, EvaluationProperties evaluationProperties,
      CacheStrategy cacheStrategy) {
    // A null Properties from the module causes NullPointerException here rather than further down
    // the graph.
    return Preconditions.checkNotNullFromProvides(JetFeatureManagementModule.INSTANCE.properties(appConfig, restrictionsProviders, bundledProperties, fetcherProperties, evaluationProperties, cacheStrategy));
  }

  public static JetFeatureManagementModule_PropertiesFactory create(
      Provider<AppConfiguration> appConfigProvider,
      Provider<Set<RestrictionsProvider>> restrictionsProvidersProvider,
      Provider<BundledProperties> bundledPropertiesProvider,
      Provider<FetcherProperties> fetcherPropertiesProvider,
      Provider<EvaluationProperties> evaluationPropertiesProvider,
      Provider<CacheStrategy> cacheStrategyProvider) {
    return new JetFeatureManagementModule_PropertiesFactory(appConfigProvider, restrictionsProvidersProvider, bundledPropertiesProvider, fetcherPropertiesProvider, evaluationPropertiesProvider, cacheStrategyProvider);
  }

  @Override
  public Properties get() {
    // Inputs resolve left to right, app configuration first and cache strategy last; an exception
    // from any provider stops the ones after it.
    return properties(appConfigProvider.get(), restrictionsProvidersProvider.get(), bundledPropertiesProvider.get(), fetcherPropertiesProvider.get(), evaluationPropertiesProvider.get(), cacheStrategyProvider.get());
  }
}
