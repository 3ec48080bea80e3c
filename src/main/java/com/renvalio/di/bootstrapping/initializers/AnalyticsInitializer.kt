package com.renvalio.di.bootstrapping.initializers

import com.renvalio.analytics.OptionalTrackingManager
import com.renvalio.di.bootstrapping.Initializer
import com.renvalio.di.config.AppComponentConfig
import javax.inject.Inject

/**
 * Turns each tracking tool on or off by the user's consent, when the build tracks at all.
 */
class AnalyticsInitializer @Inject constructor(
    private val appComponentConfig: AppComponentConfig,
    private val optionalTrackingManager: OptionalTrackingManager,
) : Initializer {

    override val name = AnalyticsInitializer::class.java.simpleName

    override fun initialize() {
        if (appComponentConfig.enableAnalytics) optionalTrackingManager.applyConsent()
    }
}
