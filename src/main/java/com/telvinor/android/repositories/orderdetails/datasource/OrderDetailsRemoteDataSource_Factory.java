/*
 * Dagger factory that builds an OrderDetailsRemoteDataSource from a RequestHelper. create stores a
 * RequestHelper provider, and each get() call resolves that provider and hands the result to
 * newInstance, which calls the data source constructor directly.
 */
package com.telvinor.android.repositories.orderdetails.datasource;

import com.telvinor.android.repositories.shared.request.RequestHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailsRemoteDataSource_Factory implements Factory<OrderDetailsRemoteDataSource> {
  private final Provider<RequestHelper> requestHelperProvider;

  public OrderDetailsRemoteDataSource_Factory(Provider<RequestHelper> requestHelperProvider) {
    this.requestHelperProvider = requestHelperProvider;
  }

  @Override
  public OrderDetailsRemoteDataSource get() {
    return newInstance(requestHelperProvider.get());
  }

  public static OrderDetailsRemoteDataSource_Factory create(
      Provider<RequestHelper> requestHelperProvider) {
    return new OrderDetailsRemoteDataSource_Factory(requestHelperProvider);
  }

  /**
   * Static entry point that skips the provider, for callers that already hold a RequestHelper; it
   * builds a new data source on each call.
   */
  public static OrderDetailsRemoteDataSource newInstance(RequestHelper requestHelper) {
    return new OrderDetailsRemoteDataSource(requestHelper);
  }
}
