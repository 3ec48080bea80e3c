/*
 * Obtains a FirebaseAnalytics from an Application through
 * AnalyticsModule.providesFirebaseAnalytics. get() reads the application provider and forwards it
 * to the static providesFirebaseAnalytics, so every path goes through the same null check.
 */
package com.renvalio.di.modules;


import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AnalyticsModule_ProvidesFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AnalyticsModule module;

  /**
   * Queried on each get(); the factory keeps no Application or FirebaseAnalytics between calls.
   */
  private final Provider<Application> applicationProvider;

  public AnalyticsModule_ProvidesFirebaseAnalyticsFactory(AnalyticsModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static AnalyticsModule_ProvidesFirebaseAnalyticsFactory create(AnalyticsModule module,
      javax.inject.Provider<Application> applicationProvider) {
    return new AnalyticsModule_ProvidesFirebaseAnalyticsFactory(module, Providers.asDaggerProvider(applicationProvider));
  }

  public static FirebaseAnalytics providesFirebaseAnalytics(AnalyticsModule module,
      Application application) {
    // Static entry point for callers that already hold the Application. The result passes through
    // Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(module.providesFirebaseAnalytics(application));
  }

  /**
   * Asks the module again on every call, so whether the same FirebaseAnalytics comes back depends
   * on the module's method.
   */
  @Override
  public FirebaseAnalytics get() {
    return providesFirebaseAnalytics(module, applicationProvider.get());
  }

  /**
   * Java selects this overload when the argument is statically a dagger.internal.Provider; it is
   * stored unchanged.
   */
  public static AnalyticsModule_ProvidesFirebaseAnalyticsFactory create(AnalyticsModule module,
      Provider<Application> applicationProvider) {
    return new AnalyticsModule_ProvidesFirebaseAnalyticsFactory(module, applicationProvider);
  }
}
