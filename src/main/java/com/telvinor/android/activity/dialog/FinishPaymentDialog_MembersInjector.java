/*
 * Fills the configRepository field of a FinishPaymentDialog from a Dagger provider. injectMembers
 * reads the provider once per call and passes the value to the static setter, which writes the
 * protected field directly.
 */
package com.telvinor.android.activity.dialog;

import com.telvinor.android.repositories.config.ConfigRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinishPaymentDialog_MembersInjector implements MembersInjector<FinishPaymentDialog> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  public FinishPaymentDialog_MembersInjector(
      Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  public static MembersInjector<FinishPaymentDialog> create(
      Provider<ConfigRepository> configRepositoryProvider) {
    return new FinishPaymentDialog_MembersInjector(configRepositoryProvider);
  }

  @Override
  public void injectMembers(FinishPaymentDialog instance) {
    injectConfigRepository(instance, configRepositoryProvider.get());
  }

  /**
   * Replaces any existing value and stores null without a check.
   */
  public static void injectConfigRepository(FinishPaymentDialog instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }
}
