package com.renvalio.di.modules

import authevents.AuthEventDispatcher
import authevents.DefaultAuthEventDispatcher
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object AuthenticationModule {

    /**
     * Returns a new dispatcher on every call.
     */
    @Provides
    fun providesAuthEventDispatcher(): AuthEventDispatcher = DefaultAuthEventDispatcher()
}
