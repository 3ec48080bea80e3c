/*
 * Supplies JwtAuthenticator instances to Dagger: get resolves a TokenRefreshService from the
 * stored provider on every call and passes it to newInstance, so each get builds a new
 * authenticator.
 */
package com.telvinor.android.repositories.bff.authenticators;

import com.telvinor.android.bff.authentication.service.TokenRefreshService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JwtAuthenticator_Factory implements Factory<JwtAuthenticator> {
  private final Provider<TokenRefreshService> tokenApiProvider;

  public JwtAuthenticator_Factory(Provider<TokenRefreshService> tokenApiProvider) {
    this.tokenApiProvider = tokenApiProvider;
  }

  @Override
  public JwtAuthenticator get() {
    return newInstance(tokenApiProvider.get());
  }

  public static JwtAuthenticator_Factory create(Provider<TokenRefreshService> tokenApiProvider) {
    return new JwtAuthenticator_Factory(tokenApiProvider);
  }

  /**
   * Called by get. It can also be called directly with an already resolved service, which skips
   * the provider.
   */
  public static JwtAuthenticator newInstance(TokenRefreshService tokenApi) {
    return new JwtAuthenticator(tokenApi);
  }
}
