/*
 * Builds GetOrderDetails objects for the Dagger graph from fifteen repository providers. The graph
 * passes the providers to create or the constructor, which keeps them in fields. Each get call
 * then resolves every provider and hands the results to newInstance, which calls the
 * GetOrderDetails constructor. The constructor, create, get and newInstance all take the
 * dependencies in one fixed order, and that order must match the GetOrderDetails constructor
 * because arguments are passed by position. Nothing is cached here, so every get returns a new
 * GetOrderDetails.
 */
package com.telvinor.android.core.orderdetail.usecase;

import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository;
import com.telvinor.android.repositories.basket.BasketRepository;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepository;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.config.country.CountryRepository;
import com.telvinor.android.repositories.dinein.checkout.DineInOrderDetailsRepository;
import com.telvinor.android.repositories.dinein.repository.DineInOrderRepository;
import com.telvinor.android.repositories.menu.MenuRepository;
import com.telvinor.android.repositories.order.CurrentOrdersRepository;
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepository;
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl;
import com.telvinor.android.repositories.restaurant.RestaurantRepository;
import com.telvinor.android.repositories.time.ServerTimeRepository;
import com.telvinor.android.repositories.user.ClientIdsRepository;
import com.telvinor.android.repositories.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds only providers, never resolved repositories, so building the factory does not touch any
 * repository; resolution waits until get is called.
 */
public final class GetOrderDetails_Factory implements Factory<GetOrderDetails> {
  /**
   * All fifteen provider fields are final and assigned once in the constructor, so a factory
   * resolves through the same providers for its whole life.
   */
  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<ClientIdsRepository> clientIdRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<CurrentOrdersRepository> currentOrdersRepositoryProvider;

  private final Provider<DeliveryNoteRepository> deliveryNoteRepositoryProvider;

  private final Provider<DineInOrderDetailsRepository> dineInOrderDetailsRepositoryProvider;

  private final Provider<DineInOrderRepository> dineInOrderRepositoryProvider;

  private final Provider<MenuRepository> menuRepositoryProvider;

  private final Provider<OrderDetailsRepository> orderDetailsRepositoryProvider;

  /**
   * Declared with the concrete OrderModeAndOrderFlowRepositoryImpl type rather than an interface,
   * so the graph has to be able to provide that exact class for this factory to be wired.
   */
  private final Provider<OrderModeAndOrderFlowRepositoryImpl> orderModeAndOrderFlowRepositoryProvider;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  private final Provider<SelectedLocationRepository> selectedLocationRepositoryProvider;

