/*
 * Supplies GetRecentlyUsedIDealBank to the Dagger graph from a single PaymentRepository provider.
 * get resolves the provider on each call and newInstance wraps the constructor, so every call
 * returns a new object.
 */
package com.telvinor.android.core.payment;

import com.telvinor.android.repositories.payment.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRecentlyUsedIDealBank_Factory implements Factory<GetRecentlyUsedIDealBank> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public GetRecentlyUsedIDealBank_Factory(Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public GetRecentlyUsedIDealBank get() {
    return newInstance(paymentRepositoryProvider.get());
  }

  public static GetRecentlyUsedIDealBank_Factory create(
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new GetRecentlyUsedIDealBank_Factory(paymentRepositoryProvider);
  }

  /**
   * Usable without the graph when a PaymentRepository is already at hand; get delegates here after
   * resolving its provider.
   */
  public static GetRecentlyUsedIDealBank newInstance(PaymentRepository paymentRepository) {
    return new GetRecentlyUsedIDealBank(paymentRepository);
  }
}
