package com.renvalio.di.modules

import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.buffer.AnalyticsEventBuffer
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Screens log their events through the buffer, which holds them until start-up has released it.
 */
@Module
@InstallIn(SingletonComponent::class)
internal abstract class EventLoggerModule {
    @Binds
    abstract fun bindEventLogger(buffer: AnalyticsEventBuffer): EventLogger
}
