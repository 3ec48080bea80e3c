/*
 * Builds OrderDetailsViewModel instances for Dagger's object graph. The constructor, or the static
 * create method, stores one Provider per dependency. Each get() call then pulls a value from all
 * 27 providers. It passes 24 of them to the view model's constructor through newInstance, and
 * afterwards sets the remaining three analytics and tracking members through
 * BaseViewModel_MembersInjector. The only state is the final provider fields, so one factory can
 * serve any number of get() calls. Whether each call receives new or shared dependency objects
 * depends on how each Provider is bound, not on this class.
 */
package com.telvinor.android.orderdetails;

import com.telvinor.android.ageverification.uimapper.ConsentRequiredUiMapper;
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper;
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.dinein.GetDineInMaxDistance;
import com.telvinor.android.core.orderdetail.usecase.GetSubTotal;
import com.telvinor.android.core.successpage.usecase.ClearCompletedOrderData;
import com.telvinor.android.core.tipping.usecase.GetTippingAvailability;
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled;
import com.telvinor.android.repositories.basket.BasketRepository;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepository;
import com.telvinor.android.repositories.time.ServerTimeRepository;
import com.telvinor.android.repositories.user.ClientIdsRepository;
import com.telvinor.android.repositories.user.UserRepository;
import com.telvinor.android.repositories.userlocation.UserLocationProvider;
import com.telvinor.android.usecase.GetAgeRestrictionsForBasket;
import com.telvinor.android.usecase.GetAgeRestrictionsForOrder;
import com.telvinor.android.usecase.GetBasket;
import com.telvinor.android.usecase.GetMenuAndRestaurant;
import com.telvinor.android.usecase.GetOrderMode;
import com.telvinor.android.usecase.GetUserAddresses;
import com.telvinor.android.usecase.IsLoggedIn;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so the graph can call get() whenever an OrderDetailsViewModel is
 * requested, giving a new view model per call.
 */
public final class OrderDetailsViewModel_Factory implements Factory<OrderDetailsViewModel> {
  /**
   * Providers are stored rather than resolved values, so every dependency is looked up at each
   * get() call rather than once when the factory is created.
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ClientIdsRepository> clientIdsRepositoryProvider;

  private final Provider<OrderDetailsRepository> orderDetailsRepositoryProvider;

  private final Provider<ServerTimeRepository> serverTimeRepositoryProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<GetTippingAvailability> getTippingAvailabilityProvider;

  /**
   * Supplies the CoroutineContextProvider that is passed as the dispatchers argument of
   * newInstance.
   */
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<GetSubTotal> getSubTotalProvider;

  /**
   * Supplies the UserLocationProvider that is passed as the location argument of newInstance.
   */
  private final Provider<UserLocationProvider> locationProvider;

  private final Provider<GetDineInMaxDistance> getDineInMaxDistanceProvider;

  private final Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider;

  private final Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider;

  private final Provider<GetBasket> getBasketProvider;

  private final Provider<GetOrderMode> getOrderModeProvider;

  private final Provider<GetAgeRestrictionsForOrder> getOrderAgeRestrictionsProvider;

  private final Provider<GetAgeRestrictionsForBasket> getBasketAgeRestrictionsProvider;

  private final Provider<ClearCompletedOrderData> clearCompletedOrderDataProvider;

  private final Provider<GetUserAddresses> getUserAddressesProvider;

  private final Provider<IsLoggedIn> isLoggedInProvider;

  private final Provider<ConsentRequiredUiMapper> consentRequiredUiMapperProvider;

  private final Provider<OrderDetailsProductMapper> orderDetailsProductMapperProvider;

  private final Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider;

  private final Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider;

