/*
 * Produces retail media initializers from four providers: dispatchers, an application coroutine
 * scope, a top-rank feature and a session-generating use case. Every get() queries the four
 * providers in that order and passes the results to newInstance, which calls the constructor with
 * the same ordering. The factory holds no mutable state, so concurrent get() calls share only the
 * providers themselves.
 */
package com.renvalio.di.bootstrapping.initializers;

import toprank.UnifiedTopRankFeature;

import kotlinx.coroutines.CoroutineScope;

import coroutines.CoroutineDispatchers;

import retailmedia.GenerateNewRetailMediaSessionUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RetailMediaInitializer_Factory implements Factory<RetailMediaInitializer> {
  /**
   * Dispatchers come first here, unlike the other factories where the scope comes before them. The
   * order must match the initializer's constructor.
   */
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<UnifiedTopRankFeature> unifiedTopRankFeatureProvider;

  private final Provider<GenerateNewRetailMediaSessionUseCase> generateNewRetailMediaSessionUseCaseProvider;

  public RetailMediaInitializer_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<CoroutineScope> applicationScopeProvider, Provider<UnifiedTopRankFeature> unifiedTopRankFeatureProvider,
      Provider<GenerateNewRetailMediaSessionUseCase> generateNewRetailMediaSessionUseCaseProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.unifiedTopRankFeatureProvider = unifiedTopRankFeatureProvider;
    this.generateNewRetailMediaSessionUseCaseProvider = generateNewRetailMediaSessionUseCaseProvider;
  }

  @Override
  public RetailMediaInitializer get() {
    // Each provider is asked once per call, so a provider that creates values on demand gives new
    // ones for every initializer this factory builds.
    return newInstance(dispatchersProvider.get(), applicationScopeProvider.get(), unifiedTopRankFeatureProvider.get(), generateNewRetailMediaSessionUseCaseProvider.get());
  }

  public static RetailMediaInitializer_Factory create(
      javax.inject.Provider<CoroutineDispatchers> dispatchersProvider, javax.inject.Provider<CoroutineScope> applicationScopeProvider,
      javax.inject.Provider<UnifiedTopRankFeature> unifiedTopRankFeatureProvider,
      javax.inject.Provider<GenerateNewRetailMediaSessionUseCase> generateNewRetailMediaSessionUseCaseProvider) {
    // All four javax.inject providers are adapted with Providers.asDaggerProvider, so the fields
    // hold Dagger providers whichever overload is used.
    return new RetailMediaInitializer_Factory(Providers.asDaggerProvider(dispatchersProvider), Providers.asDaggerProvider(applicationScopeProvider), Providers.asDaggerProvider(unifiedTopRankFeatureProvider), Providers.asDaggerProvider(generateNewRetailMediaSessionUseCaseProvider));
  }

  public static RetailMediaInitializer newInstance(CoroutineDispatchers dispatchers,
      CoroutineScope applicationScope, UnifiedTopRankFeature unifiedTopRankFeature,
      GenerateNewRetailMediaSessionUseCase generateNewRetailMediaSessionUseCase) {
    // The four parameter types are all different, so swapping two arguments here or in get() is a
    // compile error rather than a silent misbinding.
    return new RetailMediaInitializer(dispatchers, applicationScope, unifiedTopRankFeature, generateNewRetailMediaSessionUseCase);
  }

  public static RetailMediaInitializer_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider, Provider<CoroutineScope> applicationScopeProvider,
      Provider<UnifiedTopRankFeature> unifiedTopRankFeatureProvider,
      Provider<GenerateNewRetailMediaSessionUseCase> generateNewRetailMediaSessionUseCaseProvider) {
    return new RetailMediaInitializer_Factory(dispatchersProvider, applicationScopeProvider, unifiedTopRankFeatureProvider, generateNewRetailMediaSessionUseCaseProvider);
  }
}
