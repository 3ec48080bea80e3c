/*
 * Supplies a GlobalContextConsentProvider by passing a ConsentFeature to
 * AnalyticsModule.provideGlobalContextConsentProvider. get() resolves the single provider and
 * forwards to the static method, which uses Preconditions.checkNotNullFromProvides to turn a null
 * module result into a NullPointerException.
 */
package com.renvalio.di.modules;


import com.renvalio.analytics.snowplowtracker.globalcontext.GlobalContextConsentProvider;
import com.renvalio.experiment.fullstack.ConsentFeature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AnalyticsModule_ProvideGlobalContextConsentProviderFactory implements Factory<GlobalContextConsentProvider> {
  private final AnalyticsModule module;

  /**
   * Queried once on every get(); the factory keeps no ConsentFeature of its own, so each call can
   * receive a different one.
   */
  private final Provider<ConsentFeature> dataConsentOnHomeFeatureProvider;

  public AnalyticsModule_ProvideGlobalContextConsentProviderFactory(AnalyticsModule module,
      Provider<ConsentFeature> dataConsentOnHomeFeatureProvider) {
    this.module = module;
    this.dataConsentOnHomeFeatureProvider = dataConsentOnHomeFeatureProvider;
  }

  public static AnalyticsModule_ProvideGlobalContextConsentProviderFactory create(
      AnalyticsModule module,
      javax.inject.Provider<ConsentFeature> dataConsentOnHomeFeatureProvider) {
    // Behaves like the Provider overload below, after wrapping the javax.inject.Provider through Providers.asDaggerProvider.
    return new AnalyticsModule_ProvideGlobalContextConsentProviderFactory(module, Providers.asDaggerProvider(dataConsentOnHomeFeatureProvider));
  }

  /**
   * Used both by get() and by callers that already hold a ConsentFeature, so the null check
   * applies on both paths.
   */
  public static GlobalContextConsentProvider provideGlobalContextConsentProvider(
      AnalyticsModule module, ConsentFeature dataConsentOnHomeFeature) {
    return Preconditions.checkNotNullFromProvides(module.provideGlobalContextConsentProvider(dataConsentOnHomeFeature));
  }

  @Override
  public GlobalContextConsentProvider get() {
    return provideGlobalContextConsentProvider(module, dataConsentOnHomeFeatureProvider.get());
  }

  /**
   * Stores the provider unchanged; Java picks this overload when the argument is statically a
   * dagger.internal.Provider.
   */
  public static AnalyticsModule_ProvideGlobalContextConsentProviderFactory create(
      AnalyticsModule module,
      Provider<ConsentFeature> dataConsentOnHomeFeatureProvider) {
    return new AnalyticsModule_ProvideGlobalContextConsentProviderFactory(module, dataConsentOnHomeFeatureProvider);
  }
}
