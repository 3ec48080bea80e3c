/*
 * Supplies FreeDeliveryABTest objects to Dagger. get pulls one ExperimentRepository from the
 * stored provider, and newInstance wraps it in a new FreeDeliveryABTest.
 */
package com.telvinor.android.domain.restaurantlist.usecase;

import com.telvinor.android.domain.analytics.respository.ExperimentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FreeDeliveryABTest_Factory implements Factory<FreeDeliveryABTest> {
  private final Provider<ExperimentRepository> experimentRepositoryProvider;

  public FreeDeliveryABTest_Factory(Provider<ExperimentRepository> experimentRepositoryProvider) {
    this.experimentRepositoryProvider = experimentRepositoryProvider;
  }

  @Override
  public FreeDeliveryABTest get() {
    // The provider is queried on every call and no result is cached, so repeated calls return
    // separate FreeDeliveryABTest objects.
    return newInstance(experimentRepositoryProvider.get());
  }

  public static FreeDeliveryABTest_Factory create(
      Provider<ExperimentRepository> experimentRepositoryProvider) {
    return new FreeDeliveryABTest_Factory(experimentRepositoryProvider);
  }

  public static FreeDeliveryABTest newInstance(ExperimentRepository experimentRepository) {
    return new FreeDeliveryABTest(experimentRepository);
  }
}
