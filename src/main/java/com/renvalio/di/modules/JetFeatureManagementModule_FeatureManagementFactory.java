/*
 * Supplies FeatureManagement. get() resolves the component config, Properties, a set of
 * FeatureLogger, a CoroutineScope and CoroutineDispatchers, then passes all five to
 * JetFeatureManagementModule.INSTANCE.featureManagement. The Properties and Set<FeatureLogger>
 * inputs have the types produced by JetFeatureManagementModule_PropertiesFactory and
 * JetFeatureManagementModule_LoggersFactory. The factory caches nothing, so whether each get()
 * rebuilds those inputs depends only on the providers it was given.
 */
package com.renvalio.di.modules;

import com.renvalio.di.config.AppComponentConfig;

import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

import coroutines.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import featuremanagement.FeatureManagement;
import featuremanagement.Properties;
import featuremanagement.FeatureLogger;

public final class JetFeatureManagementModule_FeatureManagementFactory implements Factory<FeatureManagement> {
  private final Provider<AppComponentConfig> appComponentConfigProvider;

  private final Provider<Properties> propertiesProvider;

  /**
   * A single provider yields the whole logger set at once; its element type matches what
   * JetFeatureManagementModule_LoggersFactory returns.
   */
  private final Provider<Set<FeatureLogger>> loggersProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public JetFeatureManagementModule_FeatureManagementFactory(
      Provider<AppComponentConfig> appComponentConfigProvider,
      Provider<Properties> propertiesProvider, Provider<Set<FeatureLogger>> loggersProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatchers> dispatchersProvider) {
    this.appComponentConfigProvider = appComponentConfigProvider;
    this.propertiesProvider = propertiesProvider;
    this.loggersProvider = loggersProvider;
    this.scopeProvider = scopeProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  public static JetFeatureManagementModule_FeatureManagementFactory create(
      javax.inject.Provider<AppComponentConfig> appComponentConfigProvider,
      javax.inject.Provider<Properties> propertiesProvider,
      javax.inject.Provider<Set<FeatureLogger>> loggersProvider,
      javax.inject.Provider<CoroutineScope> scopeProvider,
      javax.inject.Provider<CoroutineDispatchers> dispatchersProvider) {
    // All five javax.inject providers are wrapped with Providers.asDaggerProvider and passed in
    // constructor order; the dagger.internal.Provider overload below skips the wrapping.
    return new JetFeatureManagementModule_FeatureManagementFactory(Providers.asDaggerProvider(appComponentConfigProvider), Providers.asDaggerProvider(propertiesProvider), Providers.asDaggerProvider(loggersProvider), Providers.asDaggerProvider(scopeProvider), Providers.asDaggerProvider(dispatchersProvider));
  }

  public static FeatureManagement featureManagement(AppComponentConfig appComponentConfig,
      Properties properties, Set<FeatureLogger> loggers, CoroutineScope scope,
      CoroutineDispatchers dispatchers) {
    // A null from the module's featureManagement raises NullPointerException here instead of
    // reaching a consumer.
    return Preconditions.checkNotNullFromProvides(JetFeatureManagementModule.INSTANCE.featureManagement(appComponentConfig, properties, loggers, scope, dispatchers));
  }

  public static JetFeatureManagementModule_FeatureManagementFactory create(
      Provider<AppComponentConfig> appComponentConfigProvider,
      Provider<Properties> propertiesProvider, Provider<Set<FeatureLogger>> loggersProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatchers> dispatchersProvider) {
    return new JetFeatureManagementModule_FeatureManagementFactory(appComponentConfigProvider, propertiesProvider, loggersProvider, scopeProvider, dispatchersProvider);
  }

  @Override
  public FeatureManagement get() {
    // Providers are asked left to right, so if Properties fails to build, the logger, scope and
    // dispatcher providers are never called.
    return featureManagement(appComponentConfigProvider.get(), propertiesProvider.get(), loggersProvider.get(), scopeProvider.get(), dispatchersProvider.get());
  }
}
