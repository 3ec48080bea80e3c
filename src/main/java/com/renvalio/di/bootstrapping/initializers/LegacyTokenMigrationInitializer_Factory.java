/*
 * Turns three stored providers into a token-migration initializer on demand: get() asks each
 * provider for a value and hands the three values to newInstance, which calls the initializer's
 * constructor. The factory keeps no state besides its final provider fields, so one instance can
 * serve any number of get() calls, and each call yields a new initializer.
 */
package com.renvalio.di.bootstrapping.initializers;

import kotlinx.coroutines.CoroutineScope;

import coroutines.CoroutineDispatchers;

import tokenmigration.LegacyTakeawayTokenMigrationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LegacyTokenMigrationInitializer_Factory implements Factory<LegacyTokenMigrationInitializer> {
  /**
   * Supplies the LegacyTakeawayTokenMigrationUseCase that newInstance passes as the first constructor argument.
   */
  private final Provider<LegacyTakeawayTokenMigrationUseCase> legacyTakeawayTokenMigrationUseCaseProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  public LegacyTokenMigrationInitializer_Factory(
      Provider<LegacyTakeawayTokenMigrationUseCase> legacyTakeawayTokenMigrationUseCaseProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.legacyTakeawayTokenMigrationUseCaseProvider = legacyTakeawayTokenMigrationUseCaseProvider;
    this.scopeProvider = scopeProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  @Override
  public LegacyTokenMigrationInitializer get() {
    // The arguments follow the constructor order of use case, scope, then dispatchers. The three
    // types differ, so a misordered argument fails to compile instead of being silently swapped.
    return newInstance(legacyTakeawayTokenMigrationUseCaseProvider.get(), scopeProvider.get(), coroutineDispatchersProvider.get());
  }

  public static LegacyTokenMigrationInitializer_Factory create(
      javax.inject.Provider<LegacyTakeawayTokenMigrationUseCase> legacyTakeawayTokenMigrationUseCaseProvider,
      javax.inject.Provider<CoroutineScope> scopeProvider,
      javax.inject.Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    // This overload takes javax.inject providers and adapts each one to Dagger's Provider, so the
    // fields keep one type whichever create the caller uses.
    return new LegacyTokenMigrationInitializer_Factory(Providers.asDaggerProvider(legacyTakeawayTokenMigrationUseCaseProvider), Providers.asDaggerProvider(scopeProvider), Providers.asDaggerProvider(coroutineDispatchersProvider));
  }

  /**
   * Lets code that already holds the three dependencies build an initializer without going through
   * providers.
   */
  public static LegacyTokenMigrationInitializer newInstance(
      LegacyTakeawayTokenMigrationUseCase legacyTakeawayTokenMigrationUseCase, CoroutineScope scope,
      CoroutineDispatchers coroutineDispatchers) {
    return new LegacyTokenMigrationInitializer(legacyTakeawayTokenMigrationUseCase, scope, coroutineDispatchers);
  }

  public static LegacyTokenMigrationInitializer_Factory create(
      Provider<LegacyTakeawayTokenMigrationUseCase> legacyTakeawayTokenMigrationUseCaseProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new LegacyTokenMigrationInitializer_Factory(legacyTakeawayTokenMigrationUseCaseProvider, scopeProvider, coroutineDispatchersProvider);
  }
}
