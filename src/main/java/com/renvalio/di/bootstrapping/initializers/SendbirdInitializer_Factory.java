/*
 * Creates chat initializers for dependency injection from eight providers: component config, the
 * courier chat engine, delegate and feature, the Android Application, a coroutine scope,
 * dispatchers and an app-id feature. The constructor only stores the providers. get() resolves
 * each of them in that order and passes the eight values through newInstance to the initializer's
 * constructor. The two create overloads differ only in whether the javax.inject providers must
 * first be adapted with Providers.asDaggerProvider.
 */
package com.renvalio.di.bootstrapping.initializers;

import android.app.Application;

import com.renvalio.di.config.AppComponentConfig;

import kotlinx.coroutines.CoroutineScope;

import coroutines.CoroutineDispatchers;

import chatconfig.SendbirdAppIdFeature;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import courierchat.CourierChatDelegate;
import courierchat.CourierChatEngine;

import chatfeature.CourierChatFeature;

public final class SendbirdInitializer_Factory implements Factory<SendbirdInitializer> {
  /**
   * This provider is resolved first on each get(), so its value becomes the first constructor
   * argument.
   */
  private final Provider<AppComponentConfig> appComponentConfigProvider;

  private final Provider<CourierChatEngine> courierChatEngineProvider;

  private final Provider<CourierChatDelegate> courierChatDelegateProvider;

  private final Provider<CourierChatFeature> courierChatFeatureProvider;

  /**
   * The Application comes from a provider like every other dependency instead of being held
   * directly, so it is looked up on each get().
   */
  private final Provider<Application> applicationProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * The app-id feature is stored and passed last, after the scope and dispatchers, to match the
   * constructor's final parameter.
   */
  private final Provider<SendbirdAppIdFeature> sendbirdAppIdFeatureProvider;

  public SendbirdInitializer_Factory(Provider<AppComponentConfig> appComponentConfigProvider,
      Provider<CourierChatEngine> courierChatEngineProvider, Provider<CourierChatDelegate> courierChatDelegateProvider,
      Provider<CourierChatFeature> courierChatFeatureProvider, Provider<Application> applicationProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<SendbirdAppIdFeature> sendbirdAppIdFeatureProvider) {
    this.appComponentConfigProvider = appComponentConfigProvider;
    this.courierChatEngineProvider = courierChatEngineProvider;
    this.courierChatDelegateProvider = courierChatDelegateProvider;
    this.courierChatFeatureProvider = courierChatFeatureProvider;
    this.applicationProvider = applicationProvider;
    this.scopeProvider = scopeProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.sendbirdAppIdFeatureProvider = sendbirdAppIdFeatureProvider;
  }

  @Override
  public SendbirdInitializer get() {
    // Every call resolves all eight providers again and returns a new initializer. An exception
    // from any lookup ends the call and leaves the remaining providers unqueried.
    return newInstance(appComponentConfigProvider.get(), courierChatEngineProvider.get(), courierChatDelegateProvider.get(), courierChatFeatureProvider.get(), applicationProvider.get(), scopeProvider.get(), coroutineDispatchersProvider.get(), sendbirdAppIdFeatureProvider.get());
  }

  public static SendbirdInitializer_Factory create(
      javax.inject.Provider<AppComponentConfig> appComponentConfigProvider,
      javax.inject.Provider<CourierChatEngine> courierChatEngineProvider,
      javax.inject.Provider<CourierChatDelegate> courierChatDelegateProvider,
      javax.inject.Provider<CourierChatFeature> courierChatFeatureProvider, javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<CoroutineScope> scopeProvider,
      javax.inject.Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      javax.inject.Provider<SendbirdAppIdFeature> sendbirdAppIdFeatureProvider) {
    // Each of the eight arguments is wrapped in the same position it takes in the constructor, so
    // the field order is kept.
    return new SendbirdInitializer_Factory(Providers.asDaggerProvider(appComponentConfigProvider), Providers.asDaggerProvider(courierChatEngineProvider), Providers.asDaggerProvider(courierChatDelegateProvider), Providers.asDaggerProvider(courierChatFeatureProvider), Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(scopeProvider), Providers.asDaggerProvider(coroutineDispatchersProvider), Providers.asDaggerProvider(sendbirdAppIdFeatureProvider));
  }

  /**
   * All eight parameter types are different, so reordering arguments here or in get() fails to
   * compile instead of binding the wrong dependency.
   */
  public static SendbirdInitializer newInstance(AppComponentConfig appComponentConfig,
      CourierChatEngine courierChatEngine, CourierChatDelegate courierChatDelegate,
      CourierChatFeature courierChatFeature, Application application,
      CoroutineScope scope,
      CoroutineDispatchers coroutineDispatchers,
      SendbirdAppIdFeature sendbirdAppIdFeature) {
    // The engine, delegate and feature reach the initializer as three separate objects; the
    // factory does not combine or check them.
    return new SendbirdInitializer(appComponentConfig, courierChatEngine, courierChatDelegate, courierChatFeature, application, scope, coroutineDispatchers, sendbirdAppIdFeature);
  }

  public static SendbirdInitializer_Factory create(
      Provider<AppComponentConfig> appComponentConfigProvider,
      Provider<CourierChatEngine> courierChatEngineProvider,
      Provider<CourierChatDelegate> courierChatDelegateProvider,
      Provider<CourierChatFeature> courierChatFeatureProvider, Provider<Application> applicationProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<SendbirdAppIdFeature> sendbirdAppIdFeatureProvider) {
    // Used when the caller already has Dagger providers, which are stored as given.
    return new SendbirdInitializer_Factory(appComponentConfigProvider, courierChatEngineProvider, courierChatDelegateProvider, courierChatFeatureProvider, applicationProvider, scopeProvider, coroutineDispatchersProvider, sendbirdAppIdFeatureProvider);
  }
}
