/*
 * Creates AddRecentSearch objects, which take no dependencies. The factory therefore holds no
 * state, and create hands out one shared factory instance.
 */
package com.telvinor.android.domain.search.usecase;

import dagger.internal.Factory;

public final class AddRecentSearch_Factory implements Factory<AddRecentSearch> {
  @Override
  public AddRecentSearch get() {
    return newInstance();
  }

  public static AddRecentSearch_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AddRecentSearch newInstance() {
    return new AddRecentSearch();
  }

  /**
   * The holder class defers building the shared factory until create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final AddRecentSearch_Factory INSTANCE = new AddRecentSearch_Factory();
  }
}
