/*
 * Creates LocaleInterceptor instances for Dagger from two string providers, one for the country
 * code and one for the language code. get resolves both on each call and constructs a new
 * interceptor through newInstance.
 */
package com.telvinor.android.repositories.bff.interceptors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocaleInterceptor_Factory implements Factory<LocaleInterceptor> {
  private final Provider<String> countryIsoProvider;

  private final Provider<String> languageIsoProvider;

  public LocaleInterceptor_Factory(Provider<String> countryIsoProvider,
      Provider<String> languageIsoProvider) {
    this.countryIsoProvider = countryIsoProvider;
    this.languageIsoProvider = languageIsoProvider;
  }

  @Override
  public LocaleInterceptor get() {
    // Both providers have the type Provider<String>, so the compiler cannot catch a swap. Country
    // must stay first and language second, or the interceptor would silently receive them
    // reversed.
    return newInstance(countryIsoProvider.get(), languageIsoProvider.get());
  }

  public static LocaleInterceptor_Factory create(Provider<String> countryIsoProvider,
      Provider<String> languageIsoProvider) {
    return new LocaleInterceptor_Factory(countryIsoProvider, languageIsoProvider);
  }

  public static LocaleInterceptor newInstance(String countryIso, String languageIso) {
    return new LocaleInterceptor(countryIso, languageIso);
  }
}
