/*
 * Builds RestaurantListViewModel instances for Dagger from twenty-seven stored providers, split
 * into two groups. The first twenty-four, from dispatchers through the minimum-delivery-cost
 * check, become constructor arguments through newInstance. The last three, the analytics title
 * manager, analytics screen name manager and tracking manager, are set afterwards through
 * BaseViewModel_MembersInjector. create() and the constructor only store providers, so nothing is
 * resolved until get() runs, and get() always constructs first, injects second and returns last.
 * Code that calls newInstance directly gets only the construction step.
 */
package com.telvinor.android.core.restaurantlist;

import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper;
import com.telvinor.android.analytics.AnalyticsListScrollDepthMapper;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.common.tools.AccessibilityUtils;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.location.GetSelectedLocation;
import com.telvinor.android.core.restaurantlist.usecase.GetRestaurantList;
import com.telvinor.android.domain.restaurantlist.usecase.FreeDeliveryABTest;
import com.telvinor.android.localfeaturetoggle.FeatureFlagClient;
import com.telvinor.android.optimizely.feature.FeatureManager;
import com.telvinor.android.optimizely.usecase.IsBackPressEnabled;
import com.telvinor.android.optimizely.usecase.IsDishSearchEnabled;
import com.telvinor.android.optimizely.usecase.IsMinimumDeliveryCostFromEnabled;
import com.telvinor.android.repositories.addresses.AddressFormatter;
import com.telvinor.android.repositories.basket.BasketRepository;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.favorite.FavoriteRepository;
import com.telvinor.android.repositories.leanplum.InboxRepository;
import com.telvinor.android.repositories.locationhistory.LocationHistoryRepository;
import com.telvinor.android.usecase.GetOrderFlow;
import com.telvinor.android.usecase.GetReverseGeocodeResult;
import com.telvinor.android.usecase.ReloadInbox;
import com.telvinor.android.usecase.SetDineInBadgeClicked;
import com.telvinor.android.usecase.SetOrderModeAndOrderFlow;
import com.telvinor.android.usecase.ShouldShowDineInBadge;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The dependency graph calls get() whenever it needs a view model. The factory keeps no built
 * instance, so every get() produces a new view model.
 */
public final class RestaurantListViewModel_Factory implements Factory<RestaurantListViewModel> {
  /**
   * Provides the CoroutineContextProvider that newInstance receives as its first argument, named
   * dispatchers there.
   */
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Field names do not always echo the type: this one holds LocationHistoryRepository and feeds
   * the historyRepository parameter.
   */
  private final Provider<LocationHistoryRepository> historyRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<GetRestaurantList> getRestaurantListProvider;

  /**
   * Holds the AddressFormatter, which reaches the constructor as the formatAddress parameter.
   */
  private final Provider<AddressFormatter> formatAddressProvider;

  private final Provider<GetSelectedLocation> getSelectedLocationProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * This provider and the next one, getOrderFlowProvider, fill constructor positions nine and ten.
   */
  private final Provider<SetOrderModeAndOrderFlow> setOrderModeAndOrderFlowProvider;

  private final Provider<GetOrderFlow> getOrderFlowProvider;

  private final Provider<GetReverseGeocodeResult> getReverseGeocodeResultProvider;

  private final Provider<InboxRepository> inboxRepositoryProvider;

  /**
   * ReloadInbox is kept apart from InboxRepository, so the view model receives the repository and
   * this use case as two distinct arguments.
   */
  private final Provider<ReloadInbox> reloadInboxProvider;

  private final Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<AnalyticsListScrollDepthMapper> analyticsListScrollDepthMapperProvider;

  private final Provider<SetDineInBadgeClicked> setDineInBadgeClickedProvider;

  private final Provider<ShouldShowDineInBadge> shouldShowDineInBadgeProvider;

  private final Provider<IsDishSearchEnabled> isDishSearchEnabledProvider;

  private final Provider<FreeDeliveryABTest> freeDeliveryABTestProvider;

  private final Provider<IsBackPressEnabled> isBackPressEnabledProvider;

  private final Provider<FeatureFlagClient> featureFlagClientProvider;

  private final Provider<AccessibilityUtils> accessibilityUtilsProvider;

  /**
   * Last of the twenty-four constructor dependencies. The fields after this one are never passed
   * to the constructor.
   */
  private final Provider<IsMinimumDeliveryCostFromEnabled> isMinimumDeliveryCostFromEnabledProvider;

