/*
 * Builds a RetrofitServiceFactory from a base URL string and an HttpClientFactory, each read from
 * its own provider at the moment get() runs.
 */
package com.telvinor.android.bff.common.factories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitServiceFactory_Factory implements Factory<RetrofitServiceFactory> {
  private final Provider<String> baseUrlProvider;

  private final Provider<HttpClientFactory> httpClientFactoryProvider;

  public RetrofitServiceFactory_Factory(Provider<String> baseUrlProvider,
      Provider<HttpClientFactory> httpClientFactoryProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.httpClientFactoryProvider = httpClientFactoryProvider;
  }

  @Override
  public RetrofitServiceFactory get() {
    // Both providers are queried on every call, the base URL first and then the client factory. A
    // new RetrofitServiceFactory is returned each time.
    return newInstance(baseUrlProvider.get(), httpClientFactoryProvider.get());
  }

  public static RetrofitServiceFactory_Factory create(Provider<String> baseUrlProvider,
      Provider<HttpClientFactory> httpClientFactoryProvider) {
    return new RetrofitServiceFactory_Factory(baseUrlProvider, httpClientFactoryProvider);
  }

  /**
   * Static path that bypasses the providers, for callers that already hold both values.
   */
  public static RetrofitServiceFactory newInstance(String baseUrl,
      HttpClientFactory httpClientFactory) {
    return new RetrofitServiceFactory(baseUrl, httpClientFactory);
  }
}
