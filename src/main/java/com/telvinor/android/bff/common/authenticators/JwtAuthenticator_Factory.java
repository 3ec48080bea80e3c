/*
 * Builds a JwtAuthenticator from a TokenRefreshService that is taken from the injected provider
 * each time get() runs. The static create and newInstance methods let callers build the factory or
 * the authenticator directly.
 */
package com.telvinor.android.bff.common.authenticators;

import com.telvinor.android.bff.authentication.service.TokenRefreshService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JwtAuthenticator_Factory implements Factory<JwtAuthenticator> {
  private final Provider<TokenRefreshService> tokenRefreshServiceProvider;

  public JwtAuthenticator_Factory(Provider<TokenRefreshService> tokenRefreshServiceProvider) {
    this.tokenRefreshServiceProvider = tokenRefreshServiceProvider;
  }

  @Override
  public JwtAuthenticator get() {
    // Each call makes a new authenticator. Whether the refresh service is shared depends on what
    // the provider returns.
    return newInstance(tokenRefreshServiceProvider.get());
  }

  public static JwtAuthenticator_Factory create(
      Provider<TokenRefreshService> tokenRefreshServiceProvider) {
    return new JwtAuthenticator_Factory(tokenRefreshServiceProvider);
  }

  public static JwtAuthenticator newInstance(TokenRefreshService tokenRefreshService) {
    return new JwtAuthenticator(tokenRefreshService);
  }
}
