/*
 * Delegates construction of the event buffer to AnalyticsModule.providesAnalyticsEventBuffer. Each
 * get() asks its four providers for values, in the order scope, analytics, dispatchers, tracking
 * manager, and then passes them with the module to the static providesAnalyticsEventBuffer. That
 * method rejects a null module result with a NullPointerException from
 * Preconditions.checkNotNullFromProvides. The two create overloads differ only in whether the
 * providers are wrapped before they are stored.
 */
package com.renvalio.di.modules;


import com.renvalio.analytics.Analytics;
import com.renvalio.analytics.OptionalTrackingManager;
import com.renvalio.analytics.buffer.AnalyticsEventBuffer;

import coroutines.CoroutineDispatchers;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies AnalyticsEventBuffer from an CoroutineScope value, Analytics, CoroutineDispatchers and
 * OptionalTrackingManager. No instance is kept here, so sharing one buffer has to be arranged
 * outside this class.
 */
public final class AnalyticsModule_ProvidesAnalyticsEventBufferFactory implements Factory<AnalyticsEventBuffer> {
  private final AnalyticsModule module;

  /**
   * Read on every get(), so if this provider yields a new scope each time, every buffer built here
   * receives a different scope.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  private final Provider<OptionalTrackingManager> optionalTrackingManagerProvider;

  /**
   * Assigns the providers to their fields without checks; none of them is read until get().
   */
  public AnalyticsModule_ProvidesAnalyticsEventBufferFactory(AnalyticsModule module,
      Provider<CoroutineScope> scopeProvider, Provider<Analytics> analyticsProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<OptionalTrackingManager> optionalTrackingManagerProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.analyticsProvider = analyticsProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.optionalTrackingManagerProvider = optionalTrackingManagerProvider;
  }

  public static AnalyticsModule_ProvidesAnalyticsEventBufferFactory create(AnalyticsModule module,
      javax.inject.Provider<CoroutineScope> scopeProvider, javax.inject.Provider<Analytics> analyticsProvider,
      javax.inject.Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      javax.inject.Provider<OptionalTrackingManager> optionalTrackingManagerProvider) {
    // All four javax.inject.Provider arguments go through Providers.asDaggerProvider, in the constructor's order.
    return new AnalyticsModule_ProvidesAnalyticsEventBufferFactory(module, Providers.asDaggerProvider(scopeProvider), Providers.asDaggerProvider(analyticsProvider), Providers.asDaggerProvider(coroutineDispatchersProvider), Providers.asDaggerProvider(optionalTrackingManagerProvider));
  }

  /**
   * Static path for callers that already hold all four values; get() goes through it too, so both
   * paths share the null check.
   */
  public static AnalyticsEventBuffer providesAnalyticsEventBuffer(AnalyticsModule module,
      CoroutineScope scope, Analytics analytics, CoroutineDispatchers coroutineDispatchers,
      OptionalTrackingManager optionalTrackingManager) {
    return Preconditions.checkNotNullFromProvides(module.providesAnalyticsEventBuffer(scope, analytics, coroutineDispatchers, optionalTrackingManager));
  }

  /**
   * The four providers are resolved left to right before the module runs; a provider that throws
   * stops the later ones and the module call, and no buffer is produced.
   */
  @Override
  public AnalyticsEventBuffer get() {
    return providesAnalyticsEventBuffer(module, scopeProvider.get(), analyticsProvider.get(), coroutineDispatchersProvider.get(), optionalTrackingManagerProvider.get());
  }

  /**
   * Java selects this overload when the arguments are statically dagger.internal.Provider; they
   * are stored unchanged.
   */
  public static AnalyticsModule_ProvidesAnalyticsEventBufferFactory create(AnalyticsModule module,
      Provider<CoroutineScope> scopeProvider, Provider<Analytics> analyticsProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<OptionalTrackingManager> optionalTrackingManagerProvider) {
    return new AnalyticsModule_ProvidesAnalyticsEventBufferFactory(module, scopeProvider, analyticsProvider, coroutineDispatchersProvider, optionalTrackingManagerProvider);
  }
}
