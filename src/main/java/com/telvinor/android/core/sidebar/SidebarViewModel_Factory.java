/*
 * Creates SidebarViewModel instances for a Dagger graph by resolving twelve providers on each get
 * call. Nine of them are passed in constructor order to newInstance, which builds the view model.
 * The other three are then written into the finished instance through
 * BaseViewModel_MembersInjector. So the analytics title, screen name and tracking members are
 * absent during construction and are set afterwards in that order. create and the constructor only
 * capture the providers, so no dependency is looked up until get runs.
 */
package com.telvinor.android.core.sidebar;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.checkout.converter.TakeawayPayAllowanceModelMapper;
import com.telvinor.android.core.country.ChangeCountry;
import com.telvinor.android.core.country.SortCountries;
import com.telvinor.android.core.legal.usecase.GetLegalInfo;
import com.telvinor.android.core.sidebar.usecase.GetLoyaltyPointsInfo;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.user.UserRepository;
import com.telvinor.android.usecase.GetUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SidebarViewModel_Factory implements Factory<SidebarViewModel> {
  /**
   * Providers from configRepositoryProvider through dispatchersProvider map to the nine
   * constructor parameters. Adding a constructor dependency means adding a field here, a parameter
   * to both create and the constructor, and an argument in get and in newInstance.
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<GetLoyaltyPointsInfo> getLoyaltyPointsInfoProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ChangeCountry> changeCountryProvider;

  private final Provider<GetUserInfo> getUserInfoProvider;

  private final Provider<GetLegalInfo> getLegalInfoProvider;

  private final Provider<TakeawayPayAllowanceModelMapper> takeawayPayAllowanceMapperProvider;

  private final Provider<SortCountries> sortCountriesProvider;

  private final Provider<CoroutineContextProvider> dispatchersProvider;

  /**
   * These last three providers serve member injection only and supply the same three members that
   * the restaurant search view model factory injects.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public SidebarViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<GetLoyaltyPointsInfo> getLoyaltyPointsInfoProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ChangeCountry> changeCountryProvider, Provider<GetUserInfo> getUserInfoProvider,
      Provider<GetLegalInfo> getLegalInfoProvider,
      Provider<TakeawayPayAllowanceModelMapper> takeawayPayAllowanceMapperProvider,
      Provider<SortCountries> sortCountriesProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    // Only references are stored; a null provider passes unnoticed here and fails with a
    // NullPointerException at the first get call.
    this.configRepositoryProvider = configRepositoryProvider;
    this.getLoyaltyPointsInfoProvider = getLoyaltyPointsInfoProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.changeCountryProvider = changeCountryProvider;
    this.getUserInfoProvider = getUserInfoProvider;
    this.getLegalInfoProvider = getLegalInfoProvider;
    this.takeawayPayAllowanceMapperProvider = takeawayPayAllowanceMapperProvider;
    this.sortCountriesProvider = sortCountriesProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public SidebarViewModel get() {
    // All nine constructor dependencies are resolved left to right before the constructor runs, so
    // an exception from any provider stops creation before a view model exists.
    SidebarViewModel instance = newInstance(configRepositoryProvider.get(), getLoyaltyPointsInfoProvider.get(), userRepositoryProvider.get(), changeCountryProvider.get(), getUserInfoProvider.get(), getLegalInfoProvider.get(), takeawayPayAllowanceMapperProvider.get(), sortCountriesProvider.get(), dispatchersProvider.get());
    // Injection runs only after construction, in the order title manager, screen name manager,
    // tracking manager; code in the view model constructor cannot rely on these members.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    return instance;
  }

  /**
   * Returns a new factory on each call with no caching; it wraps the constructor and resolves none
   * of the providers.
   */
  public static SidebarViewModel_Factory create(Provider<ConfigRepository> configRepositoryProvider,
      Provider<GetLoyaltyPointsInfo> getLoyaltyPointsInfoProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ChangeCountry> changeCountryProvider, Provider<GetUserInfo> getUserInfoProvider,
      Provider<GetLegalInfo> getLegalInfoProvider,
      Provider<TakeawayPayAllowanceModelMapper> takeawayPayAllowanceMapperProvider,
      Provider<SortCountries> sortCountriesProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new SidebarViewModel_Factory(configRepositoryProvider, getLoyaltyPointsInfoProvider, userRepositoryProvider, changeCountryProvider, getUserInfoProvider, getLegalInfoProvider, takeawayPayAllowanceMapperProvider, sortCountriesProvider, dispatchersProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  /**
   * Skips the member injection step, so an instance made here lacks the three analytics members
   * until something injects them.
   */
  public static SidebarViewModel newInstance(ConfigRepository configRepository,
      GetLoyaltyPointsInfo getLoyaltyPointsInfo, UserRepository userRepository,
      ChangeCountry changeCountry, GetUserInfo getUserInfo, GetLegalInfo getLegalInfo,
      TakeawayPayAllowanceModelMapper takeawayPayAllowanceMapper, SortCountries sortCountries,
      CoroutineContextProvider dispatchers) {
    return new SidebarViewModel(configRepository, getLoyaltyPointsInfo, userRepository, changeCountry, getUserInfo, getLegalInfo, takeawayPayAllowanceMapper, sortCountries, dispatchers);
  }
}
