/*
 * Sets the five field-injected dependencies of a SplashViewModel that already exists.
 * injectMembers resolves each provider in turn. It hands the value either to
 * BaseViewModel_MembersInjector, for the three base-class fields, or to this class's own static
 * helpers, for clientRepository and userRepository. The static helpers are public, which lets
 * SplashViewModel_Factory.get() reuse them after it has constructed an instance itself.
 */
package com.telvinor.android.core.splash;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.repositories.user.ClientIdsRepository;
import com.telvinor.android.repositories.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashViewModel_MembersInjector implements MembersInjector<SplashViewModel> {
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<ClientIdsRepository> clientRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Keeps the providers without calling them; each injectMembers call resolves all five afresh, so
   * calling it twice on one instance replaces every injected value.
   */
  public SplashViewModel_MembersInjector(
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<ClientIdsRepository> clientRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.clientRepositoryProvider = clientRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<SplashViewModel> create(
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<ClientIdsRepository> clientRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SplashViewModel_MembersInjector(analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider, clientRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(SplashViewModel instance) {
    // Base-class fields come first, then the subclass's own; SplashViewModel_Factory.get() follows
    // the same order.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    injectClientRepository(instance, clientRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Plain field assignment with no checks: a null argument stores null, and a second call
   * overwrites the earlier value. The field must stay non-private for this class to write it from
   * outside SplashViewModel.
   */
  public static void injectClientRepository(SplashViewModel instance,
      ClientIdsRepository clientRepository) {
    instance.clientRepository = clientRepository;
  }

  /**
   * The same direct, unchecked write as injectClientRepository, applied to userRepository.
   */
  public static void injectUserRepository(SplashViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
