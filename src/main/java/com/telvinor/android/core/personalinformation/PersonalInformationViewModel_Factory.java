/*
 * Builds PersonalInformationViewModel objects for the Dagger graph in two stages. get first
 * resolves five providers and passes them to newInstance, which calls the constructor. It then
 * resolves three analytics and tracking providers and sets them on the new instance through
 * BaseViewModel_MembersInjector before returning it. Because those three are set only after the
 * constructor returns, code run inside the constructor cannot see them. Each get call builds a new
 * view model.
 */
package com.telvinor.android.core.personalinformation;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.newsletter.datasource.NewsletterSubscriptionRemoteDataSource;
import com.telvinor.android.repositories.user.ClientIdsRepository;
import com.telvinor.android.repositories.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalInformationViewModel_Factory implements Factory<PersonalInformationViewModel> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<ClientIdsRepository> clientIdsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NewsletterSubscriptionRemoteDataSource> dataSourceProvider;

  private final Provider<CoroutineContextProvider> dispatchersProvider;

  /**
   * These three providers feed member injection rather than the constructor, and get resolves them
   * only after the instance exists.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Keeps all eight providers unresolved; none is called until get runs.
   */
  public PersonalInformationViewModel_Factory(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ClientIdsRepository> clientIdsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NewsletterSubscriptionRemoteDataSource> dataSourceProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.clientIdsRepositoryProvider = clientIdsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public PersonalInformationViewModel get() {
    // Only the five constructor dependencies are resolved here, left to right in parameter order.
    PersonalInformationViewModel instance = newInstance(configRepositoryProvider.get(), clientIdsRepositoryProvider.get(), userRepositoryProvider.get(), dataSourceProvider.get(), dispatchersProvider.get());
    // Member injection has to follow newInstance because it needs the built instance; the three
    // inject calls run in this order: title manager, then screen name manager, then tracking
    // manager.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // The instance is returned only after all three members are set, so callers of get do not
    // receive a partly injected view model.
    return instance;
  }

  /**
   * Takes the providers in the same order as the constructor and returns a new factory wrapping
   * them.
   */
  public static PersonalInformationViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ClientIdsRepository> clientIdsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NewsletterSubscriptionRemoteDataSource> dataSourceProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new PersonalInformationViewModel_Factory(configRepositoryProvider, clientIdsRepositoryProvider, userRepositoryProvider, dataSourceProvider, dispatchersProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  /**
   * Calls the constructor alone, so an instance built here without get has not had the three
   * BaseViewModel members injected; they stay unset unless set through
   * BaseViewModel_MembersInjector.
   */
  public static PersonalInformationViewModel newInstance(ConfigRepository configRepository,
      ClientIdsRepository clientIdsRepository, UserRepository userRepository,
      NewsletterSubscriptionRemoteDataSource dataSource, CoroutineContextProvider dispatchers) {
    return new PersonalInformationViewModel(configRepository, clientIdsRepository, userRepository, dataSource, dispatchers);
  }
}
