/*
 * Builds GetUnavailableProductsForBasket objects for dependency injection by taking five
 * repositories from their providers and passing them, in a fixed order, to its constructor. The
 * constructor only stores the providers, so nothing is looked up when the factory is created.
 * get() does the lookups and delegates to newInstance, which is the single place the target
 * constructor is called. create is a static alternative to the constructor that takes the same
 * five providers. Each get() call builds a new object; whether the repositories inside it are
 * shared depends on what the providers return.
 */
package com.telvinor.android.core.checkout.ordertime;

import com.telvinor.android.repositories.basket.BasketRepository;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl;
import com.telvinor.android.repositories.restaurant.RestaurantRepository;
import com.telvinor.android.repositories.time.ServerTimeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUnavailableProductsForBasket_Factory implements Factory<GetUnavailableProductsForBasket> {
  private final Provider<ServerTimeRepository> serverTimeRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  /**
   * Typed to the concrete OrderModeAndOrderFlowRepositoryImpl rather than an interface, so the
   * injection graph has to be able to supply that exact class.
   */
  private final Provider<OrderModeAndOrderFlowRepositoryImpl> orderModeAndOrderFlowRepositoryProvider;

  public GetUnavailableProductsForBasket_Factory(
      Provider<ServerTimeRepository> serverTimeRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<OrderModeAndOrderFlowRepositoryImpl> orderModeAndOrderFlowRepositoryProvider) {
    this.serverTimeRepositoryProvider = serverTimeRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.orderModeAndOrderFlowRepositoryProvider = orderModeAndOrderFlowRepositoryProvider;
  }

  @Override
  public GetUnavailableProductsForBasket get() {
    // Each provider is queried once per call, in constructor argument order. If any provider
    // throws, no object is built and the exception propagates to the caller.
    return newInstance(serverTimeRepositoryProvider.get(), configRepositoryProvider.get(), restaurantRepositoryProvider.get(), basketRepositoryProvider.get(), orderModeAndOrderFlowRepositoryProvider.get());
  }

  public static GetUnavailableProductsForBasket_Factory create(
      Provider<ServerTimeRepository> serverTimeRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<OrderModeAndOrderFlowRepositoryImpl> orderModeAndOrderFlowRepositoryProvider) {
    return new GetUnavailableProductsForBasket_Factory(serverTimeRepositoryProvider, configRepositoryProvider, restaurantRepositoryProvider, basketRepositoryProvider, orderModeAndOrderFlowRepositoryProvider);
  }

  /**
   * Takes ready-made repositories instead of providers, so an instance can be built directly
   * without a provider graph. Its argument order must match the GetUnavailableProductsForBasket
   * constructor exactly.
   */
  public static GetUnavailableProductsForBasket newInstance(
      ServerTimeRepository serverTimeRepository, ConfigRepository configRepository,
      RestaurantRepository restaurantRepository, BasketRepository basketRepository,
      OrderModeAndOrderFlowRepositoryImpl orderModeAndOrderFlowRepository) {
    return new GetUnavailableProductsForBasket(serverTimeRepository, configRepository, restaurantRepository, basketRepository, orderModeAndOrderFlowRepository);
  }
}
