/*
 * Supplies GetPromotions instances through Dagger's Factory interface from two stored providers,
 * one for ConfigRepository and one for FeatureManager. get() resolves both and hands them to
 * newInstance, which calls the constructor in the same argument order.
 */
package com.telvinor.android.core.promotions.usecase;

import com.telvinor.android.optimizely.feature.FeatureManager;
import com.telvinor.android.repositories.config.ConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPromotions_Factory implements Factory<GetPromotions> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public GetPromotions_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public GetPromotions get() {
    // Both providers are asked on every call, config first and feature manager second, because
    // Java evaluates arguments left to right. Nothing is cached here, so each call yields a new
    // GetPromotions.
    return newInstance(configRepositoryProvider.get(), featureManagerProvider.get());
  }

  public static GetPromotions_Factory create(Provider<ConfigRepository> configRepositoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new GetPromotions_Factory(configRepositoryProvider, featureManagerProvider);
  }

  public static GetPromotions newInstance(ConfigRepository configRepository,
      FeatureManager featureManager) {
    return new GetPromotions(configRepository, featureManager);
  }
}
