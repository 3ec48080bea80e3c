/*
 * Supplies a Kirk by calling provideKirk on a KirkModule instance handed to the factory. It passes
 * nine values pulled from providers: build config, application, environment, SharedPreferences,
 * app configuration, component config, app info, country code and a set of Redactor. Unlike the
 * factories that call a shared module INSTANCE, this one needs the module object at construction
 * and keeps it for every get(). Each get() resolves all nine providers in parameter order and
 * calls the module again, since nothing is cached, and checkNotNullFromProvides rejects a null
 * result.
 */
package com.renvalio.di.modules;

import android.app.Application;
import android.content.SharedPreferences;

import com.renvalio.di.config.AppComponentConfig;
import com.renvalio.di.config.JetBuildConfig;
import com.renvalio.kirk.Kirk;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import appconfig.AppConfiguration;
import appconfig.AppInfo;
import appconfig.CountryCode;

import environment.Environment;

import kirkconfig.Redactor;

public final class KirkModule_ProvideKirkFactory implements Factory<Kirk> {
  /**
   * The module object is stored as given and used as the receiver of provideKirk on every get().
   * It is not null-checked, so a null module fails on the first get().
   */
  private final KirkModule module;

  private final Provider<JetBuildConfig> jetBuildConfigProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<AppComponentConfig> appComponentConfigProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<CountryCode> countryCodeProvider;

  /**
   * One provider yields the whole Redactor set in a single call.
   */
  private final Provider<Set<Redactor>> localRedactorsProvider;

  /**
   * Takes the module first, then the nine providers in the same order provideKirk expects its
   * arguments.
   */
  public KirkModule_ProvideKirkFactory(KirkModule module,
      Provider<JetBuildConfig> jetBuildConfigProvider, Provider<Application> applicationProvider,
      Provider<Environment> environmentProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AppComponentConfig> appComponentConfigProvider,
      Provider<AppInfo> appInfoProvider, Provider<CountryCode> countryCodeProvider,
      Provider<Set<Redactor>> localRedactorsProvider) {
    this.module = module;
    this.jetBuildConfigProvider = jetBuildConfigProvider;
    this.applicationProvider = applicationProvider;
    this.environmentProvider = environmentProvider;
    this.preferencesProvider = preferencesProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.appComponentConfigProvider = appComponentConfigProvider;
    this.appInfoProvider = appInfoProvider;
    this.countryCodeProvider = countryCodeProvider;
    this.localRedactorsProvider = localRedactorsProvider;
  }

  public static KirkModule_ProvideKirkFactory create(KirkModule module,
      javax.inject.Provider<JetBuildConfig> jetBuildConfigProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Environment> environmentProvider,
      javax.inject.Provider<SharedPreferences> preferencesProvider,
      javax.inject.Provider<AppConfiguration> appConfigurationProvider,
      javax.inject.Provider<AppComponentConfig> appComponentConfigProvider,
      javax.inject.Provider<AppInfo> appInfoProvider,
      javax.inject.Provider<CountryCode> countryCodeProvider,
      javax.inject.Provider<Set<Redactor>> localRedactorsProvider) {
    // Only the nine providers are wrapped with Providers.asDaggerProvider; the module is passed
    // through unchanged.
    return new KirkModule_ProvideKirkFactory(module, Providers.asDaggerProvider(jetBuildConfigProvider), Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(environmentProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(appConfigurationProvider), Providers.asDaggerProvider(appComponentConfigProvider), Providers.asDaggerProvider(appInfoProvider), Providers.asDaggerProvider(countryCodeProvider), Providers.asDaggerProvider(localRedactorsProvider));
  }

  public static Kirk provideKirk(KirkModule instance, JetBuildConfig jetBuildConfig,
      Application application, Environment environment, SharedPreferences preferences,
      AppConfiguration appConfig, AppComponentConfig appComponentConfig, AppInfo appInfo,
      CountryCode countryCode, Set<Redactor> localRedactors) {
    // Takes the module as its first argument so callers with their own KirkModule can build a Kirk
    // directly; a null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideKirk(jetBuildConfig, application, environment, preferences, appConfig, appComponentConfig, appInfo, countryCode, localRedactors));
  }

  public static KirkModule_ProvideKirkFactory create(KirkModule module,
      Provider<JetBuildConfig> jetBuildConfigProvider, Provider<Application> applicationProvider,
      Provider<Environment> environmentProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AppComponentConfig> appComponentConfigProvider,
      Provider<AppInfo> appInfoProvider, Provider<CountryCode> countryCodeProvider,
      Provider<Set<Redactor>> localRedactorsProvider) {
    // Calls with dagger.internal.Provider arguments resolve here and store the providers without
    // wrapping.
    return new KirkModule_ProvideKirkFactory(module, jetBuildConfigProvider, applicationProvider, environmentProvider, preferencesProvider, appConfigurationProvider, appComponentConfigProvider, appInfoProvider, countryCodeProvider, localRedactorsProvider);
  }

  @Override
  public Kirk get() {
    // Providers are called left to right from build config to redactors, so an exception in one
    // leaves every later provider unasked and provideKirk uncalled.
    return provideKirk(module, jetBuildConfigProvider.get(), applicationProvider.get(), environmentProvider.get(), preferencesProvider.get(), appConfigurationProvider.get(), appComponentConfigProvider.get(), appInfoProvider.get(), countryCodeProvider.get(), localRedactorsProvider.get());
  }
}
