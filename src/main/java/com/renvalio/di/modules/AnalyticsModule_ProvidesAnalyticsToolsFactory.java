package com.renvalio.di.modules;

import a31.a_2;

import com.renvalio.analytics.AnalyticsTools;
import com.renvalio.analytics.analyticstools.BranchAnalyticsTool;
import com.renvalio.analytics.analyticstools.FirebaseAnalyticsTool;
import com.renvalio.analytics.analyticstools.SnowplowAnalyticsTool;
import com.renvalio.analytics.base.AnalyticsTagTool;

import sz0.c_2;
import sz0.f_2;
import sz0.g_2;
import sz0.h_2;

/**
 * Supplies AnalyticsTools by combining four tools: Firebase, an AnalyticsTagTool, Snowplow and
 * Branch. Every get() asks each provider again, so any shared tool instance has to come from the
 * providers themselves.
 */
public final class AnalyticsModule_ProvidesAnalyticsToolsFactory implements c_2<AnalyticsTools> {
  private final AnalyticsModule module;

  private final g_2<FirebaseAnalyticsTool> firebaseAnalyticsToolProvider;

  /**
   * This slot is typed as AnalyticsTagTool, not as a Facebook type.
   * AnalyticsModule_ProvidesFacebookAnalyticsToolFactory produces that type, but whichever
   * AnalyticsTagTool provider is passed here fills the second slot.
   */
  private final g_2<AnalyticsTagTool> facebookAnalyticsToolProvider;

  private final g_2<SnowplowAnalyticsTool> snowplowAnalyticsToolProvider;

  private final g_2<BranchAnalyticsTool> branchAnalyticsToolProvider;

  public AnalyticsModule_ProvidesAnalyticsToolsFactory(AnalyticsModule module,
      g_2<FirebaseAnalyticsTool> firebaseAnalyticsToolProvider,
      g_2<AnalyticsTagTool> facebookAnalyticsToolProvider,
      g_2<SnowplowAnalyticsTool> snowplowAnalyticsToolProvider,
      g_2<BranchAnalyticsTool> branchAnalyticsToolProvider) {
    this.module = module;
    this.firebaseAnalyticsToolProvider = firebaseAnalyticsToolProvider;
    this.facebookAnalyticsToolProvider = facebookAnalyticsToolProvider;
    this.snowplowAnalyticsToolProvider = snowplowAnalyticsToolProvider;
    this.branchAnalyticsToolProvider = branchAnalyticsToolProvider;
  }

  public static AnalyticsModule_ProvidesAnalyticsToolsFactory create(AnalyticsModule module,
      a_2<FirebaseAnalyticsTool> firebaseAnalyticsToolProvider,
      a_2<AnalyticsTagTool> facebookAnalyticsToolProvider,
      a_2<SnowplowAnalyticsTool> snowplowAnalyticsToolProvider,
      a_2<BranchAnalyticsTool> branchAnalyticsToolProvider) {
    return new AnalyticsModule_ProvidesAnalyticsToolsFactory(module, h_2.a(firebaseAnalyticsToolProvider), h_2.a(facebookAnalyticsToolProvider), h_2.a(snowplowAnalyticsToolProvider), h_2.a(branchAnalyticsToolProvider));
  }

  public static AnalyticsTools providesAnalyticsTools(AnalyticsModule module,
      FirebaseAnalyticsTool firebaseAnalyticsTool, AnalyticsTagTool facebookAnalyticsTool,
      SnowplowAnalyticsTool snowplowAnalyticsTool, BranchAnalyticsTool branchAnalyticsTool) {
    return f_2.e(module.providesAnalyticsTools(firebaseAnalyticsTool, facebookAnalyticsTool, snowplowAnalyticsTool, branchAnalyticsTool));
  }

  @Override
  public AnalyticsTools get() {
    // The get() calls follow the module's parameter order, so the tag tool is passed second.
    return providesAnalyticsTools(module, firebaseAnalyticsToolProvider.get(), facebookAnalyticsToolProvider.get(), snowplowAnalyticsToolProvider.get(), branchAnalyticsToolProvider.get());
  }

  public static AnalyticsModule_ProvidesAnalyticsToolsFactory create(AnalyticsModule module,
      g_2<FirebaseAnalyticsTool> firebaseAnalyticsToolProvider,
      g_2<AnalyticsTagTool> facebookAnalyticsToolProvider,
      g_2<SnowplowAnalyticsTool> snowplowAnalyticsToolProvider,
      g_2<BranchAnalyticsTool> branchAnalyticsToolProvider) {
    // Keeps the g_2 providers exactly as given, with no h_2.a wrapping.
    return new AnalyticsModule_ProvidesAnalyticsToolsFactory(module, firebaseAnalyticsToolProvider, facebookAnalyticsToolProvider, snowplowAnalyticsToolProvider, branchAnalyticsToolProvider);
  }
}
