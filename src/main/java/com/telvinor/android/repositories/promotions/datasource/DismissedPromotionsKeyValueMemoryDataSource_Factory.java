/*
 * Dagger factory for DismissedPromotionsKeyValueMemoryDataSource, which needs no dependencies.
 * create hands back one shared factory, and each get() builds a new data source through
 * newInstance.
 */
package com.telvinor.android.repositories.promotions.datasource;

import dagger.internal.Factory;

public final class DismissedPromotionsKeyValueMemoryDataSource_Factory implements Factory<DismissedPromotionsKeyValueMemoryDataSource> {
  @Override
  public DismissedPromotionsKeyValueMemoryDataSource get() {
    return newInstance();
  }

  public static DismissedPromotionsKeyValueMemoryDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DismissedPromotionsKeyValueMemoryDataSource newInstance() {
    return new DismissedPromotionsKeyValueMemoryDataSource();
  }

  /**
   * Holder class so that the shared factory is created lazily, when create first touches INSTANCE.
   */
  private static final class InstanceHolder {
    private static final DismissedPromotionsKeyValueMemoryDataSource_Factory INSTANCE = new DismissedPromotionsKeyValueMemoryDataSource_Factory();
  }
}
