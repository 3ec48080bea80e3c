/*
 * Supplies theme-manager initializers by holding one theme manager provider and building a new
 * initializer around its current value whenever get() is called.
 */
package com.renvalio.di.bootstrapping.initializers;

import theming.ThemeManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ThemeManagerInitializer_Factory implements Factory<ThemeManagerInitializer> {
  private final Provider<ThemeManager> themeManagerProvider;

  public ThemeManagerInitializer_Factory(Provider<ThemeManager> themeManagerProvider) {
    this.themeManagerProvider = themeManagerProvider;
  }

  @Override
  public ThemeManagerInitializer get() {
    // The manager is resolved on each call, and the constructor never calls the provider, so the
    // factory can be created before that provider is asked for a value.
    return newInstance(themeManagerProvider.get());
  }

  public static ThemeManagerInitializer_Factory create(javax.inject.Provider<ThemeManager> themeManagerProvider) {
    return new ThemeManagerInitializer_Factory(Providers.asDaggerProvider(themeManagerProvider));
  }

  public static ThemeManagerInitializer newInstance(ThemeManager themeManager) {
    return new ThemeManagerInitializer(themeManager);
  }

  /**
   * This overload takes a Dagger provider and skips the asDaggerProvider adaptation that the
   * javax.inject overload applies.
   */
  public static ThemeManagerInitializer_Factory create(
      Provider<ThemeManager> themeManagerProvider) {
    return new ThemeManagerInitializer_Factory(themeManagerProvider);
  }
}
