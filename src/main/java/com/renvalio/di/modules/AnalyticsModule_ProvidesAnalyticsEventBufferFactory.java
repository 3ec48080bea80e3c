package com.renvalio.di.modules;

import a31.a_2;

import com.renvalio.analytics.Analytics;
import com.renvalio.analytics.OptionalTrackingManager;
import com.renvalio.analytics.buffer.AnalyticsEventBuffer;

import coroutines.CoroutineDispatchers;

import l61.n0_2;

import sz0.c_2;
import sz0.f_2;
import sz0.g_2;
import sz0.h_2;

/**
 * Supplies AnalyticsEventBuffer from an n0_2 value, Analytics, CoroutineDispatchers and
 * OptionalTrackingManager. No instance is kept here, so sharing one buffer has to be arranged
 * outside this class.
 */
public final class AnalyticsModule_ProvidesAnalyticsEventBufferFactory implements c_2<AnalyticsEventBuffer> {
  private final AnalyticsModule module;

  private final g_2<n0_2> scopeProvider;

  private final g_2<Analytics> analyticsProvider;

  private final g_2<CoroutineDispatchers> coroutineDispatchersProvider;

  private final g_2<OptionalTrackingManager> optionalTrackingManagerProvider;

  public AnalyticsModule_ProvidesAnalyticsEventBufferFactory(AnalyticsModule module,
      g_2<n0_2> scopeProvider, g_2<Analytics> analyticsProvider,
      g_2<CoroutineDispatchers> coroutineDispatchersProvider,
      g_2<OptionalTrackingManager> optionalTrackingManagerProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.analyticsProvider = analyticsProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.optionalTrackingManagerProvider = optionalTrackingManagerProvider;
  }

  public static AnalyticsModule_ProvidesAnalyticsEventBufferFactory create(AnalyticsModule module,
      a_2<n0_2> scopeProvider, a_2<Analytics> analyticsProvider,
      a_2<CoroutineDispatchers> coroutineDispatchersProvider,
      a_2<OptionalTrackingManager> optionalTrackingManagerProvider) {
    // All four a_2 arguments go through h_2.a, in the constructor's order.
    return new AnalyticsModule_ProvidesAnalyticsEventBufferFactory(module, h_2.a(scopeProvider), h_2.a(analyticsProvider), h_2.a(coroutineDispatchersProvider), h_2.a(optionalTrackingManagerProvider));
  }

  public static AnalyticsEventBuffer providesAnalyticsEventBuffer(AnalyticsModule module,
      n0_2 scope, Analytics analytics, CoroutineDispatchers coroutineDispatchers,
      OptionalTrackingManager optionalTrackingManager) {
    // Static, so a caller that already holds the four values can build the buffer without a
    // factory instance.
    return f_2.e(module.providesAnalyticsEventBuffer(scope, analytics, coroutineDispatchers, optionalTrackingManager));
  }

  @Override
  public AnalyticsEventBuffer get() {
    // Providers are read in parameter order. If one of them throws, the module method is never
    // reached.
    return providesAnalyticsEventBuffer(module, scopeProvider.get(), analyticsProvider.get(), coroutineDispatchersProvider.get(), optionalTrackingManagerProvider.get());
  }

  public static AnalyticsModule_ProvidesAnalyticsEventBufferFactory create(AnalyticsModule module,
      g_2<n0_2> scopeProvider, g_2<Analytics> analyticsProvider,
      g_2<CoroutineDispatchers> coroutineDispatchersProvider,
      g_2<OptionalTrackingManager> optionalTrackingManagerProvider) {
    return new AnalyticsModule_ProvidesAnalyticsEventBufferFactory(module, scopeProvider, analyticsProvider, coroutineDispatchersProvider, optionalTrackingManagerProvider);
  }
}
