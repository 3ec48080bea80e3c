package com.renvalio.di.modules;

import a31.a_2;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import sz0.c_2;
import sz0.f_2;
import sz0.g_2;
import sz0.h_2;

/**
 * Supplies FirebaseAnalytics from the Application alone. Each get() calls
 * module.providesFirebaseAnalytics again.
 */
public final class AnalyticsModule_ProvidesFirebaseAnalyticsFactory implements c_2<FirebaseAnalytics> {
  private final AnalyticsModule module;

  private final g_2<Application> applicationProvider;

  public AnalyticsModule_ProvidesFirebaseAnalyticsFactory(AnalyticsModule module,
      g_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static AnalyticsModule_ProvidesFirebaseAnalyticsFactory create(AnalyticsModule module,
      a_2<Application> applicationProvider) {
    return new AnalyticsModule_ProvidesFirebaseAnalyticsFactory(module, h_2.a(applicationProvider));
  }

  public static FirebaseAnalytics providesFirebaseAnalytics(AnalyticsModule module,
      Application application) {
    // Static entry point for callers that already hold the Application. The result passes through
    // f_2.e before it is returned.
    return f_2.e(module.providesFirebaseAnalytics(application));
  }

  @Override
  public FirebaseAnalytics get() {
    return providesFirebaseAnalytics(module, applicationProvider.get());
  }

  public static AnalyticsModule_ProvidesFirebaseAnalyticsFactory create(AnalyticsModule module,
      g_2<Application> applicationProvider) {
    return new AnalyticsModule_ProvidesFirebaseAnalyticsFactory(module, applicationProvider);
  }
}
