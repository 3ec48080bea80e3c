/*
 * Assembles an AnalyticsTools value from four tool instances by delegating to
 * AnalyticsModule.providesAnalyticsTools. The slot named facebookAnalyticsTool is typed only as
 * AnalyticsTagTool, so any binding of that type fills it, while the other three slots take
 * concrete tool classes. Each get() resolves all four providers again and the static method
 * refuses a null module result, so nothing is cached in this class.
 */
package com.renvalio.di.modules;


import com.renvalio.analytics.AnalyticsTools;
import com.renvalio.analytics.analyticstools.BranchAnalyticsTool;
import com.renvalio.analytics.analyticstools.FirebaseAnalyticsTool;
import com.renvalio.analytics.analyticstools.SnowplowAnalyticsTool;
import com.renvalio.analytics.base.AnalyticsTagTool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AnalyticsModule_ProvidesAnalyticsToolsFactory implements Factory<AnalyticsTools> {
  private final AnalyticsModule module;

  private final Provider<FirebaseAnalyticsTool> firebaseAnalyticsToolProvider;

  /**
   * Declared with the general AnalyticsTagTool type rather than a concrete tool class, and the
   * module method receives it under that same type.
   */
  private final Provider<AnalyticsTagTool> facebookAnalyticsToolProvider;

  private final Provider<SnowplowAnalyticsTool> snowplowAnalyticsToolProvider;

  private final Provider<BranchAnalyticsTool> branchAnalyticsToolProvider;

  /**
   * Stores the module and providers without checks; each provider is read only when get() runs.
   */
  public AnalyticsModule_ProvidesAnalyticsToolsFactory(AnalyticsModule module,
      Provider<FirebaseAnalyticsTool> firebaseAnalyticsToolProvider,
      Provider<AnalyticsTagTool> facebookAnalyticsToolProvider,
      Provider<SnowplowAnalyticsTool> snowplowAnalyticsToolProvider,
      Provider<BranchAnalyticsTool> branchAnalyticsToolProvider) {
    this.module = module;
    this.firebaseAnalyticsToolProvider = firebaseAnalyticsToolProvider;
    this.facebookAnalyticsToolProvider = facebookAnalyticsToolProvider;
    this.snowplowAnalyticsToolProvider = snowplowAnalyticsToolProvider;
    this.branchAnalyticsToolProvider = branchAnalyticsToolProvider;
  }

  /**
   * Wraps each javax.inject.Provider with Providers.asDaggerProvider, keeping the firebase,
   * facebook, snowplow, branch order that the constructor expects.
   */
  public static AnalyticsModule_ProvidesAnalyticsToolsFactory create(AnalyticsModule module,
      javax.inject.Provider<FirebaseAnalyticsTool> firebaseAnalyticsToolProvider,
      javax.inject.Provider<AnalyticsTagTool> facebookAnalyticsToolProvider,
      javax.inject.Provider<SnowplowAnalyticsTool> snowplowAnalyticsToolProvider,
      javax.inject.Provider<BranchAnalyticsTool> branchAnalyticsToolProvider) {
    return new AnalyticsModule_ProvidesAnalyticsToolsFactory(module, Providers.asDaggerProvider(firebaseAnalyticsToolProvider), Providers.asDaggerProvider(facebookAnalyticsToolProvider), Providers.asDaggerProvider(snowplowAnalyticsToolProvider), Providers.asDaggerProvider(branchAnalyticsToolProvider));
  }

  /**
   * Shared by get() and by direct callers holding the four tools;
   * Preconditions.checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static AnalyticsTools providesAnalyticsTools(AnalyticsModule module,
      FirebaseAnalyticsTool firebaseAnalyticsTool, AnalyticsTagTool facebookAnalyticsTool,
      SnowplowAnalyticsTool snowplowAnalyticsTool, BranchAnalyticsTool branchAnalyticsTool) {
    return Preconditions.checkNotNullFromProvides(module.providesAnalyticsTools(firebaseAnalyticsTool, facebookAnalyticsTool, snowplowAnalyticsTool, branchAnalyticsTool));
  }

  /**
   * Providers are queried left to right as firebase, facebook, snowplow, branch; if one throws,
   * the rest and the module call are skipped.
   */
  @Override
  public AnalyticsTools get() {
    return providesAnalyticsTools(module, firebaseAnalyticsToolProvider.get(), facebookAnalyticsToolProvider.get(), snowplowAnalyticsToolProvider.get(), branchAnalyticsToolProvider.get());
  }

  public static AnalyticsModule_ProvidesAnalyticsToolsFactory create(AnalyticsModule module,
      Provider<FirebaseAnalyticsTool> firebaseAnalyticsToolProvider,
      Provider<AnalyticsTagTool> facebookAnalyticsToolProvider,
      Provider<SnowplowAnalyticsTool> snowplowAnalyticsToolProvider,
      Provider<BranchAnalyticsTool> branchAnalyticsToolProvider) {
    // Keeps the Provider providers exactly as given, with no Providers.asDaggerProvider wrapping.
    return new AnalyticsModule_ProvidesAnalyticsToolsFactory(module, firebaseAnalyticsToolProvider, facebookAnalyticsToolProvider, snowplowAnalyticsToolProvider, branchAnalyticsToolProvider);
  }
}
