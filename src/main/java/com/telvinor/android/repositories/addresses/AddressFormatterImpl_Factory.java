/*
 * Supplies AddressFormatterImpl objects; with no dependencies, one shared factory serves all
 * callers, while get() builds a new formatter per call.
 */
package com.telvinor.android.repositories.addresses;

import dagger.internal.Factory;

public final class AddressFormatterImpl_Factory implements Factory<AddressFormatterImpl> {
  @Override
  public AddressFormatterImpl get() {
    return newInstance();
  }

  public static AddressFormatterImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AddressFormatterImpl newInstance() {
    return new AddressFormatterImpl();
  }

  /**
   * Initialised lazily and once, on first create().
   */
  private static final class InstanceHolder {
    private static final AddressFormatterImpl_Factory INSTANCE = new AddressFormatterImpl_Factory();
  }
}
