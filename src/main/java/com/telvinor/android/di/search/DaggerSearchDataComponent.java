/*
 * Assembles the search data layer with Dagger. After a factory checks that its three parent
 * dependencies are non-null, the component forwards five repository requests to OuterDependencies
 * and serves SearchRepository from its own provider graph. initialize builds two mapper chains:
 * restaurant pages, fed by cuisine and restaurant-status mappers, and dish pages, fed by a
 * dish-status mapper. SearchRepositoryImpl joins both chains with the BFF remote data source and
 * an order-mode mapper. That repository is memoized, so repeated provideSearchRepository calls
 * return one object.
 */
package com.telvinor.android.di.search;

import com.telvinor.android.bff.di.BffComponent;
import com.telvinor.android.data.ordermode.mapper.OrderModeDataMapper_Factory;
import com.telvinor.android.data.search.datasource.SearchRemoteDataSource;
import com.telvinor.android.data.search.mapper.CuisineDataMapper_Factory;
import com.telvinor.android.data.search.mapper.DishDataMapper;
import com.telvinor.android.data.search.mapper.DishDataMapper_Factory;
import com.telvinor.android.data.search.mapper.DishStatusDataMapper_Factory;
import com.telvinor.android.data.search.mapper.DishesPageDataMapper;
import com.telvinor.android.data.search.mapper.DishesPageDataMapper_Factory;
import com.telvinor.android.data.search.mapper.RestaurantStatusDataMapper_Factory;
import com.telvinor.android.data.search.mapper.SearchRestaurantDataMapper;
import com.telvinor.android.data.search.mapper.SearchRestaurantDataMapper_Factory;
import com.telvinor.android.data.search.mapper.SearchRestaurantsPageDataMapper;
import com.telvinor.android.data.search.mapper.SearchRestaurantsPageDataMapper_Factory;
import com.telvinor.android.data.search.repositories.SearchRepositoryImpl;
import com.telvinor.android.data.search.repositories.SearchRepositoryImpl_Factory;
import com.telvinor.android.di.base.BaseComponent;
import com.telvinor.android.di.outer.OuterDependencies;
import com.telvinor.android.domain.analytics.respository.AnalyticsRepository;
import com.telvinor.android.domain.country.repository.CountryRepository;
import com.telvinor.android.domain.language.repository.LanguageRepository;
import com.telvinor.android.domain.ordermode.repository.OrderModeAndOrderFlowRepository;
import com.telvinor.android.domain.search.repository.SearchRepository;
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository;

import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import dagger.internal.Provider;

public final class DaggerSearchDataComponent implements SearchDataComponent {
  private final OuterDependencies outerDependencies;

  private final DaggerSearchDataComponent searchDataComponent = this;

  private Provider<SearchRemoteDataSource> searchRemoteDataSourceProvider;

  private Provider<SearchRestaurantDataMapper> searchRestaurantDataMapperProvider;

  private Provider<SearchRestaurantsPageDataMapper> searchRestaurantsPageDataMapperProvider;

  private Provider<DishDataMapper> dishDataMapperProvider;

  private Provider<DishesPageDataMapper> dishesPageDataMapperProvider;

  private Provider<SearchRepositoryImpl> searchRepositoryImplProvider;

  private Provider<SearchRepository> bindSearchRepositoryProvider;

  private DaggerSearchDataComponent(BaseComponent baseComponentParam,
      OuterDependencies outerDependenciesParam, BffComponent bffComponentParam) {

    // Stored because the forwarding methods query it on every call; none of their results are
    // cached in this component.
    this.outerDependencies = outerDependenciesParam;
    initialize(baseComponentParam, outerDependenciesParam, bffComponentParam);

  }