  /**
   * This provider and the next two feed BaseViewModel_MembersInjector after construction, not the
   * constructor.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  /**
   * Resolved last in get(), after the view model already exists and the two analytics managers are
   * injected.
   */
  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Stores every provider without calling get() on any of them, so building the factory creates no
   * dependencies. The parameter order matches create() and the field order.
   */
  public RestaurantListViewModel_Factory(
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<LocationHistoryRepository> historyRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<GetRestaurantList> getRestaurantListProvider,
      Provider<AddressFormatter> formatAddressProvider,
      Provider<GetSelectedLocation> getSelectedLocationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<SetOrderModeAndOrderFlow> setOrderModeAndOrderFlowProvider,
      Provider<GetOrderFlow> getOrderFlowProvider,
      Provider<GetReverseGeocodeResult> getReverseGeocodeResultProvider,
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<ReloadInbox> reloadInboxProvider,
      Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<AnalyticsListScrollDepthMapper> analyticsListScrollDepthMapperProvider,
      Provider<SetDineInBadgeClicked> setDineInBadgeClickedProvider,
      Provider<ShouldShowDineInBadge> shouldShowDineInBadgeProvider,
      Provider<IsDishSearchEnabled> isDishSearchEnabledProvider,
      Provider<FreeDeliveryABTest> freeDeliveryABTestProvider,
      Provider<IsBackPressEnabled> isBackPressEnabledProvider,
      Provider<FeatureFlagClient> featureFlagClientProvider,
      Provider<AccessibilityUtils> accessibilityUtilsProvider,
      Provider<IsMinimumDeliveryCostFromEnabled> isMinimumDeliveryCostFromEnabledProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    // The assignments only copy references. A null provider is stored as is and fails with a
    // NullPointerException only when get() calls it.
    this.dispatchersProvider = dispatchersProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.getRestaurantListProvider = getRestaurantListProvider;
    this.formatAddressProvider = formatAddressProvider;
    this.getSelectedLocationProvider = getSelectedLocationProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.setOrderModeAndOrderFlowProvider = setOrderModeAndOrderFlowProvider;
    this.getOrderFlowProvider = getOrderFlowProvider;
    this.getReverseGeocodeResultProvider = getReverseGeocodeResultProvider;
    this.inboxRepositoryProvider = inboxRepositoryProvider;
    this.reloadInboxProvider = reloadInboxProvider;
    this.analyticsDeliveryTypeMapperProvider = analyticsDeliveryTypeMapperProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.analyticsListScrollDepthMapperProvider = analyticsListScrollDepthMapperProvider;
    this.setDineInBadgeClickedProvider = setDineInBadgeClickedProvider;
    this.shouldShowDineInBadgeProvider = shouldShowDineInBadgeProvider;
    this.isDishSearchEnabledProvider = isDishSearchEnabledProvider;
    this.freeDeliveryABTestProvider = freeDeliveryABTestProvider;
    this.isBackPressEnabledProvider = isBackPressEnabledProvider;
    this.featureFlagClientProvider = featureFlagClientProvider;
    this.accessibilityUtilsProvider = accessibilityUtilsProvider;
    this.isMinimumDeliveryCostFromEnabledProvider = isMinimumDeliveryCostFromEnabledProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  /**
   * Each call resolves all twenty-seven providers and returns a new view model. Whether the
   * dependencies themselves are shared between view models depends on each provider.
   */
  @Override
  public RestaurantListViewModel get() {
    // Constructor dependencies are resolved left to right in field order. If one provider throws,
    // the later ones, including the three member-injection providers, are never asked and no view
    // model is returned.
    RestaurantListViewModel instance = newInstance(dispatchersProvider.get(), configRepositoryProvider.get(), historyRepositoryProvider.get(), favoriteRepositoryProvider.get(), getRestaurantListProvider.get(), formatAddressProvider.get(), getSelectedLocationProvider.get(), featureManagerProvider.get(), setOrderModeAndOrderFlowProvider.get(), getOrderFlowProvider.get(), getReverseGeocodeResultProvider.get(), inboxRepositoryProvider.get(), reloadInboxProvider.get(), analyticsDeliveryTypeMapperProvider.get(), basketRepositoryProvider.get(), analyticsListScrollDepthMapperProvider.get(), setDineInBadgeClickedProvider.get(), shouldShowDineInBadgeProvider.get(), isDishSearchEnabledProvider.get(), freeDeliveryABTestProvider.get(), isBackPressEnabledProvider.get(), featureFlagClientProvider.get(), accessibilityUtilsProvider.get(), isMinimumDeliveryCostFromEnabledProvider.get());
    // Member injection happens only after the constructor returns, so this factory has not yet set
    // these three values while the constructor runs. The constructor therefore cannot rely on
    // them.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    // The tracking manager is injected last, after the two analytics managers, and only then is
    // the instance handed out.
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // The factory keeps no reference to the returned view model.
    return instance;
  }

  /**
   * Static entry point that takes the same twenty-seven providers in constructor order and wraps
   * them in a new factory.
   */
  public static RestaurantListViewModel_Factory create(
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<LocationHistoryRepository> historyRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<GetRestaurantList> getRestaurantListProvider,
      Provider<AddressFormatter> formatAddressProvider,
      Provider<GetSelectedLocation> getSelectedLocationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<SetOrderModeAndOrderFlow> setOrderModeAndOrderFlowProvider,
      Provider<GetOrderFlow> getOrderFlowProvider,
      Provider<GetReverseGeocodeResult> getReverseGeocodeResultProvider,
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<ReloadInbox> reloadInboxProvider,
      Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<AnalyticsListScrollDepthMapper> analyticsListScrollDepthMapperProvider,
      Provider<SetDineInBadgeClicked> setDineInBadgeClickedProvider,
      Provider<ShouldShowDineInBadge> shouldShowDineInBadgeProvider,
      Provider<IsDishSearchEnabled> isDishSearchEnabledProvider,
      Provider<FreeDeliveryABTest> freeDeliveryABTestProvider,
      Provider<IsBackPressEnabled> isBackPressEnabledProvider,
      Provider<FeatureFlagClient> featureFlagClientProvider,
      Provider<AccessibilityUtils> accessibilityUtilsProvider,
      Provider<IsMinimumDeliveryCostFromEnabled> isMinimumDeliveryCostFromEnabledProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    // The argument order must stay aligned with the constructor signature. Because every provider
    // type differs, a mismatch fails to compile rather than silently swapping dependencies.
    return new RestaurantListViewModel_Factory(dispatchersProvider, configRepositoryProvider, historyRepositoryProvider, favoriteRepositoryProvider, getRestaurantListProvider, formatAddressProvider, getSelectedLocationProvider, featureManagerProvider, setOrderModeAndOrderFlowProvider, getOrderFlowProvider, getReverseGeocodeResultProvider, inboxRepositoryProvider, reloadInboxProvider, analyticsDeliveryTypeMapperProvider, basketRepositoryProvider, analyticsListScrollDepthMapperProvider, setDineInBadgeClickedProvider, shouldShowDineInBadgeProvider, isDishSearchEnabledProvider, freeDeliveryABTestProvider, isBackPressEnabledProvider, featureFlagClientProvider, accessibilityUtilsProvider, isMinimumDeliveryCostFromEnabledProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  /**
   * Takes only the twenty-four constructor dependencies, already resolved, and skips member
   * injection entirely. A caller using it directly must set the analytics title manager, screen
   * name manager and tracking manager itself if the view model needs them.
   */
  public static RestaurantListViewModel newInstance(
      CoroutineContextProvider dispatchers, ConfigRepository configRepository,
      LocationHistoryRepository historyRepository, FavoriteRepository favoriteRepository,
      GetRestaurantList getRestaurantList, AddressFormatter formatAddress,
      GetSelectedLocation getSelectedLocation, FeatureManager featureManager,
      SetOrderModeAndOrderFlow setOrderModeAndOrderFlow, GetOrderFlow getOrderFlow,
      GetReverseGeocodeResult getReverseGeocodeResult, InboxRepository inboxRepository,
      ReloadInbox reloadInbox, AnalyticsDeliveryTypeMapper analyticsDeliveryTypeMapper,
      BasketRepository basketRepository, AnalyticsListScrollDepthMapper analyticsListScrollDepthMapper,
      SetDineInBadgeClicked setDineInBadgeClicked, ShouldShowDineInBadge shouldShowDineInBadge,
      IsDishSearchEnabled isDishSearchEnabled, FreeDeliveryABTest freeDeliveryABTest,
      IsBackPressEnabled isBackPressEnabled, FeatureFlagClient featureFlagClient,
      AccessibilityUtils accessibilityUtils, IsMinimumDeliveryCostFromEnabled isMinimumDeliveryCostFromEnabled) {
    // The argument order mirrors the parameter list, which in turn mirrors the first twenty-four
    // fields and the order in which get() resolves them.
    return new RestaurantListViewModel(dispatchers, configRepository, historyRepository, favoriteRepository, getRestaurantList, formatAddress, getSelectedLocation, featureManager, setOrderModeAndOrderFlow, getOrderFlow, getReverseGeocodeResult, inboxRepository, reloadInbox, analyticsDeliveryTypeMapper, basketRepository, analyticsListScrollDepthMapper, setDineInBadgeClicked, shouldShowDineInBadge, isDishSearchEnabled, freeDeliveryABTest, isBackPressEnabled, featureFlagClient, accessibilityUtils, isMinimumDeliveryCostFromEnabled);
  }
}
