/*
 * Creates LeanplumHelper objects for Dagger. On each get() it resolves a LeanplumConverter from
 * the stored provider and hands it to the constructor through newInstance.
 */
package com.telvinor.android.repositories.leanplum.helper;

import com.telvinor.android.repositories.leanplum.model.LeanplumConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LeanplumHelper_Factory implements Factory<LeanplumHelper> {
  private final Provider<LeanplumConverter> leanplumConverterProvider;

  public LeanplumHelper_Factory(Provider<LeanplumConverter> leanplumConverterProvider) {
    this.leanplumConverterProvider = leanplumConverterProvider;
  }

  @Override
  public LeanplumHelper get() {
    return newInstance(leanplumConverterProvider.get());
  }

  public static LeanplumHelper_Factory create(
      Provider<LeanplumConverter> leanplumConverterProvider) {
    return new LeanplumHelper_Factory(leanplumConverterProvider);
  }

  // Usable without a provider when a converter is already at hand. It performs no checks and only
  // calls the constructor.
  public static LeanplumHelper newInstance(LeanplumConverter leanplumConverter) {
    return new LeanplumHelper(leanplumConverter);
  }
}
