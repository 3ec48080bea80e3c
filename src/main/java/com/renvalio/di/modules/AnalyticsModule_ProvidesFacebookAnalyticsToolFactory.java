package com.renvalio.di.modules;

import a31.a_2;

import com.renvalio.analytics.base.AnalyticsTagTool;
import com.renvalio.analytics.facebook.FacebookWrapper;
import com.renvalio.di.config.AppComponentConfig;

import sz0.c_2;
import sz0.f_2;
import sz0.g_2;
import sz0.h_2;

/**
 * Supplies an AnalyticsTagTool from AppComponentConfig and a FacebookWrapper, which
 * AnalyticsModule_ProvideFacebookWrapperFactory can provide. Its type matches the tag-tool slot of
 * AnalyticsModule_ProvidesAnalyticsToolsFactory.
 */
public final class AnalyticsModule_ProvidesFacebookAnalyticsToolFactory implements c_2<AnalyticsTagTool> {
  private final AnalyticsModule module;

  private final g_2<AppComponentConfig> appComponentConfigProvider;

  private final g_2<FacebookWrapper> facebookWrapperProvider;

  public AnalyticsModule_ProvidesFacebookAnalyticsToolFactory(AnalyticsModule module,
      g_2<AppComponentConfig> appComponentConfigProvider,
      g_2<FacebookWrapper> facebookWrapperProvider) {
    this.module = module;
    this.appComponentConfigProvider = appComponentConfigProvider;
    this.facebookWrapperProvider = facebookWrapperProvider;
  }

  public static AnalyticsModule_ProvidesFacebookAnalyticsToolFactory create(AnalyticsModule module,
      a_2<AppComponentConfig> appComponentConfigProvider,
      a_2<FacebookWrapper> facebookWrapperProvider) {
    return new AnalyticsModule_ProvidesFacebookAnalyticsToolFactory(module, h_2.a(appComponentConfigProvider), h_2.a(facebookWrapperProvider));
  }

  public static AnalyticsTagTool providesFacebookAnalyticsTool(AnalyticsModule module,
      AppComponentConfig appComponentConfig, FacebookWrapper facebookWrapper) {
    return f_2.e(module.providesFacebookAnalyticsTool(appComponentConfig, facebookWrapper));
  }

  @Override
  public AnalyticsTagTool get() {
    // The FacebookWrapper is fetched on every call. If its provider builds a new one each time,
    // each tool gets its own wrapper.
    return providesFacebookAnalyticsTool(module, appComponentConfigProvider.get(), facebookWrapperProvider.get());
  }

  public static AnalyticsModule_ProvidesFacebookAnalyticsToolFactory create(
      AnalyticsModule module,
      g_2<AppComponentConfig> appComponentConfigProvider,
      g_2<FacebookWrapper> facebookWrapperProvider) {
    return new AnalyticsModule_ProvidesFacebookAnalyticsToolFactory(module, appComponentConfigProvider, facebookWrapperProvider);
  }
}
