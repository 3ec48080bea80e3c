/*
 * Builds ReenterPasswordViewModel instances in two stages: constructor arguments first, then the
 * three analytics fields that belong to the base view model. get asks each of the eight providers
 * for a value, passes five of them to newInstance, and hands the other three to static setters on
 * BaseViewModel_MembersInjector before returning. The providers are stored, not resolved, at
 * construction, so each get call resolves them again. The static create and newInstance let
 * callers build the factory or the view model without going through an existing factory.
 */
package com.telvinor.android.activity.sidebar.login.reenterpassword;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.common.tools.AccessibilityUtils;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.authentication.AuthenticateUser;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.usecase.Logout;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReenterPasswordViewModel_Factory implements Factory<ReenterPasswordViewModel> {
  /**
   * These five providers feed the constructor, and get resolves them in the order newInstance
   * declares its parameters.
   */
  private final Provider<AuthenticateUser> authenticateUserProvider;

  private final Provider<Logout> logoutProvider;

  private final Provider<AccessibilityUtils> accessibilityUtilsProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<CoroutineContextProvider> dispatchersProvider;

  /**
   * These three providers feed field injection rather than the constructor, so their values are
   * set only after the object exists.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public ReenterPasswordViewModel_Factory(Provider<AuthenticateUser> authenticateUserProvider,
      Provider<Logout> logoutProvider, Provider<AccessibilityUtils> accessibilityUtilsProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.authenticateUserProvider = authenticateUserProvider;
    this.logoutProvider = logoutProvider;
    this.accessibilityUtilsProvider = accessibilityUtilsProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public ReenterPasswordViewModel get() {
    // Each call constructs a new view model; at this point its analytics fields are still unset,
    // so get must not return before the three calls below run.
    ReenterPasswordViewModel instance = newInstance(authenticateUserProvider.get(), logoutProvider.get(), accessibilityUtilsProvider.get(), configRepositoryProvider.get(), dispatchersProvider.get());
    // Uses the BaseViewModel_MembersInjector setters instead of assigning fields here, because
    // these fields belong to the base view model.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    return instance;
  }

  public static ReenterPasswordViewModel_Factory create(
      Provider<AuthenticateUser> authenticateUserProvider, Provider<Logout> logoutProvider,
      Provider<AccessibilityUtils> accessibilityUtilsProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new ReenterPasswordViewModel_Factory(authenticateUserProvider, logoutProvider, accessibilityUtilsProvider, configRepositoryProvider, dispatchersProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  /**
   * Calls the constructor only and does not set the three analytics fields; get sets them
   * separately afterwards.
   */
  public static ReenterPasswordViewModel newInstance(AuthenticateUser authenticateUser,
      Logout logout, AccessibilityUtils accessibilityUtils, ConfigRepository configRepository,
      CoroutineContextProvider dispatchers) {
    return new ReenterPasswordViewModel(authenticateUser, logout, accessibilityUtils, configRepository, dispatchers);
  }
}
