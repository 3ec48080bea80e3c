/*
 * Builds the object graph for the search screen from a SearchDataDependencies instance supplied by
 * the caller. Factory.create rejects a null dependencies object, and the constructor wires every
 * Provider once in initialize. After that, the component only hands out those same providers.
 * Repository providers pull from the dependencies on each get(), and use-case and UI-mapper
 * providers are composed on top of them. Every one of these feeds the SearchViewModel provider,
 * which SearchFragment receives through inject, so injection itself builds no view model.
 */
package com.telvinor.android.search.di;

import com.telvinor.android.common.analytics.mapper.AnalyticsSearchQueryMapper_Factory;
import com.telvinor.android.di.search.SearchDataDependencies;
import com.telvinor.android.domain.analytics.respository.AnalyticsRepository;
import com.telvinor.android.domain.analytics.usecase.AnalyticsInteractor;
import com.telvinor.android.domain.analytics.usecase.AnalyticsInteractor_Factory;
import com.telvinor.android.domain.constants.DomainConstants;
import com.telvinor.android.domain.constants.DomainConstants_Factory;
import com.telvinor.android.domain.country.repository.CountryRepository;
import com.telvinor.android.domain.country.usecase.GetCountry;
import com.telvinor.android.domain.country.usecase.GetCountry_Factory;
import com.telvinor.android.domain.language.repository.LanguageRepository;
import com.telvinor.android.domain.language.usecase.GetLanguage;
import com.telvinor.android.domain.language.usecase.GetLanguage_Factory;
import com.telvinor.android.domain.ordermode.repository.OrderModeAndOrderFlowRepository;
import com.telvinor.android.domain.ordermode.usecase.GetOrderMode;
import com.telvinor.android.domain.ordermode.usecase.GetOrderMode_Factory;
import com.telvinor.android.domain.search.repository.SearchRepository;
import com.telvinor.android.domain.search.usecase.AddRecentSearch_Factory;
import com.telvinor.android.domain.search.usecase.GetDishesPage;
import com.telvinor.android.domain.search.usecase.GetDishesPage_Factory;
import com.telvinor.android.domain.search.usecase.GetRecentSearches_Factory;
import com.telvinor.android.domain.search.usecase.GetRestaurantsPage;
import com.telvinor.android.domain.search.usecase.GetRestaurantsPage_Factory;
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository;
import com.telvinor.android.search.fragment.SearchFragment;
import com.telvinor.android.search.fragment.SearchFragment_MembersInjector;
import com.telvinor.android.search.mapper.AdditionalInfoUiMapper;
import com.telvinor.android.search.mapper.AdditionalInfoUiMapper_Factory;
import com.telvinor.android.search.mapper.BadgeUiMapper_Factory;
import com.telvinor.android.search.mapper.DeliveryFeeUiMapper_Factory;
import com.telvinor.android.search.mapper.DeliveryTimeUiMapper_Factory;
import com.telvinor.android.search.mapper.DishUiMapper;
import com.telvinor.android.search.mapper.DishUiMapper_Factory;
import com.telvinor.android.search.mapper.DishesPageUiMapper;
import com.telvinor.android.search.mapper.DishesPageUiMapper_Factory;
import com.telvinor.android.search.mapper.DistanceMetresUiMapper_Factory;
import com.telvinor.android.search.mapper.MinimumOrderUiMapper_Factory;
import com.telvinor.android.search.mapper.SearchRestaurantUiMapper;
import com.telvinor.android.search.mapper.SearchRestaurantUiMapper_Factory;
import com.telvinor.android.search.mapper.SearchRestaurantsPageUiMapper;
import com.telvinor.android.search.mapper.SearchRestaurantsPageUiMapper_Factory;
import com.telvinor.android.search.mapper.TabStateUiMapper;
import com.telvinor.android.search.presentation.SearchViewModel;
import com.telvinor.android.search.presentation.SearchViewModel_Factory;
import com.telvinor.android.search.presentation.analytics.SearchTabTrackingEnumMapper_Factory;

import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import dagger.internal.Provider;

public final class DaggerSearchComponent implements SearchComponent {
  private final DaggerSearchComponent searchComponent = this;

  /**
   * Wrapped in SingleCheck in initialize, so the first DomainConstants created is reused by both
   * page use cases and the view model of this component instance.
   */
  private Provider<DomainConstants> domainConstantsProvider;

  /**
   * This and the other repository provider fields read from the dependencies object on each get().
   * The component keeps no copy of the repositories themselves.
   */
  private Provider<CountryRepository> provideCountryRepositoryProvider;

  private Provider<SelectedLocationRepository> provideSelectedLocationRepositoryProvider;

  private Provider<LanguageRepository> provideLanguageRepositoryProvider;

  private Provider<OrderModeAndOrderFlowRepository> provideOrderModeAndOrderFlowRepositoryProvider;

  private Provider<SearchRepository> provideSearchRepositoryProvider;

  private Provider<GetRestaurantsPage> getRestaurantsPageProvider;

  private Provider<GetDishesPage> getDishesPageProvider;

