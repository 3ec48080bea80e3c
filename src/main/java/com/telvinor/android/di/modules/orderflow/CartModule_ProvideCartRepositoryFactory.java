/*
 * Produces a CartRepositoryImpl by delegating to the CartModule instance it was given; get and the
 * static provideCartRepository share that path.
 */
package com.telvinor.android.di.modules.orderflow;

import com.telvinor.android.repositories.cart.CartRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartModule_ProvideCartRepositoryFactory implements Factory<CartRepositoryImpl> {
  private final CartModule module;

  public CartModule_ProvideCartRepositoryFactory(CartModule module) {
    this.module = module;
  }

  @Override
  public CartRepositoryImpl get() {
    return provideCartRepository(module);
  }

  public static CartModule_ProvideCartRepositoryFactory create(CartModule module) {
    return new CartModule_ProvideCartRepositoryFactory(module);
  }

  public static CartRepositoryImpl provideCartRepository(CartModule instance) {
    // Calls the module on every request without caching and throws NullPointerException if it
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCartRepository());
  }
}