  private final Provider<ServerTimeRepository> serverTimeRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Stores each provider in its matching field without calling it; nothing is checked for null
   * here, so a null provider would surface only when get calls it.
   */
  public GetOrderDetails_Factory(Provider<BasketRepository> basketRepositoryProvider,
      Provider<ClientIdsRepository> clientIdRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<CurrentOrdersRepository> currentOrdersRepositoryProvider,
      Provider<DeliveryNoteRepository> deliveryNoteRepositoryProvider,
      Provider<DineInOrderDetailsRepository> dineInOrderDetailsRepositoryProvider,
      Provider<DineInOrderRepository> dineInOrderRepositoryProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<OrderDetailsRepository> orderDetailsRepositoryProvider,
      Provider<OrderModeAndOrderFlowRepositoryImpl> orderModeAndOrderFlowRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider,
      Provider<ServerTimeRepository> serverTimeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // The assignments mirror the parameter list one to one; a new dependency needs a field, a
    // parameter and an assignment here, as well as matching entries in create, get and
    // newInstance.
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.clientIdRepositoryProvider = clientIdRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.currentOrdersRepositoryProvider = currentOrdersRepositoryProvider;
    this.deliveryNoteRepositoryProvider = deliveryNoteRepositoryProvider;
    this.dineInOrderDetailsRepositoryProvider = dineInOrderDetailsRepositoryProvider;
    this.dineInOrderRepositoryProvider = dineInOrderRepositoryProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.orderDetailsRepositoryProvider = orderDetailsRepositoryProvider;
    this.orderModeAndOrderFlowRepositoryProvider = orderModeAndOrderFlowRepositoryProvider;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    this.selectedLocationRepositoryProvider = selectedLocationRepositoryProvider;
    this.serverTimeRepositoryProvider = serverTimeRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetOrderDetails get() {
    // Java evaluates arguments left to right, so the repositories are resolved in field order,
    // basket first and user last; if any provider throws, the ones after it are not called and no
    // GetOrderDetails is created. Providers are called afresh on each get, so whether repositories
    // are shared between calls depends on how each is bound in the graph.
    return newInstance(basketRepositoryProvider.get(), clientIdRepositoryProvider.get(), configRepositoryProvider.get(), countryRepositoryProvider.get(), currentOrdersRepositoryProvider.get(), deliveryNoteRepositoryProvider.get(), dineInOrderDetailsRepositoryProvider.get(), dineInOrderRepositoryProvider.get(), menuRepositoryProvider.get(), orderDetailsRepositoryProvider.get(), orderModeAndOrderFlowRepositoryProvider.get(), restaurantRepositoryProvider.get(), selectedLocationRepositoryProvider.get(), serverTimeRepositoryProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same fifteen parameters in the same order; each
   * call returns a separate factory wrapping the given providers.
   */
  public static GetOrderDetails_Factory create(
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<ClientIdsRepository> clientIdRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<CurrentOrdersRepository> currentOrdersRepositoryProvider,
      Provider<DeliveryNoteRepository> deliveryNoteRepositoryProvider,
      Provider<DineInOrderDetailsRepository> dineInOrderDetailsRepositoryProvider,
      Provider<DineInOrderRepository> dineInOrderRepositoryProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<OrderDetailsRepository> orderDetailsRepositoryProvider,
      Provider<OrderModeAndOrderFlowRepositoryImpl> orderModeAndOrderFlowRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider,
      Provider<ServerTimeRepository> serverTimeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new GetOrderDetails_Factory(basketRepositoryProvider, clientIdRepositoryProvider, configRepositoryProvider, countryRepositoryProvider, currentOrdersRepositoryProvider, deliveryNoteRepositoryProvider, dineInOrderDetailsRepositoryProvider, dineInOrderRepositoryProvider, menuRepositoryProvider, orderDetailsRepositoryProvider, orderModeAndOrderFlowRepositoryProvider, restaurantRepositoryProvider, selectedLocationRepositoryProvider, serverTimeRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Builds GetOrderDetails straight from already resolved repositories, with no providers
   * involved; get delegates here after resolving, and code that already holds the repositories can
   * call it without the graph.
   */
  public static GetOrderDetails newInstance(BasketRepository basketRepository,
      ClientIdsRepository clientIdRepository, ConfigRepository configRepository,
      CountryRepository countryRepository, CurrentOrdersRepository currentOrdersRepository,
      DeliveryNoteRepository deliveryNoteRepository,
      DineInOrderDetailsRepository dineInOrderDetailsRepository,
      DineInOrderRepository dineInOrderRepository, MenuRepository menuRepository,
      OrderDetailsRepository orderDetailsRepository,
      OrderModeAndOrderFlowRepositoryImpl orderModeAndOrderFlowRepository,
      RestaurantRepository restaurantRepository,
      SelectedLocationRepository selectedLocationRepository,
      ServerTimeRepository serverTimeRepository, UserRepository userRepository) {
    // Arguments reach the GetOrderDetails constructor by position, so this list has to follow that
    // constructor's parameter order exactly; get inherits the same order by calling this method.
    return new GetOrderDetails(basketRepository, clientIdRepository, configRepository, countryRepository, currentOrdersRepository, deliveryNoteRepository, dineInOrderDetailsRepository, dineInOrderRepository, menuRepository, orderDetailsRepository, orderModeAndOrderFlowRepository, restaurantRepository, selectedLocationRepository, serverTimeRepository, userRepository);
  }
}
