/*
 * Supplies a FeatureFlagClient by fetching a memory source and a disk source from their providers
 * and passing both to TrackingManagerModule.Companion.provideFeatureFlagClient. The static create
 * builds the factory and get resolves the dependencies on every call. The static provide method
 * can also be called directly with ready instances.
 */
package com.telvinor.android.di.modules.analytics;

import com.telvinor.android.localfeaturetoggle.FeatureFlagClient;
import com.telvinor.android.localfeaturetoggle.FeatureFlagDiskSource;
import com.telvinor.android.localfeaturetoggle.FeatureFlagMemorySource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingManagerModule_Companion_ProvideFeatureFlagClientFactory implements Factory<FeatureFlagClient> {
  private final Provider<FeatureFlagMemorySource> featureFlagMemorySourceProvider;

  private final Provider<FeatureFlagDiskSource> featureFlagDiskSourceProvider;

  public TrackingManagerModule_Companion_ProvideFeatureFlagClientFactory(
      Provider<FeatureFlagMemorySource> featureFlagMemorySourceProvider,
      Provider<FeatureFlagDiskSource> featureFlagDiskSourceProvider) {
    this.featureFlagMemorySourceProvider = featureFlagMemorySourceProvider;
    this.featureFlagDiskSourceProvider = featureFlagDiskSourceProvider;
  }

  @Override
  public FeatureFlagClient get() {
    // Both providers are queried on each call and nothing is cached here, so each get yields
    // whatever the companion method returns for that pair.
    return provideFeatureFlagClient(featureFlagMemorySourceProvider.get(), featureFlagDiskSourceProvider.get());
  }

  public static TrackingManagerModule_Companion_ProvideFeatureFlagClientFactory create(
      Provider<FeatureFlagMemorySource> featureFlagMemorySourceProvider,
      Provider<FeatureFlagDiskSource> featureFlagDiskSourceProvider) {
    return new TrackingManagerModule_Companion_ProvideFeatureFlagClientFactory(featureFlagMemorySourceProvider, featureFlagDiskSourceProvider);
  }

  public static FeatureFlagClient provideFeatureFlagClient(
      FeatureFlagMemorySource featureFlagMemorySource, FeatureFlagDiskSource featureFlagDiskSource) {
    // A null from the companion method raises NullPointerException here rather than reaching the
    // code that injects the client.
    return Preconditions.checkNotNullFromProvides(TrackingManagerModule.Companion.provideFeatureFlagClient(featureFlagMemorySource, featureFlagDiskSource));
  }
}
