/*
 * Builds IdealBanksRemoteDataSource objects for Dagger. create wraps a RequestHelper provider, and
 * each get() takes a helper from it and constructs a new data source via newInstance.
 */
package com.telvinor.android.repositories.idealbanks;

import com.telvinor.android.repositories.shared.request.RequestHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class IdealBanksRemoteDataSource_Factory implements Factory<IdealBanksRemoteDataSource> {
  private final Provider<RequestHelper> requestHelperProvider;

  public IdealBanksRemoteDataSource_Factory(Provider<RequestHelper> requestHelperProvider) {
    this.requestHelperProvider = requestHelperProvider;
  }

  @Override
  public IdealBanksRemoteDataSource get() {
    // Nothing is cached here, so two get() calls give two distinct data sources.
    return newInstance(requestHelperProvider.get());
  }

  public static IdealBanksRemoteDataSource_Factory create(
      Provider<RequestHelper> requestHelperProvider) {
    return new IdealBanksRemoteDataSource_Factory(requestHelperProvider);
  }

  public static IdealBanksRemoteDataSource newInstance(RequestHelper requestHelper) {
    return new IdealBanksRemoteDataSource(requestHelper);
  }
}
