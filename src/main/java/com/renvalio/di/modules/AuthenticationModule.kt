package com.renvalio.di.modules

import authevents.AuthEventDispatcher
import authevents.DefaultAuthEventDispatcher

object AuthenticationModule {

    /**
     * Returns a new dispatcher on every call.
     */
    fun providesAuthEventDispatcher(): AuthEventDispatcher = DefaultAuthEventDispatcher()
}
