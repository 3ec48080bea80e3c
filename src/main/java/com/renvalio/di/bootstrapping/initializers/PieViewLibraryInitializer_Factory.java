/*
 * Builds initializers from two providers, the build configuration and the crash logger. Both are
 * read lazily on each get() and passed to newInstance in that order. Both create overloads lead to
 * the same constructor, one after adapting javax.inject providers.
 */
package com.renvalio.di.bootstrapping.initializers;

import com.renvalio.di.config.JetBuildConfig;

import logging.CrashLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PieViewLibraryInitializer_Factory implements Factory<PieViewLibraryInitializer> {
  private final Provider<JetBuildConfig> jetBuildConfigProvider;

  private final Provider<CrashLogger> crashLoggerProvider;

  public PieViewLibraryInitializer_Factory(Provider<JetBuildConfig> jetBuildConfigProvider,
      Provider<CrashLogger> crashLoggerProvider) {
    this.jetBuildConfigProvider = jetBuildConfigProvider;
    this.crashLoggerProvider = crashLoggerProvider;
  }

  @Override
  public PieViewLibraryInitializer get() {
    // The build config is fetched before the crash logger, so an exception from the first provider
    // ends the call before the logger provider is reached.
    return newInstance(jetBuildConfigProvider.get(), crashLoggerProvider.get());
  }

  public static PieViewLibraryInitializer_Factory create(
      javax.inject.Provider<JetBuildConfig> jetBuildConfigProvider, javax.inject.Provider<CrashLogger> crashLoggerProvider) {
    return new PieViewLibraryInitializer_Factory(Providers.asDaggerProvider(jetBuildConfigProvider), Providers.asDaggerProvider(crashLoggerProvider));
  }

  /**
   * Direct construction path that skips providers entirely, for callers that already hold both
   * values.
   */
  public static PieViewLibraryInitializer newInstance(JetBuildConfig jetBuildConfig,
      CrashLogger crashLogger) {
    return new PieViewLibraryInitializer(jetBuildConfig, crashLogger);
  }

  public static PieViewLibraryInitializer_Factory create(
      Provider<JetBuildConfig> jetBuildConfigProvider, Provider<CrashLogger> crashLoggerProvider) {
    return new PieViewLibraryInitializer_Factory(jetBuildConfigProvider, crashLoggerProvider);
  }
}
