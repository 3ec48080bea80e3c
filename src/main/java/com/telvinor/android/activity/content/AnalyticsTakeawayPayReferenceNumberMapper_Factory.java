/*
 * Gives Dagger a way to build AnalyticsTakeawayPayReferenceNumberMapper, which takes no
 * dependencies. get() returns a new mapper from newInstance() on every call, while create()
 * returns one shared factory.
 */
package com.telvinor.android.activity.content;

import dagger.internal.Factory;

public final class AnalyticsTakeawayPayReferenceNumberMapper_Factory implements Factory<AnalyticsTakeawayPayReferenceNumberMapper> {
  @Override
  public AnalyticsTakeawayPayReferenceNumberMapper get() {
    return newInstance();
  }

  public static AnalyticsTakeawayPayReferenceNumberMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsTakeawayPayReferenceNumberMapper newInstance() {
    return new AnalyticsTakeawayPayReferenceNumberMapper();
  }

  /**
   * The JVM creates INSTANCE only when create() first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final AnalyticsTakeawayPayReferenceNumberMapper_Factory INSTANCE = new AnalyticsTakeawayPayReferenceNumberMapper_Factory();
  }
}
