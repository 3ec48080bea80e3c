/*
 * Builds a CheckoutFormDetailsViewModel for Dagger from seven stored providers. Four supply
 * constructor arguments, and three supply analytics members inherited from the base view model.
 * The constructor and create only keep the providers. get() constructs the instance through
 * newInstance and then sets the analytics members through BaseViewModel_MembersInjector, so the
 * view model is complete only when it comes from get().
 */
package com.telvinor.android.checkout.personaldetails.form;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.usecase.GetOrderMode;
import com.telvinor.android.usecase.IsLoggedIn;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckoutFormDetailsViewModel_Factory implements Factory<CheckoutFormDetailsViewModel> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<IsLoggedIn> isLoggedInProvider;

  // Supplies the GetOrderMode use case, which reaches the view model constructor through the
  // newInstance parameter named orderMode.
  private final Provider<GetOrderMode> getOrderModeProvider;

  // This provider and the two below it feed only the member injection that get() performs after
  // construction.
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  // Stores the seven providers without calling any of them, so creating the factory has no side
  // effects on the dependencies.
  public CheckoutFormDetailsViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<IsLoggedIn> isLoggedInProvider, Provider<GetOrderMode> getOrderModeProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.isLoggedInProvider = isLoggedInProvider;
    this.getOrderModeProvider = getOrderModeProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public CheckoutFormDetailsViewModel get() {
    // Queries each constructor provider once per call, in constructor order: config repository,
    // coroutine context provider, login check, then order mode use case.
    CheckoutFormDetailsViewModel instance = newInstance(configRepositoryProvider.get(), dispatchersProvider.get(), isLoggedInProvider.get(), getOrderModeProvider.get());
    // These members are set only after the constructor returns, so the view model cannot use the
    // analytics objects during its own construction.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    return instance;
  }

  // Static counterpart of the constructor that forwards all seven providers in the same order.
  public static CheckoutFormDetailsViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<IsLoggedIn> isLoggedInProvider, Provider<GetOrderMode> getOrderModeProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new CheckoutFormDetailsViewModel_Factory(configRepositoryProvider, dispatchersProvider, isLoggedInProvider, getOrderModeProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  // Constructor call only: the result lacks the three analytics members until something such as
  // CheckoutFormDetailsViewModel_MembersInjector injects them.
  public static CheckoutFormDetailsViewModel newInstance(ConfigRepository configRepository,
      CoroutineContextProvider dispatchers, IsLoggedIn isLoggedIn, GetOrderMode orderMode) {
    return new CheckoutFormDetailsViewModel(configRepository, dispatchers, isLoggedIn, orderMode);
  }
}
