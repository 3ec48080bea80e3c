/*
 * Supplies EvaluationProperties by reading a preferences object from its provider and passing it
 * to JetFeatureManagementModule.INSTANCE.evaluationProperties. A null result is rejected, and each
 * get() call builds through the module again.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import preferences.JustEatPreferences;

import featuremanagement.EvaluationProperties;

public final class JetFeatureManagementModule_EvaluationPropertiesFactory implements Factory<EvaluationProperties> {
  /**
   * Set once in the constructor and read only in get(). It is not null-checked, so a null provider
   * fails on the first get().
   */
  private final Provider<JustEatPreferences> renvaLioPreferencesProvider;

  public JetFeatureManagementModule_EvaluationPropertiesFactory(
      Provider<JustEatPreferences> renvaLioPreferencesProvider) {
    this.renvaLioPreferencesProvider = renvaLioPreferencesProvider;
  }

  public static JetFeatureManagementModule_EvaluationPropertiesFactory create(
      javax.inject.Provider<JustEatPreferences> renvaLioPreferencesProvider) {
    // Wrapping lets a javax.inject provider fill the dagger.internal.Provider field; the other
    // create overload takes such a provider as is.
    return new JetFeatureManagementModule_EvaluationPropertiesFactory(Providers.asDaggerProvider(renvaLioPreferencesProvider));
  }

  public static EvaluationProperties evaluationProperties(JustEatPreferences renvaLioPreferences) {
    return Preconditions.checkNotNullFromProvides(JetFeatureManagementModule.INSTANCE.evaluationProperties(renvaLioPreferences));
  }

  public static JetFeatureManagementModule_EvaluationPropertiesFactory create(
      Provider<JustEatPreferences> renvaLioPreferencesProvider) {
    return new JetFeatureManagementModule_EvaluationPropertiesFactory(renvaLioPreferencesProvider);
  }

  @Override
  public EvaluationProperties get() {
    return evaluationProperties(renvaLioPreferencesProvider.get());
  }
}
