/*
 * Produces ReverseGeocodeDataSource objects for Dagger from a RequestHelper provider. get()
 * resolves the helper, and newInstance calls the constructor with it.
 */
package com.telvinor.android.repositories.googleplaces.sources;

import com.telvinor.android.repositories.shared.request.RequestHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ReverseGeocodeDataSource_Factory implements Factory<ReverseGeocodeDataSource> {
  private final Provider<RequestHelper> requestHelperProvider;

  public ReverseGeocodeDataSource_Factory(Provider<RequestHelper> requestHelperProvider) {
    this.requestHelperProvider = requestHelperProvider;
  }

  @Override
  public ReverseGeocodeDataSource get() {
    return newInstance(requestHelperProvider.get());
  }

  public static ReverseGeocodeDataSource_Factory create(
      Provider<RequestHelper> requestHelperProvider) {
    return new ReverseGeocodeDataSource_Factory(requestHelperProvider);
  }

  /**
   * Static entry that skips the provider. A caller that already holds a RequestHelper gets a new
   * data source directly, with no checks added.
   */
  public static ReverseGeocodeDataSource newInstance(RequestHelper requestHelper) {
    return new ReverseGeocodeDataSource(requestHelper);
  }
}
