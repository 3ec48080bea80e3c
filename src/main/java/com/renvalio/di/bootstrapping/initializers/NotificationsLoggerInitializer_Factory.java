/*
 * Creates notifications-logger initializers from a single crash-logger provider. The factory only
 * stores the provider, and the logger is looked up each time get() builds a new initializer.
 */
package com.renvalio.di.bootstrapping.initializers;

import logging.CrashLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NotificationsLoggerInitializer_Factory implements Factory<NotificationsLoggerInitializer> {
  private final Provider<CrashLogger> crashLoggerProvider;

  public NotificationsLoggerInitializer_Factory(Provider<CrashLogger> crashLoggerProvider) {
    this.crashLoggerProvider = crashLoggerProvider;
  }

  @Override
  public NotificationsLoggerInitializer get() {
    return newInstance(crashLoggerProvider.get());
  }

  /**
   * Wraps the javax.inject provider with Providers.asDaggerProvider. The other create takes a
   * Dagger provider as it is, and both end in the same constructor.
   */
  public static NotificationsLoggerInitializer_Factory create(javax.inject.Provider<CrashLogger> crashLoggerProvider) {
    return new NotificationsLoggerInitializer_Factory(Providers.asDaggerProvider(crashLoggerProvider));
  }

  public static NotificationsLoggerInitializer newInstance(CrashLogger crashLogger) {
    return new NotificationsLoggerInitializer(crashLogger);
  }

  public static NotificationsLoggerInitializer_Factory create(Provider<CrashLogger> crashLoggerProvider) {
    return new NotificationsLoggerInitializer_Factory(crashLoggerProvider);
  }
}
