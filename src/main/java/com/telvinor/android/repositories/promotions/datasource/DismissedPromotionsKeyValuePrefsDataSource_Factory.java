/*
 * Dagger factory for DismissedPromotionsKeyValuePrefsDataSource, a class with no dependencies. The
 * factory holds no state, so create always returns the same instance, while get() constructs a new
 * data source on each call.
 */
package com.telvinor.android.repositories.promotions.datasource;

import dagger.internal.Factory;

public final class DismissedPromotionsKeyValuePrefsDataSource_Factory implements Factory<DismissedPromotionsKeyValuePrefsDataSource> {
  @Override
  public DismissedPromotionsKeyValuePrefsDataSource get() {
    return newInstance();
  }

  public static DismissedPromotionsKeyValuePrefsDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DismissedPromotionsKeyValuePrefsDataSource newInstance() {
    return new DismissedPromotionsKeyValuePrefsDataSource();
  }

  /**
   * JVM class initialisation creates INSTANCE once, on first use, with no explicit locking.
   */
  private static final class InstanceHolder {
    private static final DismissedPromotionsKeyValuePrefsDataSource_Factory INSTANCE = new DismissedPromotionsKeyValuePrefsDataSource_Factory();
  }
}
