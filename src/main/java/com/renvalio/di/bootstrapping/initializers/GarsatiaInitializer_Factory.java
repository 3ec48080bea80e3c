/*
 * Adapts providers from a dependency graph into the construction of one initializer. create stores
 * three providers, and each get() pulls a fresh value from each of them in the constructor's order
 * before calling newInstance. Nothing is resolved when the factory is built, only when get() runs.
 */
package com.renvalio.di.bootstrapping.initializers;

import kotlinx.coroutines.CoroutineScope;

import coroutines.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import fraud.RavelinId;

/**
 * Builds a GarsatiaInitializer from the RavelinId, a coroutine scope and the dispatchers. Every
 * get() returns a new initializer.
 */
public final class GarsatiaInitializer_Factory implements Factory<GarsatiaInitializer> {
  private final Provider<RavelinId> garsatiaIdProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public GarsatiaInitializer_Factory(Provider<RavelinId> garsatiaIdProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatchers> dispatchersProvider) {
    this.garsatiaIdProvider = garsatiaIdProvider;
    this.scopeProvider = scopeProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public GarsatiaInitializer get() {
    // Java evaluates the three get() calls left to right, so if the id provider throws, the scope
    // and dispatcher providers are never asked and no initializer is built.
    return newInstance(garsatiaIdProvider.get(), scopeProvider.get(), dispatchersProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider, so callers holding the older
   * interface reach the same constructor as the other create.
   */
  public static GarsatiaInitializer_Factory create(javax.inject.Provider<RavelinId> garsatiaIdProvider,
      javax.inject.Provider<CoroutineScope> scopeProvider, javax.inject.Provider<CoroutineDispatchers> dispatchersProvider) {
    return new GarsatiaInitializer_Factory(Providers.asDaggerProvider(garsatiaIdProvider), Providers.asDaggerProvider(scopeProvider), Providers.asDaggerProvider(dispatchersProvider));
  }

  public static GarsatiaInitializer newInstance(RavelinId garsatiaId, CoroutineScope scope,
      CoroutineDispatchers dispatchers) {
    return new GarsatiaInitializer(garsatiaId, scope, dispatchers);
  }

  public static GarsatiaInitializer_Factory create(Provider<RavelinId> garsatiaIdProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatchers> dispatchersProvider) {
    return new GarsatiaInitializer_Factory(garsatiaIdProvider, scopeProvider, dispatchersProvider);
  }
}
