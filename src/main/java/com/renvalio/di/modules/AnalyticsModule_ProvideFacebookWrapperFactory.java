package com.renvalio.di.modules;

import android.app.Application;

import com.renvalio.analytics.facebook.FacebookWrapper;
import com.renvalio.di.config.AppComponentConfig;
import com.renvalio.di.config.JetBuildConfig;

import a31.a_2;

import appconfig.AppConfiguration;

import sz0.c_2;
import sz0.f_2;
import sz0.g_2;
import sz0.h_2;

/**
 * Supplies FacebookWrapper by calling module.provideFacebookWrapper with four dependencies.
 * Nothing is cached here, so each get() goes through the module again.
 */
public final class AnalyticsModule_ProvideFacebookWrapperFactory implements c_2<FacebookWrapper> {
  private final AnalyticsModule module;

  private final g_2<Application> applicationProvider;

  private final g_2<AppConfiguration> appConfigurationProvider;

  private final g_2<JetBuildConfig> jetBuildConfigProvider;

  private final g_2<AppComponentConfig> appComponentConfigProvider;

  public AnalyticsModule_ProvideFacebookWrapperFactory(AnalyticsModule module,
      g_2<Application> applicationProvider,
      g_2<AppConfiguration> appConfigurationProvider,
      g_2<JetBuildConfig> jetBuildConfigProvider,
      g_2<AppComponentConfig> appComponentConfigProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.jetBuildConfigProvider = jetBuildConfigProvider;
    this.appComponentConfigProvider = appComponentConfigProvider;
  }

  /**
   * Each a_2 is wrapped through h_2.a so it can be stored as a g_2. The arguments must stay in the
   * constructor's order.
   */
  public static AnalyticsModule_ProvideFacebookWrapperFactory create(AnalyticsModule module,
      a_2<Application> applicationProvider,
      a_2<AppConfiguration> appConfigurationProvider,
      a_2<JetBuildConfig> jetBuildConfigProvider,
      a_2<AppComponentConfig> appComponentConfigProvider) {
    return new AnalyticsModule_ProvideFacebookWrapperFactory(module, h_2.a(applicationProvider), h_2.a(appConfigurationProvider), h_2.a(jetBuildConfigProvider), h_2.a(appComponentConfigProvider));
  }

  public static FacebookWrapper provideFacebookWrapper(AnalyticsModule module,
      Application application, AppConfiguration appConfiguration, JetBuildConfig jetBuildConfig,
      AppComponentConfig appComponentConfig) {
    // The module's result passes through f_2.e before it is returned.
    return f_2.e(module.provideFacebookWrapper(application, appConfiguration, jetBuildConfig, appComponentConfig));
  }

  @Override
  public FacebookWrapper get() {
    // All four providers are read left to right before the module runs. An exception from any of
    // them ends the call before the module is reached.
    return provideFacebookWrapper(module, applicationProvider.get(), appConfigurationProvider.get(), jetBuildConfigProvider.get(), appComponentConfigProvider.get());
  }

  public static AnalyticsModule_ProvideFacebookWrapperFactory create(AnalyticsModule module,
      g_2<Application> applicationProvider,
      g_2<AppConfiguration> appConfigurationProvider,
      g_2<JetBuildConfig> jetBuildConfigProvider,
      g_2<AppComponentConfig> appComponentConfigProvider) {
    return new AnalyticsModule_ProvideFacebookWrapperFactory(module, applicationProvider, appConfigurationProvider, jetBuildConfigProvider, appComponentConfigProvider);
  }
}
