/*
 * Creates CachePolicyInterceptor instances for Dagger. get pulls the current CachePolicy from the
 * provider each time and passes it to newInstance, so every call yields a new interceptor.
 */
package com.telvinor.android.repositories.bff.interceptors;

import com.telvinor.android.domain.CachePolicy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CachePolicyInterceptor_Factory implements Factory<CachePolicyInterceptor> {
  private final Provider<CachePolicy> cachePolicyProvider;

  public CachePolicyInterceptor_Factory(Provider<CachePolicy> cachePolicyProvider) {
    this.cachePolicyProvider = cachePolicyProvider;
  }

  @Override
  public CachePolicyInterceptor get() {
    return newInstance(cachePolicyProvider.get());
  }

  public static CachePolicyInterceptor_Factory create(
      Provider<CachePolicy> cachePolicyProvider) {
    return new CachePolicyInterceptor_Factory(cachePolicyProvider);
  }

  /**
   * Called by get, and also usable with a policy that is already resolved, without going through a
   * provider.
   */
  public static CachePolicyInterceptor newInstance(CachePolicy cachePolicy) {
    return new CachePolicyInterceptor(cachePolicy);
  }
}
