// Stand-in for the Leanplum SDK (not served here): records the tracked events with their parameters, and the user id and attributes set.
package com.leanplum

object Leanplum {
    val trackedEvents = mutableListOf<Pair<String, Map<String, *>?>>()

    @JvmStatic
    fun track(event: String, params: Map<String, *>?) {
        trackedEvents.add(event to params?.toMap())
    }

    /** The user the SDK's messages go to; null when signed out. */
    var userId: String? = null
        private set
    val userAttributes = mutableMapOf<String, Any?>()

    @JvmStatic
    fun setUserId(userId: String?) {
        this.userId = userId
    }

    @JvmStatic
    fun setUserAttributes(userId: String?, attributes: Map<String, *>) {
        this.userId = userId
        userAttributes.putAll(attributes)
    }
}
