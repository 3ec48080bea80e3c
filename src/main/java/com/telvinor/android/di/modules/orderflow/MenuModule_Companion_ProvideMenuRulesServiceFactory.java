/*
 * Provides a MenuRulesService by resolving a Context and a TakeawayConfiguration from their
 * providers and passing both to MenuModule.Companion.provideMenuRulesService. create stores the
 * two providers and get resolves them on every call. The static provide method applies the shared
 * null check, so callers that already hold both values can skip the providers.
 */
package com.telvinor.android.di.modules.orderflow;

import android.content.Context;

import com.telvinor.android.repositories.bff.api.v1.services.MenuRulesService;
import com.telvinor.android.repositories.shared.model.TakeawayConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuModule_Companion_ProvideMenuRulesServiceFactory implements Factory<MenuRulesService> {
  private final Provider<Context> contextProvider;

  private final Provider<TakeawayConfiguration> takeawayConfigurationProvider;

  public MenuModule_Companion_ProvideMenuRulesServiceFactory(Provider<Context> contextProvider,
      Provider<TakeawayConfiguration> takeawayConfigurationProvider) {
    this.contextProvider = contextProvider;
    this.takeawayConfigurationProvider = takeawayConfigurationProvider;
  }

  @Override
  public MenuRulesService get() {
    // No instance is kept between calls, so every get asks both providers again and builds the
    // service through the companion method.
    return provideMenuRulesService(contextProvider.get(), takeawayConfigurationProvider.get());
  }

  public static MenuModule_Companion_ProvideMenuRulesServiceFactory create(
      Provider<Context> contextProvider,
      Provider<TakeawayConfiguration> takeawayConfigurationProvider) {
    return new MenuModule_Companion_ProvideMenuRulesServiceFactory(contextProvider, takeawayConfigurationProvider);
  }

  public static MenuRulesService provideMenuRulesService(Context context,
      TakeawayConfiguration takeawayConfiguration) {
    // A null service causes NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MenuModule.Companion.provideMenuRulesService(context, takeawayConfiguration));
  }
}
