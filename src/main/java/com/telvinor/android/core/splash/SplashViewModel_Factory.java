/*
 * Creates SplashViewModel objects for Dagger in two stages. get() first asks seven providers for
 * the constructor arguments and builds the object through newInstance. It then asks the other five
 * providers and writes their values into fields: three through BaseViewModel_MembersInjector and
 * two through SplashViewModel_MembersInjector. These fields are filled only after the constructor
 * returns, so code that runs during construction sees them unset. Every get() call builds a new
 * SplashViewModel and queries all twelve providers again; the providers themselves decide whether
 * the dependencies are shared between calls.
 */
package com.telvinor.android.core.splash;

import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.config.language.LanguageRepository;
import com.telvinor.android.repositories.locationhistory.LocationHistoryRepository;
import com.telvinor.android.repositories.user.ClientIdsRepository;
import com.telvinor.android.repositories.user.UserRepository;
import com.telvinor.android.usecase.GetOrderFlow;
import com.telvinor.android.usecase.GetOrderMode;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  /**
   * The providers from here through getOrderFlowProvider supply the constructor arguments, in the
   * same order as the SplashViewModel constructor's parameters.
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<LanguageRepository> languageRepositoryProvider;

  private final Provider<LocationHistoryRepository> locationHistoryRepositoryProvider;

  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider;

  private final Provider<GetOrderMode> getOrderModeProvider;

  private final Provider<GetOrderFlow> getOrderFlowProvider;

  /**
   * This provider and the four after it are never passed to the constructor; get() reads them only
   * once the object exists, to assign its fields.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<ClientIdsRepository> clientRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Only stores the providers and resolves none of them, so a provider that fails does so at the
   * first get(), not when the factory is built.
   */
  public SplashViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<LocationHistoryRepository> locationHistoryRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider,
      Provider<GetOrderMode> getOrderModeProvider, Provider<GetOrderFlow> getOrderFlowProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<ClientIdsRepository> clientRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
    this.locationHistoryRepositoryProvider = locationHistoryRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsDeliveryTypeMapperProvider = analyticsDeliveryTypeMapperProvider;
    this.getOrderModeProvider = getOrderModeProvider;
    this.getOrderFlowProvider = getOrderFlowProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.clientRepositoryProvider = clientRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    // Java evaluates arguments left to right, so the seven providers are called in this order
    // before the constructor runs; if one throws, the later ones are not called and no instance is
    // created.
    SplashViewModel instance = newInstance(configRepositoryProvider.get(), languageRepositoryProvider.get(), locationHistoryRepositoryProvider.get(), dispatchersProvider.get(), analyticsDeliveryTypeMapperProvider.get(), getOrderModeProvider.get(), getOrderFlowProvider.get());
    // Base-class fields are set before the SplashViewModel-specific ones, the same order
    // SplashViewModel_MembersInjector.injectMembers uses, so both creation paths leave the object
    // in the same state.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    SplashViewModel_MembersInjector.injectClientRepository(instance, clientRepositoryProvider.get());
    SplashViewModel_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    return instance;
  }

  /**
   * Static entry point that forwards all twelve providers unchanged to the constructor, in the
   * same order.
   */
  public static SplashViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<LocationHistoryRepository> locationHistoryRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider,
      Provider<GetOrderMode> getOrderModeProvider, Provider<GetOrderFlow> getOrderFlowProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<ClientIdsRepository> clientRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SplashViewModel_Factory(configRepositoryProvider, languageRepositoryProvider, locationHistoryRepositoryProvider, dispatchersProvider, analyticsDeliveryTypeMapperProvider, getOrderModeProvider, getOrderFlowProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider, clientRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Runs only the constructor step and sets none of the five injected fields. A caller that uses
   * it directly gets an object whose title, screen name, tracking, client and user fields stay
   * unset until the injector methods are applied.
   */
  public static SplashViewModel newInstance(ConfigRepository configRepository,
      LanguageRepository languageRepository, LocationHistoryRepository locationHistoryRepository,
      CoroutineContextProvider dispatchers,
      AnalyticsDeliveryTypeMapper analyticsDeliveryTypeMapper, GetOrderMode getOrderMode,
      GetOrderFlow getOrderFlow) {
    return new SplashViewModel(configRepository, languageRepository, locationHistoryRepository, dispatchers, analyticsDeliveryTypeMapper, getOrderMode, getOrderFlow);
  }
}
