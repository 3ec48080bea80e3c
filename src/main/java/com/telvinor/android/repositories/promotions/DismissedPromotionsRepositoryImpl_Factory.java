/*
 * Dagger factory for DismissedPromotionsRepositoryImpl, which takes two KeyValueDataSource<String,
 * Boolean> stores, one ephemeral and one persistent. create keeps both providers, get() resolves
 * each and passes them to newInstance in that order, and newInstance calls the constructor.
 */
package com.telvinor.android.repositories.promotions;

import com.telvinor.android.repositories.generic.KeyValueDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DismissedPromotionsRepositoryImpl_Factory implements Factory<DismissedPromotionsRepositoryImpl> {
  /**
   * Both providers have the same generic type, so the compiler cannot catch a swap. The ephemeral
   * source must stay first and the persistent second in the constructor, create, get and
   * newInstance.
   */
  private final Provider<KeyValueDataSource<String, Boolean>> ephemeralDataSourceProvider;

  private final Provider<KeyValueDataSource<String, Boolean>> persistentDataSourceProvider;

  public DismissedPromotionsRepositoryImpl_Factory(
      Provider<KeyValueDataSource<String, Boolean>> ephemeralDataSourceProvider,
      Provider<KeyValueDataSource<String, Boolean>> persistentDataSourceProvider) {
    this.ephemeralDataSourceProvider = ephemeralDataSourceProvider;
    this.persistentDataSourceProvider = persistentDataSourceProvider;
  }

  @Override
  public DismissedPromotionsRepositoryImpl get() {
    return newInstance(ephemeralDataSourceProvider.get(), persistentDataSourceProvider.get());
  }

  public static DismissedPromotionsRepositoryImpl_Factory create(
      Provider<KeyValueDataSource<String, Boolean>> ephemeralDataSourceProvider,
      Provider<KeyValueDataSource<String, Boolean>> persistentDataSourceProvider) {
    return new DismissedPromotionsRepositoryImpl_Factory(ephemeralDataSourceProvider, persistentDataSourceProvider);
  }

  public static DismissedPromotionsRepositoryImpl newInstance(
      KeyValueDataSource<String, Boolean> ephemeralDataSource,
      KeyValueDataSource<String, Boolean> persistentDataSource) {
    return new DismissedPromotionsRepositoryImpl(ephemeralDataSource, persistentDataSource);
  }
}
