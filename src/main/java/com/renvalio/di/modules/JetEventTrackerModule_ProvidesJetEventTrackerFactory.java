/*
 * Supplies a JetEventTracker by taking a CoroutineScope and an AppComponentConfig from its
 * providers and passing both to JetEventTrackerModule.INSTANCE.providesJetEventTracker. The static
 * helper rejects a null result. Nothing is cached, so each get() call asks the module again.
 */
package com.renvalio.di.modules;

import com.renvalio.analytics.tracker.JetEventTracker;
import com.renvalio.di.config.AppComponentConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

public final class JetEventTrackerModule_ProvidesJetEventTrackerFactory implements Factory<JetEventTracker> {
  /**
   * Both provider fields are assigned once in the constructor without null checks, so a null
   * provider fails only when get() reads it.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<AppComponentConfig> appComponentConfigProvider;

  public JetEventTrackerModule_ProvidesJetEventTrackerFactory(
      Provider<CoroutineScope> scopeProvider,
      Provider<AppComponentConfig> appComponentConfigProvider) {
    this.scopeProvider = scopeProvider;
    this.appComponentConfigProvider = appComponentConfigProvider;
  }

  public static JetEventTrackerModule_ProvidesJetEventTrackerFactory create(
      javax.inject.Provider<CoroutineScope> scopeProvider,
      javax.inject.Provider<AppComponentConfig> appComponentConfigProvider) {
    // Wraps both javax.inject providers with Providers.asDaggerProvider; the overload taking
    // dagger.internal.Provider skips this step.
    return new JetEventTrackerModule_ProvidesJetEventTrackerFactory(Providers.asDaggerProvider(scopeProvider), Providers.asDaggerProvider(appComponentConfigProvider));
  }

  public static JetEventTracker providesJetEventTracker(CoroutineScope scope,
      AppComponentConfig appComponentConfig) {
    return Preconditions.checkNotNullFromProvides(JetEventTrackerModule.INSTANCE.providesJetEventTracker(scope, appComponentConfig));
  }

  public static JetEventTrackerModule_ProvidesJetEventTrackerFactory create(
      Provider<CoroutineScope> scopeProvider,
      Provider<AppComponentConfig> appComponentConfigProvider) {
    return new JetEventTrackerModule_ProvidesJetEventTrackerFactory(scopeProvider, appComponentConfigProvider);
  }

  @Override
  public JetEventTracker get() {
    // The scope is resolved before the config, since Java evaluates arguments left to right.
    return providesJetEventTracker(scopeProvider.get(), appComponentConfigProvider.get());
  }
}
