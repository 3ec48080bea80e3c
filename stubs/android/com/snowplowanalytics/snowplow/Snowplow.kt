// Stand-in for the Snowplow Android tracker's entry point (not served here): builds a tracker that
// keeps its events in memory, one per namespace.
package com.snowplowanalytics.snowplow

import android.content.Context
import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController

object Snowplow {
    private val trackers = mutableMapOf<String, TrackerController>()

    @JvmStatic
    fun createTracker(context: Context, namespace: String, network: NetworkConfiguration, vararg configurations: Configuration): TrackerController =
        synchronized(trackers) { TrackerController(namespace, network.endpoint).also { trackers[namespace] = it } }

    @JvmStatic
    fun getTracker(namespace: String): TrackerController? = synchronized(trackers) { trackers[namespace] }

    @JvmStatic
    fun getInstancedTrackerNamespaces(): Set<String> = synchronized(trackers) { trackers.keys.toSet() }
}
