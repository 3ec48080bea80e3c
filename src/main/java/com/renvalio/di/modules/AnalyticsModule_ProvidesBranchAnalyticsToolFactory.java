/*
 * Produces a BranchAnalyticsTool from a Context through
 * AnalyticsModule.providesBranchAnalyticsTool. get() reads the context provider and forwards it to
 * the static method, which throws NullPointerException if the module returns null.
 */
package com.renvalio.di.modules;


import android.content.Context;

import com.renvalio.analytics.analyticstools.BranchAnalyticsTool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AnalyticsModule_ProvidesBranchAnalyticsToolFactory implements Factory<BranchAnalyticsTool> {
  private final AnalyticsModule module;

  /**
   * Holds a plain Context provider; which Context it yields is decided by the binding passed in,
   * not by this factory.
   */
  private final Provider<Context> applicationContextProvider;

  public AnalyticsModule_ProvidesBranchAnalyticsToolFactory(AnalyticsModule module,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  public static AnalyticsModule_ProvidesBranchAnalyticsToolFactory create(AnalyticsModule module,
      javax.inject.Provider<Context> applicationContextProvider) {
    return new AnalyticsModule_ProvidesBranchAnalyticsToolFactory(module, Providers.asDaggerProvider(applicationContextProvider));
  }

  /**
   * Used by get() and by callers that already have the Context, so both paths share the null
   * check.
   */
  public static BranchAnalyticsTool providesBranchAnalyticsTool(AnalyticsModule module,
      Context applicationContext) {
    return Preconditions.checkNotNullFromProvides(module.providesBranchAnalyticsTool(applicationContext));
  }

  /**
   * A new call to the module happens on every get(), because the factory stores no tool.
   */
  @Override
  public BranchAnalyticsTool get() {
    return providesBranchAnalyticsTool(module, applicationContextProvider.get());
  }

  public static AnalyticsModule_ProvidesBranchAnalyticsToolFactory create(AnalyticsModule module,
      Provider<Context> applicationContextProvider) {
    return new AnalyticsModule_ProvidesBranchAnalyticsToolFactory(module, applicationContextProvider);
  }
}
