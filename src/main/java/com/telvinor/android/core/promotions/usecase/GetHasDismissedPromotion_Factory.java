/*
 * Supplies GetHasDismissedPromotion instances through Dagger's Factory interface. The factory
 * holds one Provider of DismissedPromotionsRepository, stored by create() or the constructor. Each
 * get() call pulls a repository from that provider and passes it to newInstance, which runs the
 * constructor.
 */
package com.telvinor.android.core.promotions.usecase;

import com.telvinor.android.repositories.promotions.DismissedPromotionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHasDismissedPromotion_Factory implements Factory<GetHasDismissedPromotion> {
  private final Provider<DismissedPromotionsRepository> dismissedPromotionsRepositoryProvider;

  public GetHasDismissedPromotion_Factory(
      Provider<DismissedPromotionsRepository> dismissedPromotionsRepositoryProvider) {
    this.dismissedPromotionsRepositoryProvider = dismissedPromotionsRepositoryProvider;
  }

  @Override
  public GetHasDismissedPromotion get() {
    // The factory keeps no built instance, so every call asks the provider again and returns a new
    // use case. Whether the repository itself is shared depends on the provider.
    return newInstance(dismissedPromotionsRepositoryProvider.get());
  }

  public static GetHasDismissedPromotion_Factory create(
      Provider<DismissedPromotionsRepository> dismissedPromotionsRepositoryProvider) {
    return new GetHasDismissedPromotion_Factory(dismissedPromotionsRepositoryProvider);
  }

  public static GetHasDismissedPromotion newInstance(
      DismissedPromotionsRepository dismissedPromotionsRepository) {
    return new GetHasDismissedPromotion(dismissedPromotionsRepository);
  }
}
