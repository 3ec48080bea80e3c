package com.renvalio.di.sampleapps

import auth.AuthState
import auth.AuthStateProvider

/**
 * The auth state of the sample apps: nobody signs in there.
 */
object SampleAuthStateProvider : AuthStateProvider {
    override val authState: AuthState = AuthState.LoggedOut

    override fun isUserLoggedIn() = false

    override fun initialise() = Unit
}
