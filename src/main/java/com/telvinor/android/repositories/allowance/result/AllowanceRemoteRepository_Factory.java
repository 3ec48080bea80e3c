/*
 * Creates AllowanceRemoteRepository objects, each wrapping an AllowanceDataSource obtained from
 * the held provider when get() is called. That provider can itself be a factory such as
 * AllowanceDataSource_Factory.
 */
package com.telvinor.android.repositories.allowance.result;

import com.telvinor.android.repositories.allowance.datasource.AllowanceDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllowanceRemoteRepository_Factory implements Factory<AllowanceRemoteRepository> {
  private final Provider<AllowanceDataSource> dataSourceProvider;

  public AllowanceRemoteRepository_Factory(Provider<AllowanceDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public AllowanceRemoteRepository get() {
    // Builds a new repository on every call; the data source it wraps is whatever the provider
    // returns at that moment.
    return newInstance(dataSourceProvider.get());
  }

  public static AllowanceRemoteRepository_Factory create(
      Provider<AllowanceDataSource> dataSourceProvider) {
    return new AllowanceRemoteRepository_Factory(dataSourceProvider);
  }

  public static AllowanceRemoteRepository newInstance(AllowanceDataSource dataSource) {
    return new AllowanceRemoteRepository(dataSource);
  }
}
