/*
 * Supplies LegacyFavoriteRepositoryImpl for Dagger from a single Android Context provider; get
 * resolves that Context on each call, and newInstance constructs a new repository around it.
 */
package com.telvinor.android.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyFavoriteRepositoryImpl_Factory implements Factory<LegacyFavoriteRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public LegacyFavoriteRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LegacyFavoriteRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static LegacyFavoriteRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new LegacyFavoriteRepositoryImpl_Factory(contextProvider);
  }

  /**
   * Takes the Context directly, so code that already has one can skip the provider.
   */
  public static LegacyFavoriteRepositoryImpl newInstance(Context context) {
    return new LegacyFavoriteRepositoryImpl(context);
  }
}
