package com.renvalio.di.modules;

import a31.a_2;

import android.app.Application;

import brazedevice.GetBrazeDeviceId;

import com.renvalio.analytics.AnalyticsLogger;
import com.renvalio.analytics.branchio.BranchIoApiKeyPackageNameConfig;
import com.renvalio.analytics.branchio.BranchIoWrapper;
import com.renvalio.di.config.AppComponentConfig;
import com.renvalio.di.config.JetBuildConfig;

import preferences.JustEatPreferences;

import sz0.c_2;
import sz0.f_2;
import sz0.g_2;
import sz0.h_2;

/**
 * Supplies BranchIoWrapper from seven dependencies, even though the method names say Initialiser.
 * Nothing is cached, so each get() runs module.providesBranchIoInitialiser again with freshly read
 * values.
 */
public final class AnalyticsModule_ProvidesBranchIoInitialiserFactory implements c_2<BranchIoWrapper> {
  private final AnalyticsModule module;

  private final g_2<AppComponentConfig> appComponentConfigProvider;

  private final g_2<Application> applicationProvider;

  private final g_2<JetBuildConfig> jetBuildConfigProvider;

  private final g_2<JustEatPreferences> renvaLioPreferencesProvider;

  private final g_2<GetBrazeDeviceId> getBrazeDeviceIdProvider;

  private final g_2<AnalyticsLogger> analyticsLoggerProvider;

  private final g_2<BranchIoApiKeyPackageNameConfig> branchIoApiKeyPackageNameConfigProvider;

  /**
   * Constructor parameters follow the order the module expects. All seven provider types differ,
   * so swapping two fails to compile instead of passing a wrong value.
   */
  public AnalyticsModule_ProvidesBranchIoInitialiserFactory(AnalyticsModule module,
      g_2<AppComponentConfig> appComponentConfigProvider,
      g_2<Application> applicationProvider,
      g_2<JetBuildConfig> jetBuildConfigProvider,
      g_2<JustEatPreferences> renvaLioPreferencesProvider,
      g_2<GetBrazeDeviceId> getBrazeDeviceIdProvider,
      g_2<AnalyticsLogger> analyticsLoggerProvider,
      g_2<BranchIoApiKeyPackageNameConfig> branchIoApiKeyPackageNameConfigProvider) {
    this.module = module;
    this.appComponentConfigProvider = appComponentConfigProvider;
    this.applicationProvider = applicationProvider;
    this.jetBuildConfigProvider = jetBuildConfigProvider;
    this.renvaLioPreferencesProvider = renvaLioPreferencesProvider;
    this.getBrazeDeviceIdProvider = getBrazeDeviceIdProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.branchIoApiKeyPackageNameConfigProvider = branchIoApiKeyPackageNameConfigProvider;
  }

  public static AnalyticsModule_ProvidesBranchIoInitialiserFactory create(AnalyticsModule module,
      a_2<AppComponentConfig> appComponentConfigProvider,
      a_2<Application> applicationProvider,
      a_2<JetBuildConfig> jetBuildConfigProvider,
      a_2<JustEatPreferences> renvaLioPreferencesProvider,
      a_2<GetBrazeDeviceId> getBrazeDeviceIdProvider,
      a_2<AnalyticsLogger> analyticsLoggerProvider,
      a_2<BranchIoApiKeyPackageNameConfig> branchIoApiKeyPackageNameConfigProvider) {
    // Each of the seven a_2 providers is wrapped by h_2.a, in the same order as the constructor.
    return new AnalyticsModule_ProvidesBranchIoInitialiserFactory(module, h_2.a(appComponentConfigProvider), h_2.a(applicationProvider), h_2.a(jetBuildConfigProvider), h_2.a(renvaLioPreferencesProvider), h_2.a(getBrazeDeviceIdProvider), h_2.a(analyticsLoggerProvider), h_2.a(branchIoApiKeyPackageNameConfigProvider));
  }

  public static BranchIoWrapper providesBranchIoInitialiser(AnalyticsModule module,
      AppComponentConfig appComponentConfig, Application application,
      JetBuildConfig jetBuildConfig, JustEatPreferences renvaLioPreferences,
      GetBrazeDeviceId getBrazeDeviceId, AnalyticsLogger analyticsLogger,
      BranchIoApiKeyPackageNameConfig branchIoApiKeyPackageNameConfig) {
    return f_2.e(module.providesBranchIoInitialiser(appComponentConfig, application, jetBuildConfig, renvaLioPreferences, getBrazeDeviceId, analyticsLogger, branchIoApiKeyPackageNameConfig));
  }

  @Override
  public BranchIoWrapper get() {
    // All seven providers are read left to right before the module runs, including
    // GetBrazeDeviceId and JustEatPreferences. Any exception there escapes get() and no wrapper is
    // built.
    return providesBranchIoInitialiser(module, appComponentConfigProvider.get(), applicationProvider.get(), jetBuildConfigProvider.get(), renvaLioPreferencesProvider.get(), getBrazeDeviceIdProvider.get(), analyticsLoggerProvider.get(), branchIoApiKeyPackageNameConfigProvider.get());
  }

  public static AnalyticsModule_ProvidesBranchIoInitialiserFactory create(AnalyticsModule module,
      g_2<AppComponentConfig> appComponentConfigProvider,
      g_2<Application> applicationProvider,
      g_2<JetBuildConfig> jetBuildConfigProvider,
      g_2<JustEatPreferences> renvaLioPreferencesProvider,
      g_2<GetBrazeDeviceId> getBrazeDeviceIdProvider,
      g_2<AnalyticsLogger> analyticsLoggerProvider,
      g_2<BranchIoApiKeyPackageNameConfig> branchIoApiKeyPackageNameConfigProvider) {
    // Keeps the given g_2 providers without wrapping.
    return new AnalyticsModule_ProvidesBranchIoInitialiserFactory(module, appComponentConfigProvider, applicationProvider, jetBuildConfigProvider, renvaLioPreferencesProvider, getBrazeDeviceIdProvider, analyticsLoggerProvider, branchIoApiKeyPackageNameConfigProvider);
  }
}
