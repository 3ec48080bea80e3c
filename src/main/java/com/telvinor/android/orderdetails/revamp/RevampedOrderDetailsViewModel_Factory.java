/*
 * Builds RevampedOrderDetailsViewModel instances for the injector. It holds one Provider per
 * dependency and resolves them only when get() runs. get first constructs the view model through
 * newInstance with twenty-three constructor dependencies, then sets three more through
 * BaseViewModel_MembersInjector. The object is complete only after those calls. create is a static
 * equivalent of the constructor and takes the same twenty-six providers in the same order. Because
 * providers are queried on every get(), each call may receive new or shared dependencies,
 * depending on how each Provider behaves.
 */
package com.telvinor.android.orderdetails.revamp;

import com.telvinor.android.ageverification.uimapper.ConsentRequiredUiMapper;
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper;
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.dinein.GetDineInMaxDistance;
import com.telvinor.android.core.orderdetail.usecase.GetOrderDetails;
import com.telvinor.android.core.successpage.usecase.ClearCompletedOrderData;
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled;
import com.telvinor.android.orderdetails.mapper.OrderDetailsUiMapper;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.userlocation.UserLocationProvider;
import com.telvinor.android.usecase.ClearBaskets;
import com.telvinor.android.usecase.ClearCurrentOrder;
import com.telvinor.android.usecase.ClearReorderData;
import com.telvinor.android.usecase.GetAgeRestrictionsForBasket;
import com.telvinor.android.usecase.GetAgeRestrictionsForOrder;
import com.telvinor.android.usecase.GetBasket;
import com.telvinor.android.usecase.GetCurrentOrder;
import com.telvinor.android.usecase.GetMenuAndRestaurant;
import com.telvinor.android.usecase.GetReorderData;
import com.telvinor.android.usecase.GetUserAddresses;
import com.telvinor.android.usecase.IsLoggedIn;
import com.telvinor.android.usecase.SetReorderData;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Silences unchecked, raw-type and cast warnings on the provider plumbing, and warnings about Java
 * touching Kotlin-internal declarations.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RevampedOrderDetailsViewModel_Factory implements Factory<RevampedOrderDetailsViewModel> {
  // Each field keeps an unresolved Provider. Storing it creates nothing; the dependency is fetched
  // only inside get().
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<GetCurrentOrder> getCurrentOrderProvider;

  private final Provider<GetOrderDetails> getOrderDetailsProvider;

  private final Provider<ClearCurrentOrder> clearCurrentOrderProvider;

  private final Provider<GetReorderData> getReorderDataProvider;

  private final Provider<SetReorderData> setReorderDataProvider;

  private final Provider<ClearReorderData> clearReorderDataProvider;

  // This Provider supplies a UserLocationProvider. Its value goes to the view model parameter
  // named location.
  private final Provider<UserLocationProvider> locationProvider;

  private final Provider<GetDineInMaxDistance> getDineInMaxDistanceProvider;

  private final Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider;

  private final Provider<GetBasket> getBasketProvider;

  private final Provider<ClearBaskets> clearBasketsProvider;

  private final Provider<ClearCompletedOrderData> clearCompletedOrderDataProvider;

  private final Provider<GetAgeRestrictionsForOrder> getAgeRestrictionsForOrderProvider;

  private final Provider<GetAgeRestrictionsForBasket> getAgeRestrictionsForBasketProvider;

  private final Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider;

  private final Provider<GetUserAddresses> getUserAddressesProvider;

  private final Provider<IsLoggedIn> isLoggedInProvider;

  private final Provider<ConsentRequiredUiMapper> consentRequiredUiMapperProvider;

  private final Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider;

  private final Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider;

  private final Provider<OrderDetailsUiMapper> orderDetailsUiMapperProvider;

  // Supplies the CoroutineContextProvider that is passed as dispatchers, the last constructor
  // argument of the view model.
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  // This and the next two providers are not constructor arguments. Their values are assigned after
  // construction by the member-injection calls in get().
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  // Only stores the providers and calls none of them, so building the factory triggers no
  // dependency creation. The parameter order here, in create and in get must stay aligned.
  public RevampedOrderDetailsViewModel_Factory(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<GetCurrentOrder> getCurrentOrderProvider,
      Provider<GetOrderDetails> getOrderDetailsProvider,
      Provider<ClearCurrentOrder> clearCurrentOrderProvider,
      Provider<GetReorderData> getReorderDataProvider,
      Provider<SetReorderData> setReorderDataProvider,
      Provider<ClearReorderData> clearReorderDataProvider,
      Provider<UserLocationProvider> locationProvider,
      Provider<GetDineInMaxDistance> getDineInMaxDistanceProvider,
      Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider,
      Provider<GetBasket> getBasketProvider,
      Provider<ClearBaskets> clearBasketsProvider,
      Provider<ClearCompletedOrderData> clearCompletedOrderDataProvider,
      Provider<GetAgeRestrictionsForOrder> getAgeRestrictionsForOrderProvider,
      Provider<GetAgeRestrictionsForBasket> getAgeRestrictionsForBasketProvider,
      Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider,
      Provider<GetUserAddresses> getUserAddressesProvider, Provider<IsLoggedIn> isLoggedInProvider,
      Provider<ConsentRequiredUiMapper> consentRequiredUiMapperProvider,
      Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider,
      Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider,
      Provider<OrderDetailsUiMapper> orderDetailsUiMapperProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.getCurrentOrderProvider = getCurrentOrderProvider;
    this.getOrderDetailsProvider = getOrderDetailsProvider;
    this.clearCurrentOrderProvider = clearCurrentOrderProvider;
    this.getReorderDataProvider = getReorderDataProvider;
    this.setReorderDataProvider = setReorderDataProvider;
    this.clearReorderDataProvider = clearReorderDataProvider;
    this.locationProvider = locationProvider;
    this.getDineInMaxDistanceProvider = getDineInMaxDistanceProvider;
    this.getMenuAndRestaurantProvider = getMenuAndRestaurantProvider;
    this.getBasketProvider = getBasketProvider;
    this.clearBasketsProvider = clearBasketsProvider;
    this.clearCompletedOrderDataProvider = clearCompletedOrderDataProvider;
    this.getAgeRestrictionsForOrderProvider = getAgeRestrictionsForOrderProvider;
    this.getAgeRestrictionsForBasketProvider = getAgeRestrictionsForBasketProvider;
    this.isAgeVerificationEnabledProvider = isAgeVerificationEnabledProvider;
    this.getUserAddressesProvider = getUserAddressesProvider;
    this.isLoggedInProvider = isLoggedInProvider;
    this.consentRequiredUiMapperProvider = consentRequiredUiMapperProvider;
    this.analyticsPaymentMethodMapperProvider = analyticsPaymentMethodMapperProvider;
    this.analyticsDeliveryTypeMapperProvider = analyticsDeliveryTypeMapperProvider;
    this.orderDetailsUiMapperProvider = orderDetailsUiMapperProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  // Returns a new view model on every call. Each of the twenty-six providers is resolved once per
  // call.
  @Override
  public RevampedOrderDetailsViewModel get() {
    // Java evaluates arguments left to right, so dependencies are requested in the listed order.
    // Each value must sit at the position of the matching view model constructor parameter. Only
    // the three BaseViewModel members are left for injection afterwards.
    RevampedOrderDetailsViewModel instance = newInstance(configRepositoryProvider.get(), getCurrentOrderProvider.get(), getOrderDetailsProvider.get(), clearCurrentOrderProvider.get(), getReorderDataProvider.get(), setReorderDataProvider.get(), clearReorderDataProvider.get(), locationProvider.get(), getDineInMaxDistanceProvider.get(), getMenuAndRestaurantProvider.get(), getBasketProvider.get(), clearBasketsProvider.get(), clearCompletedOrderDataProvider.get(), getAgeRestrictionsForOrderProvider.get(), getAgeRestrictionsForBasketProvider.get(), isAgeVerificationEnabledProvider.get(), getUserAddressesProvider.get(), isLoggedInProvider.get(), consentRequiredUiMapperProvider.get(), analyticsPaymentMethodMapperProvider.get(), analyticsDeliveryTypeMapperProvider.get(), orderDetailsUiMapperProvider.get(), dispatchersProvider.get());
    // Runs after the constructor has returned, so code inside the view model's constructor cannot
    // see these three fields. Only methods called after get() returns can rely on them.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    // The last of the three injections. The instance is returned only after all of them have been
    // applied.
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    return instance;
  }

  // Forwards the same twenty-six providers, in the same order, to the constructor. It adds no
  // checks or caching.
  public static RevampedOrderDetailsViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<GetCurrentOrder> getCurrentOrderProvider,
      Provider<GetOrderDetails> getOrderDetailsProvider,
      Provider<ClearCurrentOrder> clearCurrentOrderProvider,
      Provider<GetReorderData> getReorderDataProvider,
      Provider<SetReorderData> setReorderDataProvider,
      Provider<ClearReorderData> clearReorderDataProvider,
      Provider<UserLocationProvider> locationProvider,
      Provider<GetDineInMaxDistance> getDineInMaxDistanceProvider,
      Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider,
      Provider<GetBasket> getBasketProvider, Provider<ClearBaskets> clearBasketsProvider,
      Provider<ClearCompletedOrderData> clearCompletedOrderDataProvider,
      Provider<GetAgeRestrictionsForOrder> getAgeRestrictionsForOrderProvider,
      Provider<GetAgeRestrictionsForBasket> getAgeRestrictionsForBasketProvider,
      Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider,
      Provider<GetUserAddresses> getUserAddressesProvider, Provider<IsLoggedIn> isLoggedInProvider,
      Provider<ConsentRequiredUiMapper> consentRequiredUiMapperProvider,
      Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider,
      Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider,
      Provider<OrderDetailsUiMapper> orderDetailsUiMapperProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new RevampedOrderDetailsViewModel_Factory(configRepositoryProvider, getCurrentOrderProvider, getOrderDetailsProvider, clearCurrentOrderProvider, getReorderDataProvider, setReorderDataProvider, clearReorderDataProvider, locationProvider, getDineInMaxDistanceProvider, getMenuAndRestaurantProvider, getBasketProvider, clearBasketsProvider, clearCompletedOrderDataProvider, getAgeRestrictionsForOrderProvider, getAgeRestrictionsForBasketProvider, isAgeVerificationEnabledProvider, getUserAddressesProvider, isLoggedInProvider, consentRequiredUiMapperProvider, analyticsPaymentMethodMapperProvider, analyticsDeliveryTypeMapperProvider, orderDetailsUiMapperProvider, dispatchersProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  // Builds the view model from already resolved dependencies and leaves the three BaseViewModel
  // members unset. Only get() injects those, so a view model made here directly lacks them.
  public static RevampedOrderDetailsViewModel newInstance(ConfigRepository configRepository,
      GetCurrentOrder getCurrentOrder, GetOrderDetails getOrderDetails,
      ClearCurrentOrder clearCurrentOrder, GetReorderData getReorderData,
      SetReorderData setReorderData, ClearReorderData clearReorderData,
      UserLocationProvider location, GetDineInMaxDistance getDineInMaxDistance,
      GetMenuAndRestaurant getMenuAndRestaurant, GetBasket getBasket, ClearBaskets clearBaskets,
      ClearCompletedOrderData clearCompletedOrderData,
      GetAgeRestrictionsForOrder getAgeRestrictionsForOrder,
      GetAgeRestrictionsForBasket getAgeRestrictionsForBasket,
      IsAgeVerificationEnabled isAgeVerificationEnabled, GetUserAddresses getUserAddresses,
      IsLoggedIn isLoggedIn, ConsentRequiredUiMapper consentRequiredUiMapper,
      AnalyticsPaymentMethodMapper analyticsPaymentMethodMapper,
      AnalyticsDeliveryTypeMapper analyticsDeliveryTypeMapper,
      OrderDetailsUiMapper orderDetailsUiMapper, CoroutineContextProvider dispatchers) {
    // Passes the twenty-three arguments in the order of its own parameters. That order must match
    // the view model's constructor.
    return new RevampedOrderDetailsViewModel(configRepository, getCurrentOrder, getOrderDetails, clearCurrentOrder, getReorderData, setReorderData, clearReorderData, location, getDineInMaxDistance, getMenuAndRestaurant, getBasket, clearBaskets, clearCompletedOrderData, getAgeRestrictionsForOrder, getAgeRestrictionsForBasket, isAgeVerificationEnabled, getUserAddresses, isLoggedIn, consentRequiredUiMapper, analyticsPaymentMethodMapper, analyticsDeliveryTypeMapper, orderDetailsUiMapper, dispatchers);
  }
}
