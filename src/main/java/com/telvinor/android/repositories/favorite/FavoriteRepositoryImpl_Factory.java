/*
 * Supplies FavoriteRepositoryImpl objects to Dagger. The factory holds a FavoriteDatabase
 * provider. get() asks that provider for a database and passes it to newInstance, and create
 * builds the factory around a given provider.
 */
package com.telvinor.android.repositories.favorite;

import com.telvinor.android.repositories.database.favorite.FavoriteDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class FavoriteRepositoryImpl_Factory implements Factory<FavoriteRepositoryImpl> {
  private final Provider<FavoriteDatabase> favoriteDatabaseProvider;

  public FavoriteRepositoryImpl_Factory(Provider<FavoriteDatabase> favoriteDatabaseProvider) {
    this.favoriteDatabaseProvider = favoriteDatabaseProvider;
  }

  @Override
  public FavoriteRepositoryImpl get() {
    // Each call constructs a new repository. Sharing one instance would need a scope applied
    // outside this class.
    return newInstance(favoriteDatabaseProvider.get());
  }

  public static FavoriteRepositoryImpl_Factory create(
      Provider<FavoriteDatabase> favoriteDatabaseProvider) {
    return new FavoriteRepositoryImpl_Factory(favoriteDatabaseProvider);
  }

  public static FavoriteRepositoryImpl newInstance(FavoriteDatabase favoriteDatabase) {
    return new FavoriteRepositoryImpl(favoriteDatabase);
  }
}
