package com.renvalio.analytics.snowplowtracker

import com.renvalio.analytics.events.TrackingEvent
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import tracking.SnowplowTrackerSection

/**
 * The app's Snowplow tracker: built once by [initialize], then takes tag-tool events, screen views
 * and self-describing events, and holds the user id.
 */
interface SnowplowTracker {
    val snowplowTracker: SnowplowTrackerSection?
    val trackerController: TrackerController?

    fun trackerId(): String

    suspend fun initialize(): SnowplowTrackerSection?

    fun setUserId(id: String?)

    fun clearUserId()

    fun track(trackingEvent: TrackingEvent)

    fun trackScreenViewEvent(screenName: String?, screenId: String?)

    fun trackUnstructuredEvent(json: SelfDescribingJson, contexts: List<SelfDescribingJson>)
}
