/*
 * Creates a CachePolicyInterceptor that wraps a CachePolicy obtained from the injected provider
 * whenever get() is called.
 */
package com.telvinor.android.bff.common.interceptors;

import com.telvinor.android.data.common.cache.CachePolicy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CachePolicyInterceptor_Factory implements Factory<CachePolicyInterceptor> {
  private final Provider<CachePolicy> cachePolicyProvider;

  public CachePolicyInterceptor_Factory(Provider<CachePolicy> cachePolicyProvider) {
    this.cachePolicyProvider = cachePolicyProvider;
  }

  @Override
  public CachePolicyInterceptor get() {
    // Each call builds a new interceptor around whatever policy instance the provider hands out at
    // that moment.
    return newInstance(cachePolicyProvider.get());
  }

  public static CachePolicyInterceptor_Factory create(Provider<CachePolicy> cachePolicyProvider) {
    return new CachePolicyInterceptor_Factory(cachePolicyProvider);
  }

  public static CachePolicyInterceptor newInstance(CachePolicy cachePolicy) {
    return new CachePolicyInterceptor(cachePolicy);
  }
}
