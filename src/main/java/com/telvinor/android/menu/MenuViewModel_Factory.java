/*
 * Builds MenuViewModel objects for Dagger from twenty-two providers. Nineteen of them feed the
 * MenuViewModel constructor. The last three, the analytics title manager, analytics screen name
 * manager and tracking manager, are set after construction through BaseViewModel_MembersInjector.
 * The constructor and create only store providers; get resolves them, constructs through
 * newInstance, then injects the three members before returning. Code that calls newInstance
 * directly gets an object on which this class has not set those three members, so it must inject
 * them itself.
 */
package com.telvinor.android.menu;

import com.telvinor.android.ageverification.uimapper.ConsentRequiredUiMapper;
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper;
import com.telvinor.android.analytics.AnalyticsListScrollDepthMapper;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.checkout.overview.IsRestaurantOpen;
import com.telvinor.android.core.location.GetSelectedLocation;
import com.telvinor.android.core.time.GetServerTime;
import com.telvinor.android.menu.uimapper.ImpressumUiMapper;
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.restaurant.RestaurantRepository;
import com.telvinor.android.usecase.AddProductToBasket;
import com.telvinor.android.usecase.GetBasket;
import com.telvinor.android.usecase.GetImpressum;
import com.telvinor.android.usecase.GetMenuAndRestaurant;
import com.telvinor.android.usecase.GetMenuRules;
import com.telvinor.android.usecase.GetOrderFlow;
import com.telvinor.android.usecase.GetOrderMode;
import com.telvinor.android.usecase.IsProductAgeRestricted;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuViewModel_Factory implements Factory<MenuViewModel> {
  /**
   * The providers appear in the same order in the fields, the constructor, create and newInstance.
   * The first nineteen map position by position onto the MenuViewModel constructor arguments, so
   * adding or reordering one means changing all four places together.
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<GetImpressum> getImpressumProvider;

  private final Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  private final Provider<GetServerTime> getServerTimeProvider;

  private final Provider<GetOrderFlow> getOrderFlowProvider;

  private final Provider<GetOrderMode> getOrderModeProvider;

  private final Provider<GetBasket> getBasketProvider;

  private final Provider<IsRestaurantOpen> isRestaurantOpenProvider;

  private final Provider<GetSelectedLocation> getSelectedLocationProvider;

  private final Provider<AddProductToBasket> addProductToBasketProvider;

  private final Provider<GetMenuRules> getMenuRulesProvider;

  private final Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider;

  private final Provider<ImpressumUiMapper> impressumUiMapperProvider;

  private final Provider<ConsentRequiredUiMapper> consentRequiredUiMapperProvider;

  private final Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider;

  private final Provider<AnalyticsListScrollDepthMapper> analyticsListScrollDepthMapperProvider;

  private final Provider<IsProductAgeRestricted> isProductAgeRestrictedProvider;

  /**
   * Named for its role rather than its type. It is the nineteenth and last constructor dependency
   * and is passed as the view model's dispatchers argument.
   */
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  /**
   * This provider and the next two are never passed to the constructor. get uses them only for
   * member injection once the instance exists.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * No provider is called here, so building the factory creates no dependency. All resolution is
   * deferred to get, which can run many times on one factory.
   */
  public MenuViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<GetImpressum> getImpressumProvider,
      Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<GetServerTime> getServerTimeProvider,
      Provider<GetOrderFlow> getOrderFlowProvider, Provider<GetOrderMode> getOrderModeProvider,
      Provider<GetBasket> getBasketProvider,
      Provider<IsRestaurantOpen> isRestaurantOpenProvider,
      Provider<GetSelectedLocation> getSelectedLocationProvider,
      Provider<AddProductToBasket> addProductToBasketProvider,
      Provider<GetMenuRules> getMenuRulesProvider,
      Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider,
      Provider<ImpressumUiMapper> impressumUiMapperProvider,
      Provider<ConsentRequiredUiMapper> consentRequiredUiMapperProvider,
      Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider,
      Provider<AnalyticsListScrollDepthMapper> analyticsListScrollDepthMapperProvider,
      Provider<IsProductAgeRestricted> isProductAgeRestrictedProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.getImpressumProvider = getImpressumProvider;
    this.getMenuAndRestaurantProvider = getMenuAndRestaurantProvider;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    this.getServerTimeProvider = getServerTimeProvider;
    this.getOrderFlowProvider = getOrderFlowProvider;
    this.getOrderModeProvider = getOrderModeProvider;
    this.getBasketProvider = getBasketProvider;
    this.isRestaurantOpenProvider = isRestaurantOpenProvider;
    this.getSelectedLocationProvider = getSelectedLocationProvider;
    this.addProductToBasketProvider = addProductToBasketProvider;
    this.getMenuRulesProvider = getMenuRulesProvider;
    this.isAgeVerificationEnabledProvider = isAgeVerificationEnabledProvider;
    this.impressumUiMapperProvider = impressumUiMapperProvider;
    this.consentRequiredUiMapperProvider = consentRequiredUiMapperProvider;
    this.analyticsDeliveryTypeMapperProvider = analyticsDeliveryTypeMapperProvider;
    this.analyticsListScrollDepthMapperProvider = analyticsListScrollDepthMapperProvider;
    this.isProductAgeRestrictedProvider = isProductAgeRestrictedProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  /**
   * Each call resolves every provider once and returns a new MenuViewModel. Whether the
   * dependencies are shared between calls depends on each provider's scoping, not on this method.
   */
  @Override
  public MenuViewModel get() {
    // The nineteen constructor dependencies are resolved left to right before any manager provider
    // is touched. If one of them throws, no instance is built and the three member providers are
    // never called.
    MenuViewModel instance = newInstance(configRepositoryProvider.get(), getImpressumProvider.get(), getMenuAndRestaurantProvider.get(), restaurantRepositoryProvider.get(), getServerTimeProvider.get(), getOrderFlowProvider.get(), getOrderModeProvider.get(), getBasketProvider.get(), isRestaurantOpenProvider.get(), getSelectedLocationProvider.get(), addProductToBasketProvider.get(), getMenuRulesProvider.get(), isAgeVerificationEnabledProvider.get(), impressumUiMapperProvider.get(), consentRequiredUiMapperProvider.get(), analyticsDeliveryTypeMapperProvider.get(), analyticsListScrollDepthMapperProvider.get(), isProductAgeRestrictedProvider.get(), dispatchersProvider.get());
    // Member injection runs after construction, so these three managers are not yet set while the
    // MenuViewModel constructor runs. They are in place before get returns. Moving the injections
    // before newInstance is impossible because they need the instance.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // The caller receives the instance only after all three members are set, so code holding the
    // result of get never sees it half-injected.
    return instance;
  }

  /**
   * A static shortcut for the constructor, taking the same twenty-two providers in the same order
   * and adding no caching or checks.
   */
  public static MenuViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<GetImpressum> getImpressumProvider,
      Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<GetServerTime> getServerTimeProvider,
      Provider<GetOrderFlow> getOrderFlowProvider, Provider<GetOrderMode> getOrderModeProvider,
      Provider<GetBasket> getBasketProvider,
      Provider<IsRestaurantOpen> isRestaurantOpenProvider,
      Provider<GetSelectedLocation> getSelectedLocationProvider,
      Provider<AddProductToBasket> addProductToBasketProvider,
      Provider<GetMenuRules> getMenuRulesProvider,
      Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider,
      Provider<ImpressumUiMapper> impressumUiMapperProvider,
      Provider<ConsentRequiredUiMapper> consentRequiredUiMapperProvider,
      Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider,
      Provider<AnalyticsListScrollDepthMapper> analyticsListScrollDepthMapperProvider,
      Provider<IsProductAgeRestricted> isProductAgeRestrictedProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new MenuViewModel_Factory(configRepositoryProvider, getImpressumProvider, getMenuAndRestaurantProvider, restaurantRepositoryProvider, getServerTimeProvider, getOrderFlowProvider, getOrderModeProvider, getBasketProvider, isRestaurantOpenProvider, getSelectedLocationProvider, addProductToBasketProvider, getMenuRulesProvider, isAgeVerificationEnabledProvider, impressumUiMapperProvider, consentRequiredUiMapperProvider, analyticsDeliveryTypeMapperProvider, analyticsListScrollDepthMapperProvider, isProductAgeRestrictedProvider, dispatchersProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  /**
   * Takes only the nineteen constructor dependencies and performs no member injection. An instance
   * built here has not had its analytics title manager, screen name manager or tracking manager
   * set by this method; get calls the BaseViewModel_MembersInjector methods for that.
   */
  public static MenuViewModel newInstance(ConfigRepository configRepository,
      GetImpressum getImpressum, GetMenuAndRestaurant getMenuAndRestaurant,
      RestaurantRepository restaurantRepository, GetServerTime getServerTime,
      GetOrderFlow getOrderFlow, GetOrderMode getOrderMode, GetBasket getBasket,
      IsRestaurantOpen isRestaurantOpen, GetSelectedLocation getSelectedLocation,
      AddProductToBasket addProductToBasket, GetMenuRules getMenuRules,
      IsAgeVerificationEnabled isAgeVerificationEnabled, ImpressumUiMapper impressumUiMapper,
      ConsentRequiredUiMapper consentRequiredUiMapper,
      AnalyticsDeliveryTypeMapper analyticsDeliveryTypeMapper,
      AnalyticsListScrollDepthMapper analyticsListScrollDepthMapper,
      IsProductAgeRestricted isProductAgeRestricted, CoroutineContextProvider dispatchers) {
    // Arguments go to MenuViewModel unchanged and in the order received, with no null checks at
    // this level.
    return new MenuViewModel(configRepository, getImpressum, getMenuAndRestaurant, restaurantRepository, getServerTime, getOrderFlow, getOrderMode, getBasket, isRestaurantOpen, getSelectedLocation, addProductToBasket, getMenuRules, isAgeVerificationEnabled, impressumUiMapper, consentRequiredUiMapper, analyticsDeliveryTypeMapper, analyticsListScrollDepthMapper, isProductAgeRestricted, dispatchers);
  }
}
