/*
 * Supplies IdealBanksRepositoryImpl objects to Dagger. Each one is built around an
 * IdealBanksRemoteDataSource taken from the stored provider when get() runs.
 */
package com.telvinor.android.repositories.idealbanks;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class IdealBanksRepositoryImpl_Factory implements Factory<IdealBanksRepositoryImpl> {
  private final Provider<IdealBanksRemoteDataSource> remoteDataSourceProvider;

  public IdealBanksRepositoryImpl_Factory(
      Provider<IdealBanksRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public IdealBanksRepositoryImpl get() {
    // The data source is requested on every call and a new repository wraps it. Whether that data
    // source is itself new depends only on the provider.
    return newInstance(remoteDataSourceProvider.get());
  }

  public static IdealBanksRepositoryImpl_Factory create(
      Provider<IdealBanksRemoteDataSource> remoteDataSourceProvider) {
    return new IdealBanksRepositoryImpl_Factory(remoteDataSourceProvider);
  }

  public static IdealBanksRepositoryImpl newInstance(IdealBanksRemoteDataSource remoteDataSource) {
    return new IdealBanksRepositoryImpl(remoteDataSource);
  }
}
