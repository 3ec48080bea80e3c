/*
 * Supplies MigrationFavorite for Dagger, joining a CoroutineContextProvider with both a
 * FavoriteRepository and a LegacyFavoriteRepository. The factory stores three providers and
 * resolves them only inside get, then passes them to newInstance, which constructs a new
 * MigrationFavorite on each call.
 */
package com.telvinor.android.database;

import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.repositories.favorite.FavoriteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrationFavorite_Factory implements Factory<MigrationFavorite> {
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<LegacyFavoriteRepository> legacyFavoriteRepositoryProvider;

  public MigrationFavorite_Factory(Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<LegacyFavoriteRepository> legacyFavoriteRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.legacyFavoriteRepositoryProvider = legacyFavoriteRepositoryProvider;
  }

  @Override
  public MigrationFavorite get() {
    // Resolution order is dispatchers, favorite repository, then legacy repository; if any
    // provider throws, the exception leaves get and no MigrationFavorite is built.
    return newInstance(dispatchersProvider.get(), favoriteRepositoryProvider.get(), legacyFavoriteRepositoryProvider.get());
  }

  public static MigrationFavorite_Factory create(
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<LegacyFavoriteRepository> legacyFavoriteRepositoryProvider) {
    // Only stores the three providers; no dependency is created until get is called.
    return new MigrationFavorite_Factory(dispatchersProvider, favoriteRepositoryProvider, legacyFavoriteRepositoryProvider);
  }

  /**
   * Argument order mirrors the MigrationFavorite constructor; the two repository parameters have
   * different types, so passing them in swapped positions would not compile.
   */
  public static MigrationFavorite newInstance(CoroutineContextProvider dispatchers,
      FavoriteRepository favoriteRepository, LegacyFavoriteRepository legacyFavoriteRepository) {
    return new MigrationFavorite(dispatchers, favoriteRepository, legacyFavoriteRepository);
  }
}
