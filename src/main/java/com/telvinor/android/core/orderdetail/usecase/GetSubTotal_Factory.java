/*
 * Supplies GetSubTotal to the Dagger graph: get resolves the Tipping provider and passes it to
 * newInstance, which calls the GetSubTotal constructor, so each call yields a new GetSubTotal.
 */
package com.telvinor.android.core.orderdetail.usecase;

import com.telvinor.android.repositories.tipping.Tipping;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSubTotal_Factory implements Factory<GetSubTotal> {
  private final Provider<Tipping> tippingProvider;

  public GetSubTotal_Factory(Provider<Tipping> tippingProvider) {
    this.tippingProvider = tippingProvider;
  }

  @Override
  public GetSubTotal get() {
    // Tipping is resolved on each call, not when the factory is built.
    return newInstance(tippingProvider.get());
  }

  public static GetSubTotal_Factory create(Provider<Tipping> tippingProvider) {
    return new GetSubTotal_Factory(tippingProvider);
  }

  public static GetSubTotal newInstance(Tipping tipping) {
    return new GetSubTotal(tipping);
  }
}
