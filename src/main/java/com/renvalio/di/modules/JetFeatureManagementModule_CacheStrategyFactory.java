/*
 * Supplies a CacheStrategy by handing the JetBuildConfig from its provider to
 * JetFeatureManagementModule.INSTANCE.cacheStrategy. The static helper throws NullPointerException
 * on a null result, and nothing is cached between get() calls.
 */
package com.renvalio.di.modules;

import com.renvalio.di.config.JetBuildConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import featuremanagement.CacheStrategy;

public final class JetFeatureManagementModule_CacheStrategyFactory implements Factory<CacheStrategy> {
  private final Provider<JetBuildConfig> jetBuildConfigProvider;

  public JetFeatureManagementModule_CacheStrategyFactory(
      Provider<JetBuildConfig> jetBuildConfigProvider) {
    this.jetBuildConfigProvider = jetBuildConfigProvider;
  }

  public static CacheStrategy cacheStrategy(JetBuildConfig jetBuildConfig) {
    // Callers that already hold a JetBuildConfig can use this static helper directly and get the
    // same null check without building a factory.
    return Preconditions.checkNotNullFromProvides(JetFeatureManagementModule.INSTANCE.cacheStrategy(jetBuildConfig));
  }

  public static JetFeatureManagementModule_CacheStrategyFactory create(
      javax.inject.Provider<JetBuildConfig> jetBuildConfigProvider) {
    return new JetFeatureManagementModule_CacheStrategyFactory(Providers.asDaggerProvider(jetBuildConfigProvider));
  }

  public static JetFeatureManagementModule_CacheStrategyFactory create(
      Provider<JetBuildConfig> jetBuildConfigProvider) {
    return new JetFeatureManagementModule_CacheStrategyFactory(jetBuildConfigProvider);
  }

  @Override
  public CacheStrategy get() {
    // The returned strategy has the type of the last input to
    // JetFeatureManagementModule_PropertiesFactory.
    return cacheStrategy(jetBuildConfigProvider.get());
  }
}
