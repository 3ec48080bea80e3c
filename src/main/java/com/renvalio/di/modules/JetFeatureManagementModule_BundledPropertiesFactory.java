/*
 * Supplies BundledProperties by passing the application from its single provider to
 * JetFeatureManagementModule.INSTANCE.bundledProperties. It fails with NullPointerException if
 * that call returns null, and each get() call invokes the module again.
 */
package com.renvalio.di.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import featuremanagement.BundledProperties;

public final class JetFeatureManagementModule_BundledPropertiesFactory implements Factory<BundledProperties> {
  private final Provider<Application> applicationProvider;

  public JetFeatureManagementModule_BundledPropertiesFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static BundledProperties bundledProperties(Application application) {
    return Preconditions.checkNotNullFromProvides(JetFeatureManagementModule.INSTANCE.bundledProperties(application));
  }

  public static JetFeatureManagementModule_BundledPropertiesFactory create(
      javax.inject.Provider<Application> applicationProvider) {
    // The javax.inject provider is wrapped with Providers.asDaggerProvider to match the field
    // type; a caller passing a dagger.internal.Provider reaches the next overload instead.
    return new JetFeatureManagementModule_BundledPropertiesFactory(Providers.asDaggerProvider(applicationProvider));
  }

  public static JetFeatureManagementModule_BundledPropertiesFactory create(
      Provider<Application> applicationProvider) {
    return new JetFeatureManagementModule_BundledPropertiesFactory(applicationProvider);
  }

  @Override
  public BundledProperties get() {
    // The result type matches the bundledProperties input of
    // JetFeatureManagementModule_PropertiesFactory.
    return bundledProperties(applicationProvider.get());
  }
}
