/*
 * Implements Dagger's Factory for UserAddressUIMapper, building a new mapper from the
 * AddressFormatter provider on each get call. create wraps the constructor, and newInstance builds
 * one from an already resolved formatter.
 */
package com.telvinor.android.checkout.deliveryaddress.mapper;

import com.telvinor.android.repositories.addresses.AddressFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAddressUIMapper_Factory implements Factory<UserAddressUIMapper> {
  private final Provider<AddressFormatter> formatAddressProvider;

  public UserAddressUIMapper_Factory(Provider<AddressFormatter> formatAddressProvider) {
    this.formatAddressProvider = formatAddressProvider;
  }

  @Override
  public UserAddressUIMapper get() {
    // The formatter is requested from the provider anew on each call.
    return newInstance(formatAddressProvider.get());
  }

  public static UserAddressUIMapper_Factory create(
      Provider<AddressFormatter> formatAddressProvider) {
    return new UserAddressUIMapper_Factory(formatAddressProvider);
  }

  public static UserAddressUIMapper newInstance(AddressFormatter formatAddress) {
    return new UserAddressUIMapper(formatAddress);
  }
}
