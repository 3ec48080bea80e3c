package com.renvalio.di.bootstrapping.initializers

import com.renvalio.analytics.buffer.AnalyticsEventBuffer
import com.renvalio.di.bootstrapping.Initializer
import javax.inject.Inject

/**
 * Hands the events held during start-up to the tools, or drops them, by the user's consent.
 */
class BufferedEventsInitializer @Inject constructor(
    private val analyticsEventBuffer: AnalyticsEventBuffer,
) : Initializer {

    override val name = BufferedEventsInitializer::class.java.simpleName

    override fun initialize() = analyticsEventBuffer.onBootstrapped()
}
