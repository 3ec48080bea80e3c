/*
 * Creates AllowanceDataSource objects, each built from a RequestHelper taken from the held
 * provider at the moment get() runs rather than when the factory is made.
 */
package com.telvinor.android.repositories.allowance.datasource;

import com.telvinor.android.repositories.shared.request.RequestHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllowanceDataSource_Factory implements Factory<AllowanceDataSource> {
  private final Provider<RequestHelper> requestHelperProvider;

  public AllowanceDataSource_Factory(Provider<RequestHelper> requestHelperProvider) {
    this.requestHelperProvider = requestHelperProvider;
  }

  @Override
  public AllowanceDataSource get() {
    return newInstance(requestHelperProvider.get());
  }

  public static AllowanceDataSource_Factory create(
      Provider<RequestHelper> requestHelperProvider) {
    return new AllowanceDataSource_Factory(requestHelperProvider);
  }

  /**
   * Skips the provider entirely; the caller supplies the RequestHelper directly.
   */
  public static AllowanceDataSource newInstance(RequestHelper requestHelper) {
    return new AllowanceDataSource(requestHelper);
  }
}
