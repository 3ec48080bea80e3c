/*
 * Creates GooglePlacesDataSource objects for Dagger. At each get() call it takes a
 * GoogleRequestHelper from the stored provider and passes it to the constructor through
 * newInstance.
 */
package com.telvinor.android.repositories.googleplaces.sources;

import com.telvinor.android.repositories.service.google.GoogleRequestHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GooglePlacesDataSource_Factory implements Factory<GooglePlacesDataSource> {
  private final Provider<GoogleRequestHelper> googleRequestHelperProvider;

  public GooglePlacesDataSource_Factory(
      Provider<GoogleRequestHelper> googleRequestHelperProvider) {
    this.googleRequestHelperProvider = googleRequestHelperProvider;
  }

  @Override
  public GooglePlacesDataSource get() {
    // The helper is fetched when get() runs, not when the factory is built. The provider's own
    // scoping therefore decides whether data sources share one helper.
    return newInstance(googleRequestHelperProvider.get());
  }

  public static GooglePlacesDataSource_Factory create(
      Provider<GoogleRequestHelper> googleRequestHelperProvider) {
    return new GooglePlacesDataSource_Factory(googleRequestHelperProvider);
  }

  public static GooglePlacesDataSource newInstance(GoogleRequestHelper googleRequestHelper) {
    return new GooglePlacesDataSource(googleRequestHelper);
  }
}
