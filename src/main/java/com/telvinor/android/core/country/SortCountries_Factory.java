/*
 * Builds a SortCountries object from a single config repository. The repository is fetched from
 * its provider on every get() call, and each call returns a new instance.
 */
package com.telvinor.android.core.country;

import com.telvinor.android.repositories.config.ConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortCountries_Factory implements Factory<SortCountries> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  public SortCountries_Factory(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public SortCountries get() {
    return newInstance(configRepositoryProvider.get());
  }

  public static SortCountries_Factory create(Provider<ConfigRepository> configRepositoryProvider) {
    return new SortCountries_Factory(configRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold a ConfigRepository; get() routes
   * through it as well.
   */
  public static SortCountries newInstance(ConfigRepository configRepository) {
    return new SortCountries(configRepository);
  }
}
