/*
 * Supplies SavedOnTopABTest objects to Dagger. On each get it reads an ExperimentRepository from
 * the stored provider and passes it to the one-argument constructor through newInstance.
 */
package com.telvinor.android.domain.location.usecase;

import com.telvinor.android.domain.analytics.respository.ExperimentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavedOnTopABTest_Factory implements Factory<SavedOnTopABTest> {
  private final Provider<ExperimentRepository> experimentRepositoryProvider;

  public SavedOnTopABTest_Factory(Provider<ExperimentRepository> experimentRepositoryProvider) {
    this.experimentRepositoryProvider = experimentRepositoryProvider;
  }

  @Override
  public SavedOnTopABTest get() {
    // No instance is kept, so each call builds a new SavedOnTopABTest around whatever repository
    // the provider returns at that moment.
    return newInstance(experimentRepositoryProvider.get());
  }

  public static SavedOnTopABTest_Factory create(
      Provider<ExperimentRepository> experimentRepositoryProvider) {
    return new SavedOnTopABTest_Factory(experimentRepositoryProvider);
  }

  public static SavedOnTopABTest newInstance(ExperimentRepository experimentRepository) {
    return new SavedOnTopABTest(experimentRepository);
  }
}
