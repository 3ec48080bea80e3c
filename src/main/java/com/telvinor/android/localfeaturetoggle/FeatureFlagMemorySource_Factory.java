/*
 * Creates FeatureFlagMemorySource objects, which take no dependencies. The factory itself is a
 * lazily built single instance kept in InstanceHolder. Even so, each get returns a new source
 * object.
 */
package com.telvinor.android.localfeaturetoggle;

import dagger.internal.Factory;

public final class FeatureFlagMemorySource_Factory implements Factory<FeatureFlagMemorySource> {
  @Override
  public FeatureFlagMemorySource get() {
    return newInstance();
  }

  public static FeatureFlagMemorySource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeatureFlagMemorySource newInstance() {
    return new FeatureFlagMemorySource();
  }

  private static final class InstanceHolder {
    private static final FeatureFlagMemorySource_Factory INSTANCE = new FeatureFlagMemorySource_Factory();
  }
}
