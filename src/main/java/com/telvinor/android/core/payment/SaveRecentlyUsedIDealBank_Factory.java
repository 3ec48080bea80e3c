/*
 * Supplies SaveRecentlyUsedIDealBank to the Dagger graph from a single PaymentRepository provider.
 * get resolves the provider on each call and newInstance wraps the constructor, so every call
 * returns a new object.
 */
package com.telvinor.android.core.payment;

import com.telvinor.android.repositories.payment.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveRecentlyUsedIDealBank_Factory implements Factory<SaveRecentlyUsedIDealBank> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public SaveRecentlyUsedIDealBank_Factory(Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public SaveRecentlyUsedIDealBank get() {
    return newInstance(paymentRepositoryProvider.get());
  }

  public static SaveRecentlyUsedIDealBank_Factory create(
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new SaveRecentlyUsedIDealBank_Factory(paymentRepositoryProvider);
  }

  /**
   * Usable without the graph when a PaymentRepository is already at hand; get delegates here after
   * resolving its provider.
   */
  public static SaveRecentlyUsedIDealBank newInstance(PaymentRepository paymentRepository) {
    return new SaveRecentlyUsedIDealBank(paymentRepository);
  }
}
