/*
 * Builds FeatureFlagDiskSource objects for Dagger. On each get it takes an Android Context from
 * the stored provider and passes it to the constructor through newInstance; nothing is cached
 * between calls.
 */
package com.telvinor.android.localfeaturetoggle;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureFlagDiskSource_Factory implements Factory<FeatureFlagDiskSource> {
  private final Provider<Context> contextProvider;

  public FeatureFlagDiskSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FeatureFlagDiskSource get() {
    return newInstance(contextProvider.get());
  }

  public static FeatureFlagDiskSource_Factory create(Provider<Context> contextProvider) {
    return new FeatureFlagDiskSource_Factory(contextProvider);
  }

  public static FeatureFlagDiskSource newInstance(Context context) {
    return new FeatureFlagDiskSource(context);
  }
}