  /**
   * This provider and the two below it are not constructor arguments of the view model. get() uses
   * them only for member injection after the instance exists.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Only stores the providers and calls get() on none of them, so building the factory resolves no
   * dependency. A null provider is not rejected here; it only fails with a NullPointerException at
   * the first get() that dereferences it.
   */
  public OrderDetailsViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ClientIdsRepository> clientIdsRepositoryProvider,
      Provider<OrderDetailsRepository> orderDetailsRepositoryProvider,
      Provider<ServerTimeRepository> serverTimeRepositoryProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<GetTippingAvailability> getTippingAvailabilityProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<GetSubTotal> getSubTotalProvider, Provider<UserLocationProvider> locationProvider,
      Provider<GetDineInMaxDistance> getDineInMaxDistanceProvider,
      Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider,
      Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider,
      Provider<GetBasket> getBasketProvider, Provider<GetOrderMode> getOrderModeProvider,
      Provider<GetAgeRestrictionsForOrder> getOrderAgeRestrictionsProvider,
      Provider<GetAgeRestrictionsForBasket> getBasketAgeRestrictionsProvider,
      Provider<ClearCompletedOrderData> clearCompletedOrderDataProvider,
      Provider<GetUserAddresses> getUserAddressesProvider, Provider<IsLoggedIn> isLoggedInProvider,
      Provider<ConsentRequiredUiMapper> consentRequiredUiMapperProvider,
      Provider<OrderDetailsProductMapper> orderDetailsProductMapperProvider,
      Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider,
      Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.clientIdsRepositoryProvider = clientIdsRepositoryProvider;
    this.orderDetailsRepositoryProvider = orderDetailsRepositoryProvider;
    this.serverTimeRepositoryProvider = serverTimeRepositoryProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.getTippingAvailabilityProvider = getTippingAvailabilityProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.getSubTotalProvider = getSubTotalProvider;
    this.locationProvider = locationProvider;
    this.getDineInMaxDistanceProvider = getDineInMaxDistanceProvider;
    this.isAgeVerificationEnabledProvider = isAgeVerificationEnabledProvider;
    this.getMenuAndRestaurantProvider = getMenuAndRestaurantProvider;
    this.getBasketProvider = getBasketProvider;
    this.getOrderModeProvider = getOrderModeProvider;
    this.getOrderAgeRestrictionsProvider = getOrderAgeRestrictionsProvider;
    this.getBasketAgeRestrictionsProvider = getBasketAgeRestrictionsProvider;
    this.clearCompletedOrderDataProvider = clearCompletedOrderDataProvider;
    this.getUserAddressesProvider = getUserAddressesProvider;
    this.isLoggedInProvider = isLoggedInProvider;
    this.consentRequiredUiMapperProvider = consentRequiredUiMapperProvider;
    this.orderDetailsProductMapperProvider = orderDetailsProductMapperProvider;
    this.analyticsPaymentMethodMapperProvider = analyticsPaymentMethodMapperProvider;
    this.analyticsDeliveryTypeMapperProvider = analyticsDeliveryTypeMapperProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public OrderDetailsViewModel get() {
    // Resolves 24 providers in the exact positional order of newInstance's parameters, which
    // mirrors the view model constructor. Every parameter type is distinct, so a reordered
    // argument list fails to compile rather than silently swapping dependencies.
    OrderDetailsViewModel instance = newInstance(configRepositoryProvider.get(), userRepositoryProvider.get(), clientIdsRepositoryProvider.get(), orderDetailsRepositoryProvider.get(), serverTimeRepositoryProvider.get(), basketRepositoryProvider.get(), getTippingAvailabilityProvider.get(), dispatchersProvider.get(), getSubTotalProvider.get(), locationProvider.get(), getDineInMaxDistanceProvider.get(), isAgeVerificationEnabledProvider.get(), getMenuAndRestaurantProvider.get(), getBasketProvider.get(), getOrderModeProvider.get(), getOrderAgeRestrictionsProvider.get(), getBasketAgeRestrictionsProvider.get(), clearCompletedOrderDataProvider.get(), getUserAddressesProvider.get(), isLoggedInProvider.get(), consentRequiredUiMapperProvider.get(), orderDetailsProductMapperProvider.get(), analyticsPaymentMethodMapperProvider.get(), analyticsDeliveryTypeMapperProvider.get());
    // Member injection runs only after the constructor has returned. During construction, these
    // three members have therefore not yet been set by this factory, and constructor code must not
    // depend on them.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    // The tracking manager is injected last. All three injections complete before the instance is
    // handed back, so callers of get() receive a fully populated view model.
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // Returns the newly built instance without caching it, so two get() calls yield two distinct
    // view models.
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor, taking the same 27 providers in the same
   * order. Like the constructor, it resolves none of them.
   */
  public static OrderDetailsViewModel_Factory create(Provider<ConfigRepository> configRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ClientIdsRepository> clientIdsRepositoryProvider,
      Provider<OrderDetailsRepository> orderDetailsRepositoryProvider,
      Provider<ServerTimeRepository> serverTimeRepositoryProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<GetTippingAvailability> getTippingAvailabilityProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<GetSubTotal> getSubTotalProvider, Provider<UserLocationProvider> locationProvider,
      Provider<GetDineInMaxDistance> getDineInMaxDistanceProvider,
      Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider,
      Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider,
      Provider<GetBasket> getBasketProvider, Provider<GetOrderMode> getOrderModeProvider,
      Provider<GetAgeRestrictionsForOrder> getOrderAgeRestrictionsProvider,
      Provider<GetAgeRestrictionsForBasket> getBasketAgeRestrictionsProvider,
      Provider<ClearCompletedOrderData> clearCompletedOrderDataProvider,
      Provider<GetUserAddresses> getUserAddressesProvider, Provider<IsLoggedIn> isLoggedInProvider,
      Provider<ConsentRequiredUiMapper> consentRequiredUiMapperProvider,
      Provider<OrderDetailsProductMapper> orderDetailsProductMapperProvider,
      Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider,
      Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    // Forwards every provider unchanged and in declaration order, so the field each one lands in
    // matches the parameter of the same name.
    return new OrderDetailsViewModel_Factory(configRepositoryProvider, userRepositoryProvider, clientIdsRepositoryProvider, orderDetailsRepositoryProvider, serverTimeRepositoryProvider, basketRepositoryProvider, getTippingAvailabilityProvider, dispatchersProvider, getSubTotalProvider, locationProvider, getDineInMaxDistanceProvider, isAgeVerificationEnabledProvider, getMenuAndRestaurantProvider, getBasketProvider, getOrderModeProvider, getOrderAgeRestrictionsProvider, getBasketAgeRestrictionsProvider, clearCompletedOrderDataProvider, getUserAddressesProvider, isLoggedInProvider, consentRequiredUiMapperProvider, orderDetailsProductMapperProvider, analyticsPaymentMethodMapperProvider, analyticsDeliveryTypeMapperProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  /**
   * Takes already resolved values instead of providers, so a caller can build the view model
   * directly. Because it omits the three analytics and tracking members, a caller using it alone
   * gets an instance whose BaseViewModel members this method has not set.
   * OrderDetailsViewModel_MembersInjector performs those same three injections.
   */
  public static OrderDetailsViewModel newInstance(ConfigRepository configRepository,
      UserRepository userRepository, ClientIdsRepository clientIdsRepository,
      OrderDetailsRepository orderDetailsRepository, ServerTimeRepository serverTimeRepository,
      BasketRepository basketRepository, GetTippingAvailability getTippingAvailability,
      CoroutineContextProvider dispatchers, GetSubTotal getSubTotal, UserLocationProvider location,
      GetDineInMaxDistance getDineInMaxDistance, IsAgeVerificationEnabled isAgeVerificationEnabled,
      GetMenuAndRestaurant getMenuAndRestaurant, GetBasket getBasket, GetOrderMode getOrderMode,
      GetAgeRestrictionsForOrder getOrderAgeRestrictions,
      GetAgeRestrictionsForBasket getBasketAgeRestrictions,
      ClearCompletedOrderData clearCompletedOrderData, GetUserAddresses getUserAddresses,
      IsLoggedIn isLoggedIn, ConsentRequiredUiMapper consentRequiredUiMapper,
      OrderDetailsProductMapper orderDetailsProductMapper,
      AnalyticsPaymentMethodMapper analyticsPaymentMethodMapper,
      AnalyticsDeliveryTypeMapper analyticsDeliveryTypeMapper) {
    // Passes the 24 arguments straight through in parameter order. Nothing is validated or
    // transformed, so whatever the caller supplies, including null, reaches the view model
    // constructor as is.
    return new OrderDetailsViewModel(configRepository, userRepository, clientIdsRepository, orderDetailsRepository, serverTimeRepository, basketRepository, getTippingAvailability, dispatchers, getSubTotal, location, getDineInMaxDistance, isAgeVerificationEnabled, getMenuAndRestaurant, getBasket, getOrderMode, getOrderAgeRestrictions, getBasketAgeRestrictions, clearCompletedOrderData, getUserAddresses, isLoggedIn, consentRequiredUiMapper, orderDetailsProductMapper, analyticsPaymentMethodMapper, analyticsDeliveryTypeMapper);
  }
}
