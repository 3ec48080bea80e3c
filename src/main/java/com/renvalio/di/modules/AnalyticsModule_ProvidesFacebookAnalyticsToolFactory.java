/*
 * Produces an AnalyticsTagTool by passing an AppComponentConfig and a FacebookWrapper to
 * AnalyticsModule.providesFacebookAnalyticsTool. The result is typed only as AnalyticsTagTool, so
 * the concrete class is whatever the module returns. get() resolves both providers and calls the
 * static method, which rejects a null module result.
 */
package com.renvalio.di.modules;


import com.renvalio.analytics.base.AnalyticsTagTool;
import com.renvalio.analytics.facebook.FacebookWrapper;
import com.renvalio.di.config.AppComponentConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AnalyticsModule_ProvidesFacebookAnalyticsToolFactory implements Factory<AnalyticsTagTool> {
  private final AnalyticsModule module;

  private final Provider<AppComponentConfig> appComponentConfigProvider;

  /**
   * Read on every get(); the FacebookWrapper comes from whatever binding is supplied here, and
   * this class never creates one itself.
   */
  private final Provider<FacebookWrapper> facebookWrapperProvider;

  public AnalyticsModule_ProvidesFacebookAnalyticsToolFactory(AnalyticsModule module,
      Provider<AppComponentConfig> appComponentConfigProvider,
      Provider<FacebookWrapper> facebookWrapperProvider) {
    this.module = module;
    this.appComponentConfigProvider = appComponentConfigProvider;
    this.facebookWrapperProvider = facebookWrapperProvider;
  }

  public static AnalyticsModule_ProvidesFacebookAnalyticsToolFactory create(AnalyticsModule module,
      javax.inject.Provider<AppComponentConfig> appComponentConfigProvider,
      javax.inject.Provider<FacebookWrapper> facebookWrapperProvider) {
    return new AnalyticsModule_ProvidesFacebookAnalyticsToolFactory(module, Providers.asDaggerProvider(appComponentConfigProvider), Providers.asDaggerProvider(facebookWrapperProvider));
  }

  /**
   * Static path for callers that already hold both values; Preconditions.checkNotNullFromProvides
   * throws NullPointerException on a null module result.
   */
  public static AnalyticsTagTool providesFacebookAnalyticsTool(AnalyticsModule module,
      AppComponentConfig appComponentConfig, FacebookWrapper facebookWrapper) {
    return Preconditions.checkNotNullFromProvides(module.providesFacebookAnalyticsTool(appComponentConfig, facebookWrapper));
  }

  /**
   * appComponentConfig is obtained before facebookWrapper; a throwing provider stops the call
   * before the module runs, and no tool is cached between calls.
   */
  @Override
  public AnalyticsTagTool get() {
    return providesFacebookAnalyticsTool(module, appComponentConfigProvider.get(), facebookWrapperProvider.get());
  }

  public static AnalyticsModule_ProvidesFacebookAnalyticsToolFactory create(
      AnalyticsModule module,
      Provider<AppComponentConfig> appComponentConfigProvider,
      Provider<FacebookWrapper> facebookWrapperProvider) {
    return new AnalyticsModule_ProvidesFacebookAnalyticsToolFactory(module, appComponentConfigProvider, facebookWrapperProvider);
  }
}
