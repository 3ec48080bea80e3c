/*
 * Builds a FacebookWrapper on demand by handing an Application, AppConfiguration, JetBuildConfig
 * and AppComponentConfig to AnalyticsModule.provideFacebookWrapper. The factory holds only the
 * module and four providers. Each get() pulls a value from every provider and forwards them to the
 * static provideFacebookWrapper. Both create overloads reach the same constructor and differ only
 * in whether the incoming providers are wrapped first.
 */
package com.renvalio.di.modules;

import android.app.Application;

import com.renvalio.analytics.facebook.FacebookWrapper;
import com.renvalio.di.config.AppComponentConfig;
import com.renvalio.di.config.JetBuildConfig;


import appconfig.AppConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AnalyticsModule_ProvideFacebookWrapperFactory implements Factory<FacebookWrapper> {
  private final AnalyticsModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<JetBuildConfig> jetBuildConfigProvider;

  private final Provider<AppComponentConfig> appComponentConfigProvider;

  /**
   * Stores all five arguments without checks; no provider is queried until get() runs, so a null
   * provider fails only at that later call.
   */
  public AnalyticsModule_ProvideFacebookWrapperFactory(AnalyticsModule module,
      Provider<Application> applicationProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<JetBuildConfig> jetBuildConfigProvider,
      Provider<AppComponentConfig> appComponentConfigProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.jetBuildConfigProvider = jetBuildConfigProvider;
    this.appComponentConfigProvider = appComponentConfigProvider;
  }

  /**
   * Each javax.inject.Provider is wrapped through Providers.asDaggerProvider so it can be stored as a Provider. The arguments must stay in the
   * constructor's order.
   */
  public static AnalyticsModule_ProvideFacebookWrapperFactory create(AnalyticsModule module,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<AppConfiguration> appConfigurationProvider,
      javax.inject.Provider<JetBuildConfig> jetBuildConfigProvider,
      javax.inject.Provider<AppComponentConfig> appComponentConfigProvider) {
    return new AnalyticsModule_ProvideFacebookWrapperFactory(module, Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(appConfigurationProvider), Providers.asDaggerProvider(jetBuildConfigProvider), Providers.asDaggerProvider(appComponentConfigProvider));
  }

  /**
   * Callable without a factory instance by code that already holds all four values; get() routes
   * through here as well, so both paths share the same null handling.
   */
  public static FacebookWrapper provideFacebookWrapper(AnalyticsModule module,
      Application application, AppConfiguration appConfiguration, JetBuildConfig jetBuildConfig,
      AppComponentConfig appComponentConfig) {
    // The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(module.provideFacebookWrapper(application, appConfiguration, jetBuildConfig, appComponentConfig));
  }

  /**
   * Java evaluates the arguments left to right, so the providers are queried in the order
   * application, appConfiguration, jetBuildConfig, appComponentConfig. If one throws, the later
   * ones and the module are not called. Nothing is cached here, so two get() calls invoke the
   * module twice.
   */
  @Override
  public FacebookWrapper get() {
    return provideFacebookWrapper(module, applicationProvider.get(), appConfigurationProvider.get(), jetBuildConfigProvider.get(), appComponentConfigProvider.get());
  }

  /**
   * Java picks this overload when the arguments are statically typed as dagger.internal.Provider,
   * and it stores them as given.
   */
  public static AnalyticsModule_ProvideFacebookWrapperFactory create(AnalyticsModule module,
      Provider<Application> applicationProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<JetBuildConfig> jetBuildConfigProvider,
      Provider<AppComponentConfig> appComponentConfigProvider) {
    return new AnalyticsModule_ProvideFacebookWrapperFactory(module, applicationProvider, appConfigurationProvider, jetBuildConfigProvider, appComponentConfigProvider);
  }
}
