/*
 * Supplies locale initializers for dependency injection by wrapping one provider of the app locale
 * manager. Each get() fetches the manager at that moment and constructs a new initializer around
 * it.
 */
package com.renvalio.di.bootstrapping.initializers;

import locale.AppLocaleManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LocaleInitializer_Factory implements Factory<LocaleInitializer> {
  private final Provider<AppLocaleManager> appLocaleManagerProvider;

  public LocaleInitializer_Factory(Provider<AppLocaleManager> appLocaleManagerProvider) {
    this.appLocaleManagerProvider = appLocaleManagerProvider;
  }

  @Override
  public LocaleInitializer get() {
    // The manager is fetched on every call, not at construction, so the initializer gets whatever
    // the provider returns at call time.
    return newInstance(appLocaleManagerProvider.get());
  }

  public static LocaleInitializer_Factory create(javax.inject.Provider<AppLocaleManager> appLocaleManagerProvider) {
    return new LocaleInitializer_Factory(Providers.asDaggerProvider(appLocaleManagerProvider));
  }

  public static LocaleInitializer newInstance(AppLocaleManager appLocaleManager) {
    return new LocaleInitializer(appLocaleManager);
  }

  public static LocaleInitializer_Factory create(Provider<AppLocaleManager> appLocaleManagerProvider) {
    return new LocaleInitializer_Factory(appLocaleManagerProvider);
  }
}
