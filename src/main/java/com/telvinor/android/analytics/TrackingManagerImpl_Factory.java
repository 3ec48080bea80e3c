/*
 * Builds TrackingManagerImpl from nine dependencies: an AnalyticsProxy, a FacebookTracker, the
 * TakeawayConfiguration, five repositories for country, user, client IDs, tracked address and
 * tracked restaurant data, and an AnalyticsTitleManager. get resolves every provider and passes
 * the values straight to newInstance, which calls the constructor; unlike
 * ReenterPasswordViewModel_Factory, no fields are set afterwards. create wraps a set of providers
 * in a new factory, and newInstance lets callers construct the manager from values they already
 * hold.
 */
package com.telvinor.android.analytics;

import com.telvinor.android.analytics.facebook.FacebookTracker;
import com.telvinor.android.repositories.config.country.CountryRepository;
import com.telvinor.android.repositories.shared.model.TakeawayConfiguration;
import com.telvinor.android.repositories.tracking.address.TrackingAddressRepository;
import com.telvinor.android.repositories.tracking.restaurant.TrackingRestaurantRepository;
import com.telvinor.android.repositories.user.ClientIdsRepository;
import com.telvinor.android.repositories.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingManagerImpl_Factory implements Factory<TrackingManagerImpl> {
  /**
   * Each field holds a Provider rather than a value, so nothing is resolved until get runs.
   */
  private final Provider<AnalyticsProxy> analyticsProvider;

  private final Provider<FacebookTracker> facebookTrackerProvider;

  private final Provider<TakeawayConfiguration> appConfigProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ClientIdsRepository> clientIdsRepositoryProvider;

  private final Provider<TrackingAddressRepository> trackingAddressRepositoryProvider;

  private final Provider<TrackingRestaurantRepository> trackingRestaurantRepositoryProvider;

  /**
   * ReenterPasswordViewModel receives this same type through field injection; here it is a
   * constructor argument instead.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  public TrackingManagerImpl_Factory(Provider<AnalyticsProxy> analyticsProvider,
      Provider<FacebookTracker> facebookTrackerProvider,
      Provider<TakeawayConfiguration> appConfigProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ClientIdsRepository> clientIdsRepositoryProvider,
      Provider<TrackingAddressRepository> trackingAddressRepositoryProvider,
      Provider<TrackingRestaurantRepository> trackingRestaurantRepositoryProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.facebookTrackerProvider = facebookTrackerProvider;
    this.appConfigProvider = appConfigProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.clientIdsRepositoryProvider = clientIdsRepositoryProvider;
    this.trackingAddressRepositoryProvider = trackingAddressRepositoryProvider;
    this.trackingRestaurantRepositoryProvider = trackingRestaurantRepositoryProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
  }

  @Override
  public TrackingManagerImpl get() {
    // Each call constructs a new TrackingManagerImpl. Providers are resolved left to right in the
    // constructor's parameter order; if one throws, the ones after it are not asked and no manager
    // is built.
    return newInstance(analyticsProvider.get(), facebookTrackerProvider.get(), appConfigProvider.get(), countryRepositoryProvider.get(), userRepositoryProvider.get(), clientIdsRepositoryProvider.get(), trackingAddressRepositoryProvider.get(), trackingRestaurantRepositoryProvider.get(), analyticsTitleManagerProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static TrackingManagerImpl_Factory create(Provider<AnalyticsProxy> analyticsProvider,
      Provider<FacebookTracker> facebookTrackerProvider,
      Provider<TakeawayConfiguration> appConfigProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ClientIdsRepository> clientIdsRepositoryProvider,
      Provider<TrackingAddressRepository> trackingAddressRepositoryProvider,
      Provider<TrackingRestaurantRepository> trackingRestaurantRepositoryProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider) {
    return new TrackingManagerImpl_Factory(analyticsProvider, facebookTrackerProvider, appConfigProvider, countryRepositoryProvider, userRepositoryProvider, clientIdsRepositoryProvider, trackingAddressRepositoryProvider, trackingRestaurantRepositoryProvider, analyticsTitleManagerProvider);
  }

  /**
   * Bypasses the providers entirely: a caller passing its own values, such as test doubles, gets a
   * manager built from exactly those.
   */
  public static TrackingManagerImpl newInstance(AnalyticsProxy analytics,
      FacebookTracker facebookTracker, TakeawayConfiguration appConfig,
      CountryRepository countryRepository, UserRepository userRepository,
      ClientIdsRepository clientIdsRepository,
      TrackingAddressRepository trackingAddressRepository,
      TrackingRestaurantRepository trackingRestaurantRepository,
      AnalyticsTitleManager analyticsTitleManager) {
    return new TrackingManagerImpl(analytics, facebookTracker, appConfig, countryRepository, userRepository, clientIdsRepository, trackingAddressRepository, trackingRestaurantRepository, analyticsTitleManager);
  }
}
