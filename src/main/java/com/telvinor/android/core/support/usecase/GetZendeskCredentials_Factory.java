/*
 * Builds GetZendeskCredentials instances for Dagger from a ConfigRepository and a FeatureManager,
 * each supplied through a provider held since construction. Callers obtain the factory through
 * create, then each get call resolves both providers and passes the results to newInstance, which
 * always constructs a fresh object.
 */
package com.telvinor.android.core.support.usecase;

import com.telvinor.android.optimizely.feature.FeatureManager;
import com.telvinor.android.repositories.config.ConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetZendeskCredentials_Factory implements Factory<GetZendeskCredentials> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public GetZendeskCredentials_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public GetZendeskCredentials get() {
    // Both providers are queried on every call, config first, so nothing is cached here; any
    // sharing of dependencies depends only on how those providers are scoped.
    return newInstance(configRepositoryProvider.get(), featureManagerProvider.get());
  }

  public static GetZendeskCredentials_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new GetZendeskCredentials_Factory(configRepositoryProvider, featureManagerProvider);
  }

  public static GetZendeskCredentials newInstance(ConfigRepository configRepository,
      FeatureManager featureManager) {
    return new GetZendeskCredentials(configRepository, featureManager);
  }
}
