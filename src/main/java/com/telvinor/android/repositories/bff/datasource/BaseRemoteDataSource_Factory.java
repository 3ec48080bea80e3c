/*
 * Builds BaseRemoteDataSource instances for Dagger from two providers: a base URL string and an
 * HttpClientBuilderFactory. create wraps the providers in a factory. get resolves both when it is
 * called and hands them to newInstance, which constructs a new data source on every call.
 */
package com.telvinor.android.repositories.bff.datasource;

import com.telvinor.android.repositories.bff.factory.HttpClientBuilderFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseRemoteDataSource_Factory implements Factory<BaseRemoteDataSource> {
  private final Provider<String> baseUrlProvider;

  private final Provider<HttpClientBuilderFactory> httpClientFactoryProvider;

  public BaseRemoteDataSource_Factory(Provider<String> baseUrlProvider,
      Provider<HttpClientBuilderFactory> httpClientFactoryProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.httpClientFactoryProvider = httpClientFactoryProvider;
  }

  @Override
  public BaseRemoteDataSource get() {
    // Both providers are queried again on every get, so nothing is cached here. The base URL is
    // resolved first, then the client factory, matching the constructor's parameter order.
    return newInstance(baseUrlProvider.get(), httpClientFactoryProvider.get());
  }

  public static BaseRemoteDataSource_Factory create(Provider<String> baseUrlProvider,
      Provider<HttpClientBuilderFactory> httpClientFactoryProvider) {
    return new BaseRemoteDataSource_Factory(baseUrlProvider, httpClientFactoryProvider);
  }

  public static BaseRemoteDataSource newInstance(String baseUrl,
      HttpClientBuilderFactory httpClientFactory) {
    return new BaseRemoteDataSource(baseUrl, httpClientFactory);
  }
}
