/*
 * Creates GetRecentSearches objects, which take no dependencies. The factory is stateless, so
 * create always returns the same shared factory.
 */
package com.telvinor.android.domain.search.usecase;

import dagger.internal.Factory;

public final class GetRecentSearches_Factory implements Factory<GetRecentSearches> {
  @Override
  public GetRecentSearches get() {
    return newInstance();
  }

  public static GetRecentSearches_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetRecentSearches newInstance() {
    return new GetRecentSearches();
  }

  /**
   * INSTANCE is built on first access through class initialization, which runs once.
   */
  private static final class InstanceHolder {
    private static final GetRecentSearches_Factory INSTANCE = new GetRecentSearches_Factory();
  }
}
