/*
 * Dagger factory that assembles RestaurantRepositoryImpl from four dependencies: a remote data
 * source, the TakeawayDatabase, a menu header URL local data source and a restaurant local data
 * source. create captures one provider for each, get() resolves all four and passes them to
 * newInstance, and newInstance calls the repository constructor with them in the same order.
 */
package com.telvinor.android.repositories.restaurant;

import com.telvinor.android.repositories.database.TakeawayDatabase;
import com.telvinor.android.repositories.restaurant.datasources.MenuHeaderUrlLocalDataSource;
import com.telvinor.android.repositories.restaurant.datasources.RestaurantLocalDataSource;
import com.telvinor.android.repositories.restaurant.datasources.RestaurantRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestaurantRepositoryImpl_Factory implements Factory<RestaurantRepositoryImpl> {
  private final Provider<RestaurantRemoteDataSource> remoteDataSourceProvider;

  private final Provider<TakeawayDatabase> databaseProvider;

  private final Provider<MenuHeaderUrlLocalDataSource> menuHeaderUrlLocalDataSourceProvider;

  private final Provider<RestaurantLocalDataSource> localDataSourceProvider;

  public RestaurantRepositoryImpl_Factory(
      Provider<RestaurantRemoteDataSource> remoteDataSourceProvider,
      Provider<TakeawayDatabase> databaseProvider,
      Provider<MenuHeaderUrlLocalDataSource> menuHeaderUrlLocalDataSourceProvider,
      Provider<RestaurantLocalDataSource> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.databaseProvider = databaseProvider;
    this.menuHeaderUrlLocalDataSourceProvider = menuHeaderUrlLocalDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public RestaurantRepositoryImpl get() {
    // Providers are resolved left to right on every call, so each get() yields a new repository.
    // Whether the dependencies themselves are shared depends on how each provider is bound.
    return newInstance(remoteDataSourceProvider.get(), databaseProvider.get(), menuHeaderUrlLocalDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static RestaurantRepositoryImpl_Factory create(
      Provider<RestaurantRemoteDataSource> remoteDataSourceProvider,
      Provider<TakeawayDatabase> databaseProvider,
      Provider<MenuHeaderUrlLocalDataSource> menuHeaderUrlLocalDataSourceProvider,
      Provider<RestaurantLocalDataSource> localDataSourceProvider) {
    return new RestaurantRepositoryImpl_Factory(remoteDataSourceProvider, databaseProvider, menuHeaderUrlLocalDataSourceProvider, localDataSourceProvider);
  }

  /**
   * The parameter order here mirrors the RestaurantRepositoryImpl constructor and must stay in
   * step with it and with create. The four types differ, so a mismatch fails to compile rather
   * than wiring the wrong dependency.
   */
  public static RestaurantRepositoryImpl newInstance(
      RestaurantRemoteDataSource remoteDataSource, TakeawayDatabase database,
      MenuHeaderUrlLocalDataSource menuHeaderUrlLocalDataSource,
      RestaurantLocalDataSource localDataSource) {
    return new RestaurantRepositoryImpl(remoteDataSource, database, menuHeaderUrlLocalDataSource, localDataSource);
  }
}
