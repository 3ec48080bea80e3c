/*
 * Creates RestaurantsSearchViewModel instances in two phases. First get resolves the two
 * constructor dependencies and builds the view model through newInstance. Then it writes the three
 * analytics-related members into that instance through BaseViewModel_MembersInjector. Those
 * members are not yet set while the view model's constructor runs, and an instance built by
 * newInstance alone never receives them. Every get call resolves all five providers again.
 */
package com.telvinor.android.core.restaurants;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.repositories.config.ConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestaurantsSearchViewModel_Factory implements Factory<RestaurantsSearchViewModel> {
  /**
   * The first two providers feed the constructor; the remaining three are used only for member
   * injection after construction.
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public RestaurantsSearchViewModel_Factory(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public RestaurantsSearchViewModel get() {
    // Construction has to come first because the injector calls need an existing instance to write
    // into.
    RestaurantsSearchViewModel instance = newInstance(configRepositoryProvider.get(), dispatchersProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    return instance;
  }

  public static RestaurantsSearchViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new RestaurantsSearchViewModel_Factory(configRepositoryProvider, dispatchersProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  /**
   * Returns a view model with only its constructor arguments applied; the title manager, screen
   * name manager and tracking manager members stay unset unless the caller injects them.
   */
  public static RestaurantsSearchViewModel newInstance(ConfigRepository configRepository,
      CoroutineContextProvider dispatchers) {
    return new RestaurantsSearchViewModel(configRepository, dispatchers);
  }
}
