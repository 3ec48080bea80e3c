/*
 * Supplies SearchRepositoryImpl for Dagger by combining a remote search data source with three
 * mappers: restaurant pages, dish pages and order modes. The four providers are kept from
 * construction, and get resolves each one and passes the results to newInstance, which always
 * calls the constructor. create is the static entry point that wraps the providers without
 * resolving them, so building the factory creates no dependencies yet.
 */
package com.telvinor.android.data.search.repositories;

import com.telvinor.android.data.ordermode.mapper.OrderModeDataMapper;
import com.telvinor.android.data.search.datasource.SearchRemoteDataSource;
import com.telvinor.android.data.search.mapper.DishesPageDataMapper;
import com.telvinor.android.data.search.mapper.SearchRestaurantsPageDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchRepositoryImpl_Factory implements Factory<SearchRepositoryImpl> {
  private final Provider<SearchRemoteDataSource> searchRemoteDataSourceProvider;

  private final Provider<SearchRestaurantsPageDataMapper> searchRestaurantsPageDataMapperProvider;

  private final Provider<DishesPageDataMapper> dishesPageDataMapperProvider;

  private final Provider<OrderModeDataMapper> orderModeDataMapperProvider;

  public SearchRepositoryImpl_Factory(Provider<SearchRemoteDataSource> searchRemoteDataSourceProvider,
      Provider<SearchRestaurantsPageDataMapper> searchRestaurantsPageDataMapperProvider,
      Provider<DishesPageDataMapper> dishesPageDataMapperProvider,
      Provider<OrderModeDataMapper> orderModeDataMapperProvider) {
    this.searchRemoteDataSourceProvider = searchRemoteDataSourceProvider;
    this.searchRestaurantsPageDataMapperProvider = searchRestaurantsPageDataMapperProvider;
    this.dishesPageDataMapperProvider = dishesPageDataMapperProvider;
    this.orderModeDataMapperProvider = orderModeDataMapperProvider;
  }

  @Override
  public SearchRepositoryImpl get() {
    // Providers are resolved left to right on each call, data source first, so every call yields a
    // new repository; whether the data source and mappers are shared between repositories depends
    // on their own providers' scoping.
    return newInstance(searchRemoteDataSourceProvider.get(), searchRestaurantsPageDataMapperProvider.get(), dishesPageDataMapperProvider.get(), orderModeDataMapperProvider.get());
  }

  public static SearchRepositoryImpl_Factory create(
      Provider<SearchRemoteDataSource> searchRemoteDataSourceProvider,
      Provider<SearchRestaurantsPageDataMapper> searchRestaurantsPageDataMapperProvider,
      Provider<DishesPageDataMapper> dishesPageDataMapperProvider,
      Provider<OrderModeDataMapper> orderModeDataMapperProvider) {
    return new SearchRepositoryImpl_Factory(searchRemoteDataSourceProvider, searchRestaurantsPageDataMapperProvider, dishesPageDataMapperProvider, orderModeDataMapperProvider);
  }

  /**
   * Static path for callers that already hold all four dependencies; the argument order mirrors
   * the SearchRepositoryImpl constructor exactly.
   */
  public static SearchRepositoryImpl newInstance(SearchRemoteDataSource searchRemoteDataSource,
      SearchRestaurantsPageDataMapper searchRestaurantsPageDataMapper,
      DishesPageDataMapper dishesPageDataMapper, OrderModeDataMapper orderModeDataMapper) {
    return new SearchRepositoryImpl(searchRemoteDataSource, searchRestaurantsPageDataMapper, dishesPageDataMapper, orderModeDataMapper);
  }
}