  public static SearchDataComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Each assignment reads providers stored by the lines above it, so the order is fixed. For
   * example, swapping the dish mapper and dishes-page lines would give
   * DishesPageDataMapper_Factory a null provider. Mapper factories without dependencies are
   * created inline rather than kept in fields.
   */
  private void initialize(final BaseComponent baseComponentParam,
      final OuterDependencies outerDependenciesParam, final BffComponent bffComponentParam) {
    this.searchRemoteDataSourceProvider = new BffComponentSearchRemoteDataSourceProvider(bffComponentParam);
    this.searchRestaurantDataMapperProvider = SearchRestaurantDataMapper_Factory.create(CuisineDataMapper_Factory.create(), RestaurantStatusDataMapper_Factory.create());
    this.searchRestaurantsPageDataMapperProvider = SearchRestaurantsPageDataMapper_Factory.create(searchRestaurantDataMapperProvider);
    this.dishDataMapperProvider = DishDataMapper_Factory.create(DishStatusDataMapper_Factory.create());
    this.dishesPageDataMapperProvider = DishesPageDataMapper_Factory.create(dishDataMapperProvider);
    this.searchRepositoryImplProvider = SearchRepositoryImpl_Factory.create(searchRemoteDataSourceProvider, searchRestaurantsPageDataMapperProvider, dishesPageDataMapperProvider, OrderModeDataMapper_Factory.create());
    // SingleCheck keeps the first SearchRepositoryImpl it obtains, without locking, and the raw
    // cast exposes it under the SearchRepository type.
    this.bindSearchRepositoryProvider = SingleCheck.provider((Provider) searchRepositoryImplProvider);
  }

  @Override
  public CountryRepository provideCountryRepository() {
    // Throws NullPointerException if OuterDependencies returns null; the same check guards the
    // other forwarding methods.
    return Preconditions.checkNotNullFromComponent(outerDependencies.provideCountryRepository());
  }

  @Override
  public AnalyticsRepository provideAnalyticsRepository() {
    return Preconditions.checkNotNullFromComponent(outerDependencies.provideAnalyticsRepository());
  }

  @Override
  public OrderModeAndOrderFlowRepository provideOrderModeAndOrderFlowRepository() {
    return Preconditions.checkNotNullFromComponent(outerDependencies.provideOrderModeAndOrderFlowRepository());
  }

  @Override
  public LanguageRepository provideLanguageRepository() {
    return Preconditions.checkNotNullFromComponent(outerDependencies.provideLanguageRepository());
  }

  @Override
  public SelectedLocationRepository provideSelectedLocationRepository() {
    return Preconditions.checkNotNullFromComponent(outerDependencies.provideSelectedLocationRepository());
  }

  @Override
  public SearchRepository provideSearchRepository() {
    // The first call builds the repository, which is also when
    // bffComponent.searchRemoteDataSource() is first called; later calls return the stored
    // instance.
    return bindSearchRepositoryProvider.get();
  }

  /**
   * Validates all three arguments before construction, so a null parent fails at create rather
   * than when the repository is first requested.
   */
  private static final class Factory implements SearchDataComponent.Factory {
    @Override
    public SearchDataComponent create(BaseComponent baseComponentParam,
        OuterDependencies outerDependenciesParam, BffComponent bffComponentParam) {
      Preconditions.checkNotNull(baseComponentParam);
      Preconditions.checkNotNull(outerDependenciesParam);
      Preconditions.checkNotNull(bffComponentParam);
      return new DaggerSearchDataComponent(baseComponentParam, outerDependenciesParam, bffComponentParam);
    }
  }

  /**
   * Looks up the remote data source from BffComponent only when get runs, each time it runs, and
   * rejects a null result.
   */
  private static final class BffComponentSearchRemoteDataSourceProvider implements Provider<SearchRemoteDataSource> {
    private final BffComponent bffComponent;

    BffComponentSearchRemoteDataSourceProvider(BffComponent bffComponent) {
      this.bffComponent = bffComponent;
    }

    @Override
    public SearchRemoteDataSource get() {
      return Preconditions.checkNotNullFromComponent(bffComponent.searchRemoteDataSource());
    }
  }
}
