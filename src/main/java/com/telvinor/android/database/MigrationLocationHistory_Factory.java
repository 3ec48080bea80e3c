/*
 * Supplies MigrationLocationHistory for Dagger from a CoroutineContextProvider and a
 * LocationHistoryRepository; get resolves both providers on every call, and newInstance wraps them
 * in a new MigrationLocationHistory.
 */
package com.telvinor.android.database;

import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.repositories.locationhistory.LocationHistoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrationLocationHistory_Factory implements Factory<MigrationLocationHistory> {
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<LocationHistoryRepository> repositoryProvider;

  public MigrationLocationHistory_Factory(Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<LocationHistoryRepository> repositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MigrationLocationHistory get() {
    // If either provider's get throws, the exception leaves this method before any
    // MigrationLocationHistory is constructed.
    return newInstance(dispatchersProvider.get(), repositoryProvider.get());
  }

  public static MigrationLocationHistory_Factory create(
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<LocationHistoryRepository> repositoryProvider) {
    // Only wraps the providers; nothing is resolved until get runs.
    return new MigrationLocationHistory_Factory(dispatchersProvider, repositoryProvider);
  }

  public static MigrationLocationHistory newInstance(CoroutineContextProvider dispatchers,
      LocationHistoryRepository repository) {
    return new MigrationLocationHistory(dispatchers, repository);
  }
}
