/*
 * Supplies SetHasDismissedPromotion instances through Dagger's Factory interface from one stored
 * Provider of DismissedPromotionsRepository, the same repository type that
 * GetHasDismissedPromotion_Factory uses. get() resolves the repository and forwards it to
 * newInstance, which calls the constructor.
 */
package com.telvinor.android.core.promotions.usecase;

import com.telvinor.android.repositories.promotions.DismissedPromotionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetHasDismissedPromotion_Factory implements Factory<SetHasDismissedPromotion> {
  private final Provider<DismissedPromotionsRepository> promotionDismissedRepositoryProvider;

  public SetHasDismissedPromotion_Factory(
      Provider<DismissedPromotionsRepository> promotionDismissedRepositoryProvider) {
    this.promotionDismissedRepositoryProvider = promotionDismissedRepositoryProvider;
  }

  @Override
  public SetHasDismissedPromotion get() {
    // A fresh SetHasDismissedPromotion comes back on every call because newInstance always uses
    // new. Whether the repository is shared is up to the provider.
    return newInstance(promotionDismissedRepositoryProvider.get());
  }

  public static SetHasDismissedPromotion_Factory create(
      Provider<DismissedPromotionsRepository> promotionDismissedRepositoryProvider) {
    return new SetHasDismissedPromotion_Factory(promotionDismissedRepositoryProvider);
  }

  public static SetHasDismissedPromotion newInstance(
      DismissedPromotionsRepository promotionDismissedRepository) {
    return new SetHasDismissedPromotion(promotionDismissedRepository);
  }
}
