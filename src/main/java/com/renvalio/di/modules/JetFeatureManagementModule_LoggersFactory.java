/*
 * Supplies a Set of FeatureLogger by passing an ExperimentImpressionTracker, an ErrorLogger and a
 * ConfigurationFailureLogger to JetFeatureManagementModule.INSTANCE.loggers, which decides what
 * goes into the set. The static helper throws NullPointerException on a null set, though an empty
 * set passes. The factory stores no set, so each get() yields whatever the module builds on that
 * call. Its type matches the loggers input of JetFeatureManagementModule_FeatureManagementFactory.
 */
package com.renvalio.di.modules;

import featuresupport.ConfigurationFailureLogger;
import featuresupport.ErrorLogger;

import java.util.Set;

import experiments.ExperimentImpressionTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import featuremanagement.FeatureLogger;

public final class JetFeatureManagementModule_LoggersFactory implements Factory<Set<FeatureLogger>> {
  /**
   * The three providers are held without null checks; a null one fails only when get() reaches it.
   */
  private final Provider<ExperimentImpressionTracker> experimentImpressionTrackerProvider;

  private final Provider<ErrorLogger> errorLoggerProvider;

  private final Provider<ConfigurationFailureLogger> configurationFailureLoggerProvider;

  public JetFeatureManagementModule_LoggersFactory(
      Provider<ExperimentImpressionTracker> experimentImpressionTrackerProvider,
      Provider<ErrorLogger> errorLoggerProvider,
      Provider<ConfigurationFailureLogger> configurationFailureLoggerProvider) {
    this.experimentImpressionTrackerProvider = experimentImpressionTrackerProvider;
    this.errorLoggerProvider = errorLoggerProvider;
    this.configurationFailureLoggerProvider = configurationFailureLoggerProvider;
  }

  public static JetFeatureManagementModule_LoggersFactory create(
      javax.inject.Provider<ExperimentImpressionTracker> experimentImpressionTrackerProvider,
      javax.inject.Provider<ErrorLogger> errorLoggerProvider,
      javax.inject.Provider<ConfigurationFailureLogger> configurationFailureLoggerProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider; the overload taking
    // dagger.internal.Provider values stores them directly.
    return new JetFeatureManagementModule_LoggersFactory(Providers.asDaggerProvider(experimentImpressionTrackerProvider), Providers.asDaggerProvider(errorLoggerProvider), Providers.asDaggerProvider(configurationFailureLoggerProvider));
  }

  public static Set<FeatureLogger> loggers(ExperimentImpressionTracker experimentImpressionTracker,
      ErrorLogger errorLogger, ConfigurationFailureLogger configurationFailureLogger) {
    return Preconditions.checkNotNullFromProvides(JetFeatureManagementModule.INSTANCE.loggers(experimentImpressionTracker, errorLogger, configurationFailureLogger));
  }

  public static JetFeatureManagementModule_LoggersFactory create(
      Provider<ExperimentImpressionTracker> experimentImpressionTrackerProvider,
      Provider<ErrorLogger> errorLoggerProvider,
      Provider<ConfigurationFailureLogger> configurationFailureLoggerProvider) {
    return new JetFeatureManagementModule_LoggersFactory(experimentImpressionTrackerProvider, errorLoggerProvider, configurationFailureLoggerProvider);
  }

  @Override
  public Set<FeatureLogger> get() {
    // The tracker is resolved first, then the error logger, then the configuration failure logger,
    // following Java's left-to-right argument order.
    return loggers(experimentImpressionTrackerProvider.get(), errorLoggerProvider.get(), configurationFailureLoggerProvider.get());
  }
}
