package com.renvalio.di.modules

import authevents.AuthEventDispatcher
import authevents.DefaultAuthEventDispatcher
import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.buffer.AnalyticsEventBuffer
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

    /** Screens' events go through the app's event buffer (held until start-up releases it). */
    @Provides
    fun providesEventLogger(buffer: AnalyticsEventBuffer): EventLogger = buffer
}
