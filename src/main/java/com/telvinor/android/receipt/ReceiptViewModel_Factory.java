/*
 * Builds ReceiptViewModel instances. get() takes five constructor dependencies from their
 * providers and hands them to the constructor through newInstance. It then sets the analytics
 * title manager, screen name manager and tracking manager on the result through
 * BaseViewModel_MembersInjector. Providers are read on every get() and never when the factory is
 * built, so creating the factory has no side effects on the dependency graph.
 */
package com.telvinor.android.receipt;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.orderdetail.usecase.GetOrderDetails;
import com.telvinor.android.receipt.presentation.ReceiptUiMapper;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.usecase.GetMenuAndRestaurant;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiptViewModel_Factory implements Factory<ReceiptViewModel> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<GetOrderDetails> getOrderDetailsProvider;

  private final Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider;

  private final Provider<ReceiptUiMapper> uiMapperProvider;

  /**
   * The coroutine context provider is stored fifth here and is also the last constructor argument,
   * after the UI mapper.
   */
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public ReceiptViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<GetOrderDetails> getOrderDetailsProvider,
      Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider,
      Provider<ReceiptUiMapper> uiMapperProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.getOrderDetailsProvider = getOrderDetailsProvider;
    this.getMenuAndRestaurantProvider = getMenuAndRestaurantProvider;
    this.uiMapperProvider = uiMapperProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public ReceiptViewModel get() {
    // Each call resolves the five providers left to right and passes them in the order
    // ReceiptViewModel's constructor declares. A swap between two positions would have to match
    // types to compile, and the five types here all differ.
    ReceiptViewModel instance = newInstance(configRepositoryProvider.get(), getOrderDetailsProvider.get(), getMenuAndRestaurantProvider.get(), uiMapperProvider.get(), dispatchersProvider.get());
    // Analytics members are set only once the object exists, so nothing running in the view
    // model's constructor sees values set by this factory.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    return instance;
  }

  /**
   * Returns a new factory on each call; its parameters follow the same order as the public
   * constructor.
   */
  public static ReceiptViewModel_Factory create(Provider<ConfigRepository> configRepositoryProvider,
      Provider<GetOrderDetails> getOrderDetailsProvider,
      Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider,
      Provider<ReceiptUiMapper> uiMapperProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new ReceiptViewModel_Factory(configRepositoryProvider, getOrderDetailsProvider, getMenuAndRestaurantProvider, uiMapperProvider, dispatchersProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  /**
   * Only the five constructor dependencies are passed here, so a view model built this way has no
   * analytics members set by this factory.
   */
  public static ReceiptViewModel newInstance(ConfigRepository configRepository,
      GetOrderDetails getOrderDetails, GetMenuAndRestaurant getMenuAndRestaurant,
      ReceiptUiMapper uiMapper, CoroutineContextProvider dispatchers) {
    return new ReceiptViewModel(configRepository, getOrderDetails, getMenuAndRestaurant, uiMapper, dispatchers);
  }
}
