/*
 * Dagger factory that builds a RecentlyUsedIDealBankLocalDataSource on top of the Prefs.Payment
 * preferences object. get() resolves the provider held since create and forwards it to
 * newInstance, which runs the constructor.
 */
package com.telvinor.android.repositories.payment.datasource;

import com.telvinor.android.repositories.sharedprefs.Prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentlyUsedIDealBankLocalDataSource_Factory implements Factory<RecentlyUsedIDealBankLocalDataSource> {
  private final Provider<Prefs.Payment> paymentPreferencesProvider;

  public RecentlyUsedIDealBankLocalDataSource_Factory(
      Provider<Prefs.Payment> paymentPreferencesProvider) {
    this.paymentPreferencesProvider = paymentPreferencesProvider;
  }

  @Override
  public RecentlyUsedIDealBankLocalDataSource get() {
    return newInstance(paymentPreferencesProvider.get());
  }

  public static RecentlyUsedIDealBankLocalDataSource_Factory create(
      Provider<Prefs.Payment> paymentPreferencesProvider) {
    return new RecentlyUsedIDealBankLocalDataSource_Factory(paymentPreferencesProvider);
  }

  /**
   * Static entry point that skips the provider, for callers that already hold a Prefs.Payment
   * instance.
   */
  public static RecentlyUsedIDealBankLocalDataSource newInstance(Prefs.Payment paymentPreferences) {
    return new RecentlyUsedIDealBankLocalDataSource(paymentPreferences);
  }
}
