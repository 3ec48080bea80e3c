package com.renvalio.di.modules;

import a31.a_2;

import com.renvalio.analytics.snowplowtracker.globalcontext.GlobalContextConsentProvider;
import com.renvalio.experiment.fullstack.ConsentFeature;

import sz0.c_2;
import sz0.f_2;
import sz0.g_2;
import sz0.h_2;

/**
 * Supplies GlobalContextConsentProvider from one ConsentFeature dependency. Each get() calls the
 * module again.
 */
public final class AnalyticsModule_ProvideGlobalContextConsentProviderFactory implements c_2<GlobalContextConsentProvider> {
  private final AnalyticsModule module;

  private final g_2<ConsentFeature> dataConsentOnHomeFeatureProvider;

  public AnalyticsModule_ProvideGlobalContextConsentProviderFactory(AnalyticsModule module,
      g_2<ConsentFeature> dataConsentOnHomeFeatureProvider) {
    this.module = module;
    this.dataConsentOnHomeFeatureProvider = dataConsentOnHomeFeatureProvider;
  }

  public static AnalyticsModule_ProvideGlobalContextConsentProviderFactory create(
      AnalyticsModule module,
      a_2<ConsentFeature> dataConsentOnHomeFeatureProvider) {
    // Behaves like the g_2 overload below, after wrapping the a_2 through h_2.a.
    return new AnalyticsModule_ProvideGlobalContextConsentProviderFactory(module, h_2.a(dataConsentOnHomeFeatureProvider));
  }

  public static GlobalContextConsentProvider provideGlobalContextConsentProvider(
      AnalyticsModule module, ConsentFeature dataConsentOnHomeFeature) {
    return f_2.e(module.provideGlobalContextConsentProvider(dataConsentOnHomeFeature));
  }

  @Override
  public GlobalContextConsentProvider get() {
    // The ConsentFeature is fetched anew on every call and passed on unchanged.
    return provideGlobalContextConsentProvider(module, dataConsentOnHomeFeatureProvider.get());
  }

  public static AnalyticsModule_ProvideGlobalContextConsentProviderFactory create(
      AnalyticsModule module,
      g_2<ConsentFeature> dataConsentOnHomeFeatureProvider) {
    return new AnalyticsModule_ProvideGlobalContextConsentProviderFactory(module, dataConsentOnHomeFeatureProvider);
  }
}
