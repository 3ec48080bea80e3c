/*
 * The value returned under the providesBranchIoInitialiser name is a BranchIoWrapper, built by
 * AnalyticsModule.providesBranchIoInitialiser from seven collaborators. The factory holds the
 * module and seven providers and reads none of them until get(). Each get() resolves all seven in
 * declaration order and passes them to the static providesBranchIoInitialiser, which throws
 * NullPointerException when the module returns null. Both create overloads end in the same
 * constructor; only the javax.inject one wraps its providers first.
 */
package com.renvalio.di.modules;


import android.app.Application;

import braze.GetBrazeDeviceId;

import com.renvalio.analytics.AnalyticsLogger;
import com.renvalio.analytics.branchio.BranchIoApiKeyPackageNameConfig;
import com.renvalio.analytics.branchio.BranchIoWrapper;
import com.renvalio.di.config.AppComponentConfig;
import com.renvalio.di.config.JetBuildConfig;

import preferences.JustEatPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AnalyticsModule_ProvidesBranchIoInitialiserFactory implements Factory<BranchIoWrapper> {
  private final AnalyticsModule module;

  private final Provider<AppComponentConfig> appComponentConfigProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<JetBuildConfig> jetBuildConfigProvider;

  /**
   * The renvaLioPreferences value is typed by the preferences class imported above and reaches the
   * module as its fourth argument.
   */
  private final Provider<JustEatPreferences> renvaLioPreferencesProvider;

  private final Provider<GetBrazeDeviceId> getBrazeDeviceIdProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  /**
   * Last in every argument list here, for the constructor, both create overloads, the static
   * method and the module call, so adding a dependency means extending all five lists in matching
   * positions.
   */
  private final Provider<BranchIoApiKeyPackageNameConfig> branchIoApiKeyPackageNameConfigProvider;

  /**
   * Stores all seven providers without null checks; because several share no common type, swapping
   * two arguments of different types fails to compile, but swapping two of the same type would
   * not.
   */
  public AnalyticsModule_ProvidesBranchIoInitialiserFactory(AnalyticsModule module,
      Provider<AppComponentConfig> appComponentConfigProvider,
      Provider<Application> applicationProvider,
      Provider<JetBuildConfig> jetBuildConfigProvider,
      Provider<JustEatPreferences> renvaLioPreferencesProvider,
      Provider<GetBrazeDeviceId> getBrazeDeviceIdProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<BranchIoApiKeyPackageNameConfig> branchIoApiKeyPackageNameConfigProvider) {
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
      javax.inject.Provider<AppComponentConfig> appComponentConfigProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<JetBuildConfig> jetBuildConfigProvider,
      javax.inject.Provider<JustEatPreferences> renvaLioPreferencesProvider,
      javax.inject.Provider<GetBrazeDeviceId> getBrazeDeviceIdProvider,
      javax.inject.Provider<AnalyticsLogger> analyticsLoggerProvider,
      javax.inject.Provider<BranchIoApiKeyPackageNameConfig> branchIoApiKeyPackageNameConfigProvider) {
    // Each of the seven javax.inject.Provider providers is wrapped by Providers.asDaggerProvider, in the same order as the constructor.
    return new AnalyticsModule_ProvidesBranchIoInitialiserFactory(module, Providers.asDaggerProvider(appComponentConfigProvider), Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(jetBuildConfigProvider), Providers.asDaggerProvider(renvaLioPreferencesProvider), Providers.asDaggerProvider(getBrazeDeviceIdProvider), Providers.asDaggerProvider(analyticsLoggerProvider), Providers.asDaggerProvider(branchIoApiKeyPackageNameConfigProvider));
  }

  /**
   * Forwards its seven arguments to the module in the same positions; direct callers get the same
   * null check as get().
   */
  public static BranchIoWrapper providesBranchIoInitialiser(AnalyticsModule module,
      AppComponentConfig appComponentConfig, Application application,
      JetBuildConfig jetBuildConfig, JustEatPreferences renvaLioPreferences,
      GetBrazeDeviceId getBrazeDeviceId, AnalyticsLogger analyticsLogger,
      BranchIoApiKeyPackageNameConfig branchIoApiKeyPackageNameConfig) {
    return Preconditions.checkNotNullFromProvides(module.providesBranchIoInitialiser(appComponentConfig, application, jetBuildConfig, renvaLioPreferences, getBrazeDeviceId, analyticsLogger, branchIoApiKeyPackageNameConfig));
  }

  /**
   * Resolves the providers left to right: appComponentConfig, application, jetBuildConfig,
   * renvaLioPreferences, the device-id provider, analyticsLogger, then the api-key config. An
   * exception from any of them skips the later ones and the module call. Nothing is cached, so
   * each get() builds anew unless the module reuses an instance.
   */
  @Override
  public BranchIoWrapper get() {
    return providesBranchIoInitialiser(module, appComponentConfigProvider.get(), applicationProvider.get(), jetBuildConfigProvider.get(), renvaLioPreferencesProvider.get(), getBrazeDeviceIdProvider.get(), analyticsLoggerProvider.get(), branchIoApiKeyPackageNameConfigProvider.get());
  }

  public static AnalyticsModule_ProvidesBranchIoInitialiserFactory create(AnalyticsModule module,
      Provider<AppComponentConfig> appComponentConfigProvider,
      Provider<Application> applicationProvider,
      Provider<JetBuildConfig> jetBuildConfigProvider,
      Provider<JustEatPreferences> renvaLioPreferencesProvider,
      Provider<GetBrazeDeviceId> getBrazeDeviceIdProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<BranchIoApiKeyPackageNameConfig> branchIoApiKeyPackageNameConfigProvider) {
    // Keeps the given Provider providers without wrapping.
    return new AnalyticsModule_ProvidesBranchIoInitialiserFactory(module, appComponentConfigProvider, applicationProvider, jetBuildConfigProvider, renvaLioPreferencesProvider, getBrazeDeviceIdProvider, analyticsLoggerProvider, branchIoApiKeyPackageNameConfigProvider);
  }
}
