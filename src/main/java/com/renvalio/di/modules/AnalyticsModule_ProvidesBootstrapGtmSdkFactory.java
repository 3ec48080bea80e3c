/*
 * Creates a BootstrapGtmSdk by passing an AnalyticsTools value and a CrashLogger to
 * AnalyticsModule.providesBootstrapGtmSdk. get() resolves both providers and calls the static
 * method, which turns a null module result into a NullPointerException. No instance is kept, so
 * each get() calls the module again.
 */
package com.renvalio.di.modules;


import com.renvalio.analytics.AnalyticsTools;
import com.renvalio.analytics.gtm.BootstrapGtmSdk;

import logging.CrashLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AnalyticsModule_ProvidesBootstrapGtmSdkFactory implements Factory<BootstrapGtmSdk> {
  private final AnalyticsModule module;

  /**
   * Resolved on every get(); the AnalyticsTools handed to the module is whatever this provider
   * yields at that moment.
   */
  private final Provider<AnalyticsTools> analyticsToolsProvider;

  private final Provider<CrashLogger> crashLoggerProvider;

  public AnalyticsModule_ProvidesBootstrapGtmSdkFactory(AnalyticsModule module,
      Provider<AnalyticsTools> analyticsToolsProvider,
      Provider<CrashLogger> crashLoggerProvider) {
    this.module = module;
    this.analyticsToolsProvider = analyticsToolsProvider;
    this.crashLoggerProvider = crashLoggerProvider;
  }

  public static AnalyticsModule_ProvidesBootstrapGtmSdkFactory create(AnalyticsModule module,
      javax.inject.Provider<AnalyticsTools> analyticsToolsProvider,
      javax.inject.Provider<CrashLogger> crashLoggerProvider) {
    return new AnalyticsModule_ProvidesBootstrapGtmSdkFactory(module, Providers.asDaggerProvider(analyticsToolsProvider), Providers.asDaggerProvider(crashLoggerProvider));
  }

  /**
   * Static path for callers that already hold both values; get() uses it too, so the null check
   * applies either way.
   */
  public static BootstrapGtmSdk providesBootstrapGtmSdk(AnalyticsModule module,
      AnalyticsTools analyticsTools, CrashLogger crashLogger) {
    return Preconditions.checkNotNullFromProvides(module.providesBootstrapGtmSdk(analyticsTools, crashLogger));
  }

  /**
   * analyticsTools is obtained before crashLogger; if the first provider throws, the logger is
   * never requested and the module is not called.
   */
  @Override
  public BootstrapGtmSdk get() {
    return providesBootstrapGtmSdk(module, analyticsToolsProvider.get(), crashLoggerProvider.get());
  }

  public static AnalyticsModule_ProvidesBootstrapGtmSdkFactory create(AnalyticsModule module,
      Provider<AnalyticsTools> analyticsToolsProvider,
      Provider<CrashLogger> crashLoggerProvider) {
    return new AnalyticsModule_ProvidesBootstrapGtmSdkFactory(module, analyticsToolsProvider, crashLoggerProvider);
  }
}
