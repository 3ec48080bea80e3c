package com.renvalio.analytics

import com.renvalio.analytics.branchio.BranchIoWrapper
import com.renvalio.analytics.facebook.FacebookWrapper
import com.renvalio.analytics.sdkwrapper.FirebaseAnalyticsWrapper
import com.renvalio.analytics.snowplowtracker.SnowplowTracker
import com.renvalio.analytics.trackers.FirebaseTracker
import cookies.CookiesToAnalyticsMapper.AnalyticsConsent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Turns the optional tracking tools on or off by the user's cookie choices: analytics consent for
 * Firebase and Snowplow, marketing consent for Facebook and Branch.
 */
class OptionalTrackingManager(
    private val firebaseAnalytics: FirebaseAnalyticsWrapper,
    private val firebaseTracker: FirebaseTracker,
    private val snowplowTracker: SnowplowTracker,
    private val facebook: FacebookWrapper,
    private val branch: BranchIoWrapper,
    private val externalScope: CoroutineScope,
    private val analytics: Analytics,
    private val cookieDataFactory: () -> AnalyticsConsent,
) {
    /** Reads the current choices, applies them to every tool and returns them. */
    fun applyConsent(): AnalyticsConsent {
        val consent = cookieDataFactory()
        firebaseAnalytics.setAnalyticsCollectionEnabled(consent.isAnalyticsAllowed)
        facebook.setAutoLogAppEventsEnabled(consent.isMarketingAllowed)
        branch.disableTracking(!consent.isMarketingAllowed)
        if (consent.isAnalyticsAllowed) externalScope.launch { snowplowTracker.initialize() }
        else snowplowTracker.clearUserId()
        return consent
    }
}
