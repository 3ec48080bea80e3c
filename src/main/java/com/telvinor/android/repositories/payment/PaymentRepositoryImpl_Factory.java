/*
 * Dagger factory for PaymentRepositoryImpl, whose only dependency is a
 * RecentlyUsedIDealBankDataSource. create stores the provider, get() resolves it and passes the
 * result to newInstance, and newInstance calls the repository constructor.
 */
package com.telvinor.android.repositories.payment;

import com.telvinor.android.repositories.payment.datasource.RecentlyUsedIDealBankDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentRepositoryImpl_Factory implements Factory<PaymentRepositoryImpl> {
  private final Provider<RecentlyUsedIDealBankDataSource>
      recentlyUsedIDealBankDataSourceProvider;

  public PaymentRepositoryImpl_Factory(
      Provider<RecentlyUsedIDealBankDataSource> recentlyUsedIDealBankDataSourceProvider) {
    this.recentlyUsedIDealBankDataSourceProvider = recentlyUsedIDealBankDataSourceProvider;
  }

  @Override
  public PaymentRepositoryImpl get() {
    // The provider is asked again on each call and a fresh repository is built every time, so any
    // sharing of instances comes from the provider's binding, not from this factory.
    return newInstance(recentlyUsedIDealBankDataSourceProvider.get());
  }

  public static PaymentRepositoryImpl_Factory create(
      Provider<RecentlyUsedIDealBankDataSource> recentlyUsedIDealBankDataSourceProvider) {
    return new PaymentRepositoryImpl_Factory(recentlyUsedIDealBankDataSourceProvider);
  }

  public static PaymentRepositoryImpl newInstance(
      RecentlyUsedIDealBankDataSource recentlyUsedIDealBankDataSource) {
    return new PaymentRepositoryImpl(recentlyUsedIDealBankDataSource);
  }
}
