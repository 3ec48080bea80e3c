/*
 * Supplies FeatureFlags to the dependency graph. get() resolves a country code, the application
 * and a debug flag store, in that order, and passes them through the static
 * provideFlagPreferenceFactory to the module's shared INSTANCE. Nothing is cached here, so each
 * get() call runs the module method again.
 */
package com.renvalio.di.modules;

import android.app.Application;

import com.renvalio.configuration.flags.feature.FeatureFlags;

import flagstore.DebugPreferencesFlagStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import appconfig.CountryCode;

public final class FeatureFlagModule_ProvideFlagPreferenceFactoryFactory implements Factory<FeatureFlags> {
  private final Provider<CountryCode> countryCodeProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<DebugPreferencesFlagStore> debugPreferencesFlagStoreProvider;

  public FeatureFlagModule_ProvideFlagPreferenceFactoryFactory(
      Provider<CountryCode> countryCodeProvider, Provider<Application> applicationProvider,
      Provider<DebugPreferencesFlagStore> debugPreferencesFlagStoreProvider) {
    this.countryCodeProvider = countryCodeProvider;
    this.applicationProvider = applicationProvider;
    this.debugPreferencesFlagStoreProvider = debugPreferencesFlagStoreProvider;
  }

  public static FeatureFlagModule_ProvideFlagPreferenceFactoryFactory create(
      javax.inject.Provider<CountryCode> countryCodeProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<DebugPreferencesFlagStore> debugPreferencesFlagStoreProvider) {
    // The javax.inject providers are wrapped with Providers.asDaggerProvider so they fit the
    // dagger.internal.Provider fields. Callers that already hold dagger.internal.Provider values
    // reach the overload below, which stores them unwrapped.
    return new FeatureFlagModule_ProvideFlagPreferenceFactoryFactory(Providers.asDaggerProvider(countryCodeProvider), Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(debugPreferencesFlagStoreProvider));
  }

  public static FeatureFlags provideFlagPreferenceFactory(CountryCode countryCode,
      Application application, DebugPreferencesFlagStore debugPreferencesFlagStore) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so this
    // helper never hands out null.
    return Preconditions.checkNotNullFromProvides(FeatureFlagModule.INSTANCE.provideFlagPreferenceFactory(countryCode, application, debugPreferencesFlagStore));
  }

  public static FeatureFlagModule_ProvideFlagPreferenceFactoryFactory create(
      Provider<CountryCode> countryCodeProvider, Provider<Application> applicationProvider,
      Provider<DebugPreferencesFlagStore> debugPreferencesFlagStoreProvider) {
    return new FeatureFlagModule_ProvideFlagPreferenceFactoryFactory(countryCodeProvider, applicationProvider, debugPreferencesFlagStoreProvider);
  }

  @Override
  public FeatureFlags get() {
    // Arguments are evaluated left to right, so a failure in the country code provider stops the
    // other two from being asked.
    return provideFlagPreferenceFactory(countryCodeProvider.get(), applicationProvider.get(), debugPreferencesFlagStoreProvider.get());
  }
}