  /**
   * Shared by both the restaurant mapper chain and the dish mapper chain, so both build their
   * additional info the same way.
   */
  private Provider<AdditionalInfoUiMapper> additionalInfoUiMapperProvider;

  private Provider<SearchRestaurantUiMapper> searchRestaurantUiMapperProvider;

  private Provider<SearchRestaurantsPageUiMapper> searchRestaurantsPageUiMapperProvider;

  private Provider<DishUiMapper> dishUiMapperProvider;

  private Provider<DishesPageUiMapper> dishesPageUiMapperProvider;

  private Provider<AnalyticsRepository> provideAnalyticsRepositoryProvider;

  private Provider<AnalyticsInteractor> analyticsInteractorProvider;

  private Provider<GetCountry> getCountryProvider;

  private Provider<GetLanguage> getLanguageProvider;

  private Provider<GetOrderMode> getOrderModeProvider;

  /**
   * The same Provider object is given to SearchFragment and returned by
   * getSearchViewModelProvider.
   */
  private Provider<SearchViewModel> searchViewModelProvider;

  /**
   * Private, so instances come only through Factory, which null-checks the dependencies before
   * this runs.
   */
  private DaggerSearchComponent(SearchDataDependencies searchDataDependenciesParam) {
    initialize(searchDataDependenciesParam);

  }

  public static SearchComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Order matters here. Each create call receives the current value of the provider fields passed
   * to it, so every field must be assigned before it appears as an argument. For example, moving
   * getRestaurantsPageProvider above provideSearchRepositoryProvider would pass null in place of
   * the search repository provider.
   */
  private void initialize(final SearchDataDependencies searchDataDependenciesParam) {
    // This is the only binding memoized here. SingleCheck caches the first value it gets without
    // locking, while the other providers are not cached by this component.
    this.domainConstantsProvider = SingleCheck.provider(DomainConstants_Factory.create());
    // Each wrapper only holds the dependencies object and defers the actual lookup until get() is
    // called.
    this.provideCountryRepositoryProvider = new CountryRepositoryProvider(searchDataDependenciesParam);
    this.provideSelectedLocationRepositoryProvider = new SelectedLocationRepositoryProvider(searchDataDependenciesParam);
    this.provideLanguageRepositoryProvider = new LanguageRepositoryProvider(searchDataDependenciesParam);
    this.provideOrderModeAndOrderFlowRepositoryProvider = new OrderModeAndOrderFlowRepositoryProvider(searchDataDependenciesParam);
    this.provideSearchRepositoryProvider = new SearchRepositoryProvider(searchDataDependenciesParam);
    // The restaurant and dish page use cases take the same six providers in the same order.
    this.getRestaurantsPageProvider = GetRestaurantsPage_Factory.create(domainConstantsProvider, provideCountryRepositoryProvider, provideSelectedLocationRepositoryProvider, provideLanguageRepositoryProvider, provideOrderModeAndOrderFlowRepositoryProvider, provideSearchRepositoryProvider);
    this.getDishesPageProvider = GetDishesPage_Factory.create(domainConstantsProvider, provideCountryRepositoryProvider, provideSelectedLocationRepositoryProvider, provideLanguageRepositoryProvider, provideOrderModeAndOrderFlowRepositoryProvider, provideSearchRepositoryProvider);
    // The four leaf mapper factories take no arguments and are created inline, because nothing
    // else in this component uses them.
    this.additionalInfoUiMapperProvider = AdditionalInfoUiMapper_Factory.create(DeliveryTimeUiMapper_Factory.create(), DeliveryFeeUiMapper_Factory.create(), MinimumOrderUiMapper_Factory.create(), DistanceMetresUiMapper_Factory.create());
    this.searchRestaurantUiMapperProvider = SearchRestaurantUiMapper_Factory.create(additionalInfoUiMapperProvider, BadgeUiMapper_Factory.create());
    this.searchRestaurantsPageUiMapperProvider = SearchRestaurantsPageUiMapper_Factory.create(searchRestaurantUiMapperProvider);
    this.dishUiMapperProvider = DishUiMapper_Factory.create(additionalInfoUiMapperProvider);
    this.dishesPageUiMapperProvider = DishesPageUiMapper_Factory.create(dishUiMapperProvider);
    this.provideAnalyticsRepositoryProvider = new AnalyticsRepositoryProvider(searchDataDependenciesParam);
    // Analytics reuses the same country and order-mode repository providers that the page use
    // cases use.
    this.analyticsInteractorProvider = AnalyticsInteractor_Factory.create(provideAnalyticsRepositoryProvider, provideCountryRepositoryProvider, provideOrderModeAndOrderFlowRepositoryProvider);
    this.getCountryProvider = GetCountry_Factory.create(provideCountryRepositoryProvider);
    this.getLanguageProvider = GetLanguage_Factory.create(provideLanguageRepositoryProvider);
    this.getOrderModeProvider = GetOrderMode_Factory.create(provideOrderModeAndOrderFlowRepositoryProvider);
    // Arguments are positional and must follow the parameter order of
    // SearchViewModel_Factory.create. GetRecentSearches, AddRecentSearch,
    // SearchTabTrackingEnumMapper and AnalyticsSearchQueryMapper take nothing from this component,
    // so their factories are built inline.
    this.searchViewModelProvider = SearchViewModel_Factory.create(domainConstantsProvider, getRestaurantsPageProvider, getDishesPageProvider, GetRecentSearches_Factory.create(), AddRecentSearch_Factory.create(), searchRestaurantsPageUiMapperProvider, dishesPageUiMapperProvider, analyticsInteractorProvider, SearchTabTrackingEnumMapper_Factory.create(), AnalyticsSearchQueryMapper_Factory.create(), getCountryProvider, getLanguageProvider, getOrderModeProvider);
  }

