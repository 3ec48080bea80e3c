/*
 * Supplies new DishApiMapper instances. The factory itself is a lazily created singleton held in
 * InstanceHolder, so create() returns the same factory every time.
 */
package com.telvinor.android.bff.search.mapper;

import dagger.internal.Factory;

public final class DishApiMapper_Factory implements Factory<DishApiMapper> {
  @Override
  public DishApiMapper get() {
    return newInstance();
  }

  public static DishApiMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DishApiMapper newInstance() {
    return new DishApiMapper();
  }

  private static final class InstanceHolder {
    private static final DishApiMapper_Factory INSTANCE = new DishApiMapper_Factory();
  }
}
