/*
 * Builds ads SDK initializers from six providers: app info, the Android Application, an ads
 * configuration source, an orders banner feature, a coroutine scope and dispatchers. The factory
 * stores the providers without resolving them. Each get() resolves all six in that order and hands
 * them to newInstance, which passes them unchanged to the constructor. Both create methods end in
 * the same constructor, one after wrapping javax.inject providers.
 */
package com.renvalio.di.bootstrapping.initializers;

import android.app.Application;

import com.renvalio.experiment.fullstack.OrdersRoktAdsBannerFeature;

import kotlinx.coroutines.CoroutineScope;

import coroutines.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import appconfig.AppInfo;

import wy.RoktAdsConfigurationProvider;

public final class RoktAdsSdkInitializer_Factory implements Factory<RoktAdsSdkInitializer> {
  private final Provider<AppInfo> appInfoProvider;

  private final Provider<Application> applicationProvider;

  /**
   * The values this provider yields are themselves a configuration provider type. get() passes the
   * resolved object, not this field, as the third constructor argument.
   */
  private final Provider<RoktAdsConfigurationProvider> roktAdsConfigurationProvider;

  private final Provider<OrdersRoktAdsBannerFeature> ordersRoktAdsBannerFeatureProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  public RoktAdsSdkInitializer_Factory(Provider<AppInfo> appInfoProvider,
      Provider<Application> applicationProvider, Provider<RoktAdsConfigurationProvider> roktAdsConfigurationProvider,
      Provider<OrdersRoktAdsBannerFeature> ordersRoktAdsBannerFeatureProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.appInfoProvider = appInfoProvider;
    this.applicationProvider = applicationProvider;
    this.roktAdsConfigurationProvider = roktAdsConfigurationProvider;
    this.ordersRoktAdsBannerFeatureProvider = ordersRoktAdsBannerFeatureProvider;
    this.scopeProvider = scopeProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  @Override
  public RoktAdsSdkInitializer get() {
    // All six lookups happen on each call in argument order. If one of them throws, the lookups
    // after it are skipped and nothing is constructed.
    return newInstance(appInfoProvider.get(), applicationProvider.get(), roktAdsConfigurationProvider.get(), ordersRoktAdsBannerFeatureProvider.get(), scopeProvider.get(), coroutineDispatchersProvider.get());
  }

  public static RoktAdsSdkInitializer_Factory create(javax.inject.Provider<AppInfo> appInfoProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<RoktAdsConfigurationProvider> roktAdsConfigurationProvider,
      javax.inject.Provider<OrdersRoktAdsBannerFeature> ordersRoktAdsBannerFeatureProvider, javax.inject.Provider<CoroutineScope> scopeProvider,
      javax.inject.Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    // Each argument is wrapped with Providers.asDaggerProvider, so the fields keep the
    // dagger.internal.Provider type that the other overload uses.
    return new RoktAdsSdkInitializer_Factory(Providers.asDaggerProvider(appInfoProvider), Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(roktAdsConfigurationProvider), Providers.asDaggerProvider(ordersRoktAdsBannerFeatureProvider), Providers.asDaggerProvider(scopeProvider), Providers.asDaggerProvider(coroutineDispatchersProvider));
  }

  /**
   * Callers holding all six dependencies can build an initializer here without providers, passing
   * them in the constructor's parameter order.
   */
  public static RoktAdsSdkInitializer newInstance(AppInfo appInfo, Application application,
      RoktAdsConfigurationProvider roktAdsConfiguration, OrdersRoktAdsBannerFeature ordersRoktAdsBannerFeature,
      CoroutineScope scope, CoroutineDispatchers coroutineDispatchers) {
    return new RoktAdsSdkInitializer(appInfo, application, roktAdsConfiguration, ordersRoktAdsBannerFeature, scope, coroutineDispatchers);
  }

  public static RoktAdsSdkInitializer_Factory create(Provider<AppInfo> appInfoProvider,
      Provider<Application> applicationProvider,
      Provider<RoktAdsConfigurationProvider> roktAdsConfigurationProvider,
      Provider<OrdersRoktAdsBannerFeature> ordersRoktAdsBannerFeatureProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    // No adaptation is needed here, since the arguments already have the field type.
    return new RoktAdsSdkInitializer_Factory(appInfoProvider, applicationProvider, roktAdsConfigurationProvider, ordersRoktAdsBannerFeatureProvider, scopeProvider, coroutineDispatchersProvider);
  }
}
