// Stand-in for the Leanplum SDK (not served here): records the tracked events with their parameters.
package com.leanplum

object Leanplum {
    val trackedEvents = mutableListOf<Pair<String, Map<String, *>?>>()

    @JvmStatic
    fun track(event: String, params: Map<String, *>?) {
        trackedEvents.add(event to params?.toMap())
    }
}
