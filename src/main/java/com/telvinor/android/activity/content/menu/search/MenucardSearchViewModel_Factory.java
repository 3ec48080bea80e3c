/*
 * Builds MenucardSearchViewModel instances for Dagger in two phases. get() first calls the
 * constructor with the config repository and the coroutine context provider. It then passes the
 * built object to BaseViewModel_MembersInjector to fill the analytics title manager, screen name
 * manager and tracking manager fields. create() only stores the five providers, and nothing is
 * fetched from them until get() runs.
 */
package com.telvinor.android.activity.content.menu.search;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.repositories.config.ConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenucardSearchViewModel_Factory implements Factory<MenucardSearchViewModel> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Keeps providers instead of values so that each get() draws its dependencies at that moment.
   */
  public MenucardSearchViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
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

  /**
   * The three fields set by BaseViewModel_MembersInjector are still unset while the constructor
   * runs. Constructor code can use the repository and dispatchers, but not those analytics fields.
   */
  @Override
  public MenucardSearchViewModel get() {
    MenucardSearchViewModel instance = newInstance(configRepositoryProvider.get(), dispatchersProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    return instance;
  }

  public static MenucardSearchViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new MenucardSearchViewModel_Factory(configRepositoryProvider, dispatchersProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  /**
   * Calls only the constructor. An instance built here has none of the three BaseViewModel fields
   * set until the caller injects them, as get() does.
   */
  public static MenucardSearchViewModel newInstance(ConfigRepository configRepository,
      CoroutineContextProvider dispatchers) {
    return new MenucardSearchViewModel(configRepository, dispatchers);
  }
}
