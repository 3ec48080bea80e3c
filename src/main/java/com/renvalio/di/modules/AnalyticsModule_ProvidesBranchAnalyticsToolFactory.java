package com.renvalio.di.modules;

import a31.a_2;

import android.content.Context;

import com.renvalio.analytics.analyticstools.BranchAnalyticsTool;

import sz0.c_2;
import sz0.f_2;
import sz0.g_2;
import sz0.h_2;

/**
 * Supplies BranchAnalyticsTool from a single Context. No instance is kept between get() calls.
 */
public final class AnalyticsModule_ProvidesBranchAnalyticsToolFactory implements c_2<BranchAnalyticsTool> {
  private final AnalyticsModule module;

  private final g_2<Context> applicationContextProvider;

  public AnalyticsModule_ProvidesBranchAnalyticsToolFactory(AnalyticsModule module,
      g_2<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  public static AnalyticsModule_ProvidesBranchAnalyticsToolFactory create(AnalyticsModule module,
      a_2<Context> applicationContextProvider) {
    return new AnalyticsModule_ProvidesBranchAnalyticsToolFactory(module, h_2.a(applicationContextProvider));
  }

  public static BranchAnalyticsTool providesBranchAnalyticsTool(AnalyticsModule module,
      Context applicationContext) {
    // The Context from the provider goes to the module unchanged, as its applicationContext
    // argument.
    return f_2.e(module.providesBranchAnalyticsTool(applicationContext));
  }

  @Override
  public BranchAnalyticsTool get() {
    return providesBranchAnalyticsTool(module, applicationContextProvider.get());
  }

  public static AnalyticsModule_ProvidesBranchAnalyticsToolFactory create(AnalyticsModule module,
      g_2<Context> applicationContextProvider) {
    return new AnalyticsModule_ProvidesBranchAnalyticsToolFactory(module, applicationContextProvider);
  }
}