  /**
   * Delegates to injectSearchFragment. The fragment receives a provider rather than a built view
   * model.
   */
  @Override
  public void inject(SearchFragment fragment) {
    injectSearchFragment(fragment);
  }

  /**
   * Returns the provider stored in the field, not a new one per call.
   */
  @Override
  public Provider<SearchViewModel> getSearchViewModelProvider() {
    return searchViewModelProvider;
  }

  /**
   * Sets the view model provider and a new TabStateUiMapper on each call. Two injected fragments
   * therefore share the provider but each get their own mapper. Returns the instance it was given.
   */
  private SearchFragment injectSearchFragment(SearchFragment instance) {
    SearchFragment_MembersInjector.injectSearchViewModelProvider(instance, searchViewModelProvider);
    SearchFragment_MembersInjector.injectTabStateUiMapper(instance, new TabStateUiMapper());
    return instance;
  }

  /**
   * Rejects a null dependencies object before any provider is wired. A missing argument then fails
   * at creation rather than at the first get().
   */
  private static final class Factory implements SearchComponent.Factory {
    @Override
    public SearchComponent create(SearchDataDependencies searchDataDependencies) {
      Preconditions.checkNotNull(searchDataDependencies);
      return new DaggerSearchComponent(searchDataDependencies);
    }
  }

  /**
   * Looks up the repository on every get(). checkNotNullFromComponent throws NullPointerException
   * if the dependencies return null. The five wrappers below follow the same pattern for their own
   * repositories.
   */
  private static final class CountryRepositoryProvider implements Provider<CountryRepository> {
    private final SearchDataDependencies searchDataDependencies;

    CountryRepositoryProvider(SearchDataDependencies searchDataDependencies) {
      this.searchDataDependencies = searchDataDependencies;
    }

    @Override
    public CountryRepository get() {
      return Preconditions.checkNotNullFromComponent(searchDataDependencies.provideCountryRepository());
    }
  }

  private static final class SelectedLocationRepositoryProvider implements Provider<SelectedLocationRepository> {
    private final SearchDataDependencies searchDataDependencies;

    SelectedLocationRepositoryProvider(SearchDataDependencies searchDataDependencies) {
      this.searchDataDependencies = searchDataDependencies;
    }

    @Override
    public SelectedLocationRepository get() {
      return Preconditions.checkNotNullFromComponent(searchDataDependencies.provideSelectedLocationRepository());
    }
  }

  private static final class LanguageRepositoryProvider implements Provider<LanguageRepository> {
    private final SearchDataDependencies searchDataDependencies;

    LanguageRepositoryProvider(SearchDataDependencies searchDataDependencies) {
      this.searchDataDependencies = searchDataDependencies;
    }

    @Override
    public LanguageRepository get() {
      return Preconditions.checkNotNullFromComponent(searchDataDependencies.provideLanguageRepository());
    }
  }

  private static final class OrderModeAndOrderFlowRepositoryProvider implements Provider<OrderModeAndOrderFlowRepository> {
    private final SearchDataDependencies searchDataDependencies;

    OrderModeAndOrderFlowRepositoryProvider(SearchDataDependencies searchDataDependencies) {
      this.searchDataDependencies = searchDataDependencies;
    }

    @Override
    public OrderModeAndOrderFlowRepository get() {
      return Preconditions.checkNotNullFromComponent(searchDataDependencies.provideOrderModeAndOrderFlowRepository());
    }
  }

  private static final class SearchRepositoryProvider implements Provider<SearchRepository> {
    private final SearchDataDependencies searchDataDependencies;

    SearchRepositoryProvider(SearchDataDependencies searchDataDependencies) {
      this.searchDataDependencies = searchDataDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNullFromComponent(searchDataDependencies.provideSearchRepository());
    }
  }

  /**
   * Used only by analyticsInteractorProvider. The analytics repository is not passed to any other
   * binding.
   */
  private static final class AnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final SearchDataDependencies searchDataDependencies;

    AnalyticsRepositoryProvider(SearchDataDependencies searchDataDependencies) {
      this.searchDataDependencies = searchDataDependencies;
    }

    @Override
    public AnalyticsRepository get() {
      return Preconditions.checkNotNullFromComponent(searchDataDependencies.provideAnalyticsRepository());
    }
  }
}
