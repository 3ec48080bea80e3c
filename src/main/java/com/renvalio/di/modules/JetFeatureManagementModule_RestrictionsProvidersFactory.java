/*
 * Supplies a Set of RestrictionsProvider by passing a CountryRestrictionsProvider and a
 * VersionRestrictionsProvider to JetFeatureManagementModule.INSTANCE.restrictionsProviders, which
 * builds the set. The result type matches the restrictionsProviders input of
 * JetFeatureManagementModule_PropertiesFactory. No set is kept between calls, so each get() asks
 * both providers and the module again.
 */
package com.renvalio.di.modules;

import featuresupport.CountryRestrictionsProvider;
import featuresupport.VersionRestrictionsProvider;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import featuremanagement.RestrictionsProvider;

public final class JetFeatureManagementModule_RestrictionsProvidersFactory implements Factory<Set<RestrictionsProvider>> {
  /**
   * Despite the names, both fields hold providers of the restriction objects, not the restriction
   * objects themselves; get() unwraps them.
   */
  private final Provider<CountryRestrictionsProvider> countryRestrictionsProvider;

  private final Provider<VersionRestrictionsProvider> versionRestrictionsProvider;

  public JetFeatureManagementModule_RestrictionsProvidersFactory(
      Provider<CountryRestrictionsProvider> countryRestrictionsProvider,
      Provider<VersionRestrictionsProvider> versionRestrictionsProvider) {
    this.countryRestrictionsProvider = countryRestrictionsProvider;
    this.versionRestrictionsProvider = versionRestrictionsProvider;
  }

  public static JetFeatureManagementModule_RestrictionsProvidersFactory create(
      javax.inject.Provider<CountryRestrictionsProvider> countryRestrictionsProvider,
      javax.inject.Provider<VersionRestrictionsProvider> versionRestrictionsProvider) {
    // Both javax.inject providers are adapted with Providers.asDaggerProvider; the overload taking
    // dagger.internal.Provider stores its arguments directly.
    return new JetFeatureManagementModule_RestrictionsProvidersFactory(Providers.asDaggerProvider(countryRestrictionsProvider), Providers.asDaggerProvider(versionRestrictionsProvider));
  }

  public static Set<RestrictionsProvider> restrictionsProviders(
      CountryRestrictionsProvider countryRestrictions, VersionRestrictionsProvider versionRestrictions) {
    // NullPointerException is thrown if the module returns null; an empty set is returned as is.
    return Preconditions.checkNotNullFromProvides(JetFeatureManagementModule.INSTANCE.restrictionsProviders(countryRestrictions, versionRestrictions));
  }

  public static JetFeatureManagementModule_RestrictionsProvidersFactory create(
      Provider<CountryRestrictionsProvider> countryRestrictionsProvider,
      Provider<VersionRestrictionsProvider> versionRestrictionsProvider) {
    return new JetFeatureManagementModule_RestrictionsProvidersFactory(countryRestrictionsProvider, versionRestrictionsProvider);
  }

  @Override
  public Set<RestrictionsProvider> get() {
    return restrictionsProviders(countryRestrictionsProvider.get(), versionRestrictionsProvider.get());
  }
}
