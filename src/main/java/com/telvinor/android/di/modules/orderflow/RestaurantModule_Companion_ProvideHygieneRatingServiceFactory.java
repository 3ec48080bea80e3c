/*
 * Builds a HygieneRatingService from a Context and a TakeawayConfiguration by handing them to
 * RestaurantModule.Companion.provideHygieneRatingService. The constructor and create only store
 * the providers. get resolves both and routes through the static provideHygieneRatingService,
 * which also serves callers that already hold the two values.
 */
package com.telvinor.android.di.modules.orderflow;

import android.content.Context;

import com.telvinor.android.repositories.bff.api.v1.services.HygieneRatingService;
import com.telvinor.android.repositories.shared.model.TakeawayConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestaurantModule_Companion_ProvideHygieneRatingServiceFactory implements Factory<HygieneRatingService> {
  private final Provider<Context> contextProvider;

  private final Provider<TakeawayConfiguration> takeawayConfigurationProvider;

  public RestaurantModule_Companion_ProvideHygieneRatingServiceFactory(
      Provider<Context> contextProvider,
      Provider<TakeawayConfiguration> takeawayConfigurationProvider) {
    this.contextProvider = contextProvider;
    this.takeawayConfigurationProvider = takeawayConfigurationProvider;
  }

  @Override
  public HygieneRatingService get() {
    // Each get resolves both providers again and caches nothing, so repeated calls reach the
    // companion method every time.
    return provideHygieneRatingService(contextProvider.get(), takeawayConfigurationProvider.get());
  }

  public static RestaurantModule_Companion_ProvideHygieneRatingServiceFactory create(
      Provider<Context> contextProvider,
      Provider<TakeawayConfiguration> takeawayConfigurationProvider) {
    return new RestaurantModule_Companion_ProvideHygieneRatingServiceFactory(contextProvider, takeawayConfigurationProvider);
  }

  public static HygieneRatingService provideHygieneRatingService(Context context,
      TakeawayConfiguration takeawayConfiguration) {
    // Throws NullPointerException when the companion method returns null, instead of letting a
    // null service be injected.
    return Preconditions.checkNotNullFromProvides(RestaurantModule.Companion.provideHygieneRatingService(context, takeawayConfiguration));
  }
}
