/*
 * Builds SearchViewModel instances for Dagger from thirteen providers: search use cases, page
 * mappers, analytics helpers, and country, language and order-mode lookups. The constructor or the
 * static create method stores the providers. Each get() call then asks every provider for a value
 * and passes all of them, in one fixed order, to newInstance, which forwards them to the view
 * model's constructor. Nothing is set on the object after construction, so newInstance alone gives
 * a complete object to callers that already hold the dependencies. The factory keeps no state
 * besides the providers.
 */
package com.telvinor.android.search.presentation;

import com.telvinor.android.common.analytics.mapper.AnalyticsSearchQueryMapper;
import com.telvinor.android.domain.analytics.usecase.AnalyticsInteractor;
import com.telvinor.android.domain.constants.DomainConstants;
import com.telvinor.android.domain.country.usecase.GetCountry;
import com.telvinor.android.domain.language.usecase.GetLanguage;
import com.telvinor.android.domain.ordermode.usecase.GetOrderMode;
import com.telvinor.android.domain.search.usecase.AddRecentSearch;
import com.telvinor.android.domain.search.usecase.GetDishesPage;
import com.telvinor.android.domain.search.usecase.GetRecentSearches;
import com.telvinor.android.domain.search.usecase.GetRestaurantsPage;
import com.telvinor.android.search.mapper.DishesPageUiMapper;
import com.telvinor.android.search.mapper.SearchRestaurantsPageUiMapper;
import com.telvinor.android.search.presentation.analytics.SearchTabTrackingEnumMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  /**
   * Providers are held instead of values, so each get() call obtains its dependencies at that
   * moment. Whether repeated calls share instances depends on how each provider is bound, not on
   * this class.
   */
  private final Provider<DomainConstants> domainConstantsProvider;

  private final Provider<GetRestaurantsPage> getRestaurantsPageProvider;

  private final Provider<GetDishesPage> getDishesPageProvider;

  private final Provider<GetRecentSearches> getRecentSearchesProvider;

  private final Provider<AddRecentSearch> addRecentSearchProvider;

  private final Provider<SearchRestaurantsPageUiMapper> searchRestaurantsPageUiMapperProvider;

  private final Provider<DishesPageUiMapper> dishesPageUiMapperProvider;

  /**
   * Holds the AnalyticsInteractor that the view model receives as its eventTracker argument.
   */
  private final Provider<AnalyticsInteractor> eventTrackerProvider;

  private final Provider<SearchTabTrackingEnumMapper> searchTabTrackingEnumMapperProvider;

  private final Provider<AnalyticsSearchQueryMapper> searchQueryMapperProvider;

  private final Provider<GetCountry> getCountryProvider;

  private final Provider<GetLanguage> getLanguageProvider;

  private final Provider<GetOrderMode> getOrderModeProvider;

  /**
   * Providers are stored without null checks; a null one is only noticed when get() calls it, as a
   * NullPointerException.
   */
  public SearchViewModel_Factory(Provider<DomainConstants> domainConstantsProvider,
      Provider<GetRestaurantsPage> getRestaurantsPageProvider,
      Provider<GetDishesPage> getDishesPageProvider,
      Provider<GetRecentSearches> getRecentSearchesProvider,
      Provider<AddRecentSearch> addRecentSearchProvider,
      Provider<SearchRestaurantsPageUiMapper> searchRestaurantsPageUiMapperProvider,
      Provider<DishesPageUiMapper> dishesPageUiMapperProvider,
      Provider<AnalyticsInteractor> eventTrackerProvider,
      Provider<SearchTabTrackingEnumMapper> searchTabTrackingEnumMapperProvider,
      Provider<AnalyticsSearchQueryMapper> searchQueryMapperProvider,
      Provider<GetCountry> getCountryProvider, Provider<GetLanguage> getLanguageProvider,
      Provider<GetOrderMode> getOrderModeProvider) {
    this.domainConstantsProvider = domainConstantsProvider;
    this.getRestaurantsPageProvider = getRestaurantsPageProvider;
    this.getDishesPageProvider = getDishesPageProvider;
    this.getRecentSearchesProvider = getRecentSearchesProvider;
    this.addRecentSearchProvider = addRecentSearchProvider;
    this.searchRestaurantsPageUiMapperProvider = searchRestaurantsPageUiMapperProvider;
    this.dishesPageUiMapperProvider = dishesPageUiMapperProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.searchTabTrackingEnumMapperProvider = searchTabTrackingEnumMapperProvider;
    this.searchQueryMapperProvider = searchQueryMapperProvider;
    this.getCountryProvider = getCountryProvider;
    this.getLanguageProvider = getLanguageProvider;
    this.getOrderModeProvider = getOrderModeProvider;
  }

  /**
   * Each call builds a new SearchViewModel; the factory caches nothing.
   */
  @Override
  public SearchViewModel get() {
    // Arguments are evaluated left to right, so providers are queried in declaration order, from
    // domain constants to order mode. If any get() throws, the later providers are not queried and
    // no view model is returned.
    return newInstance(domainConstantsProvider.get(), getRestaurantsPageProvider.get(), getDishesPageProvider.get(), getRecentSearchesProvider.get(), addRecentSearchProvider.get(), searchRestaurantsPageUiMapperProvider.get(), dishesPageUiMapperProvider.get(), eventTrackerProvider.get(), searchTabTrackingEnumMapperProvider.get(), searchQueryMapperProvider.get(), getCountryProvider.get(), getLanguageProvider.get(), getOrderModeProvider.get());
  }

  /**
   * Static equivalent of the constructor; each call returns a new factory around the given
   * providers.
   */
  public static SearchViewModel_Factory create(
      Provider<DomainConstants> domainConstantsProvider,
      Provider<GetRestaurantsPage> getRestaurantsPageProvider,
      Provider<GetDishesPage> getDishesPageProvider,
      Provider<GetRecentSearches> getRecentSearchesProvider,
      Provider<AddRecentSearch> addRecentSearchProvider,
      Provider<SearchRestaurantsPageUiMapper> searchRestaurantsPageUiMapperProvider,
      Provider<DishesPageUiMapper> dishesPageUiMapperProvider,
      Provider<AnalyticsInteractor> eventTrackerProvider,
      Provider<SearchTabTrackingEnumMapper> searchTabTrackingEnumMapperProvider,
      Provider<AnalyticsSearchQueryMapper> searchQueryMapperProvider,
      Provider<GetCountry> getCountryProvider, Provider<GetLanguage> getLanguageProvider,
      Provider<GetOrderMode> getOrderModeProvider) {
    // Passes the providers through unchanged; none is called until get() runs on the returned
    // factory.
    return new SearchViewModel_Factory(domainConstantsProvider, getRestaurantsPageProvider, getDishesPageProvider, getRecentSearchesProvider, addRecentSearchProvider, searchRestaurantsPageUiMapperProvider, dishesPageUiMapperProvider, eventTrackerProvider, searchTabTrackingEnumMapperProvider, searchQueryMapperProvider, getCountryProvider, getLanguageProvider, getOrderModeProvider);
  }

  /**
   * Arguments reach the SearchViewModel constructor by position in this order, and the call
   * compiles only if each value's type fits the parameter at that position.
   */
  public static SearchViewModel newInstance(DomainConstants domainConstants,
      GetRestaurantsPage getRestaurantsPage, GetDishesPage getDishesPage,
      GetRecentSearches getRecentSearches, AddRecentSearch addRecentSearch,
      SearchRestaurantsPageUiMapper searchRestaurantsPageUiMapper,
      DishesPageUiMapper dishesPageUiMapper, AnalyticsInteractor eventTracker,
      SearchTabTrackingEnumMapper searchTabTrackingEnumMapper,
      AnalyticsSearchQueryMapper searchQueryMapper, GetCountry getCountry, GetLanguage getLanguage,
      GetOrderMode getOrderMode) {
    return new SearchViewModel(domainConstants, getRestaurantsPage, getDishesPage, getRecentSearches, addRecentSearch, searchRestaurantsPageUiMapper, dishesPageUiMapper, eventTracker, searchTabTrackingEnumMapper, searchQueryMapper, getCountry, getLanguage, getOrderMode);
  }
}
