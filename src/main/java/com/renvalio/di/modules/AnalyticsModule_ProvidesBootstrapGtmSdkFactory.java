package com.renvalio.di.modules;

import a31.a_2;

import com.renvalio.analytics.AnalyticsTools;
import com.renvalio.analytics.gtm.BootstrapGtmSdk;

import logging.CrashLogger;

import sz0.c_2;
import sz0.f_2;
import sz0.g_2;
import sz0.h_2;

/**
 * Supplies BootstrapGtmSdk from AnalyticsTools and CrashLogger. If analyticsToolsProvider is an
 * AnalyticsModule_ProvidesAnalyticsToolsFactory, each get() here also builds a new set of tools,
 * because that factory keeps nothing.
 */
public final class AnalyticsModule_ProvidesBootstrapGtmSdkFactory implements c_2<BootstrapGtmSdk> {
  private final AnalyticsModule module;

  private final g_2<AnalyticsTools> analyticsToolsProvider;

  private final g_2<CrashLogger> crashLoggerProvider;

  public AnalyticsModule_ProvidesBootstrapGtmSdkFactory(AnalyticsModule module,
      g_2<AnalyticsTools> analyticsToolsProvider,
      g_2<CrashLogger> crashLoggerProvider) {
    this.module = module;
    this.analyticsToolsProvider = analyticsToolsProvider;
    this.crashLoggerProvider = crashLoggerProvider;
  }

  public static AnalyticsModule_ProvidesBootstrapGtmSdkFactory create(AnalyticsModule module,
      a_2<AnalyticsTools> analyticsToolsProvider,
      a_2<CrashLogger> crashLoggerProvider) {
    return new AnalyticsModule_ProvidesBootstrapGtmSdkFactory(module, h_2.a(analyticsToolsProvider), h_2.a(crashLoggerProvider));
  }

  public static BootstrapGtmSdk providesBootstrapGtmSdk(AnalyticsModule module,
      AnalyticsTools analyticsTools, CrashLogger crashLogger) {
    return f_2.e(module.providesBootstrapGtmSdk(analyticsTools, crashLogger));
  }

  @Override
  public BootstrapGtmSdk get() {
    // AnalyticsTools is resolved before CrashLogger, and both must succeed for the module to run.
    return providesBootstrapGtmSdk(module, analyticsToolsProvider.get(), crashLoggerProvider.get());
  }

  public static AnalyticsModule_ProvidesBootstrapGtmSdkFactory create(AnalyticsModule module,
      g_2<AnalyticsTools> analyticsToolsProvider,
      g_2<CrashLogger> crashLoggerProvider) {
    return new AnalyticsModule_ProvidesBootstrapGtmSdkFactory(module, analyticsToolsProvider, crashLoggerProvider);
  }
}
