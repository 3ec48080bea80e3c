package com.renvalio.di.bootstrapping.initializers

import com.renvalio.analytics.OptionalTrackingManager
import com.renvalio.analytics.snowplowtracker.SnowplowTracker
import com.renvalio.analytics.tracker.FirebaseTrackerV2
import com.renvalio.analytics.tracker.GlobalContextsInterceptor
import com.renvalio.analytics.tracker.JetEventTracker
import com.renvalio.di.bootstrapping.Initializer
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.di.config.annotations.ApplicationCoroutineScope
import coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * When the build tracks: turns each tracking tool on or off by the user's consent, and gives the
 * app's event tracker its tools (Firebase, and Snowplow once its tracker is built) and the global
 * contexts every event carries.
 */
class AnalyticsInitializer @Inject constructor(
    private val appComponentConfig: AppComponentConfig,
    private val optionalTrackingManager: OptionalTrackingManager,
    private val jetEventTracker: JetEventTracker,
    private val snowplowTracker: SnowplowTracker,
    private val firebaseTrackerV2: FirebaseTrackerV2,
    private val globalContextsInterceptor: GlobalContextsInterceptor,
    @ApplicationCoroutineScope private val scope: CoroutineScope,
    private val dispatchers: CoroutineDispatchers,
) : Initializer {

    override val name = AnalyticsInitializer::class.java.simpleName

    override fun initialize() {
        if (!appComponentConfig.enableAnalytics) return
        optionalTrackingManager.applyConsent()
        jetEventTracker.addInterceptor(globalContextsInterceptor)
        jetEventTracker.addTracker(firebaseTrackerV2)
        scope.launch(dispatchers.io) { snowplowTracker.initialize()?.let(jetEventTracker::addTracker) }
    }
}
