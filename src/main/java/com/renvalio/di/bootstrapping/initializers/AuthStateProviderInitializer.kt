/*
 * A bootstrap step that starts the auth state provider's session handling.
 */
package com.renvalio.di.bootstrapping.initializers

import auth.AuthStateProvider
import com.renvalio.di.bootstrapping.Initializer
import javax.inject.Inject

/**
 * Starts looking after the signed-in session (its token refresh).
 */
class AuthStateProviderInitializer @Inject constructor(
    private val authStateProvider: AuthStateProvider,
) : Initializer {

    override val name = AuthStateProviderInitializer::class.java.simpleName

    /**
     * The expression body returns initialise()'s result, so that call must return Unit.
     */
    override fun initialize() = authStateProvider.initialise()
}
