/*
 * Supplies FetcherProperties from an AppConfiguration, the application and an OkHttpClient, passed
 * in that order to JetFeatureManagementModule.INSTANCE.fetchProperties. Each get() asks all three
 * providers and the module anew, and a null result from the module ends in NullPointerException.
 * The produced type matches the fetcherProperties input of
 * JetFeatureManagementModule_PropertiesFactory.
 */
package com.renvalio.di.modules;

import android.app.Application;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import featuremanagement.FetcherProperties;

import appconfig.AppConfiguration;

public final class JetFeatureManagementModule_FetchPropertiesFactory implements Factory<FetcherProperties> {
  /**
   * These three fields are assigned only in the constructor and never null-checked; a null
   * provider surfaces when get() calls it.
   */
  private final Provider<AppConfiguration> appConfigProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public JetFeatureManagementModule_FetchPropertiesFactory(
      Provider<AppConfiguration> appConfigProvider, Provider<Application> applicationProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.appConfigProvider = appConfigProvider;
    this.applicationProvider = applicationProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static JetFeatureManagementModule_FetchPropertiesFactory create(
      javax.inject.Provider<AppConfiguration> appConfigProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
    // Providers.asDaggerProvider adapts each javax.inject provider to the field type; the later
    // overload takes dagger.internal.Provider values unchanged.
    return new JetFeatureManagementModule_FetchPropertiesFactory(Providers.asDaggerProvider(appConfigProvider), Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(okHttpClientProvider));
  }

  public static FetcherProperties fetchProperties(AppConfiguration appConfig, Application application,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(JetFeatureManagementModule.INSTANCE.fetchProperties(appConfig, application, okHttpClient));
  }

  public static JetFeatureManagementModule_FetchPropertiesFactory create(
      Provider<AppConfiguration> appConfigProvider, Provider<Application> applicationProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new JetFeatureManagementModule_FetchPropertiesFactory(appConfigProvider, applicationProvider, okHttpClientProvider);
  }

  @Override
  public FetcherProperties get() {
    // The app configuration is resolved first, so a failure there leaves the application and
    // OkHttpClient providers untouched.
    return fetchProperties(appConfigProvider.get(), applicationProvider.get(), okHttpClientProvider.get());
  }
}
